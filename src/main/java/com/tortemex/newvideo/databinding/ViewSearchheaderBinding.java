/*
 * Inflates view_searchheader, a RelativeLayout header with images, text views, nested layouts and
 * plain views, and exposes sixteen child views as public final fields. inflate produces the root
 * and passes it to bind. bind looks up all sixteen ids in the same order as the constructor
 * parameters and returns a binding only if every one is found; otherwise it throws a
 * NullPointerException naming the first absent id. Several children come in pairs whose second
 * member has a Fake suffix, and each member of a pair is looked up and required on its own.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

/**
 * A view binding for {@link android.view.View} objects that allows direct reference to
 * their containing {@link ViewSearchheaderBinding#rootView} and the fields marked with an ID
 * in the hierarchy.
 */
public final class ViewSearchheaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftLogo;

  @NonNull
  public final RelativeLayout rlTopSearch;

  /**
   * rlTopSearchFake is bound by its own id, separately from rlTopSearch, and is required just as
   * strictly; the same holds for the other Fake-suffixed fields.
   */
  @NonNull
  public final RelativeLayout rlTopSearchFake;

  @NonNull
  public final RelativeLayout rlWorldTop;

  /**
   * viewShadow, viewShadowTop and worldNavBg are typed as plain View, so the layout may use any
   * view class for them without a ClassCastException.
   */
  @NonNull
  public final View viewShadow;

  @NonNull
  public final View viewShadowTop;

  @NonNull
  public final ImageView worldDownload;

  @NonNull
  public final ImageView worldDownloadFake;

  @NonNull
  public final ImageView worldHistory;

  @NonNull
  public final View worldNavBg;

  @NonNull
  public final ImageView worldSearch;

  @NonNull
  public final ImageView worldSearchFake;

  @NonNull
  public final TextView worldSearchText;

  @NonNull
  public final TextView worldSearchTextFake;

  @NonNull
  public final ImageView worldYuyin;

  /**
   * xxxLayout must be a LinearLayout in the layout, or the cast at its lookup throws.
   */
  @NonNull
  public final LinearLayout xxxLayout;

  /**
   * Parameters follow the same order as the lookups in bind, and the constructor is private, so
   * bind is the only way to build the binding.
   */
  private ViewSearchheaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftLogo,
      @NonNull RelativeLayout rlTopSearch, @NonNull RelativeLayout rlTopSearchFake,
      @NonNull RelativeLayout rlWorldTop, @NonNull View viewShadow, @NonNull View viewShadowTop,
      @NonNull ImageView worldDownload, @NonNull ImageView worldDownloadFake,
      @NonNull ImageView worldHistory, @NonNull View worldNavBg, @NonNull ImageView worldSearch,
      @NonNull ImageView worldSearchFake, @NonNull TextView worldSearchText,
      @NonNull TextView worldSearchTextFake, @NonNull ImageView worldYuyin,
      @NonNull LinearLayout xxxLayout) {
    this.rootView = rootView;
    this.leftLogo = leftLogo;
    this.rlTopSearch = rlTopSearch;
    this.rlTopSearchFake = rlTopSearchFake;
    this.rlWorldTop = rlWorldTop;
    this.viewShadow = viewShadow;
    this.viewShadowTop = viewShadowTop;
    this.worldDownload = worldDownload;
    this.worldDownloadFake = worldDownloadFake;
    this.worldHistory = worldHistory;
    this.worldNavBg = worldNavBg;
    this.worldSearch = worldSearch;
    this.worldSearchFake = worldSearchFake;
    this.worldSearchText = worldSearchText;
    this.worldSearchTextFake = worldSearchTextFake;
    this.worldYuyin = worldYuyin;
    this.xxxLayout = xxxLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's LayoutParams; addView needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_searchheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchheaderBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups share this labelled block. The first null breaks out with id set to that
    // lookup's id, so if world_history and world_yuyin are both absent, only world_history is
    // reported.
    missingId: {
      id = R.id.left_logo;
      ImageView leftLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftLogo == null) {
        break missingId;
      }

      id = R.id.rl_top_search;
      // rl_top_search, rl_top_search_fake and rl_world_top are all cast to RelativeLayout, so
      // changing any of them to another layout type in the XML makes bind throw
      // ClassCastException.
      RelativeLayout rlTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlTopSearch == null) {
        break missingId;
      }

      id = R.id.rl_top_search_fake;
      RelativeLayout rlTopSearchFake = ViewBindings.findChildViewById(rootView, id);
      if (rlTopSearchFake == null) {
        break missingId;
      }

      id = R.id.rl_world_top;
      RelativeLayout rlWorldTop = ViewBindings.findChildViewById(rootView, id);
      if (rlWorldTop == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      // For plain View fields only presence is checked, since every view type can be assigned to
      // View.
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      id = R.id.view_shadow_top;
      View viewShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (viewShadowTop == null) {
        break missingId;
      }

      id = R.id.world_download;
      ImageView worldDownload = ViewBindings.findChildViewById(rootView, id);
      if (worldDownload == null) {
        break missingId;
      }

      id = R.id.world_download_fake;
      ImageView worldDownloadFake = ViewBindings.findChildViewById(rootView, id);
      if (worldDownloadFake == null) {
        break missingId;
      }

      id = R.id.world_history;
      ImageView worldHistory = ViewBindings.findChildViewById(rootView, id);
      if (worldHistory == null) {
        break missingId;
      }

      id = R.id.world_nav_bg;
      View worldNavBg = ViewBindings.findChildViewById(rootView, id);
      if (worldNavBg == null) {
        break missingId;
      }

      id = R.id.world_search;
      ImageView worldSearch = ViewBindings.findChildViewById(rootView, id);
      if (worldSearch == null) {
        break missingId;
      }

      id = R.id.world_search_fake;
      // world_search_fake is checked independently of world_search, so a layout containing only
      // one of the pair still fails bind.
      ImageView worldSearchFake = ViewBindings.findChildViewById(rootView, id);
      if (worldSearchFake == null) {
        break missingId;
      }

      id = R.id.world_search_text;
      TextView worldSearchText = ViewBindings.findChildViewById(rootView, id);
      if (worldSearchText == null) {
        break missingId;
      }

      id = R.id.world_search_text_fake;
      TextView worldSearchTextFake = ViewBindings.findChildViewById(rootView, id);
      if (worldSearchTextFake == null) {
        break missingId;
      }

      id = R.id.world_yuyin;
      ImageView worldYuyin = ViewBindings.findChildViewById(rootView, id);
      if (worldYuyin == null) {
        break missingId;
      }

      id = R.id.xxx_layout;
      LinearLayout xxxLayout = ViewBindings.findChildViewById(rootView, id);
      if (xxxLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all sixteen children have been found.
      return new ViewSearchheaderBinding((RelativeLayout) rootView, leftLogo, rlTopSearch,
          rlTopSearchFake, rlWorldTop, viewShadow, viewShadowTop, worldDownload, worldDownloadFake,
          worldHistory, worldNavBg, worldSearch, worldSearchFake, worldSearchText,
          worldSearchTextFake, worldYuyin, xxxLayout);
    }
    // The message carries the full resource name of the first id that was not found, for example
    // the world_history entry in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
