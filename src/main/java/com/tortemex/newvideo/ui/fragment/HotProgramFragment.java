/*
 * Builds a screen of three horizontal lists: a relevant-video row, a timeline of column periods
 * and a column video list. onCreateView binds the views and layout managers. onActivityCreated
 * then attaches the timeline and column adapters and starts two requests: a channel request whose
 * result goes to updateProgramInfomation, and a timeline request for wemedia id 65. Whether the
 * timeline request succeeds or fails, it then calls loadColumnVideo with fixed arguments and mode
 * default. The response to that call fills the column list with items that have a guid, a title
 * and at least one video file.
 */
package com.tortemex.newvideo.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.adapter.ProgramRelevantVideoAdapter;
import com.tortemex.newvideo.videoplayer.Dao.VideoDao;
import com.tortemex.newvideo.videoplayer.adapter.HorizontalColumnTimeAdapter;
import com.tortemex.newvideo.videoplayer.adapter.HorizontalColumnVideoAdapter;
import com.tortemex.newvideo.videoplayer.bean.ColumnVideoInfoItem;
import com.tortemex.newvideo.videoplayer.bean.ColumnVideoInformation;
import com.tortemex.newvideo.videoplayer.bean.ColumnVideoTimeInformation;
import com.tortemex.newvideo.videoplayer.bean.VideoItem;
import com.elnonor.utils.ListUtils;
import com.tortemex.video.dao.db.dao.ChannelDao;
import com.tortemex.video.dao.db.model.ChannelBean;

import java.util.ArrayList;
import java.util.List;

public class HotProgramFragment extends Fragment {
    /**
     * Passed as the request tag to ChannelDao.requestChannelData.
     */
    private static final String TAG = HotProgramFragment.class.getName();

    private RecyclerView    mRecyclerViewYearTime;
    private RecyclerView    mRecyclerViewGridColumnVideo;      //栏目视频列表
    private HorizontalColumnTimeAdapter   mHorizontalColumnTimeAdapter;//栏目时间轴列表
    private HorizontalColumnVideoAdapter  mHorizontalColumnVideoAdapter;//栏目视频列表
    private LinearLayoutManager  mLinearLayoutManager;
    /**
     * Set from each timeline response in updateColumnTimeInfo.
     */
    private List<ColumnVideoTimeInformation.TimeListBean>   timeListBeanList;

    private RecyclerView mRelevantRecycler;
    private ProgramRelevantVideoAdapter mProgramRelevantVideoAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The relevant-video adapter is attached here, while the timeline and column adapters are
        // attached later, in initAdapterAndListener.
        View view = inflater. inflate(R.layout.fragment_hot_program, container,false);
        mRelevantRecycler = view.findViewById(R.id.rv_program_relevant_video);
        // Used only by the relevant-video row. A LayoutManager can be attached to only one
        // RecyclerView, so the timeline and the column list get their own below.
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRelevantRecycler.setLayoutManager(mLinearLayoutManager);
        mProgramRelevantVideoAdapter = new ProgramRelevantVideoAdapter(getActivity());
        mRelevantRecycler.setAdapter(mProgramRelevantVideoAdapter);

        // This id comes from the com.elnonor.video R class, not the app's own R.
        mRecyclerViewYearTime = view.findViewById(com.elnonor.video.R.id.rv_column_yeartime);
        LinearLayoutManager stack = new LinearLayoutManager(getActivity());
        stack.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerViewYearTime.setLayoutManager(stack);

