/*
 * View binding for the item_message_system_text_img layout: a LinearLayout root holding a
 * RoundedImageView, a ConstraintLayout and two FengTextView children. It reuses the same
 * tv_content and tv_time ids as the text-only system item layout. inflate builds the tree and
 * passes it to bind, which checks all four ids in order. bind either returns a binding or throws
 * naming the first id it could not find.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMessageSystemTextImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ConstraintLayout lyContent;

  @NonNull
  public final FengTextView tvContent;

  @NonNull
  public final FengTextView tvTime;

  /**
   * Private, so instances only come from bind once all four views have been found.
   */
  private ItemMessageSystemTextImgBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull ConstraintLayout lyContent,
      @NonNull FengTextView tvContent, @NonNull FengTextView tvTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.lyContent = lyContent;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSystemTextImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSystemTextImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. When attachToParent is true it is added
    // afterwards, and bind always receives the inflated root.
    View root = inflater.inflate(R.layout.item_message_system_text_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSystemTextImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null from any lookup leaves the block with id holding that resource. Lookups run cover,
    // content container, content text, then time, and only the first missing one is reported.
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ly_content;
      // Bound as a ConstraintLayout, so the view under ly_content must be that class or a
      // subclass.
      ConstraintLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FengTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FengTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded. The root is cast to LinearLayout, so a root
      // of another class throws ClassCastException.
      return new ItemMessageSystemTextImgBinding((LinearLayout) rootView, ivCover, lyContent,
          tvContent, tvTime);
    }
    // Uses the id left by the failed lookup to put its resource name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
