/*
 * Binds the live comment bar layout: a LinearLayout root holding a write icon and a tip text view.
 * Both inflate overloads end in bind, which must resolve both children before an instance is
 * created; otherwise it throws an exception naming the first ID it could not find.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ViewLiveCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCommentWrite;

  @NonNull
  public final TextView tvCommentTipText;

  private ViewLiveCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCommentWrite,
      @NonNull TextView tvCommentTipText) {
    this.rootView = rootView;
    this.ivCommentWrite = ivCommentWrite;
    this.tvCommentTipText = tvCommentTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached and without layout params from any container. Use the
    // three-argument form to inflate against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and addView runs only when asked to, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_live_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The icon is searched first, so when both views are missing the exception names
      // iv_comment_write.
      id = R.id.iv_comment_write;
      ImageView ivCommentWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentWrite == null) {
        break missingId;
      }

      id = R.id.tv_comment_tip_text;
      TextView tvCommentTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTipText == null) {
        break missingId;
      }

      // The cast fixes the root type at LinearLayout; binding a view whose root has another type
      // throws a ClassCastException.
      return new ViewLiveCommentBinding((LinearLayout) rootView, ivCommentWrite, tvCommentTipText
          );
    }
    // id holds whichever lookup failed last before the break, which turns the error into a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
