/*
 * Binds the view_comment_empty_detail_page_v6 layout, whose RelativeLayout root must contain a
 * FengTextView with ID tv_empty. inflate builds the tree and passes it to bind, which either
 * returns a holder with both views or throws naming the missing ID.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengTextView;

public final class ViewCommentEmptyDetailPageV6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FengTextView tvEmpty;

  private ViewCommentEmptyDetailPageV6Binding(@NonNull RelativeLayout rootView,
      @NonNull FengTextView tvEmpty) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentEmptyDetailPageV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentEmptyDetailPageV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view separately, so the inflated root itself, not
    // the parent, reaches bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_comment_empty_detail_page_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentEmptyDetailPageV6Binding bind(@NonNull View rootView) {
    int id;
    // With one required child the block has a single exit: a null tv_empty lookup breaks out to
    // the exception below.
    missingId: {
      id = R.id.tv_empty;
      FengTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ViewCommentEmptyDetailPageV6Binding((RelativeLayout) rootView, tvEmpty);
    }
    // The message carries the resource name of the ID that was not found, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
