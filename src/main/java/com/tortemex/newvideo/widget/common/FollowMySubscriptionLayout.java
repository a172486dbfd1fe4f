/*
 * Horizontal strip of subscribed programs with an optional title. init inflates the layout,
 * attaches a horizontal LinearLayoutManager and the program adapter, and adds a scroll listener
 * that only logs how far the strip has been scrolled. setData sets whether the title shows, makes
 * the strip visible and hands the list to the adapter.
 */
package com.tortemex.newvideo.widget.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.log.AppLogUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.follow.adapter.FollowProgramRecyclerViewAdapterV2;

import java.util.List;

public class FollowMySubscriptionLayout extends RelativeLayout {
    private RecyclerView mProgramRecyclerView;
    private Context mContext;
    private boolean isShowModelName;
    private TextView mModelNameTv;
    private String mModelNameStr;
    private List<ProgramInfo> mProgramInfoList;
    private FollowProgramRecyclerViewAdapterV2 mWorldProgramRecyclerViewAdapter;

    public FollowMySubscriptionLayout(Context context) {
        super(context);
        init(context, null);
    }

    public FollowMySubscriptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FollowMySubscriptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        /*——————————————————————初始化控件—————————————————————————*/
        LayoutInflater.from(context).inflate(R.layout.component_my_subscription_item, this);
        mModelNameTv = (TextView) findViewById(R.id.my_subscribe);
        mProgramRecyclerView = (RecyclerView) findViewById(R.id.rv_program_ifeng_tv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        mProgramRecyclerView.setLayoutManager(linearLayoutManager);
        mWorldProgramRecyclerViewAdapter = new FollowProgramRecyclerViewAdapterV2(mContext);
        mProgramRecyclerView.setAdapter(mWorldProgramRecyclerViewAdapter);

        mProgramRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Running total of horizontal scroll in pixels since the listener was attached. It is
            // only ever added to.
            private int scrollX = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollX += dx;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Measuring only when scrolling stops gives one set of logs per drag or fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int realWidth;
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        // Total content width is estimated as the first visible child's width
                        // times the item count, so it assumes items of equal width. With no
                        // adapter, a single child width is used.
                        realWidth = (recyclerView.getChildAt(0)).getWidth() * adapter.getItemCount();

                    } else {
                        realWidth = (recyclerView.getChildAt(0)).getWidth() * 1;
                    }

                    AppLogUtils.INSTANCE.d("follow holder real width " + realWidth);
                    int visibleWidth = recyclerView.getWidth();
                    // Compares the visible right edge (view width plus scrollX) with the content
                    // width. For example, a child width of 100 and 10 items give 1000. A 360 px
                    // view at scrollX 100 reaches 460, which is at most 500, so it logs less than
                    // half. At scrollX 300 it reaches 660 and logs more than half; at scrollX 700
                    // it reaches 1060 and logs all.
                    if (realWidth / 2 >= (visibleWidth + scrollX)) {
                        AppLogUtils.INSTANCE.d("follow holder scroll less half");
                    } else if ((visibleWidth + scrollX) < realWidth) {
                        AppLogUtils.INSTANCE.d("follow holder scroll more half");
                    } else {
                        AppLogUtils.INSTANCE.d("follow holder scroll all");
                    }
                    AppLogUtils.INSTANCE.d("follow holder scrollX " + scrollX);
                }
            }
        });
    }

    public void setData(boolean isShowModelName, String modelNameStr, List<ProgramInfo> programInfoList) {
        mModelNameStr = modelNameStr;
        this.isShowModelName = isShowModelName;
        mProgramInfoList = programInfoList;
        // The title shows only when requested and the name is non-empty; otherwise it is removed
        // from layout.
        if (isShowModelName && !TextUtils.isEmpty(mModelNameStr)) {
            mModelNameTv.setVisibility(VISIBLE);
            mModelNameTv.setText(mModelNameStr);
        } else {
            mModelNameTv.setVisibility(GONE);
        }

        // The strip is made visible on every call before the adapter receives the list.
        mProgramRecyclerView.setVisibility(VISIBLE);
        mWorldProgramRecyclerViewAdapter.addAll(programInfoList, 0, true);
    }


}
