/*
 * Shows one channel's world modules in a vertical list. On activity creation it reads the channel
 * id, wires click handlers and requests the module list through WorldDao; the result goes to
 * WorldCommonRecyclerViewAdapter, and progress is reported through the base fragment's status
 * methods. The adapter's currentPosition marks the row with an active inline player. Scrolling
 * that row off screen, or any visibility change, releases the shared NiceVideoPlayerManager
 * player.
 */
package com.tortemex.newvideo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.adapter.WorldCommonRecyclerViewAdapter;
import com.tortemex.newvideo.base.Status;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager;
import com.elnonor.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.dao.WorldDao;
import com.tortemex.video.dao.db.model.ChannelBean;
import com.tortemex.video.dao.db.model.WorldInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 世界-
 */

public class WorldCommonFragment extends ChannelBaseFragment {
    private static final String TAG = WorldCommonFragment.class.getName();

    //频道ID
    private String mChannel_id = "30080";
    private RecyclerView mHumenityRecyclerView;

    private WorldCommonRecyclerViewAdapter mWorldHumenityRecyclerViewAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    private List<ImageView> mPicUrl;
    private List<ImageView> mPicUrl1;

    /**
     * Module list from the last successful response, also handed to the adapter.
     */
    public List<WorldInfoModel.DataBean.ModelListBean> modelListBeans;

    /**
     * The LinearLayoutManager is kept in a field because the scroll listener reads its first and
     * last visible positions.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_world_all_v3, container, false);

        mHumenityRecyclerView = rootView.findViewById(R.id.rv_world_all);
        mWorldHumenityRecyclerViewAdapter = new WorldCommonRecyclerViewAdapter(getActivity());
        mHumenityRecyclerView.setAdapter(mWorldHumenityRecyclerViewAdapter);
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mHumenityRecyclerView.setLayoutManager(mLinearLayoutManager);
        mHumenityRecyclerView.addOnScrollListener(onScrollListener);

        return rootView;
    }

    /**
     * The argument overrides the default channel id, but Bundle.getString gives null when the key
     * is missing. Listeners are set before requestNet, so rows that arrive later already respond
     * to clicks.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChannel_id = bundle.getString("channelId");
        }

        initData();
        initlistener();
        requestNet();
    }

    /**
     * Overrides the base fragment's reload hook: it shows the loading status first, then requests.
     */
    @Override
    protected void requestNet() {
        updateViewStatus(Status.LOADING);
        requestWorldModelListByChannelId(mChannel_id);
    }

    private void initlistener() {
        mWorldHumenityRecyclerViewAdapter.setOnItemClickListener(new WorldCommonRecyclerViewAdapter.OnItemClickListener() {
            // Photo taps open the program page by programa id; video taps open the video details
            // by the member item's pid.
            @Override
            public void onItemPhotoClick(WorldInfoModel.DataBean.ModelListBean.ListBean bean, int position) {
                IntentUtils.toProgramActivity(getActivity(), bean.getPrograma_info().getPrograma_id());
            }

            @Override
            public void onItemLookNormalVideoClick(WorldInfoModel.DataBean.ModelListBean.ListBean bean, int position) {
                IntentUtils.toVideoDetailActivity(getActivity(), bean.getMember_item().getPid());
            }
        });

    }

    private void initData() {

        mPicUrl = new ArrayList<ImageView>();
        mPicUrl1 = new ArrayList<ImageView>();
    }

    private void requestWorldModelListByChannelId(final String channelId) {

        // Without network it only shows a toast; the request still runs, and its error path
        // reports the failure.
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(R.string.common_net_useless_try_again);
        }
        // Volley delivers both callbacks on the main thread, so the adapter and status are updated
        // directly; on success the data is set before the status changes.
        WorldDao.getWorldListByChannelId(channelId, new Response.Listener<WorldInfoModel>() {
            @Override
            public void onResponse(WorldInfoModel channelBean) {

                updateWorldModelInfomation(channelBean);
                updateViewStatus(Status.REQUEST_NET_SUCCESS);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError errorResponse) {
                //request error
                handleRequestError(1, errorResponse);
            }
        });

    }

    /**
     * Replaces the whole list and redraws every row rather than diffing.
     */
    private void updateWorldModelInfomation(WorldInfoModel bean) {
        this.modelListBeans = bean.getData().getModelList();
        mWorldHumenityRecyclerViewAdapter.setData(modelListBeans);
        mWorldHumenityRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 页面切换隐藏
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Releases the shared inline player on every visibility change, shown or hidden, so a
        // video stops when the page is switched away.
        super.setUserVisibleHint(isVisibleToUser);
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    private void updateProgramInfomation(ChannelBean bean) {
        bean.getBodyList();
        mWorldHumenityRecyclerViewAdapter.notifyDataSetChanged();
    }

    /******************************
     * 处理屏幕显示播放器按钮
     ********************************/
    /**
     * 实现recyclerview滚动监听
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            //获取第一个可见view的位置
            int mFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            //获取最后一个可见view的位置
            int mLastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
            //当item离开界面后释放view
            int currentItem = mWorldHumenityRecyclerViewAdapter.currentPosition;
            // currentPosition is the row with an active player, and -1 means none. When that row
            // leaves the visible range, the player is released, the marker is reset and the rows
            // are redrawn to show the cover again. For example, playing row 2 with rows 4 to 9
            // visible gives 4 > 2, so the player is released.
            if ((mFirstVisibleItem > currentItem || mLastVisibleItem < currentItem) && currentItem > -1) {
                // 当离开屏幕后 显示视频封面 ，暂停播放 更换按钮
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                mWorldHumenityRecyclerViewAdapter.currentPosition = -1;
                mWorldHumenityRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
    }
}
