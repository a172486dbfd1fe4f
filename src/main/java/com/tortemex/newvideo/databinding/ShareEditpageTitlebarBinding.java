/*
 * Binds the share edit page title bar layout, whose root is a RelativeLayout, to its two side
 * containers and its title text. inflate and bind follow the same pattern as the other bindings:
 * they check three ids in order and throw on the first one missing.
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

import com.tortemex.newvideo.R;

/**
 * Unlike the sibling bindings, the root type here is RelativeLayout, so getRoot returns that type.
 */
public final class ShareEditpageTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * leftBtn and rightBtn are typed as RelativeLayout containers, not buttons. Click handling is
   * attached to the container views.
   */
  @NonNull
  public final RelativeLayout leftBtn;

  @NonNull
  public final RelativeLayout rightBtn;

  @NonNull
  public final TextView title;

  private ShareEditpageTitlebarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout leftBtn, @NonNull RelativeLayout rightBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareEditpageTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareEditpageTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.share_editpage_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareEditpageTitlebarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.left_btn;
      RelativeLayout leftBtn = rootView.findViewById(R.id.left_btn);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      RelativeLayout rightBtn = rootView.findViewById(R.id.right_btn);
      if (rightBtn == null) {
        break missingId;
      }

      // R.id.title is one shared int in this R class and is also used by the settings binding.
      // Because each binding searches only under its own root, the two lookups do not interfere.
      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout, matching the type returned by
      // getRoot.
      return new ShareEditpageTitlebarBinding((RelativeLayout) rootView, leftBtn, rightBtn, title);
    }
    // The message carries the full resource name of whichever of the three ids failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
