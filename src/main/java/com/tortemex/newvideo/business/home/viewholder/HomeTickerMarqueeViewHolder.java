/*
 * Holds the home feed's ticker row and makes its top bar a shortcut to the latest channel. The
 * constructor looks up the marquee, the "more" icon, the time text and the top bar, then attaches
 * the click handler. The handler keeps no fragment reference; on each tap it searches the hosting
 * activity's fragments for the visible home screen and asks it to switch.
 */
package com.tortemex.newvideo.business.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.home.fragment.FragmentHome;
import com.tortemex.newvideo.business.home.fragment.v6.FragmentHomeV6;
import com.tortemex.newvideo.widget.MarqueeView;

import java.util.List;

/**
 * 首页快讯滚动，点击顶部栏跳转到当前可见首页的最新频道
 */
public class HomeTickerMarqueeViewHolder extends RecyclerView.ViewHolder {

    public int number=1;


    public MarqueeView mMarqueeView;
    public ImageView mTickerMoreTv;
    public TextView mTickerTimeTv;
    public RelativeLayout rl_topbar;


    public HomeTickerMarqueeViewHolder(View itemView) {
        super(itemView);
        mMarqueeView = itemView.findViewById(R.id.viewflipper_fast_news);
        mTickerMoreTv = itemView.findViewById(R.id.iv_ticker_more);
        mTickerTimeTv = itemView.findViewById(R.id.tv_ticker_time);
        rl_topbar = itemView.findViewById(R.id.rl_topbar);
        // The fragment is looked up when the tap happens, so the same holder works under either
        // home fragment type.
        rl_topbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context ctx = itemView.getContext();
                // If the item view's context is not a FragmentActivity, the tap does nothing.
                if(ctx instanceof FragmentActivity){
                    FragmentManager fragmentManager = ((FragmentActivity) ctx).getSupportFragmentManager();
                    List<Fragment> fragments = fragmentManager.getFragments();
                    // Fragments are checked in the manager's list order. The first visible
                    // FragmentHome or FragmentHomeV6 handles the tap and the loop stops. Visible
                    // fragments of other types are skipped.
                    for (Fragment fragment:fragments){
                        // Null entries and hidden fragments are passed over, so only the home
                        // screen the user can see is switched.
                        if(fragment!=null&&fragment.isVisible()){
                            if(fragment instanceof FragmentHome){
                                ((FragmentHome) fragment).toLatestFragment();
                                break;
                            }
                            if(fragment instanceof FragmentHomeV6){
                                ((FragmentHomeV6) fragment).toLatestFragment();
                                break;

                            }
                        }

                    }
                }

            }
        });
    }




}
