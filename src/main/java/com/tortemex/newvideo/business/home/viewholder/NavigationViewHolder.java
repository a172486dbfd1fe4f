/*
 * Renders a row of navigation entries side by side inside the holder's own LinearLayout.
 * updateView clears the row, sets the weight sum to the entry count and adds one built cell per
 * entry. Each cell stacks a 46dp image above a centred title and loads the cover with Glide. On
 * tap it starts an activity by action string, carrying the entry's resource id and type. When the
 * context is a BaseSkinActivity, the cell background and the title colour are handed to it as
 * dynamic attributes.
 */
package com.tortemex.newvideo.business.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.elnonor.commonui.base.BaseSkinActivity;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationViewHolder extends BaseTrumpsViewHolder<List<BaseInfo>> {

    /**
     * 内容区域布局
     */
    private LinearLayout mNavigationLayout;

    /**
     * The item view must be a LinearLayout or the cast throws; its margins are 2dp at the sides,
     * 24dp above and 6dp below, for example 72px above at dp1 = 3, each truncated to int.
     */
    public NavigationViewHolder(View itemView) {
        super(itemView);
        mNavigationLayout = (LinearLayout) itemView;
        mNavigationLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.list_background));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) (dp1 * 2);
        lp.rightMargin = (int) (dp1 * 2);
        lp.topMargin = (int) (dp1 * 24);
        lp.bottomMargin = (int) (dp1 * 6);
        mNavigationLayout.setLayoutParams(lp);
    }

    @Override
    public void updateView(List<BaseInfo> item) {
        // The row is rebuilt from scratch on each bind, so cells from a previously bound list
        // never remain; an empty list leaves it with no children.
        mNavigationLayout.removeAllViewsInLayout();
        // Each cell has weight 1 and the sum equals the count, so with 4 entries every cell takes
        // a quarter of the width.
        mNavigationLayout.setWeightSum(item.size());
        for (BaseInfo baseInfo : item) {
            View v = makeNavigationView(baseInfo);
            mNavigationLayout.addView(v);
        }
    }

    /**
     * Builds one cell; the DynamicAttr lists pair a view with an attribute name and a colour
     * resource, and they are passed to dynamicAddView only when the context is a BaseSkinActivity,
     * otherwise the colours stay as set here.
     */
    private View makeNavigationView(final BaseInfo baseInfo) {
        final Context context = mNavigationLayout.getContext();
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.weight = 1;
        itemLayout.setLayoutParams(itemLayoutParams);
        List<DynamicAttr> itemLayoutAttrs = new ArrayList<DynamicAttr>();
        itemLayoutAttrs.add(new DynamicAttr("background", R.color.list_item_background));
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageLayoutParams.width = (int)(46 * dp1);
        imageLayoutParams.height = (int)(46 * dp1);
        imageLayoutParams.bottomMargin = (int)(8 * dp1);
        itemLayout.addView(imageView, imageLayoutParams);

        TextView textView = new TextView(context);
        // A size with no unit is taken by TextView as scaled pixels.
        textView.setTextSize(13);
        textView.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
        textView.setText(baseInfo.title);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayout.addView(textView, textLayoutParams);
        List<DynamicAttr> textAttrs = new ArrayList<DynamicAttr>();
        textAttrs.add(new DynamicAttr("textColor", R.color.list_item_title));

        String navigationIcon = ImageUrlUtils.ImageUrl_128(baseInfo.cover);

        Glide.with(context).load(baseInfo.cover).into(imageView);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("com.elnonor.video.ActivityMainTab");
                intent.putExtra("resource_id", baseInfo.resource_id);
                intent.putExtra("resource_type", baseInfo.resource_type);
                context.startActivity(intent);
            }
        });
        if (context instanceof BaseSkinActivity) {
            BaseSkinActivity baseSkinActivity = (BaseSkinActivity)context;
            baseSkinActivity.dynamicAddView(itemLayout, itemLayoutAttrs);
            baseSkinActivity.dynamicAddView(textView, textAttrs);
        }
        System.out.println("navigation icon " + navigationIcon);
        return itemLayout;
    }

}
