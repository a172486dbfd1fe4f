/*
 * Binds the report screen's layout to typed fields. The two inflate overloads build
 * R.layout.activity_report and pass the result to bind. bind looks up eight checkboxes, a
 * supplement text field and a commit text view by ID, then hands them to the private constructor.
 * bind throws as soon as one view is absent, so every public field is non-null once an instance
 * exists.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbReportAbuse;

  @NonNull
  public final CheckBox cbReportAd;

  @NonNull
  public final CheckBox cbReportDiscomfort;

  @NonNull
  public final CheckBox cbReportIllegal;

  @NonNull
  public final CheckBox cbReportInfringement;

  @NonNull
  public final CheckBox cbReportOther;

  @NonNull
  public final CheckBox cbReportPrivacy;

  @NonNull
  public final CheckBox cbReportVulgar;

  @NonNull
  public final EditText etReportSupplement;

  @NonNull
  public final TextView tvReportCommit;

  /**
   * Private, so instances come only from bind, which has already checked that each view was found.
   */
  private ActivityReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbReportAbuse, @NonNull CheckBox cbReportAd,
      @NonNull CheckBox cbReportDiscomfort, @NonNull CheckBox cbReportIllegal,
      @NonNull CheckBox cbReportInfringement, @NonNull CheckBox cbReportOther,
      @NonNull CheckBox cbReportPrivacy, @NonNull CheckBox cbReportVulgar,
      @NonNull EditText etReportSupplement, @NonNull TextView tvReportCommit) {
    this.rootView = rootView;
    this.cbReportAbuse = cbReportAbuse;
    this.cbReportAd = cbReportAd;
    this.cbReportDiscomfort = cbReportDiscomfort;
    this.cbReportIllegal = cbReportIllegal;
    this.cbReportInfringement = cbReportInfringement;
    this.cbReportOther = cbReportOther;
    this.cbReportPrivacy = cbReportPrivacy;
    this.cbReportVulgar = cbReportVulgar;
    this.etReportSupplement = etReportSupplement;
    this.tvReportCommit = tvReportCommit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the layout is inflated standalone and is not added to
    // any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. This makes
    // the root handed to bind the inflated layout itself rather than the parent, which
    // LayoutInflater would return if asked to attach. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource that was not found.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // failed. Lookups run in a fixed order and stop at the first miss. For example, if both
    // cb_report_ad and tv_report_commit are absent, only cb_report_ad is reported.
    missingId: {
      id = R.id.cb_report_abuse;
      CheckBox cbReportAbuse = ViewBindings.findChildViewById(rootView, id);
      if (cbReportAbuse == null) {
        break missingId;
      }

      id = R.id.cb_report_ad;
      CheckBox cbReportAd = ViewBindings.findChildViewById(rootView, id);
      if (cbReportAd == null) {
        break missingId;
      }

      id = R.id.cb_report_discomfort;
      CheckBox cbReportDiscomfort = ViewBindings.findChildViewById(rootView, id);
      if (cbReportDiscomfort == null) {
        break missingId;
      }

      id = R.id.cb_report_illegal;
      CheckBox cbReportIllegal = ViewBindings.findChildViewById(rootView, id);
      if (cbReportIllegal == null) {
        break missingId;
      }

      id = R.id.cb_report_infringement;
      CheckBox cbReportInfringement = ViewBindings.findChildViewById(rootView, id);
      if (cbReportInfringement == null) {
        break missingId;
      }

      id = R.id.cb_report_other;
      CheckBox cbReportOther = ViewBindings.findChildViewById(rootView, id);
      if (cbReportOther == null) {
        break missingId;
      }

      id = R.id.cb_report_privacy;
      CheckBox cbReportPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbReportPrivacy == null) {
        break missingId;
      }

      id = R.id.cb_report_vulgar;
      CheckBox cbReportVulgar = ViewBindings.findChildViewById(rootView, id);
      if (cbReportVulgar == null) {
        break missingId;
      }

      id = R.id.et_report_supplement;
      EditText etReportSupplement = ViewBindings.findChildViewById(rootView, id);
      if (etReportSupplement == null) {
        break missingId;
      }

      id = R.id.tv_report_commit;
      TextView tvReportCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvReportCommit == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new ActivityReportBinding((ConstraintLayout) rootView, cbReportAbuse, cbReportAd,
          cbReportDiscomfort, cbReportIllegal, cbReportInfringement, cbReportOther,
          cbReportPrivacy, cbReportVulgar, etReportSupplement, tvReportCommit);
    }
    // getResourceName returns the full "package:type/entry" form, which gives the exception
    // message a readable name instead of a bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
