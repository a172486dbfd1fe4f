/*
 * Binds a LinearLayout root to four children: an image view, the RelativeLayout holding it, and
 * two text views. inflate creates the tree and passes its root to bind. bind resolves the four IDs
 * in order and builds the binding, or throws naming the first missing ID.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.elnonor.commonui.DarkImageView;

public final class PagerItemWorldBinding implements ViewBinding {
  /**
   * The private root, returned by getRoot. bind's cast requires the inflated root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DarkImageView image;

  @NonNull
  public final RelativeLayout imageContent;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  private PagerItemWorldBinding(@NonNull LinearLayout rootView, @NonNull DarkImageView image,
      @NonNull RelativeLayout imageContent, @NonNull TextView tag, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageContent = imageContent;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemWorldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent.
    // When attachToParent is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pager_item_world, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemWorldBinding bind(@NonNull View rootView) {
    int id;
    // There are four lookups, in the order image, image_content, tag, title. The first null ends
    // the block, and id keeps that view's ID.
    missingId: {
      id = R.id.image;
      DarkImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_content;
      RelativeLayout imageContent = rootView.findViewById(id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new PagerItemWorldBinding((LinearLayout) rootView, image, imageContent, tag, title);
    }
    // For example, if tag is missing, the message ends in id/tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
