/*
 * Binds the ten child views of the dialog_open_notification layout so dialog code can set its
 * avatar, two buttons, image, centred content block, several text views and the no-remind text
 * through final fields. Either inflate overload inflates the layout, optionally adds it to a
 * parent, and passes the root to bind. bind checks all ten ids in a fixed order and builds the
 * binding only if every one is found. Otherwise it throws on the first that is absent. getRoot
 * returns the RelativeLayout at the top of the layout, which the fields all live under.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;

/**
 * Every field is non-null and final: a binding either carries all ten views or bind throws before
 * it exists.
 */
public final class DialogOpenNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The avatar is a FengUserAvatar from the shared commonui package, so the layout must declare
   * that exact class or a subclass under this id.
   */
  @NonNull
  public final FengUserAvatar avatar;

  @NonNull
  public final Button btNegative;

  @NonNull
  public final Button btPositive;

  @NonNull
  public final ImageView ivContent;

  /**
   * A RelativeLayout grouping the centred content, bound separately from tvCenterContent and
   * tvCenterTitle.
   */
  @NonNull
  public final RelativeLayout lyCenterContent;

  @NonNull
  public final TextView tvCenterContent;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNoRemind;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor: arguments arrive from bind in the same order they were looked up.
   */
  private DialogOpenNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull FengUserAvatar avatar, @NonNull Button btNegative, @NonNull Button btPositive,
      @NonNull ImageView ivContent, @NonNull RelativeLayout lyCenterContent,
      @NonNull TextView tvCenterContent, @NonNull TextView tvCenterTitle,
      @NonNull TextView tvContent, @NonNull TextView tvNoRemind, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btNegative = btNegative;
    this.btPositive = btPositive;
    this.ivContent = ivContent;
    this.lyCenterContent = lyCenterContent;
    this.tvCenterContent = tvCenterContent;
    this.tvCenterTitle = tvCenterTitle;
    this.tvContent = tvContent;
    this.tvNoRemind = tvNoRemind;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps only the layout params the layout itself can
    // produce.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding manually keeps bind's input the layout root in both cases.
    View root = inflater.inflate(R.layout.dialog_open_notification, parent, false);
    // addView is called on parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each of the ten checks sets id before its lookup. If, for example, the first three are found
    // but iv_content is not, the block exits with id equal to R.id.iv_content and that is the name
    // reported.
    missingId: {
      id = R.id.avatar;
      // The assignment casts to FengUserAvatar, so a view of another class under this id fails
      // with ClassCastException rather than the missing-view message.
      FengUserAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bt_negative;
      Button btNegative = ViewBindings.findChildViewById(rootView, id);
      if (btNegative == null) {
        break missingId;
      }

      id = R.id.bt_positive;
      Button btPositive = ViewBindings.findChildViewById(rootView, id);
      if (btPositive == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ly_center_content;
      RelativeLayout lyCenterContent = ViewBindings.findChildViewById(rootView, id);
      if (lyCenterContent == null) {
        break missingId;
      }

      id = R.id.tv_center_content;
      TextView tvCenterContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterContent == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_no_remind;
      TextView tvNoRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRemind == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without checking, and a different root type throws
      // ClassCastException.
      return new DialogOpenNotificationBinding((RelativeLayout) rootView, avatar, btNegative,
          btPositive, ivContent, lyCenterContent, tvCenterContent, tvCenterTitle, tvContent,
          tvNoRemind, tvTitle);
    }
    // Only a break reaches this line, so id always holds the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
