/*
 * View binding for the item_message_center_follow layout, holding its ConstraintLayout root and
 * six required child views. inflate creates the tree and delegates to bind. bind finds each child
 * by id in a fixed order and builds the binding only when all of them are present. Otherwise it
 * throws a NullPointerException naming the first id that was missing. The fields are final and
 * filled once in the private constructor.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.MedalLayout;
import com.tortemex.newvideo.widget.UserFollowCornerCheckTextView;

public final class ItemMessageCenterFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserFollowCornerCheckTextView btFollow;

  @NonNull
  public final FengUserAvatar ivAvatar;

  @NonNull
  public final MedalLayout lyMedal;

  @NonNull
  public final TextView tvFollowTime;

  @NonNull
  public final TextView tvFollowTips;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private, so the only way to get an instance is through bind, which supplies views it has
   * already found.
   */
  private ItemMessageCenterFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserFollowCornerCheckTextView btFollow, @NonNull FengUserAvatar ivAvatar,
      @NonNull MedalLayout lyMedal, @NonNull TextView tvFollowTime, @NonNull TextView tvFollowTips,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btFollow = btFollow;
    this.ivAvatar = ivAvatar;
    this.lyMedal = lyMedal;
    this.tvFollowTime = tvFollowTime;
    this.tvFollowTips = tvFollowTips;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCenterFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCenterFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching,
    // when requested, happens in the next step with addView.
    View root = inflater.inflate(R.layout.item_message_center_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCenterFollowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null from any lookup jumps past the return with id holding the missing resource. Because
    // the checks run in the order shown, only the first missing view is reported.
    missingId: {
      id = R.id.bt_follow;
      UserFollowCornerCheckTextView btFollow = ViewBindings.findChildViewById(rootView, id);
      if (btFollow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      FengUserAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Uses the id ly_Medal, the same spelling as the comment item layout.
      id = R.id.ly_Medal;
      MedalLayout lyMedal = ViewBindings.findChildViewById(rootView, id);
      if (lyMedal == null) {
        break missingId;
      }

      id = R.id.tv_follow_time;
      TextView tvFollowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTime == null) {
        break missingId;
      }

      id = R.id.tv_follow_tips;
      TextView tvFollowTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTips == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws ClassCastException at this
      // cast.
      return new ItemMessageCenterFollowBinding((ConstraintLayout) rootView, btFollow, ivAvatar,
          lyMedal, tvFollowTime, tvFollowTips, tvNickname);
    }
    // Looks up the resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
