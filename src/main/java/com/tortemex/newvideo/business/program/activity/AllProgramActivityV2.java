/*
 * Shows programs in a three-column grid, filtered by a row of categories and a row of statuses.
 * onCreate binds the views, builds the three adapters and then requests the categories. The reply
 * fills the type row, adds a fixed three-entry status row and starts the first program load.
 * Tapping a type or a status reloads the grid through getIfengProgramList, using the categoryInfo
 * and status fields, which keep the last choice in each row. Every subscription goes into one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.tortemex.newvideo.business.program.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.category.CategoryInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.utils.ListUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.business.program.adapter.ChannelTypeAdapter;
import com.tortemex.newvideo.business.program.adapter.ProgramAdapterV2;
import com.tortemex.newvideo.business.program.api.ProgramApi;
import com.tortemex.newvideo.business.search.activity.SearchProgramActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.FengRecycleView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AllProgramActivityV2 extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Receives each category title, in reply order, when the category request succeeds.
     */
    protected List<String> mChannels = new ArrayList<>();
    private RecyclerView mChannelTypeRv;
    private RecyclerView mChannelStatusRv;
    private FengRecycleView mProgramListRv;
    private ImageView mBackIv;
    private ImageView mSearchIv;

    private ChannelTypeAdapter mChannelTypeAdapter;
    private ChannelTypeAdapter mChannelStatusAdapter;
    private ProgramAdapterV2 mWeMediaAdapter;

    /**
     * Id of the last status tapped, starting as "" for all. A type tap passes it on, so the status
     * filter survives a category change.
     */
    private String status = "";
    /**
     * Stays null if the category reply is empty or fails; a later status tap then loads with an
     * empty type.
     */
    private CategoryInfo categoryInfo = null;
    CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Only the newest program-list subscription is tracked, so the next load can drop it before
     * starting.
     */
    private Disposable mProgramListDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initAdapter, which attaches adapters to the views found there.
        // initData runs last because its callback writes into those adapters.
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

    private void requestData() {
        disposable.add(ProgramApi.getInstance().video()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CategoryInfo>>() {
                    @Override
                    public void accept(List<CategoryInfo> categoryInfos) throws Exception {
                        // Titles are appended without clearing, so a second call of requestData
                        // would add them again.
                        for (int i = 0; i < categoryInfos.size(); i++) {
                            mChannels.add(categoryInfos.get(i).title);
                        }

                        mChannelTypeAdapter.addAll(categoryInfos);


                        // Status filters: all (""), updating ("1"), ended ("0")
                        List<CategoryInfo> infos = new ArrayList<>();
                        CategoryInfo info = new CategoryInfo();
                        info.title = LanguageUtils.getInstance().getString(R.string.program_wemedia_all);
                        info._id = "";
                        infos.add(info);

                        CategoryInfo info1 = new CategoryInfo();
                        info1.title = LanguageUtils.getInstance().getString(R.string.program_wemedia_update);
                        info1._id = "1";
                        infos.add(info1);
                        CategoryInfo info2 = new CategoryInfo();
                        info2.title = LanguageUtils.getInstance().getString(R.string.program_wemedia_end);
                        info2._id = "0";
                        infos.add(info2);

                        // The status row is filled before the empty check, so the status chips
                        // appear even when no categories come back.
                        mChannelStatusAdapter.addAll(infos);
                        // With no categories, the grid shows the empty state, no program load
                        // starts and categoryInfo stays null.
                        if (ListUtils.isEmpty(categoryInfos)) {
                            mWeMediaAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
                            return;
                        }
                        // The first category starts the initial load with status "" (all) and is
                        // kept in the categoryInfo field until a type is tapped.
                        categoryInfo = categoryInfos.get(0);
                        getIfengProgramList(categoryInfo, "");
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure neither row is filled and the grid shows the network-error
                        // state.
                        throwable.printStackTrace();
                        mWeMediaAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                    }
                }));
    }

    /**
     * Replaces whatever the grid shows with programs for one category and status; each call
     * cancels the load before it.
     */
    private void getIfengProgramList(CategoryInfo info, String status) {
        String channelName = "";
        String channelId = "";
        // A null info leaves both name and id as "", which then becomes an empty type filter.
        if (info != null) {
            channelName = info.title;
        }
        if (info != null) {
            channelId = info._id;
        }
        // The grid is reset, cleared and set to loading before the request, so items from the
        // earlier filter never mix with the new list.
        mProgramListRv.reset();
        mProgramListRv.setGAPParam(true, "AllProgramActivityV2", channelName);
        mWeMediaAdapter.clear();
        mWeMediaAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);
        // The "video_all" channel is requested without a type filter
        String type = "";
        // For example, an id of "video_all" gives type "", while an id of "abc" gives type "abc".
        if (!"video_all".equals(channelId)) {
            type = channelId;
        }
        // Removing from a CompositeDisposable also disposes the item, so a slow earlier reply can
        // no longer reach the adapter after a new tap.
        if (mProgramListDisposable != null) {
            disposable.remove(mProgramListDisposable);
        }
        mProgramListDisposable = ProgramApi.getInstance().programList(type, status)
                .flatMap(list -> {
                    // An empty list skips the counter request and passes straight on, so the
                    // subscriber shows the empty state.
                    if (ListUtils.isEmpty(list)) {
                        return Observable.just(list);
                    }
                    return CounterObservableSources.makeCounterBatchObservable(list).map(counterInfos -> {
                        // Each counter is attached to the first program with the same _id.
                        // Counters with no match are ignored, and unmatched programs keep their
                        // existing counter field. The cost grows with counters times programs.
                        for (CounterInfo counterInfo : counterInfos) {
                            for (ProgramInfo programInfo : list) {
                                if (programInfo._id.equals(counterInfo.resource_id)) {
                                    programInfo.counter = counterInfo;
                                    break;
                                }
                            }
                        }
                        return list;
                    });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(programInfos -> {
                    // The list was cleared just before this load, so the results fill an empty
                    // grid.
                    if (ListUtils.isEmpty(programInfos)) {
                        mWeMediaAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
                    } else {
                        mWeMediaAdapter.addAll(programInfos, 0, true);
                    }

                }, throwable -> {
                    // An error from either the list request or the counter request lands here, so
                    // a counter failure hides the whole list.
                    throwable.printStackTrace();
                    mWeMediaAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                });
        disposable.add(mProgramListDisposable);
    }

    private void initAdapter() {
        mChannelTypeAdapter = new ChannelTypeAdapter(this);
        mChannelTypeRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mChannelTypeRv.setAdapter(mChannelTypeAdapter);

        mChannelStatusAdapter = new ChannelTypeAdapter(this);
        mChannelStatusRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mChannelStatusRv.setAdapter(mChannelStatusAdapter);
        mWeMediaAdapter = new ProgramAdapterV2(this);
        // Programs are laid out three per row and scroll vertically.
        mProgramListRv.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mProgramListRv.setAdapter(mWeMediaAdapter);
        mChannelTypeAdapter.setOnItemViewClick((view, position) -> {
            // The selection is redrawn by refreshing the whole row.
            mChannelTypeAdapter.setSelectedPosition(position);
            mChannelTypeAdapter.notifyDataSetChanged();
            // Kept in a field so a later status tap reuses the chosen category. Until a type is
            // tapped it holds the first category.
            categoryInfo = mChannelTypeAdapter.getItems().get(position);
            getIfengProgramList(categoryInfo, status);

        });

        mChannelStatusAdapter.setOnItemViewClick((view, position) -> {
            mChannelStatusAdapter.setSelectedPosition(position);
            mChannelStatusAdapter.notifyDataSetChanged();
            // One of "", "1" or "0", the ids built in requestData.
            status = mChannelStatusAdapter.getItems().get(position)._id;
            // If categoryInfo is still null, the load goes out with an empty type.
            getIfengProgramList(categoryInfo, status);

        });
        mWeMediaAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // The position indexes the adapter's current items, which are the latest loaded
                // list.
                ProgramInfo info = mWeMediaAdapter.getItems().get(position);
                IntentUtils.toProgramActivity(AllProgramActivityV2.this, info.get_id());
            }
        });
    }


    private void initView() {
        mChannelTypeRv = (RecyclerView) findViewById(R.id.rv_channel_type);
        mChannelStatusRv = (RecyclerView) findViewById(R.id.rv_channel_status);
        mProgramListRv = (FengRecycleView) findViewById(R.id.rv_program_list);
        mBackIv = (ImageView) findViewById(R.id.iv_back);
        mSearchIv = (ImageView) findViewById(R.id.tv_search);
        mBackIv.setOnClickListener(this);
        mSearchIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Both the back icon and the back key finish with RESULT_OK, so the caller sees
                // the same result either way.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_search:
                // Search opens on top of this screen, which stays alive underneath.
                startActivity(new Intent(this, SearchProgramActivity.class));
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Acts on key-up and still hands the event to super after calling finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the category request and any program load, so no callback touches this screen's
        // views after destruction.
        disposable.dispose();
    }
}
