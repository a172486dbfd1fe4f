/*
 * Program search that filters on the device instead of querying per keyword. At start, loadProgram
 * fetches the whole program list once. It then runs the counter and favourite requests for those
 * programs in parallel and inserts both into the grid's adapter. Each keyword edit, after 200 ms
 * of quiet, is converted from simplified to traditional Chinese and matched as a substring against
 * every loaded title; the matches replace the grid's contents. mAllProgramInfo is the state the
 * two pipelines share: the load writes it, and the filter reads it. While that list is empty,
 * every keyword yields an empty result.
 */
package com.tortemex.newvideo.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.bean.favors.FavorsDetailsJson;
import com.tortemex.newvideo.bean.favors.FavorsObservableSources;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.ProgramAdapterV2;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import taobe.tec.jcc.JChineseConvertor;

public class SearchProgramActivity extends BaseActivity {

    private final Logger logger = LoggerFactory.getLogger(SearchProgramActivity.class);
    private EditText mKeyword;
    /**
     * Full program list searched in memory. It starts as an empty list, so the filter returns
     * nothing until loadProgram stores the server's list here.
     */
    private List<ProgramInfo> mAllProgramInfo;
    private ProgramAdapterV2 mSearchResult;
    private RecyclerView mResult;
    private View mCancel;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        setContentView(R.layout.activity_search_program);

