/*
 * Binds item_live_business_mix_pic_text: a RelativeLayout row with two ImageViews, a plain View
 * named line, the lyRightContent LinearLayout, and content and title TextViews. Both inflate
 * overloads end in bind. bind resolves the six ids in a fixed order and returns only when all six
 * are found, so a binding never holds a null field. A missing view stops the lookups at once and
 * throws with that view's resource name.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ItemLiveBusinessMixPicTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLivePic;

  @NonNull
  public final ImageView ivPoint;

  /**
   * Typed as a plain View, so any view class under the line id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout lyRightContent;

  @NonNull
  public final TextView tvLiveContent;

  @NonNull
  public final TextView tvLiveTitle;

  private ItemLiveBusinessMixPicTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLivePic, @NonNull ImageView ivPoint, @NonNull View line,
      @NonNull LinearLayout lyRightContent, @NonNull TextView tvLiveContent,
      @NonNull TextView tvLiveTitle) {
    this.rootView = rootView;
    this.ivLivePic = ivLivePic;
    this.ivPoint = ivPoint;
    this.line = line;
    this.lyRightContent = lyRightContent;
    this.tvLiveContent = tvLiveContent;
    this.tvLiveTitle = tvLiveTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBusinessMixPicTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBusinessMixPicTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout root as the value handed to bind. It
    // still lets the parent shape the root's layout params.
    View root = inflater.inflate(R.layout.item_live_business_mix_pic_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBusinessMixPicTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_live_pic;
      ImageView ivLivePic = ViewBindings.findChildViewById(rootView, id);
      if (ivLivePic == null) {
        break missingId;
      }

      // The order of the six lookups only matters for the error. If ivPoint and line are both
      // missing, the message names ivPoint.
      id = R.id.ivPoint;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Each lookup searches everything under the root. Whether the title and content TextViews
      // sit inside lyRightContent is therefore not checked here.
      id = R.id.lyRightContent;
      LinearLayout lyRightContent = ViewBindings.findChildViewById(rootView, id);
      if (lyRightContent == null) {
        break missingId;
      }

      id = R.id.tv_live_content;
      TextView tvLiveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveContent == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      // The layout's top-level element must be a RelativeLayout, or this cast throws
      // ClassCastException after all lookups have passed.
      return new ItemLiveBusinessMixPicTextBinding((RelativeLayout) rootView, ivLivePic, ivPoint,
          line, lyRightContent, tvLiveContent, tvLiveTitle);
    }
    // Reached only through a break. The id recorded there is turned into its full resource name
    // before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
