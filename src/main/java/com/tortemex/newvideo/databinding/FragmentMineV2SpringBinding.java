/*
 * Binds the views of the fragment_mine_v2_spring layout, whose root is a ScrollView, to seventeen
 * final fields so callers use typed references instead of lookups. The inflate overloads inflate
 * that layout and defer to bind. bind finds each required child by ID in a fixed order and stops
 * at the first one that is absent; otherwise it passes them all, with the cast root, to the
 * private constructor. The fields mix platform views with the app's SettingsItemText,
 * SettingsItemSwitch and DarkRoundedImageView types. Each lookup's target type must match the
 * class the layout uses for that ID, or the assignment fails with ClassCastException.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.DarkRoundedImageView;
import com.tortemex.newvideo.widget.SettingsItemSwitch;
import com.tortemex.newvideo.widget.SettingsItemText;

public final class FragmentMineV2SpringBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot; the layout's top element must be a ScrollView or
   * the cast in bind fails.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final SettingsItemText mineAboutUs;

  @NonNull
  public final SettingsItemSwitch mineCellularAutoPlay;

  @NonNull
  public final SettingsItemText mineCheckUpdateVersion;

  @NonNull
  public final SettingsItemSwitch mineDarkMode;

  /**
   * Held as plain View, so only View methods are available on it; it is still required, and bind
   * throws if its ID is absent.
   */
  @NonNull
  public final View mineDivider1;

  @NonNull
  public final SettingsItemText mineMoreSettings;

  @NonNull
  public final RecyclerView minePageRecyclerView;

  @NonNull
  public final SettingsItemText minePrivacy;

  @NonNull
  public final DarkRoundedImageView mineProfileAvatar;

  /**
   * Also typed as plain View, and just as required as the richer widgets around it.
   */
  @NonNull
  public final View mineProfileGap;

  @NonNull
  public final ConstraintLayout mineProfileLayout;

  @NonNull
  public final TextView mineProfileProfile;

  @NonNull
  public final TextView mineProfileUsername;

  @NonNull
  public final SettingsItemText mineSubscriptionCenter;

  @NonNull
  public final SettingsItemSwitch mineSystemDarkMode;

  @NonNull
  public final TextView tvUserCenter;

  /**
   * Only bind calls this private constructor, after every lookup has returned non-null, so it
   * stores the arguments without checking them.
   */
  private FragmentMineV2SpringBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull SettingsItemText mineAboutUs,
      @NonNull SettingsItemSwitch mineCellularAutoPlay,
      @NonNull SettingsItemText mineCheckUpdateVersion, @NonNull SettingsItemSwitch mineDarkMode,
      @NonNull View mineDivider1, @NonNull SettingsItemText mineMoreSettings,
      @NonNull RecyclerView minePageRecyclerView, @NonNull SettingsItemText minePrivacy,
      @NonNull DarkRoundedImageView mineProfileAvatar, @NonNull View mineProfileGap,
      @NonNull ConstraintLayout mineProfileLayout, @NonNull TextView mineProfileProfile,
      @NonNull TextView mineProfileUsername, @NonNull SettingsItemText mineSubscriptionCenter,
      @NonNull SettingsItemSwitch mineSystemDarkMode, @NonNull TextView tvUserCenter) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.mineAboutUs = mineAboutUs;
    this.mineCellularAutoPlay = mineCellularAutoPlay;
    this.mineCheckUpdateVersion = mineCheckUpdateVersion;
    this.mineDarkMode = mineDarkMode;
    this.mineDivider1 = mineDivider1;
    this.mineMoreSettings = mineMoreSettings;
    this.minePageRecyclerView = minePageRecyclerView;
    this.minePrivacy = minePrivacy;
    this.mineProfileAvatar = mineProfileAvatar;
    this.mineProfileGap = mineProfileGap;
    this.mineProfileLayout = mineProfileLayout;
    this.mineProfileProfile = mineProfileProfile;
    this.mineProfileUsername = mineProfileUsername;
    this.mineSubscriptionCenter = mineSubscriptionCenter;
    this.mineSystemDarkMode = mineSystemDarkMode;
    this.tvUserCenter = tvUserCenter;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineV2SpringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineV2SpringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_mine_v2_spring, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineV2SpringBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the failing ID survives the break and can be named in the
    // message.
    int id;
    // The order of lookups decides which ID is reported: if both mine_dark_mode and tv_user_center
    // are missing, the break happens at mine_dark_mode and only that one is named.
    missingId: {
      id = R.id.main_layout;
      ConstraintLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mine_about_us;
      SettingsItemText mineAboutUs = rootView.findViewById(id);
      if (mineAboutUs == null) {
        break missingId;
      }

      id = R.id.mine_cellular_auto_play;
      SettingsItemSwitch mineCellularAutoPlay = rootView.findViewById(id);
      if (mineCellularAutoPlay == null) {
        break missingId;
      }

      id = R.id.mine_check_update_version;
      SettingsItemText mineCheckUpdateVersion = rootView.findViewById(id);
      if (mineCheckUpdateVersion == null) {
        break missingId;
      }

      id = R.id.mine_dark_mode;
      SettingsItemSwitch mineDarkMode = rootView.findViewById(id);
      if (mineDarkMode == null) {
        break missingId;
      }

      id = R.id.mine_divider1;
      View mineDivider1 = rootView.findViewById(id);
      if (mineDivider1 == null) {
        break missingId;
      }

      id = R.id.mine_more_settings;
      SettingsItemText mineMoreSettings = rootView.findViewById(id);
      if (mineMoreSettings == null) {
        break missingId;
      }

      id = R.id.mine_page_recyclerView;
      RecyclerView minePageRecyclerView = rootView.findViewById(id);
      if (minePageRecyclerView == null) {
        break missingId;
      }

      id = R.id.mine_privacy;
      SettingsItemText minePrivacy = rootView.findViewById(id);
      if (minePrivacy == null) {
        break missingId;
      }

      id = R.id.mine_profile_avatar;
      DarkRoundedImageView mineProfileAvatar = rootView.findViewById(id);
      if (mineProfileAvatar == null) {
        break missingId;
      }

      id = R.id.mine_profile_gap;
      View mineProfileGap = rootView.findViewById(id);
      if (mineProfileGap == null) {
        break missingId;
      }

      id = R.id.mine_profile_layout;
      ConstraintLayout mineProfileLayout = rootView.findViewById(id);
      if (mineProfileLayout == null) {
        break missingId;
      }

      id = R.id.mine_profile_profile;
      TextView mineProfileProfile = rootView.findViewById(id);
      if (mineProfileProfile == null) {
        break missingId;
      }

      id = R.id.mine_profile_username;
      TextView mineProfileUsername = rootView.findViewById(id);
      if (mineProfileUsername == null) {
        break missingId;
      }

      id = R.id.mine_subscription_center;
      SettingsItemText mineSubscriptionCenter = rootView.findViewById(id);
      if (mineSubscriptionCenter == null) {
        break missingId;
      }

      id = R.id.mine_system_dark_mode;
      SettingsItemSwitch mineSystemDarkMode = rootView.findViewById(id);
      if (mineSystemDarkMode == null) {
        break missingId;
      }

      id = R.id.tv_user_center;
      TextView tvUserCenter = rootView.findViewById(id);
      if (tvUserCenter == null) {
        break missingId;
      }

      // The root cast is checked at run time, so a non-ScrollView root throws ClassCastException
      // here after all lookups pass.
      return new FragmentMineV2SpringBinding((ScrollView) rootView, mainLayout, mineAboutUs,
          mineCellularAutoPlay, mineCheckUpdateVersion, mineDarkMode, mineDivider1,
          mineMoreSettings, minePageRecyclerView, minePrivacy, mineProfileAvatar, mineProfileGap,
          mineProfileLayout, mineProfileProfile, mineProfileUsername, mineSubscriptionCenter,
          mineSystemDarkMode, tvUserCenter);
    }
    // Converts the failing numeric ID into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of building a binding that would break the non-null
    // contract on its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
