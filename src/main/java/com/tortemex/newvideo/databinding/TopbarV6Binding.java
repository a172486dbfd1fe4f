/*
 * Binds the topbar_v6 layout, a RelativeLayout bar with a back image and a title, into typed
 * references. inflate builds the tree and passes it to bind. bind finds back and then title by id
 * and throws a NullPointerException naming the first one missing; otherwise it uses the root
 * itself as topBar.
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

public final class TopbarV6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  /**
   * The same object as the root that getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout topBar;

  private TopbarV6Binding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView title, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopbarV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopbarV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is left to addView below.
    View root = inflater.inflate(R.layout.topbar_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopbarV6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // back comes from com.elnonor.video.R and title from this module's R. Both must equal the
      // layout's ids.
      id = com.elnonor.video.R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast only after both lookups succeed, so a missing child is reported before a wrong root
      // type could cause ClassCastException.
      RelativeLayout topBar = (RelativeLayout) rootView;

      return new TopbarV6Binding((RelativeLayout) rootView, back, title, topBar);
    }
    // If back is missing, title is never looked up and the message names back's entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
