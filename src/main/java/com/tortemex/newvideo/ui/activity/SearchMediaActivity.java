/*
 * Live search over programs and subscriptions. Each edit of the keyword box waits until 200 ms
 * pass without further typing. It then toggles the clear button, converts the text from simplified
 * to traditional Chinese and requests the first 15 matches from the server. switchMap discards the
 * reply to an older keyword once a newer one arrives, so the list only ever shows results for the
 * latest text. Each result gets its content copied into its brief before it replaces the adapter's
 * items. Tapping an item opens either the media detail or the program screen, chosen by its
 * resource type.
 */
package com.tortemex.newvideo.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.AllSubscriptionAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import taobe.tec.jcc.JChineseConvertor;

/**
 * 媒体关键字搜索
 */
public class SearchMediaActivity extends BaseActivity {

    private EditText mKeyword;
    private View mSearchClear;
    private RecyclerView mResult;
    private View mCancel;
    private AllSubscriptionAdapter mAdapter;
    /**
     * Handle for the keyword pipeline built in initViews; onDestroy disposes it so no result is
     * delivered after the screen is gone.
     */
    private Disposable searchDisposable;
    /**
     * Reset to 1 before every query, so each keyword asks for the first page.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLight();
        setContentView(R.layout.activity_search_media);
        initViews();
    }

    private void initViews() {
        mKeyword = findViewById(R.id.search_keyword);
        mResult = findViewById(R.id.search_result);
        mCancel = findViewById(R.id.search_cancel);
        mSearchClear = findViewById(R.id.search_clear);
        // Overrides the placeholder so an empty list reads as "no result" only while a keyword is
        // typed. With an empty box the placeholder text is blank, and every other data state keeps
        // the default placeholder.
        mAdapter = new AllSubscriptionAdapter(this) {
            @Override
            protected void editPlaceHolderView(View container) {
                BaseEmptyRecyclerViewAdapter.State dataState = getDataState();
                if (dataState == BaseEmptyRecyclerViewAdapter.State.EMPTY) {
                    TextView textView = container.findViewById(R.id.item_data_nodata_text);
                    Editable text = mKeyword.getEditableText();
                    if (text.length() > 0) {
                        // Colour is taken from the skin manager rather than a fixed resource
                        // value.
                        textView.setTextColor(SkinManager.getInstance().getColor(R.color.text));
                        textView.setTextSize(16);
                        textView.setText(R.string.search_no_result);
                    } else {
                        textView.setText("");
                    }
                } else {
                    super.editPlaceHolderView(container);
                }
            }
        };

        // Focus goes to the keyword box on open so typing can start at once.
        mKeyword.setFocusable(true);
        mKeyword.setFocusableInTouchMode(true);
        mKeyword.requestFocus();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        mResult.setLayoutManager(layoutManager);
        mResult.setAdapter(mAdapter);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKeyword.getEditableText().clear();
            }
        });

        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Items are held as plain Objects, hence the instanceof check. A non-BaseInfo
                // item, or one whose resource_type is neither "subscription" nor "program", does
                // nothing when tapped.
                Object itemData = mAdapter.getItems().get(position);
                if (itemData instanceof BaseInfo) {
                    BaseInfo info = (BaseInfo) itemData;
                    String resType = info.resource_type;
                    if ("subscription".equals(resType)) {

                        IntentUtils.toMediaDetailActivity(SearchMediaActivity.this, info.get_id());

                    } else if ("program".equals(resType)) {

                        IntentUtils.toProgramActivity(SearchMediaActivity.this,info.get_id());
                    }
                }
            }
        });

        // RxTextView also emits the current text on subscription. The pipeline therefore runs once
        // at start with empty text, which hides the clear button and sets an empty list.
        searchDisposable = RxTextView.textChanges(mKeyword)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<CharSequence, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(final CharSequence charSequence) throws Exception {
                        String text = charSequence.toString();
                        ZLog.d("debounce " + text + " Thread " + Thread.currentThread());
                        if (TextUtils.isEmpty(text)) {
                            mSearchClear.setVisibility(View.GONE);
                        } else {
                            mSearchClear.setVisibility(View.VISIBLE);
                        }
                        // If the converter fails to load, the keyword is searched exactly as
                        // typed.
                        try {
                            text = JChineseConvertor.getInstance().s2t(text);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return Observable.just(text);
                    }
                }).switchMap(new Function<String, ObservableSource<List<ProgramInfo>>>() {
                    @Override
                    public ObservableSource<List<ProgramInfo>> apply(final String keyword) throws Exception {
                        ZLog.d("debounce " + keyword + " Thread " + Thread.currentThread());
                        // Empty or whitespace-only keywords skip the network and emit an empty
                        // list, which clears the shown results.
                        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
                            return Observable.just(new ArrayList<>());
                        }
                        page = 1;
                        // subscribeOn(io) keeps the request off the main thread. Because switchMap
                        // disposes this inner request when a newer keyword arrives, a slow reply
                        // to old text is never shown.
                        return ServerV2.getFengshowHubApi()
                                .searchProgramSubscription("program,subscription", keyword, page, 15, 1)
                                .subscribeOn(Schedulers.io())
                                .onErrorResumeNext(Observable.<List<ProgramInfo>>empty());
                    }

                }).map(new Function<List<ProgramInfo>, List<ProgramInfo>>() {
                    @Override
                    public List<ProgramInfo> apply(List<ProgramInfo> infoList) throws Exception {
                        // Overwrites each item's brief with its content in place, before the list
                        // reaches the adapter.
                        for (int i = 0; i < infoList.size(); i++) {
                            ProgramInfo info = infoList.get(i);
                            info.brief = info.content;
                        }
                        return infoList;
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ProgramInfo>>() {
                    @Override
                    public void accept(final List<ProgramInfo> subscriptionInfos){
                        // The ProgramInfo results are widened into a new List<Object> to match the
                        // adapter's item type.
                        List<Object> list = new ArrayList<>();
                        list.addAll(subscriptionInfos);
                        mAdapter.setItems(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed search request emits nothing and the list stays; any other
                        // error ends this subscription, and typing triggers no further searches.
                        throwable.printStackTrace();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null and isDisposed checks let this run even if the pipeline was never built or has
        // already ended; dispose stops any pending debounce timer and in-flight request.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }
}
