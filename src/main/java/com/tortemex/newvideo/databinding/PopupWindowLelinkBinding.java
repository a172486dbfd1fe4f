/*
 * Gives typed access to the views of the popup_window_lelink layout. inflate builds the view tree
 * and passes it to bind. bind looks up thirteen required children by id and either returns a
 * binding holding all of them or throws, naming the first one missing. The fields are final and
 * set once in the private constructor, so a binding always points at the views of the single tree
 * it was built from.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class PopupWindowLelinkBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of any other type
   * fails there with ClassCastException, even after every child was found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout browseProgress;

  @NonNull
  public final ImageView ivColumnDown;

  @NonNull
  public final ImageView ivTip1;

  @NonNull
  public final ProgressBar pbBrowse;

  @NonNull
  public final ImageView researchDevice;

  @NonNull
  public final RecyclerView rvLelink;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final RelativeLayout tipRl;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvWifi;

  private PopupWindowLelinkBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout browseProgress, @NonNull ImageView ivColumnDown,
      @NonNull ImageView ivTip1, @NonNull ProgressBar pbBrowse, @NonNull ImageView researchDevice,
      @NonNull RecyclerView rvLelink, @NonNull TextView tip1, @NonNull TextView tip2,
      @NonNull ImageView tipIv, @NonNull RelativeLayout tipRl, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull TextView tvWifi) {
    this.rootView = rootView;
    this.browseProgress = browseProgress;
    this.ivColumnDown = ivColumnDown;
    this.ivTip1 = ivTip1;
    this.pbBrowse = pbBrowse;
    this.researchDevice = researchDevice;
    this.rvLelink = rvLelink;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tipIv = tipIv;
    this.tipRl = tipRl;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowLelinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_ attributes of the XML root have no container to be resolved
    // against, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowLelinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the view is added by hand afterwards, so parent only
    // supplies layout params here. With attachToParent true, parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_window_lelink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowLelinkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to that view's id, so one
    // exception path below serves every lookup; reaching the return means all were found. Lookups
    // run in field order, so if tipRl and tvWifi are both absent, only tipRl is reported.
    missingId: {
      id = R.id.browse_progress;
      // findChildViewById searches the children of rootView and their descendants, but not
      // rootView itself, and returns null when nothing matches.
      RelativeLayout browseProgress = ViewBindings.findChildViewById(rootView, id);
      if (browseProgress == null) {
        break missingId;
      }

      // This id is read from com.elnonor.video.R rather than the layout's own R. The lookup
      // matches on the integer id alone.
      id = com.elnonor.video.R.id.iv_column_down;
      ImageView ivColumnDown = ViewBindings.findChildViewById(rootView, id);
      if (ivColumnDown == null) {
        break missingId;
      }

      id = R.id.iv_tip_1;
      ImageView ivTip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip1 == null) {
        break missingId;
      }

      id = R.id.pb_browse;
      ProgressBar pbBrowse = ViewBindings.findChildViewById(rootView, id);
      if (pbBrowse == null) {
        break missingId;
      }

      id = R.id.research_device;
      ImageView researchDevice = ViewBindings.findChildViewById(rootView, id);
      if (researchDevice == null) {
        break missingId;
      }

      id = R.id.rv_lelink;
      RecyclerView rvLelink = ViewBindings.findChildViewById(rootView, id);
      if (rvLelink == null) {
        break missingId;
      }

      id = R.id.tip_1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip_2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tip_iv;
      ImageView tipIv = ViewBindings.findChildViewById(rootView, id);
      if (tipIv == null) {
        break missingId;
      }

      id = R.id.tip_rl;
      RelativeLayout tipRl = ViewBindings.findChildViewById(rootView, id);
      if (tipRl == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      return new PopupWindowLelinkBinding((LinearLayout) rootView, browseProgress, ivColumnDown,
          ivTip1, pbBrowse, researchDevice, rvLelink, tip1, tip2, tipIv, tipRl, tvTip1, tvTip2,
          tvWifi);
    }
    // getResourceName turns the id into package:id/name form, so a missing tv_wifi gives a message
    // ending in id/tv_wifi.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller that wants to recover from a layout lacking one of these views must catch
    // NullPointerException, since that is the type thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
