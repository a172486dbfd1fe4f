/*
 * Binds the pager item layout: a RelativeLayout root with two plain View children named blur0 and
 * blur1, a RoundedImageView, a RelativeLayout image container, and tag, time and title text views.
 * bind looks up all seven ids in declaration order and returns a binding only if every one is
 * found. inflate produces the tree from R.layout.pager_item and calls bind.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so the binding offers only View methods for blur0 and blur1, and their
   * lookups cannot fail on type.
   */
  @NonNull
  public final View blur0;

  @NonNull
  public final View blur1;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RelativeLayout imageContent;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private PagerItemBinding(@NonNull RelativeLayout rootView, @NonNull View blur0, @NonNull View blur1,
      @NonNull RoundedImageView image, @NonNull RelativeLayout imageContent, @NonNull TextView tag,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.blur0 = blur0;
    this.blur1 = blur1;
    this.image = image;
    this.imageContent = imageContent;
    this.tag = tag;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Seven checks run in order; if, say, time and title are both absent, the block breaks at
      // time, the sixth, and the message names time.
      id = R.id.blur0;
      View blur0 = ViewBindings.findChildViewById(rootView, id);
      if (blur0 == null) {
        break missingId;
      }

      id = R.id.blur1;
      View blur1 = ViewBindings.findChildViewById(rootView, id);
      if (blur1 == null) {
        break missingId;
      }

      // Each id is searched for on its own under the root, by id and not by nesting, so this
      // lookup does not depend on where image sits relative to imageContent.
      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_content;
      RelativeLayout imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root type is checked only here, by the cast; a root that is not a RelativeLayout
      // throws ClassCastException after all lookups succeed.
      return new PagerItemBinding((RelativeLayout) rootView, blur0, blur1, image, imageContent, tag,
          time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
