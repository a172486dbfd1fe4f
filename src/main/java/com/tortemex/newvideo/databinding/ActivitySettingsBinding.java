/*
 * Gives typed access to the views of the settings layout: a nested title-bar binding, eight check
 * boxes, eight RelativeLayouts and nine text views. inflate builds the layout and passes its root
 * to bind, which looks up every child by id in a fixed order. The title bar is found as a plain
 * View and bound through CommonTitleBarV2Binding before the rest are checked. bind returns a
 * binding holding all of them or throws naming the first id it could not find, and it casts the
 * root to LinearLayout.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built by CommonTitleBarV2Binding.bind from the view with id appBar, rather
   * than the view itself.
   */
  @NonNull
  public final CommonTitleBarV2Binding appBar;

  @NonNull
  public final CheckBox checkBox2gDownload;

  @NonNull
  public final CheckBox checkBoxAutoDarkMode;

  @NonNull
  public final CheckBox checkBoxAutoPlay;

  @NonNull
  public final CheckBox checkBoxDarkMode;

  @NonNull
  public final CheckBox checkBoxDefaultAudio;

  @NonNull
  public final CheckBox checkBoxReceiveMsg;

  @NonNull
  public final CheckBox checkBoxVideoFloatPlayInside;

  @NonNull
  public final CheckBox checkBoxVideoFloatPlayOutside;

  @NonNull
  public final RelativeLayout lyAppLanguage;

  @NonNull
  public final RelativeLayout lyAutoDark;

  @NonNull
  public final RelativeLayout lyCacheClarity;

  @NonNull
  public final RelativeLayout lyDefaultAudio;

  @NonNull
  public final RelativeLayout lyDeleteCache;

  @NonNull
  public final RelativeLayout lySubtitlesLanguage;

  @NonNull
  public final RelativeLayout lySubtitlesStyle;

  @NonNull
  public final RelativeLayout lyTextSize;

  @NonNull
  public final TextView tvAppLanguageTitle;

  @NonNull
  public final TextView tvCacheClarity;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvGoogleAdPrivacy;

  @NonNull
  public final TextView tvSubtitlesLanguage;

  @NonNull
  public final TextView tvSubtitlesStyle;

  @NonNull
  public final TextView tvTextSize;

  @NonNull
  public final TextView tvTitleVideoFloatPlayInside;

  @NonNull
  public final TextView tvTitleVideoFloatPlayOutside;

  /**
   * Private and called only from bind, after all twenty-six lookups succeed; parameters follow the
   * field order.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarV2Binding appBar, @NonNull CheckBox checkBox2gDownload,
      @NonNull CheckBox checkBoxAutoDarkMode, @NonNull CheckBox checkBoxAutoPlay,
      @NonNull CheckBox checkBoxDarkMode, @NonNull CheckBox checkBoxDefaultAudio,
      @NonNull CheckBox checkBoxReceiveMsg, @NonNull CheckBox checkBoxVideoFloatPlayInside,
      @NonNull CheckBox checkBoxVideoFloatPlayOutside, @NonNull RelativeLayout lyAppLanguage,
      @NonNull RelativeLayout lyAutoDark, @NonNull RelativeLayout lyCacheClarity,
      @NonNull RelativeLayout lyDefaultAudio, @NonNull RelativeLayout lyDeleteCache,
      @NonNull RelativeLayout lySubtitlesLanguage, @NonNull RelativeLayout lySubtitlesStyle,
      @NonNull RelativeLayout lyTextSize, @NonNull TextView tvAppLanguageTitle,
      @NonNull TextView tvCacheClarity, @NonNull TextView tvCacheSize,
      @NonNull TextView tvGoogleAdPrivacy, @NonNull TextView tvSubtitlesLanguage,
      @NonNull TextView tvSubtitlesStyle, @NonNull TextView tvTextSize,
      @NonNull TextView tvTitleVideoFloatPlayInside, @NonNull TextView tvTitleVideoFloatPlayOutside) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.checkBox2gDownload = checkBox2gDownload;
    this.checkBoxAutoDarkMode = checkBoxAutoDarkMode;
    this.checkBoxAutoPlay = checkBoxAutoPlay;
    this.checkBoxDarkMode = checkBoxDarkMode;
    this.checkBoxDefaultAudio = checkBoxDefaultAudio;
    this.checkBoxReceiveMsg = checkBoxReceiveMsg;
    this.checkBoxVideoFloatPlayInside = checkBoxVideoFloatPlayInside;
    this.checkBoxVideoFloatPlayOutside = checkBoxVideoFloatPlayOutside;
    this.lyAppLanguage = lyAppLanguage;
    this.lyAutoDark = lyAutoDark;
    this.lyCacheClarity = lyCacheClarity;
    this.lyDefaultAudio = lyDefaultAudio;
    this.lyDeleteCache = lyDeleteCache;
    this.lySubtitlesLanguage = lySubtitlesLanguage;
    this.lySubtitlesStyle = lySubtitlesStyle;
    this.lyTextSize = lyTextSize;
    this.tvAppLanguageTitle = tvAppLanguageTitle;
    this.tvCacheClarity = tvCacheClarity;
    this.tvCacheSize = tvCacheSize;
    this.tvGoogleAdPrivacy = tvGoogleAdPrivacy;
    this.tvSubtitlesLanguage = tvSubtitlesLanguage;
    this.tvSubtitlesStyle = tvSubtitlesStyle;
    this.tvTextSize = tvTextSize;
    this.tvTitleVideoFloatPlayInside = tvTitleVideoFloatPlayInside;
    this.tvTitleVideoFloatPlayOutside = tvTitleVideoFloatPlayOutside;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When asked for, attaching happens through addView, so that
    // root stays the inflated LinearLayout and not the parent. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Every lookup sets id first, so breaking out of this block leaves id naming the view that was
    // not found. The code after the block turns that id into the exception.
    missingId: {
      id = R.id.appBar;
      // The title bar is looked up as a plain View because the field keeps its binding, not the
      // view.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Any failure inside CommonTitleBarV2Binding.bind surfaces here, before any of the lookups
      // below run.
      CommonTitleBarV2Binding binding_appBar = CommonTitleBarV2Binding.bind(appBar);

      // The eight check boxes are checked in this order. For example, if checkBox_auto_play and
      // checkBox_receive_msg were both missing, the error would name checkBox_auto_play and the
      // search would stop there.
      id = R.id.checkBox_2g_download;
      CheckBox checkBox2gDownload = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2gDownload == null) {
        break missingId;
      }

      id = R.id.checkBox_auto_dark_mode;
      CheckBox checkBoxAutoDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAutoDarkMode == null) {
        break missingId;
      }

      id = R.id.checkBox_auto_play;
      CheckBox checkBoxAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAutoPlay == null) {
        break missingId;
      }

      id = R.id.checkBox_dark_mode;
      CheckBox checkBoxDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDarkMode == null) {
        break missingId;
      }

      id = R.id.checkBox_default_audio;
      CheckBox checkBoxDefaultAudio = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDefaultAudio == null) {
        break missingId;
      }

      id = R.id.checkBox_receive_msg;
      CheckBox checkBoxReceiveMsg = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxReceiveMsg == null) {
        break missingId;
      }

      id = R.id.checkBox_video_float_play_inside;
      CheckBox checkBoxVideoFloatPlayInside = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxVideoFloatPlayInside == null) {
        break missingId;
      }

      id = R.id.checkBox_video_float_play_outside;
      CheckBox checkBoxVideoFloatPlayOutside = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxVideoFloatPlayOutside == null) {
        break missingId;
      }

      // Next come the eight RelativeLayouts, searched only once every check box has been found.
      id = R.id.lyAppLanguage;
      RelativeLayout lyAppLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lyAppLanguage == null) {
        break missingId;
      }

      id = R.id.lyAutoDark;
      RelativeLayout lyAutoDark = ViewBindings.findChildViewById(rootView, id);
      if (lyAutoDark == null) {
        break missingId;
      }

      id = R.id.lyCacheClarity;
      RelativeLayout lyCacheClarity = ViewBindings.findChildViewById(rootView, id);
      if (lyCacheClarity == null) {
        break missingId;
      }

      id = R.id.lyDefaultAudio;
      RelativeLayout lyDefaultAudio = ViewBindings.findChildViewById(rootView, id);
      if (lyDefaultAudio == null) {
        break missingId;
      }

      id = R.id.lyDeleteCache;
      RelativeLayout lyDeleteCache = ViewBindings.findChildViewById(rootView, id);
      if (lyDeleteCache == null) {
        break missingId;
      }

      id = R.id.lySubtitlesLanguage;
      RelativeLayout lySubtitlesLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lySubtitlesLanguage == null) {
        break missingId;
      }

      id = R.id.lySubtitlesStyle;
      RelativeLayout lySubtitlesStyle = ViewBindings.findChildViewById(rootView, id);
      if (lySubtitlesStyle == null) {
        break missingId;
      }

      id = R.id.lyTextSize;
      RelativeLayout lyTextSize = ViewBindings.findChildViewById(rootView, id);
      if (lyTextSize == null) {
        break missingId;
      }

      // The nine text views are searched last; a missing one is reported only when everything
      // above it exists.
      id = R.id.tv_app_language_title;
      TextView tvAppLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLanguageTitle == null) {
        break missingId;
      }

      id = R.id.tvCacheClarity;
      TextView tvCacheClarity = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheClarity == null) {
        break missingId;
      }

      id = R.id.tvCacheSize;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_google_ad_privacy;
      TextView tvGoogleAdPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleAdPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSubtitlesLanguage;
      TextView tvSubtitlesLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitlesLanguage == null) {
        break missingId;
      }

      id = R.id.tvSubtitlesStyle;
      TextView tvSubtitlesStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitlesStyle == null) {
        break missingId;
      }

      id = R.id.tvTextSize;
      TextView tvTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSize == null) {
        break missingId;
      }

      // Each id must match the layout exactly, mixed camel case and underscores included, or the
      // lookup returns null and the error path runs.
      id = R.id.tv_title_video_float_play_inside;
      TextView tvTitleVideoFloatPlayInside = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVideoFloatPlayInside == null) {
        break missingId;
      }

      id = R.id.tv_title_video_float_play_outside;
      TextView tvTitleVideoFloatPlayOutside = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVideoFloatPlayOutside == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException at the cast. Arguments must stay in constructor order, because many
      // share a type and a swap would compile but bind the wrong view.
      return new ActivitySettingsBinding((LinearLayout) rootView, binding_appBar, checkBox2gDownload,
          checkBoxAutoDarkMode, checkBoxAutoPlay, checkBoxDarkMode, checkBoxDefaultAudio,
          checkBoxReceiveMsg, checkBoxVideoFloatPlayInside, checkBoxVideoFloatPlayOutside,
          lyAppLanguage, lyAutoDark, lyCacheClarity, lyDefaultAudio, lyDeleteCache,
          lySubtitlesLanguage, lySubtitlesStyle, lyTextSize, tvAppLanguageTitle,
          tvCacheClarity, tvCacheSize, tvGoogleAdPrivacy, tvSubtitlesLanguage, tvSubtitlesStyle,
          tvTextSize, tvTitleVideoFloatPlayInside, tvTitleVideoFloatPlayOutside);
    }
    // Resolves the integer id to its resource name so the message identifies which of the
    // twenty-six views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
