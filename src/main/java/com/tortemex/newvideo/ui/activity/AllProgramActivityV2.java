/*
 * Shows a three-column grid of programs filtered by two horizontal rows: categories fetched from
 * the server, and a fixed status row whose ids are "", "1" and "0". On creation it fetches the
 * categories and fills both rows, then loads programs for the first category with an empty status.
 * A tap in either row stores the choice in categoryInfo or status and calls getIfengProgramList
 * with both. That method resets the grid and loads the program list, then loads counters and
 * favors in parallel and merges them into the adapter. Every subscription goes into one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.CategoryInfo;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.bean.favors.FavorsObservableSources;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.ChannelTypeAdapter;
import com.tortemex.newvideo.ui.adapter.ProgramAdapterV2;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.video.core.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AllProgramActivityV2 extends BaseFragmentActivity implements View.OnClickListener {
    private ImageView mBackIv;
    private ImageView mSearchIv;
    private RecyclerView mChannelTypeRv;
    private RecyclerView mChannelStatusRv;
    private FengRecycleView mProgramListRv;
    private ChannelTypeAdapter mChannelTypeAdapter;
    private ChannelTypeAdapter mChannelStatusAdapter;
    /**
     * Collects category titles in server order.
     */
    protected List<String> mChannels = new ArrayList<>();
    private ProgramAdapterV2 mWeMediaAdapter;
    /**
     * _id of the selected status entry; the starting "" equals the id of the first status entry.
     * It is passed as the second argument to programList.
     */
    private String status="";
    /**
     * Holds the first category after the initial load, then the tapped one. getIfengProgramList
     * treats null as an empty channel id and name.
     */
    private CategoryInfo categoryInfo=null;
    /**
     * Set after each program list arrives to the holder of the grid's first attached child, or
     * null when no child is attached yet.
     */
    RecyclerView.ViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_wemedia_v2);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        initView();
        initAdapter();
        initData();
    }

    private void initData() {
        requestData();
    }

    /**
     * Receives the category request and each program-list chain so onDestroy can cancel all of
     * them at once.
     */
    CompositeDisposable disposable = new CompositeDisposable();
    /**
     * The latest program-list chain, kept separately so the next request can remove it from the
     * composite; in RxJava 2, remove also disposes it.
     */
    private Disposable mProgramListDisposable;

    private void requestData() {
        disposable.add(ServerV2.getElnoNorContentApi().video()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CategoryInfo>>() {
                    @Override
                    public void accept(List<CategoryInfo> channelInfoList) throws Exception {
                        // Titles go into mChannels, while the full CategoryInfo objects fill the
                        // category row.
                        for (int i = 0; i < channelInfoList.size(); i++) {
                            mChannels.add(channelInfoList.get(i).title);
                        }
                        mChannelTypeAdapter.addAll(channelInfoList);
                        // The status row is built locally on each response; its _id values become
                        // the status argument of programList.
                        List<CategoryInfo> channelInfos = new ArrayList<>();
                        CategoryInfo categoryInfo = new CategoryInfo();
                        categoryInfo.title = "全部";
                        categoryInfo._id = "";
                        channelInfos.add(categoryInfo);
                        CategoryInfo categoryInfo1 = new CategoryInfo();
                        categoryInfo1.title = "最近更新";
                        categoryInfo1._id = "1";
                        channelInfos.add(categoryInfo1);

                        CategoryInfo categoryInfo2 = new CategoryInfo();
                        categoryInfo2.title = "已完結";
                        categoryInfo2._id = "0";
                        channelInfos.add(categoryInfo2);
                        mChannelStatusAdapter.addAll(channelInfos);
                        // The status row is filled even here; with no categories the grid shows
                        // the empty state and no program request is made.
                        if (ListUtils.isEmpty(channelInfoList)) {
                            mWeMediaAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
                            return;
                        }
                        // The first load uses the first category with an empty status, and keeps it
                        // in the categoryInfo field until a category is tapped.
                        CategoryInfo firstCategoryInfo = channelInfoList.get(0);
                        AllProgramActivityV2.this.categoryInfo = firstCategoryInfo;
                        getIfengProgramList(firstCategoryInfo,"");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // A failed category request leaves the grid in the network-error state.
                        mWeMediaAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                    }
                }));
    }

    private void getIfengProgramList(CategoryInfo categoryInfo,String status) {
        String channelId = "";
        String channelName = "";
        // A null category falls back to an empty channel id and name.
        if (categoryInfo != null) {
            channelName = categoryInfo.title;
            channelId = categoryInfo._id;
        }
        mProgramListRv.reset();
        mProgramListRv.setGAPParam(true, AllProgramActivityV2.class.getSimpleName(), channelName);
        // Old programs are cleared and the loading state shown before the request, so the previous
        // selection's items are not visible while loading.
        mWeMediaAdapter.clear();
        mWeMediaAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);


        // Removing the previous chain disposes it, so a late response for an earlier selection
        // cannot overwrite the grid.
        if (mProgramListDisposable != null) {
            disposable.remove(mProgramListDisposable);
        }
        // A category whose _id is "video_all" is requested with an empty channel id; for example
        // that category with status "1" calls programList("", "1").
        mProgramListDisposable = ServerV2.getElnoNorContentApi().programList(
                "video_all".equals(channelId) ? "" : channelId,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> {
                    // This map runs on the main thread after observeOn; it fills the grid with the
                    // base list and passes the same list on to flatMap.
                    mWeMediaAdapter.clear();
                    mWeMediaAdapter.addAll(list, 0, true);
                    mWeMediaAdapter.notifyDataSetChanged();
                    View child = mProgramListRv.getChildAt(0);
                    viewHolder = child == null ? null : mProgramListRv.getChildViewHolder(child);

                    // An empty list shows the empty state, but the chain still goes on to request
                    // counters and favors for it.
                    if (ListUtils.isEmpty(list)) {
                        mWeMediaAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
                    }
                    return list;
                }).flatMap(resultList -> {
                    // counters and favors are loaded in parallel, then merged
                    return Observable.zip(Observable.create(countEmitter -> {
                        Observable countObservable = CounterObservableSources.makeCounterBatchObservable(resultList);
                        // setDisposable ties the inner subscription to the emitter, so disposing
                        // the outer chain also cancels the counter request.
                        countEmitter.setDisposable(countObservable.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(list -> {
                                    mWeMediaAdapter.addAllSecond(list);
                                    countEmitter.onNext("count done");
                                    countEmitter.onComplete();
                                }, countEmitter::onError));
                    }), Observable.create(emitter -> emitter.setDisposable(FavorsObservableSources.makeFavorsDetailObservable(resultList).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                                // Favor details are merged from the response's data field.
                                mWeMediaAdapter.addAllThird(list.data, 0, true);
                                emitter.onNext("favors done");
                                emitter.onComplete();
                            }, emitter::onError))), ((o, o2) -> o + "  " + o2));

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    logger.info(s + " all done");
                }, cause -> {
                    cause.printStackTrace();
                    // A failure in the list, counter or favor request shows the network-error
                    // state, even if the base list was already displayed.
                    mWeMediaAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                });
        // Registered in the composite so onDestroy or the next selection can dispose it.
        disposable.add(mProgramListDisposable);
    }

    private void initAdapter() {
        mChannelTypeAdapter = new ChannelTypeAdapter(this);
        mChannelTypeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mChannelTypeRv.setAdapter(mChannelTypeAdapter);

        mChannelStatusAdapter = new ChannelTypeAdapter(this);
        mChannelStatusRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mChannelStatusRv.setAdapter(mChannelStatusAdapter);

        mWeMediaAdapter = new ProgramAdapterV2(this);
        mProgramListRv.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        mProgramListRv.setAdapter(mWeMediaAdapter);

        mChannelTypeAdapter.setOnItemViewClick((view, position) -> {
            // A category tap highlights the item, stores it for later status taps, and reloads
            // with the current status.
            mChannelTypeAdapter.setSelectedPosition(position);
            mChannelTypeAdapter.notifyDataSetChanged();
            categoryInfo= (CategoryInfo) mChannelTypeAdapter.getItems().get(position);
            getIfengProgramList((CategoryInfo) mChannelTypeAdapter.getItems().get(position),status);
        });

        mChannelStatusAdapter.setOnItemViewClick((view, position) -> {
            mChannelStatusAdapter.setSelectedPosition(position);
            mChannelStatusAdapter.notifyDataSetChanged();
            // A status tap stores the entry's _id and reloads with the stored category, which is
            // the first category after the initial load, or null (empty id) if none was stored.
            status= ((CategoryInfo) mChannelStatusAdapter.getItems().get(position))._id;
            getIfengProgramList(categoryInfo,status);
        });

        mWeMediaAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Opens the program screen with the tapped item's _id.
                ProgramInfo programInfo = (ProgramInfo) mWeMediaAdapter.getItems().get(position);
                IntentUtils.toProgramActivity(AllProgramActivityV2.this,programInfo.get_id());
            }
        });
    }

    private void initView() {
        mChannelTypeRv = findViewById(R.id.rv_channel_type);
        mChannelStatusRv = findViewById(R.id.rv_channel_status);
        mProgramListRv = findViewById(R.id.rv_program_list);
        mBackIv = findViewById(com.elnonor.video.R.id.iv_back);
        mSearchIv = findViewById(R.id.tv_search);
        mBackIv.setOnClickListener(this);
        mSearchIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.elnonor.video.R.id.iv_back) {
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.tv_search) {
            startActivity(new Intent(this, SearchProgramActivity.class));
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The hardware back key behaves like the back icon, returning RESULT_OK.
                setResult(RESULT_OK);
                finish();
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the composite cancels every request still running, so their callbacks no
        // longer touch the adapters after destruction.
        disposable.dispose();
    }
}
