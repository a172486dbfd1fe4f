/*
 * Binds an inflated view tree holding a close icon, a title bar, a RecyclerView and a RadioGroup
 * with five RadioButtons to typed fields, so callers avoid repeated id lookups. Both inflate
 * overloads build the tree from R.layout.view_programme and pass its root to bind. bind resolves
 * each required child in a fixed order and constructs the object only when all of them are
 * present.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

/**
 * Instances exist only through bind, so every public field refers to a view that was present when
 * binding succeeded.
 */
public final class ViewProgrammeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton rbHouday;

  @NonNull
  public final RadioButton rbQianday;

  @NonNull
  public final RadioButton rbToday;

  @NonNull
  public final RadioButton rbTomorrow;

  @NonNull
  public final RadioButton rbYesterday;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  private ViewProgrammeBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup group,
      @NonNull ImageView ivClose, @NonNull RadioButton rbHouday, @NonNull RadioButton rbQianday,
      @NonNull RadioButton rbToday, @NonNull RadioButton rbTomorrow,
      @NonNull RadioButton rbYesterday, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.group = group;
    this.ivClose = ivClose;
    this.rbHouday = rbHouday;
    this.rbQianday = rbQianday;
    this.rbToday = rbToday;
    this.rbTomorrow = rbTomorrow;
    this.rbYesterday = rbYesterday;
    this.rlTitle = rlTitle;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout parameters from the XML are not resolved against
   * any container, and nothing is attached.
   */
  @NonNull
  public static ViewProgrammeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgrammeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is always the
    // layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.view_programme, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView is called
    // on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgrammeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each check breaks out of this labelled block on failure, skipping the constructor and
    // falling through to the error path below.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the child that
      // was not found.
      id = R.id.group;
      RadioGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rb_houday;
      RadioButton rbHouday = ViewBindings.findChildViewById(rootView, id);
      if (rbHouday == null) {
        break missingId;
      }

      id = R.id.rb_qianday;
      RadioButton rbQianday = ViewBindings.findChildViewById(rootView, id);
      if (rbQianday == null) {
        break missingId;
      }

      id = R.id.rb_today;
      RadioButton rbToday = ViewBindings.findChildViewById(rootView, id);
      if (rbToday == null) {
        break missingId;
      }

      id = R.id.rb_tomorrow;
      RadioButton rbTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (rbTomorrow == null) {
        break missingId;
      }

      id = R.id.rb_yesterday;
      RadioButton rbYesterday = ViewBindings.findChildViewById(rootView, id);
      if (rbYesterday == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewProgrammeBinding((LinearLayout) rootView, group, ivClose, rbHouday, rbQianday,
          rbToday, rbTomorrow, rbYesterday, rlTitle, rv);
    }
    // Converts the numeric id left by the failed check into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
