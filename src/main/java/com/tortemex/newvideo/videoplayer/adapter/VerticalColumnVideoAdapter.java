/*
 * Backs a vertical list of videos, binding each VideoInfo to a row that shows its cover, title,
 * duration badge, program name and an episode line with an optional read count. Callers fill the
 * list through setData or addData and mark the playing row with setSelectedPosition. getView
 * highlights the selected row and starts its Lottie animation, and isEnabled stops that row from
 * being picked again. Durations in seconds become clock strings through formatTimeS and
 * changeSeconds.
 */
package com.tortemex.newvideo.videoplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.ListUtils;
import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class VerticalColumnVideoAdapter extends BaseAdapter {
    private List<VideoInfo> mCulumnVideoList = new ArrayList<VideoInfo>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * -1 means no row is selected, because list positions start at 0.
     */
    private int selectedPosition = -1;

    public VerticalColumnVideoAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces every item, keeping the same list object. dataList must be non-null. The view is
     * not refreshed here.
     */
    public void setData(List<VideoInfo> dataList) {
        mCulumnVideoList.clear();
        mCulumnVideoList.addAll(dataList);
    }

    public boolean addData(List<VideoInfo> dataList, boolean isAddHead) {
        if (!ListUtils.isEmpty(dataList)) {
            if (isAddHead) {
                // Inserting at index 0 moves every existing item down by dataList.size(). A stored
                // selectedPosition then points at a different video unless the caller updates it.
                return mCulumnVideoList.addAll(0, dataList);
            } else {
                return mCulumnVideoList.addAll(dataList);
            }
        }
        // Returns false for a null or empty batch, leaving the list unchanged.
        return false;
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public class ColumnViewHolder {
        public RoundedImageView mNetworkImageView;
        public TextView mTitle;
        public TextView mTime;
        public TextView mDuration;
        public TextView mProgramName;
        public LottieAnimationView lottie_video_playing;
    }

    @Override
    public int getCount() {
        return null != mCulumnVideoList ? mCulumnVideoList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Gives null only when the list is empty. An out-of-range position on a non-empty list
        // throws.
        return ListUtils.isEmpty(mCulumnVideoList) ? null : mCulumnVideoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ColumnViewHolder holder;
        // Row views are inflated once and then recycled. The holder stored as the tag saves
        // repeated findViewById lookups on reuse.
        if (convertView == null) {
            holder = new ColumnViewHolder();
            convertView = mInflater.inflate(R.layout.item_column_video_vertical, parent, false);
            holder.mNetworkImageView = (RoundedImageView) convertView.findViewById(R.id.iv_column_video_pic);
            holder.mTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.mTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.mDuration = (TextView) convertView.findViewById(R.id.tv_time_video_small);
            holder.mProgramName = (TextView) convertView.findViewById(R.id.tv_program_name);
            holder.lottie_video_playing = (LottieAnimationView) convertView.findViewById(R.id.lottie_video_playing);
            convertView.setTag(holder);
            view = convertView;
        } else {
            holder = (ColumnViewHolder) convertView.getTag();
        }

        VideoInfo video = mCulumnVideoList.get(position);
        // A null entry returns the row without rebinding it.
        if (video == null) return view;

        Glide.with(mContext).load(ImageUrlUtils.ImageUrl_360(video.cover)).into(holder.mNetworkImageView);
        holder.mTitle.setText(video.title);
        // A duration of 0 hides the badge. Otherwise, for example, 75 seconds shows as "01:15".
        if (video.duration == 0) {
            holder.mDuration.setVisibility(View.GONE);
        } else {
            holder.mDuration.setVisibility(View.VISIBLE);
            holder.mDuration.setText(formatTimeS(video.duration));
        }
        holder.mProgramName.setText(video.program_name);

        String time = video.episode;
        // With reads, episode "EP 3" and count 120 become "EP 3 · 120 " followed by the localized
        // read-count label.
        if (video.counter == null || video.counter.getRead() == 0) {
            holder.mTime.setText(time);
        } else {
            int count = video.counter.getRead();

            StringBuilder timeStr = new StringBuilder();
            timeStr.append(time);
            timeStr.append(" · ");
            timeStr.append(count);
            timeStr.append(" ");
            timeStr.append(LanguageUtils.getInstance().getString(R.string.program_video_read_count));
            holder.mTime.setText(timeStr.toString());
        }

        if (position == getSelectedPosition()) {
            holder.mTitle.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor));
            view.setBackgroundColor(SkinManager.getInstance().getColor(R.color.list_item_background));
            holder.lottie_video_playing.setVisibility(View.VISIBLE);
            // Posting the animation start to the view's queue runs it after this bind has
            // returned.
            view.post(new Runnable() {
                @Override
                public void run() {
                    holder.lottie_video_playing.playAnimation();
                }
            });
        } else {
            // Recycled rows may have been the highlighted one, so this branch resets the title
            // color and hides the animation. INVISIBLE keeps the row's layout space.
            holder.mTitle.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
            view.setBackgroundColor(SkinManager.getInstance().getColor(R.color.list_item_background));
            holder.lottie_video_playing.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // the currently playing item cannot be selected again
        if (position == getSelectedPosition()) {
            return false;
        }
        return super.isEnabled(position);
    }

    /**
     * Works in whole seconds. For 3725, h=1 gives "01:", then minutes (3725%3600)/60=2 and seconds
     * 5, giving "01:02:05". Under an hour the hour part is left out. An hour count of 100 or more
     * prints all its digits.
     */
    public static String formatTimeS(long time_s) {
        StringBuffer sb = new StringBuffer();
        if (time_s >= 3600) { //超过1小时
            long h = time_s / 3600;
            sb.append((h < 10 ? "0" : "") + (int) h + ":");
            changeSeconds(time_s, (int) ((time_s % 3600) / 60), sb);
        } else {
            changeSeconds(time_s, (int) ((time_s % 3600) / 60), sb);
        }
        return sb.toString();
    }

    /**
     * Appends the minutes in m and the seconds taken from time_s, each padded to two digits. For
     * example m=2 and time_s=3725 append "02:05".
     */
    public static void changeSeconds(long time_s, int m, StringBuffer sb) {
        sb.append((m < 10 ? "0" + m : m) + ":");
        int s = (int) (time_s % 3600 % 60);
        sb.append(s < 10 ? "0" + s : "" + s);
    }
}
