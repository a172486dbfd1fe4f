/*
 * Binds the horizontal share panel: a LinearLayout root holding a cancel Button and six
 * ImageViews. inflate inflates the layout and passes the root to bind, which resolves the seven
 * ids in a fixed order and builds the binding only when all are present. A missing id stops the
 * lookups and is reported by name in a NullPointerException.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

/**
 * Because all seven views are required, a layout variant that leaves out any one of them cannot be
 * bound with this class.
 */
public final class ShareHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button, so the view found under this id must be a Button or a subclass of it.
   */
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivQzone;

  @NonNull
  public final ImageView ivSina;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWechatMoment;

  private ShareHorizontalBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivQq, @NonNull ImageView ivQzone,
      @NonNull ImageView ivSina, @NonNull ImageView ivWechat,
      @NonNull ImageView ivWechatMoment) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.ivAlipay = ivAlipay;
    this.ivQq = ivQq;
    this.ivQzone = ivQzone;
    this.ivSina = ivSina;
    this.ivWechat = ivWechat;
    this.ivWechatMoment = ivWechatMoment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attachment is a separate addView call, so a
    // lookup failure in bind still leaves the root attached when attachToParent was true.
    View root = inflater.inflate(R.layout.share_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // cancel_Btn, with its capital B as written, is read from com.elnonor.video.R rather than
      // this package's R. The same constant is used for the lookup and for the failure message.
      id = com.elnonor.video.R.id.cancel_Btn;
      // The lookup succeeds only if the view in the inflated layout carries this same integer
      // value as its id. A matching name alone under a different R class would not be enough.
      Button cancelBtn = rootView.findViewById(com.elnonor.video.R.id.cancel_Btn);
      if (cancelBtn == null) {
        break missingId;
      }

      // The six image ids below come from this package's R class and are checked in the order of
      // the constructor's parameters. For example, if iv_qzone is absent, the lookups for iv_sina
      // and the ids after it never run.
      id = R.id.iv_alipay;
      ImageView ivAlipay = rootView.findViewById(R.id.iv_alipay);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = rootView.findViewById(R.id.iv_qq);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_qzone;
      ImageView ivQzone = rootView.findViewById(R.id.iv_qzone);
      if (ivQzone == null) {
        break missingId;
      }

      id = R.id.iv_sina;
      ImageView ivSina = rootView.findViewById(R.id.iv_sina);
      if (ivSina == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(R.id.iv_wechat);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.iv_wechat_moment;
      ImageView ivWechatMoment = rootView.findViewById(R.id.iv_wechat_moment);
      if (ivWechatMoment == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ShareHorizontalBinding((LinearLayout) rootView, cancelBtn, ivAlipay, ivQq,
          ivQzone, ivSina, ivWechat, ivWechatMoment);
    }
    // getResourceName resolves the saved id through the root's resources. For cancel_Btn, this
    // yields the name under which that id was registered in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
