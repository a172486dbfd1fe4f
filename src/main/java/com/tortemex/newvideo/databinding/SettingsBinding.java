/*
 * Binds the settings screen layout, whose root is a LinearLayout, to typed view references so
 * callers avoid repeated lookups. Either inflate overload inflates the layout and passes the root
 * to bind; bind can also take a view that was inflated elsewhere. bind resolves 24 child ids in a
 * fixed order and stops at the first one it cannot find, throwing an exception that names that id.
 * When every id resolves, it passes the views to the private constructor. The resulting object
 * holds those references and returns the root through getRoot.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.SettingsItemSwitch;
import com.tortemex.newvideo.widget.SettingsItemText;

/**
 * Instances exist only through bind, so every field of a constructed binding refers to a view
 * found under the same root.
 */
public final class SettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the exact view given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor. They are non-null in practice
   * because bind throws before constructing when any lookup returns null.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final SettingsItemText settingsArticleFontSize;

  @NonNull
  public final SettingsItemSwitch settingsAutoPlayAudio;

  @NonNull
  public final SettingsItemSwitch settingsAutoPlayCellular;

  @NonNull
  public final SettingsItemText settingsAutoStop;

  @NonNull
  public final SettingsItemSwitch settingsCacheCellular;

  @NonNull
  public final SettingsItemText settingsCacheClarity;

  @NonNull
  public final SettingsItemText settingsClearLocalCache;

  @NonNull
  public final SettingsItemText settingsDanmaDisplayRows;

  @NonNull
  public final SettingsItemText settingsDanmaOpacity;

  @NonNull
  public final SettingsItemText settingsDanmaRollingSpeed;

  @NonNull
  public final SettingsItemText settingsDanmaSize;

  @NonNull
  public final SettingsItemSwitch settingsDanmaSwitch;

  @NonNull
  public final TextView settingsLoginButton;

  @NonNull
  public final LinearLayout settingsLoginLayout;

  @NonNull
  public final Space settingsLoginSpace;

  @NonNull
  public final SettingsItemSwitch settingsNotify;

  @NonNull
  public final SettingsItemText settingsSkinStyle;

  @NonNull
  public final SettingsItemText settingsSubtitleLanguage;

  @NonNull
  public final SettingsItemText settingsSubtitleStyle;

  @NonNull
  public final SettingsItemText settingsVideoClarity;

  @NonNull
  public final SettingsItemText settingsVideoSpeed;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topbar;

  /**
   * Private, so bind is the only way in. It only stores references, with no lookups or checks of
   * its own, and relies on bind having resolved every argument.
   */
  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull SettingsItemText settingsArticleFontSize,
      @NonNull SettingsItemSwitch settingsAutoPlayAudio,
      @NonNull SettingsItemSwitch settingsAutoPlayCellular,
      @NonNull SettingsItemText settingsAutoStop,
      @NonNull SettingsItemSwitch settingsCacheCellular,
      @NonNull SettingsItemText settingsCacheClarity,
      @NonNull SettingsItemText settingsClearLocalCache,
      @NonNull SettingsItemText settingsDanmaDisplayRows,
      @NonNull SettingsItemText settingsDanmaOpacity,
      @NonNull SettingsItemText settingsDanmaRollingSpeed,
      @NonNull SettingsItemText settingsDanmaSize,
      @NonNull SettingsItemSwitch settingsDanmaSwitch, @NonNull TextView settingsLoginButton,
      @NonNull LinearLayout settingsLoginLayout, @NonNull Space settingsLoginSpace,
      @NonNull SettingsItemSwitch settingsNotify,
      @NonNull SettingsItemText settingsSkinStyle,
      @NonNull SettingsItemText settingsSubtitleLanguage,
      @NonNull SettingsItemText settingsSubtitleStyle,
      @NonNull SettingsItemText settingsVideoClarity,
      @NonNull SettingsItemText settingsVideoSpeed, @NonNull TextView title,
      @NonNull RelativeLayout topbar) {
    this.rootView = rootView;
    this.back = back;
    this.settingsArticleFontSize = settingsArticleFontSize;
    this.settingsAutoPlayAudio = settingsAutoPlayAudio;
    this.settingsAutoPlayCellular = settingsAutoPlayCellular;
    this.settingsAutoStop = settingsAutoStop;
    this.settingsCacheCellular = settingsCacheCellular;
    this.settingsCacheClarity = settingsCacheClarity;
    this.settingsClearLocalCache = settingsClearLocalCache;
    this.settingsDanmaDisplayRows = settingsDanmaDisplayRows;
    this.settingsDanmaOpacity = settingsDanmaOpacity;
    this.settingsDanmaRollingSpeed = settingsDanmaRollingSpeed;
    this.settingsDanmaSize = settingsDanmaSize;
    this.settingsDanmaSwitch = settingsDanmaSwitch;
    this.settingsLoginButton = settingsLoginButton;
    this.settingsLoginLayout = settingsLoginLayout;
    this.settingsLoginSpace = settingsLoginSpace;
    this.settingsNotify = settingsNotify;
    this.settingsSkinStyle = settingsSkinStyle;
    this.settingsSubtitleLanguage = settingsSubtitleLanguage;
    this.settingsSubtitleStyle = settingsSubtitleStyle;
    this.settingsVideoClarity = settingsVideoClarity;
    this.settingsVideoSpeed = settingsVideoSpeed;
    this.title = title;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that inflate created or that the caller passed to bind, not a
    // copy.
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout width and height attributes are not turned into params. Use the three-argument form
    // when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build LayoutParams suited to
    // that parent without adding the view. The add happens just below, and only when asked.
    View root = inflater.inflate(R.layout.settings, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required id is missing, the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup. After a break, id therefore holds the first id
    // that failed, and later ids are never checked. A successful pass returns from inside the
    // block, so the code after it runs only on failure.
    missingId: {
      // Unlike the other ids, back is read from com.elnonor.video.R. The lookup and the name
      // reported on failure use that same constant.
      id = com.elnonor.video.R.id.back;
      ImageView back = rootView.findViewById(com.elnonor.video.R.id.back);
      if (back == null) {
        break missingId;
      }

      // The remaining ids come from this package's R class and are looked up in the same order as
      // the constructor's parameters. For example, if settings_danma_opacity is absent, the break
      // happens there, and views listed after it are never searched for.
      id = R.id.settings_article_font_size;
      SettingsItemText settingsArticleFontSize = rootView.findViewById(R.id.settings_article_font_size);
      if (settingsArticleFontSize == null) {
        break missingId;
      }

      id = R.id.settings_auto_play_audio;
      SettingsItemSwitch settingsAutoPlayAudio = rootView.findViewById(R.id.settings_auto_play_audio);
      if (settingsAutoPlayAudio == null) {
        break missingId;
      }

      id = R.id.settings_auto_play_cellular;
      SettingsItemSwitch settingsAutoPlayCellular = rootView.findViewById(R.id.settings_auto_play_cellular);
      if (settingsAutoPlayCellular == null) {
        break missingId;
      }

      id = R.id.settings_auto_stop;
      SettingsItemText settingsAutoStop = rootView.findViewById(R.id.settings_auto_stop);
      if (settingsAutoStop == null) {
        break missingId;
      }

      id = R.id.settings_cache_cellular;
      SettingsItemSwitch settingsCacheCellular = rootView.findViewById(R.id.settings_cache_cellular);
      if (settingsCacheCellular == null) {
        break missingId;
      }

      id = R.id.settings_cache_clarity;
      SettingsItemText settingsCacheClarity = rootView.findViewById(R.id.settings_cache_clarity);
      if (settingsCacheClarity == null) {
        break missingId;
      }

      id = R.id.settings_clear_local_cache;
      SettingsItemText settingsClearLocalCache = rootView.findViewById(R.id.settings_clear_local_cache);
      if (settingsClearLocalCache == null) {
        break missingId;
      }

      id = R.id.settings_danma_display_rows;
      SettingsItemText settingsDanmaDisplayRows = rootView.findViewById(R.id.settings_danma_display_rows);
      if (settingsDanmaDisplayRows == null) {
        break missingId;
      }

      id = R.id.settings_danma_opacity;
      SettingsItemText settingsDanmaOpacity = rootView.findViewById(R.id.settings_danma_opacity);
      if (settingsDanmaOpacity == null) {
        break missingId;
      }

      id = R.id.settings_danma_rolling_speed;
      SettingsItemText settingsDanmaRollingSpeed = rootView.findViewById(R.id.settings_danma_rolling_speed);
      if (settingsDanmaRollingSpeed == null) {
        break missingId;
      }

      id = R.id.settings_danma_size;
      SettingsItemText settingsDanmaSize = rootView.findViewById(R.id.settings_danma_size);
      if (settingsDanmaSize == null) {
        break missingId;
      }

      id = R.id.settings_danma_switch;
      SettingsItemSwitch settingsDanmaSwitch = rootView.findViewById(R.id.settings_danma_switch);
      if (settingsDanmaSwitch == null) {
        break missingId;
      }

      id = R.id.settings_login_button;
      TextView settingsLoginButton = rootView.findViewById(R.id.settings_login_button);
      if (settingsLoginButton == null) {
        break missingId;
      }

      id = R.id.settings_login_layout;
      LinearLayout settingsLoginLayout = rootView.findViewById(R.id.settings_login_layout);
      if (settingsLoginLayout == null) {
        break missingId;
      }

      id = R.id.settings_login_space;
      Space settingsLoginSpace = rootView.findViewById(R.id.settings_login_space);
      if (settingsLoginSpace == null) {
        break missingId;
      }

      id = R.id.settings_notify;
      SettingsItemSwitch settingsNotify = rootView.findViewById(R.id.settings_notify);
      if (settingsNotify == null) {
        break missingId;
      }

      id = R.id.settings_skin_style;
      SettingsItemText settingsSkinStyle = rootView.findViewById(R.id.settings_skin_style);
      if (settingsSkinStyle == null) {
        break missingId;
      }

      id = R.id.settings_subtitle_language;
      SettingsItemText settingsSubtitleLanguage = rootView.findViewById(R.id.settings_subtitle_language);
      if (settingsSubtitleLanguage == null) {
        break missingId;
      }

      id = R.id.settings_subtitle_style;
      SettingsItemText settingsSubtitleStyle = rootView.findViewById(R.id.settings_subtitle_style);
      if (settingsSubtitleStyle == null) {
        break missingId;
      }

      id = R.id.settings_video_clarity;
      SettingsItemText settingsVideoClarity = rootView.findViewById(R.id.settings_video_clarity);
      if (settingsVideoClarity == null) {
        break missingId;
      }

      id = R.id.settings_video_speed;
      SettingsItemText settingsVideoSpeed = rootView.findViewById(R.id.settings_video_speed);
      if (settingsVideoSpeed == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants and returns the first view with this
      // id. The title of this screen is whichever matching view that search reaches first.
      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.topbar;
      RelativeLayout topbar = rootView.findViewById(R.id.topbar);
      if (topbar == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout. A root of another type makes it
      // throw ClassCastException, not the missing-view exception.
      return new SettingsBinding((LinearLayout) rootView, back, settingsArticleFontSize,
          settingsAutoPlayAudio, settingsAutoPlayCellular, settingsAutoStop,
          settingsCacheCellular, settingsCacheClarity, settingsClearLocalCache,
          settingsDanmaDisplayRows, settingsDanmaOpacity, settingsDanmaRollingSpeed,
          settingsDanmaSize, settingsDanmaSwitch, settingsLoginButton, settingsLoginLayout,
          settingsLoginSpace, settingsNotify, settingsSkinStyle, settingsSubtitleLanguage,
          settingsSubtitleStyle, settingsVideoClarity, settingsVideoSpeed, title, topbar);
    }
    // getResourceName gives the full name in package:type/entry form, such as an id entry ending
    // in settings_notify. If the id is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
