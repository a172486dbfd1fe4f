/*
 * Binds the view_ad_textview layout, a RelativeLayout root with a FengTextView, tvAdTitle, and a
 * TextView, tvTag. inflate builds the tree and hands it to bind, which requires both views under
 * the root and throws naming the first absent one.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengTextView;

public final class ViewAdTextviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 小广告，文字类
   */
  @NonNull
  public final FengTextView tvAdTitle;

  @NonNull
  public final TextView tvTag;

  private ViewAdTextviewBinding(@NonNull RelativeLayout rootView, @NonNull FengTextView tvAdTitle,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvAdTitle = tvAdTitle;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so parent only shapes layout params here.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ad_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdTextviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_ad_title;
      // The title is resolved first; if both are missing, tv_ad_title is the name reported.
      FengTextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // This is returned only after both lookups succeed. The root must be a RelativeLayout for
      // this cast.
      return new ViewAdTextviewBinding((RelativeLayout) rootView, tvAdTitle, tvTag);
    }
    // id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
