/*
 * Shows a paged list of content items tied to a tag and opens each item's detail screen by its
 * resource_type. The tag comes from intent extras or, failing that, from a data URI; an optional
 * JSON "extra" switches the request to a labels-and-action query and may replace the title.
 * initData serves both refresh and load-more: page is reset before a refresh, advanced after each
 * successful response, and the adapter is cleared only on refresh. Opening the screen also reports
 * one read of the tag.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.serverapi.PraiseManager;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.ArticleTagRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.decoration.SimpleDividerDecoration;
import com.elnonor.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  tag标签
 *
 */
public class ArticleTagActivity extends BaseFragmentActivity {

    private ImageView mBackIv;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mArticleTagRv;

    private ArticleTagRecyclerViewAdapter mArticleTagRecyclerViewAdapter;

    /**
     * Next page to request; for example a refresh asks for PAGE_1 and, on success, leaves PAGE_1 +
     * 1 for the first load-more.
     */
    private int page = DataInterface.PAGE_1;
    /**
     * These defaults are overwritten by initIntent, which stores whatever the extras hold,
     * including null when a key is missing.
     */
    private String label = "經濟";
    private String resourceType = "article";
    /**
     * Optional JSON string; when it parses and carries non-empty "labels", initData uses the
     * labels query instead of the single label.
     */
    private String extra = "";
    private TextView mTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_tag);
        setStatusBarLight();
        enableExitWithSlip(true);

        // initViews puts the label into the title, so the intent is read first, and initListener
        // attaches handlers once the views exist.
        initIntent();
        initViews();
        initData(true);
        initListener();
    }

    private void initIntent() {
        Intent intent = getIntent();
        label = intent.getStringExtra("label");
        resourceType = intent.getStringExtra("resource_type");
        extra = intent.getStringExtra("extra");
        // The URI fallback applies only when its last path segment is "label"; the tag then comes
        // from the "label" query parameter, or from "id" when that is empty, and resource_type is
        // also replaced from the URI.
        if (TextUtils.isEmpty(label)) {
            Uri data = intent.getData();
            if (data != null && "label".equals(data.getLastPathSegment())) {
                label = data.getQueryParameter("label");
                resourceType = data.getQueryParameter("resource_type");
                if (TextUtils.isEmpty(label)) {
                    label = data.getQueryParameter("id");
                }
            }
        }
        ZLog.d("extra = " + extra);
    }

    private void initListener() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mArticleTagRecyclerViewAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {

                // Ads open their adUrl in a web view with their title, the five other known types
                // open their own detail screen by id, and unknown types do nothing. The cast
                // expects every item to be a BaseInfo.
                BaseInfo baseInfo = (BaseInfo)mArticleTagRecyclerViewAdapter.getItems().get(position);
                if("ad".equals(baseInfo.resource_type)) {
                    IntentUtils.startWebViewActivity(ArticleTagActivity.this, baseInfo.adUrl, baseInfo.title);
                } else if ("ticker".equals(baseInfo.resource_type)) {
                    IntentUtils.toTickerDetailActivity(ArticleTagActivity.this, baseInfo.get_id(), null);
                } else if ("article".equals(baseInfo.resource_type)) {
                    IntentUtils.toArticleDetailActivity(ArticleTagActivity.this, baseInfo.get_id(), null);
                } else if("video".equals(baseInfo.resource_type)) {
                    IntentUtils.toVideoDetailActivity(ArticleTagActivity.this, baseInfo.get_id());
                } else if ("special".equals(baseInfo.resource_type)) {
                    IntentUtils.toTopicWebViewDetailActivity(ArticleTagActivity.this, baseInfo.get_id(), null);
                } else if("awhile".equals(baseInfo.resource_type)) {
                    IntentUtils.startMomentVideoActivity(ArticleTagActivity.this, baseInfo.get_id(), null);
                }
            }
        });


        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before requesting so the refresh fetches the first page; load-more keeps
                // the page left by the last success.
                page = DataInterface.PAGE_1;
                initData(true);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                initData(false);
            }
        });

        //tag阅读上报
        BaseInfo tagInfo = new BaseInfo(label, "label");
        // Runs once per screen creation because initListener is only called from onCreate.
        PraiseManager.readV2(tagInfo);
    }

    private void initData(final boolean isRefresh) {
        // Without network only a toast is shown; the request still goes out and its failure just
        // ends the indicators.
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(R.string.common_net_useless_try_again);
        }

        String title = "";
        String action = "";
        String labels = "";
        if (!TextUtils.isEmpty(extra)) {
            // optString yields an empty string for missing keys, and malformed JSON leaves all
            // three empty, so either case falls back to the single-label request.
            try {
                JSONObject jsonObject = new JSONObject(extra);
                title = jsonObject.optString("title");
                action = jsonObject.optString("action");
                labels = jsonObject.optString("labels");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(extra) || TextUtils.isEmpty(labels)){
            // Single-tag query by label and resourceType.
            ServerV2.getElnoNorContentApi().getArticleTagList(label, resourceType, page, DataInterface.PAGESIZE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<BaseInfo>>() {
                        @Override
                        public void accept(List<BaseInfo> baseInfoList) throws Exception {
                            // page advances only after a successful response. On failure it keeps
                            // its value and the refresh indicators are finished.
                            page++;
                            if (isRefresh) {
                                mArticleTagRecyclerViewAdapter.clear();
                            }
                            mArticleTagRecyclerViewAdapter.addAll(baseInfoList);
                            completeRefreshState();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            completeRefreshState();
                        }
                    });
        } else {
            // A non-empty title from extra replaces the "#label" title on every request in this
            // mode.
            if (!TextUtils.isEmpty(title)) {
                mTitleTv.setText(title);
            }
            // Same page, clear and completion handling as the label branch above, using the labels
            // and action from extra.
            ServerV2.getElnoNorContentApi().getArticleTagListByLabels(labels, "", action, page, DataInterface.PAGESIZE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<BaseInfo>>() {
                        @Override
                        public void accept(List<BaseInfo> baseInfoList) throws Exception {
                            page++;
                            if (isRefresh) {
                                mArticleTagRecyclerViewAdapter.clear();
                            }
                            mArticleTagRecyclerViewAdapter.addAll(baseInfoList);
                            completeRefreshState();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            completeRefreshState();
                        }
                    });
        }
    }

    private void completeRefreshState() {
        // Finishes both indicators because initData cannot tell which one started the request.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();

    }

    private void initViews() {
        mBackIv = findViewById(com.elnonor.video.R.id.back);
        mTitleTv = findViewById(R.id.title);
        // The title shows the tag with a "#" prefix until extra supplies its own title.
        mTitleTv.setText("#" + label);

        mArticleTagRv = findViewById(R.id.rv_article_tag);

        mSmartRefreshLayout = findViewById(R.id.refreshlayout);

        mArticleTagRecyclerViewAdapter = new ArticleTagRecyclerViewAdapter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mArticleTagRv.setLayoutManager(linearLayoutManager);

        // Rows are separated by a divider of height 1 in the skin's list divider color.
        SimpleDividerDecoration simpleDividerDecoration = new SimpleDividerDecoration(this, LinearLayoutManager.VERTICAL);
        simpleDividerDecoration.setDividerHeight(1);
        simpleDividerDecoration.setDividerColor(SkinManager.getInstance().getColor(R.color.list_divider));

        mArticleTagRv.addItemDecoration(simpleDividerDecoration);
        mArticleTagRv.setAdapter(mArticleTagRecyclerViewAdapter);
    }
}
