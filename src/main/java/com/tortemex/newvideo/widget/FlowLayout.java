/*
 * Measuring runs compute, which walks the children in index order, gives each a position, stores
 * it as a Rect in the child's tag, and returns the content width and height that onMeasure uses
 * for wrap and unspecified sizes. onLayout only reads those tags, so every layout must follow a
 * measure that covered all current children, and any other tag a child carried is overwritten.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Places children left to right and wraps to a new row when the width runs out. Children inflated
 * from XML or added without layout params get MarginLayoutParams; params passed to addView must be
 * MarginLayoutParams too, or compute throws on the cast.
 */
public class FlowLayout extends ViewGroup {



    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取每个孩子的宽高
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        //将宽和高封装在map集合中（String-所有孩子的总宽或者总高（Integer））
        int selfWidth = 0;
        int selfHeight = 0;
        //测量模式
        int modeW = MeasureSpec.getMode(widthMeasureSpec);//测量要求
        int modeH = MeasureSpec.getMode(heightMeasureSpec);

        //测量需求
        int sizeW = MeasureSpec.getSize(widthMeasureSpec); //尺寸要求
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);

        //计算所有孩子的宽高之和
        Map<String, Integer> result = compute(sizeW - getPaddingRight());

        // compute was given sizeW minus the right padding as the right edge a child may reach,
        // e.g. sizeW 500 with 10 px padding on each side lets children occupy 10 to 490.
        if (modeW == MeasureSpec.EXACTLY) { //如果父容器给的是确切值
            selfWidth = sizeW;
        } else if (modeW == MeasureSpec.AT_MOST) { //要求的布局（如果当前的wrap）

            // Under wrap_content a single row gives that row's right edge, which includes the left
            // padding but not the right; more rows give maxWidth.
            selfWidth = result.get("allChildWidth");

        }else if(modeW==MeasureSpec.UNSPECIFIED){ //如果是不确定则为0
            // An unspecified width measures as 0, while an unspecified height still takes the
            // content height.
            selfWidth=0;
        }

        if (modeH == MeasureSpec.EXACTLY) { //如果父容器给的是确切值
            selfHeight = sizeH;
        } else if (modeH == MeasureSpec.AT_MOST) { //要求的布局（如果当前的wrap）
            selfHeight = result.get("allChildHeight");
        }else if(modeH==MeasureSpec.UNSPECIFIED){ //不确定（如在滚动视图中）则取孩子的总高
          selfHeight = result.get("allChildHeight");
        }
        setMeasuredDimension(selfWidth, selfHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            // This is the Rect set by compute during the last measure; a child added since then
            // has no such tag yet.
            Rect rect = (Rect) getChildAt(i).getTag();
            childAt.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    /**
     * 排列所有孩子
     *
     * @param maxWidth 当前自己的宽 父布局给的
     */
    private Map<String, Integer> compute(int maxWidth) {
        //子view的起始位置
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        int lineHeight = 0;  //保存每一行的最大行高
        boolean flag=true;//判断所有子view是否在一行出现，用来给要求布局


        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            //1.检查每个子view的布局宽度
            int wSpace = child.getMeasuredWidth(); //子view的宽度
            int hSpace = child.getMeasuredHeight(); //子view的高度
            //子view的外边距
            ViewGroup.MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int allChildWidth = wSpace + params.leftMargin + params.rightMargin;
            int allChildHeight = hSpace + params.topMargin + params.bottomMargin;
            // E.g. maxWidth 490, paddingLeft 10, three children each 200 wide with margins: they
            // span 10 to 210 and 210 to 410, and the third would end at 610, so it moves to x = 10
            // and down by the first row's tallest height. A first child wider than maxWidth also
            // takes this branch, but only lineHeight 0 is added, so no empty row appears; flag
            // still becomes false.
            if (childLeft + allChildWidth > maxWidth) {  //判断里面的子view如果占据宽度大于可用宽度就换行
                childLeft = getPaddingLeft();
                childTop += lineHeight;
                lineHeight = allChildHeight;
                flag=false;//不在一行
            }
            lineHeight = Math.max(lineHeight, allChildHeight);
            childLeft += allChildWidth;
            // The Rect excludes margins: left is the slot start plus leftMargin, right is the slot
            // end minus rightMargin, and top and bottom are inset the same way from the row top.
            child.setTag(new Rect(childLeft - allChildWidth + params.leftMargin, childTop + params.topMargin, childLeft - params.rightMargin, childTop + allChildHeight - params.bottomMargin));
        }

        Map<String, Integer> data = new HashMap<>();
        if(flag){//表示在一行 宽度就是childLeft
            data.put("allChildWidth", childLeft);
        }else{//表示不在一行 宽度是父View给的宽度
            data.put("allChildWidth", maxWidth);
        }
        // Height is the last row's top plus its tallest child and the bottom padding; with no
        // children it is just the top and bottom padding.
        data.put("allChildHeight", childTop+lineHeight+getPaddingBottom());
        return data;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

}
