/*
 * Binds the activity_topic_webview_detail layout, rooted in a ConstraintLayout, to seven typed
 * child views. inflate builds the tree and passes its root to bind. bind checks each id in field
 * order and constructs the binding only when every view is found. The first absent id ends the
 * lookup and is reported by resource name in a NullPointerException. A view of the wrong class
 * fails at its assignment.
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

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.h5.widget.ScrollWebView;
import com.tortemex.newvideo.widget.SpecialSharedSmall;

public final class ActivityTopicWebviewDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The view under iv_top_share must be a SpecialSharedSmall, and the one under topic_webview a
   * ScrollWebView, or the matching assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SpecialSharedSmall ivTopShare;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ProgressBar topicProgress;

  @NonNull
  public final ScrollView topicScrollView;

  @NonNull
  public final ScrollWebView topicWebview;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityTopicWebviewDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull SpecialSharedSmall ivTopShare,
      @NonNull RelativeLayout rlTitle, @NonNull ProgressBar topicProgress,
      @NonNull ScrollView topicScrollView, @NonNull ScrollWebView topicWebview,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTopShare = ivTopShare;
    this.rlTitle = rlTitle;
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
  public static ActivityTopicWebviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicWebviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, not parent; attaching by hand then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_topic_webview_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicWebviewDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // iv_back and tv_top_title come from com.elnonor.video.R, the others from
      // com.tortemex.newvideo.R; each id assignment must match its lookup's class.
      id = com.elnonor.video.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(com.elnonor.video.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top_share;
      SpecialSharedSmall ivTopShare = rootView.findViewById(R.id.iv_top_share);
      if (ivTopShare == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }

      // Example: iv_back, iv_top_share and rl_title are found but topic_progress is absent. id
      // holds topic_progress's value at the break, and the remaining three lookups never run.
      id = R.id.topic_progress;
      ProgressBar topicProgress = rootView.findViewById(R.id.topic_progress);
      if (topicProgress == null) {
        break missingId;
      }

      id = R.id.topic_scrollView;
      ScrollView topicScrollView = rootView.findViewById(R.id.topic_scrollView);
      if (topicScrollView == null) {
        break missingId;
      }

      id = R.id.topic_webview;
      ScrollWebView topicWebview = rootView.findViewById(R.id.topic_webview);
      if (topicWebview == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(com.elnonor.video.R.id.tv_top_title);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ActivityTopicWebviewDetailBinding((ConstraintLayout) rootView, ivBack, ivTopShare,
          rlTitle, topicProgress, topicScrollView, topicWebview, tvTopTitle);
    }
    // getResourceName expands the last assigned id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
