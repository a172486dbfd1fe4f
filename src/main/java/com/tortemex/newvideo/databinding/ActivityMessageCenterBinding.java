/*
 * Typed binding for the message-center layout. Below a ConstraintLayout root it holds ten views: a
 * divider View, three ImageViews, a TextView, a SmartRefreshLayout, a PhoenixRecycleView and three
 * MessageNotifyRedViews. Both inflate overloads lead into bind. bind looks up each view by id in a
 * fixed order and either returns a complete binding or throws, naming the first id it could not
 * find. Each reference is final, so it stays tied to the one inflated layout.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.MessageNotifyRedView;
import com.tortemex.newvideo.widget.PhoenixRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field is final and set only by the private constructor, so all ten point into the same
   * inflated tree.
   */
  @NonNull
  public final View headDivide;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLikeCollection;

  @NonNull
  public final ImageView ivNewFollow;

  @NonNull
  public final PhoenixRecycleView messageRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvLikeCollection;

  @NonNull
  public final MessageNotifyRedView viewCollectionMessageNotify;

  @NonNull
  public final MessageNotifyRedView viewCommentMessageNotify;

  @NonNull
  public final MessageNotifyRedView viewFollowMessageNotify;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private ActivityMessageCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View headDivide, @NonNull ImageView ivComment, @NonNull ImageView ivLikeCollection,
      @NonNull ImageView ivNewFollow, @NonNull PhoenixRecycleView messageRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvLikeCollection,
      @NonNull MessageNotifyRedView viewCollectionMessageNotify,
      @NonNull MessageNotifyRedView viewCommentMessageNotify,
      @NonNull MessageNotifyRedView viewFollowMessageNotify) {
    this.rootView = rootView;
    this.headDivide = headDivide;
    this.ivComment = ivComment;
    this.ivLikeCollection = ivLikeCollection;
    this.ivNewFollow = ivNewFollow;
    this.messageRecyclerView = messageRecyclerView;
    this.refreshLayout = refreshLayout;
    this.tvLikeCollection = tvLikeCollection;
    this.viewCollectionMessageNotify = viewCollectionMessageNotify;
    this.viewCommentMessageNotify = viewCommentMessageNotify;
    this.viewFollowMessageNotify = viewFollowMessageNotify;
  }

  /**
   * Returns the same view that was passed to bind, typed as its ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a null parent, LayoutInflater has nothing to build params from, so the root's own layout_
   * attributes are dropped.
   */
  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a ConstraintLayout whose subtree contains all ten ids.
   * Otherwise the call throws.
   */
  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup so that, after any break, it still holds the id that
    // failed. The code after the block reads it to build the message.
    missingId: {
      id = R.id.headDivide;
      // The generic return is assigned straight to the declared type. A view of another class
      // under this id throws ClassCastException here rather than yielding null.
      View headDivide = ViewBindings.findChildViewById(rootView, id);
      // The first null ends the search and later ids are never checked. Example: if ivComment and
      // ivNewFollow are both absent, the message names only ivComment.
      if (headDivide == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivLikeCollection;
      ImageView ivLikeCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeCollection == null) {
        break missingId;
      }

      id = R.id.ivNewFollow;
      ImageView ivNewFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFollow == null) {
        break missingId;
      }

      id = R.id.messageRecyclerView;
      // Whatever the layout holds under this id must be a PhoenixRecycleView or a subclass, or the
      // assignment throws.
      PhoenixRecycleView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      // This ID is resolved from com.elnonor.video.R, not from the app's own R class.
      id = com.elnonor.video.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvLikeCollection;
      TextView tvLikeCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCollection == null) {
        break missingId;
      }

      // The last three ids have snake_case names, and the camelCase fields below are mapped from
      // them.
      id = R.id.view_collection_message_notify;
      MessageNotifyRedView viewCollectionMessageNotify = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectionMessageNotify == null) {
        break missingId;
      }

      id = R.id.view_comment_message_notify;
      MessageNotifyRedView viewCommentMessageNotify = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentMessageNotify == null) {
        break missingId;
      }

      id = R.id.view_follow_message_notify;
      MessageNotifyRedView viewFollowMessageNotify = ViewBindings.findChildViewById(rootView, id);
      if (viewFollowMessageNotify == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The cast still requires the root itself
      // to be a ConstraintLayout.
      return new ActivityMessageCenterBinding((ConstraintLayout) rootView, headDivide, ivComment,
          ivLikeCollection, ivNewFollow, messageRecyclerView, refreshLayout, tvLikeCollection,
          viewCollectionMessageNotify, viewCommentMessageNotify, viewFollowMessageNotify);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message ends
    // in something like ":id/ivComment".
    String missingId = rootView.getResources().getResourceName(id);
    // An incomplete layout reaches callers as a NullPointerException, not as a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
