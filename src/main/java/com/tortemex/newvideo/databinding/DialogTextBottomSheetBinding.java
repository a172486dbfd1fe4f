/*
 * Gives typed access to the dialog_text_bottom_sheet layout: a close icon and a text view for
 * content, under a RelativeLayout root. inflate creates the tree and hands it to bind. bind finds
 * the two children by id, reuses the root itself as main, and returns the binding or throws naming
 * the first missing id.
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

public final class DialogTextBottomSheetBinding implements ViewBinding {
  /**
   * Same object as main; both come from the root view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView tvContent;

  private DialogTextBottomSheetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RelativeLayout main, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.main = main;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root that bind expects. A parent,
    // when given, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_text_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent has to be non-null when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // iv_close is checked first, so a layout missing both views reports iv_close.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself. The cast runs only after iv_close is
      // found, and it throws ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogTextBottomSheetBinding((RelativeLayout) rootView, ivClose, main, tvContent);
    }
    // Looks up the name of the missing id, for example com.tortemex.newvideo:id/tv_content, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