        mRecyclerViewGridColumnVideo = view.findViewById(R.id.rv_column_video_list);
        LinearLayoutManager columnLayoutManager = new LinearLayoutManager(getActivity());
        columnLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerViewGridColumnVideo.setLayoutManager(columnLayoutManager);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapters must be attached before initData starts its requests, because the response
        // handlers call the column adapters.
        initAdapterAndListener();
        initData();

    }

    private void initAdapterAndListener() {
        mHorizontalColumnTimeAdapter = new HorizontalColumnTimeAdapter(getActivity());
        mRecyclerViewYearTime.setAdapter(mHorizontalColumnTimeAdapter);
        mHorizontalColumnVideoAdapter = new HorizontalColumnVideoAdapter(getActivity());
        mRecyclerViewGridColumnVideo.setAdapter(mHorizontalColumnVideoAdapter);

    }

    private void initData() {
        /**
         * 获取栏目信息
         */
        @SuppressLint("ResourceType") Response.Listener<ChannelBean> channelListener = new Response.Listener<ChannelBean>() {
            @SuppressLint("ResourceType")
            @Override
            public void onResponse(ChannelBean channel) {
                updateProgramInfomation(channel);
            }
        };

        Response.ErrorListener channelErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };
        // The channel result goes to updateProgramInfomation, and a failed channel request is
        // ignored.
        ChannelDao.requestChannelData("", "", "20", "", 0,
                ChannelBean.class, true, TAG, 1, "", "default", "", "", "", "", channelListener, channelErrorListener);
        /**
         * 获取栏目时间轴集合
         */
        String wemediaId = "65";
        Response.Listener<ColumnVideoTimeInformation> response = new Response.Listener<ColumnVideoTimeInformation>() {
            @Override
            public void onResponse(ColumnVideoTimeInformation columnVideoTimeInformation) {
                updateColumnTimeInfo(columnVideoTimeInformation);
            }
        };

        // If the timeline request fails, the column list is still loaded with the same arguments
        // the success path uses, so the video row does not depend on the timeline.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadColumnVideo("", "2019", "65", "default", "");
            }
        };

        VideoDao.getColumnYearTimeByWemediaId(wemediaId, response, errorListener);

    }

    private void updateColumnTimeInfo(ColumnVideoTimeInformation columnVideoTimeInformation) {
        timeListBeanList = columnVideoTimeInformation.getTimeList();
        // A null or empty time list skips the notify, but the column videos are still requested
        // afterwards.
        if (!ListUtils.isEmpty(timeListBeanList)) {
            mHorizontalColumnTimeAdapter.notifyDataSetChanged();

        }
        loadColumnVideo("", "2019", "65", "default", "");
    }

    /**
     * The response listener captures mode, and only mode default updates the list; responses for
     * any other mode are dropped. Request failures are ignored.
     */
    private void loadColumnVideo(String beforeTime, String afterTime, String wemediaId, String mode, String updateVideo) {
        Response.Listener<ColumnVideoInformation> respnse = new Response.Listener<ColumnVideoInformation>() {
            @Override
            public void onResponse(ColumnVideoInformation columnVideoInformation) {
                if (mode.equals("default")) {
                    updateColumnVideoInfo(columnVideoInformation);
                }

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        // The third argument is fixed at "all". The other arguments are passed through unchanged.
        VideoDao.getColumnVideoById(beforeTime, afterTime, "all", wemediaId, mode, updateVideo, respnse, errorListener);
    }

    private void updateColumnVideoInfo(ColumnVideoInformation columnVideoInformation) {
        List<ColumnVideoInfoItem> columnVideoInfoItems = columnVideoInformation.columnVideoInfo;
        List<VideoItem> videoItemList = new ArrayList<>();
        if (!ListUtils.isEmpty(columnVideoInfoItems)) {
            for (ColumnVideoInfoItem columnVideoInfoItem : columnVideoInfoItems) {
                VideoItem videoItem = columnVideoInfoItem.videoInfo;
                // Keeps only entries that have a video item, a non-empty guid and title, and at
                // least one video file. Example: given three entries where one has no videoFiles
                // and one has a null videoInfo, only one is kept.
                if (videoItem != null && !TextUtils.isEmpty(videoItem.guid) && !TextUtils.isEmpty(videoItem.title) && !ListUtils.isEmpty(videoItem.videoFiles)) {
                    videoItemList.add(videoItem);
                }
            }

        }
        // Hands the filtered list to the adapter, then forces a full redraw of the column row.
        mHorizontalColumnVideoAdapter.addAll(videoItemList);
        mHorizontalColumnVideoAdapter.notifyDataSetChanged();
    }

    private void updateProgramInfomation(ChannelBean channel) {

    }
}
