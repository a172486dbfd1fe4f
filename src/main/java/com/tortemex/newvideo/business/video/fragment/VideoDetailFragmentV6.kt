/*
 * Fills the scrolling body of a video detail page that lives under the player in
 * VideoDetailActivityV6: title, counts, brief, labels, action buttons, channel info, episode and
 * feature strips, more programs, up to four recommendations, a watch-later toggle and a bottom
 * play-list bar. The activity pushes data in through updateVideoInfo, the list update methods,
 * setPlayListInfo, addAds and addHwAds. Clicks inside the fragment go back to the activity through
 * casts to VideoDetailActivityV6. The first update comes from the arguments in onViewCreated,
 * which needs videoInfo, materialInfo and programInfo to be present. Open popups and the share
 * board are kept in fields so that later updates can move their selection and hidePopWindow can
 * close them all.
 */
package com.tortemex.newvideo.business.video.fragment

import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.MaterialInfo
import com.elnonor.core.bean.MediaInfo
import com.elnonor.core.bean.ProgramInfo
import com.elnonor.core.bean.User
import com.elnonor.core.bean.VideoInfo
import com.elnonor.core.bean.topic.ResourceInfo
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.firebase.GAButtonResourceClickSender
import com.elnonor.firebase.GAModuleViewSender
import com.elnonor.language.LanguageUtils
import com.elnonor.language.getLocalString
import com.elnonor.log.AppLogUtils
import com.elnonor.network.request.CounterObservableSources
import com.elnonor.share.content.VideoInfoShareContent
import com.elnonor.share.manager.ShareBoardManager
import com.elnonor.share.manager.ShareBoardManagerV6
import com.elnonor.share.ui.ShareBoardDialog
import com.elnonor.share.ui.ShareBoardItem
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.account.RxLogin
import com.tortemex.newvideo.business.ads.AdsPageBean
import com.tortemex.newvideo.business.ads.AdsStreamBean
import com.tortemex.newvideo.business.video.activity.VideoDetailActivityV6
import com.tortemex.newvideo.business.video.adapter.EpisodeListAdapter
import com.tortemex.newvideo.business.video.adapter.FeatureListAdapter
import com.tortemex.newvideo.business.video.adapter.ProgramCoverVerticalAdapter
import com.tortemex.newvideo.business.video.adapter.RecommendAdapterV6
import com.tortemex.newvideo.business.video.view.VideoDetailPlayListPopWindow
import com.tortemex.newvideo.business.watchlate.WatchLateModel
import com.tortemex.newvideo.databinding.FragmentVideoDetailV6Binding
import com.tortemex.newvideo.dialog.LoadingDialog
import com.tortemex.newvideo.dialog.TextBottomSheetDialog
import com.tortemex.newvideo.listener.ClickCallBackListener
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo
import com.tortemex.newvideo.widget.AdBigImageView
import com.tortemex.newvideo.widget.AdTextView
import com.tortemex.newvideo.widget.CustomColumnPopupWindowV2
import com.tortemex.newvideo.widget.CustomPiecesPopupWindowV2
import com.tortemex.newvideo.widget.HWAdBigImageView
import com.tortemex.newvideo.widget.decoration.GridLayoutItemDecoration

import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Must be attached to a VideoDetailActivityV6, because click handlers, popups and the share card
 * item cast activity or requireActivity() to that type.
 */
class VideoDetailFragmentV6 : Fragment() {

    /**
     * Filled only from the arguments; updateVideoInfo passes its materialInfo straight to the
     * download button and does not store it here.
     */
    private var materialInfo: MaterialInfo? = null
    private var programInfo: ProgramInfo? = null
    /**
     * The video now shown. The episode and feature click handlers compare its _id against the
     * tapped item, so tapping the video already playing does nothing.
     */
    private var videoInfo: VideoInfo? = null
    /**
     * Last value given to setPlayListInfo. It may arrive before the view exists; updateVideoInfo
     * renders it later through setPlayListView.
     */
    private var videoDetailPlayListInfo: VideoDetailPlayListInfo? = null  //存储playlist相关信息

    /**
     * Mirrors the selected state of the watch-later button and is written only by
     * setAddToPlayListState. onViewCreated uses it to keep the button enabled for a
     * region-unauthorized video that is already in the list, so it can still be removed.
     */
    var videoHasAdd = false
    /**
     * The most recent loading dialog; showLoadingDialog dismisses it before creating the next, so
     * only one is shown at a time.
     */
    private var loadingDialog: LoadingDialog? = null


    /**
     * These three popup fields are non-null only while their popup is open. Each dismiss listener
     * sets its field back to null, so the selection update methods only reach a popup that is on
     * screen.
     */
    private var episodePopupWindow: CustomColumnPopupWindowV2? = null
    private var featurePopupWindow: CustomPiecesPopupWindowV2? = null
    private var videoDetailPlayListPopupWindow: VideoDetailPlayListPopWindow? = null

    /**
     * Held weakly, so this field does not keep a closed board alive. A new share tap and
     * hidePopWindow dismiss whatever board is still reachable.
     */
    var shareBoardDialog: WeakReference<ShareBoardDialog>? = null

    private lateinit var recommendAdapter: RecommendAdapterV6
    private lateinit var videoProgramCoverAdapter: ProgramCoverVerticalAdapter