        initViews();
    }

    /**
     * The text pipeline's Disposable is kept in mDisposables, which onDestroy clears, as is the
     * program load's.
     */
    @SuppressLint("CheckResult")
    private void initViews() {
        mAllProgramInfo = new ArrayList<>();

        // Same placeholder rule as the media search: "no result" appears only when the list is
        // empty and the keyword box holds text. Here the colour is list_item_title.
        mSearchResult = new ProgramAdapterV2(this) {
            @Override
            protected void editPlaceHolderView(View container) {

                BaseEmptyRecyclerViewAdapter.State dataState = getDataState();
                if (dataState == BaseEmptyRecyclerViewAdapter.State.EMPTY) {

                    TextView textView = container.findViewById(R.id.item_data_nodata_text);

                    Editable text = mKeyword.getEditableText();
                    if (text.length() > 0) {
                        textView.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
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

        // Finding mKeyword after building the adapter is fine: the placeholder override reads
        // mKeyword only when it draws, and that happens after setAdapter below.
        mKeyword = (EditText) findViewById(R.id.search_keyword);
        mResult = (RecyclerView) findViewById(R.id.search_result);
        mCancel = findViewById(R.id.tv_cancel);

        mKeyword.setFocusable(true);
        mKeyword.setFocusableInTouchMode(true);
        mKeyword.requestFocus();

        // Results are laid out as a vertical grid of three columns.
        mResult.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mResult.setAdapter(mSearchResult);

        // The grid starts in the EMPTY state, so the placeholder shows at once, blank because no
        // keyword is typed yet.
        mSearchResult.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mSearchResult.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                ProgramInfo itemData = mSearchResult.getItems().get(position);
                // Opens the tapped program by its id; items here are ProgramInfo, so no type check
                // is needed.
                IntentUtils.toProgramActivity(SearchProgramActivity.this, itemData.get_id());
            }
        });


        // The first emission is the initial empty text. It passes through as an empty list and
        // clears the grid.
        mDisposables.add(RxTextView.textChanges(mKeyword)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<CharSequence, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(final CharSequence charSequence) throws Exception {
                        String text = charSequence.toString();
                        try {
                            text = JChineseConvertor.getInstance().s2t(text);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return Observable.just(text);
                    }
                })
                .flatMap(new Function<String, ObservableSource<List<ProgramInfo>>>() {
                    @Override
                    public ObservableSource<List<ProgramInfo>> apply(final String keyword) throws Exception {
                        logger.info("debounce " + keyword + " Thread " + Thread.currentThread());
                        // Blank keywords, and any keyword typed before the program list has
                        // loaded, give an empty list.
                        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim()) || mAllProgramInfo.size() == 0) {
                            return Observable.just(new ArrayList<ProgramInfo>());
                        }
                        return Observable.create(new ObservableOnSubscribe<List<ProgramInfo>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<ProgramInfo>> emitter) throws Exception {
                                List<ProgramInfo> list = new ArrayList<>();
                                for (ProgramInfo programInfo : mAllProgramInfo) {
                                    // Plain case-sensitive substring match on the title. Matches
                                    // keep the order of mAllProgramInfo; for example, keyword "新聞"
                                    // matches titles "新聞台" and "晚間新聞".
                                    if (programInfo.title.contains(keyword)) {
                                        logger.info("find " + programInfo.title);
                                        list.add(programInfo);
                                    }
                                }
                                emitter.onNext(list);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ProgramInfo>>() {
                    @Override
                    public void accept(final List<ProgramInfo> programInfos) throws Exception {
                        // clear followed by addAll replaces the grid's contents with the latest
                        // matches.
                        mSearchResult.clear();
                        mSearchResult.addAll(programInfos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));

        loadProgram();
    }


    @SuppressLint("CheckResult")
    private void loadProgram() {
        // program("") fetches the list on the io scheduler. Its result becomes the search source
        // before the counter and favourite requests start.
        mDisposables.add(ServerV2.getElnoNorContentApi().program("")
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<ProgramInfo>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(final List<ProgramInfo> programInfos) throws Exception {
                        // Stored as soon as the list arrives, so keyword search works even while
                        // counters and favourites are still loading or if they fail.
                        mAllProgramInfo = programInfos;

                        // zip waits for both side requests. Each wrapper emits one marker after
                        // its data has been inserted into the adapter on the main thread, so the
                        // final subscriber runs only when both inserts are done. An error from
                        // either wrapper is passed to the final error handler.
                        return Observable.zip(Observable.create(new ObservableOnSubscribe<Object>() {
                            @Override
                            public void subscribe(final ObservableEmitter<Object> emitter) throws Exception {
                                // setDisposable binds the inner counter subscription to this
                                // wrapper, so clearing mDisposables also cancels the counter
                                // request.
                                emitter.setDisposable(CounterObservableSources.makeCounterBatchObservable(programInfos).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<List<CounterInfo>>() {
                                            @Override
                                            public void accept(List<CounterInfo> counterInfoList) throws Exception {
                                                // Counter data is inserted before the marker is
                                                // emitted, which keeps the zip result from firing
                                                // ahead of the insert.
                                                mSearchResult.insertAllSecond(counterInfoList);
                                                emitter.onNext("count done");
                                                emitter.onComplete();
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                emitter.onError(throwable);
                                            }
                                        }));
                            }
                        }), Observable.create(new ObservableOnSubscribe<Object>() {
                            @Override
                            public void subscribe(final ObservableEmitter<Object> emitter) throws Exception {
                                // Mirrors the counter wrapper: the favourites request is cancelled
                                // with the outer chain, and its marker follows the insert.
                                emitter.setDisposable(FavorsObservableSources.makeFavorsDetailObservable(programInfos).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<FavorsDetailsJson>() {
                                            @Override
                                            public void accept(FavorsDetailsJson favorsDetailsJson) throws Exception {
                                                mSearchResult.insertAllThrid(favorsDetailsJson.data);
                                                emitter.onNext("favors done");
                                                emitter.onComplete();
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                emitter.onError(throwable);
                                            }
                                        }));
                            }
                        }), new BiFunction<Object, Object, Object>() {
                            @Override
                            public Object apply(Object s, Object s2) throws Exception {
                                // Joins the two markers for logging only, for example "count done
                                // favors done".
                                return s + "  " + s2;
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) throws Exception {
                        logger.info(s + " all done");
                        // Run the search again for any keyword typed while the list was loading.
                        if (mKeyword.length() > 0) {
                            // The cursor position is saved and restored around setText, because
                            // setText moves the cursor. It is clamped at 0 since getSelectionStart
                            // returns -1 when the box has no selection.
                            int selection = mKeyword.getSelectionStart();
                            mKeyword.setText(mKeyword.getText().toString());
                            mKeyword.setSelection(Math.max(selection, 0));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // This catches a failure in the list load or in either side request. If
                        // the program list itself arrived, keyword search still works against it;
                        // otherwise every search stays empty.
                        mSearchResult.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // clear disposes both the text pipeline and the load chain, including the inner counter
        // and favourite requests, before the views are torn down.
        mDisposables.clear();
        super.onDestroy();
    }
}
