/*
 * Concrete collect button. The superclass constructor calls paintCollectView, which reads
 * PraiseLayout attributes, adds an icon and a centred bold count label, and installs a click
 * listener. That listener shows a network-error toast when offline and otherwise runs the
 * inherited collect flow. The icon's selected flag is the only record of collected state:
 * changeCollectStatus writes it and isCollected reads it back. Count changes go through
 * setCollectCount, which keeps the label in step, and the skin hooks restyle these two views.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seldato.skin.manager.cusattr.CusImageSrc;
import cn.seldato.skin.manager.cusattr.CusTextColor;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.NetUtils;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CollectLayout extends CollectOperateLayout implements CusImageSrc, CusTextColor {

    /**
     * Initialised only after the superclass constructor returns, so it is still null while
     * paintCollectView runs.
     */
    Logger logger = LoggerFactory.getLogger(CollectLayout.class);
    /**
     * These three fields have no initializers, so the values paintCollectView writes during the
     * superclass constructor are not reset afterwards; adding an initializer would overwrite them.
     */
    private TextView collectCountView;
    private ImageView collectView;
    private String defaultText;

    public CollectLayout(Context context) {
        super(context);
    }

    public CollectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isCollected() {
        // Reads the selected state set by changeCollectStatus; the icon starts unselected until a
        // status query or click sets it.
        return collectView.isSelected();
    }

    @Override
    public void changeCollectStatus(int favouritestatus) {
        // 0 selects the icon, meaning collected; any other value, such as 1 or -1, clears it.
        if (favouritestatus == 0) {
            collectView.setSelected(true);
        } else {
            collectView.setSelected(false);
        }
    }

    /**
     * 制图
     */
    @Override
    public void paintCollectView(Context context, AttributeSet attrs) {
        // Defaults are in pixels; unlike BaseOperateView, the 3dp margin is kept in both
        // orientations.
        float marginSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getContext().getResources().getDisplayMetrics());
        float imageSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getContext().getResources().getDisplayMetrics());
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());
        int drawable = R.drawable.page_article_collect;
        int textColor = 0xFFA1A7B3;
        int orientation = LinearLayout.VERTICAL;
        boolean imageWrap = false;
        // Null attrs, as from the one-argument constructor, keep every default and leave
        // defaultText null.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PraiseLayout);
            orientation = a.getInteger(R.styleable.PraiseLayout_orientation, LinearLayout.VERTICAL);
            imageSize = a.getDimension(R.styleable.PraiseLayout_imageSize, imageSize);
            // The default resource is restated here, so an attribute-free layout and an unset
            // imageSrc both give the same icon.
            drawable = a.getResourceId(R.styleable.PraiseLayout_imageSrc, R.drawable.page_article_collect);
            textColor = a.getColor(R.styleable.PraiseLayout_textcolor, 0xFFA1A7B3);
            textSize = a.getDimension(R.styleable.PraiseLayout_textsize, textSize);
            imageWrap = a.getBoolean(R.styleable.PraiseLayout_imageWrap, false);
            defaultText = a.getString(R.styleable.PraiseLayout_defaultText);
            a.recycle();
        }

        // 图标
        {

            collectView = new ImageView(getContext());
            collectView.setId(R.id.praiseLayout_image);
            collectView.setImageResource(drawable);
            collectView.setSelected(false);
            // imageWrap picks WRAP_CONTENT for both sides instead of the pixel size.
            ConstraintLayout.LayoutParams collectLP = new ConstraintLayout.LayoutParams(
                    imageWrap ? LayoutParams.WRAP_CONTENT : (int) imageSize,
                    imageWrap ? LayoutParams.WRAP_CONTENT : (int) imageSize
            );
            if (orientation == LinearLayout.VERTICAL) {
                collectLP.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                collectLP.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            } else {
                collectLP.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                collectLP.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                collectLP.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                collectLP.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            }

            addView(collectView, collectLP);
        }
        // 数值
        {
            collectCountView = new TextView(getContext());
            collectCountView.setId(R.id.praiseLayout_text);
            collectCountView.setTextColor(textColor);
            collectCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            collectCountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            collectCountView.setGravity(Gravity.CENTER);
            collectCountView.setText(defaultText);
            ConstraintLayout.LayoutParams lpText = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lpText.leftMargin = (int) marginSize;
            // Vertical puts the label at the parent's bottom, centred under the icon; horizontal
            // puts it to the icon's right, centred on the icon's height.
            if (orientation == LinearLayout.VERTICAL) {
                lpText.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                lpText.rightToRight = R.id.praiseLayout_image;
                lpText.leftToLeft = R.id.praiseLayout_image;
            } else {
                lpText.leftToRight = R.id.praiseLayout_image;
                lpText.topToTop = R.id.praiseLayout_image;
                lpText.bottomToBottom = R.id.praiseLayout_image;
            }
            addView(collectCountView, lpText);
        }

        // Clicks anywhere on the layout, whether on the icon or the label, reach this listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 无网络时提示，否则切换收藏状态
                if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
                    ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_common_neterror));
                    return;
                }
                collect();
            }
        });
    }

    public TextView getCollectCountView() {
        return collectCountView;
    }

    @Override
    public void setCollectCount(int collectCount) {
        super.setCollectCount(collectCount);
        // Zero or negative counts show defaultText, so a decrement from 0 to -1 still shows it; a
        // null defaultText leaves the label empty.
        collectCountView.setText(collectCount > 0 ? String.valueOf(collectCount) : defaultText);
    }

    /**
     * Gives the same result as setCollectCount(int); the flag does not change it.
     */
    public void setCollectCount(int collectCount, boolean animate) {
        setCollectCount(collectCount);
    }


    /**
     * The skin callbacks act on this class's own icon and label.
     */
    @Override
    public void skinSetImageSrc(Drawable drawable) {
        collectView.setImageDrawable(drawable);
    }

    @Override
    public void skinSetTextColor(int textColor) {
        collectCountView.setTextColor(textColor);
    }
}
