/*
 * Shows the videos of one program in two titled lists, filled from two ProgramApi requests that
 * are zipped so both lists are laid out together once both answer. The program id and ProgramInfo
 * come from the fragment arguments in initViews. Tapping a list item opens the video detail screen
 * by the item's id. Tapping a list's more control builds a full-screen panel, adds it to
 * lyPopWindow and slides it up; the panel's close callback slides the container down and empties
 * it. The zip subscription sits in a CompositeDisposable that onDestroy disposes.
 */
package com.tortemex.newvideo.business.program.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.VideoInfo;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.business.program.api.ProgramApi;
import com.tortemex.newvideo.business.program.widget.FeatureVideoView;
import com.tortemex.newvideo.business.video.adapter.EpisodeListAdapter;
import com.tortemex.newvideo.business.video.adapter.FeatureListAdapter;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.NormalVideoView;
import com.tortemex.newvideo.widget.TitleListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Description:  综艺 正集 Fragment
 */

public class ProgramVideoFragment extends BaseNormalFragment {
    private TitleListView normalVideoListView;
    private TitleListView piecesListView;
    private EpisodeListAdapter noramlVideoAdapter;
    private FeatureListAdapter piecesAdapter;
    private TextView tvNodata;
    private String programId;
    /**
     * Holds the zip subscription made in initViews so onDestroy can cut it if the requests are
     * still running.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Host for the slide-up panels. It stays hidden until showViewPopUp runs, and hidViewPopDown
     * hides it again once its slide-down ends.
     */
    private FrameLayout lyPopWindow;
    private ProgramInfo currentProgramInfo;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_program_video;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(final View rootView) {
        // Both argument keys are expected. A missing program_info leaves currentProgramInfo null,
        // and the announcement check below would then throw.
        programId = this.getArguments().getString("program_id");
        currentProgramInfo = this.getArguments().getParcelable("program_info");
        lyPopWindow = rootView.findViewById(R.id.lyPopWindow);
        tvNodata = rootView.findViewById(R.id.tv_nodata);
        tvNodata.setVisibility(View.GONE);
        normalVideoListView = rootView.findViewById(R.id.ly_episode);
        noramlVideoAdapter = new EpisodeListAdapter(getContext());
        noramlVideoAdapter.setHasCreatorView(false);
        normalVideoListView.setAdapter(noramlVideoAdapter);
        normalVideoListView.setGAPParam(true, "ProgramVideoFragment", "video_episode");
        // Each item opens the detail screen with its own id, so the list needs no other state.
        noramlVideoAdapter.setOnItemViewDataClick(((view, info, index) -> IntentUtils.toVideoDetailActivity(getContext(), info.get_id())));
        normalVideoListView.setMoreClickListener((clickView) -> this.showNormalVideoView());
        // A non-empty announcement replaces the generic more label as the hint beside the list
        // title.
        if (!TextUtils.isEmpty(currentProgramInfo.announcement)) {
            normalVideoListView.setRightMoreHint(currentProgramInfo.announcement);
        } else {
            normalVideoListView.setRightMoreHint(getString(R.string.common_more));
        }
        piecesListView = rootView.findViewById(R.id.ly_feature);
        piecesAdapter = new FeatureListAdapter(getContext());
        piecesAdapter.setHasCreatorView(false);
        piecesListView.setAdapter(piecesAdapter);
        piecesListView.setGAPParam(true, "ProgramVideoFragment", "video_episode");
        piecesAdapter.setOnItemViewDataClick(((view, info, index) -> IntentUtils.toVideoDetailActivity(getContext(), info.get_id())));
        piecesListView.setMoreClickListener((clickView) -> this.showFeatureVideoView());
        // Both requests run on the io scheduler and deliver on the main thread; nothing is sent
        // until the zip below is subscribed.
        Observable<List<VideoInfo>> programPiece = ProgramApi.getInstance()
                .programPieces(programId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<List<VideoInfo>> programEpipose = ProgramApi.getInstance()
                .programEpipose(programId, 0, 1, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // zip emits only once both requests have answered. If either one fails, the whole zip
        // fails, neither list is filled, and the no-data text is shown. Both sources are observed
        // on the main thread, so the zipper runs there and may touch views.
        disposable.add(Observable.zip(programPiece, programEpipose, (programPieceInfos, programEpiposes) -> {
                    // Cases: no episodes and no pieces hides both lists, shows the no-data text
                    // and returns early. With no episodes but some pieces, only the pieces list
                    // shows. With episodes, that list is filled and the pieces list is then shown
                    // or hidden by its own result. The returned string is ignored by the empty
                    // onNext.
                    if (programEpiposes.isEmpty()) {
                        normalVideoListView.setVisibility(View.GONE);
                        if (programPieceInfos.isEmpty()) {
                            piecesListView.setVisibility(View.GONE);
                            tvNodata.setVisibility(View.VISIBLE);
                            return "";
                        }
                    } else {
                        normalVideoListView.setVisibility(View.VISIBLE);
                        noramlVideoAdapter.addAll(programEpiposes);
                    }
                    if (programPieceInfos.isEmpty()) {
                        piecesListView.setVisibility(View.GONE);
                    } else {
                        piecesListView.setVisibility(View.VISIBLE);
                        piecesAdapter.addAll(programPieceInfos);
                    }
                    return "good";
                }
        ).subscribe((v) -> {
        }, (throwable) -> {
            // Any failure in either request, or in the zipper, lands here. Both lists are hidden
            // so the no-data text is all that shows.
            throwable.printStackTrace();
            normalVideoListView.setVisibility(View.GONE);
            piecesListView.setVisibility(View.GONE);
            tvNodata.setVisibility(View.VISIBLE);
        }));
    }

    /**
     * 展示正集视频
     */
    private void showNormalVideoView() {
        // The episode panel gets a VideoInfo that carries only program_id. It is handed over after
        // the panel is attached and its slide-up has started.
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.program_id = programId;
        NormalVideoView normalVideoPopWindow = new NormalVideoView(requireContext());
        // Returning null satisfies the callback's return type; the value is not used here.
        normalVideoPopWindow.setCloseViewClickCallBack(() -> {
            hidViewPopDown();
            return null;
        });
        normalVideoPopWindow.setItemViewClick((info) -> {
            IntentUtils.toVideoDetailActivity(getActivity(), info.get_id());
            return null;
        });
        // The panel fills lyPopWindow, so it covers the whole area the container occupies.
        normalVideoPopWindow.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        lyPopWindow.addView(normalVideoPopWindow);
        showViewPopUp();
        normalVideoPopWindow.setVideoInfo(videoInfo);
    }

    /**
     * 展示听点视频
     */
    private void showFeatureVideoView() {
        FeatureVideoView featureVideoPopWindow = new FeatureVideoView(requireContext());
        // The program info is set before refresh is called at the end of this method.
        featureVideoPopWindow.setProgramInfo(currentProgramInfo);

        featureVideoPopWindow.setCloseViewClickCallBack(() -> {
            hidViewPopDown();
            return null;
        });
        featureVideoPopWindow.setItemViewClick((info) -> {
            IntentUtils.toVideoDetailActivity(getActivity(), info.get_id());
            return null;
        });
        featureVideoPopWindow.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        lyPopWindow.addView(featureVideoPopWindow);
        showViewPopUp();
        featureVideoPopWindow.refresh();
    }

    /**
     * 弹出展示播单
     */
    private void showViewPopUp() {
        lyPopWindow.setVisibility(View.VISIBLE);
        // The Y delta goes from 1 to 0 parent heights, so the panel starts one full parent height
        // below and slides into place over 500 ms. The container is made visible first, or the
        // animation would not be seen.
        Animation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        mShowAction.setDuration(500);
        lyPopWindow.startAnimation(mShowAction);
    }

    /**
     * 隐藏播单
     */
    private void hidViewPopDown() {
        // The container is marked GONE once the slide-down ends. Its children are removed only
        // in onAnimationEnd, so each show adds a fresh view into an emptied container.
        Animation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1);
        // Mirrors the show animation: Y goes from 0 to 1 parent height, so the panel slides fully
        // out of view below before the listener clears it.
        mShowAction.setDuration(500);
        mShowAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lyPopWindow.setVisibility(View.GONE);
                lyPopWindow.removeAllViews();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        lyPopWindow.startAnimation(mShowAction);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing after super ends the zip subscription, so a late response no longer reaches
        // the zipper that sets view visibility and fills the adapters.
        disposable.dispose();
    }
}
