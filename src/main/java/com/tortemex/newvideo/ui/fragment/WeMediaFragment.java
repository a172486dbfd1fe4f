/*
 * Shows the programs of one category in a three-column grid with pull-to-refresh, then enriches
 * the loaded programs with counters and favors details. getIfengProgramList fetches the list on an
 * IO thread and puts it into the adapter on the main thread. It then runs the counter and favors
 * requests side by side, each writing its result into the adapter as it arrives. Any failure along
 * this chain puts the adapter into its network-error state and ends the refresh animation. All
 * subscriptions go into one composite that is cleared when the view is destroyed.
 */
package com.tortemex.newvideo.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.core.bean.favors.FavorsDetailsJson;
import com.elnonor.network.request.FavorsObservableSources;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.business.program.adapter.ProgramAdapterV2;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.utils.IntentUtils;
import com.elnonor.utils.ListUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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

import java.util.List;

public class WeMediaFragment extends BaseNormalFragment {

    private String mCategoryId;
    private ProgramAdapterV2 mWeMediaAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void initViews(View view) {
        // Without arguments the category id is an empty string, which is passed to the program
        // request unchanged.
        mCategoryId = getArguments() != null ? getArguments().getString("channelId") : "";
        mWeMediaAdapter = new ProgramAdapterV2(getContext());
        mSmartRefreshLayout = (SmartRefreshLayout) view;
        mRecyclerView = view.findViewById(R.id.weMedia_recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        mWeMediaAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);
        mRecyclerView.setAdapter(mWeMediaAdapter);
        mRecyclerView.addItemDecoration(new ProgramAdapterV2.ProgramItemDecoration(getContext()));
        mWeMediaAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // The position indexes the adapter's item list directly to find the id of the
                // program to open.
                ProgramInfo recommend = mWeMediaAdapter.getItems().get(position);
                IntentUtils.toProgramActivity(getActivity(), recommend.get_id());
            }
        });

        mWeMediaAdapter.setOnNetworkErrorRetryClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Retry and the initial load pass false and refresh passes true; the flag is only
                // forwarded to the adapter's addAll.
                getIfengProgramList(false);
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getIfengProgramList(true);
            }
        });
        getIfengProgramList(false);
    }


    private void getIfengProgramList(final boolean isRefresh) {
        // The request runs on an IO thread, and the map step after observeOn runs on the main
        // thread, which lets it touch the adapter and the refresh layout.
        mDisposables.add(ServerV2.getElnoNorContentApi().program(mCategoryId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<ProgramInfo>, List<ProgramInfo>>() {
                    @Override
                    public List<ProgramInfo> apply(List<ProgramInfo> programInfos) throws Exception {
                        // An empty result leaves the adapter as it was, but the refresh is still
                        // finished and the list still flows on into the counter and favors step.
                        if (!ListUtils.isEmpty(programInfos)) {
                            mWeMediaAdapter.addAll(programInfos, 0, isRefresh);
                            mWeMediaAdapter.notifyDataSetChanged();
                        }
                        // Finishing here, rather than at the end of the chain, stops the refresh
                        // animation as soon as the program list is shown, without waiting for
                        // counters and favors.
                        mSmartRefreshLayout.finishRefresh();
                        return programInfos;
                    }
                })
                .flatMap(new Function<List<ProgramInfo>, ObservableSource<Object>>() {
                @Override
                public ObservableSource<Object> apply(List<ProgramInfo> programInfos) throws Exception {
                    // zip waits for one item from each source; each emits a single label and then
                    // completes, so the result is one combined string such as "count done  favors
                    // done", and an error from either source fails the whole chain.
                    return Observable.zip(Observable.create(new ObservableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                            // setDisposable ties the inner request to this emitter, so disposing
                            // the outer chain from onDestroyView also cancels the counter request.
                            emitter.setDisposable(CounterObservableSources.makeCounterBatchObservable(programInfos)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<List<CounterInfo>>() {
                                @Override
                                public void accept(List<CounterInfo> counterInfos) throws Exception {
                                    // Counters are written into the adapter before the label is
                                    // emitted, so the adapter keeps them even if the favors
                                    // request later fails.
                                    mWeMediaAdapter.addAllSecond(counterInfos);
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
                        public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                            // Same pattern as the counter source: the inner favors request is
                            // bound to this emitter and is cancelled with it.
                            emitter.setDisposable(FavorsObservableSources.makeFavorsDetailObservable(programInfos)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<FavorsDetailsJson>() {
                                @Override
                                public void accept(FavorsDetailsJson favorsDetailsJson) throws Exception {
                                    // The favors data is written into the adapter on the main
                                    // thread as soon as this request returns, independently of the
                                    // counter request.
                                    mWeMediaAdapter.addAllThird(favorsDetailsJson.data, 0, true);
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
                        public Object apply(Object o, Object o2) throws Exception {
                            return o + "  " + o2;
                        }
                    });
                }
            }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Runs once, after both enrichment requests have succeeded.
                        logger.info(o + " all done");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached by a failure of the program list, the counters or the favors; it
                        // also ends the refresh, because a failure before the map step skips the
                        // finishRefresh there.
                        throwable.printStackTrace();
                        mWeMediaAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                        mSmartRefreshLayout.finishRefresh();
                    }
                }));

    }

    @Override
    public void onDestroyView() {
        // clear cancels in-flight requests, including the inner counter and favors requests bound
        // through setDisposable, while keeping the composite usable for later additions.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_wemedia_type;
    }

}
