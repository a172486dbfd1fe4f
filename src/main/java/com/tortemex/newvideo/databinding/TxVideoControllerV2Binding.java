/*
 * Binds the views of the tx_video_controller_v2 layout to typed, final fields, so callers reach
 * each child without their own findViewById calls or casts. The inflate overloads build the view
 * tree from that layout, add it to a parent if asked, and pass it to bind; code that already holds
 * the tree calls bind directly. bind looks up 64 child ids in a fixed order. It either builds an
 * instance through the private constructor or throws, naming the first id it could not find. An
 * instance holds only the root and these 64 references, each set once in the constructor and never
 * reassigned.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elnonor.commonui.CornerTextView;
import com.elnonor.commonui.DarkImageView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.widget.VideoFullSettingView;
import com.tortemex.newvideo.videoplayer.widget.VideoSettingSelectView;
import com.tortemex.newvideo.videoplayer.widget.VideoSlowHintView;
import com.tortemex.newvideo.widget.FengTextView;
import com.tortemex.newvideo.widget.PlayerSoundbarView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Instances come only from bind, because the constructor is private. Once one exists, every field
 * is non-null, since bind checks each lookup before it calls the constructor. It holds references
 * only: it neither owns nor changes the views, and the view tree can outlive it.
 */
public final class TxVideoControllerV2Binding implements ViewBinding {
  /**
   * This is the same object given to bind, narrowed to RelativeLayout by the cast there, and it is
   * what getRoot returns. It is also the object a caller adds to a parent when it inflates without
   * attaching.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This FengTextView is com.tortemex.newvideo.widget.FengTextView, as is position. btClarity and
   * btVideoSpeed use the commonui class of the same simple name. Each field's type must match the
   * class the layout declares for that id, or bind throws ClassCastException.
   */
  @NonNull
  public final FengTextView autoPlay;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottom;

  /**
   * bottomSeek and seek are separate SeekBar lookups with different ids, so each one has its own
   * progress, maximum and listener. Updating one does not move the other.
   */
  @NonNull
  public final SeekBar bottomSeek;

  @NonNull
  public final com.elnonor.commonui.FengTextView btClarity;

  @NonNull
  public final LinearLayout btFullPlayNext;

  @NonNull
  public final LinearLayout btFullPlayPrevious;

  @NonNull
  public final ImageButton btNormalPlayNext;

  @NonNull
  public final ImageButton btNormalPlayPrevious;

  @NonNull
  public final ImageView btSubTitle;

  @NonNull
  public final ImageView btSubtitleStyle;

  @NonNull
  public final ImageView btTinyClose;

  @NonNull
  public final ImageView btTinyFullScreen;

  @NonNull
  public final com.elnonor.commonui.FengTextView btVideoSpeed;

  /**
   * centerStart and ivVideoFrameLoading are both typed LottieAnimationView, so the layout must
   * declare that class, or a subclass of it, for both ids. Otherwise the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView centerStart;

  @NonNull
  public final LinearLayout changeBrightness;

  @NonNull
  public final ProgressBar changeBrightnessProgress;

  /**
   * This field is typed CornerTextView from the commonui package, while
   * landscapeChangePositionCurrent is a plain TextView. Code that needs CornerTextView methods can
   * use only this one without a cast.
   */
  @NonNull
  public final CornerTextView changePositionCurrent;

  @NonNull
  public final LinearLayout changeVolume;

  @NonNull
  public final ProgressBar changeVolumeProgress;

  @NonNull
  public final RelativeLayout completed;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final ImageView fullScreen;

  /**
   * Typed DarkImageView from the commonui package, not ImageView. The layout's class for id image
   * must be DarkImageView or a subclass of it.
   */
  @NonNull
  public final DarkImageView image;

  @NonNull
  public final ImageView ivFullPlayNext;

  @NonNull
  public final ImageView ivFullPlayPrevious;

  @NonNull
  public final ImageView ivLiveNormalFullScreen;

  @NonNull
  public final ImageView ivLockScreen;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivScreenshot;

