/*
 * Gives the follow text item its V6 look and runs its poster-card share flow. The create overrides
 * build each tag chip: a single-line, centred TextView with a skinned text colour and background,
 * laid out at 28dp high with an 8dp right margin. They also supply matching dynamic skin
 * attributes so that a skin change repaints both. setOnShareClick shows a loading dialog that
 * cannot be cancelled, starts card generation and keeps the returned Disposable. Dismissing the
 * dialog disposes that job, and each result callback dismisses the dialog.
 */
package com.tortemex.newvideo.business.follow.viewholder;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.firebase.GAButtonClickSender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.dialog.LoadingDialog;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.SharedGenderV6;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FollowActionTextViewHolderV6 extends FollowActionTextViewHolder {

    public FollowActionTextViewHolderV6(View itemView) {
        super(itemView);
    }

    /**
     * Holds the card job from the latest share click; each click overwrites it, and the dialog's
     * dismiss listener reads it.
     */
    private Disposable disposable = null;

    @Override
    protected TextView createTextView(Context context, String tag) {
        // The 10dp value is used as both left and right padding, with no vertical padding, because
        // the chip height comes from the layout params.
        int dimenHorizontal = DisplayUtils.convertDipToPixel(context, 10f);
        TextView tvTag = new TextView(context);
        tvTag.setText(tag);
        tvTag.setTextColor(SkinManager.getInstance().getColor(R.color.v6_text_color_primary));
        // If the style also defines a text colour, it replaces the one set above, because
        // setTextAppearance is applied afterwards.
        tvTag.setTextAppearance(context, R.style.v6_font_size_mark_medium);
        tvTag.setSingleLine();
        tvTag.setPadding(dimenHorizontal, 0, dimenHorizontal, 0);
        tvTag.setGravity(Gravity.CENTER);
        tvTag.setBackground(SkinManager.getInstance().getDrawable(R.drawable.page_follow_label_bg_v6));
        return tvTag;
    }

    @Override
    protected LinearLayout.LayoutParams createLayoutParams(Context context) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtils.convertDipToPixel(context, 28f));
        // Only a right margin is set, so chips placed in a row are spaced 8dp apart and the last
        // one carries the trailing gap.
        layoutParams.setMargins(0, 0, DisplayUtils.convertDipToPixel(context, 8f), 0);
        return layoutParams;
    }

    @Override
    protected List<DynamicAttr> createDynamicAttr() {
        List<DynamicAttr> listAttrs = new ArrayList<>();
        // These names and resource ids mirror the ones applied in createTextView, so a skin switch
        // re-resolves the same drawable and colour for each chip.
        listAttrs.add(new DynamicAttr("background", R.drawable.page_follow_label_bg_v6));
        listAttrs.add(new DynamicAttr("textColor", R.color.v6_text_color_primary));
        return listAttrs;
    }

    @Override
    protected void setOnShareClick(Context context, MediaActionInfo info) {

        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.setTitle(LanguageUtils.getInstance().getString(R.string.make_card_loading));
        loadingDialog.setCancelable(false);
        // The context must be a FragmentActivity; any other context fails on this cast before the
        // share starts.
        loadingDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "LoadingDialog");
        // Runs on every dismiss, including the dismisses in the callbacks below, so the card job
        // is disposed once the dialog goes away; the null check covers a dismiss before the field
        // is assigned.
        loadingDialog.setOnDismissListener((DialogInterface dialog) -> {
            if (disposable != null) {
                disposable.dispose();
            }
        });

        disposable = SharedGenderV6.startShareCardActivity(context, info, new SharedGender.MarkCardResultCallBack() {
            @Override
            public void onSuccess() {
                loadingDialog.dismiss();
                // The analytics click event is sent only after the card was built successfully,
                // not when the button is pressed.
                new GAButtonClickSender().addFsID("share_海報")
                        .addFsTitle("分享_海報按鈕")
                        .fireBiuBiu();
            }

            @Override
            public void onError() {
                loadingDialog.dismiss();
                // On failure the user sees only the error toast; no click event is sent.
                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string
                        .make_card_error));
            }
        });
    }

}
