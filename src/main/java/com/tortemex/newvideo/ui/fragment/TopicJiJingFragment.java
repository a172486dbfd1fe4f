/*
 * Shows a topic item's entries as one flat vertical list that does not scroll on its own, inside
 * one page of a custom view pager. The three-argument constructor takes the pager, page position
 * and item, and also writes the position and the item as JSON into the arguments. When the system
 * re-creates the fragment with the empty constructor, onCreate restores them from there.
 * onCreateView builds the list once, reuses that view on later calls and hands it to the pager for
 * its position. onActivityCreated then fills the adapter from the item.
 */
package com.tortemex.newvideo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.adapter.TopicJiJingAdapter;
import com.tortemex.newvideo.ui.adapter.TopicJijingNewAdapter;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager;
import com.tortemex.newvideo.widget.CustomViewPager;
import com.tortemex.video.dao.db.model.TopicItem;

import java.util.ArrayList;
import java.util.List;

public class TopicJiJingFragment extends ChannelBaseFragment {

    private CustomViewPager mViewPager;

    /**
     * Page index in the pager, handed with the view to setObjectForPosition.
     */
    private int fragment_id;

    /**
     * Cached root view, inflated on the first onCreateView and returned again on later calls.
     */
    private View mView;

    private TopicItem mItem;

    private TopicJijingNewAdapter mTopicJijingNewAdapter;

    private TopicJiJingAdapter mAdapter;

    private RecyclerView mRecyclerView;

    /**
     * Used when the system re-creates the fragment; onCreate then reads the position and item back
     * from the arguments, and onCreateView takes the pager from its container.
     */
    public TopicJiJingFragment() {
    }

    public TopicJiJingFragment(CustomViewPager viewPager, int position, TopicItem item) {
        this.mViewPager = viewPager;
        this.fragment_id = position;
        this.mItem = item;
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("topic_item", JSON.toJSONString(item));
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the empty-constructor path leaves mItem null, so only then are the position and the
        // JSON stored under "topic_item" read back.
        if (mItem == null && getArguments() != null) {
            fragment_id = getArguments().getInt("position");
            mItem = JSON.parseObject(getArguments().getString("topic_item"), TopicItem.class);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_topic_jijing,container,false);

            mRecyclerView = mView.findViewById(R.id.rv_topic_jijing);

            mTopicJijingNewAdapter = new TopicJijingNewAdapter(getActivity());

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            mRecyclerView.setLayoutManager(layoutManager);

            mRecyclerView.setAdapter(mTopicJijingNewAdapter);

            // This manager replaces the one set just above, and since canScrollVertically returns
            // false the list never scrolls vertically by itself.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            initAdapterListener();
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before it is returned; adding it again while still attached would throw.
            ViewGroup viewParent = (ViewGroup) mView.getParent();
            if (viewParent != null) {
                viewParent.removeView(mView);
            }
        }
        // After re-creation no pager was passed in, so the container itself is used as the pager,
        // which means it must be a CustomViewPager or the cast fails.
        if (mViewPager == null) {
            mViewPager = (CustomViewPager) container;
        }
        mViewPager.setObjectForPosition(mView, fragment_id);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        requestNet();
    }

    @Override
    protected void requestNet() {
        // Joins every sidelight group's list in order, so groups of 2 and 3 entries give 5 rows;
        // mItem and its data must be non-null by now.
        List<TopicItem.DataBean.ListSidelightsBean> list_sidelights = mItem.getData().getList_sidelights();
        List<TopicItem.DataBean.ListSidelightsBean.ListBean> list = new ArrayList<>();

        for (int i = 0; i < list_sidelights.size(); i++) {
            list.addAll(list_sidelights.get(i).getList());
        }

        mTopicJijingNewAdapter.setData(list);
        mTopicJijingNewAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // A hidden page releases the shared video player so playback does not go on off
            // screen.
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }

    private void initAdapterListener() {
    }
}
