/*
 * Binds a text-type entry of the subscription feed and is the base for the picture and video
 * items. updateView sets the author row, title with flags, brief, up to three clickable topic
 * labels, the operate bar and a share window builder. It then wires clicks on the item, the title
 * and the author row. The two callback fields and the GA page and module fields are set from
 * outside. They are read only when a click happens, so they may be set before or after a bind.
 */
package com.tortemex.newvideo.ui.adapter.holder.follow;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seldato.skin.manager.base.BaseSkinActivity;
import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.analytics.GAResourceClickSender;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.MediaActionInfo;
import com.tortemex.newvideo.customshare.SharePopWindowV3;
import com.tortemex.newvideo.ui.listener.AvatarClickListener;
import com.tortemex.newvideo.ui.listener.FollowResourceTypeDirectClickListener;
import com.tortemex.newvideo.umeng.TagStatisticsEvent;
import com.tortemex.newvideo.umeng.bean.LocationInfo;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.video.core.utils.DisplayUtils;
import com.tortemex.video.core.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅页 ----文字类型
 */
public class FollowActionTextViewHolder extends BaseFollowActionViewHolder<MediaActionInfo> {

    /**
     * Both callbacks may stay null; the lambdas in updateView check them at event time.
     */
    OnFollowAuthorRlClickCallBack onFollowAuthorRlClickCallBack;
    OnSubscribeSuccessListener onSubscribeSuccessListener;
    /**
     * Stay null until setGAParams is called; while either is empty, no GA click event is sent.
     */
    protected String gaLocationPage = null;
    protected String moduleId = null;


    public FollowActionTextViewHolder(View itemView) {
        super(itemView);
    }

    //设置ga需要的参数
    public void setGAParams(String gaLocationPage, String moduleId) {
        this.gaLocationPage = gaLocationPage;
        this.moduleId = moduleId;
    }

