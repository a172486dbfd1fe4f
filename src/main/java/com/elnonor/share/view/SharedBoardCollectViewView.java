/*
 * A collect toggle for the share board. The constructor adds a full-size, centered ImageView and
 * makes any click on the view call the inherited collect(). updateCollection, which overrides the
 * parent's hook, then shows the filled or empty skin icon and, if a label was attached with
 * setTextView, the matching localized text. A null state shows a load-error toast and leaves icon
 * and label unchanged. The token and finish callbacks do nothing here.
 */
package com.elnonor.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.language.LanguageUtils;
import com.elnonor.share.R;

public class SharedBoardCollectViewView extends CollectActionView {
    protected ImageView imageView;
    protected TextView textView;
    /**
     * This constructor delegates to the three-argument constructor, which sets up the
     * ImageView and the click listener.
     */
    public SharedBoardCollectViewView(Context context) {
        this(context, null);
    }

    public SharedBoardCollectViewView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharedBoardCollectViewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        imageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams);
        // The icon is set as the view's background, which is stretched to the view bounds.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        addView(imageView);


        // The listener is set on this container, so a tap anywhere in it, not only on the icon,
        // triggers collect().
        setOnClickListener(view -> {
            collect();
        });

    }

    /**
     * The label is optional; if it is attached after a state update, it stays blank or stale until
     * the next updateCollection call.
     */
    public void setTextView(TextView textView){
        this.textView = textView;
    }

    @Override
    public void updateCollection(Boolean collection) {
        // null means the state could not be determined, as opposed to false for not collected.
        if(collection==null){
            ToastUtils.getInstance().showShortToast(R.string.toast_share_dataloaderr);
            return;
        }
        if(collection){
             // Drawables come through SkinManager, so the icon follows the active skin.
             imageView.setBackground(SkinManager.getInstance().getDrawable(R.drawable.share_board_collect_1));
            if(textView!=null){
                textView.setText(LanguageUtils.getInstance().getString(R.string.share_share_havecollected));
            }
        }else {
            imageView.setBackground(SkinManager.getInstance().getDrawable(R.drawable.share_board_collect_0));
            if(textView!=null){
                textView.setText( LanguageUtils.getInstance().getString(R.string.share_share_collect));
            }
        }
    }

    @Override
    public void tokenTimeout() {

    }

    @Override
    public void tokenEmpty() {
    }

    @Override
    public void collectFinish() {

    }
}
