/*
 * Shows one feed item as a title above three side-by-side cover images. The constructor sizes the
 * image cells from the screen width and styles the title for the given level. bindData lets the
 * base class fill the shared fields first, then loads three cover URLs through Glide. The getters
 * expose this layout's text views through the base class's overridable methods.
 */
package com.tortemex.newvideo.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.ListUtils;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.databinding.ItemWellChooseCell3PicBinding;

public class Cell3ViewHolder extends BaseCommonViewHolder {
    private final ItemWellChooseCell3PicBinding dataBinding;
    private final Context context;
    /**
     * context is assigned before setLevel, which needs it for dp conversion, and dataBinding is
     * assigned before init3Pic, which edits the binding's views.
     */
    public Cell3ViewHolder(ItemWellChooseCell3PicBinding binding, int level, Context context) {
        super(binding.getRoot(), level);
        dataBinding = binding;
        this.context = context;
        init3Pic();
        setLevel(level);

    }

    private void init3Pic() {
        float padding = 40;
        // Each cell's height is a third of the window width minus 40dp, truncated by integer
        // division; if 40dp converts to 120px, a 1080px window gives (1080 - 120) / 3 = 320px.
        int itemWidth = (DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(padding)) / 3;
        LinearLayout.LayoutParams cell0Params = (LinearLayout.LayoutParams) dataBinding.nivAdCell0.getLayoutParams();
        cell0Params.height = itemWidth;
        dataBinding.nivAdCell0.setLayoutParams(cell0Params);
        LinearLayout.LayoutParams cell1Params = (LinearLayout.LayoutParams) dataBinding.nivAdCell1.getLayoutParams();
        cell1Params.height = itemWidth;
        dataBinding.nivAdCell1.setLayoutParams(cell1Params);
        LinearLayout.LayoutParams cell2Params = (LinearLayout.LayoutParams) dataBinding.nivAdCell2.getLayoutParams();
        cell2Params.height = itemWidth;
        dataBinding.nivAdCell2.setLayoutParams(cell2Params);
    }

    @Override
    public void bindData(BaseInfo baseInfo, String sub_channel_name) {
        super.bindData(baseInfo, sub_channel_name);
        String cover0 = baseInfo.cover;
        String cover1 = baseInfo.cover;
        String cover2 = baseInfo.cover;
        // The list is used only when it holds exactly three entries, otherwise every cell shows
        // cover. Entry 0 is taken even if empty, but empty entries 1 and 2 fall back to cover, so
        // ["a", "", "c"] gives a, cover, c.
        if (!ListUtils.isEmpty(baseInfo.cover_list) && baseInfo.cover_list.size() == 3) {
            cover0 = baseInfo.cover_list.get(0);
            if (!TextUtils.isEmpty(baseInfo.cover_list.get(1))) {
                cover1 = baseInfo.cover_list.get(1);
            }
            if (!TextUtils.isEmpty(baseInfo.cover_list.get(2))) {
                cover2 = baseInfo.cover_list.get(2);
            }
        }
        // Each URL goes through ImageUrl_360 before loading, and the shared placeholder drawable
        // shows until the image arrives.
        GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360((cover0)), dataBinding.nivAdCell0, R.drawable.shape_default_imgview_color);
        GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360((cover1)), dataBinding.nivAdCell1, R.drawable.shape_default_imgview_color);
        GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360((cover2)), dataBinding.nivAdCell2, R.drawable.shape_default_imgview_color);
    }

    /**
     * Level 1 sets an 18sp title with 20dp top and bottom padding, and level 2 a 16sp title with
     * 12dp; both use 16dp sides, and any other level keeps the layout's own values.
     */
    private void setLevel(int level) {
        int padding16 = DisplayUtils.convertDipToPixel(context, 16F);
        int padding20 = DisplayUtils.convertDipToPixel(context, 20F);
        int padding12 = DisplayUtils.convertDipToPixel(context, 12F);
        if (level == 1) {
            dataBinding.tvCell3Title.setTextSize(18);
            dataBinding.getRoot().setPadding(padding16, padding20, padding16, padding20);
        } else if (level == 2) {
            dataBinding.tvCell3Title.setTextSize(16);
            dataBinding.getRoot().setPadding(padding16, padding12, padding16, padding12);
        }
    }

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
