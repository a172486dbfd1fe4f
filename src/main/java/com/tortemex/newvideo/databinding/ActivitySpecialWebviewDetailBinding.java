/*
 * Wraps the inflated layout with a ConstraintLayout root in an object that holds typed references
 * to its child views. Both inflate methods pass the new view to bind. bind looks up each required
 * child by id in a fixed order and throws on the first one that is missing. It then hands every
 * reference to the private constructor, so a returned instance never holds a null view.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.h5.widget.ScrollWebView;
import com.tortemex.newvideo.widget.SpecialSharedSmall;

public final class ActivitySpecialWebviewDetailBinding implements ViewBinding {
  /**
   * The inflated layout root, which getRoot returns; bind stores this same object in the public
   * root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SpecialSharedSmall ivTopShare;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it is the same instance
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ProgressBar topicProgress;

  @NonNull
  public final ScrollView topicScrollView;

  @NonNull
  public final ScrollWebView topicWebview;

  @NonNull
  public final TextView tvTopTitle;

  private ActivitySpecialWebviewDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull SpecialSharedSmall ivTopShare,
      @NonNull RelativeLayout rlTitle, @NonNull ConstraintLayout root,
      @NonNull ProgressBar topicProgress, @NonNull ScrollView topicScrollView,
      @NonNull ScrollWebView topicWebview, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTopShare = ivTopShare;
    this.rlTitle = rlTitle;
    this.root = root;
    this.topicProgress = topicProgress;
    this.topicScrollView = topicScrollView;
    this.topicWebview = topicWebview;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialWebviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout_ attributes from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialWebviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching, so the addView below is the only attach
    // step; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_special_webview_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialWebviewDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order, so if both iv_top_share and tv_top_title are absent the message
    // names iv_top_share.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top_share;
      SpecialSharedSmall ivTopShare = ViewBindings.findChildViewById(rootView, id);
      if (ivTopShare == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this throws ClassCastException after only three
      // lookups, not the exception at the end.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.topic_progress;
      ProgressBar topicProgress = ViewBindings.findChildViewById(rootView, id);
      if (topicProgress == null) {
        break missingId;
      }

      id = R.id.topic_scrollView;
      ScrollView topicScrollView = ViewBindings.findChildViewById(rootView, id);
      if (topicScrollView == null) {
        break missingId;
      }

      id = R.id.topic_webview;
      ScrollWebView topicWebview = ViewBindings.findChildViewById(rootView, id);
      if (topicWebview == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      return new ActivitySpecialWebviewDetailBinding((ConstraintLayout) rootView, ivBack, ivTopShare,
          rlTitle, root, topicProgress, topicScrollView, topicWebview, tvTopTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the id
    // exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