    private lateinit var episodeListAdapter: EpisodeListAdapter
    private lateinit var featureListAdapter: FeatureListAdapter

    lateinit var viewBinding: FragmentVideoDetailV6Binding

    /**
     * Program id from the previous updateVideoInfo call. When a different id arrives, the ad views
     * added for the old program are removed first.
     */
    private var lastProgramId: String? = null
    /**
     * Set only at the very end of onViewCreated. If the arguments are missing, it stays false, and
     * setPlayListInfo then only stores its value and never renders the bar.
     */
    private var viewIsCreate = false
    /**
     * Holds the watch-later add and remove requests. It is disposed in onDestroy and is not
     * recreated afterwards.
     */
    private var disposable = CompositeDisposable()

    /**
     * Passed to setPlayListView as showPopWindow by the first updateVideoInfo call and cleared
     * right after, so later video changes only refresh the bar.
     */
    private var isFistUpdateVideoInfo = true  //仅首次更新视频信息时自动弹出播放列表

    /**
     * Ad views that addAds and addHwAds inserted into llContent, kept so updateVideoInfo can take
     * them out again when the program changes.
     */
    private val adViewList = ArrayList<View>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root to the container itself.
        viewBinding = FragmentVideoDetailV6Binding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        episodeListAdapter = EpisodeListAdapter(requireActivity())
        // Both strips hide the creator view, and each registers its module name for the exposure
        // and click logging done by the section view.
        episodeListAdapter.hasCreatorView = false
        viewBinding.lyEpisode.setTitle(R.string.program_video_episode.getLocalString())
        viewBinding.lyEpisode.adapter = episodeListAdapter
        viewBinding.lyEpisode.setGAPParam(true, "VideoDetailFragment", "video_episode")
        // Ignores a tap on the current video. Otherwise the activity plays the tapped episode, and
        // the highlight moves to this strip while the feature strip's highlight is cleared to -1.
        episodeListAdapter.setOnItemViewDataClick { _, t, pos ->
            if (t._id == videoInfo?._id) {
                return@setOnItemViewDataClick
            }
            val videoDetailActivity = activity as VideoDetailActivityV6
            videoDetailActivity.onEpisodeVideoClick(t)

            episodeListAdapter.selectPosition = pos
            featureListAdapter.selectPosition = -1
        }


        featureListAdapter = FeatureListAdapter(requireActivity())
        featureListAdapter.hasCreatorView = false
        viewBinding.lyFeature.setTitle(R.string.program_video_feature.getLocalString())
        viewBinding.lyFeature.adapter = featureListAdapter
        viewBinding.lyFeature.setGAPParam(true, "VideoDetailFragment", "video_clips")
        // Mirror of the episode handler: the activity plays the clip, and the episode highlight is
        // cleared so the highlight shows only in the feature strip.
        featureListAdapter.setOnItemViewDataClick { _, t, pos ->
            if (t._id == videoInfo?._id) {
                return@setOnItemViewDataClick
            }
            val videoDetailActivity = activity as VideoDetailActivityV6
            videoDetailActivity.onFeatureVideoClick(t)

            episodeListAdapter.selectPosition = -1
            featureListAdapter.selectPosition = pos
        }

        videoProgramCoverAdapter = ProgramCoverVerticalAdapter(requireActivity())
        viewBinding.lyMoreProgram.setTitle(R.string.program_video_moreProgram.getLocalString())
        viewBinding.lyMoreProgram.adapter = videoProgramCoverAdapter
        viewBinding.lyMoreProgram.setGAPParam(true, "VideoDetailFragment", "random_program")
        // A program cover opens that program's page by its id.
        videoProgramCoverAdapter.setOnItemViewDataClick { _, t, _ ->
            IntentUtils.toProgramActivity(activity, t.get_id())
        }

        recommendAdapter = RecommendAdapterV6(requireActivity())
        // Recommendations use a two-column grid. The spacing is given as 16 dp horizontally and 7
        // dp vertically and converted to pixels for the current screen before it goes into the
        // decoration.
        viewBinding.lvRecommend.layoutManager =
            GridLayoutManager(activity, 2)
        val gradHorizontalSpacing = DisplayUtils.convertDipToPixel(
            view.context,
            16f
        )
        val gradVerticalSpacing = DisplayUtils.convertDipToPixel(
            view.context,
            7f
        )
        val gridLayoutItemDecoration = GridLayoutItemDecoration(
            0, gradVerticalSpacing, 0, 0,
            gradHorizontalSpacing, gradHorizontalSpacing, 0
        )
        viewBinding.lvRecommend.addItemDecoration(gridLayoutItemDecoration)
        viewBinding.lvRecommend.adapter = recommendAdapter
        recommendAdapter.setGAPParam(true, "VideoDetailFragment", "video_recommend")
        recommendAdapter.setOnItemViewDataClick { _, t, _ ->
            IntentUtils.toVideoDetailActivity(activity, t._id)
        }

        // Does nothing until updateVideoInfo has supplied a program.
        viewBinding.ivAvatar.setOnClickListener {
            programInfo?.let {
                IntentUtils.toProgramActivity(activity, it.get_id())
            }
        }