  /**
   * Typed RoundedImageView, so the layout entry for iv_video_frame must use that class. A plain
   * ImageView there makes bind throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivVideoFrame;

  @NonNull
  public final LottieAnimationView ivVideoFrameLoading;

  @NonNull
  public final TextView landscapeChangePositionCurrent;

  @NonNull
  public final LinearLayout llBottomCenterControlArea;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LinearLayout lyCompletePlayNext;

  @NonNull
  public final LinearLayout lyCompleteReplay;

  @NonNull
  public final FrameLayout lyCustomStatus;

  @NonNull
  public final RelativeLayout lyFullAction;

  @NonNull
  public final LinearLayout lyPlayNormalAction;

  @NonNull
  public final FrameLayout lyPlayerControllerChatParent;

  @NonNull
  public final LinearLayout lyTopAction;

  @NonNull
  public final FengTextView position;

  @NonNull
  public final TextView retry;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final ImageView soundOrVideo;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final ImageView tv;

  @NonNull
  public final TextView tvPlayNext;

  @NonNull
  public final TextView tvPlayPrevious;

  @NonNull
  public final TextView tvVolumeTips;

  /**
   * This is one of five fields typed as plain View, along with viewOutTouch, viewShadow,
   * viewTopBlur1 and viewTopBlur2. Their layout entries may use any view class, because every view
   * is a View, so bind cannot throw ClassCastException for them.
   */
  @NonNull
  public final View viewBottomBlur;

  /**
   * viewFullSetting, viewSettingValue and viewSlowHint come from the videoplayer.widget package,
   * and viewVolume comes from the widget package. Each layout entry must name that exact class, or
   * a subclass of it.
   */
  @NonNull
  public final VideoFullSettingView viewFullSetting;

  @NonNull
  public final View viewOutTouch;

  @NonNull
  public final VideoSettingSelectView viewSettingValue;

  @NonNull
  public final View viewShadow;

  @NonNull
  public final VideoSlowHintView viewSlowHint;

  @NonNull
  public final View viewTopBlur1;

  @NonNull
  public final View viewTopBlur2;

  @NonNull
  public final PlayerSoundbarView viewVolume;

