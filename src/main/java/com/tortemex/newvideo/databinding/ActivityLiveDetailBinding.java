/*
 * Inflates or wraps the live detail layout and exposes thirteen of its child views, plus the
 * LinearLayout root, as final fields. Both inflate overloads lead into bind, which looks each view
 * up by id in a fixed order. It then either hands the full set to the private constructor or
 * throws, naming the first id it could not find. Once built, the object holds no other state, and
 * every field points into the one view tree returned by getRoot.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.player.TVLivePlayerV2;
import com.tortemex.newvideo.widget.CatchTouchViewPage;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;

/**
 * The constructor is private, so instances come only from bind, and every field has passed the
 * null checks there.
 */
public final class ActivityLiveDetailBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so a layout whose root is any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivLogoLeft;

  @NonNull
  public final ImageView ivLogoRight;

  @NonNull
  public final LinearLayout llTvLeft;

  @NonNull
  public final LinearLayout llTvRight;

  @NonNull
  public final LinearLayout lyLiveTop;

  @NonNull
  public final CatchTouchViewPage pager;

  @NonNull
  public final TVLivePlayerV2 player;

  @NonNull
  public final PagerSlidingTabStrip tab;

  @NonNull
  public final FengTextView tvName;

  @NonNull
  public final FengTextView tvNameLeft;

  @NonNull
  public final FengTextView tvNameRight;

  private ActivityLiveDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull ImageView ivLogoLeft, @NonNull ImageView ivLogoRight,
      @NonNull LinearLayout llTvLeft, @NonNull LinearLayout llTvRight,
      @NonNull LinearLayout lyLiveTop, @NonNull CatchTouchViewPage pager,
      @NonNull TVLivePlayerV2 player, @NonNull PagerSlidingTabStrip tab,
      @NonNull FengTextView tvName, @NonNull FengTextView tvNameLeft,
      @NonNull FengTextView tvNameRight) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivLogoLeft = ivLogoLeft;
    this.ivLogoRight = ivLogoRight;
    this.llTvLeft = llTvLeft;
    this.llTvRight = llTvRight;
    this.lyLiveTop = lyLiveTop;
    this.pager = pager;
    this.player = player;
    this.tab = tab;
    this.tvName = tvName;
    this.tvNameLeft = tvNameLeft;
    this.tvNameRight = tvNameRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflated root, not the parent, comes back. A given
    // parent only supplies layout params. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_live_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the throw below, with id
    // still holding the id that failed. Only a complete set of views reaches the return.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches beneath rootView and returns null when no view has the id. Its
      // result is cast to the declared type, so a view of the wrong class at this id throws
      // ClassCastException here instead of yielding null.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo_left;
      ImageView ivLogoLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoLeft == null) {
        break missingId;
      }

      id = R.id.iv_logo_right;
      ImageView ivLogoRight = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoRight == null) {
        break missingId;
      }

      id = R.id.ll_tv_left;
      LinearLayout llTvLeft = ViewBindings.findChildViewById(rootView, id);
      if (llTvLeft == null) {
        break missingId;
      }

      id = R.id.ll_tv_right;
      LinearLayout llTvRight = ViewBindings.findChildViewById(rootView, id);
      if (llTvRight == null) {
        break missingId;
      }

      id = R.id.ly_live_top;
      LinearLayout lyLiveTop = ViewBindings.findChildViewById(rootView, id);
      if (lyLiveTop == null) {
        break missingId;
      }

      id = R.id.pager;
      CatchTouchViewPage pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.player;
      TVLivePlayerV2 player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tab;
      PagerSlidingTabStrip tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FengTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_left;
      FengTextView tvNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_name_right;
      FengTextView tvNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRight == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ActivityLiveDetailBinding((LinearLayout) rootView, ivBack, ivLogo, ivLogoLeft,
          ivLogoRight, llTvLeft, llTvRight, lyLiveTop, pager, player, tab, tvName, tvNameLeft,
          tvNameRight);
    }
    // getResourceName turns the int id into its package:type/entry form. For example, if iv_back
    // is present but iv_logo is absent, the message ends with id/iv_logo. Only the first missing
    // id in lookup order is named, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
