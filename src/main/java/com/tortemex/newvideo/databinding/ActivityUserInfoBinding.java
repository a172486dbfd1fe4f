/*
 * Binds the activity_user_info layout to typed, final view fields. Both inflate() overloads
 * inflate the layout detached, add it to a parent only when asked, and pass the root to bind().
 * bind() looks up all fifteen required children by id, in the order the fields are declared, and
 * builds the holder only when every lookup succeeds. If any lookup fails it throws a
 * NullPointerException naming the first missing id. The root view must itself be a LinearLayout.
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

import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;

/**
 * Instances come only from bind(), because the constructor is private, so every field below has
 * passed its lookup and is non-null.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FengUserAvatar avatar;

  @NonNull
  public final LinearLayout rlAvatar;

  @NonNull
  public final LinearLayout rlUserBirth;

  @NonNull
  public final LinearLayout rlUserLocal;

  @NonNull
  public final LinearLayout rlUserName;

  @NonNull
  public final LinearLayout rlUserPhone;

  @NonNull
  public final LinearLayout rlUserPwd;

  @NonNull
  public final LinearLayout rlUserSex;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvExitAccount;

  @NonNull
  public final TextView tvLocale;

  @NonNull
  public final TextView tvLogoff;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvUserNickname;

  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull FengUserAvatar avatar,
      @NonNull LinearLayout rlAvatar, @NonNull LinearLayout rlUserBirth,
      @NonNull LinearLayout rlUserLocal, @NonNull LinearLayout rlUserName,
      @NonNull LinearLayout rlUserPhone, @NonNull LinearLayout rlUserPwd,
      @NonNull LinearLayout rlUserSex, @NonNull TextView tvBindPhone, @NonNull TextView tvBirthday,
      @NonNull TextView tvExitAccount, @NonNull TextView tvLocale, @NonNull TextView tvLogoff,
      @NonNull TextView tvSex, @NonNull TextView tvUserNickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.rlAvatar = rlAvatar;
    this.rlUserBirth = rlUserBirth;
    this.rlUserLocal = rlUserLocal;
    this.rlUserName = rlUserName;
    this.rlUserPhone = rlUserPhone;
    this.rlUserPwd = rlUserPwd;
    this.rlUserSex = rlUserSex;
    this.tvBindPhone = tvBindPhone;
    this.tvBirthday = tvBirthday;
    this.tvExitAccount = tvExitAccount;
    this.tvLocale = tvLocale;
    this.tvLogoff = tvLogoff;
    this.tvSex = tvSex;
    this.tvUserNickname = tvUserNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root detached, so the caller must place getRoot()
    // in the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false even when a parent is given lets LayoutInflater use the parent only for
    // layout params. Attaching is then done separately below, so bind() receives the same root
    // either way.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in a fixed order and stop at the first failure. For example, if avatar and
   * rl_avatar are found but rl_user_birth is absent, id still holds R.id.rl_user_birth at the
   * break, and the exception names that view alone.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each null check breaks out of this labeled block; falling out of it skips the return and
    // reaches the throw.
    missingId: {
      id = R.id.avatar;
      // The result is assigned to the declared field type, so a view with the right id but a
      // different class throws ClassCastException instead of the missing-view error.
      FengUserAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      LinearLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_user_birth;
      LinearLayout rlUserBirth = ViewBindings.findChildViewById(rootView, id);
      if (rlUserBirth == null) {
        break missingId;
      }

      id = R.id.rl_user_local;
      LinearLayout rlUserLocal = ViewBindings.findChildViewById(rootView, id);
      if (rlUserLocal == null) {
        break missingId;
      }

      id = R.id.rl_user_name;
      LinearLayout rlUserName = ViewBindings.findChildViewById(rootView, id);
      if (rlUserName == null) {
        break missingId;
      }

      id = R.id.rl_user_phone;
      LinearLayout rlUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlUserPhone == null) {
        break missingId;
      }

      id = R.id.rl_user_pwd;
      LinearLayout rlUserPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlUserPwd == null) {
        break missingId;
      }

      id = R.id.rl_user_sex;
      LinearLayout rlUserSex = ViewBindings.findChildViewById(rootView, id);
      if (rlUserSex == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone;
      TextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_exit_account;
      TextView tvExitAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvExitAccount == null) {
        break missingId;
      }

      id = R.id.tv_locale;
      TextView tvLocale = ViewBindings.findChildViewById(rootView, id);
      if (tvLocale == null) {
        break missingId;
      }

      id = R.id.tv_logoff;
      TextView tvLogoff = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoff == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      // This is reached only when no break happened. The cast fails with ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityUserInfoBinding((LinearLayout) rootView, avatar, rlAvatar, rlUserBirth,
          rlUserLocal, rlUserName, rlUserPhone, rlUserPwd, rlUserSex, tvBindPhone, tvBirthday,
          tvExitAccount, tvLocale, tvLogoff, tvSex, tvUserNickname);
    }
    // id holds the last id tried, whose lookup returned null; getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
