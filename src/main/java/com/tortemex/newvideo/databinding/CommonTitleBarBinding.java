/*
 * Binds the title-bar layout by inflating it straight into a required container and exposing six
 * of its views through typed fields. inflate adds the layout's content to parent and then binds
 * parent, so getRoot returns that container rather than a new view. bind looks up the two images,
 * two text views, the bar and the divider by id in a fixed order and builds the instance only when
 * all are found. The first absent id ends the search with a NullPointerException naming its
 * resource.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class CommonTitleBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleRightText;

  @NonNull
  public final RelativeLayout topbar;

  @NonNull
  public final View viewLine;

  private CommonTitleBarBinding(@NonNull View rootView, @NonNull ImageView back,
      @NonNull ImageView rightImage, @NonNull TextView title, @NonNull TextView titleRightText,
      @NonNull RelativeLayout topbar, @NonNull View viewLine) {
    this.rootView = rootView;
    this.back = back;
    this.rightImage = rightImage;
    this.title = title;
    this.titleRightText = titleRightText;
    this.topbar = topbar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking overload exists because the layout's views are placed into an existing
   * container.
   */
  @NonNull
  public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent; the return value is ignored because bind
    // searches parent for them.
    inflater.inflate(R.layout.common_title_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonTitleBarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_right_text;
      TextView titleRightText = ViewBindings.findChildViewById(rootView, id);
      if (titleRightText == null) {
        break missingId;
      }

      // topbar is found by id as a descendant of the root, unlike CommonTitleBarV2Binding, where
      // the root itself serves as the bar.
      id = R.id.topbar;
      RelativeLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is stored uncast, so the container may be any View type.
      return new CommonTitleBarBinding(rootView, back, rightImage, title, titleRightText, topbar,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
