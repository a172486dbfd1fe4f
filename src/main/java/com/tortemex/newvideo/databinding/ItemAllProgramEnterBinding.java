/*
 * Binds the item_all_program_enter layout, whose root LinearLayout holds a FrameLayout, an
 * ImageView and a TextView. inflate builds the layout and passes it to bind, which looks up the
 * three child ids and reuses the root itself as llItemAllProgramEnter.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ItemAllProgramEnterBinding implements ViewBinding {
  /**
   * Same object as llItemAllProgramEnter, since bind passes the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAllProgramEnter;

  @NonNull
  public final ImageView ivAllProgramEnter;

  /**
   * Never searched for by id; bind takes it from the root, so this field and getRoot always return
   * the same view.
   */
  @NonNull
  public final LinearLayout llItemAllProgramEnter;

  @NonNull
  public final TextView tvAllProgramEnter;

  private ItemAllProgramEnterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAllProgramEnter, @NonNull ImageView ivAllProgramEnter,
      @NonNull LinearLayout llItemAllProgramEnter, @NonNull TextView tvAllProgramEnter) {
    this.rootView = rootView;
    this.flAllProgramEnter = flAllProgramEnter;
    this.ivAllProgramEnter = ivAllProgramEnter;
    this.llItemAllProgramEnter = llItemAllProgramEnter;
    this.tvAllProgramEnter = tvAllProgramEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllProgramEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllProgramEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the item root and not the parent.
    View root = inflater.inflate(R.layout.item_all_program_enter, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllProgramEnterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the root needs no entry because it is never looked
    // up.
    int id;
    // Only the three child lookups can break out of this block to the error below.
    missingId: {
      id = R.id.fl_all_program_enter;
      FrameLayout flAllProgramEnter = rootView.findViewById(R.id.fl_all_program_enter);
      if (flAllProgramEnter == null) {
        break missingId;
      }

      id = R.id.iv_all_program_enter;
      ImageView ivAllProgramEnter = rootView.findViewById(R.id.iv_all_program_enter);
      if (ivAllProgramEnter == null) {
        break missingId;
      }

      // The root view itself is the ll_item_all_program_enter layout
      LinearLayout llItemAllProgramEnter = (LinearLayout) rootView;

      // Looked up after the root cast, so a root that is not a LinearLayout fails with
      // ClassCastException before this check runs.
      id = R.id.tv_all_program_enter;
      TextView tvAllProgramEnter = rootView.findViewById(R.id.tv_all_program_enter);
      if (tvAllProgramEnter == null) {
        break missingId;
      }

      // rootView appears twice, once as the root and once as llItemAllProgramEnter after the
      // earlier cast.
      return new ItemAllProgramEnterBinding((LinearLayout) rootView, flAllProgramEnter,
          ivAllProgramEnter, llItemAllProgramEnter, tvAllProgramEnter);
    }
    // Gives a package:id/name string, so for example a missing TextView yields a message ending in
    // id/tv_all_program_enter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
