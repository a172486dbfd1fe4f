/*
 * Filters a program list, loaded once from the server, by title on the device as the user types.
 * loadProgram fetches every program, keeps the list in mAllProgramInfo and attaches counter data
 * to each program. Typed keywords are debounced by 200 ms, converted from simplified to
 * traditional Chinese, and matched against titles with a substring test. A keyword typed before
 * the list arrives matches nothing, so when loading finishes the box's own text is set again to
 * run the search once more. All subscriptions share one CompositeDisposable, which onDestroy
 * disposes.
 */
package com.tortemex.newvideo.business.search.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.log.AppLogUtils;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.utils.ListUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseActivity;
import com.tortemex.newvideo.business.program.adapter.ProgramAdapterV2;
import com.tortemex.newvideo.business.program.api.ProgramApi;
import com.tortemex.newvideo.utils.IntentUtils;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import taobe.tec.jcc.JChineseConvertor;

public class SearchProgramActivity extends BaseActivity {

    private View mCancel;
    private EditText mKeyword;
    private RecyclerView mResult;
    private ProgramAdapterV2 mSearchResult;
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Holds no programs until loadProgram's response arrives, and every search before then returns
     * an empty result.
     */
    private List<ProgramInfo> mAllProgramInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        setContentView(R.layout.activity_search_program);
        initViews();
    }

    private void initViews() {
        mAllProgramInfo = new ArrayList<>();
        mSearchResult = new ProgramAdapterV2(this){
            @Override
            protected void editPlaceHolderView(View root) {
                // In the empty state the no-result message appears only when the box holds text;
                // with an empty box no text is shown. Every other state, such as a network error,
                // uses the default placeholder.
                if(this.getDataState() == BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY){
                    TextView tv = root.findViewById(R.id.item_data_nodata_text);
                    if(mKeyword.getEditableText().length() > 0){
                        tv.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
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
        mKeyword = findViewById(R.id.search_keyword);
        mResult = findViewById(R.id.search_result);
        mCancel = findViewById(R.id.tv_cancel);


        mKeyword.setFocusable(true);
        mKeyword.setFocusableInTouchMode(true);
        mKeyword.requestFocus();

        // Results are laid out in a vertical grid of three columns.
        GridLayoutManager lm = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mResult.setLayoutManager(lm);
        mResult.setAdapter(mSearchResult);
        // Starts in the empty state, so the blank placeholder shows before any search has run.
        mSearchResult.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSearchResult.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, int pos) {
                ProgramInfo info = mSearchResult.getItems().get(pos);
                IntentUtils.toProgramActivity(SearchProgramActivity.this, info.get_id());
            }
        });

        // textChanges emits the current text on subscribe, so an empty search runs at once and
        // leaves the results empty.
        disposable.add(RxTextView.textChanges(mKeyword)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(charSequence -> {
                    String key = charSequence.toString();
                    // Convert the keyword from simplified to traditional Chinese
                    try {
                        // If the conversion throws IOException, the keyword is matched without
                        // conversion.
                        key = JChineseConvertor.getInstance().s2t(key);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return Observable.just(key);
                })
                .flatMap(key -> {
                    AppLogUtils.INSTANCE.i("debounce " + key + " Thread " + Thread.currentThread());
                    // An empty or whitespace-only keyword, or a program list not yet loaded,
                    // yields an empty list that clears the results.
                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key.trim()) || mAllProgramInfo.size() == 0) {
                        return Observable.just(new ArrayList<ProgramInfo>());
                    } else {
                        return Observable.create(new ObservableOnSubscribe<List<ProgramInfo>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<ProgramInfo>> emitter) throws Exception {
                                List<ProgramInfo> result = new ArrayList<>();
                                for (ProgramInfo info : mAllProgramInfo) {
                                    // The match is a case-sensitive substring test: key "ab"
                                    // matches title "Cab" but "AB" does not.
                                    if (info.title.contains(key)) {
                                        AppLogUtils.INSTANCE.i("find " + info.title);
                                        result.add(info);
                                    }
                                }
                                // The filtered list is built and emitted once when the stream
                                // subscribes, then the stream completes.
                                emitter.onNext(result);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(programInfos -> {
                    // Clearing before adding replaces the old results, so nothing from an earlier
                    // keyword is left behind.
                    mSearchResult.clear();
                    mSearchResult.addAll(programInfos);
                }, Throwable::printStackTrace));
        loadProgram();
    }


    private void loadProgram() {
        disposable.add(ProgramApi.getInstance().program("")
                .flatMap(programInfos -> {
                    // The list is stored before the counters are attached. Counters are set on
                    // these same objects, so search results pick them up once they are attached.
                    mAllProgramInfo = programInfos;
                    if (ListUtils.isEmpty(programInfos)) {
                        // An empty list skips the counter request.
                        return Observable.just(programInfos);
                    } else {
                        return CounterObservableSources.makeCounterBatchObservable(programInfos)
                                .map(counterInfos -> {
                                    // Each counter goes to the first program whose _id equals its
                                    // resource_id. Counters with no matching program are ignored,
                                    // and the loop runs once per counter for each program.
                                    for (CounterInfo counterInfo : counterInfos) {
                                        for (ProgramInfo program : programInfos) {
                                            if (program._id.equals(counterInfo.resource_id)) {
                                                program.counter = counterInfo;
                                                break;
                                            }
                                        }
                                    }
                                    return programInfos;
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(programInfos -> {
                    AppLogUtils.INSTANCE.i("load program done: " + programInfos.size());
                    // Run the search again for any keyword typed while the list was loading.
                    if (mKeyword.length() > 0) {
                        // setText moves the cursor, so its position is saved and restored.
                        // Math.max turns a position of -1 into 0, e.g. a cursor at 3 in "abc"
                        // stays at 3. Setting the same text still fires textChanges, which runs
                        // the debounced search against the loaded list.
                        int selection = mKeyword.getSelectionStart();
                        mKeyword.setText(mKeyword.getText().toString());
                        mKeyword.setSelection(Math.max(selection, 0));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // On failure the network-error placeholder is shown in place of the results.
                    mSearchResult.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A single dispose call ends both the typing stream and the program load.
        disposable.dispose();
    }
}
