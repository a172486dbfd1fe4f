/*
 * Inflates or wraps the logoff tips layout and exposes four child views plus lyRoot, which is the
 * LinearLayout root itself. The inflate overloads defer to bind, which checks each id in order and
 * either builds the binding or throws naming the first missing id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengTextView;

public final class ActivityLogoffTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as rootView and getRoot: bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final FengTextView tvAgree;

  private ActivityLogoffTipsBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
      @NonNull ImageView ivAgree, @NonNull ImageView ivBack, @NonNull LinearLayout lyRoot,
      @NonNull FengTextView tvAgree) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivAgree = ivAgree;
    this.ivBack = ivBack;
    this.lyRoot = lyRoot;
    this.tvAgree = tvAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so passing attachToParent as true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.activity_logoff_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Cast rather than looked up, since the search covers only views under the root. It runs
      // before the tv_agree lookup, so a root of another type throws ClassCastException even when
      // tv_agree is also missing.
      LinearLayout lyRoot = (LinearLayout) rootView;

      id = R.id.tv_agree;
      FengTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      return new ActivityLogoffTipsBinding((LinearLayout) rootView, btNext, ivAgree, ivBack, lyRoot,
          tvAgree);
    }
    // id still holds the last id tried, so a missing iv_agree gives a message ending in
    // id/iv_agree, and the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