        // Each "more" tap builds a new full episode popup from the current video, sized to the
        // activity's contentHeight and shown at the bottom of the window. It is stored in
        // episodePopupWindow so that updateEpisodeSelection can move its highlight while it is
        // open.
        viewBinding.lyEpisode.setMoreClickListener {
            val popupWindow = CustomColumnPopupWindowV2(requireActivity())
            popupWindow.init(videoInfo)
            val videoDetailActivity = requireActivity() as VideoDetailActivityV6
            popupWindow.height = videoDetailActivity.contentHeight
            // The popup returns the picked video together with its list. The activity gets the
            // list before it is asked to play the video. The strip's current items are then
            // searched by id: a match is highlighted and scrolled to, and with no match the
            // highlight stays at -1.
            popupWindow.setOnItemClickListener { videoInfo, list ->
                if (videoInfo._id == this.videoInfo?._id) {
                    return@setOnItemClickListener
                }
                val measureFragment = (activity as VideoDetailActivityV6)

                measureFragment.onUpdateEpisodeVideoList(list)
                measureFragment.onEpisodeVideoClick(videoInfo)
                episodeListAdapter.selectPosition = -1
                //在单集列表中定位并选中点击的视频
                episodeListAdapter.items.forEachIndexed { index, v ->
                    if (v._id == videoInfo._id) {
                        episodeListAdapter.selectPosition = index
                        viewBinding.lyEpisode.scrollToPosition(index)
                    }
                }
                //定位完之后更新花絮列表的选中位置为不选中
                featureListAdapter.selectPosition = -1
            }
            popupWindow.setOnDismissListener {
                episodePopupWindow = null
            }
            popupWindow.showAtLocation(
                requireActivity().window.decorView,
                Gravity.BOTTOM,
                0,
                0
            )
            episodePopupWindow = popupWindow
        }



        // Same flow as the episode popup, but the feature popup returns only the picked video, so
        // the activity gets no new list.
        viewBinding.lyFeature.setMoreClickListener {
            val popupWindow = CustomPiecesPopupWindowV2(requireActivity())
            popupWindow.init(videoInfo)
            val videoDetailActivity = requireActivity() as VideoDetailActivityV6
            popupWindow.height = videoDetailActivity.contentHeight
            // Both highlights are cleared first. The feature strip is then searched for the picked
            // id, so a clip found there is highlighted and scrolled to, and the episode strip
            // stays unmarked.
            popupWindow.setOnItemClickListener { videoInfo ->
                if (videoInfo._id == this.videoInfo?._id) {
                    return@setOnItemClickListener
                }
                val measureFragment = (activity as VideoDetailActivityV6)
                measureFragment.onFeatureVideoClick(videoInfo)

                episodeListAdapter.selectPosition = -1
                featureListAdapter.selectPosition = -1
                //在花絮列表中定位并选中点击的视频
                featureListAdapter.items.forEachIndexed { index, v ->
                    if (v._id == videoInfo._id) {
                        featureListAdapter.selectPosition = index
                        viewBinding.lyFeature.scrollToPosition(index)
                    }
                }
            }
            popupWindow.setOnDismissListener {
                featurePopupWindow = null
            }
            popupWindow.showAtLocation(
                requireActivity().window.decorView,
                Gravity.BOTTOM,
                0,
                0
            )
            featurePopupWindow = popupWindow
        }

        viewBinding.lyMoreProgram.setOnClickListener {
            IntentUtils.startAllWediaActivity(activity)
        }

        viewBinding.tvVideoIntroduction.setOnClickListener {
            expandIntroduction()
        }

        viewBinding.ivShare.setOnClickListener {
            // No video yet means no share board. An older board still on screen is dismissed
            // first, so only one board from this fragment is open at a time.
            if (videoInfo == null) return@setOnClickListener
            shareBoardDialog?.get()?.dismiss()
            shareBoardDialog = WeakReference(ShareBoardManagerV6(requireContext())
                .setShareContent(VideoInfoShareContent(videoInfo!!))
                .setShareCallBack(object : ShareBoardManager.ShareCallBack {
                    override fun onSuccess() {
                        viewBinding.ivShare.shareSuccess()
                    }
                })
                .addCustomItem(ShareBoardItem(R.drawable.share_board_card_v6,
                    R.string.share_share_shareCard.getLocalString(),
                    { (activity as VideoDetailActivityV6).makeShareCard() })
                )
                .addCustomItem(ShareBoardItem(R.drawable.share_board_reference_v6,
                    R.string.share_share_quote.getLocalString(),
                    {
                        // The quote item reads videoInfo when it is tapped, not when the board
                        // opened, so it quotes whichever video is current at that moment. It
                        // copies title, cover, id and type into a ResourceInfo for the feed
                        // editor.
                        if (videoInfo == null) return@ShareBoardItem
                        val resourceInfo = ResourceInfo()
                        resourceInfo.resource_title = videoInfo!!.title
                        resourceInfo.resource_cover = videoInfo!!.cover
                        resourceInfo.resource_id = videoInfo!!._id
                        resourceInfo.resource_type = videoInfo!!.resource_type
                        IntentUtils.startFeedEditActivity(context, resourceInfo)
                    })
                )
                .addCopyLinkItem()
                .showShareBoardDialog(parentFragmentManager))
        }




