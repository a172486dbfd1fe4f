/*
 * Wraps the share-comment bottom-sheet layout so callers reach its four text views through typed
 * fields instead of repeated lookups. Callers either inflate the layout, optionally attaching it
 * to a parent, or bind a view that is already inflated; both paths end in bind. bind resolves each
 * child by id in a fixed order and builds the instance only when all four are found. The first
 * absent id stops the search and raises a NullPointerException naming that resource.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

/**
 * Instances are immutable, since every field is set once by the private constructor, so a binding
 * can only be obtained through inflate or bind.
 */
public final class BottomSheetShareCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomSheetShareCommentCancel;

  @NonNull
  public final TextView bottomSheetShareCommentReply;

  @NonNull
  public final TextView bottomSheetShareCommentReport;

  @NonNull
  public final TextView bottomSheetShareCommentTop;

  private BottomSheetShareCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomSheetShareCommentCancel, @NonNull TextView bottomSheetShareCommentReply,
      @NonNull TextView bottomSheetShareCommentReport, @NonNull TextView bottomSheetShareCommentTop) {
    this.rootView = rootView;
    this.bottomSheetShareCommentCancel = bottomSheetShareCommentCancel;
    this.bottomSheetShareCommentReply = bottomSheetShareCommentReply;
    this.bottomSheetShareCommentReport = bottomSheetShareCommentReport;
    this.bottomSheetShareCommentTop = bottomSheetShareCommentTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetShareCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetShareCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets parent supply layout params while leaving
    // attachment to the flag; when attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.bottom_sheet_share_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetShareCommentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_sheet_share_comment_cancel;
      TextView bottomSheetShareCommentCancel = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetShareCommentCancel == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_share_comment_reply;
      TextView bottomSheetShareCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetShareCommentReply == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_share_comment_report;
      TextView bottomSheetShareCommentReport = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetShareCommentReport == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_share_comment_top;
      TextView bottomSheetShareCommentTop = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetShareCommentTop == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all four children were found.
      return new BottomSheetShareCommentBinding((LinearLayout) rootView,
          bottomSheetShareCommentCancel, bottomSheetShareCommentReply,
          bottomSheetShareCommentReport, bottomSheetShareCommentTop);
    }
    // Reached only through break, so id still holds the last id tried, and getResourceName turns
    // it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
