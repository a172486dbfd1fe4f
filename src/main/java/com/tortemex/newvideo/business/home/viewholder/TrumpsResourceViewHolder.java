/*
 * Renders one resource module as a titled two-column grid of video cards inside the holder's
 * LinearLayout. updateView discards the previous contents and calls makeResourceView, which builds
 * a header row and a GridLayout. The header holds an optional icon, a bold title, the common_more
 * string and a tinted arrow, and tapping it opens the module's label page. makeResourceLayout then
 * inflates one card per entry, places it by index and binds the episode, program name, title and a
 * 360-size cover; each card opens video detail. Skin-coloured views are registered with the
 * context when it is a BaseSkinActivity.
 */
package com.tortemex.newvideo.business.home.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.elnonor.commonui.base.BaseSkinActivity;
import com.elnonor.core.bean.TrumpsResourceBean;
import com.elnonor.core.bean.TrumpsResourceJson;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class TrumpsResourceViewHolder extends BaseTrumpsViewHolder<TrumpsResourceJson> {
    private LinearLayout mTrumpsResourceLayout;

    /**
     * The item view must be a LinearLayout or the cast throws; it fills the parent width and wraps
     * its height, and its starting background comes from the skin manager.
     */
    public TrumpsResourceViewHolder(View itemView) {
        super(itemView);
        this.mTrumpsResourceLayout = (LinearLayout)itemView;
        mTrumpsResourceLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.list_item_background));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mTrumpsResourceLayout.setLayoutParams(layoutParams);

    }

    @Override
    public void updateView(TrumpsResourceJson item) {
        // Removing first keeps exactly one module view inside the holder across rebinds; nothing
        // built for the earlier item is reused.
        mTrumpsResourceLayout.removeAllViews();
        View resourceView = makeResourceView(item);
        mTrumpsResourceLayout.addView(resourceView);
    }

    /**
     * item.data must be non-null, since its size sets the grid rows; the outer layout gets 20dp of
     * top padding and stacks the header above the grid.
     */
    private View makeResourceView(final TrumpsResourceJson item) {
        final Context context = mTrumpsResourceLayout.getContext();

        LinearLayout itemLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayout.setPadding(0, (int) (20 * dp1), 0, 0);
        itemLayout.setLayoutParams(layoutParams);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        List<DynamicAttr> itemLayoutAttrs = new ArrayList<DynamicAttr>();
        itemLayoutAttrs.add(new DynamicAttr("background", R.color.list_item_background));

        LinearLayout titleLayout = new LinearLayout(context);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLayout.setGravity(Gravity.CENTER);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayoutParams.bottomMargin = (int) (17 * dp1);
        titleLayoutParams.leftMargin = (int) (12 * dp1);

        ImageView iconImageView = new ImageView(context);
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.width = (int)(18 * dp1);
        iconLayoutParams.height = (int)(18 * dp1);
        iconLayoutParams.rightMargin = (int)(6 * dp1);
        titleLayout.addView(iconImageView, iconLayoutParams);
        // The icon is loaded before the emptiness check and is simply hidden when cover is null or
        // empty, so the title then starts at the 12dp left margin.
        Glide.with(context).load(item.cover).into(iconImageView);
        if (TextUtils.isEmpty(item.cover)) {
            iconImageView.setVisibility(View.GONE);
        }
        TextView titleTextView = new TextView(context);
        // Zero width with weight 1 lets the title take all the space left after the more label and
        // the arrow, which pushes those two to the right edge.
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleTextView.setTextColor(SkinManager.getInstance().getColor(R.color.list_module_title));
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setText(item.title);
        textLayoutParams.weight = 1;
        titleLayout.addView(titleTextView, textLayoutParams);
        List<DynamicAttr> titleTextAttr = new ArrayList<DynamicAttr>();
        titleTextAttr.add(new DynamicAttr("textColor", R.color.list_module_title));
        TextView moreTextView = new TextView(context);
        LinearLayout.LayoutParams moreTextLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        moreTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        moreTextView.setTextColor(SkinManager.getInstance().getColor(R.color.list_module_subtitle));
        moreTextView.setText(LanguageUtils.getInstance().getString(R.string.common_more));
        moreTextLayoutParams.rightMargin = (int)(2 * dp1);
        titleLayout.addView(moreTextView, moreTextLayoutParams);
        List<DynamicAttr> moreTextAttr = new ArrayList<DynamicAttr>();
        moreTextAttr.add(new DynamicAttr("textColor", R.color.list_module_subtitle));

        ImageView moreImageView = new ImageView(context);
        LinearLayout.LayoutParams moreImageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        moreImageView.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_arrow_item));
        // The arrow tint is applied from the current skin colour now, and it is also registered as
        // a tint attribute below.
        moreImageView.setImageTintList(ColorStateList.valueOf(SkinManager.getInstance().getColor(R.color.list_module_subtitle)));
        moreImageLayoutParams.width = (int)(12 * dp1);
        moreImageLayoutParams.height = (int)(12 * dp1);
        moreImageLayoutParams.rightMargin = (int)(13 * dp1);
        titleLayout.addView(moreImageView, moreImageLayoutParams);
        List<DynamicAttr> moreImageAttr = new ArrayList<DynamicAttr>();
        moreImageAttr.add(new DynamicAttr("tint", R.color.list_module_subtitle));

        // The whole header row is the tap target; it opens the label page for item.label with an
        // empty second argument.
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startArticleLableActivity(context, item.label, "");
            }
        });
        itemLayout.addView(titleLayout, titleLayoutParams);

        GridLayout gridLayout = new GridLayout(context);
        LinearLayout.LayoutParams gridLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridLayout.setColumnCount(2);
        // Rows are half the entry count rounded up, but at least 2: 5 entries give 3 rows, and 1
        // entry still gives 2.
        gridLayout.setRowCount(Math.max(2, (item.data.size() + 1) / 2));
        gridLayout.setOrientation(GridLayout.HORIZONTAL);
        itemLayout.addView(gridLayout, gridLayoutParam);
        // Cards are added directly into gridLayout, which is already attached to itemLayout.
        makeResourceLayout(item.data, gridLayout);
        if (context instanceof BaseSkinActivity) {
            BaseSkinActivity baseSkinActivity = (BaseSkinActivity)context;
            baseSkinActivity.dynamicAddView(itemLayout, itemLayoutAttrs);
            // The header reuses the outer layout's background attribute list, so both follow the
            // same skin colour.
            baseSkinActivity.dynamicAddView(titleLayout, itemLayoutAttrs);
            baseSkinActivity.dynamicAddView(titleTextView, titleTextAttr);
            baseSkinActivity.dynamicAddView(moreTextView, moreTextAttr);
            baseSkinActivity.dynamicAddView(moreImageView, moreImageAttr);
        }
        return itemLayout;
    }

    /**
     * @param container 最好是一个GridLayout，因为需要网格
     */
    private View makeResourceLayout(List<TrumpsResourceBean> itemValues, ViewGroup container) {
        // Fills the given container in place and returns that same container; the grid is fixed at
        // two cells per row, and the cards are added in index order.
        final Context context = container.getContext();
        DisplayMetrics displayMetrics = container.getContext().getResources().getDisplayMetrics();

        final int screenWidth = displayMetrics.widthPixels;

        // 最后一行的项数，最后一行不加底部间距
        int padding;
        // Worked example: with 5 entries padding is 1, so indices 0 to 3 get a bottom margin and
        // index 4 does not; with 4 entries padding is 2, so only indices 0 and 1 get it.
        if (itemValues.size() % 2 == 0) {
            padding = 2;
        } else  {
            padding = 1;
        }
        for (int i = 0; i < itemValues.size(); i++) {
            final TrumpsResourceBean resourceInfo = itemValues.get(i);

            // Inflated without attaching, so the grid layout params built below are the ones used
            // when the card is added.
            View resourceItem = LayoutInflater.from(context).inflate(R.layout.item_program_update, container, false);
            // 每行固定两个单元格
            int row = i / 2;
            GridLayout.Spec rowSpec = GridLayout.spec(row);
            // Index 3 lands at row 1, column 1; even indices fill the left column.
            int column = i % 2;
            GridLayout.Spec columnSpec = GridLayout.spec(column);
            // Width comes from the full screen width, not the container's, so each card is
            // widthPixels / 2, for example 540px on a 1080px-wide screen.
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.rowSpec = rowSpec;
            layoutParams.columnSpec = columnSpec;
            // Only the inner side of each card gets 1.5dp, leaving a 3dp gap between the columns;
            // the int cast truncates, so 4.5px becomes 4 at dp1 = 3.
            if (column == 0) {
                layoutParams.rightMargin = (int) (1.5 * dp1);
            } else {
                layoutParams.leftMargin = (int) (1.5 * dp1);
            }
            if (i + padding < itemValues.size()) {
                layoutParams.bottomMargin = (int)(15 * dp1);
            }
            System.out.println("i " + i + " row startRow " + row + " column startRow " + column);
            ImageView coverImageView = resourceItem.findViewById(R.id.iv_program_update_cover);
            TextView episodeTextView = resourceItem.findViewById(R.id.tv_program_update_time);
            TextView titleTextView = resourceItem.findViewById(R.id.tv_program_update_title);
            TextView channelTextView = resourceItem.findViewById(R.id.tv_program_update_source);
            TextView readCountTextView = resourceItem.findViewById(R.id.tv_program_update_read_count);
            container.addView(resourceItem, layoutParams);
            List<DynamicAttr> titleAttrs = new ArrayList<DynamicAttr>();
            titleAttrs.add(new DynamicAttr("textColor", R.color.list_item_title));
            List<DynamicAttr> textAttrs = new ArrayList<DynamicAttr>();
            textAttrs.add(new DynamicAttr("textColor", R.color.list_item_description));
            List<DynamicAttr> imageTextAttrs = new ArrayList<DynamicAttr>();
            imageTextAttrs.add(new DynamicAttr("textColor", R.color.list_item_image_text));

            // Title text follows the item title colour, channel and read-count text follow the
            // description colour, and episode text follows the image-text colour, but only when
            // the context is a skin activity.
            if (context instanceof BaseSkinActivity) {
                BaseSkinActivity baseSkinActivity = (BaseSkinActivity)context;
                baseSkinActivity.dynamicAddView(titleTextView, titleAttrs);
                baseSkinActivity.dynamicAddView(channelTextView, textAttrs);
                baseSkinActivity.dynamicAddView(readCountTextView, textAttrs);
                baseSkinActivity.dynamicAddView(episodeTextView, imageTextAttrs);
            }


            episodeTextView.setText(resourceInfo.episode);
            channelTextView.setText(resourceInfo.program_name);
            titleTextView.setText(resourceInfo.title);
            String cover_size = ImageUrlUtils.ImageUrl_360(resourceInfo.cover);//要求加载360大的封面图片
            Glide.with(context).load(cover_size).into(coverImageView);
            // Each card opens video detail for its own entry's id, captured separately on each
            // loop iteration.
            resourceItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.toVideoDetailActivity(context, resourceInfo.get_id());
                }
            });
        }
        return container;
    }
}