  /**
   * The constructor takes the root plus 64 views, and it is called only from the return statement
   * in bind. Many of these parameters share a type, for example LinearLayout for bottom,
   * changeBrightness, error and others. Swapping two of them in the call would still compile, but
   * the views would be stored in the wrong fields. Keep the argument order at the call identical
   * to this parameter list.
   */
  private TxVideoControllerV2Binding(@NonNull RelativeLayout rootView,
      @NonNull FengTextView autoPlay, @NonNull ImageView back, @NonNull LinearLayout bottom,
      @NonNull SeekBar bottomSeek, @NonNull com.elnonor.commonui.FengTextView btClarity,
      @NonNull LinearLayout btFullPlayNext, @NonNull LinearLayout btFullPlayPrevious,
      @NonNull ImageButton btNormalPlayNext, @NonNull ImageButton btNormalPlayPrevious,
      @NonNull ImageView btSubTitle, @NonNull ImageView btSubtitleStyle,
      @NonNull ImageView btTinyClose, @NonNull ImageView btTinyFullScreen,
      @NonNull com.elnonor.commonui.FengTextView btVideoSpeed,
      @NonNull LottieAnimationView centerStart, @NonNull LinearLayout changeBrightness,
      @NonNull ProgressBar changeBrightnessProgress,
      @NonNull CornerTextView changePositionCurrent, @NonNull LinearLayout changeVolume,
      @NonNull ProgressBar changeVolumeProgress, @NonNull RelativeLayout completed,
      @NonNull TextView duration, @NonNull LinearLayout error, @NonNull ImageView fullScreen,
      @NonNull DarkImageView image, @NonNull ImageView ivFullPlayNext,
      @NonNull ImageView ivFullPlayPrevious, @NonNull ImageView ivLiveNormalFullScreen,
      @NonNull ImageView ivLockScreen, @NonNull ImageView ivMore,
      @NonNull ImageView ivScreenshot, @NonNull RoundedImageView ivVideoFrame,
      @NonNull LottieAnimationView ivVideoFrameLoading,
      @NonNull TextView landscapeChangePositionCurrent,
      @NonNull LinearLayout llBottomCenterControlArea, @NonNull TextView loadText,
      @NonNull LinearLayout loading, @NonNull LinearLayout lyCompletePlayNext,
      @NonNull LinearLayout lyCompleteReplay, @NonNull FrameLayout lyCustomStatus,
      @NonNull RelativeLayout lyFullAction, @NonNull LinearLayout lyPlayNormalAction,
      @NonNull FrameLayout lyPlayerControllerChatParent, @NonNull LinearLayout lyTopAction,
      @NonNull FengTextView position, @NonNull TextView retry, @NonNull SeekBar seek,
      @NonNull ImageView soundOrVideo, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull LinearLayout top, @NonNull ImageView tv, @NonNull TextView tvPlayNext,
      @NonNull TextView tvPlayPrevious, @NonNull TextView tvVolumeTips,
      @NonNull View viewBottomBlur, @NonNull VideoFullSettingView viewFullSetting,
      @NonNull View viewOutTouch, @NonNull VideoSettingSelectView viewSettingValue,
      @NonNull View viewShadow, @NonNull VideoSlowHintView viewSlowHint,
      @NonNull View viewTopBlur1, @NonNull View viewTopBlur2,
      @NonNull PlayerSoundbarView viewVolume) {
    // The constructor stores each argument once, with no checks. Non-null is guaranteed only
    // because bind tested every view before calling it.
    this.rootView = rootView;
    this.autoPlay = autoPlay;
    this.back = back;
    this.bottom = bottom;
    this.bottomSeek = bottomSeek;
    this.btClarity = btClarity;
    this.btFullPlayNext = btFullPlayNext;
    this.btFullPlayPrevious = btFullPlayPrevious;
    this.btNormalPlayNext = btNormalPlayNext;
    this.btNormalPlayPrevious = btNormalPlayPrevious;
    this.btSubTitle = btSubTitle;
    this.btSubtitleStyle = btSubtitleStyle;
    this.btTinyClose = btTinyClose;
    this.btTinyFullScreen = btTinyFullScreen;
    this.btVideoSpeed = btVideoSpeed;
    this.centerStart = centerStart;
    this.changeBrightness = changeBrightness;
    this.changeBrightnessProgress = changeBrightnessProgress;
    this.changePositionCurrent = changePositionCurrent;
    this.changeVolume = changeVolume;
    this.changeVolumeProgress = changeVolumeProgress;
    this.completed = completed;
    this.duration = duration;
    this.error = error;
    this.fullScreen = fullScreen;
    this.image = image;
    this.ivFullPlayNext = ivFullPlayNext;
    this.ivFullPlayPrevious = ivFullPlayPrevious;
    this.ivLiveNormalFullScreen = ivLiveNormalFullScreen;
    this.ivLockScreen = ivLockScreen;
    this.ivMore = ivMore;
    this.ivScreenshot = ivScreenshot;
    this.ivVideoFrame = ivVideoFrame;
    this.ivVideoFrameLoading = ivVideoFrameLoading;
    this.landscapeChangePositionCurrent = landscapeChangePositionCurrent;
    this.llBottomCenterControlArea = llBottomCenterControlArea;
    this.loadText = loadText;
    this.loading = loading;
    this.lyCompletePlayNext = lyCompletePlayNext;
    this.lyCompleteReplay = lyCompleteReplay;
    this.lyCustomStatus = lyCustomStatus;
    this.lyFullAction = lyFullAction;
    this.lyPlayNormalAction = lyPlayNormalAction;
    this.lyPlayerControllerChatParent = lyPlayerControllerChatParent;
    this.lyTopAction = lyTopAction;
    this.position = position;
    this.retry = retry;
    this.seek = seek;
    this.soundOrVideo = soundOrVideo;
    this.subTitle = subTitle;
    this.title = title;
    this.top = top;
    this.tv = tv;
    this.tvPlayNext = tvPlayNext;
    this.tvPlayPrevious = tvPlayPrevious;
    this.tvVolumeTips = tvVolumeTips;
    this.viewBottomBlur = viewBottomBlur;
    this.viewFullSetting = viewFullSetting;
    this.viewOutTouch = viewOutTouch;
    this.viewSettingValue = viewSettingValue;
    this.viewShadow = viewShadow;
    this.viewSlowHint = viewSlowHint;
    this.viewTopBlur1 = viewTopBlur1;
    this.viewTopBlur2 = viewTopBlur2;
    this.viewVolume = viewVolume;
  }

