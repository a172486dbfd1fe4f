/*
 * Fills a program page with two video lists, feature pieces and episodes, and opens a full-screen
 * list for either one. initViews wires both TitleListViews and adapters, then zips the two
 * requests so visibility is decided once, with the no-data text as the fallback. Each "more" click
 * builds a NormalVideoView or FeatureVideoView, adds it to lyPopWindow and slides it up; its close
 * callback slides the container down and clears it. Item clicks in the lists and in the panels all
 * open the video detail screen by _id.
 */
package com.tortemex.newvideo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.shows.video.adapter.EpisodeListAdapter;
import com.tortemex.newvideo.shows.video.adapter.FeatureListAdapter;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.FeatureVideoView;
import com.tortemex.newvideo.widget.NormalVideoView;
import com.tortemex.newvideo.widget.TitleListView;
import com.tortemex.video.dao.db.constants.DataInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ProgramVideoFragment extends BaseNormalFragment {

    private TitleListView normalVideoListView;
    private TitleListView piecesListView;
    private TextView tvNodata;
    private FrameLayout lyPopWindow;
    private EpisodeListAdapter noramlVideoAdapter;
    private FeatureListAdapter piecesAdapter;
    private String programId;
    private ProgramInfo currentProgramInfo;
    /**
     * Holds the zipped request so onDestroy can dispose it.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public ProgramVideoFragment() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_program_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(View view) {
        programId = getArguments().getString("program_id");
        // currentProgramInfo is required: initViews reads its announcement and the feature panel
        // receives it.
        currentProgramInfo = getArguments().getParcelable("program_info");
        String pageName = ProgramVideoFragment.class.getSimpleName();//G为了统计而定义的
        lyPopWindow = (FrameLayout) view.findViewById(R.id.lyPopWindow);
        tvNodata = view.findViewById(R.id.tv_nodata);
        tvNodata.setVisibility(View.GONE);
        normalVideoListView = (TitleListView) view.findViewById(R.id.ly_episode);
        noramlVideoAdapter = new EpisodeListAdapter(getContext());
        noramlVideoAdapter.setHasCreatorView(false);
        normalVideoListView.setAdapter(noramlVideoAdapter);
        normalVideoListView.setGAPParam(true, pageName, "video_episode");
        noramlVideoAdapter.setOnItemViewDataClick((view1, data, position) -> IntentUtils.toVideoDetailActivity(getContext(), data.get_id()));
        normalVideoListView.setMoreClickListener(v -> showNormalVideoView()
        );
        // The program's announcement text replaces the default "look more" hint on the episode
        // list when it is not empty.
        if (!TextUtils.isEmpty(currentProgramInfo.announcement)) {
            normalVideoListView.setRightMoreHint(currentProgramInfo.announcement);
        } else {
            normalVideoListView.setRightMoreHint(getString(R.string.look_more));
        }
        piecesListView = (TitleListView) view.findViewById(R.id.ly_feature);
        piecesAdapter = new FeatureListAdapter(getContext());
        piecesAdapter.setHasCreatorView(false);
        piecesListView.setAdapter(piecesAdapter);
        piecesListView.setGAPParam(true, pageName, "video_episode");
        piecesAdapter.setOnItemViewDataClick((view1, data, position) -> IntentUtils.toVideoDetailActivity(getContext(), data.get_id()));
        piecesListView.setMoreClickListener(v -> showFeatureVideoView()
        );

        Observable<List<VideoInfo>> pices = ServerV2.getElnoNorContentApi().programPieces(programId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<List<VideoInfo>> episode = ServerV2.getElnoNorContentApi().programEpipose(programId, 0, 1, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // zip waits for both requests, so nothing is shown until both return. If either fails,
        // both lists are hidden and the "no data" text shows. Both sources
        // observe on the main thread, so the combiner can touch views.
        disposable.add(Observable.zip(pices, episode, (pieceList, epiposeList) -> {
            // No episodes and no pieces hides both lists, shows the no-data text and returns
            // early; no episodes but some pieces hides only the episode list and falls through to
            // the pieces check below.
            if (epiposeList.isEmpty()) {
                normalVideoListView.setVisibility(View.GONE);
                if (pieceList.isEmpty()) {
                    piecesListView.setVisibility(View.GONE);
                    tvNodata.setVisibility(View.VISIBLE);
                    // The returned string is ignored by the subscriber; a value is returned
                    // because RxJava 2 does not accept null from a zip function.
                    return "";
                }
            } else {
                normalVideoListView.setVisibility(View.VISIBLE);
                noramlVideoAdapter.addAll(epiposeList);
            }

            if (pieceList.isEmpty()) {
                piecesListView.setVisibility(View.GONE);
            } else {
                piecesListView.setVisibility(View.VISIBLE);
                piecesAdapter.addAll(pieceList);
            }
            return "good";
        }).subscribe(o -> {
        }, throwable -> {
            // Also reached when the combiner itself throws; the success callback above is empty
            // because the combiner has already updated the views.
            throwable.printStackTrace();
            normalVideoListView.setVisibility(View.GONE);
            piecesListView.setVisibility(View.GONE);
            tvNodata.setVisibility(View.VISIBLE);
        }));
    }

    /**
     * Builds a VideoInfo that carries only program_id and hands it to the panel after the panel
     * has been added and its slide-up started. Its close callback starts hidViewPopDown, which
     * removes the panel once the slide-down ends.
     */
    private void showNormalVideoView() {
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.program_id = programId;
        NormalVideoView normalVideoView = new NormalVideoView(requireContext());
        normalVideoView.setCloseViewClickCallBack(() -> {
            hidViewPopDown();
            return null;
        });
        normalVideoView.setItemViewClick(clickedVideoInfo -> {
            IntentUtils.toVideoDetailActivity(getActivity(), clickedVideoInfo.get_id());
            return null;
        });
        normalVideoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        lyPopWindow.addView(normalVideoView);
        showViewPopUp();
        normalVideoView.setVideoInfo(videoInfo);
    }

    /**
     * featureVideoView页面
     */
    private void showFeatureVideoView() {
        // Same flow as showNormalVideoView, but the panel gets the whole currentProgramInfo and
        // loads its own data through refresh() after the slide-up starts.
        FeatureVideoView featureVideoView = new FeatureVideoView(requireContext());
        featureVideoView.setProgramInfo(currentProgramInfo);
        featureVideoView.setCloseViewClickCallBack(() -> {
            hidViewPopDown();
            return null;
        });
        featureVideoView.setItemViewClick(clickedVideoInfo -> {
            IntentUtils.toVideoDetailActivity(getActivity(), clickedVideoInfo.get_id());
            return null;
        });
        featureVideoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        lyPopWindow.addView(featureVideoView);
        showViewPopUp();
        featureVideoView.refresh();
    }

    /**
     * Makes the container visible first, then animates it from one parent height below (Y delta 1)
     * up to its place (Y delta 0) over 500 ms.
     */
    private void showViewPopUp() {
        lyPopWindow.setVisibility(View.VISIBLE);
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        animation.setDuration(500);
        lyPopWindow.startAnimation(animation);
    }

    private void hidViewPopDown() {
        // Reverse of showViewPopUp: slides from 0 to one parent height down over 500 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The container stays visible during the slide and is hidden and emptied only at
                // the end, so the panel added by a show method is removed here and the next show
                // starts from an empty container.
                lyPopWindow.setVisibility(View.GONE);
                lyPopWindow.removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        lyPopWindow.startAnimation(animation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing drops the zip result if the fragment is destroyed before both requests return.
        disposable.dispose();
    }

}
