/*
 * Binds the live chat panel layout, whose LinearLayout root holds a ChatRecycleView message list,
 * a login tip container and two text views. Callers either inflate it or bind an existing view. In
 * both cases bind must find all four children before any instance exists, so every public field is
 * non-null on a live binding.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.live.chat.ChatRecycleView;

public final class ViewLiveChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatRecycleView listviewChatMessage;

  /**
   * A container rather than a single view, so showing or hiding it affects everything placed
   * inside it.
   */
  @NonNull
  public final LinearLayout lyLoginTip;

  @NonNull
  public final TextView tvJoinUser;

  @NonNull
  public final TextView tvLogin;

  private ViewLiveChatBinding(@NonNull LinearLayout rootView,
      @NonNull ChatRecycleView listviewChatMessage, @NonNull LinearLayout lyLoginTip,
      @NonNull TextView tvJoinUser, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.listviewChatMessage = listviewChatMessage;
    this.lyLoginTip = lyLoginTip;
    this.tvJoinUser = tvJoinUser;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent here only shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_live_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first view that is missing. For example, if the
      // list and the login tip are found but tv_join_user is absent, id still equals
      // R.id.tv_join_user at the break and the exception names it; tv_login is never searched.
      id = R.id.listview_chat_message;
      // The lookup result takes its type from this variable, so a view with this ID that is not a
      // ChatRecycleView fails with a ClassCastException rather than returning null.
      ChatRecycleView listviewChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (listviewChatMessage == null) {
        break missingId;
      }

      id = R.id.ly_login_tip;
      LinearLayout lyLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (lyLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_join_user;
      TextView tvJoinUser = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinUser == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws here even when all
      // four children were found.
      return new ViewLiveChatBinding((LinearLayout) rootView, listviewChatMessage, lyLoginTip,
          tvJoinUser, tvLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
