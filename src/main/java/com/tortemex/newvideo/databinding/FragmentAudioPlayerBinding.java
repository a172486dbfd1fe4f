/*
 * Gives typed access to the audio player fragment layout: its FrameLayout root and 26 child views
 * found by id. Both inflate overloads build the layout and pass its root to bind. bind can also be
 * called on a root inflated elsewhere. bind looks up every required id beneath that root, then
 * hands all results to the private constructor. If any id is absent, it stops at the first missing
 * one and throws instead of returning a partly filled object, so every public field of an instance
 * is non-null.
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
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.audio.view.SeekLayout;
import com.tortemex.newvideo.widget.CommentOperateView;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is final
 * and set only in the constructor, so an instance never changes which views it points to.
 */
public final class FragmentAudioPlayerBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a FrameLayout rather than a
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The five block fields are typed only as View, so bind accepts any view class for them and
   * callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View block0;

  @NonNull
  public final View block1;

  @NonNull
  public final View block2;

  @NonNull
  public final View block3;

  @NonNull
  public final View block4;

  /**
   * Project widget types like this one mean the view under this id must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CommentOperateView clComment;

  @NonNull
  public final PraiseLayout clPraise;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final FengUserAvatar ivLogo;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayout llAutoStop;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final SeekLayout seekLayout;

  @NonNull
  public final FengTextView tvAutoStop;

  @NonNull
  public final TextView tvExitAudio;

  @NonNull
  public final FengTextView tvMenu;

  @NonNull
  public final FengTextView tvName;

  @NonNull
  public final FengTextView tvSpeed;

  @NonNull
  public final FengTextView tvTitle;

  /**
   * Private, so instances come only from bind, directly or through inflate. It stores each
   * argument as given and checks nothing, relying on bind having already rejected nulls.
   */
  private FragmentAudioPlayerBinding(@NonNull FrameLayout rootView, @NonNull View block0,
      @NonNull View block1, @NonNull View block2, @NonNull View block3, @NonNull View block4,
      @NonNull CommentOperateView clComment, @NonNull PraiseLayout clPraise,
      @NonNull ImageView ivBack, @NonNull ImageView ivBlur, @NonNull RoundedImageView ivCover,
      @NonNull FengUserAvatar ivLogo, @NonNull ImageView ivMenu, @NonNull ImageView ivMore,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlay, @NonNull ImageView ivPrevious,
      @NonNull LinearLayout llAutoStop, @NonNull LinearLayout llMenu, @NonNull LinearLayout llSpeed,
      @NonNull SeekLayout seekLayout, @NonNull FengTextView tvAutoStop,
      @NonNull TextView tvExitAudio, @NonNull FengTextView tvMenu, @NonNull FengTextView tvName,
      @NonNull FengTextView tvSpeed, @NonNull FengTextView tvTitle) {
    this.rootView = rootView;
    this.block0 = block0;
    this.block1 = block1;
    this.block2 = block2;
    this.block3 = block3;
    this.block4 = block4;
    this.clComment = clComment;
    this.clPraise = clPraise;
    this.ivBack = ivBack;
    this.ivBlur = ivBlur;
    this.ivCover = ivCover;
    this.ivLogo = ivLogo;
    this.ivMenu = ivMenu;
    this.ivMore = ivMore;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPrevious = ivPrevious;
    this.llAutoStop = llAutoStop;
    this.llMenu = llMenu;
    this.llSpeed = llSpeed;
    this.seekLayout = seekLayout;
    this.tvAutoStop = tvAutoStop;
    this.tvExitAudio = tvExitAudio;
    this.tvMenu = tvMenu;
    this.tvName = tvName;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root passed to bind on every call, narrowed from the View type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached nowhere;
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The inflater then returns the
    // inflated root rather than parent, while still using a non-null parent to build the root's
    // layout params; attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_audio_player, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws while the root is already inside parent.
    return bind(root);
  }

  /**
   * Only the root's subtree needs the required ids. The root itself must also be a FrameLayout for
   * the final cast to succeed.
   */
  @NonNull
  public static FragmentAudioPlayerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step records the id before its lookup and breaks out of this block on null, so only the
    // first missing id in this fixed order is reported. For example, if both iv_play and tv_title
    // are absent, the message names iv_play.
    missingId: {
      id = R.id.block_0;
      // findChildViewById searches the views beneath rootView for this id and returns null when
      // none matches.
      View block0 = ViewBindings.findChildViewById(rootView, id);
      if (block0 == null) {
        break missingId;
      }

      id = R.id.block_1;
      View block1 = ViewBindings.findChildViewById(rootView, id);
      if (block1 == null) {
        break missingId;
      }

      id = R.id.block_2;
      View block2 = ViewBindings.findChildViewById(rootView, id);
      if (block2 == null) {
        break missingId;
      }

      id = R.id.block_3;
      View block3 = ViewBindings.findChildViewById(rootView, id);
      if (block3 == null) {
        break missingId;
      }

      id = R.id.block_4;
      View block4 = ViewBindings.findChildViewById(rootView, id);
      if (block4 == null) {
        break missingId;
      }

      id = R.id.cl_comment;
      // The generic result is assigned straight to CommentOperateView, so a view of another class
      // under cl_comment raises ClassCastException here rather than the missing-id error.
      CommentOperateView clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.cl_praise;
      PraiseLayout clPraise = ViewBindings.findChildViewById(rootView, id);
      if (clPraise == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      FengUserAvatar ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ll_auto_stop;
      LinearLayout llAutoStop = ViewBindings.findChildViewById(rootView, id);
      if (llAutoStop == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.seek_layout;
      SeekLayout seekLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekLayout == null) {
        break missingId;
      }

      id = R.id.tv_auto_stop;
      FengTextView tvAutoStop = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStop == null) {
        break missingId;
      }

      id = R.id.tv_exit_audio;
      TextView tvExitAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvExitAudio == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      FengTextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FengTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      FengTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FengTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null. The cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new FragmentAudioPlayerBinding((FrameLayout) rootView, block0, block1, block2, block3,
          block4, clComment, clPraise, ivBack, ivBlur, ivCover, ivLogo, ivMenu, ivMore, ivNext,
          ivPlay, ivPrevious, llAutoStop, llMenu, llSpeed, seekLayout, tvAutoStop, tvExitAudio,
          tvMenu, tvName, tvSpeed, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first missing view, so once that one is restored, another missing id can
    // still surface on the next bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
