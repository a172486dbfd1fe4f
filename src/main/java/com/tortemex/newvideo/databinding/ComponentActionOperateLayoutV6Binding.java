/*
 * Holds typed references for component_action_operate_layout_v6: a LinearLayout root with three
 * RelativeLayout containers and three views of types CommentOperateViewV6, PraiseLayout and
 * SharedSmall. bind fetches the six children by id, containers first and then the other three. It
 * throws a NullPointerException naming the first id it cannot find. Instances come only from bind,
 * directly or through inflate, so every field is non-null.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CommentOperateViewV6;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.tortemex.newvideo.widget.SharedSmall;

public final class ComponentActionOperateLayoutV6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llComment, llPraise and llShare share the RelativeLayout type, so only their ids keep them
   * apart. Mixing up those ids in the layout would mix up the fields without any error.
   */
  @NonNull
  public final RelativeLayout llComment;

  @NonNull
  public final RelativeLayout llPraise;

  @NonNull
  public final RelativeLayout llShare;

  @NonNull
  public final CommentOperateViewV6 tvComment;

  @NonNull
  public final PraiseLayout tvPraise;

  @NonNull
  public final SharedSmall tvShare;

  private ComponentActionOperateLayoutV6Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout llComment, @NonNull RelativeLayout llPraise,
      @NonNull RelativeLayout llShare, @NonNull CommentOperateViewV6 tvComment,
      @NonNull PraiseLayout tvPraise, @NonNull SharedSmall tvShare) {
    this.rootView = rootView;
    this.llComment = llComment;
    this.llPraise = llPraise;
    this.llShare = llShare;
    this.tvComment = tvComment;
    this.tvPraise = tvPraise;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentActionOperateLayoutV6Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root-level XML layout params are ignored and the returned root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentActionOperateLayoutV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind needs. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.component_action_operate_layout_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentActionOperateLayoutV6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Example: with ll_comment present and ll_praise absent, id is R.id.ll_praise when the break
      // fires, so the exception names ll_praise.
      id = R.id.ll_comment;
      RelativeLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_praise;
      RelativeLayout llPraise = ViewBindings.findChildViewById(rootView, id);
      if (llPraise == null) {
        break missingId;
      }

      id = R.id.ll_share;
      RelativeLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      // The tv_ ids are bound to custom view classes, not TextView. The view under each id must be
      // of the named class, or the assignment from the generic lookup throws ClassCastException.
      id = R.id.tv_comment;
      CommentOperateViewV6 tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      PraiseLayout tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tv_share;
      SharedSmall tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout. Any other root type makes this cast throw
      // even after all six lookups succeeded.
      return new ComponentActionOperateLayoutV6Binding((LinearLayout) rootView, llComment,
          llPraise, llShare, tvComment, tvPraise, tvShare);
    }
    // Reached only through a break. The resource name of the failing id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
