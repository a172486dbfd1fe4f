/*
 * Builds a navigation bar row at runtime from a list of BaseInfo entries. The item view itself is
 * the LinearLayout: the constructor sets its skin background and margins. Each updateView call
 * clears the layout, sets its weight sum to the entry count, and adds one generated cell per
 * entry. makeNavigationView builds each cell as a vertical icon-over-title layout with weight 1
 * and loads the cover with Glide. On tap, the cell fires an intent for the main tab action that
 * carries the entry's resource id and type. When the context is a BaseSkinActivity, the cell
 * background and title color are registered as dynamic skin attributes.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seldato.skin.manager.base.BaseSkinActivity;
import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description ： 导航栏的ViewHolder
 */

public class NavigationViewHolder extends BaseTrumpsViewHolder<List<BaseInfo>> {

    private LinearLayout mNavigationLayout;

    public NavigationViewHolder(View itemView) {
        super(itemView);
        mNavigationLayout = (LinearLayout) itemView;
        mNavigationLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.list_background));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are 2 on each side, 24 on top and 6 at the bottom, each multiplied by the
        // inherited dp1 and truncated to int; if dp1 were 3.0, the top margin would be 72.
        params.leftMargin = (int) (2 * dp1);
        params.rightMargin = (int) (2 * dp1);
        params.topMargin = (int) (24 * dp1);
        params.bottomMargin = (int) (6 * dp1);

        mNavigationLayout.setLayoutParams(params);
    }

    @Override
    public void updateView(List<BaseInfo> list) {
        // Clears the previous cells so that rebinding a recycled holder does not pile up entries.
        // A null list would throw at list.size().
        mNavigationLayout.removeAllViewsInLayout();
        // The weight sum equals the entry count and each cell has weight 1, so 4 entries each take
        // a quarter of the width.
        mNavigationLayout.setWeightSum(list.size());
        for (final BaseInfo baseInfo : list) {
            View navigationView = makeNavigationView(baseInfo);
            mNavigationLayout.addView(navigationView);
        }
    }

    /* 生成每个导航项*/
    private View makeNavigationView(final BaseInfo baseInfo) {
        Context context = mNavigationLayout.getContext();
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 总体params
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        layout.setLayoutParams(params);
        // Built here but used only when the context turns out to be a skin activity.
        List<DynamicAttr> backgroundAttrs = new ArrayList<>();
        backgroundAttrs.add(new DynamicAttr("background", R.color.list_item_background));
        // icon
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The icon is fixed at 46 by 46 times dp1, with 8 times dp1 of space below it before the
        // title.
        iconParams.width = (int) (46 * dp1);
        iconParams.height = (int) (46 * dp1);
        iconParams.bottomMargin = (int) (8 * dp1);
        layout.addView(imageView, iconParams);

        // title
        TextView textView = new TextView(context);
        textView.setTextSize(13);
        textView.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
        textView.setText(baseInfo.title);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));


        List<DynamicAttr> textAttrs = new ArrayList<>();
        textAttrs.add(new DynamicAttr("textColor", R.color.list_item_title));
        String icon = ImageUrlUtils.ImageUrl_128(baseInfo.cover);
        Glide.with(context).load(baseInfo.cover).into(imageView);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the target by action string rather than by class, passing resource_id and
                // resource_type as extras.
                Intent intent = new Intent("com.elnonor.video.ActivityMainTab");
                intent.putExtra("resource_id", baseInfo.resource_id);
                intent.putExtra("resource_type", baseInfo.resource_type);
                context.startActivity(intent);
            }
        });

        // Registers the cell background and the title text color with the skin activity as dynamic
        // attributes. In other hosts, the colors stay as set when the cell was made.
        if (context instanceof BaseSkinActivity) {
            BaseSkinActivity skinActivity = (BaseSkinActivity) context;
            skinActivity.dynamicAddView(layout, backgroundAttrs);
            skinActivity.dynamicAddView(textView, textAttrs);
        }

        System.out.println("navigation icon " + icon);

        return layout;
    }
}
