/*
 * Gives typed access to the views of the fragment_mine_v3 layout, so callers can reach them
 * without looking each one up. Either inflate overload builds the layout and passes its root to
 * bind. bind can also be called on a view that is already inflated. bind looks up all 23 child ids
 * in a fixed order and builds the object only when every one is found; the first id that is
 * missing raises an exception. The root must be a CustomScrollView, and getRoot returns it.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CustomScrollView;
import com.tortemex.newvideo.widget.FengTextView;
import com.tortemex.newvideo.widget.MessageNotifyRedView;
import com.tortemex.newvideo.widget.SmallTitleListView;

public final class FragmentMineV3Binding implements ViewBinding {
  /**
   * Private and typed as CustomScrollView. getRoot narrows the ViewBinding return type to it, so
   * callers need no cast.
   */
  @NonNull
  private final CustomScrollView rootView;

  /**
   * Looked up under R.id.iv_Avatar, whose capital A differs from the field name, so search the
   * layout by that id.
   */
  @NonNull
  public final FengUserAvatar ivAvatar;

  /**
   * Declared as plain View, so the lookup in bind accepts any widget under this id, and callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View linePlayList;

  @NonNull
  public final RelativeLayout lyAbout;

  @NonNull
  public final RelativeLayout lyAgreement;

  @NonNull
  public final LinearLayout lyDownload;

  @NonNull
  public final LinearLayout lyHistory;

  @NonNull
  public final RelativeLayout lyLogin;

  @NonNull
  public final LinearLayout lyMessage;

  @NonNull
  public final LinearLayout lyMyCollection;

  @NonNull
  public final LinearLayout lyMyFollow;

  @NonNull
  public final RelativeLayout lyRouteTest;

  /**
   * Looked up under R.id.ly_scan; the underscore spelling of the id differs from the field name.
   */
  @NonNull
  public final LinearLayout lyScan;

  @NonNull
  public final RelativeLayout lySetting;

  @NonNull
  public final LinearLayout lyShare;

  @NonNull
  public final LinearLayout lyTeam;

  /**
   * Looked up under R.id.ly_third_ads and typed as a FrameLayout, unlike the other ly fields,
   * which are Linear or Relative layouts.
   */
  @NonNull
  public final FrameLayout lyThirdAds;

  @NonNull
  public final LinearLayout lyUnLogin;

  @NonNull
  public final LinearLayout lyUserCenter;

  @NonNull
  public final RelativeLayout lyVersion;

  /**
   * Looked up under R.id.message_red_point.
   */
  @NonNull
  public final MessageNotifyRedView messageRedPoint;

  @NonNull
  public final SmallTitleListView playListView;

  @NonNull
  public final FengTextView tvNickName;

  /**
   * Looked up under R.id.tv_Version; the capital V and the underscore differ from the field name.
   */
  @NonNull
  public final TextView tvVersion;

  private FragmentMineV3Binding(@NonNull CustomScrollView rootView, @NonNull FengUserAvatar ivAvatar,
      @NonNull View linePlayList, @NonNull RelativeLayout lyAbout,
      @NonNull RelativeLayout lyAgreement, @NonNull LinearLayout lyDownload,
      @NonNull LinearLayout lyHistory, @NonNull RelativeLayout lyLogin,
      @NonNull LinearLayout lyMessage, @NonNull LinearLayout lyMyCollection,
      @NonNull LinearLayout lyMyFollow, @NonNull RelativeLayout lyRouteTest,
      @NonNull LinearLayout lyScan, @NonNull RelativeLayout lySetting,
      @NonNull LinearLayout lyShare, @NonNull LinearLayout lyTeam, @NonNull FrameLayout lyThirdAds,
      @NonNull LinearLayout lyUnLogin, @NonNull LinearLayout lyUserCenter,
      @NonNull RelativeLayout lyVersion, @NonNull MessageNotifyRedView messageRedPoint,
      @NonNull SmallTitleListView playListView, @NonNull FengTextView tvNickName,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.linePlayList = linePlayList;
    this.lyAbout = lyAbout;
    this.lyAgreement = lyAgreement;
    this.lyDownload = lyDownload;
    this.lyHistory = lyHistory;
    this.lyLogin = lyLogin;
    this.lyMessage = lyMessage;
    this.lyMyCollection = lyMyCollection;
    this.lyMyFollow = lyMyFollow;
    this.lyRouteTest = lyRouteTest;
    this.lyScan = lyScan;
    this.lySetting = lySetting;
    this.lyShare = lyShare;
    this.lyTeam = lyTeam;
    this.lyThirdAds = lyThirdAds;
    this.lyUnLogin = lyUnLogin;
    this.lyUserCenter = lyUserCenter;
    this.lyVersion = lyVersion;
    this.messageRedPoint = messageRedPoint;
    this.playListView = playListView;
    this.tvNickName = tvNickName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public CustomScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached. Layout params on the root element are
    // not resolved against a parent here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that container. The
    // false flag defers attaching, so the code can do it itself below.
    View root = inflater.inflate(R.layout.fragment_mine_v3, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs on the inflated root in both branches, so an attached and a detached root are
    // checked the same way.
    return bind(root);
  }

  @NonNull
  public static FragmentMineV3Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // The lookups run in this order, so when several views are missing, the first in the sequence
    // is reported. For example, if both lyAbout and tvVersion are absent, the error names lyAbout.
    missingId: {
      id = R.id.iv_Avatar;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of another class under this id throws ClassCastException here rather than returning
      // null.
      FengUserAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.linePlayList;
      View linePlayList = ViewBindings.findChildViewById(rootView, id);
      if (linePlayList == null) {
        break missingId;
      }

      id = R.id.lyAbout;
      RelativeLayout lyAbout = ViewBindings.findChildViewById(rootView, id);
      if (lyAbout == null) {
        break missingId;
      }

      id = R.id.lyAgreement;
      RelativeLayout lyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (lyAgreement == null) {
        break missingId;
      }

      id = R.id.lyDownload;
      LinearLayout lyDownload = ViewBindings.findChildViewById(rootView, id);
      if (lyDownload == null) {
        break missingId;
      }

      id = R.id.lyHistory;
      LinearLayout lyHistory = ViewBindings.findChildViewById(rootView, id);
      if (lyHistory == null) {
        break missingId;
      }

      id = R.id.lyLogin;
      RelativeLayout lyLogin = ViewBindings.findChildViewById(rootView, id);
      if (lyLogin == null) {
        break missingId;
      }

      id = R.id.lyMessage;
      LinearLayout lyMessage = ViewBindings.findChildViewById(rootView, id);
      if (lyMessage == null) {
        break missingId;
      }

      id = R.id.lyMyCollection;
      LinearLayout lyMyCollection = ViewBindings.findChildViewById(rootView, id);
      if (lyMyCollection == null) {
        break missingId;
      }

      id = R.id.lyMyFollow;
      LinearLayout lyMyFollow = ViewBindings.findChildViewById(rootView, id);
      if (lyMyFollow == null) {
        break missingId;
      }

      id = R.id.lyRouteTest;
      RelativeLayout lyRouteTest = ViewBindings.findChildViewById(rootView, id);
      if (lyRouteTest == null) {
        break missingId;
      }

      id = R.id.ly_scan;
      LinearLayout lyScan = ViewBindings.findChildViewById(rootView, id);
      if (lyScan == null) {
        break missingId;
      }

      id = R.id.lySetting;
      RelativeLayout lySetting = ViewBindings.findChildViewById(rootView, id);
      if (lySetting == null) {
        break missingId;
      }

      id = R.id.lyShare;
      LinearLayout lyShare = ViewBindings.findChildViewById(rootView, id);
      if (lyShare == null) {
        break missingId;
      }

      id = R.id.lyTeam;
      LinearLayout lyTeam = ViewBindings.findChildViewById(rootView, id);
      if (lyTeam == null) {
        break missingId;
      }

      id = R.id.ly_third_ads;
      FrameLayout lyThirdAds = ViewBindings.findChildViewById(rootView, id);
      if (lyThirdAds == null) {
        break missingId;
      }

      id = R.id.lyUnLogin;
      LinearLayout lyUnLogin = ViewBindings.findChildViewById(rootView, id);
      if (lyUnLogin == null) {
        break missingId;
      }

      id = R.id.lyUserCenter;
      LinearLayout lyUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (lyUserCenter == null) {
        break missingId;
      }

      id = R.id.lyVersion;
      RelativeLayout lyVersion = ViewBindings.findChildViewById(rootView, id);
      if (lyVersion == null) {
        break missingId;
      }

      id = R.id.message_red_point;
      MessageNotifyRedView messageRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (messageRedPoint == null) {
        break missingId;
      }

      id = R.id.playListView;
      SmallTitleListView playListView = ViewBindings.findChildViewById(rootView, id);
      if (playListView == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      FengTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_Version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed. The cast throws ClassCastException if bind was
      // given a root that is not a CustomScrollView.
      return new FragmentMineV3Binding((CustomScrollView) rootView, ivAvatar, linePlayList,
          lyAbout, lyAgreement, lyDownload, lyHistory, lyLogin, lyMessage, lyMyCollection, lyMyFollow,
          lyRouteTest, lyScan, lySetting, lyShare, lyTeam, lyThirdAds, lyUnLogin, lyUserCenter,
          lyVersion, messageRedPoint, playListView, tvNickName, tvVersion);
    }
    // Turns the int id left by the break into its resource name, of the form package:id/entry, so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException; for a missing lyAbout, the message ends with the resolved
    // name of R.id.lyAbout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
