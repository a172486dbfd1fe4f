/*
 * Keeps a horizontally scrolling row of tabs in step with a ViewPager. setViewPager installs the
 * internal page listener and calls notifyDataSetChanged, which builds one child per adapter page
 * inside a horizontal LinearLayout: plain text, title plus subtitle, icon, or remote image,
 * depending on the adapter's type. During a swipe the listener stores the left page and its
 * fractional offset, scrolls the row toward that tab and invalidates, so onDraw paints an
 * underline and a short rounded indicator interpolated between two tabs. Page selection restyles
 * every tab through selectTab, and the skin interfaces recolor text and indicator at runtime.
 * notifyDataSetChanged and selectTab dereference the pager field, so setViewPager must run first,
 * with an adapter already attached.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.seldato.skin.manager.cusattr.PstsIndicatorColor;
import cn.seldato.skin.manager.cusattr.PstsNormalTextColor;
import cn.seldato.skin.manager.cusattr.PstsSelectedTextColor;
import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.elnonor.core.bean.category.CategoryInfo;
import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.adapter.BaseNavigationAdapter;
import com.tortemex.newvideo.widget.adapter.ViewPagerColumnTextAdapter;
import com.elrerex.subtitle.utils.Log;

import java.util.Locale;

/**
 * 指示器控件
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements PstsNormalTextColor, PstsSelectedTextColor, PstsIndicatorColor {

    private final String TAG = getClass().getSimpleName();
    /**
     * Adapters implementing this get icon tabs: for each page, notifyDataSetChanged creates a
     * LiveNavigatorTabView, passes it with its index to initIcon to fill, then sizes it with
     * layoutImageTab. This check runs before the other adapter-type checks, so it wins when an
     * adapter matches more than one.
     */
    public interface IconTabProvider {
        void initIcon(LiveNavigatorTabView liveNavigatorTabView, int position);
    }

    /**
     * The one listener installed on the pager; it updates the position state that onDraw reads and
     * forwards every event to delegatePageListener.
     */
    private final PageListener pageListener = new PageListener();

    /**
     * Optional outside listener. setViewPager puts pageListener on the pager, so callers register
     * here to keep receiving page events; every callback is forwarded after the strip's own
     * handling.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    private ViewPager pager;

    /**
     * Sole child of the scroll view. Child index i is the tab for page i, which is why unsupported
     * channels still get a zero-size placeholder; an optional spacer may sit at index tabCount.
     */
    private final LinearLayout tabsContainer;
    /**
     * Shared LayoutParams instances handed to every tab; the expanded variant uses width 0 with
     * weight 1, so tabs split the container width evenly.
     */
    private final LinearLayout.LayoutParams defaultTabLayoutParams;
    private final LinearLayout.LayoutParams expandedTabLayoutParams;

    /**
     * Page count read from the adapter at the last rebuild; zero makes scrollToChild and onDraw
     * return early.
     */
    private int tabCount;
    /**
     * Left page of the current scroll as reported by onPageScrolled, or the restored value; onDraw
     * starts the indicator from this child.
     */
    private int currentPosition = 0;
    /**
     * Last page passed to onPageSelected; unlike currentPosition it does not change mid-swipe.
     */
    private int currentSelectPosition = 0;
    /**
     * Fraction from 0 to 1 of the way from currentPosition toward the next page; onDraw blends the
     * two tabs' edges with it.
     */
    private float currentPositionOffset = 0f;
    private final Paint rectPaint;
    /**
     * Reused on every draw instead of allocating a new rectangle per frame.
     */
    private RectF indicatorLineRect;

    private int indicatorColor = 0xFF666666;

    /**
     * Resolved through SkinManager when the view is constructed; the underline color attribute, if
     * present, overrides it.
     */
    private int underlineColor = SkinManager.getInstance().getColor(R.color.list_divider);
    private int tabTextColorNormal = 0xFF363636;
    private int tabTextColorSelected = 0xFFf54343;
    private int dividerColor = 0x1A000000;

    private boolean shouldExpand = false;
    private boolean textAllCaps = true;

    /**
     * Width of the interpolated span recorded by onDraw while between two tabs; scrollToChild adds
     * half of it back to the scroll target. It is only written when the offset is above zero, so
     * it keeps its last value at rest.
     */
    private int currentDividerWidth = 0;
    /**
     * How far from the strip's left edge a target tab's left edge should land after scrolling. The
     * constructor defaults it to half the screen width, and an attribute can override it.
     */
    private int mScrollOffset = 0;

    /**
     * These size fields start as dp and the constructor converts most of them to pixels before
     * attributes may override them. tabPaddingBottom and expandViewWidth are not converted, so
     * their defaults act as raw pixels.
     */
    private int indicatorHeight = 8;
    private int underindicatorHeight = 1;
    private int indicatorSpace =5;//指示器距离tab的距离
    private int underindicatorSpace = 4;


    private int underlineHeight = 5;

    private int dividerPadding = 12;
    private int tabPaddingLeftRight = 24;
    private int tabPaddingTop = 5;
    private int tabPaddingBottom = 24;
    /**
     * Width in pixels of the blank spacer appended after the tabs when they do not expand; 0
     * disables the spacer.
     */
    private int expandViewWidth = 20;
    private int dividerWidth = 0;

    /**
     * After the constructor these hold pixels and are applied with COMPLEX_UNIT_PX. The selected
     * size may differ from the normal one, which lets the active title grow.
     */
    private int tabTextSizeNormal = 16;
    private int tabSubTextSize = 10;
    private int tabTextSizeSelected = 16;

    private Typeface tabTypeface = null;
    private int tabTypefaceStyle = Typeface.BOLD;

    /**
     * Last x passed to scrollTo, so scrollToChild can skip repeated calls with an identical
     * target.
     */
    private int lastScrollX = 0;

    /**
     * Applied to tabs 0 to tabCount-1 by updateTabStyles.
     */
    private int tabBackgroundResId = R.drawable.background_tab;

    private Locale locale;

    /**
     * 大图取正常状态的高度
     */
    private float tabImageHeightNormal ;
    /**
     * Set from the font height at 21 sp in the constructor; selectTab gives the active image tab
     * this height and every other image tab the normal one.
     */
    private float tabImageHeightSelected;
    /**
     * A value of "top" or "bottom" sets the container's gravity inside the scroll view, any other
     * value vertically centers the tabs inside the container, and an empty value becomes "top".
     */
    private String tabAlignment;//tab 的 布局参数
    /**
     * Holds a resource id rather than a color; it is 0 when the attribute is absent and is
     * resolved through SkinManager each time it is applied.
     */
    private int subTextColorNormalReference;//子标题正常态颜色
    private int subTextSelectColorReference;//子标题选择态颜色

    public PagerSlidingTabStrip(Context context) {
        // Both shorter constructors chain into the three-argument one, so all setup happens there.
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 关闭 OverScroll 边缘效果
       setOverScrollMode(View.OVER_SCROLL_NEVER);
        //去除hscoll中系统自带的滑动条
        setHorizontalScrollBarEnabled(false);
        //右方视图边缘的的无限重影过度
        setHorizontalFadingEdgeEnabled(false);
        //填充去view
        setFillViewport(true);
        // HorizontalScrollView is a ViewGroup, which by default skips onDraw; clearing this flag
        // lets the underline and indicator be painted.
        setWillNotDraw(false);
        indicatorLineRect = new RectF();

        //初始化
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Default centering offset: on a 1080 px wide screen it is 540, so a scrolled-to tab's
        // left edge lands mid-screen.
        mScrollOffset = displayMetrics.widthPixels / 2;


        // Converts the dp defaults with the screen density: at density 3, an indicatorHeight of 8
        // dp becomes 24 px. The int cast drops any fraction.
        indicatorHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, displayMetrics);
        underindicatorHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, underindicatorHeight, displayMetrics);
        indicatorSpace = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, indicatorSpace, displayMetrics);
        underindicatorSpace = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, underindicatorSpace, displayMetrics);

        underlineHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, underlineHeight, displayMetrics);
        dividerPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dividerPadding, displayMetrics);
        tabPaddingLeftRight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, displayMetrics);
        tabPaddingTop = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, tabPaddingTop, displayMetrics);
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, displayMetrics);
        tabTextSizeNormal = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, tabTextSizeNormal, displayMetrics);
        tabSubTextSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, tabSubTextSize, displayMetrics);
        tabTextSizeSelected = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, tabTextSizeSelected, displayMetrics);
        //得到属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        //从属性中读到指定配置
        indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
        // Each color falls back to the field's current value when the attribute is not set.
        underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, underlineColor);
        dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, dividerColor);
        tabTextColorNormal = a.getColor(R.styleable.PagerSlidingTabStrip_pstsTextColorNormal, tabTextColorNormal);
        tabTextColorSelected = a.getColor(R.styleable.PagerSlidingTabStrip_pstsTextColorSelected, tabTextColorSelected);

        // The fallback here is the unconverted default of 20, used as pixels.
        expandViewWidth = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsExpandViewWidth, expandViewWidth);

        subTextColorNormalReference = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsSubTextColorNormal, 0);
        subTextSelectColorReference = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsSubTextColorSelected, 0);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);

        underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight);
        dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, dividerPadding);
        tabPaddingLeftRight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPaddingLeftRight);
        tabPaddingTop = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingTop, tabPaddingTop);
        // The fallback is the raw 24, used as pixels.
        tabPaddingBottom = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingBottom, tabPaddingBottom);
        tabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, tabBackgroundResId);

        shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
        // An attribute value replaces the half-screen default computed above.
        mScrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, mScrollOffset);
        textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, textAllCaps);

        tabTextSizeNormal = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTextSizeNormal, tabTextSizeNormal);
        tabTextSizeSelected = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTextSizeSelected, tabTextSizeSelected);
        tabAlignment = a.getString(R.styleable.PagerSlidingTabStrip_pstsTabAlignment);
        if(TextUtils.isEmpty(tabAlignment)){
            tabAlignment="top";
        }
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A MATCH_PARENT width together with setFillViewport(true) makes the container span at
        // least the visible width, which expanded tabs need for their weights to work.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // tabAlignment cannot be null here, because an empty attribute was replaced with "top"
        // just above.
        if (tabAlignment.equals("top")) {
            flp.gravity = Gravity.TOP;
        }else if(tabAlignment.equals("bottom")){
            flp.gravity = Gravity.BOTTOM;
        }else{
            // This branch leaves flp without gravity and instead centers the children inside the
            // container.
            tabsContainer.setGravity(Gravity.CENTER_VERTICAL);
        }
        addView(tabsContainer, flp);


        indicatorSpace = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorSpace, indicatorSpace);
        // Every attribute read must come before this line, because the TypedArray cannot be used
        // after recycling.
        a.recycle();

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);

        Paint dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        defaultTabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        expandedTabLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
        // Image tab heights come from font metrics; getTextHeight(15) returns the 15 sp line
        // height in pixels, which addImageTab uses as the initial image height.
        tabImageHeightNormal = getTextHeight(15);
        tabImageHeightSelected =  getTextHeight(21);
    }

    /**
     * Stores the pager, replaces its page listener with pageListener and builds the tabs. It
     * throws IllegalStateException when the pager has no adapter, after the field has already been
     * assigned.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;

        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        pager.setOnPageChangeListener(pageListener);

        notifyDataSetChanged();
    }

    /**
     * Use this rather than the pager's own listener setter, which setViewPager overrides.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Rebuilds every tab from the adapter: it clears the container, creates one child per page by
     * adapter type, appends the optional spacer, styles the tabs, defers the initial scroll to the
     * next layout and highlights the current page. Each call registers a new one-shot layout
     * listener.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        View tabView;

        for (int i = 0; i < tabCount; i++) {
            // The adapter type decides the tab kind, and the checks run in this order.
            if (pager.getAdapter() instanceof IconTabProvider) {
                LiveNavigatorTabView itabView = addIconTab(i);
                IconTabProvider itp=(IconTabProvider) pager.getAdapter();
                itp.initIcon(itabView, i);
                tabView =itabView;
                layoutImageTab((LiveNavigatorTabView) tabView);
            } else if (pager.getAdapter() instanceof ViewPagerColumnTextAdapter) {
                // The page title must be non-null, since toString is called on it; this branch and
                // the plain-text branches all do so.
                addTextTab(i, pager.getAdapter().getPageTitle(i).toString(),
                        ((ViewPagerColumnTextAdapter) pager.getAdapter()).getSubtitle(i));
            } else if (pager.getAdapter() instanceof BaseNavigationAdapter) {
                // Channels whose display_type is neither 1 nor 2 add an empty placeholder view.
                CategoryInfo channel = (CategoryInfo) ((BaseNavigationAdapter) pager.getAdapter()).getChannels().get(i);
                if (channel.display_type == 1) {
                    addTextTab(i, pager.getAdapter().getPageTitle(i).toString());
                } else if (channel.display_type == 2) {
                    addImageTab(i, channel);
                } else {
                    // The zero-size placeholder keeps every later child's index equal to its page
                    // number.
                    tabsContainer.addView(new View(getContext()), i, new LinearLayout.LayoutParams(0, 0));
                }
            } else {
                addTextTab(i, pager.getAdapter().getPageTitle(i).toString());
            }


        }
        //有缩减字段 就不存在展开
        if (!shouldExpand && expandViewWidth != 0) {
            // Adds expandViewWidth pixels of full-height blank space after the last tab. It is
            // skipped when tabs expand to fill the width or when the width is 0.
            ImageView iv = new ImageView(getContext());
            LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(expandViewWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            tabsContainer.addView(iv,tabCount, lp);
        }
        updateTabStyles();
        // 解决初始，指示器位置问题
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //注意 这个只执行一次
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Runs after the first layout, when each child's getLeft is known; before layout
                // every left is 0, so scrolling earlier would not move the strip.
                currentPosition = PagerSlidingTabStrip.this.pager.getCurrentItem();
                scrollToChild(currentPosition, 0);
            }
        });
        // Runs at once rather than after layout, so image tabs still measure 0 here and selectTab
        // keeps their widths.
        selectTab(pager.getCurrentItem());
    }

    /**
     * Image tab for channels with display_type 2. It shows the unselected image through Glide,
     * switches pages without animation on click and fixes its height at the normal text height
     * while its width wraps. Unlike addTab, it reports no click to onTabClickCallback and uses the
     * top padding for the bottom as well.
     */
    private void addImageTab(final int position, CategoryInfo channel) {

        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(getContext()).load(channel.channel_unselected_image).into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position, false);

            }
        });
        iv.setPadding(tabPaddingLeftRight, tabPaddingTop, tabPaddingLeftRight, tabPaddingTop);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) tabImageHeightNormal);
        //居下的切图上 指示器之下 加24px偏移
        if("bottom".equals(tabAlignment)) {
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = 24;
        }else{
            params.gravity = Gravity.CENTER;
        }
        tabsContainer.addView(iv, position, params);
    }

    /**
     * Returns a line height in pixels for an sp size: the font metrics' bottom minus top for the
     * default typeface. For example, a top of -19.0 and a bottom of 5.0 give 24.0.
     */
    private float getTextHeight(int textSize){

        //获取正常textSize的文字高度
        TextPaint tp = new TextPaint();
        tp.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,textSize,getContext().getResources().getDisplayMetrics()));
        float textHeight = tp.getFontMetrics().bottom - tp.getFontMetrics().top;
        AppLogUtils.INSTANCE.d("textHeight "+tp.getFontMetrics().bottom+" "+tp.getFontMetrics().top);
        return textHeight;
    }

    /**
     * setTextSize(float) reads the value as sp, but updateTabStyles then reapplies
     * tabTextSizeNormal in pixels, and that later value is the one shown.
     */
    private void addTextTab(final int position, String title) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(tabTextSizeNormal);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        textView.setSingleLine();
        textView.setTextColor(tabTextColorNormal);
        addTab(position, textView);
    }

    /**
     * The tab is a SubTitleLayout rather than a TextView, so updateTabStyles skips it and only
     * selectTab and the color setters restyle it.
     */
    private void addTextTab(final int position, String title, String subTitle) {
        SubTitleLayout ll = new SubTitleLayout(getContext());
        ll.createView(title, subTitle);
        addTab(position, ll);
    }

    /**
     * Icon tabs get neither padding nor the click callback; their click uses setCurrentItem's
     * default smooth scroll.
     */
    private LiveNavigatorTabView addIconTab(final int position){
        LiveNavigatorTabView itabView = new LiveNavigatorTabView(getContext());
        itabView.setFocusable(true);
        itabView.setOnClickListener( v -> pager.setCurrentItem(position));
        tabsContainer.addView(itabView, position, shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
        return itabView;
    }

    /**
     * Invoked only by tabs created through addTab, after the pager has switched pages.
     */
    private OnTabClickCallback onTabClickCallback;

    public void setOnTabClickCallback(OnTabClickCallback onTabClickCallback) {
        this.onTabClickCallback = onTabClickCallback;
    }

    /**
     * Shared setup for text and subtitle tabs: it makes the tab focusable, switches pages without
     * animation on click, then notifies onTabClickCallback, applies padding and inserts the tab at
     * its page index.
     */
    private void addTab(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(v -> {
            pager.setCurrentItem(position,false);
            AppLogUtils.INSTANCE.e("PagerSlidingTabStrip addTab Onclick");
            if(null != onTabClickCallback) {
                onTabClickCallback.onClick(position);
            }
        });
        //设置文字/图片四边内间距
        tabView.setPadding(tabPaddingLeftRight, tabPaddingTop, tabPaddingLeftRight, tabPaddingBottom);
        Log.d("addTab--->:tabPaddingLeftRight:"+tabPaddingLeftRight+",tabPaddingTop:"+tabPaddingTop+",tabPaddingBottom:"+tabPaddingBottom);
        tabsContainer.addView(tabView, position, shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
    }

    /**
     * Restyles tabs 0 to tabCount-1: every tab gets the background, and plain TextView tabs get
     * the pixel text size, the typeface and a color chosen from the pager's current item. Setting
     * the text to its own value keeps the text unchanged.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);

            v.setBackgroundResource(tabBackgroundResId);

            if (v instanceof TextView) {

                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeNormal);
                tab.setTypeface(tabTypeface, tabTypefaceStyle);
                tab.setTextColor(i == pager.getCurrentItem() ? tabTextColorSelected : tabTextColorNormal);
                String text = tab.getText().toString();
                tab.setText(text);
            }

        }
    }

    /**
     * 不断滚动移动指示器
     */
    private void scrollToChild(int position, int offset) {

        // An empty strip has no child to scroll to.
        if (tabCount == 0) {
            return;
        }

        // Target: the tab's left edge plus the swipe progress in pixels.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;

        // When the first tab is at rest, the target stays at its left edge; otherwise it shifts
        // left by mScrollOffset minus half the indicator span. For example, a left of 800 with
        // offset 0, mScrollOffset 540 and span 200 gives 800 - (540 - 100) = 360.
        // HorizontalScrollView keeps negative or oversized targets within the scrollable range.
        if (position > 0 || offset > 0) {

            // 按中线进行偏移,正数向左偏移(铺满右边)，负数向右偏移（铺满左边）
            newScrollX -= mScrollOffset - currentDividerWidth / 2;

        }
        // Skips scrollTo when the target equals the last one, which happens on many scroll
        // callbacks.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The editor preview and an empty strip draw nothing beyond the superclass drawing.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();
        //画一个矩形 作为背景
        // draw underline
        rectPaint.setColor(underlineColor);
        // 底部区域
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        // 根据偏移值来，更新位置
        View currentTab = tabsContainer.getChildAt(currentPosition);
        // Requires a child at currentPosition; onPageScrolled only stores positions that have a
        // child.
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        // Blends the current and next tab edges by the offset. With a current tab spanning 0 to
        // 200, a next tab spanning 200 to 360 and an offset of 0.25, the left edge becomes 50, the
        // right edge 240, the span width 190 and the center 145.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {

            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();
            lineLeft = (currentPositionOffset * nextTabLeft + (1f - currentPositionOffset)
                    * lineLeft);
            lineRight = (currentPositionOffset * nextTabRight + (1f - currentPositionOffset)
                    * lineRight);

            currentDividerWidth = (int) (lineRight - lineLeft);
        }

        // Half the indicator width, 8 dp in pixels; the rectangle spans the center minus and plus
        // this value.
        int corner=DisplayUtils.convertDipToPixel(8.0f);
        indicatorLineRect.set(lineLeft +(lineRight-lineLeft)/2-corner,height-indicatorHeight-indicatorSpace,lineRight-(lineRight-lineLeft)/2+corner,
                height-indicatorSpace);
        // draw indicator line
        rectPaint.setColor(indicatorColor);
        // The corner radius of 10 is in raw pixels, not dp.
        canvas.drawRoundRect(indicatorLineRect,10.0f,10.0f,rectPaint);
    }

    /**
     * Marks the tab at position as active and every other tab as inactive, with handling that
     * depends on the child's type. It visits every child, including the placeholders and the
     * trailing spacer.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;

                if (i != position) {
                    tab.setTextColor(tabTextColorNormal);
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeNormal);
                } else {
                    tab.setTextColor(tabTextColorSelected);
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeSelected);
                }
            } else if (v instanceof ImageView) {
                if (pager.getAdapter() instanceof BaseNavigationAdapter) {
                    BaseNavigationAdapter adapter = (BaseNavigationAdapter) pager.getAdapter();
                    // Only children whose index falls inside the channel list are changed; other
                    // ImageViews, such as the spacer, are skipped.
                    if (adapter.getChannels().size() > 0 && i < adapter.getChannels().size()) {
                        CategoryInfo channel = (CategoryInfo) adapter.getChannels().get(i);
                        ImageView tab = (ImageView) v;
                        String src;
                        int height;
                        //大图宽/高
                        float ratio = tab.getHeight() > 0 ? (tab.getWidth() * 1.0f) / tab.getHeight() : 0;

                        if (i != position) {
                            //非选择态图片
                            src = channel.channel_unselected_image;
                            height = (int) tabImageHeightNormal;
                        } else {
                            //选择态图片
                            src = channel.channel_image;
                            height = (int) tabImageHeightSelected;
                        }
                        AppLogUtils.INSTANCE.d("channel image "+src);
                        AppLogUtils.INSTANCE.d("channel image width "+tab.getWidth()+" height "+tab.getHeight() + " ratio " + ratio);
                        Glide.with(getContext()).load(src).into(tab);
                        tab.getLayoutParams().height = height;
                        // With no measured ratio the width is left as it was, which is
                        // wrap_content for a new image tab.
                        if (ratio > 0) {
                            tab.getLayoutParams().width = (int) (height * ratio);
                        }
                    }
                }
            }else if(v instanceof LiveNavigatorTabView){
                // Icon tabs use the selected state for their look; the selected tab's content
                // description is its text in parentheses, and any other tab uses the plain text.
                TextView textView = ((LiveNavigatorTabView) v).getTextView();
                CharSequence text = textView.getText();
                if (i != position) {
                    v.setSelected(false);
                    v.setContentDescription(text);
                } else {
                    v.setSelected(true);
                    v.setContentDescription("(" + text + ")");
                }
            }else if(v instanceof SubTitleLayout) {
                TextView title =((SubTitleLayout) v).titleTextView;
                TextView subTitle = ((SubTitleLayout) v).subTitleTextView;
                if (i != position) {
                    title.setTextColor(tabTextColorNormal);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeNormal);
                    // The subtitle colors are resolved from their resource ids through SkinManager
                    // each time, so a change of skin applies on the next selection.
                    subTitle.setTextColor(SkinManager.getInstance().getColor(subTextColorNormalReference));
                } else {
                    title.setTextColor(tabTextColorSelected);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeSelected);
                    subTitle.setTextColor(SkinManager.getInstance().getColor(subTextSelectColorReference));
                }
            }
        }
    }

    private static void bold(TextView textView) {
        // Toggles synthetic bold on the paint rather than switching the typeface.
        textView.getPaint().setFakeBoldText(true);
    }

    private static void unBold(TextView textView) {
        textView.getPaint().setFakeBoldText(false);
    }

    /**
     * Turns pager events into strip state: scroll progress moves the strip and indicator,
     * selection restyles the tabs, and every event is then forwarded to delegatePageListener.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Ignores scroll events for pages that have no tab view, for example before the tabs
            // are built.
            if (null == PagerSlidingTabStrip.this.tabsContainer.getChildAt(position)) return;
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // Converts the fraction to pixels with the current tab's width: 0.5 on a 200 px tab
            // gives 100.
            scrollToChild(position, (int) (positionOffset * PagerSlidingTabStrip.this.tabsContainer.getChildAt(position).getWidth()));
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops, the strip snaps to the pager's current item with zero offset,
            // whatever the last partial offset was.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                PagerSlidingTabStrip.this.scrollToChild(PagerSlidingTabStrip.this.pager.getCurrentItem(), 0);
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Restyles the tabs before recording the selection and before notifying the delegate.
            selectTab(position);
            currentSelectPosition = position;
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    public int getCurrentPosition() {
        // Returns the left page of the current scroll, which may differ from the selected page
        // during a swipe.
        return currentPosition;
    }

    public int getCurrentSelectPosition() {
        return currentSelectPosition;
    }

    /**
     * Each setter that affects drawing calls invalidate, so onDraw repaints with the new value.
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public int getIndicatorColor() {
        return this.indicatorColor;
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        this.underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerColorResource(int resId) {
        this.dividerColor = getResources().getColor(resId);
        invalidate();
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public int getUnderlineHeight() {
        return underlineHeight;
    }

    public void setDividerPadding(int dividerPaddingPx) {
        this.dividerPadding = dividerPaddingPx;
        invalidate();
    }

    public int getDividerPadding() {
        return dividerPadding;
    }

    /**
     * Takes effect on the next scrollToChild call.
     */
    public void setScrollOffset(int scrollOffsetPx) {
        this.mScrollOffset = scrollOffsetPx;
        invalidate();
    }

    public int getScrollOffset() {
        return mScrollOffset;
    }

    /**
     * Tabs pick their LayoutParams when they are created, so existing tabs keep their width mode
     * until the next notifyDataSetChanged.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    public boolean getShouldExpand() {
        return shouldExpand;
    }

    public boolean isTextAllCaps() {
        return textAllCaps;
    }

    public void setAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
    }

    /**
     * Restyles the existing plain TextView tabs at once through updateTabStyles.
     */
    public void setTypeface(Typeface typeface, int style) {
        this.tabTypeface = typeface;
        this.tabTypefaceStyle = style;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        // Stored only; it is applied on the next updateTabStyles call, such as from
        // notifyDataSetChanged.
        this.tabBackgroundResId = resId;
    }

    public int getTabBackground() {
        return tabBackgroundResId;
    }

    /**
     * Padding is set when a tab is created, so existing tabs keep theirs until the next rebuild.
     */
    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
        updateTabStyles();
    }

    public int getTabPaddingLeftRight() {
        return tabPaddingLeftRight;
    }

    /**
     * Parcelable state that adds currentPosition to the superclass's saved state; the Parcel
     * constructor must read the fields in the same order writeToParcel writes them.
     */
    static class SavedState extends BaseSavedState {
        int currentPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }

        /**
         * The Parcelable mechanism uses this CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects a SavedState; it restores currentPosition, which onDraw uses for the indicator,
        // then requests a layout.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.currentPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Saves only currentPosition alongside the superclass's state; the tabs themselves are
        // rebuilt by notifyDataSetChanged.
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPosition = currentPosition;
        return savedState;
    }

    /**
     * 根据tab的个数进行布局大小/内间距自适应
     */
    private void layoutImageTab(LiveNavigatorTabView liveNavigatorTabView){

        Resources res = Resources.getSystem();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // Using the shorter side gives the same cell size in portrait and landscape.
        float size = metrics.widthPixels > metrics.heightPixels ?  metrics.heightPixels :  metrics.widthPixels;

        // Tab counts above five still divide by five, so extra tabs overflow and scroll
        // horizontally.
        int cellWidth = (int) (size/(tabCount>5?5:tabCount));
        ViewGroup.LayoutParams tabLp = liveNavigatorTabView.getLayoutParams();
        tabLp.width = cellWidth;
        liveNavigatorTabView.setLayoutParams(tabLp);

        ImageView imageView = liveNavigatorTabView.getImageView();
        int imageWidth = cellWidth * 62/210;
        LinearLayout.LayoutParams imageLp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        imageLp.height = imageWidth;
        imageLp.topMargin = cellWidth*19/210;
        imageLp.width = cellWidth;
        imageView.setLayoutParams(imageLp);

        TextView textView = liveNavigatorTabView.getTextView();
        int textSize = cellWidth*40/210;
        LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams) textView.getLayoutParams();
        textLp.topMargin = cellWidth*9/210;
        textView.setTextSize(textSize);
        // This pixel-unit call runs last, so it is the text size that takes effect.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        textView.setLayoutParams(textLp);
    }

    /**
     * Tab body for title plus subtitle: a centered row containing a bottom-aligned inner row with
     * a bold 16 sp title and a bold 10 sp subtitle. It is an inner class so createView can read
     * the strip's colors. createView must run before titleTextView or subTitleTextView is read.
     */
    public class SubTitleLayout extends LinearLayout {

        TextView titleTextView, subTitleTextView;

        public SubTitleLayout(Context context) {
            super(context);
            this.setOrientation(LinearLayout.HORIZONTAL);
            this.setGravity(Gravity.CENTER);
        }

        public SubTitleLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.setOrientation(LinearLayout.HORIZONTAL);
            this.setGravity(Gravity.CENTER);
        }

        public void createView(String title, String subTitle) {
            LinearLayout.LayoutParams params = null;
            LinearLayout ll = new LinearLayout(getContext());
            ll.setOrientation(HORIZONTAL);
            ll.setGravity(Gravity.BOTTOM);
            addView(ll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            titleTextView = new TextView(getContext());
            titleTextView.setTextSize(16.0f);
            titleTextView.setText(title);
            titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            titleTextView.setSingleLine();
            titleTextView.setTextColor(PagerSlidingTabStrip.this.tabTextColorNormal);
            ll.addView(titleTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            subTitleTextView = new TextView(getContext());
            subTitleTextView.setTextSize(10.0f);
            subTitleTextView.setText(subTitle);
            subTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            subTitleTextView.setSingleLine();
            // The initial subtitle color comes from the selected reference when one is set;
            // selectTab later overwrites it based on the actual selection.
            if (PagerSlidingTabStrip.this.subTextSelectColorReference != 0) {
                subTitleTextView.setTextColor(SkinManager.getInstance().getColor(PagerSlidingTabStrip.this.subTextSelectColorReference));
            }
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // A 2 dp gap between the title and the subtitle.
            params.setMargins(DisplayUtils.convertDipToPixel(getContext(), 2.0f), 0, 0, 0);
            subTitleTextView.setLayoutParams(params);
            ll.addView(subTitleTextView);
        }

    }
    /**
     * 在Indicator中更换日夜间时候需要修改Indicator Style
     */
    @Override
    public void setPstsNormalTextColor(int tabTextColorNormalRes) {
        setTextUnselectedColor(tabTextColorNormalRes);
    }
    /**
     * Stores the color and recolors the title of every child except the pager's current item; it
     * touches only plain TextView tabs and SubTitleLayout titles, and leaves subtitles unchanged.
     */
    public void setTextUnselectedColor(int tabTextColorNormalRes) {
        this.tabTextColorNormal = tabTextColorNormalRes;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            if (i != (pager.getCurrentItem())) {
                View v = tabsContainer.getChildAt(i);
                if (v instanceof TextView) {
                    TextView tab = (TextView) v;
                    tab.setTextColor(tabTextColorNormalRes);
                } else if (v instanceof SubTitleLayout) {
                    SubTitleLayout sv = (SubTitleLayout) v;
                    sv.titleTextView.setTextColor(tabTextColorNormalRes);
                }

            }
        }
    }

    /**
     * @param tabTextColorSelectedRes 改变indicator的主题
     */
    @Override
    public void setPstsSelectedTextColor(int tabTextColorSelectedRes) {
        setTextSelectedColor(tabTextColorSelectedRes);
    }

    /**
     * Stores the color and recolors only the child at the pager's current item; the early return
     * avoids reading a missing child when no tabs exist.
     */
    public void setTextSelectedColor(int tabTextColorSelectedRes) {
        this.tabTextColorSelected = tabTextColorSelectedRes;
        if (tabsContainer.getChildCount() == 0) return;//没有子view直接返回
        View v = tabsContainer.getChildAt(pager.getCurrentItem());
        if (v instanceof TextView) {
            TextView tab = (TextView) v;
            tab.setTextColor(tabTextColorSelectedRes);
        } else if (v instanceof SubTitleLayout) {
            SubTitleLayout sv = (SubTitleLayout) v;
            sv.titleTextView.setTextColor(tabTextColorSelectedRes);
        }
    }

    @Override
    public void setPstsIndicatorColor(int indicatorColor) {
        // Skin callback that routes to setIndicatorColor, which triggers a redraw.
        setIndicatorColor(indicatorColor);
    }

    /**
     * Receives the page index after a tab built by addTab has switched the pager.
     */
    public interface OnTabClickCallback {
        void onClick(int position);
    }
}