        //不可取消订阅
        viewBinding.btFollow.setCancelSubscribeEnable(false)
        // Without arguments the page stays blank: there is no first update, no scroll exposure
        // tracking, no play-list bar or watch-later click handler, and viewIsCreate stays false.
        if (arguments == null) return
        val arguments = requireArguments()
        videoInfo = arguments.getParcelable("videoInfo")
        materialInfo = arguments.getParcelable("materialInfo")
        programInfo = arguments.getParcelable("programInfo")

        // All three arguments must be present. This first call also sets lastProgramId and can
        // open the play-list popup on its own in portrait.
        updateVideoInfo(videoInfo!!, materialInfo!!, programInfo!!)
        // Attached after the first update, so exposure checks start with the page already filled.
        setScrollListener()

        // Tapping the bottom bar logs the click and then opens the play-list popup, which slides
        // the bar out of view.
        viewBinding.bottomLyVideoView.setOnClickListener {
            GAButtonClickSender().addFsID("底部弹窗点击弹起列表")
                .addFsTitle("底部弹窗点击弹起列表")
                .addFsLocationPage("VideoDetailActivityV6")
                .addFsLocationModule("playList")
                .fireBiuBiu()
            showModuleVideoPopWindow()
        }

        viewBinding.lyAddOrRemoveToList.setOnClickListener {
            if (videoInfo == null) return@setOnClickListener
            // The selected state set by setAddToPlayListState picks the direction: selected
            // removes the video, unselected adds it. The click is logged with segment 4, next to
            // the info-row buttons that use 0 to 3.
            if (viewBinding.lyAddOrRemoveToList.isSelected) {
                GAButtonResourceClickSender("fs_remove_watchlater").setBaseInfo(videoInfo!!)
                    .addFsLocationPage("VideoDetailFragment").addFsLocationSegment(4).fireBiuBiu()
                // The loading dialog covers the request. Success and failure both hide it, but
                // only success changes the button state, so a failed request leaves the button as
                // it was.
                showLoadingDialog()
                val watchLateModel = WatchLateModel()
                disposable.add(
                    watchLateModel.removeItem(
                        videoInfo!!,
                        {
                            hideLoadingDialog()
                            setAddToPlayListState(false)
                        },
                        {
                            hideLoadingDialog()
                        })
                )
            } else {
                GAButtonResourceClickSender("fs_add_watchlater").setBaseInfo(videoInfo!!)
                    .addFsLocationPage("VideoDetailFragment").addFsLocationSegment(4).fireBiuBiu()
                // Adding requires a signed-in user, and the request runs only when the login
                // result is true. The request itself is then added to disposable.
                RxLogin(this).login().subscribe {
                    if (it) {
                        showLoadingDialog()
                        val watchLateModel = WatchLateModel()
                        disposable.add(
                            watchLateModel.addItem(
                                videoInfo!!,
                                {
                                    hideLoadingDialog()
                                    setAddToPlayListState(true)
                                },
                                {
                                    hideLoadingDialog()
                                })
                        )
                    }
                }
            }
        }
        // Applied after updateVideoInfo has already set the button through setAddToPlayListState.
        // For a region-unauthorized video the button stays enabled only when videoHasAdd is true:
        // unauthorized and not added gives disabled, and unauthorized but added gives enabled.
        AppLogUtils.d("onViewCreated 監聽是否可點擊 ${!videoInfo!!.region_unauthorized}")
        viewBinding.lyAddOrRemoveToList.isEnabled = !videoInfo!!.region_unauthorized || videoHasAdd

