/*
 * Fills the program page's two horizontal video rows, full episodes and clips, each with its own
 * V6 adapter, analytics labels and a more button that opens the full list. A tap on any video
 * opens its detail page by id.
 */
package com.tortemex.newvideo.business.program.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.elnonor.core.bean.VideoInfo;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.program.adapter.ProgramHorizontalVideoAdapterV6;
import com.tortemex.newvideo.utils.IntentUtils;

import java.util.List;

public class ProgramVideoFragmentV6 extends ProgramVideoFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so the analytics page name tagged by both rows is this fixed
        // value.
        pageName = "ProgramVideoFragment";
    }

    @Override
    public void initNormalVideoView(List<VideoInfo> videoInfoList) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        Context context = requireContext();
        // Passing true here and false for clips is the only difference in how the two adapters are
        // built.
        ProgramHorizontalVideoAdapterV6 adapterV6 = new ProgramHorizontalVideoAdapterV6(context, true);
        normalVideoListView.setAdapter(adapterV6);
        normalVideoListView.setGAPParam(true, pageName, "video_episode");
        adapterV6.setOnItemViewDataClick((view, info, position) -> {
            IntentUtils.toVideoDetailActivity(getContext(), info.get_id());
        });
        normalVideoListView.setMoreClickListener(view -> showNormalVideoView());
        // Items are set last, after the adapter and its click handler are in place.
        adapterV6.setItems(videoInfoList);
    }

    @Override
    public void initFeatureVideoView(List<VideoInfo> videoInfoList) {
        Context context = requireContext();
        ProgramHorizontalVideoAdapterV6 adapterV6 = new ProgramHorizontalVideoAdapterV6(context, false);
        piecesListView.setAdapter(adapterV6);
        piecesListView.setGAPParam(true, pageName, "video_clips");
        adapterV6.setOnItemViewDataClick((view, info, position) -> IntentUtils.toVideoDetailActivity(getContext(), info.get_id()));
        piecesListView.setMoreClickListener(view -> showFeatureVideoView());
        adapterV6.setItems(videoInfoList);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_program_video_v6;
    }
}
