/*
 * Holds the home-page ticker row: a MarqueeView, a more icon and a time label. Tapping the top bar
 * asks the hosting ActivityMainTab for its home fragment and calls toLatestFragment on it. If the
 * row sits in any other host, or the fragment is null, the tap does nothing.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.activity.ActivityMainTab;
import com.tortemex.newvideo.ui.fragment.FragmentHome;
import com.tortemex.newvideo.widget.MarqueeView;

public class HomeTickerMarqueeViewHolder extends RecyclerView.ViewHolder {

    public MarqueeView mMarqueeView;
    public ImageView mTickerMoreTv;
    public TextView mTickerTimeTv;

    public RelativeLayout rl_topbar;

    /**
     * Public counter starting at 1; this class never reads or changes it.
     */
    public int number = 1;

    public HomeTickerMarqueeViewHolder(View itemView) {
        super(itemView);
        mMarqueeView = (MarqueeView) itemView.findViewById(R.id.viewflipper_fast_news);
        mTickerMoreTv= (ImageView) itemView.findViewById(R.id.iv_ticker_more);
        mTickerTimeTv = (TextView) itemView.findViewById(R.id.tv_ticker_time);
        rl_topbar = itemView.findViewById(R.id.rl_topbar);
        rl_topbar.setOnClickListener(view->{
            Context context = itemView.getContext();

            // The instanceof check keeps a tap in any other host from failing with a
            // ClassCastException.
            if (context instanceof ActivityMainTab) {
                FragmentHome fragmentHome = ((ActivityMainTab) context).getFragmentHome();
                if (fragmentHome != null) {
                    fragmentHome.toLatestFragment();
                }
            }

        });

    }
}
