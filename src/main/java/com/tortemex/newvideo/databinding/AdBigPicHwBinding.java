/*
 * Binds the views of a big-picture native ad layout, so callers get typed references instead of
 * looking up IDs themselves. Both inflate overloads build the view tree from
 * R.layout.ad_big_pic_hw and pass its root to bind. bind looks up each required child by ID and
 * either returns a binding holding all of them or throws, naming the first ID it could not find.
 * The root also serves as the adNative field, so the layout's root must be a NativeView.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeView;
import com.tortemex.newvideo.R;

public final class AdBigPicHwBinding implements ViewBinding {
  /**
   * Same object as adNative; this is what getRoot returns.
   */
  @NonNull
  private final NativeView rootView;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final NativeView adNative;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvBottomTag;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final FengTextView tvFailed;

  @NonNull
  public final TextView tvTopTag;

  @NonNull
  public final TextView tvTopTitle;

  private AdBigPicHwBinding(@NonNull NativeView rootView, @NonNull MediaView adMedia,
      @NonNull NativeView adNative, @NonNull CardView cardView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivClose, @NonNull ImageView ivInfo,
      @NonNull TextView tvBottomTag, @NonNull TextView tvBottomTitle, @NonNull FengTextView tvFailed,
      @NonNull TextView tvTopTag, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.adMedia = adMedia;
    this.adNative = adNative;
    this.cardView = cardView;
    this.container = container;
    this.ivClose = ivClose;
    this.ivInfo = ivInfo;
    this.tvBottomTag = tvBottomTag;
    this.tvBottomTitle = tvBottomTitle;
    this.tvFailed = tvFailed;
    this.tvTopTag = tvTopTag;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public NativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBigPicHwBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBigPicHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards lets the parent supply layout params
    // while attachment stays under the flag. When attachToParent is true, parent must be non-null
    // or addView fails.
    View root = inflater.inflate(R.layout.ad_big_pic_hw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBigPicHwBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so on a null result the break leaves id
    // naming the missing view for the message below. Example: if tv_failed is absent, the lookups
    // through tv_bottom_title succeed, then id becomes R.id.tv_failed and the break reports that
    // name.
    missingId: {
      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      // This cast is unchecked: a root that is not a NativeView throws ClassCastException instead
      // of the missing-ID error. A missing ad_media is still reported first, because that lookup
      // runs before the cast.
      NativeView adNative = (NativeView) rootView;

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tag;
      TextView tvBottomTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTag == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      FengTextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_top_tag;
      TextView tvTopTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTag == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The same root is cast again here, so rootView and adNative end up as one object.
      return new AdBigPicHwBinding((NativeView) rootView, adMedia, adNative, cardView, container,
          ivClose, ivInfo, tvBottomTag, tvBottomTitle, tvFailed, tvTopTag, tvTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a partly bound layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
