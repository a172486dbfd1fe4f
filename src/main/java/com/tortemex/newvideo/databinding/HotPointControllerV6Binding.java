/*
 * Binds the hot_point_controller_v6 layout to typed fields: inflate builds the tree, bind finds
 * the required children by id, and the private constructor stores them. The root RelativeLayout is
 * exposed both through getRoot and as the lyControllerRoot field. bind throws, naming the first id
 * it cannot find.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.DarkImageView;
import com.tortemex.newvideo.R;

public final class HotPointControllerV6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar bottomSeek;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final DarkImageView image;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final RelativeLayout lyControllerRoot;

  @NonNull
  public final TextView retry;

  /**
   * Receives the root twice, as rootView and as lyControllerRoot; bind passes the same object for
   * both.
   */
  private HotPointControllerV6Binding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar bottomSeek, @NonNull LinearLayout error, @NonNull DarkImageView image,
      @NonNull ImageView ivMute, @NonNull TextView loadText, @NonNull LinearLayout loading,
      @NonNull RelativeLayout lyControllerRoot, @NonNull TextView retry) {
    this.rootView = rootView;
    this.bottomSeek = bottomSeek;
    this.error = error;
    this.image = image;
    this.ivMute = ivMute;
    this.loadText = loadText;
    this.loading = loading;
    this.lyControllerRoot = lyControllerRoot;
    this.retry = retry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotPointControllerV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since it is used directly to add the root
   * after inflating.
   */
  @NonNull
  public static HotPointControllerV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs;
    // attaching, when asked for, is done by hand next.
    View root = inflater.inflate(R.layout.hot_point_controller_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks bottom_seek, error, image, iv_mute, load_text, loading and retry in that order; the
   * first one not found under rootView is the one reported.
   */
  @NonNull
  public static HotPointControllerV6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed check breaks to the throw below with id still set to that lookup's id; finishing
    // the block means every check passed and the method has returned.
    missingId: {
      id = R.id.bottom_seek;
      SeekBar bottomSeek = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeek == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.image;
      DarkImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.load_text;
      TextView loadText = ViewBindings.findChildViewById(rootView, id);
      if (loadText == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root itself serves as lyControllerRoot, so it is taken by cast instead of a lookup and
      // has no missing check; it and getRoot() are the same object. If the root is not a
      // RelativeLayout, the cast throws ClassCastException before the retry lookup runs.
      RelativeLayout lyControllerRoot = (RelativeLayout) rootView;

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      return new HotPointControllerV6Binding((RelativeLayout) rootView, bottomSeek, error, image,
          ivMute, loadText, loading, lyControllerRoot, retry);
    }
    // Turns the failed id into its resource name for the message; for example, a missing retry
    // view gives a message ending in id/retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
