/*
 * A collect view that requires login before collecting. collect runs RxLogin's login flow and
 * calls the inherited collect only when that flow emits true, so a declined login leaves the item
 * uncollected.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.elnonor.share.view.SharedBoardCollectViewView;
import com.tortemex.newvideo.business.account.RxLogin;

import io.reactivex.functions.Consumer;

public class FsSharedBoardCollectViewView extends SharedBoardCollectViewView {
    public FsSharedBoardCollectViewView(Context context) {
        super(context);
    }

    public FsSharedBoardCollectViewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FsSharedBoardCollectViewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void collect() {
        RxLogin rxLogin = new RxLogin(getContext());
        rxLogin.login().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // The qualified super call reaches the base class's collect from inside the
                    // anonymous consumer; a plain collect() here would re-enter this override.
                    FsSharedBoardCollectViewView.super.collect();
                }
            }
        });
    }

}