    @Override
    public void updateView(final MediaActionInfo actionInfo, final LocationInfo locationInfo, SharePopWindowV3.ShareCallBack shareCallBack, int position) {
        final Context context = itemView.getContext();
        mFollowAuthorInfoRl.setOnFollowViewClickCallBack(() -> {
            if (onFollowAuthorRlClickCallBack != null) {
                onFollowAuthorRlClickCallBack.followViewClick();
            }
        });
        mFollowAuthorInfoRl.setOnSubscribeSuccessListener(() -> {
            if (onSubscribeSuccessListener != null) {
                onSubscribeSuccessListener.success();
            }
        });
        // The author row is shown only when the entry has a subscription id. Otherwise it is
        // hidden, and setBaseInfo is not called.
        if (TextUtils.isEmpty(actionInfo.subscription_id)) {
            mFollowAuthorInfoRl.setVisibility(View.GONE);
        } else {
            mFollowAuthorInfoRl.setVisibility(View.VISIBLE);
            mFollowAuthorInfoRl.setBaseInfo(actionInfo);
        }

        List<String> flags = actionInfo.flags;
        mFollowContentTitleTv.setContentAndTag(actionInfo.title, flags);
        // The brief is preferred. The content is the fallback, and the view is hidden when both
        // are empty.
        if (!TextUtils.isEmpty(actionInfo.brief)) {
            mFollowContentBriefTv.setVisibility(View.VISIBLE);
            mFollowContentBriefTv.setText(actionInfo.brief);
        } else if (!TextUtils.isEmpty(actionInfo.content)) {
            mFollowContentBriefTv.setVisibility(View.VISIBLE);
            mFollowContentBriefTv.setText(actionInfo.content);
        } else {
            mFollowContentBriefTv.setVisibility(View.GONE);
        }
        // Takes at most three labels, skipping null and empty ones. For example, ["a", "", "b",
        // null, "c", "d"] gives a, b, c.
        final List<String> labels = actionInfo.labels;
        List<String> mLabels = new ArrayList<>();
        int kk = 0;
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                if (kk == 3) {
                    break;
                }
                if (labels.get(i) == null || labels.get(i).equals("")) {
                    continue;
                }
                mLabels.add(labels.get(i));
                kk++;
            }

        }
        // The holder is recycled, so the labels from the previous bind are removed before new ones
        // are added.
        mFlowGroupView.removeAllViews();
        if (!ListUtils.isEmpty(mLabels)) {
            mFlowGroupView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutparams.setMargins(0, 0, DisplayUtils.convertDipToPixel(12), 0);
            // Registering these attributes with a BaseSkinActivity lets each label's background
            // and text colour follow later skin changes. Outside such an activity, the colours are
            // applied only once, below.
            List<DynamicAttr> dynamicAttrList = new ArrayList<>();
            dynamicAttrList.add(new DynamicAttr("background", R.drawable.page_follow_label_bg));
            dynamicAttrList.add(new DynamicAttr("textColor", R.color.color_text_primary));
            for (int label_index = 0; label_index < mLabels.size(); label_index++) {
                // The index is copied into a final local so that each label's click handler reads
                // its own label.
                final int finalLabel_index = label_index;
                TextView labelTv = new TextView(context);
                labelTv.setPadding(18, 6, 18, 6);
                labelTv.setText("#" + mLabels.get(finalLabel_index));
                labelTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                labelTv.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                labelTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                labelTv.setSingleLine();
                labelTv.setBackground(SkinManager.getInstance().getDrawable(R.drawable.page_follow_label_bg));
                labelTv.setCompoundDrawablePadding(DisplayUtils.convertDipToPixel(4));
                if (context instanceof BaseSkinActivity) {
                    ((BaseSkinActivity)context).dynamicAddView(labelTv, dynamicAttrList);
                }
                mFlowGroupView.addView(labelTv, layoutparams);
                labelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A label tap first records a tag statistics event, then opens the label's
                        // article list.
                        TagStatisticsEvent tagStatisticsEvent = new TagStatisticsEvent(mLabels.get(finalLabel_index));
                        tagStatisticsEvent.statisticsEvent(context);
                        IntentUtils.startArticleLableActivity(context, mLabels.get(finalLabel_index), "");
                    }
                });
            }
        } else {
            mFlowGroupView.setVisibility(View.GONE);
        }

        mFollowActionOperateLayout.setBaseInfo(actionInfo, locationInfo);


        SharePopWindowV3.Builder builder = new SharePopWindowV3
                .Builder(context)
                .setShowCopyLink(true)
                .setShowQuote(true)
                .setCallBack(shareCallBack)
                .setDataInfo(actionInfo);
        // Subclasses may replace this builder after calling super.updateView.
        mFollowActionOperateLayout.mFollowSharedSmall.setShareWindowBuilder(builder);

        //点击条目跳转详情
        itemView.setOnClickListener(v -> {
            // This item tap passes no LocationInfo to the direct-click listener, while the title
            // tap below does pass it.
            sendGAClickEvent(actionInfo, position);
            new FollowResourceTypeDirectClickListener(actionInfo, context, "空白").onClick(v);
        });
        mFollowContentTitleTv.setOnClickListener(v -> {
            // The title tap sends the GA event only when position is not -1 and both GA fields are
            // set. It always navigates, with "title标题" as its label.
            if (position != -1 && !TextUtils.isEmpty(gaLocationPage) && !TextUtils.isEmpty(moduleId)) {
                GAResourceClickSender
                        .Companion_3.getInstance()
                        .setResourceInfo(actionInfo)
                        .addFsLocationPage(gaLocationPage)
                        .addFsLocationModule(moduleId)
                        .addFsLocationSegment(position)
                        .fireBiuBiu();
            }
            new FollowResourceTypeDirectClickListener(actionInfo, locationInfo, context, "title标题").onClick(v);
        });

        mFollowAuthorInfoRl.setOnClickListener(new AvatarClickListener(actionInfo, locationInfo, context));

    }

    public interface OnFollowAuthorRlClickCallBack {
        void followViewClick();
    }

    public interface OnSubscribeSuccessListener {
        void success();
    }

    /**
     * Sends the GA resource click only when both page and module are set. Unlike the title tap, it
     * does not check position.
     */
    public void sendGAClickEvent(BaseInfo actionInfo, int position) {
        if (!TextUtils.isEmpty(gaLocationPage) && !TextUtils.isEmpty(moduleId)) {

            GAResourceClickSender
                    .Companion_3.getInstance()
                    .setResourceInfo(actionInfo)
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule(moduleId)
                    .addFsLocationSegment(position)
                    .fireBiuBiu();
        }
    }

    public void setOnFollowAuthorRlClickCallBack(OnFollowAuthorRlClickCallBack onFollowAuthorRlClickCallBack) {
        this.onFollowAuthorRlClickCallBack = onFollowAuthorRlClickCallBack;
    }

    public void setOnSubscribeSuccessListener(OnSubscribeSuccessListener onSubscribeSuccessListener) {
        this.onSubscribeSuccessListener = onSubscribeSuccessListener;
    }
}
