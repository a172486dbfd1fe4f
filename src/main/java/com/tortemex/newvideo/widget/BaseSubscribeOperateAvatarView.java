/*
 * Shows an avatar with a subscribe control on it and wires both to click handling. init builds the
 * SubscribeAvatar from makeContentView, stores it as contentView and adds it as a child.
 * getImageView and both click handlers reach the child views through that field, so init must run
 * before them. Tapping the image forwards to an optional extra listener, while tapping the operate
 * view either subscribes or opens login.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.elnonor.core.bean.User;
import com.tortemex.newvideo.utils.IntentUtils;

/**
 * 头像上的订阅按钮
 */
public class BaseSubscribeOperateAvatarView extends BaseSubscribeOperateView<SubscribeAvatar> {

    public BaseSubscribeOperateAvatarView(Context context) {
        super(context);
    }

    public BaseSubscribeOperateAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSubscribeOperateAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    public void init(AttributeSet attrs) {
        SubscribeAvatar avatar = makeContentView();
        setContentView(avatar);
        addView(avatar);

        // The listener field is read at click time, so setExtrasClickListener works whether it is
        // called before or after init.
        contentView.getImageView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (extrasClickListener != null) {
                    extrasClickListener.onClick(v);
                }
            }
        });

        contentView.getOperateView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty user token counts as logged in: the animation plays and
                // checkSubscribe runs; otherwise the login screen opens.
                if (!TextUtils.isEmpty(User.getIfengToken())) {
                    contentView.subscribeAnimator();
                    checkSubscribe();
                } else {
                    IntentUtils.startLoginActivity(v.getContext());
                }
            }
        });
    }


    @Override
    protected void setContentView(SubscribeAvatar view) {
        this.contentView = view;
    }

    @Override
    public SubscribeAvatar makeContentView() {
        return new SubscribeAvatar(getContext());
    }


    public ImageView getImageView() {
        return contentView.getImageView();
    }

    private OnClickListener extrasClickListener;

    public void setExtrasClickListener(OnClickListener extrasClickListener) {
        this.extrasClickListener = extrasClickListener;
    }
}
