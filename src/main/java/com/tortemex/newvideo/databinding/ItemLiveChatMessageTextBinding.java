/*
 * Turns the plain chat-message text item layout into a typed holder. inflate builds the view tree,
 * optionally adds it to a parent, and hands it to bind. bind must find tv_content before the
 * constructor runs, so a returned binding always has a non-null tvContent.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;

/**
 * Binds item_live_chat_message_text. It has a RelativeLayout root and one required view,
 * tv_content, typed as com.elnonor.commonui.FengTextView.
 */
public final class ItemLiveChatMessageTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FengTextView tvContent;

  private ItemLiveChatMessageTextBinding(@NonNull RelativeLayout rootView,
      @NonNull FengTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveChatMessageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not resolved against a container, and the
    // root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveChatMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_chat_message_text, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveChatMessageTextBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.tv_content;
      FengTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemLiveChatMessageTextBinding((RelativeLayout) rootView, tvContent);
    }
    // getResourceName turns the numeric id into its full resource name for the message. An id the
    // resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
