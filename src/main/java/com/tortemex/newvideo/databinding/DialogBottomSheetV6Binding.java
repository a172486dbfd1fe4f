/*
 * Holds typed references to the views of the dialog_bottom_sheet_v6 layout: a SmartRefreshLayout,
 * a CommentRecyclerView, an input area with its divider and text, and a comment count text view.
 * bind resolves them by id and passes them to the private constructor, and both inflate overloads
 * end in bind. A missing view ends binding with a NullPointerException naming the first absent id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CommentRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DialogBottomSheetV6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself under a second name; bind fills it and rootView from the same cast.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  @NonNull
  public final RelativeLayout rlInputContent;

  @NonNull
  public final View rlInputDivider;

  @NonNull
  public final TextView rlInputText;

  @NonNull
  public final CommentRecyclerView rv;

  @NonNull
  public final TextView tvCommentNum;

  private DialogBottomSheetV6Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull SmartRefreshLayout refreshlayout, @NonNull RelativeLayout rlInputContent,
      @NonNull View rlInputDivider, @NonNull TextView rlInputText, @NonNull CommentRecyclerView rv,
      @NonNull TextView tvCommentNum) {
    this.rootView = rootView;
    this.main = main;
    this.refreshlayout = refreshlayout;
    this.rlInputContent = rlInputContent;
    this.rlInputDivider = rlInputDivider;
    this.rlInputText = rlInputText;
    this.rv = rv;
    this.tvCommentNum = tvCommentNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetV6Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; with attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetV6Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check runs.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.refreshlayout;
      SmartRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      id = R.id.rl_input_content;
      RelativeLayout rlInputContent = ViewBindings.findChildViewById(rootView, id);
      if (rlInputContent == null) {
        break missingId;
      }

      id = R.id.rl_input_divider;
      // Declared as plain View, so any view class with this id satisfies the lookup.
      View rlInputDivider = ViewBindings.findChildViewById(rootView, id);
      if (rlInputDivider == null) {
        break missingId;
      }

      id = R.id.rl_input_text;
      TextView rlInputText = ViewBindings.findChildViewById(rootView, id);
      if (rlInputText == null) {
        break missingId;
      }

      id = R.id.rv;
      CommentRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      return new DialogBottomSheetV6Binding((LinearLayout) rootView, main, refreshlayout,
          rlInputContent, rlInputDivider, rlInputText, rv, tvCommentNum);
    }
    // Example: if refreshlayout and rl_input_content are found but rl_input_divider is not, the
    // message ends in id/rl_input_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