  /**
   * The return type narrows the View that ViewBinding declares to RelativeLayout, so callers can
   * use RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes a null parent. LayoutInflater then creates no LayoutParams from the
   * layout root's layout_ attributes, so the caller sets size and position when it adds the root
   * somewhere.
   */
  @NonNull
  public static TxVideoControllerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. When it is given, its type decides
   * which LayoutParams the root receives from the layout's layout_ attributes.
   */
  @NonNull
  public static TxVideoControllerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach. It uses parent only to build LayoutParams, and
    // the attach happens in the next step by hand. The inflater therefore returns the layout root
    // itself rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.tx_video_controller_v2, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException. For example, inflate(inflater, null, true) fails at this step.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind. If bind throws because a view is missing, the root has already
    // been added to the parent and stays there.
    return bind(root);
  }

  /**
   * The view passed in must be a RelativeLayout, and somewhere below it there must be all 64 ids
   * looked up here. A missing id throws NullPointerException. A view whose class does not match
   * its field's type throws ClassCastException. If an id appears twice in the tree, only the first
   * match the search finds is bound.
   */
  @NonNull
  public static TxVideoControllerV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. The
    // success path returns from inside the block, so execution reaches the code after it only
    // through a break. The label and the later local String share the name missingId, which Java
    // allows because labels and variables live in separate namespaces.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If several ids are missing,
      // only the first in this sequence is reported. For example, with both back and seek absent,
      // back is reported, because its lookup comes earlier.
      id = R.id.auto_play;
      // findChildViewById is generic in its return type, so the result is cast to the declared
      // local type when it is assigned. A view of the wrong class fails here with
      // ClassCastException, before the null check runs.
      FengTextView autoPlay = ViewBindings.findChildViewById(rootView, id);
      if (autoPlay == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom_seek;
      SeekBar bottomSeek = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeek == null) {
        break missingId;
      }

      id = R.id.bt_clarity;
      // The fully qualified name is needed because the simple name FengTextView is imported from
      // the widget package. btClarity and btVideoSpeed use the commonui class with the same simple
      // name, which is a different type.
      com.elnonor.commonui.FengTextView btClarity = ViewBindings.findChildViewById(rootView, id);
      if (btClarity == null) {
        break missingId;
      }

      id = R.id.btFullPlayNext;
      LinearLayout btFullPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (btFullPlayNext == null) {
        break missingId;
      }

      id = R.id.btFullPlayPrevious;
      LinearLayout btFullPlayPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btFullPlayPrevious == null) {
        break missingId;
      }

      id = R.id.btNormalPlayNext;
      ImageButton btNormalPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (btNormalPlayNext == null) {
        break missingId;
      }

      id = R.id.btNormalPlayPrevious;
      ImageButton btNormalPlayPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btNormalPlayPrevious == null) {
        break missingId;
      }

      id = R.id.bt_sub_title;
      ImageView btSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (btSubTitle == null) {
        break missingId;
      }

      id = R.id.bt_subtitle_style;
      ImageView btSubtitleStyle = ViewBindings.findChildViewById(rootView, id);
      if (btSubtitleStyle == null) {
        break missingId;
      }

      id = R.id.bt_tiny_close;
      ImageView btTinyClose = ViewBindings.findChildViewById(rootView, id);
      if (btTinyClose == null) {
        break missingId;
      }

      id = R.id.bt_tiny_full_screen;
      ImageView btTinyFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btTinyFullScreen == null) {
        break missingId;
      }

      id = R.id.bt_video_speed;
      com.elnonor.commonui.FengTextView btVideoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btVideoSpeed == null) {
        break missingId;
      }

      id = R.id.center_start;
      LottieAnimationView centerStart = ViewBindings.findChildViewById(rootView, id);
      if (centerStart == null) {
        break missingId;
      }

      id = R.id.change_brightness;
      LinearLayout changeBrightness = ViewBindings.findChildViewById(rootView, id);
      if (changeBrightness == null) {
        break missingId;
      }

      id = R.id.change_brightness_progress;
      ProgressBar changeBrightnessProgress = ViewBindings.findChildViewById(rootView, id);
      if (changeBrightnessProgress == null) {
        break missingId;
      }

      id = R.id.change_position_current;
      CornerTextView changePositionCurrent = ViewBindings.findChildViewById(rootView, id);
      if (changePositionCurrent == null) {
        break missingId;
      }

      id = R.id.change_volume;
      LinearLayout changeVolume = ViewBindings.findChildViewById(rootView, id);
      if (changeVolume == null) {
        break missingId;
      }

      id = R.id.change_volume_progress;
      ProgressBar changeVolumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (changeVolumeProgress == null) {
        break missingId;
      }

      id = R.id.completed;
      RelativeLayout completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.full_screen;
      ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      // A failed lookup leaves id holding R.id.image. The break then skips every later lookup, so
      // the error code reports this id.
      id = R.id.image;
      DarkImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivFullPlayNext;
      ImageView ivFullPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivFullPlayNext == null) {
        break missingId;
      }

      id = R.id.ivFullPlayPrevious;
      ImageView ivFullPlayPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivFullPlayPrevious == null) {
        break missingId;
      }

      id = R.id.iv_live_normal_full_screen;
      ImageView ivLiveNormalFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveNormalFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_lock_screen;
      ImageView ivLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivLockScreen == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_video_frame;
      RoundedImageView ivVideoFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFrame == null) {
        break missingId;
      }

      id = R.id.iv_video_frame_loading;
      LottieAnimationView ivVideoFrameLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFrameLoading == null) {
        break missingId;
      }

      id = R.id.landscape_change_position_current;
      TextView landscapeChangePositionCurrent = ViewBindings.findChildViewById(rootView, id);
      if (landscapeChangePositionCurrent == null) {
        break missingId;
      }

      id = R.id.ll_bottom_center_control_area;
      LinearLayout llBottomCenterControlArea = ViewBindings.findChildViewById(rootView, id);
      if (llBottomCenterControlArea == null) {
        break missingId;
      }

      id = R.id.load_text;
      TextView loadText = ViewBindings.findChildViewById(rootView, id);
      if (loadText == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lyCompletePlayNext;
      LinearLayout lyCompletePlayNext = ViewBindings.findChildViewById(rootView, id);
      if (lyCompletePlayNext == null) {
        break missingId;
      }

      id = R.id.lyCompleteReplay;
      LinearLayout lyCompleteReplay = ViewBindings.findChildViewById(rootView, id);
      if (lyCompleteReplay == null) {
        break missingId;
      }

      id = R.id.ly_custom_status;
      FrameLayout lyCustomStatus = ViewBindings.findChildViewById(rootView, id);
      if (lyCustomStatus == null) {
        break missingId;
      }

      id = R.id.lyFullAction;
      RelativeLayout lyFullAction = ViewBindings.findChildViewById(rootView, id);
      if (lyFullAction == null) {
        break missingId;
      }

      id = R.id.lyPlayNormalAction;
      LinearLayout lyPlayNormalAction = ViewBindings.findChildViewById(rootView, id);
      if (lyPlayNormalAction == null) {
        break missingId;
      }

      id = R.id.ly_player_controller_chat_parent;
      FrameLayout lyPlayerControllerChatParent = ViewBindings.findChildViewById(rootView, id);
      if (lyPlayerControllerChatParent == null) {
        break missingId;
      }

      id = R.id.lyTopAction;
      LinearLayout lyTopAction = ViewBindings.findChildViewById(rootView, id);
      if (lyTopAction == null) {
        break missingId;
      }

      // position uses the imported widget FengTextView, not the commonui one used by btClarity.
      // Changing the import would change the type of this field and of autoPlay as well.
      id = R.id.position;
      FengTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.sound_or_video;
      ImageView soundOrVideo = ViewBindings.findChildViewById(rootView, id);
      if (soundOrVideo == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv;
      ImageView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvPlayNext;
      TextView tvPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNext == null) {
        break missingId;
      }

      id = R.id.tvPlayPrevious;
      TextView tvPlayPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayPrevious == null) {
        break missingId;
      }

      id = R.id.tv_volume_tips;
      TextView tvVolumeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeTips == null) {
        break missingId;
      }

      // The type here is plain View, so any view with this id is accepted. The only way this
      // lookup can fail is a missing id.
      id = R.id.view_bottom_blur;
      View viewBottomBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBlur == null) {
        break missingId;
      }

      id = R.id.view_full_setting;
      VideoFullSettingView viewFullSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewFullSetting == null) {
        break missingId;
      }

      id = R.id.view_out_touch;
      View viewOutTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewOutTouch == null) {
        break missingId;
      }

      id = R.id.view_setting_value;
      VideoSettingSelectView viewSettingValue = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingValue == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      id = R.id.view_slow_hint;
      VideoSlowHintView viewSlowHint = ViewBindings.findChildViewById(rootView, id);
      if (viewSlowHint == null) {
        break missingId;
      }

      id = R.id.view_top_blur1;
      View viewTopBlur1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBlur1 == null) {
        break missingId;
      }

      id = R.id.view_top_blur2;
      View viewTopBlur2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBlur2 == null) {
        break missingId;
      }

      // This is the last of the 64 lookups. Reaching the return below means every local view is
      // non-null.
      id = R.id.view_volume;
      PlayerSoundbarView viewVolume = ViewBindings.findChildViewById(rootView, id);
      if (viewVolume == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all lookups succeed. A root of another type
      // that contains every id throws ClassCastException here. A root of another type that lacks
      // an id throws NullPointerException first, through the break.
      return new TxVideoControllerV2Binding((RelativeLayout) rootView, autoPlay, back, bottom,
          bottomSeek, btClarity, btFullPlayNext, btFullPlayPrevious, btNormalPlayNext,
          btNormalPlayPrevious, btSubTitle, btSubtitleStyle, btTinyClose, btTinyFullScreen,
          btVideoSpeed, centerStart, changeBrightness, changeBrightnessProgress,
          changePositionCurrent, changeVolume, changeVolumeProgress, completed, duration, error,
          fullScreen, image, ivFullPlayNext, ivFullPlayPrevious, ivLiveNormalFullScreen,
          ivLockScreen, ivMore, ivScreenshot, ivVideoFrame, ivVideoFrameLoading,
          landscapeChangePositionCurrent, llBottomCenterControlArea, loadText, loading,
          lyCompletePlayNext, lyCompleteReplay, lyCustomStatus, lyFullAction, lyPlayNormalAction,
          lyPlayerControllerChatParent, lyTopAction, position, retry, seek, soundOrVideo, subTitle,
          title, top, tv, tvPlayNext, tvPlayPrevious, tvVolumeTips, viewBottomBlur, viewFullSetting,
          viewOutTouch, viewSettingValue, viewShadow, viewSlowHint, viewTopBlur1, viewTopBlur2,
          viewVolume);
    }
    // id here is the one that failed, because each lookup assigns it before searching.
    // getResourceName gives the full name, for example "com.tortemex.newvideo:id/back" when back is
    // missing. All ids come from R, so the name resolves.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resource name. If only seek is missing, the
    // result is "Missing required view with ID: com.tortemex.newvideo:id/seek". The exception is
    // thrown unchecked, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
