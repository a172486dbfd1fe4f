/*
 * Binds a post row from a media action item: the author block, the tagged title, the brief or
 * content text, up to three hashtag labels, and the bottom action bar with its share board. Item
 * taps open the resource page and are reported only when both tracking values from setGAParams are
 * set. Subclasses call this bind first, then add their media and may replace the item click. A
 * subscribe-success listener, if one is set, is relayed from the author block.
 */
package com.tortemex.newvideo.business.follow.viewholder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.commonui.base.BaseSkinActivity;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.firebase.GAButtonClickSender;
import com.elnonor.firebase.GAResourceClickSender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.share.callback.SharePopWindowV3;
import com.elnonor.share.content.SimpleBaseInfoShareContent;
import com.elnonor.share.manager.ElnoNorShareBoardManager;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ListUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.follow.listener.AvatarClickListener;
import com.tortemex.newvideo.dialog.LoadingDialog;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.SharedGenderV6;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FollowActionTextViewHolder extends BaseFollowActionViewHolder<MediaActionInfo> {

    /**
     * Tracking location and module. Both stay null until setGAParams is called, which keeps click
     * reports off.
     */
    protected String gaLocationPage = null;
    protected String moduleId = null;
    public void setGAParams(String gaLocationPage, String moduleId) {
        this.gaLocationPage = gaLocationPage;
        this.moduleId = moduleId;
    }

    public FollowActionTextViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Handle of the card-making job started from the share board. It is held per holder so the
     * loading dialog's dismiss can cancel it, and a later card request replaces it.
     */
    private Disposable disposable = null;

    @Override
    public void updateView(MediaActionInfo item, SharePopWindowV3.ShareCallBack shareCallBack, int position) {

        Context context = itemView.getContext();

        // Registered on every bind. The lambda reads the listener field when the callback fires,
        // so a listener set after binding still receives the call.
        mFollowAuthorInfoRl.setOnSubscribeSuccessListener(() -> {
            if(onSubscribeSuccessListener != null){
                onSubscribeSuccessListener.success();
            }
        });

        //资源发布人的信息
        if (TextUtils.isEmpty(item.subscription_id)) {
            mFollowAuthorInfoRl.setVisibility(View.GONE);
        } else {
            mFollowAuthorInfoRl.setVisibility(View.VISIBLE);
            mFollowAuthorInfoRl.setBaseInfo(item);
        }

        List<String> tags = item.flags;

        mFollowContentTitleTv.setContentAndTag(item.title, tags);

        // Brief takes priority over content. When both are empty the view is hidden, so a recycled
        // row does not show old text.
        if (!TextUtils.isEmpty(item.brief)) {
            mFollowContentBriefTv.setVisibility(View.VISIBLE);
            mFollowContentBriefTv.setText(item.brief);
        } else if (!TextUtils.isEmpty(item.content)) {
            mFollowContentBriefTv.setVisibility(View.VISIBLE);
            mFollowContentBriefTv.setText(item.content);
        } else {
            mFollowContentBriefTv.setVisibility(View.GONE);
        }


        // 取前三个非空标签
        List<String> virtualLabels = item.labels;
        List<String> labels = new ArrayList<>();

        int count = 0;
        // Null and empty-string labels are skipped, and the scan stops once three are kept. For
        // example, ["a", "", null, "b", "c", "d"] yields a, b, c.
        if (virtualLabels != null) {
            for (int i = 0; i < virtualLabels.size(); i++) {
                if (virtualLabels.get(i) != null && !virtualLabels.get(i).equals("")) {

                    labels.add(virtualLabels.get(i));
                    count++;
                }
                if (count == 3) {
                    break;
                }
            }
        }

        // Cleared before each bind because recycled holders still carry the previous item's label
        // views.
        mFlowGroupView.removeAllViews();
        if (!ListUtils.isEmpty(labels)) {
            mFlowGroupView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int right = DisplayUtils.convertDipToPixel(12);
            int bottom = DisplayUtils.convertDipToPixel(12);
            // Only a right margin is applied, which spaces the labels horizontally.
            lp.setMargins(0, 0, right, 0);
            // These attributes are handed to the skin activity's dynamic view registry so the
            // created labels follow skin changes. Registration happens only when the host is a
            // BaseSkinActivity.
            List<DynamicAttr> attrs = new ArrayList<>();
            attrs.add(new DynamicAttr("background", R.drawable.page_follow_label_bg));
            attrs.add(new DynamicAttr("textColor", R.color.color_text_primary));
            for (int i = 0; i < labels.size(); i++) {
                TextView textView = new TextView(context);

                textView.setPadding(18, 6, 18, 6);
                textView.setText("#" + labels.get(i));
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                // The colour and drawable are taken from the current skin when the label is
                // created.
                textView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setSingleLine();
                textView.setBackground(SkinManager.getInstance().getDrawable(R.drawable.page_follow_label_bg));
                textView.setCompoundDrawablePadding(DisplayUtils.convertDipToPixel(4));
                if (context instanceof BaseSkinActivity) {
                    ((BaseSkinActivity) context).dynamicAddView(textView, attrs);
                }

                mFlowGroupView.addView(textView, lp);
                // A copy of the index captured for the lambda. A tap opens the label page with
                // that label and an empty second argument.
                final int finalI = i;
                textView.setOnClickListener(v -> IntentUtils.startArticleLableActivity(context, labels.get(finalI), ""));
            }
        } else {
            mFlowGroupView.setVisibility(View.GONE);
        }

        //最下面的操作
        mFollowActionOperateLayout.setBaseInfo(item);
        // The share board is built only when the context is a FragmentActivity, because its
        // dialogs need the support fragment manager. Otherwise the tap does nothing.
        mFollowActionOperateLayout.mFollowSharedSmall.setOnClickListener(v -> {
            if (context instanceof FragmentActivity) {
                ElnoNorShareBoardManager manager = new ElnoNorShareBoardManager(context);
                manager.setShareContent(new SimpleBaseInfoShareContent(item));
                // The card option shows a non-cancelable loading dialog, starts card creation, and
                // closes the dialog on success or on error.
                manager.addMarkCard(view -> {
                    LoadingDialog loadingDialog = new LoadingDialog();
                    loadingDialog.setTitle(LanguageUtils.getInstance().getString(R.string.make_card_loading));
                    loadingDialog.setCancelable(false);
                    loadingDialog.show(((FragmentActivity) context).getSupportFragmentManager(),
                            "LoadingDialog");
                    // Dismissing the dialog disposes the pending card job. This also runs after
                    // success or error, since both paths dismiss the dialog.
                    loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (disposable != null)
                                disposable.dispose();

                        }
                    });
                    disposable = SharedGenderV6.startShareCardActivity(context, item, new SharedGender.MarkCardResultCallBack() {
                        @Override
                        public void onSuccess() {
                            loadingDialog.dismiss();
                            // Success is also reported as a button-click event with a fixed id and
                            // title.
                            new GAButtonClickSender()
                                    .addFsID("share_\u6d77\u5831")
                                    .addFsTitle("\u5206\u4eab_\u6d77\u5831\u6309\u9215")
                                    .fireBiuBiu();
                        }

                        @Override
                        public void onError() {
                            loadingDialog.dismiss();
                            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.make_card_error));
                        }
                    });
                });
                manager.addQuote(view -> IntentUtils.startFeedEditActivityForAny(context, item));
                manager.addCopyLinkItem();
                // When a share completes, the small share button updates itself through
                // shareSuccess.
                manager.setShareCallBack(() -> {
                    mFollowActionOperateLayout.mFollowSharedSmall.shareSuccess();
                });
                manager.showShareBoardDialog(((FragmentActivity) context).getSupportFragmentManager());
            }
        });

        //单击内容，跳到详情
        itemView.setOnClickListener(v -> {
            // Default item tap: report the click, then open the resource page. The short-video
            // subclasses replace this listener.
            sendGAClickEvent(item, position);
            IntentUtils.startResourceActivity(context, item);
        });

        mFollowAuthorInfoRl.setOnClickListener(new AvatarClickListener(item, context));
    }

    /**
     * Sends a resource click report with the row position as the segment. It is skipped when
     * either tracking value is null or empty, for example in a list that never called setGAParams.
     */
    public void sendGAClickEvent(BaseInfo item, int position) {
        if (!TextUtils.isEmpty(gaLocationPage) && !TextUtils.isEmpty(moduleId)) {
            new GAResourceClickSender()
                    .setResourceInfo(item)
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule(moduleId)
                    .addFsLocationSegment(position)
                    .fireBiuBiu();
        }
    }

    public interface OnSubscribeSuccessListener{
        void success();
    }

    /**
     * Package-private and null by default. While it is null, subscribe success from the author
     * block is ignored.
     */
    OnSubscribeSuccessListener onSubscribeSuccessListener;

    public void setOnSubscribeSuccessListener(OnSubscribeSuccessListener onSubscribeSuccessListener) {
        this.onSubscribeSuccessListener = onSubscribeSuccessListener;
    }
}
