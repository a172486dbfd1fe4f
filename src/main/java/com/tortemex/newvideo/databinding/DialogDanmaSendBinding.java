/*
 * Binds the dialog_danma_send layout, whose root is a LinearLayout, to typed references for its
 * EditText and two TextViews. inflate builds the tree and passes it to bind. bind finds all three
 * children or throws naming the first missing one, then stores them in final fields through the
 * private constructor.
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

public final class DialogDanmaSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText danmaContent;

  @NonNull
  public final TextView danmaSend;

  @NonNull
  public final TextView danmaTextCount;

  private DialogDanmaSendBinding(@NonNull LinearLayout rootView, @NonNull EditText danmaContent,
      @NonNull TextView danmaSend, @NonNull TextView danmaTextCount) {
    this.rootView = rootView;
    this.danmaContent = danmaContent;
    this.danmaSend = danmaSend;
    this.danmaTextCount = danmaTextCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDanmaSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static DialogDanmaSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_danma_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDanmaSendBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order danma_content, danma_send, danma_text_count and stop at the first
    // null, leaving id set to that view's id for the message below.
    missingId: {
      id = R.id.danma_content;
      EditText danmaContent = rootView.findViewById(id);
      if (danmaContent == null) {
        break missingId;
      }

      id = R.id.danma_send;
      TextView danmaSend = rootView.findViewById(id);
      if (danmaSend == null) {
        break missingId;
      }

      id = R.id.danma_text_count;
      TextView danmaTextCount = rootView.findViewById(id);
      if (danmaTextCount == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogDanmaSendBinding((LinearLayout) rootView, danmaContent, danmaSend,
          danmaTextCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
