/*
 * Praise button with dark styling that, when given an item, asks the favors service whether it is
 * already praised and sets the button state from the reply. The request runs on the IO scheduler
 * and delivers on the main thread. Setting a new item cancels the previous request. Detaching from
 * the window cancels an unfinished request and marks it to be sent again on the next attach.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.network.bean.BaseListResponse;
import com.tortemex.newvideo.R;
import com.elnonor.network.request.FavorsObservableSources;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 直播的点赞按钮，仅样式不同
 */
public class BusinessLivePraiseCircleIcon extends PraiseCircleIcon {
    /**
     * The current detail request, replaced on each setPraiseInfo.
     */
    private Disposable detailDisposable;
    /**
     * True only when detaching cancelled a request that had not yet finished.
     */
    private boolean detailPending;

    public BusinessLivePraiseCircleIcon(Context context) {
        super(context);
        updateViews();
    }

    public BusinessLivePraiseCircleIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateViews();
    }

    public BusinessLivePraiseCircleIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateViews();
    }

    private void updateViews() {
        RoundedImageView imageView = (RoundedImageView) findViewById(R.id.praiseLayout_background);
        imageView.setBorderWidth(0f);
        imageView.setImageDrawable(new ColorDrawable(0xCC000000));

        float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        TextView textView = (TextView) findViewById(R.id.praiseLayout_text);
        // The int cast binds before the multiply and divide. At density 3.0, 4dp is 12 px, giving
        // 36 px side padding and 6 px top and bottom.
        textView.setPadding((int) density * 3, (int) density / 2, (int) density * 3, (int) density / 2);
        textView.setBackgroundResource(R.drawable.shape_praise_dark_mode_count_num);
    }


    @Override
    public void setPraiseInfo(BaseInfo praiseInfo) {
        // 请求详情，确定当前是否已经赞过
        this.praiseInfo = praiseInfo;
        // Cleared first so that a request sent now is not repeated on the next attach.
        detailPending = false;
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        detailDisposable = FavorsObservableSources
                .makeFavorsDetailObservable(praiseInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseListResponse<FavorsDetailBean>>() {
                    @Override
                    public void accept(BaseListResponse<FavorsDetailBean> favorsDetailsJson) throws Exception {
                        // Reads only the first entry: marker 1 passes true, and any other value
                        // passes false. A null or empty list leaves the state unchanged.
                        if (favorsDetailsJson.getData() != null && favorsDetailsJson.getData().size() > 0) {
                            changeStatus(favorsDetailsJson.getData().get(0).marker == 1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed, and the button keeps its current state.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (detailPending) {
            setPraiseInfo(praiseInfo);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A subscription that has already delivered its result reports itself disposed, so only an
        // in-flight request is cancelled and marked to be sent again.
        if (detailDisposable != null && !detailDisposable.isDisposed()) {
            detailDisposable.dispose();
            detailPending = true;
        }
    }
}
