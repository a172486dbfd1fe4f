/*
 * Exposes the item_home_program layout, a LinearLayout root, as a rounded cover image and two
 * FengTextView fields for date and title. inflate builds the tree from this module's layout and
 * passes it to bind. bind checks the three ids in order and creates the binding only when each
 * child is present; otherwise it throws with the missing resource's name.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemHomeProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final FengTextView tvDate;

  @NonNull
  public final FengTextView tvTitle;

  private ItemHomeProgramBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull FengTextView tvDate,
      @NonNull FengTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout stored at construction, under which the cover, date and title views
    // sit.
    return rootView;
  }

  @NonNull
  public static ItemHomeProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the result is detached and lacks parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false, so root is the layout's LinearLayout even
    // when a parent is supplied.
    View root = inflater.inflate(R.layout.item_home_program, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeProgramBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Cover and title ids come from com.elnonor.video.R, the date id from this module's R. A
    // failed lookup exits with id naming it.
    missingId: {
      id = com.elnonor.video.R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_date;
      FengTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_title;
      FengTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type throws ClassCastException.
      return new ItemHomeProgramBinding((LinearLayout) rootView, ivCover, tvDate, tvTitle);
    }
    // getResourceName turns the id of the failed lookup into package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
