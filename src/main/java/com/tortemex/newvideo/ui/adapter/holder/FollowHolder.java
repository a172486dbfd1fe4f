/*
 * Holds one follow-section row: a name label and a horizontal RecyclerView of programs inside a
 * container layout. The constructor attaches a scroll listener that sums the horizontal scroll
 * offsets. Each time scrolling settles, it sorts how far the list has been scrolled into one of
 * three statuses and sends a FollowPageStatisticsEvent carrying that status.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.umeng.FollowPageStatisticsEvent;
import com.tortemex.newvideo.utils.ZLog;

public class FollowHolder extends RecyclerView.ViewHolder {

    public TextView mModelName;

    public RecyclerView mProgramRecyclerView;
    public RelativeLayout mRelativeLayout;


    public FollowHolder(View itemView) {
        super(itemView);


        mModelName = (TextView) itemView.findViewById(R.id.my_subscribe);

        mProgramRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_program_ifeng_tv);
        mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.fl_program_location);

        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);


        mProgramRecyclerView.setLayoutManager(manager);


        mProgramRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Running total of dx since the listener was attached. Nothing here resets it, so it
            // tracks the absolute horizontal offset for as long as this RecyclerView keeps the
            // listener.
            private int scrollX;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollX += dx;
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // Item count used to estimate the total content width; with no adapter it
                    // falls back to 1.
                    final int add = recyclerView.getAdapter() == null ? 1 : recyclerView.getAdapter().getItemCount();

                    // Estimates the full content width as the first child's width times the item
                    // count, which assumes equal-width items; for example, 10 items of 300 px give
                    // 3000.
                    int realWidth = recyclerView.getChildAt(0).getWidth() * add;
                    ZLog.d("follow holder real width " + realWidth);
                    int width = recyclerView.getWidth();
                    String status;

                    // Sorts by the right edge of the visible window, width + scrollX. With
                    // realWidth 3000 and width 1000: scrollX 400 gives 1400, which is at most
                    // 1500, so the status is the start status. scrollX 1200 gives 2200, which is
                    // below 3000, so it is the half status. scrollX 2000 reaches 3000, so it is
                    // the all status.
                    if (realWidth / 2 >= width + scrollX) {
                        status = "滑动开始";
                        ZLog.d("follow holder scroll less half");

                    } else if (width + scrollX < realWidth) {
                        status = "滑动一半";
                        ZLog.d("follow holder scroll more half");
                    } else {
                        status = "滑动全部";
                        ZLog.d("follow holder scroll all");
                    }
                    // Sent under the event id follow_slide_mine_follow on every idle state, so
                    // each settled fling reports again.
                    FollowPageStatisticsEvent event = new FollowPageStatisticsEvent("follow_slide_mine_follow", null, status, "");
                    event.statisticsEvent(recyclerView.getContext());

                    ZLog.d("follow holder scrollX " + scrollX);
                }
            }
        });
    }

}
