/*
 * Builds the V6 program browser: a grid of category chips, a horizontal row of status chips and a
 * three-column program grid. Tapping a chip moves its highlight and reloads the list with both the
 * current category and status. Tapping a program opens its page by id. The span count worked out
 * in initAdapter is shared with addBlankCategoryInfo.
 */
package com.tortemex.newvideo.business.program.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.category.CategoryInfo;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.program.adapter.ChannelTypeAdapterV6;
import com.tortemex.newvideo.business.program.adapter.ProgramAdapterV6;
import com.tortemex.newvideo.utils.IntentUtils;

public class AllProgramActivityV6 extends AllProgramActivityV2 {

    /**
     * Number of category chips per row; it stays 0 until initAdapter has run.
     */
    private int mSpanCount;

    @Override
    protected void addBlankCategoryInfo() {
        // Pads the category grid with an empty item, passing the chip span count computed in
        // initAdapter.
        mChannelTypeAdapter.add(new CategoryInfo(), mSpanCount);
    }

    @Override
    protected void initAdapter() {
        // Screen width minus 16dp padding on each side, divided by a 57dp chip width with integer
        // division: at 1080px and 3px per dp, (1080 - 96) / 171 = 5 columns.
        mSpanCount = (DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(this, 16) * 2)
                / DisplayUtils.convertDipToPixel(this, 57);
        mChannelTypeAdapter = new ChannelTypeAdapterV6(this);
        mChannelTypeRv.setLayoutManager(new GridLayoutManager(this, mSpanCount, LinearLayoutManager.VERTICAL, false));
        mChannelTypeRv.setAdapter(mChannelTypeAdapter);

        mChannelStatusAdapter = new ChannelTypeAdapterV6(this);
        mChannelStatusRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mChannelStatusRv.setAdapter(mChannelStatusAdapter);

        mWeMediaAdapter = new ProgramAdapterV6(this);
        mProgramListRv.addItemDecoration(new ProgramAdapterV6.ProgramItemDecoration(this));
        mProgramListRv.setLayoutManager(new GridLayoutManager(this, 3));
        mProgramListRv.setAdapter(mWeMediaAdapter);
        // Both chip listeners rebind every row so the highlight moves, then reload using the
        // fields categoryInfo and status, so each click keeps the other filter as it was.
        mChannelTypeAdapter.setOnItemViewClick((view, position) -> {
            mChannelTypeAdapter.setSelectedPosition(position);
            mChannelTypeAdapter.notifyDataSetChanged();
            categoryInfo = mChannelTypeAdapter.getItems().get(position);
            getIfengProgramList(categoryInfo, status);
        });

        mChannelStatusAdapter.setOnItemViewClick((view, position) -> {
            mChannelStatusAdapter.setSelectedPosition(position);
            mChannelStatusAdapter.notifyDataSetChanged();
            status = mChannelStatusAdapter.getItems().get(position)._id;
            getIfengProgramList(categoryInfo, status);
        });

        mWeMediaAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                ProgramInfo info = mWeMediaAdapter.getItems().get(position);
                IntentUtils.toProgramActivity(AllProgramActivityV6.this, info.get_id());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_wemedia_v6;
    }


}
