/*
 * Binds the pager_item_v6 layout into a holder of typed references: two blur views, an image
 * inside an image container, a tag, a time and a title. inflate creates the tree and passes it to
 * bind. bind finds the seven children in order by this module's ids and throws a
 * NullPointerException naming the first one missing. The root is cast to RelativeLayout.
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

import com.elnonor.commonui.CornerTextView;
import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PagerItemV6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View blur0;

  @NonNull
  public final View blur1;

  @NonNull
  public final RoundedImageView image;

  /**
   * A RelativeLayout found as a child by id; it is separate from the root RelativeLayout that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout imageContent;

  /**
   * A CornerTextView, so the layout's tag element must be that class for the typed lookup to
   * succeed.
   */
  @NonNull
  public final CornerTextView tag;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private PagerItemV6Binding(@NonNull RelativeLayout rootView, @NonNull View blur0,
      @NonNull View blur1, @NonNull RoundedImageView image, @NonNull RelativeLayout imageContent,
      @NonNull CornerTextView tag, @NonNull TextView time, @NonNull TextView title) {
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
  public static PagerItemV6Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the page root itself; addView attaches it
    // afterwards only when attachToParent is true and the parent is non-null.
    View root = inflater.inflate(R.layout.pager_item_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemV6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With seven lookups, a failure at title means six views were found and discarded before the
    // throw; nothing is built until every one resolves.
    missingId: {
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
      CornerTextView tag = ViewBindings.findChildViewById(rootView, id);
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

      return new PagerItemV6Binding((RelativeLayout) rootView, blur0, blur1, image, imageContent,
          tag, time, title);
    }
    // For example, a layout without time leaves id equal to R.id.time, and the message ends with
    // that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
