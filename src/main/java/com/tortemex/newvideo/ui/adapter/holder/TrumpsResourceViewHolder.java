/*
 * Builds in code a list module for a TrumpsResourceJson: a header with an optional cover icon, the
 * title, a "look more" label and an arrow, above a two-column grid of video items inflated from
 * item_program_update. updateView clears the holder's LinearLayout and adds a freshly built module
 * on every bind. makeResourceView creates the header and calls makeResourceLayout for the grid.
 * Both register coloured views with the skin manager when the context is a BaseSkinActivity, and
 * title line breaks are inserted by hand from measured text widths.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seldato.skin.manager.base.BaseSkinActivity;
import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.TrumpsResourceBean;
import com.tortemex.newvideo.bean.TrumpsResourceJson;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class TrumpsResourceViewHolder extends BaseTrumpsViewHolder<TrumpsResourceJson> {

    /**
     * Root of this holder, cast from the view passed to the constructor, so that view must be a
     * LinearLayout.
     */
    private LinearLayout mTrumpsResourceLayout;

    public TrumpsResourceViewHolder(View view) {
        super(view);

        mTrumpsResourceLayout = (LinearLayout) view;
        // The background colour is read from the current skin once, when the holder is created.
        mTrumpsResourceLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.list_item_background));
        mTrumpsResourceLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    @Override
    public void updateView(TrumpsResourceJson item) {
        // removeAllViewsInLayout drops the previous module without requesting layout; the addView
        // that follows requests it.
        mTrumpsResourceLayout.removeAllViewsInLayout();
        // The build time of each bind is printed to standard output.
        long start = System.currentTimeMillis();
        View articleLayout = makeResourceView(item);
        mTrumpsResourceLayout.addView(articleLayout);
        long now = System.currentTimeMillis();
        System.out.println("trumps updateView spend time " + (now - start));

    }

    private View makeResourceView(TrumpsResourceJson item) {
        // dp1 is not declared here; it is the multiplier that turns every design size below into
        // pixels.
        Context context = mTrumpsResourceLayout.getContext();
        //模块布局
        LinearLayout containerLayout = new LinearLayout(context);
        LinearLayout.LayoutParams moduleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 20 unit top padding separates this module from whatever sits above it.
        containerLayout.setPadding(0, (int) (20 * dp1), 0, 0);
        containerLayout.setLayoutParams(moduleLayoutParams);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        List<DynamicAttr> moduleAttrs = new ArrayList<>();
        // The same background list is reused for the header, so both are recoloured with
        // list_item_background on a skin change.
        moduleAttrs.add(new DynamicAttr("background", R.color.list_item_background));

        //模块标题布局
        LinearLayout headerLayout = new LinearLayout(context);
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerLayout.setGravity(Gravity.CENTER);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayoutParams.bottomMargin = (int) (17 * dp1);
        headerLayoutParams.leftMargin = (int) (12 * dp1);
        //模块标题图标
        ImageView headerCover = new ImageView(context);
        LinearLayout.LayoutParams headerCoverParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerCoverParams.width = (int) (18 * dp1);
        headerCoverParams.height = (int) (18 * dp1);
        headerCoverParams.rightMargin = (int) (6 * dp1);
        headerLayout.addView(headerCover, headerCoverParams);
        //头部封面
        Glide.with(context).load(item.cover).into(headerCover);
        // Glide is asked to load even when cover is empty; the icon is then set to GONE so it
        // takes no space and the title starts at the left margin.
        if (TextUtils.isEmpty(item.cover)) {
            headerCover.setVisibility(View.GONE);
        }
        //模块标题
        TextView headerTitle = new TextView(context);
        // Zero width with weight 1 lets the title take all the space left after the cover, the
        // "look more" label and the arrow, pushing those two to the right edge.
        LinearLayout.LayoutParams moduleTitleTextLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        headerTitle.setTextColor(SkinManager.getInstance().getColor(R.color.list_module_title));
        headerTitle.setTypeface(Typeface.DEFAULT_BOLD);
        headerTitle.setText(item.title);
        moduleTitleTextLayoutParams.weight = 1;
        headerLayout.addView(headerTitle, moduleTitleTextLayoutParams);
        List<DynamicAttr> headerTitleAttrs = new ArrayList<>();
        headerTitleAttrs.add(new DynamicAttr("textColor", R.color.list_module_title));
        //模块标题"查看更多"
        TextView headerViewMore = new TextView(context);
        LinearLayout.LayoutParams moduleTitleTextViewMoreLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerViewMore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        headerViewMore.setTextColor(SkinManager.getInstance().getColor(R.color.list_module_subtitle));
        headerViewMore.setText(R.string.look_more);
        moduleTitleTextViewMoreLayoutParams.rightMargin = (int) (2 * dp1);
        headerLayout.addView(headerViewMore, moduleTitleTextViewMoreLayoutParams);
        List<DynamicAttr> headerViewMoreAttrs = new ArrayList<>();
        headerViewMoreAttrs.add(new DynamicAttr("textColor", R.color.list_module_subtitle));
        //模块标题箭头图标
        ImageView headerArrow = new ImageView(context);
        LinearLayout.LayoutParams headerArrowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerArrow.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_arrow_item));
        // The arrow is tinted with the subtitle colour so it matches the "look more" text; the
        // tint is registered below for skin changes.
        headerArrow.setImageTintList(ColorStateList.valueOf(SkinManager.getInstance().getColor(R.color.list_module_subtitle)));
        headerArrowParams.width = (int) (12 * dp1);
        headerArrowParams.height = (int) (12 * dp1);
        headerArrowParams.rightMargin = (int) (13 * dp1);
        headerLayout.addView(headerArrow, headerArrowParams);
        List<DynamicAttr> headerArrowAttrs = new ArrayList<>();
        headerArrowAttrs.add(new DynamicAttr("tint", R.color.list_module_subtitle));
        //点击标题进入标签列表
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks anywhere in the header row, not only on "look more", open the label list
                // for item.label with an empty second argument.
                IntentUtils.startArticleLableActivity(context, item.label, "");

            }
        });

        // The header goes in first and the grid built from item.data goes below it; the container
        // passed to makeResourceLayout only supplies the context.
        containerLayout.addView(headerLayout, headerLayoutParams);
        //模块数据
        containerLayout.addView(makeResourceLayout(item.data, containerLayout), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Only skin-aware activities get the registration; in any other context the views keep the
        // colours read at build time.
        if (context instanceof BaseSkinActivity) {
            BaseSkinActivity baseActivity = (BaseSkinActivity) context;
            baseActivity.dynamicAddView(containerLayout, moduleAttrs);
            baseActivity.dynamicAddView(headerLayout, moduleAttrs);
            baseActivity.dynamicAddView(headerTitle, headerTitleAttrs);
            baseActivity.dynamicAddView(headerViewMore, headerViewMoreAttrs);
            baseActivity.dynamicAddView(headerArrow, headerArrowAttrs);
        }
        return containerLayout;
    }

    /**
     * 将视频资源排成两列网格，配有缩略图
     */
    private View makeResourceLayout(List<TrumpsResourceBean> data, ViewGroup parent) {
        Context context = parent.getContext();
        GridLayout resourceLayout = new GridLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        resourceLayout.setLayoutParams(layoutParams);
        // Items fill rows left to right: item i goes to row i / 2 and column i % 2. At least two
        // rows are declared even for one or two items, and 5 items give (5 + 1) / 2 = 3 rows.
        resourceLayout.setColumnCount(2);
        resourceLayout.setRowCount(Math.max(2, (data.size() + 1) / 2));
        resourceLayout.setOrientation(GridLayout.HORIZONTAL);

        // An item gets a bottom margin only when i + additionIndex < size, which leaves the last
        // row without one. With 5 items it is 1, so only item 4 lacks the margin; with 4 items it
        // is 2, so items 2 and 3 lack it.
        int additionIndex = data.size() % 2 == 0 ? 2 : 1;
        for (int i = 0; i < data.size(); i++) {
            TrumpsResourceBean resourceInfo = data.get(i);
            // attachToRoot is false so the item is attached only by the addView below, which
            // supplies the grid layout params.
            View resourceItemLayout = LayoutInflater.from(context).inflate(R.layout.item_program_update, resourceLayout, false);

            // Both specs carry weight 1, so the two columns share the grid width equally.
            GridLayout.Spec startRow = GridLayout.spec(i / 2, 1f);
            GridLayout.Spec startColumn = GridLayout.spec(i % 2, 1f);
            GridLayout.LayoutParams resourceLayoutParams = new GridLayout.LayoutParams(startRow, startColumn);
            // A 1.5 unit margin on each side of the inner edge leaves a 3 unit gap between
            // columns, the same columnSpacing used in the cover fallback below.
            if (i % 2 == 0) {
                resourceLayoutParams.rightMargin = (int) (1.5 * dp1);
            } else {
                resourceLayoutParams.leftMargin = (int) (1.5 * dp1);
            }
            if (i + additionIndex < data.size()) {
                resourceLayoutParams.bottomMargin = (int) (15 * dp1);
            }
            System.out.println("i " + i + " row startRow " + (i / 2) + " column startRow " + (i % 2));
            //获取控件
            ImageView resourceCover = (ImageView) resourceItemLayout.findViewById(R.id.iv_program_update_cover);
            TextView episodeNumber = (TextView) resourceItemLayout.findViewById(R.id.tv_program_update_time);
            TextView resourceTitle = (TextView) resourceItemLayout.findViewById(R.id.tv_program_update_title);
            TextView resourceSource = (TextView) resourceItemLayout.findViewById(R.id.tv_program_update_source);
            TextView resourceReadCount = (TextView) resourceItemLayout.findViewById(R.id.tv_program_update_read_count);

            //设置view的属性
            String coverUrl = ImageUrlUtils.ImageUrl_360(resourceInfo.cover);
            System.out.println("cover image " + coverUrl);
            // The loaded URL is the one derived by ImageUrlUtils.ImageUrl_360 from the bean's
            // cover, not the raw cover value.
            Glide.with(context).load(coverUrl).into(resourceCover);
            // Before layout the measured size is still zero; the posted runnable checks the size
            // again later on the UI thread.
            System.out.println("outside resourceCover size " + resourceCover.getMeasuredHeight() + "  " + resourceCover.getMeasuredWidth());
            resourceCover.post(new Runnable() {
                @Override
                public void run() {
                    System.out.println("resourceCover size " + resourceCover.getMeasuredHeight() + "  " + resourceCover.getMeasuredWidth());
                    System.out.println("resourceCover size " + resourceCover.getHeight() + "  " + resourceCover.getWidth());
                    // A fixed size is forced only when the cover still has no size: half the
                    // screen width minus the column gap, at 16:9. With widthPixels 1080 and dp1
                    // cast to 3, width is (1080 - 9) / 2 = 535 and height 9 * 535 / 16 = 300.
                    if (resourceCover.getHeight() == 0 || resourceCover.getWidth() == 0) {
//                        模块内图标的间距
                        int columnSpacing = 3;
                        // dp1 is cast to int before the multiplication, so any fraction of it is
                        // dropped from the gap.
                        int width = (context.getResources().getDisplayMetrics().widthPixels - (int) dp1 * columnSpacing) / 2;
                        int height = 9 * width / 16;
                        //首页缩略图固定宽高
                        resourceCover.getLayoutParams().width = width;
                        resourceCover.getLayoutParams().height = height;
                        // Changing the params fields in place does not trigger layout on its own,
                        // so requestLayout is needed for the new size to apply.
                        resourceCover.requestLayout();

                    }
                }
            });
            episodeNumber.setText(resourceInfo.episode);
            resourceSource.setText(resourceInfo.program_name);

            //处理视频的标题换行问题
            String title = resourceInfo.title;
            StringBuilder sb = new StringBuilder();
            ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) resourceTitle.getLayoutParams();
            // The space a title cannot use in its column is the 3 unit column gap plus the title's
            // own side margins from the inflated layout.
            float columnSpaceWidth = 3 * dp1 + titleLayoutParams.leftMargin + titleLayoutParams.rightMargin;
            float titleLength = resourceTitle.getPaint().measureText(title);
            System.out.println("column space  " + 3 * dp1 + " titleLayoutParams.leftMargin " + titleLayoutParams.leftMargin + " titleLayoutParams.rightMargin " + titleLayoutParams.rightMargin);
            System.out.println("title " + title + "  titleLength " + titleLength);
            // maxTitleWidth is half the screen width less that space; it decides the line breaks
            // and also becomes the title's fixed width.
            int maxTitleWidth = (int) ((context.getResources().getDisplayMetrics().widthPixels / 2) - columnSpaceWidth);
            // A title wider than one line gets one explicit newline; a title that fits may still
            // get a trailing newline to match its row partner.
            if (maxTitleWidth < titleLength) {
                System.out.println("title " + title + "  titleLength " + titleLength);
                // The loop finds the first prefix length k whose width exceeds maxTitleWidth and
                // splits before that prefix's last character. At the last index the whole title is
                // measured, which is already known to be too wide. Example: with max 300 px and
                // characters 40 px wide, k = 8 measures 320, so 7 characters stay on line one and
                // the rest move to line two.
                for (int k = 0; k < title.length(); k++) {
                    float calcTitleLength;
                    if (k == title.length() - 1) {
                        calcTitleLength = resourceTitle.getPaint().measureText(title);
                    } else {
                        calcTitleLength = resourceTitle.getPaint().measureText(title, 0, k);
                    }
                    // calcTitle is used only in the printed trace.
                    String calcTitle = title.substring(0, k);
                    System.out.println("calc title " + calcTitle + "  calc titleLength " + calcTitleLength);
                    if (calcTitleLength > maxTitleWidth) {
                        sb.append(title, 0, k - 1);
                        sb.append("\n");
                        sb.append(title, k - 1, title.length());
                        break;
                    }
                }
            } else {
                // The partner in the same row is i + 1 for a left item and i - 1 for a right one.
                // If the partner's title is wider than maxTitleWidth it will wrap, so this title
                // gets a trailing newline and both cells in the row show two lines.
                int index = i % 2 == 0 ? i + 1 : i - 1;
                // A left item in the last row of an odd-sized list has no partner, so its title is
                // used as is.
                if (index < data.size()) {
                    TrumpsResourceBean offsetTrumpsResourceBean = data.get(index);
                    float offsetTextLength = resourceTitle.getPaint().measureText(offsetTrumpsResourceBean.title);
                    System.out.println("offsetTextLength " + offsetTextLength + " maxTitleWidth " + maxTitleWidth);
                    sb.append(title);
                    if (offsetTextLength > maxTitleWidth) {
                        sb.append("\n");
                    }
                } else {
                    sb.append(title);
                }
            }
            // Setting the width on the existing params fixes the title to maxTitleWidth, the width
            // the breaks were measured against.
            resourceTitle.getLayoutParams().width = maxTitleWidth;
            resourceTitle.setText(sb.toString());
            System.out.println("title = " + sb.toString());
            // Each listener captures its own item's bean, whose get_id selects the video detail
            // page that opens.
            resourceItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开视频详情页
                    IntentUtils.toVideoDetailActivity(context, resourceInfo.get_id());

                }
            });

            resourceLayout.addView(resourceItemLayout, resourceLayoutParams);

            // Attributes are registered per item so the skin manager can recolour the title,
            // source, read count and episode text.
            List<DynamicAttr> resourceTitleAttrs = new ArrayList<>();
            resourceTitleAttrs.add(new DynamicAttr("textColor", R.color.list_item_title));
            List<DynamicAttr> resourceSourceAttrs = new ArrayList<>();
            resourceSourceAttrs.add(new DynamicAttr("textColor", R.color.list_item_description));
            List<DynamicAttr> episodeNumberAttrs = new ArrayList<>();
            episodeNumberAttrs.add(new DynamicAttr("textColor", R.color.list_item_image_text));

            if (context instanceof BaseSkinActivity) {
                BaseSkinActivity baseActivity = (BaseSkinActivity) context;
                baseActivity.dynamicAddView(resourceTitle, resourceTitleAttrs);
                baseActivity.dynamicAddView(resourceSource, resourceSourceAttrs);
                // The read count view is given no text here but shares the source's description
                // colour.
                baseActivity.dynamicAddView(resourceReadCount, resourceSourceAttrs);
                baseActivity.dynamicAddView(episodeNumber, episodeNumberAttrs);
            }
        }

        return resourceLayout;
    }
}
