/*
 * Header row for a followed author's post: avatar with a certification badge, name, up to three
 * medal icons, publish time and a rectangular follow button. init inflates the layout and forwards
 * the follow button's success event to an optional listener. setBaseInfo makes the whole row
 * clickable through AvatarClickListener and then fills every child view from the item. The success
 * listener is read when the event fires, so it can be set before or after binding.
 */
package com.tortemex.newvideo.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.MedalInfo;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ListUtils;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.follow.listener.AvatarClickListener;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.widget.subscribe.BaseSubscribeOperateView;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * description： 订阅的顶部头像，昵称，时间，订阅
 */
public class FollowAuthorInfoLayout extends RelativeLayout {


    public FollowOperateRectangleView mFollowAction;
    public TextView mFollowAuthorNameTv;
    public LinearLayout mFollowAuthorHonorLl;
    public TextView mFollowPublishTimeTv;
    public ImageView mFollowAuthorAvatarVipIv;
    private Context mContext;
    private RoundedImageView mFollowAuthorAvatarIv;
    private BaseInfo mBaseInfo;

    public FollowAuthorInfoLayout(Context context) {
        super(context);
        init(context, null);
    }

    public FollowAuthorInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FollowAuthorInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        /*——————————————————————初始化控件—————————————————————————*/
        LayoutInflater.from(context).inflate(R.layout.component_follow_author_info, this);
        mFollowAuthorAvatarIv = (RoundedImageView) findViewById(R.id.follow_author_avatar_iv);
        mFollowAuthorAvatarVipIv = (ImageView) findViewById(R.id.follow_author_avatar_vip_iv);
        mFollowAuthorNameTv = (TextView) findViewById(R.id.follow_author_name_tv);
        mFollowAuthorHonorLl = (LinearLayout) findViewById(R.id.follow_author_honor_ll);
        mFollowPublishTimeTv = (TextView) findViewById(R.id.follow_publish_time_tv);
        mFollowAction = (FollowOperateRectangleView) findViewById(R.id.follow_follow_view);
        mFollowAction.setSubscribeGone(true);
        mFollowAction.setSubScribeListener(new BaseSubscribeOperateView.SubScribeListener() {
            @Override
            public void onSuccess(boolean follow) {
                if (onSubscribeSuccessListener != null) {
                    onSubscribeSuccessListener.success();
                }
            }
        });

    }

    public void setBaseInfo(BaseInfo baseInfo) {
        mBaseInfo = baseInfo;
        // A new click listener is created on each call, so a click acts on the latest item.
        setOnClickListener(new AvatarClickListener(mBaseInfo, mContext));
        setDataToViews(baseInfo);
    }

    private void setDataToViews(BaseInfo baseInfo) {
        // certification_type 1 and 2 pick two different badge images; any other value hides the
        // badge.
        if (baseInfo.certification_type == 1) {
            mFollowAuthorAvatarVipIv.setVisibility(View.VISIBLE);
            mFollowAuthorAvatarVipIv.setImageResource(R.drawable.icon_avatar_blue_vip);
        } else if (baseInfo.certification_type == 2) {
            mFollowAuthorAvatarVipIv.setVisibility(View.VISIBLE);
            mFollowAuthorAvatarVipIv.setImageResource(R.drawable.icon_avatar_vip);
        } else {
            mFollowAuthorAvatarVipIv.setVisibility(View.GONE);
        }
        List<MedalInfo> medals = baseInfo.medals;
        // The medal row is hidden whenever ListUtils reports the list empty.
        if (!ListUtils.isEmpty(medals)) {
            mFollowAuthorHonorLl.setVisibility(View.VISIBLE);
            // All medal icons share one 16dp square size.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.convertDipToPixel(16), DisplayUtils.convertDipToPixel(16));
            if (mFollowAuthorHonorLl != null) {
                // Clearing first stops repeated binds from piling up old icons.
                mFollowAuthorHonorLl.removeAllViews();
            }
            int medalSize = 0;
            // 最多展示三个勋章
            while (medalSize < medals.size() && medalSize <= 2) {
                ImageView iv = new ImageView(mContext);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                // Loading with the application context ties the request to the application's
                // lifecycle rather than this view's activity.
                Glide.with(IfengApplication.getAppContext()).asBitmap().load(medals.get(medalSize).icon).apply(GlideRequestOptionsManager.makeOptions()).into(iv);
                mFollowAuthorHonorLl.addView(iv, params);
                medalSize++;
            }
        } else {
            mFollowAuthorHonorLl.setVisibility(View.GONE);
        }

        //方块的订阅案钮
        mFollowAction.setSubscribeInfo(baseInfo);
        GlideLoadUtils.loadAvatarCircleImage(mContext, baseInfo.subscription_icon, mFollowAuthorAvatarIv);
        mFollowAuthorNameTv.setText(baseInfo.subscription_name);
        // The time text is prefixed with " · " and built from modified_time by DateUtils.
        mFollowPublishTimeTv.setText(" · " + DateUtils.DateFormatToTodayNoHourMin(baseInfo.modified_time));

    }

    public interface OnSubscribeSuccessListener {
        void success();
    }

    /**
     * Package-visible and optional. When it is null, a follow success is not reported.
     */
    OnSubscribeSuccessListener onSubscribeSuccessListener;

    public void setOnSubscribeSuccessListener(OnSubscribeSuccessListener onSubscribeSuccessListener) {
        this.onSubscribeSuccessListener = onSubscribeSuccessListener;
    }
}
