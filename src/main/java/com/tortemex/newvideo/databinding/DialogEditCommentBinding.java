/*
 * Holds typed references to the views of the dialog_edit_comment layout: a selected-user frame and
 * its rounded image, a list of user identities, the comment text field and a send control.
 * Instances come from inflate, which inflates the layout and hands the result to bind, or from
 * bind called directly on an existing tree. bind finds each child by id in a set order. It returns
 * a binding only when all five are present and otherwise throws with the resource name of the
 * first missing one. The root is a LinearLayout and is reachable only through getRoot.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CustomRecyclerView;
import com.tortemex.newvideo.widget.LoadingTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogEditCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout commentEditDialogSelectedUserFl;

  @NonNull
  public final RoundedImageView commentEditDialogSelectedUserIv;

  @NonNull
  public final CustomRecyclerView commentEditDialogUserIdentityRv;

  @NonNull
  public final EditText inputCommentEt;

  @NonNull
  public final LoadingTextView tvCommentSend;

  private DialogEditCommentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout commentEditDialogSelectedUserFl,
      @NonNull RoundedImageView commentEditDialogSelectedUserIv,
      @NonNull CustomRecyclerView commentEditDialogUserIdentityRv,
      @NonNull EditText inputCommentEt, @NonNull LoadingTextView tvCommentSend) {
    this.rootView = rootView;
    this.commentEditDialogSelectedUserFl = commentEditDialogSelectedUserFl;
    this.commentEditDialogSelectedUserIv = commentEditDialogSelectedUserIv;
    this.commentEditDialogUserIdentityRv = commentEditDialogUserIdentityRv;
    this.inputCommentEt = inputCommentEt;
    this.tvCommentSend = tvCommentSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, which bind needs. A non-null parent still shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_edit_comment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the checks decides which id the exception reports when more than one view is
    // absent.
    missingId: {
      id = R.id.comment_edit_dialog_selected_user_fl;
      FrameLayout commentEditDialogSelectedUserFl = ViewBindings.findChildViewById(rootView, id);
      if (commentEditDialogSelectedUserFl == null) {
        break missingId;
      }

      id = R.id.comment_edit_dialog_selected_user_iv;
      // The image sits in the frame looked up above, but each is found separately from the root.
      RoundedImageView commentEditDialogSelectedUserIv = ViewBindings.findChildViewById(rootView, id);
      if (commentEditDialogSelectedUserIv == null) {
        break missingId;
      }

      id = R.id.comment_edit_dialog_user_identity_rv;
      CustomRecyclerView commentEditDialogUserIdentityRv = ViewBindings.findChildViewById(rootView, id);
      if (commentEditDialogUserIdentityRv == null) {
        break missingId;
      }

      id = R.id.input_comment_et;
      EditText inputCommentEt = ViewBindings.findChildViewById(rootView, id);
      if (inputCommentEt == null) {
        break missingId;
      }

      id = R.id.tv_comment_send;
      LoadingTextView tvCommentSend = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentSend == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogEditCommentBinding((LinearLayout) rootView, commentEditDialogSelectedUserFl,
          commentEditDialogSelectedUserIv, commentEditDialogUserIdentityRv, inputCommentEt,
          tvCommentSend);
    }
    // getResourceName maps the id to a name such as com.tortemex.newvideo:id/tv_comment_send for
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
