/*
 * Web page for a ticker resource opened from an intent or link. setData resolves the resource id
 * and turns it into a share URL, onCreate closes the page when neither id nor url is present, and
 * a detail request loads the TickerInfo. The loaded info enables sharing and is written to history
 * on destroy; until it arrives, toShare does nothing.
 */
package com.tortemex.newvideo.business.ticker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elnonor.core.bean.TickerInfo;
import com.elnonor.firebase.FirBaseAnalyticsSender;
import com.elnonor.firebase.GAButtonResourceClickSender;
import com.elnonor.share.GenerateShareUrl;
import com.tortemex.newvideo.base.Status;
import com.tortemex.newvideo.business.h5.activity.WebViewActivity;
import com.tortemex.newvideo.business.history.HistoryManager;
import com.tortemex.newvideo.business.ticker.api.TickerApi;
import com.tortemex.newvideo.widget.SharedGenderV6;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TickerPushDetailActivity extends WebViewActivity {

    private String _id; // 资源ID
    /**
     * Holds the detail request so onDestroy can cancel it.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Null until the detail request succeeds; gates sharing and the history entry.
     */
    private TickerInfo mCurrentArticleItem;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() only schedules the close, so the view changes below still run.
        if(TextUtils.isEmpty(this._id) && TextUtils.isEmpty(this.url)){
            finish();
        }
        // Without an id there is no detail to request, so a page opened by url alone never enables
        // sharing.
        if(!TextUtils.isEmpty(this._id)){
            requestTickerDetail();
        }

        mTitleView.setVisibility(View.GONE);
    }

    @Override
    public void setData() {
        Intent intent = getIntent();
        // Lookup order: extra resource_id, then extra _id, then a link whose last path segment is
        // ticker, reading query resource_id and then id.
        this._id = intent.getStringExtra("resource_id");
        if(TextUtils.isEmpty(this._id)){
            this._id = intent.getStringExtra("_id");
        }
        if(TextUtils.isEmpty(this._id)){
            Uri data = getIntent().getData();
            if (data != null) {
                if ("ticker".equals(data.getLastPathSegment())) {
                    _id = data.getQueryParameter("resource_id");
                    if (TextUtils.isEmpty(this._id)) {
                        _id = data.getQueryParameter("id");
                    }
                }
            }
        }


        // With no id, url is not assigned here, so onCreate's empty check decides from url alone.
        if(TextUtils.isEmpty(this._id)){
            return;
        }
        this.url = GenerateShareUrl.gen("ticker",this._id);

    }

    private void requestTickerDetail() {
        final Disposable tickerDetailSub = TickerApi.getInstance().tickerResourceDetail(_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(curr -> {
            mCurrentArticleItem = curr;

        }, error -> {
            // A failed request switches the page to the network-failure status; a success only
            // stores the info.
            updateViewStatus(Status.REQUEST_NET_FAIL);
        });
        compositeDisposable.add(tickerDetailSub);
    }

    @Override
    public void toShare(){
        if(mCurrentArticleItem == null){
            return;
        }
        FirBaseAnalyticsSender firBaseAnalyticsSender = new GAButtonResourceClickSender("fs_share").addFsType("button").addFsLocationPage(getGAPageName());
        // Analytics uses the subscription's id and name when the ticker has a subscription id,
        // otherwise the ticker's own id and title.
        if (TextUtils.isEmpty(mCurrentArticleItem.subscription_id)) {
            firBaseAnalyticsSender.addFsID(mCurrentArticleItem.get_id()).addFsTitle(mCurrentArticleItem.title);
        } else {
            firBaseAnalyticsSender.addFsID(mCurrentArticleItem.subscription_id).addFsTitle(mCurrentArticleItem.subscription_name);
        }
        SharedGenderV6.startShareCardActivity(this,mCurrentArticleItem, null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops a late response from writing mCurrentArticleItem; history is
        // recorded only if the detail had loaded.
        compositeDisposable.dispose();
        if (mCurrentArticleItem != null) {
            HistoryManager.historyCreate(mCurrentArticleItem, 0L);
        }
    }

}
