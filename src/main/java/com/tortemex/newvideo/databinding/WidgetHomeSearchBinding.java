/*
 * Binds the views of the widget_home_search layout: a RelativeLayout root holding five image
 * views, a search text view and a nested RelativeLayout. inflate builds the tree and hands it to
 * bind. bind checks each required child in a fixed order and stops at the first one missing,
 * throwing a NullPointerException with that view's resource name. The root is stored twice, as
 * rootView and as rlHomeTop, so both fields refer to the same object.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class WidgetHomeSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeDownload;

  @NonNull
  public final ImageView homeHistory;

  @NonNull
  public final ImageView homeSearch;

  @NonNull
  public final TextView homeSearchText;

  @NonNull
  public final ImageView homeYuyin;

  @NonNull
  public final ImageView leftLogo;

  /**
   * Same object as rootView; bind fills it from the root itself, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlHomeTop;

  @NonNull
  public final RelativeLayout rlTopSearch;

  private WidgetHomeSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView homeDownload, @NonNull ImageView homeHistory,
      @NonNull ImageView homeSearch, @NonNull TextView homeSearchText,
      @NonNull ImageView homeYuyin, @NonNull ImageView leftLogo,
      @NonNull RelativeLayout rlHomeTop, @NonNull RelativeLayout rlTopSearch) {
    this.rootView = rootView;
    this.homeDownload = homeDownload;
    this.homeHistory = homeHistory;
    this.homeSearch = homeSearch;
    this.homeSearchText = homeSearchText;
    this.homeYuyin = homeYuyin;
    this.leftLogo = leftLogo;
    this.rlHomeTop = rlHomeTop;
    this.rlTopSearch = rlTopSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of the parent, which bind needs.
    // Attaching, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.widget_home_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHomeSearchBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's ID.
    int id;
    // Lookups run top to bottom, so id keeps only the first missing view. For example, if both
    // home_search and left_logo are absent, the break at home_search fires first and the message
    // names home_search.
    missingId: {
      id = R.id.home_download;
      ImageView homeDownload = ViewBindings.findChildViewById(rootView, id);
      if (homeDownload == null) {
        break missingId;
      }

      id = R.id.home_history;
      ImageView homeHistory = ViewBindings.findChildViewById(rootView, id);
      if (homeHistory == null) {
        break missingId;
      }

      id = R.id.home_search;
      ImageView homeSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeSearch == null) {
        break missingId;
      }

      id = R.id.home_search_text;
      TextView homeSearchText = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchText == null) {
        break missingId;
      }

      id = R.id.home_yuyin;
      ImageView homeYuyin = ViewBindings.findChildViewById(rootView, id);
      if (homeYuyin == null) {
        break missingId;
      }

      id = R.id.left_logo;
      ImageView leftLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftLogo == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root, so this step cannot fail and id is left
      // unchanged.
      RelativeLayout rlHomeTop = (RelativeLayout) rootView;

      // rl_top_search is a child lookup like the others, separate from the root RelativeLayout.
      id = R.id.rl_top_search;
      RelativeLayout rlTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlTopSearch == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so all binding fields are non-null.
      return new WidgetHomeSearchBinding((RelativeLayout) rootView, homeDownload, homeHistory,
          homeSearch, homeSearchText, homeYuyin, leftLogo, rlHomeTop, rlTopSearch);
    }
    // id still holds the ID set just before the failed lookup, which gives the resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