        viewIsCreate = true
    }

    /**
     * 简介内容展开
     *
     */
    private fun expandIntroduction() {
        // Shows the full brief in a bottom sheet as tall as the activity's content area. Nothing
        // happens before a video is set.
        if (videoInfo == null) return
        val videoDetailActivity = requireActivity() as VideoDetailActivityV6
        val textBottomSheetDialog =
            TextBottomSheetDialog(videoInfo!!.brief, videoDetailActivity.contentHeight)
        textBottomSheetDialog.show(parentFragmentManager, "TextBottomSheetDialog")
    }


    private fun setScrollListener() {
        // On every scroll, the visible window runs from scrollY to scrollY plus the scroll view's
        // height. For example, scrollY 300 on a 1000-pixel view gives 300 to 1300. Each of the
        // five modules is then checked against that window.
        viewBinding.lyScrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            //屏幕可见部分的开始位置
            val displayTop = scrollY
            //屏幕可见部分的结束位置
            val displayBottom = scrollY + v.height

            setModuleViewScrollEvent(
                viewBinding.lyVideoInfo,
                "video_info",
                displayTop,
                displayBottom
            )

            setModuleViewScrollEvent(
                viewBinding.lyEpisode,
                "video_episode",
                displayTop,
                displayBottom
            )
            setModuleViewScrollEvent(
                viewBinding.lyFeature,
                "video_clips",
                displayTop,
                displayBottom
            )
            setModuleViewScrollEvent(
                viewBinding.lyMoreProgram,
                "random_program",
                displayTop,
                displayBottom
            )
            setModuleViewScrollEvent(
                viewBinding.lyRecommend,
                "video_recommend",
                displayTop,
                displayBottom
            )
        })
    }

    /**
     *
     * 监控视频详情模块曝光事件
     *
     * @param view View 模块view
     * @param module String 模块名字
     * @param displayTop Int 页面可见部分的开始位置
     * @param displayBottom Int 页面可见部分的结束位置
     */
    private fun setModuleViewScrollEvent(
        view: View,
        module: String,
        displayTop: Int,
        displayBottom: Int
    ) {
        // A module counts as visible when its top edge or its bottom edge lies inside the window.
        // With a window of 300 to 1300, a module spanning 1200 to 1800 is visible through its top.
        // A module spanning 200 to 1500 has neither edge inside, so it counts as not visible and
        // its tag is set to false.
        if ((displayTop <= view.top && view.top <= displayBottom) || (displayTop <= view.bottom && view.bottom <= displayBottom)) {
            // The tag records whether the module was shown at the last check, and an event fires
            // only when it changes from not shown to shown. A tag that was never set counts as
            // not shown, so a module already in range fires on the first check.
            if (view.tag != true) {
                view.tag = true
                GAModuleViewSender().addFsID(module).fireBiuBiu()
            }
        } else {
            // Resetting the tag lets the module fire again the next time it scrolls into the
            // window.
            view.tag = false
        }
    }


    /**
     * Rebinds the page to a video and its program and can be called again whenever the activity
     * switches videos. Ad views survive only while the program id stays the same. The play-list
     * bar is rendered again from the stored play-list info, and the watch-later state is read from
     * WatchLateModel only for a signed-in user.
     */
    fun updateVideoInfo(
        videoInfo: VideoInfo,
        materialInfo: MaterialInfo,
        programInfo: ProgramInfo
    ) {
        // Example: going from program A to program B removes A's ads, while a second video of A
        // keeps them. On the first call lastProgramId is null, so a non-null id clears a list that
        // is still empty.
        if (programInfo._id != lastProgramId) {
            adViewList.forEach {
                viewBinding.llContent.removeView(it)
            }
            adViewList.clear()
        }
        lastProgramId = programInfo._id
        this.videoInfo = videoInfo
        this.programInfo = programInfo

        viewBinding.tvVideoTitle.text = videoInfo.title
        // Built as episode label, then the read count formatted by counterNumber2String, then the
        // localized read-count word, separated by spaces.
        viewBinding.tvCreateTimeAndReadCount.text =
            "${videoInfo.episode}  ${
                CounterObservableSources.counterNumber2String(
                    videoInfo.counter.getRead(),
                    activity
                )
            } ${
                LanguageUtils
                    .getInstance()
                    .getString(R.string.program_video_read_count)
            }"
        if (videoInfo.brief.hasValue()) {
            viewBinding.tvVideoIntroduction.visibility = View.VISIBLE
            viewBinding.tvVideoIntroduction.putBriefString(videoInfo.brief)
        } else {
            viewBinding.tvVideoIntroduction.visibility = View.GONE
        }

        viewBinding.labelViewGroup.setLabelsValueV6(videoInfo.labels)
        // The labels are handed over before the visibility check; a null or empty label list hides
        // the group.
        if (videoInfo.labels != null && videoInfo.labels.size > 0) {
            viewBinding.labelViewGroup.visibility = View.VISIBLE
        } else {
            viewBinding.labelViewGroup.visibility = View.GONE
        }

        // The program announcement, when present, replaces the generic "more" hint on the episode
        // section.
        if (!TextUtils.isEmpty(programInfo.announcement)) {
            viewBinding.lyEpisode.setRightMoreHint(programInfo.announcement)
        } else {
            viewBinding.lyEpisode.setRightMoreHint(getString(R.string.common_more))
        }
        //评论
        viewBinding.lyComment.setTextAppearance(R.style.v6_font_size_mark_small)
        viewBinding.lyComment.setDefaultText(R.string.program_video_comment.getLocalString())
        viewBinding.lyComment.count = videoInfo.counter.comment
        viewBinding.lyComment.setOnClickListener {
            (requireActivity() as VideoDetailActivityV6).toCommentFragment()
        }
        //下载
        viewBinding.lyDownload.setTextAppearance(R.style.v6_font_size_mark_small)
        viewBinding.lyDownload.setVideoInfo(videoInfo)
        viewBinding.lyDownload.setCounterInfo(videoInfo.counter)
        viewBinding.lyDownload.setProgramInfo(programInfo)
        viewBinding.lyDownload.setMaterialInfo(materialInfo)
        // Each info-row button gets a logging callback with its own segment: like 0, download 1,
        // favourite 2, share 3. The callbacks capture this call's videoInfo parameter, so the next
        // updateVideoInfo call installs fresh ones.
        viewBinding.lyDownload.setUmengDownloadCallBack {
            GAButtonResourceClickSender("fs_download").setBaseInfo(videoInfo)
                .addFsLocationSegment(1)
                .addFsLocationModule("video_info")
                .addFsLocationPage("VideoDetailFragment").fireBiuBiu()
        }
        //收藏
        viewBinding.ivCollect.setTextAppearance(R.style.v6_font_size_mark_small)
        viewBinding.ivCollect.setCollectInfo(videoInfo)
        viewBinding.ivCollect.setCollectCount(videoInfo.counter.collect, false)
        viewBinding.ivCollect.setUmengCollectCallBack {
            GAButtonResourceClickSender("fs_favor").setBaseInfo(videoInfo)
                .addFsLocationSegment(2)
                .addFsLocationModule("video_info")
                .addFsLocationPage("VideoDetailFragment").fireBiuBiu()
        }
        //分享
        viewBinding.ivShare.setTextAppearance(R.style.v6_font_size_mark_small)
        viewBinding.ivShare.setPraiseInfo(videoInfo)
        viewBinding.ivShare.setDefaultText(R.string.program_video_share.getLocalString())
        viewBinding.ivShare.setCounterInfo(videoInfo.counter)
        viewBinding.ivShare.setUmengShareCallback {
            GAButtonResourceClickSender("fs_share").setBaseInfo(videoInfo).addFsLocationSegment(3)
                .addFsLocationModule("video_info")
                .addFsLocationPage("VideoDetailFragment").fireBiuBiu()
        }
        //点赞
        viewBinding.ivLike.setTextAppearance(R.style.v6_font_size_mark_small)
        viewBinding.ivLike.setPraiseInfo(videoInfo)
        viewBinding.ivLike.setDefaultText(R.string.program_video_like.getLocalString())
        viewBinding.ivLike.setCounterInfo(videoInfo.counter)
        viewBinding.ivLike.setCallBackListener(object : ClickCallBackListener {
            override fun onClick(baseInfo: BaseInfo?) {
                GAButtonResourceClickSender("fs_praise").setBaseInfo(videoInfo).addFsLocationSegment(0)
                    .addFsLocationModule("video_info")
                    .addFsLocationPage("VideoDetailFragment").fireBiuBiu()
            }
        })

        //频道信息
        viewBinding.ivAvatar.setData(programInfo.icon, programInfo.certificate)
        viewBinding.tvCreatorName.text = programInfo.title
        // The follow button shows only while the user is not subscribed; onViewCreated has already
        // turned off unsubscribing from it.
        viewBinding.btFollow.visibility = if (programInfo.favors_detail.isSubscribe()) View.GONE else View.VISIBLE
        viewBinding.btFollow.setData(programInfo)
        // Uses the stored play-list info. Only the first call asks for the popup, and a null or
        // incomplete value hides the bar.
        setPlayListView(videoDetailPlayListInfo, isFistUpdateVideoInfo)
        isFistUpdateVideoInfo = false

        if (User.isLogin()) {
            // A signed-out user always sees the not-added state, whatever the stored list holds.
            val hasAdd = WatchLateModel().itemHasAdd(videoInfo)
            AppLogUtils.d("用戶已登陸")
            setAddToPlayListState(hasAdd)
        } else {
            AppLogUtils.d("用戶未登陸")
            setAddToPlayListState(false)
        }
    }

    /**
     * Sets the selected state, icon, text, colour and enabled flag together. Added: remove icon
     * and text, enabled. Not added and region-unauthorized: disabled icon, disabled button.
     * Otherwise: watch-later icon and text, enabled. The click handler reads isSelected to decide
     * between add and remove.
     */
    fun setAddToPlayListState(hasAdd: Boolean) {
        AppLogUtils.d("setAddToPlayListState $hasAdd")
        viewBinding.lyAddOrRemoveToList.isSelected = hasAdd
        videoHasAdd = hasAdd
        if (hasAdd) {
            viewBinding.ivAddOrRemoveToList.setImageDrawable(
                SkinManager.getInstance().getDrawable(R.drawable.icon_remove_video_v6)
            )
            viewBinding.tvAddOrRemoveToList.text = LanguageUtils
                .getInstance()
                .getString(R.string.program_video_remove_watch)
            viewBinding.tvAddOrRemoveToList.setTextColor(SkinManager.getInstance().getColor(R.color.v6_text_color_secondary))
            viewBinding.lyAddOrRemoveToList.isEnabled = true
        } else {
            if (videoInfo!!.region_unauthorized) {
                viewBinding.ivAddOrRemoveToList.setImageResource(R.drawable.icon_video_watch_later_disabled)
                viewBinding.tvAddOrRemoveToList.text = LanguageUtils
                    .getInstance()
                    .getString(R.string.program_video_watch_later)
                viewBinding.tvAddOrRemoveToList.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant))
                viewBinding.lyAddOrRemoveToList.isEnabled = false
            } else {
                viewBinding.ivAddOrRemoveToList.setImageDrawable(
                    SkinManager.getInstance().getDrawable(R.drawable.icon_video_watch_later_v6)
                )
                viewBinding.tvAddOrRemoveToList.text = LanguageUtils
                    .getInstance()
                    .getString(R.string.program_video_watch_later)
                viewBinding.tvAddOrRemoveToList.setTextColor(SkinManager.getInstance().getColor(R.color.v6_text_color_secondary))
                viewBinding.lyAddOrRemoveToList.isEnabled = true
            }
        }
    }

    /**
     * Places an ad by its position. page_top becomes a text ad at index 0 of llContent.
     * page_middle becomes a big image just before the episode strip, and any other position goes
     * just before the more-programs strip. Any position other than page_top must be an
     * AdsStreamBean, or the cast throws ClassCastException.
     */
    fun addAds(adsPageBean: AdsPageBean) {
        if ("page_top" == adsPageBean.position) {
            val adTextView = AdTextView(requireContext())
            adTextView.setAdsPageBean(adsPageBean)
            adTextView.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            // Index 0 puts each new top ad above everything, including earlier top ads.
            viewBinding.llContent.addView(adTextView, 0)
            adViewList.add(adTextView)
        } else {
            val adBigImageView = AdBigImageView(requireContext())
            adBigImageView.setAdsPageBean(adsPageBean as AdsStreamBean)
            adBigImageView.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            if ("page_middle" == adsPageBean.position) {
                // indexOfChild is read at insert time, so the ad takes the strip's slot and pushes
                // it down. For example, with the episode strip at 3, the first ad lands at 3 and
                // the strip moves to 4. A second ad lands at 4, after the first, so ads stack in
                // arrival order.
                viewBinding.llContent.addView(
                    adBigImageView,
                    viewBinding.llContent.indexOfChild(viewBinding.lyEpisode)
                )
            } else {
                viewBinding.llContent.addView(
                    adBigImageView,
                    viewBinding.llContent.indexOfChild(viewBinding.lyMoreProgram)
                )
            }
            adViewList.add(adBigImageView)
        }
    }

    /**
     * Only the page_middle and page_bottom positions load an ad and attach it, using the same
     * anchors as addAds. Both use type 2.
     */
    fun addHwAds(adsPageBean: AdsPageBean) {
        val adBigImageView = HWAdBigImageView(requireContext())
        adBigImageView.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        if ("page_middle" == adsPageBean.position) {
            adBigImageView.setType(2)
            adBigImageView.loadAd("HW_AD_SLOT_ID_MIDDLE")
            viewBinding.llContent.addView(
                adBigImageView,
                viewBinding.llContent.indexOfChild(viewBinding.lyEpisode)
            )
        } else if ("page_bottom" == adsPageBean.position) {
            adBigImageView.setType(2)
            adBigImageView.loadAd("HW_AD_SLOT_ID_BOTTOM")
            viewBinding.llContent.addView(
                adBigImageView,
                viewBinding.llContent.indexOfChild(viewBinding.lyMoreProgram)
            )
        }
        adViewList.add(adBigImageView)
    }

    /**
     * Replaces the episode items and highlights the first entry whose id matches the current
     * video, then stops searching. With a null list or no match, the highlight stays at -1 and an
     * open popup is not updated.
     */
    fun updateEpisodeList(videoList: List<VideoInfo>?) {
        episodeListAdapter.selectPosition = -1
        episodeListAdapter.items = videoList
        videoList?.forEachIndexed { index, v ->
            if (v._id == videoInfo!!._id) {
                updateEpisodeSelection(index)
                return
            }
        }
    }

    /**
     * A position of -1 clears the highlight without scrolling. An open episode popup gets the same
     * position so both lists agree.
     */
    fun updateEpisodeSelection(position: Int) {
        episodeListAdapter.selectPosition = position
        if (position != -1) {
            viewBinding.lyEpisode.scrollToPosition(position)
        }

        episodePopupWindow?.updateSelection(position)
    }

    fun updateFeatureList(videoList: List<VideoInfo>?, isLookPoint: Boolean) {
        // isLookPoint switches the section title between the clips text and the feature text.
        if (isLookPoint) {
            viewBinding.lyFeature.setTitle(
                LanguageUtils.getInstance()
                    .getString(R.string.program_video_clips)
            )
        } else {
            viewBinding.lyFeature.setTitle(R.string.program_video_feature.getLocalString())
        }
        featureListAdapter.selectPosition = -1
        featureListAdapter.items = videoList
        // An empty or null list hides the whole feature section; otherwise the matching clip is
        // highlighted as in updateEpisodeList.
        if (videoList.isNullOrEmpty()) {
            viewBinding.lyFeature.visibility = View.GONE
        } else {
            viewBinding.lyFeature.visibility = View.VISIBLE
            videoList.forEachIndexed { index, v ->
                if (v._id == videoInfo!!._id) {
                    updateFeatureSelection(index)
                    return
                }
            }
        }
    }

    fun updateFeatureSelection(position: Int) {
        featureListAdapter.selectPosition = position
        if (position != -1) {
            viewBinding.lyFeature.scrollToPosition(position)
        }
        featurePopupWindow?.updateSelection(position)
    }

    fun updateMoreProgramListView(mediaList: List<MediaInfo>) {
        videoProgramCoverAdapter.items = mediaList
    }

    fun updateRecommendListView(videoList: List<VideoInfo>?) {
        // Shows at most four recommendations. Seven items give the first four, three items give
        // all three, and null passes through. subList is a view backed by the caller's list, not a
        // copy.
        if (!videoList.isNullOrEmpty() && videoList.size > 4) {
            recommendAdapter.items = videoList.subList(0, 4);
        } else {
            recommendAdapter.items = videoList;
        }
    }

    fun setPlayListInfo(playListInfo: VideoDetailPlayListInfo?) {
        // The value is always stored. The bar is rendered and an open popup refreshed only after
        // onViewCreated has finished and the value is non-null. A null value leaves the bar as it
        // is until the next updateVideoInfo call hides it.
        videoDetailPlayListInfo = playListInfo
        if (!viewIsCreate || playListInfo == null) return
        setPlayListView(playListInfo)
        videoDetailPlayListPopupWindow?.bindData(playListInfo.dataList, playListInfo.position)
    }

    private fun setPlayListView(playListInfo: VideoDetailPlayListInfo?, showPopWindow: Boolean = false) {

        // The bar shows only when the play list has items, a title and a valid position.
        if (playListInfo == null
            || !playListInfo.dataList.hasValue()
            || !playListInfo.title.hasValue()
            || playListInfo.position == -1
        ) {
            viewBinding.bottomLyVideoView.visibility = View.GONE
            return
        }
        viewBinding.bottomLyVideoView.visibility = View.VISIBLE
        val dataList = playListInfo.dataList
        val title = playListInfo.title
        val nextPlayItem = playListInfo.nextPlayItem
        // The next line reads "next: none" when there is no following item.
        if (nextPlayItem == null) {
            viewBinding.bottomTvNextVideoTitle.text =
                R.string.video_playlist_next.getLocalString() + "：" + R.string.video_playlist_none.getLocalString()
        } else {
            viewBinding.bottomTvNextVideoTitle.text =
                R.string.video_playlist_next.getLocalString() + "：" + nextPlayItem.title
        }
        // Position is zero-based, so position 2 in a five-item list titled Mix reads "Mix 3/5".
        viewBinding.bottomTvModule.text = "$title ${playListInfo.position + 1}/${dataList.size}"

        // The automatic open happens only in portrait and uses the stored play-list info.
        // Otherwise only the selection of an already open popup moves.
        if (showPopWindow) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                showModuleVideoPopWindow()
            }
        } else {
            videoDetailPlayListPopupWindow?.updateSelectedPosition(playListInfo.position)
        }
    }

    private fun showModuleVideoPopWindow() {
        // Does nothing until play-list info has been stored. Any open popup is closed first, which
        // also runs its dismiss listener.
        val playListInfo = videoDetailPlayListInfo ?: return
        val videoDetailActivity = requireActivity() as VideoDetailActivityV6

        videoDetailPlayListPopupWindow?.dismiss()
        videoDetailPlayListPopupWindow = null

        videoDetailPlayListPopupWindow = VideoDetailPlayListPopWindow(requireContext()).apply {
            height = videoDetailActivity.contentHeight
            width = ViewGroup.LayoutParams.MATCH_PARENT
            create(
                playListInfo.dataList,
                playListInfo.position,
                playListInfo.title,
                playListInfo.fromWatchLate
            ){ _, t, p1 ->

                if (t.resource_type == "video") {
                    updateSelectedPosition(p1)
                    val measureFragment = (requireActivity() as VideoDetailActivityV6)
                    measureFragment.onDefaultListItemClick(t)
                } else {
                    IntentUtils.startResourceActivity(requireContext(), t)
                }
            }
            // On dismiss the field is cleared, and after a 200 ms delay the bar slides back up
            // from its own height to 0 over 200 ms.
            setOnDismissListener {
                videoDetailPlayListPopupWindow = null
                val objectAnimator = ObjectAnimator.ofFloat(
                    viewBinding.bottomLyVideoView,
                    "translationY",
                    viewBinding.bottomLyVideoView.height.toFloat(),
                    0f
                )
                objectAnimator.duration = 200
                objectAnimator.startDelay = 200
                objectAnimator.start()
            }
            setOnClickListener(object : VideoDetailPlayListPopWindow.VideoPlayPopWindowListener {
                override fun onSort(newDataList: List<BaseInfo>) {
                    // Reordering is passed to the activity only for a play list that came from
                    // watch-later; other lists ignore sort events.
                    if (playListInfo.fromWatchLate) {
                        (requireActivity() as VideoDetailActivityV6).sortPlayList(newDataList)
                    }
                }
            })
            showAtLocation(requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
        }
        // While the popup opens, the bar slides down by its own height over 200 ms, so it is
        // hidden behind the popup.
        val objectAnimator = ObjectAnimator.ofFloat(
            viewBinding.bottomLyVideoView,
            "translationY",
            0f,
            viewBinding.bottomLyVideoView.height.toFloat()
        )
        objectAnimator.duration = 200
        objectAnimator.start()

    }


    private fun showLoadingDialog() {
        // Any previous loading dialog is dismissed before a new one is shown through the parent
        // fragment manager.
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog().apply {
            show(parentFragmentManager, "loadingDialog")
        }
    }

    fun hideLoadingDialog() {
        // Dismisses the dialog but keeps the reference; showLoadingDialog replaces it next time.
        loadingDialog?.dismiss()
    }

    /**
     * Closes every overlay the fragment tracks, including the download button's dialog. Each
     * popup's own dismiss listener clears its field.
     */
    fun hidePopWindow() {
        videoDetailPlayListPopupWindow?.dismiss()
        episodePopupWindow?.dismiss()
        featurePopupWindow?.dismiss()
        shareBoardDialog?.get()?.dismiss()
        viewBinding.lyDownload.dismissDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the watch-later requests stops their success and failure callbacks from
        // reaching the view and dialogs after destruction. The loading dialog and all popups are
        // then closed.
        disposable.dispose()
        loadingDialog?.dismiss()
        hidePopWindow()
    }
}
