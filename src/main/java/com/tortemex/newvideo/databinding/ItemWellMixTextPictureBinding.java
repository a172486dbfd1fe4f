/*
 * Wraps one inflated list-row layout and exposes its fourteen child views as final fields, so
 * callers read fields instead of searching the tree again. Instances come only from the static
 * methods: inflate builds the view tree, optionally adds it to a parent, then hands the root to
 * bind. bind resolves every child by ID and passes them all to the private constructor. A missing
 * child makes bind throw an exception naming the first absent ID, so every returned binding has
 * all of its fields set.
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

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.RoundedMaskImageView;
import com.tortemex.newvideo.widget.TagTextView;

public final class ItemWellMixTextPictureBinding implements ViewBinding {
  /**
   * The layout root, kept private and returned by getRoot. bind casts the supplied view to
   * RelativeLayout, so a root of another type fails there with a ClassCastException rather than
   * with the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedMaskImageView nivRightPicture;

  @NonNull
  public final ImageView paly;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView point0;

  @NonNull
  public final TextView point1;

  @NonNull
  public final RelativeLayout rlLeftPicture;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvResourceMark;

  @NonNull
  public final TextView tvResoureType;

  @NonNull
  public final TagTextView tvRightTitle;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvTypeResource;

  @NonNull
  public final TextView tvWhen;

  /**
   * Only bind calls this, after it has checked that every argument is non-null. The constructor
   * stores the views unchanged and does no lookups of its own.
   */
  private ItemWellMixTextPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedMaskImageView nivRightPicture, @NonNull ImageView paly,
      @NonNull TextView point, @NonNull TextView point0, @NonNull TextView point1,
      @NonNull RelativeLayout rlLeftPicture, @NonNull TextView tvDuration,
      @NonNull TextView tvProgramName, @NonNull TextView tvResourceMark,
      @NonNull TextView tvResoureType, @NonNull TagTextView tvRightTitle, @NonNull TextView tvTop,
      @NonNull TextView tvTypeResource, @NonNull TextView tvWhen) {
    this.rootView = rootView;
    this.nivRightPicture = nivRightPicture;
    this.paly = paly;
    this.point = point;
    this.point0 = point0;
    this.point1 = point1;
    this.rlLeftPicture = rlLeftPicture;
    this.tvDuration = tvDuration;
    this.tvProgramName = tvProgramName;
    this.tvResourceMark = tvResourceMark;
    this.tvResoureType = tvResoureType;
    this.tvRightTitle = tvRightTitle;
    this.tvTop = tvTop;
    this.tvTypeResource = tvTypeResource;
    this.tvWhen = tvWhen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWellMixTextPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWellMixTextPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from its XML
    // attributes. Attach is always false here, so the inflater returns the layout root itself
    // rather than the parent, and that is what bind needs to receive.
    View root = inflater.inflate(R.layout.item_well_mix_text_picture, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWellMixTextPictureBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it still names the view that was not
    // found, and the error message below relies on that.
    int id;
    // Each lookup breaks out of this labelled block at the first null, so later IDs are never
    // searched. The block cannot be left normally because it ends in a return; only a break
    // reaches the code after it.
    missingId: {
      id = R.id.niv_right_picture;
      RoundedMaskImageView nivRightPicture = rootView.findViewById(id);
      if (nivRightPicture == null) {
        break missingId;
      }

      id = R.id.paly;
      ImageView paly = rootView.findViewById(id);
      if (paly == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.point0;
      TextView point0 = rootView.findViewById(id);
      if (point0 == null) {
        break missingId;
      }

      id = R.id.point1;
      TextView point1 = rootView.findViewById(id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.rl_left_picture;
      RelativeLayout rlLeftPicture = rootView.findViewById(id);
      if (rlLeftPicture == null) {
        break missingId;
      }

      // This ID and tv_program_name come from com.elnonor.video.R rather than this package's R.
      // The ID used in the layout must match that class's value.
      id = com.elnonor.video.R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_program_name;
      TextView tvProgramName = rootView.findViewById(id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tv_resource_mark;
      TextView tvResourceMark = rootView.findViewById(id);
      if (tvResourceMark == null) {
        break missingId;
      }

      id = R.id.tv_resoure_type;
      TextView tvResoureType = rootView.findViewById(id);
      if (tvResoureType == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TagTextView tvRightTitle = rootView.findViewById(id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_type_resource;
      TextView tvTypeResource = rootView.findViewById(id);
      if (tvTypeResource == null) {
        break missingId;
      }

      id = R.id.tv_when;
      TextView tvWhen = rootView.findViewById(id);
      if (tvWhen == null) {
        break missingId;
      }

      return new ItemWellMixTextPictureBinding((RelativeLayout) rootView, nivRightPicture, paly,
          point, point0, point1, rlLeftPicture, tvDuration, tvProgramName, tvResourceMark,
          tvResoureType, tvRightTitle, tvTop, tvTypeResource, tvWhen);
    }
    // getResourceName turns the integer ID into its package:type/name form. For example, a missing
    // tv_when yields a message ending in id/tv_when.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of returning null, so callers never get a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
