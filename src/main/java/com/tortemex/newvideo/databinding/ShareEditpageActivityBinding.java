/*
 * Binds the share edit page layout, which has a LinearLayout root and four required children, to
 * typed references. inflate inflates the layout and hands the root to bind. bind looks up the four
 * ids in order and throws, naming the first one it cannot find.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ShareEditpageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText shareContent;

  @NonNull
  public final TextView shareCount;

  /**
   * Declared as a plain View, so the layout may use any view class under this id, and the
   * cast-free lookup will accept it.
   */
  @NonNull
  public final View sinaView;

  @NonNull
  public final LinearLayout sinaweiboBtn;

  private ShareEditpageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText shareContent, @NonNull TextView shareCount, @NonNull View sinaView,
      @NonNull LinearLayout sinaweiboBtn) {
    this.rootView = rootView;
    this.shareContent = shareContent;
    this.shareCount = shareCount;
    this.sinaView = sinaView;
    this.sinaweiboBtn = sinaweiboBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareEditpageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareEditpageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. The view is added to the parent below, and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.share_editpage_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareEditpageActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is shareContent, shareCount, sina_view, sinaweibo_btn. id tracks the current step,
    // so the exception names the first id that is absent.
    missingId: {
      id = R.id.shareContent;
      EditText shareContent = rootView.findViewById(R.id.shareContent);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.shareCount;
      TextView shareCount = rootView.findViewById(R.id.shareCount);
      if (shareCount == null) {
        break missingId;
      }

      id = R.id.sina_view;
      View sinaView = rootView.findViewById(R.id.sina_view);
      if (sinaView == null) {
        break missingId;
      }

      id = R.id.sinaweibo_btn;
      LinearLayout sinaweiboBtn = rootView.findViewById(R.id.sinaweibo_btn);
      if (sinaweiboBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ShareEditpageActivityBinding((LinearLayout) rootView, shareContent, shareCount,
          sinaView, sinaweiboBtn);
    }
    // Turns the saved int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
