/*
 * Binds the web page layout, whose RelativeLayout root holds a title bar, a back icon, a share
 * control, a loading status view, a title TextView and a ScrollWebView. inflate creates the views
 * and passes the root to bind. bind resolves each view by id and throws, naming the id, at the
 * first one absent. The fields root and rootView refer to the same view, which getRoot returns.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.h5.widget.ScrollWebView;
import com.tortemex.newvideo.widget.FengShowLoadingStatusView;
import com.tortemex.newvideo.widget.SpecialSharedSmall;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SpecialSharedSmall ivTopShare;

  @NonNull
  public final FengShowLoadingStatusView loadingView;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * The root itself, taken by cast in bind rather than by lookup; unrelated to the local variable
   * root in inflate.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final ScrollWebView webview;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull SpecialSharedSmall ivTopShare, @NonNull FengShowLoadingStatusView loadingView,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout root, @NonNull TextView tvTopTitle,
      @NonNull ScrollWebView webview) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTopShare = ivTopShare;
    this.loadingView = loadingView;
    this.rlTitle = rlTitle;
    this.root = root;
    this.tvTopTitle = tvTopTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching happens below, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still naming the missing view; when every view is found,
    // the method returns from inside the block.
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

      id = R.id.loading_view;
      FengShowLoadingStatusView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Cast instead of looked up because the child search does not include the root; a wrong root
      // type throws here, before tv_top_title and webview are checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      ScrollWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((RelativeLayout) rootView, ivBack, ivTopShare, loadingView,
          rlTitle, root, tvTopTitle, webview);
    }
    // For example, if every view but the web view is found, id is R.id.webview and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
