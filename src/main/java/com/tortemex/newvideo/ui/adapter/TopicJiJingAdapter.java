/*
 * Expandable list where each group is a sidelights entry shown by its title, and each child is one
 * entry of that group's list, shown as a title plus an embedded video player. setData copies a new
 * list in. Counts, lookups and views all index that same list by group and child position. Group
 * headers are disabled on every bind, and children report themselves unselectable.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController;
import com.tortemex.video.dao.db.model.TopicItem;

import java.util.ArrayList;
import java.util.List;

public class TopicJiJingAdapter extends BaseExpandableListAdapter {

    //    初始化组数据
    public String[] groupString = {"射手", "辅助", "坦克", "法师"};
    //    初始化子元素数据
    public String[][] childString = {
            {"孙尚香"},
            {"孙膑", "蔡文姬"},
            {"张飞"},
            {"诸葛亮", "1234"}
    };

    private List<TopicItem.DataBean.ListSidelightsBean> mSidelightsBeanList;
    private TxVideoPlayerController controller;
    private Context mcontext;

    public TopicJiJingAdapter(Context context) {
        mcontext = context;
        mSidelightsBeanList = new ArrayList<>();
    }

    /**
     * Replaces the current entries with a copy of the given list.
     */
    public void setData(List<TopicItem.DataBean.ListSidelightsBean> sidelightsBeanList) {
        mSidelightsBeanList.clear();
        mSidelightsBeanList.addAll(sidelightsBeanList);
    }

    @Override
    public int getGroupCount() {
        return mSidelightsBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mSidelightsBeanList.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mSidelightsBeanList.get(groupPosition).getTitle();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mSidelightsBeanList.get(groupPosition).getList().get(childPosition);
    }

    /**
     * Ids are positions: the group id is the group position, and the child id is the child
     * position inside its group.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    static class GroupViewHolder {
        TextView tvTitle;
    }

    static class ChildViewHolder {
        TextView tvTitle;
        NiceVideoPlayer mVideoPlayer;
    }

    /**
     * Reuses convertView when given, reading its GroupViewHolder from the tag; otherwise it
     * inflates item_parent and stores a new holder in the tag. The header is made non-clickable
     * and disabled on every call, including reused views.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parent, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvTitle = (TextView) convertView.findViewById(com.elnonor.video.R.id.tv_title);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        convertView.setClickable(false);
        convertView.setEnabled(false);
        groupViewHolder.tvTitle.setText(mSidelightsBeanList.get(groupPosition).getTitle());
        return convertView;
    }

    /**
     * Uses the same tag-based reuse as getGroupView, with item_child. Every call builds a new
     * TxVideoPlayerController, stores it in the controller field, and sets up the player with the
     * entry's SD url, an empty title and no resume from the last position. The preview picture
     * loads into the controller's image view before the controller is attached to the player.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.expand_child);
            childViewHolder.mVideoPlayer = (NiceVideoPlayer) convertView.findViewById(R.id.nv_jijin_video);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // 给 TextView 赋值
        childViewHolder.tvTitle.setText(mSidelightsBeanList.get(groupPosition).getList().get(childPosition).getTitle());
        String videoPic_SD = mSidelightsBeanList.get(groupPosition).getList().get(childPosition).getUrl_SD();
        String pic_preview = mSidelightsBeanList.get(groupPosition).getList().get(childPosition).getPic_preview();
        controller = new TxVideoPlayerController(mcontext);
        childViewHolder.mVideoPlayer.setUp(videoPic_SD, null);
        childViewHolder.mVideoPlayer.setTitle("");
        childViewHolder.mVideoPlayer.continueFromLastPosition(false);

        Glide.with(mcontext)
                .load(pic_preview)
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.img_default))
                .transition(GlideTransitionManager.makeTransition())
                .into(controller.imageView());

        childViewHolder.mVideoPlayer.setController(controller);
        return convertView;
    }

    /**
     * Always false, so the list does not treat child rows as selectable.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}
