/*
 * Shows a list of image strings in a three-column grid inside a RecyclerView inflated into this
 * RelativeLayout, and opens a detail screen when any cell is tapped. setData(MediaActionInfo)
 * stores the item whose resource_type and ids the default click handler reads, then fills the
 * adapter with its cover_list. setData(List) only fills the adapter and leaves obj as it was. The
 * default click handler therefore needs setData(MediaActionInfo) to have run first.
 * setOnItemViewClick passes another listener to the adapter through the same setter that init
 * uses.
 */
package com.tortemex.newvideo.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.follow.adapter.FollowGridNinePicAdapter;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.decoration.GridDividerItemDecoration;

import java.util.List;

/**
 * 订阅用户列表中的九宫格组件
 */
public class FollowGridLayout extends RelativeLayout {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private FollowGridNinePicAdapter followGridNinePicAdapter;

    private MediaActionInfo obj;

    public FollowGridLayout(Context context) {
        this(context, null);
    }

    public FollowGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById on the next line can find the RecyclerView.
        LayoutInflater.from(context).inflate(R.layout.component_grid_view, this);
        mRecyclerView = findViewById(R.id.follow_content_9_image_rv);
        // The 4dp gap is turned into pixels once, here; with density 3 the decoration gets 12 px.
        mRecyclerView.addItemDecoration(new GridDividerItemDecoration(DisplayUtils.convertDipToPixel(4)));
        // Three columns, so nine pictures fill a 3x3 grid.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        followGridNinePicAdapter = new FollowGridNinePicAdapter(mContext);
        mRecyclerView.setAdapter(followGridNinePicAdapter);
        followGridNinePicAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // The tapped position is not used: every cell of the same item leads to the same
                // destination, chosen by obj.resource_type. Only "ad" passes the ad URL and ad
                // fields; the other branches pass the item id. A type matching none of the seven
                // strings does nothing.
                if ("ad".equals(obj.resource_type)) {
                    IntentUtils.adsRedirect(mContext, obj.adUrl, obj.ad_resource_type, obj.ad_resource_id, obj.source, obj);
                } else if ("ticker".equals(obj.resource_type)) {
                    IntentUtils.toTickerDetailActivity(mContext,obj.get_id(), null);
                } else if ("special".equals(obj.resource_type)) {
                    IntentUtils.toTopicWebViewDetailActivity(mContext, obj.get_id(), null);
                } else if ("video".equals(obj.resource_type)) {
                    IntentUtils.toVideoDetailActivity(mContext, obj.get_id());
                } else if ("live".equals(obj.resource_type)) {
                    IntentUtils.toLiveDetailActivity(mContext, obj.get_id());
                } else if ("article".equals(obj.resource_type)) {
                    IntentUtils.toArticleDetailActivity(mContext, obj.get_id(), null);
                } else if ("awhile".equals(obj.resource_type)) {
                    IntentUtils.startMomentVideoActivity(mContext, obj.get_id(), null);

                }
            }
        });
    }

    public void setData(List<String> list) {
        followGridNinePicAdapter.addAll(list, 0, true);
    }

    public void setData(MediaActionInfo obj) {
        // Stored before the adapter is filled, so the click handler sees the item whose covers are
        // shown.
        this.obj = obj;
        List<String> cover_list = obj.cover_list;
        followGridNinePicAdapter.addAll(cover_list, 0, true);
    }

    public void setOnItemViewClick(BaseRecyclerViewAdapter.OnItemViewClick listener) {
        followGridNinePicAdapter.setOnItemViewClick(listener);
    }
}
