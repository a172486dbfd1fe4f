/*
 * Binds the hot-point item layout, whose root is a CardView, to typed fields so callers reach its
 * cover images, titles, start icon, detail button, player container and video stub without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind finds
 * each required child by id in a fixed order and stops at the first missing one, naming it in a
 * NullPointerException. A binding object exists only after every child was found, so all its
 * fields are non-null.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.CornerTextView;
import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemHotpointV6Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CornerTextView btToLookDetail;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RoundedImageView ivProgramCover;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final RelativeLayout lyPlayerContent;

  /**
   * Same object as the root: bind casts the root view itself rather than looking up a child, so
   * lyVideoLayout and getRoot() return one CardView.
   */
  @NonNull
  public final CardView lyVideoLayout;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * After ViewStub.inflate() the stub removes itself from the hierarchy and its replacement takes
   * its place, so this reference then points at a detached view; keep the View that inflate
   * returns instead.
   */
  @NonNull
  public final ViewStub videoViewStub;

  private ItemHotpointV6Binding(@NonNull CardView rootView, @NonNull CornerTextView btToLookDetail,
      @NonNull ImageView ivCover, @NonNull RoundedImageView ivProgramCover,
      @NonNull ImageView ivStart, @NonNull RelativeLayout lyPlayerContent,
      @NonNull CardView lyVideoLayout, @NonNull TextView tvProgramName, @NonNull TextView tvVideoTitle,
      @NonNull ViewStub videoViewStub) {
    this.rootView = rootView;
    this.btToLookDetail = btToLookDetail;
    this.ivCover = ivCover;
    this.ivProgramCover = ivProgramCover;
    this.ivStart = ivStart;
    this.lyPlayerContent = lyPlayerContent;
    this.lyVideoLayout = lyVideoLayout;
    this.tvProgramName = tvProgramName;
    this.tvVideoTitle = tvVideoTitle;
    this.videoViewStub = videoViewStub;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemHotpointV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotpointV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach=false lets the inflater build layout params for the root from the
    // parent without adding it; addView below does the attaching. A true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_hotpoint_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotpointV6Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break missingId jumps past the return to the throw below, with id still holding the id of
    // the view just found absent; the views after it are not checked.
    missingId: {
      id = R.id.bt_to_look_detail;
      CornerTextView btToLookDetail = ViewBindings.findChildViewById(rootView, R.id.bt_to_look_detail);
      if (btToLookDetail == null) {
        break missingId;
      }

      // iv_cover, tv_program_name and tv_video_title are looked up with ids from
      // com.elnonor.video.R, not this module's R. The layout must carry those ids.
      id = com.elnonor.video.R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, com.elnonor.video.R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_program_cover;
      RoundedImageView ivProgramCover = ViewBindings.findChildViewById(rootView, R.id.iv_program_cover);
      if (ivProgramCover == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, R.id.ivStart);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ly_player_content;
      RelativeLayout lyPlayerContent = ViewBindings.findChildViewById(rootView, R.id.ly_player_content);
      if (lyPlayerContent == null) {
        break missingId;
      }

      // No lookup and no id update here: a root that is not a CardView fails this cast with
      // ClassCastException instead of the missing-view message.
      CardView lyVideoLayout = (CardView) rootView;

      id = com.elnonor.video.R.id.tv_program_name;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView,
          com.elnonor.video.R.id.tv_program_name);
      if (tvProgramName == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView,
          com.elnonor.video.R.id.tv_video_title);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.video_view_stub;
      ViewStub videoViewStub = ViewBindings.findChildViewById(rootView, R.id.video_view_stub);
      if (videoViewStub == null) {
        break missingId;
      }

      return new ItemHotpointV6Binding((CardView) rootView, btToLookDetail, ivCover, ivProgramCover,
          ivStart, lyPlayerContent, lyVideoLayout, tvProgramName, tvVideoTitle, videoViewStub);
    }
    // getResourceName turns the int id into a "package:id/name" string, e.g. a missing start icon
    // gives "Missing required view with ID: <package>:id/ivStart".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
