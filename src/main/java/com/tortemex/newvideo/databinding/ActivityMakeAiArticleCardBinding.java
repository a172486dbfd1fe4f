/*
 * Binds R.layout.activity_make_ai_article_card to typed fields. inflate inflates the layout and
 * hands the root to bind. bind looks up the three required child views and throws an exception
 * naming the first one it cannot find. getRoot returns the ScrollView root.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

/**
 * Holds the views of R.layout.activity_make_ai_article_card: a spacer the height of the window,
 * then the poster's web view in the holder that is drawn into the card bitmap.
 */
public final class ActivityMakeAiArticleCardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final WebView webview;

  @NonNull
  public final FrameLayout webviewParent;

  private ActivityMakeAiArticleCardBinding(@NonNull ScrollView rootView, @NonNull View emptyView,
      @NonNull WebView webview, @NonNull FrameLayout webviewParent) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.webview = webview;
    this.webviewParent = webviewParent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeAiArticleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeAiArticleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but without attaching, so the parent supplies layout params, and
    // then adds the root itself. When attachToParent is true, parent must be non-null, or
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_make_ai_article_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeAiArticleCardBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_parent;
      FrameLayout webviewParent = ViewBindings.findChildViewById(rootView, id);
      if (webviewParent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScrollView.
      return new ActivityMakeAiArticleCardBinding((ScrollView) rootView, emptyView, webview,
          webviewParent);
    }
    // getResourceName gives the package-qualified name; for example, a missing webview yields a
    // message ending in id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
