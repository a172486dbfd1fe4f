/*
 * Searches the server for programs and subscriptions as the user types, and shows the results in a
 * paged vertical list. Typing is debounced by 200 ms, and each settled keyword calls request for
 * page 1. The load-more gesture calls request for the page after the last one that loaded. request
 * disposes any call still in flight before it starts, so only the newest response reaches the
 * adapter, and it records the page number that load-more builds on. Tapping a result opens a
 * screen chosen by its resource_type.
 */
package com.tortemex.newvideo.business.search.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.log.AppLogUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseActivity;
import com.tortemex.newvideo.business.follow.adapter.AllSubscriptionAdapter;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.utils.IntentUtils;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchMediaActivity extends BaseActivity {

    private AllSubscriptionAdapter mAdapter;
    private View mCancel;
    private EditText mKeyword;
    private RecyclerView mResult;
    private View mSearchClear;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLight();
        setContentView(R.layout.activity_search_media);
        initViews();

    }


    private void initViews() {
        smartRefreshLayout = findViewById(R.id.refreshlayout);
        // Both gestures start off. Load-more is switched on only after a response holds a full
        // page of results.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        mKeyword = findViewById(R.id.search_keyword);
        mResult = findViewById(R.id.search_result);
        mCancel = findViewById(R.id.search_cancel);
        mSearchClear = findViewById(R.id.search_clear);
        // The empty-state placeholder shows the no-result message only when the box holds text,
        // and no text when the box is empty, so a fresh screen stays blank. Every other state
        // falls through to the default placeholder.
        mAdapter = new AllSubscriptionAdapter(this){
            @Override
            protected void editPlaceHolderView(View root) {
                if(getDataState() == BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY){
                    TextView tv = root.findViewById(R.id.item_data_nodata_text);
                    if(mKeyword.getEditableText().length() > 0){
                        tv.setTextColor(SkinManager.getInstance().getColor(R.color.text));
                        tv.setTextSize(16);
                        tv.setText(R.string.search_common_noresult);
                    } else {
                        tv.setText("");
                    }
                } else {
                    super.editPlaceHolderView(root);
                }
            }
        };


        mKeyword.setFocusable(true);
        mKeyword.setFocusableInTouchMode(true);
        mKeyword.requestFocus();

        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        mResult.setLayoutManager(lm);
        mResult.setAdapter(mAdapter);


        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKeyword.getEditableText().clear();
            }
        });

        // Items are held as Object, so only BaseInfo entries react to a tap. A resource_type other
        // than "subscription" or "program" does nothing.
        mAdapter.setOnItemViewClick((v, pos) -> {
            Object obj = mAdapter.getItems().get(pos);
            if (obj instanceof BaseInfo) {
                BaseInfo item = (BaseInfo) obj;
                if ("subscription".equals(item.resource_type)) {
                    IntentUtils.toMediaDetailActivity(SearchMediaActivity.this, item.get_id());
                } else if ("program".equals(item.resource_type)) {
                    IntentUtils.toProgramActivity(SearchMediaActivity.this, item.get_id());
                }
            }
        });


        // Builds on the page from the last successful response and the current box text, e.g.
        // after page 2 has loaded this asks for page 3.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> request(page + 1, mKeyword.getEditableText().toString()));

        // textChanges also emits the current text on subscription, so an empty search runs once at
        // start. debounce emits only after the text has stayed unchanged for 200 ms.
        searchDisposable = RxTextView.textChanges(mKeyword)
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(keyword -> {
                    if(TextUtils.isEmpty(keyword)){
                        mSearchClear.setVisibility(View.GONE);
                    } else {
                        mSearchClear.setVisibility(View.VISIBLE);
                    }
                    // Any change to the text restarts at page 1, which replaces the list rather
                    // than appending to it.
                    request(1, keyword.toString());
                }, Throwable::printStackTrace);
    }


    private Disposable loadMoreDisposable;
    private Disposable searchDisposable;
    /**
     * Page number of the last response that succeeded. It is not changed on error, so a failed
     * load-more asks for the same page again next time.
     */
    private int page = 1;

    /**
     * An empty or whitespace-only keyword skips the server and yields an empty list. That empty
     * list clears the adapter and shows the blank placeholder.
     */
    private void request(int page, String keyword) {
        if (loadMoreDisposable != null)
            loadMoreDisposable.dispose();

        loadMoreDisposable = Observable.just(keyword)
                .flatMap(key -> {
                    AppLogUtils.INSTANCE.d("debounce " + key + " Thread " + Thread.currentThread());
                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key.trim())) {
                        return Observable.just(new ArrayList<ProgramInfo>());
                    } else {
                        // The page size of 15 here must match the threshold used when enabling
                        // load-more below.
                        return ServerV2.getFengshowHubApi().searchProgramSubscription("program,subscription", key, page, 15, 1);
                    }
                })
                .map(programs -> {
                    for (int i = 0; i < programs.size(); i++) {
                        ProgramInfo info = programs.get(i);
                        info.brief = info.content;
                    }
                    return programs;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(programs -> {
            		// Copied into a List<Object> because the adapter takes its items in that form.
            		List<Object> programInfos = new ArrayList<>(programs);
                    // Page 1 replaces the items; any later page is appended to them.
                    if (page == 1) {
                        mAdapter.setItems(programInfos);
                    } else {
                        mAdapter.insertAll(programInfos);
                    }
                    // A page of 15 results keeps load-more on, while 14 or fewer turns it off. If
                    // the last page holds exactly 15, one more load runs, and its shorter result
                    // turns load-more off.
                    smartRefreshLayout.setEnableLoadMore(programs.size() >= 15);
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    // The page is stored only after its items are shown, so the next load-more
                    // asks for the page after this one.
                    this.page = page;
                }, error -> {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both subscriptions are disposed so their callbacks stop reaching this screen's views
        // after it is destroyed.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        if (loadMoreDisposable != null && !loadMoreDisposable.isDisposed()) {
            loadMoreDisposable.dispose();
        }
    }
}
