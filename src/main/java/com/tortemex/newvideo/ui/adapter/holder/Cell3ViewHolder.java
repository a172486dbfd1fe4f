/*
 * Binds a BaseInfo as a row with a title and three equal pictures through a data-binding layout.
 * The constructor sizes the three picture cells from the screen width, then applies the channel
 * level's title size and padding. bindData calls the base bindData first, then picks three cover
 * URLs and loads them through GlideLoadUtils. The getter overrides hand the binding's title, time
 * and info views to BaseCommonViewHolder.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.databinding.ItemWellChooseCell3PicBinding;
import com.tortemex.newvideo.ui.viewholder.BaseCommonViewHolder;
import com.tortemex.newvideo.utils.GlideLoadUtils;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.video.core.utils.DisplayUtils;
import com.tortemex.video.core.utils.ListUtils;

public class Cell3ViewHolder extends BaseCommonViewHolder {

    private final ItemWellChooseCell3PicBinding dataBinding;
    private final Context context;

    public Cell3ViewHolder(ItemWellChooseCell3PicBinding dataBinding, int channelLevel, Context context) {
        super(dataBinding.getRoot(), channelLevel);
        this.dataBinding = dataBinding;
        this.context = context;
        init3Pic();
        // setLevel runs after the context field is assigned, since it converts dips with that
        // context.
        setLevel(channelLevel);
    }

    private void init3Pic() {
        // The three cells share the width left after 40dp of margins and gaps, and each takes that
        // share as its height. On a 1080 px screen at density 3, (1080 - 120) / 3 = 320 px.
        int imgSize = (DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(40.0F)) / 3;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dataBinding.nivAdCell0.getLayoutParams();
        layoutParams.height = imgSize;
        dataBinding.nivAdCell0.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) dataBinding.nivAdCell1.getLayoutParams();
        layoutParams.height = imgSize;
        dataBinding.nivAdCell1.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) dataBinding.nivAdCell2.getLayoutParams();
        layoutParams.height = imgSize;
        dataBinding.nivAdCell2.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(BaseInfo baseInfo, String source) {
        super.bindData(baseInfo, source);
        // Every slot starts with the single cover, so items without a usable list show it three
        // times.
        String url_1 = baseInfo.cover, url_2 = baseInfo.cover, url_3 = baseInfo.cover;
        // cover_list is used only when it holds exactly three entries. The first entry replaces
        // url_1 as it is, while an empty second or third entry keeps the cover. So [a, "", c]
        // loads a, cover, c, and a list of two entries leaves all three slots on the cover.
        if (!ListUtils.isEmpty(baseInfo.cover_list) && baseInfo.cover_list.size() == 3) {
            url_1 = baseInfo.cover_list.get(0);
            if (!TextUtils.isEmpty(baseInfo.cover_list.get(1))) {
                url_2 = baseInfo.cover_list.get(1);
            }
            if (!TextUtils.isEmpty(baseInfo.cover_list.get(2))) {
                url_3 = baseInfo.cover_list.get(2);
            }
        }
        // All three URLs go through ImageUrlUtils.ImageUrl_360, with the same default color
        // drawable as placeholder.
        GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(url_1), dataBinding.nivAdCell0, R.drawable.shape_default_imgview_color);
        GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(url_2), dataBinding.nivAdCell1, R.drawable.shape_default_imgview_color);
        GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(url_3), dataBinding.nivAdCell2, R.drawable.shape_default_imgview_color);
    }

    private void setLevel(int channelLevel){
        int levelOnePadding = DisplayUtils.convertDipToPixel(context, 16.0F);
        int levelOneSpace = DisplayUtils.convertDipToPixel(context, 20.0F);

        int levelTwoSpace = DisplayUtils.convertDipToPixel(context, 12.0F);

        // Level 1 gets an 18sp title with 20dp top and bottom padding, and level 2 a 16sp title
        // with 12dp. Both use 16dp sides. Any other level keeps the layout's own text size and
        // padding.
        if (channelLevel == 1) {
            dataBinding.tvCell3Title.setTextSize(18);
            dataBinding.getRoot().setPadding(levelOnePadding, levelOneSpace, levelOnePadding, levelOneSpace);
        } else if (channelLevel == 2) {
            dataBinding.tvCell3Title.setTextSize(16);
            dataBinding.getRoot().setPadding(levelOnePadding, levelTwoSpace, levelOnePadding, levelTwoSpace);
        }
    }

    /**
     * These overrides give the base class the views from this binding, returning the same binding
     * field on every call.
     */
    @Override
    public TextView getTitleTextView() {
        return dataBinding.tvCell3Title;
    }

    @Override
    public TextView getTimeTextView() {
        return dataBinding.tvTime;
    }

    @Override
    public TextView getBaseInfoMiddleTextView() {
        return dataBinding.tvBaseInfoMiddle;
    }

    @Override
    public TextView getBaseInfoLeftTextView() {
        return dataBinding.tvBaseInfoLeft;
    }
}
