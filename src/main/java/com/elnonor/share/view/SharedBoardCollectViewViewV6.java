/*
 * Shows collection state on the share-board collect control using V6 drawables. updateCollection
 * swaps the icon background and, when a label exists, its text; a null state only shows an error
 * toast. Only the three-argument constructor here clears the view's own background.
 */
package com.elnonor.share.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.language.LanguageUtils;
import com.elnonor.share.R;

public class SharedBoardCollectViewViewV6 extends SharedBoardCollectViewView {

    public SharedBoardCollectViewViewV6(Context context) {
        super(context);
    }

    public SharedBoardCollectViewViewV6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SharedBoardCollectViewViewV6(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackground(null);

    }

    @Override
    public void updateCollection(Boolean isCollection){
        if (isCollection==null){
            ToastUtils.getInstance().showShortToast(R.string.toast_share_dataloaderr);
        }else if (isCollection){
            imageView.setBackground(SkinManager.getInstance().getDrawable(R.drawable.share_collection_1_v6));
            if(textView!=null){
                textView.setText(LanguageUtils.getInstance().getString(R.string.share_share_havecollected));
            }

        } else{
            imageView.setBackground(SkinManager.getInstance().getDrawable(R.drawable.share_collection_0_v6));
            if(textView!=null){
                textView.setText(LanguageUtils.getInstance().getString(R.string.share_share_collect));
            }
        }

    }
}
