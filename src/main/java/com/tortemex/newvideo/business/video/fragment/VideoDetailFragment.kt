/*
 * Fills the information area under a playing video: title, brief, up to three labels, the action
 * buttons, the program's creator row, the episode and feature lists, more programs,
 * recommendations, ads and a bottom bar for the current play list. The host must be
 * VideoDetailActivityV2, since clicks are cast to it and handed back so it can switch the playing
 * video, and it pushes new data in through the public update, add and set methods. onViewCreated
 * builds the adapters and reads the start data from arguments; update methods called before that
 * return at their isInitialized checks. Selection is kept in step between each inline list and its
 * pop-up window, and watch-later requests live in one CompositeDisposable that onDestroy disposes.
 */
package com.tortemex.newvideo.business.video.fragment

import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.ads.ThirdAdFactory
import com.elnonor.ads.api.SimpleRenderListener
import com.elnonor.ads.core.ThirdAdsInfo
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
import com.elnonor.share.content.VideoInfoShareContent
import com.elnonor.share.manager.ElnoNorVideoShareBoardManager
import com.elnonor.share.manager.ShareBoardManager
import com.elnonor.share.ui.ShareBoardDialog
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.account.RxLogin
import com.tortemex.newvideo.business.ads.AdsPageBean
import com.tortemex.newvideo.business.ads.AdsStreamBean
import com.tortemex.newvideo.business.video.activity.VideoDetailActivityV2
import com.tortemex.newvideo.business.video.adapter.EpisodeListAdapter
import com.tortemex.newvideo.business.video.adapter.FeatureListAdapter
import com.tortemex.newvideo.business.video.adapter.ProgramCoverVerticalAdapter
import com.tortemex.newvideo.business.video.adapter.VideoHorizontalAdapter
import com.tortemex.newvideo.business.video.view.VideoDetailPlayListPopWindow
import com.tortemex.newvideo.business.watchlate.WatchLateModel
import com.tortemex.newvideo.databinding.FragmentVideoDetailBinding
import com.tortemex.newvideo.dialog.LoadingDialog
import com.tortemex.newvideo.dialog.TextBottomSheetDialog
import com.tortemex.newvideo.listener.ClickCallBackListener
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo
import com.tortemex.newvideo.widget.AdBigImageView
import com.tortemex.newvideo.widget.AdTextView
import com.tortemex.newvideo.widget.CustomColumnPopupWindowV2
import com.tortemex.newvideo.widget.CustomPiecesPopupWindowV2
import com.tortemex.newvideo.widget.SharedGenderV6

import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.WeakReference

class VideoDetailFragment: Fragment() {

    /**
     * Set in onCreateView and public, so code holding the fragment can reach its views; any access
     * before onCreateView throws.
     */
    lateinit var viewBinding: FragmentVideoDetailBinding
    /**
     * The video now shown. It is first read from arguments, then replaced on each updateVideoInfo,
     * and its id decides which list row is selected and which clicks do nothing.
     */
    private var videoInfo: VideoInfo? = null
    private var materialInfo: MaterialInfo? = null
    private var programInfo: ProgramInfo? = null

    private lateinit var episodeListAdapter: EpisodeListAdapter
    private lateinit var featureListAdapter: FeatureListAdapter
    private lateinit var videoProgramCoverAdapter: ProgramCoverVerticalAdapter
    private lateinit var recommendAdapter: VideoHorizontalAdapter
    private var loadingDialog: LoadingDialog? = null
    /**
     * Last play list handed in by setPlayListInfo. It is kept even before the view exists, so the
     * first updateVideoInfo can draw the bottom bar from it.
     */
    private var videoDetailPlayListInfo: VideoDetailPlayListInfo? = null
    /**
     * Holds the play-list pop-up only while it is showing; the dismiss listener clears it, so
     * later updates go only to a visible window.
     */
    private var videoDetailPlayListPopupWindow: VideoDetailPlayListPopWindow? = null
    /**
     * Set while the episode pop-up is showing and cleared by its dismiss listener;
     * updateEpisodeSelection forwards to it.
     */
    private var episodePopupWindow: CustomColumnPopupWindowV2? = null
    /**
     * Set while the feature pop-up is showing and cleared by its dismiss listener;
     * updateFeatureSelection forwards to it.
     */
    private var featurePopupWindow: CustomPiecesPopupWindowV2? = null
    /**
     * Becomes true only at the very end of onViewCreated; setPlayListInfo does no view work until
     * then.
     */
    private var viewIsCreate = false

    /**
     * Collects the watch-later add and remove requests so onDestroy can dispose of them together.
     */
    private val disposable = CompositeDisposable()
    /**
     * Every ad view inserted into llContent, so all of them can be removed together when the
     * program changes, or one of them when a third-party ad closes.
     */
    private var adViewList = arrayListOf<View>()

    /**
     * True only until the first updateVideoInfo call, which is the one call that asks
     * setPlayListView to open the play-list pop-up.
     */
    private var isFistUpdateVideoInfo = true
    /**
     * Weak, so the fragment does not hold on to a dismissed dialog; it is read to close an open
     * board before a new one opens and in hidePopWindow.
     */
    var shareBoardDialog: WeakReference<ShareBoardDialog>? = null

    /**
     * Inflates without attaching to the container; the fragment manager attaches the returned
     * root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentVideoDetailBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Episode rows are shown without the creator part, since the creator row is drawn once
        // further down.
        episodeListAdapter = EpisodeListAdapter(requireActivity()).apply {
            hasCreatorView = false
        }
        viewBinding.lyEpisode.setTitle(getLocalString(R.string.program_video_episode))
        viewBinding.lyEpisode.adapter = episodeListAdapter
        viewBinding.lyEpisode.setGAPParam(true, "VideoDetailFragment", "video_episode")
        // A tap on the video already shown does nothing. Any other tap lets the activity play it,
        // selects the row here and clears the feature selection, so only one list marks the
        // playing video.
        episodeListAdapter.setOnItemViewDataClick { v, t, p ->
            if (t._id == videoInfo?._id) {
                return@setOnItemViewDataClick
            }
            (activity as VideoDetailActivityV2).onEpisodeVideoClick(t)
            episodeListAdapter.setSelectPosition(p)
            featureListAdapter.setSelectPosition(-1)
        }

        featureListAdapter = FeatureListAdapter(requireActivity()).apply {
            hasCreatorView = false
        }
        viewBinding.lyFeature.setTitle(getLocalString(R.string.program_video_feature))
        viewBinding.lyFeature.adapter = featureListAdapter
        viewBinding.lyFeature.setGAPParam(true, "VideoDetailFragment", "video_clips")
        // Mirrors the episode click: the tapped feature row is selected and the episode selection
        // cleared.
        featureListAdapter.setOnItemViewDataClick { v, t, p ->
            if (t._id == videoInfo?._id) {
                return@setOnItemViewDataClick
            }
            (activity as VideoDetailActivityV2).onFeatureVideoClick(t)
            episodeListAdapter.setSelectPosition(-1)
            featureListAdapter.setSelectPosition(p)
        }


        videoProgramCoverAdapter = ProgramCoverVerticalAdapter(requireActivity())
        viewBinding.lyMoreProgram.setTitle(getLocalString(R.string.program_video_moreProgram))
        viewBinding.lyMoreProgram.adapter = videoProgramCoverAdapter
        viewBinding.lyMoreProgram.setGAPParam(true, "VideoDetailFragment", "random_program")
        // Opens the program page for the tapped cover by its id.
        videoProgramCoverAdapter.setOnItemViewDataClick { _, t, _ ->
            IntentUtils.toProgramActivity(activity, t._id)
        }

        recommendAdapter = VideoHorizontalAdapter(requireActivity())
        viewBinding.lvRecommend.layoutManager = LinearLayoutManager(activity)
        viewBinding.lvRecommend.adapter = recommendAdapter
        recommendAdapter.setGAPParam(true, "VideoDetailFragment", "video_recommend")
        // Opens a new detail activity for the tapped recommendation instead of switching the video
        // in this one.
        recommendAdapter.setOnItemViewDataClick { v, t, p ->
            IntentUtils.toVideoDetailActivity(activity,t._id)
        }
        // The "more" action opens the full episode pop-up at the height the activity reports as
        // its content height, anchored to the bottom of the window.
        viewBinding.lyEpisode.setMoreClickListener{
            CustomColumnPopupWindowV2(requireActivity()).apply {
                init(videoInfo)
                height = (requireActivity() as VideoDetailActivityV2).contentHeight
                setOnItemClickListener {
                    if (it._id == videoInfo?._id) {
                        return@setOnItemClickListener
                    }
                    (activity as VideoDetailActivityV2).onEpisodeVideoClick(it)
                    episodeListAdapter.setSelectPosition(-1)
                    // The pop-up may hold videos the inline list lacks. The loop looks for the
                    // picked id; if it sits at index 7 the row is selected and scrolled to, and if
                    // it is absent the selection stays at -1 with no scroll.
                    episodeListAdapter.items.forEachIndexed { index, videoInfo ->
                        if (videoInfo._id == it._id) {
                            episodeListAdapter.setSelectPosition(index)
                            viewBinding.lyEpisode.scrollToPosition(index)
                        }
                    }
                    featureListAdapter.setSelectPosition(-1)
                }
                setOnDismissListener { episodePopupWindow = null }
                showAtLocation(requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
            }.also {
                // Kept so that selection changes made by the activity also reach the open pop-up.
                episodePopupWindow = it
            }
        }

        viewBinding.lyFeature.setMoreClickListener {
            // Same flow as the episode pop-up, for features; here the episode selection is cleared
            // before the feature list is searched.
            CustomPiecesPopupWindowV2(requireActivity()).apply {
                init(videoInfo)
                height = (requireActivity() as VideoDetailActivityV2).contentHeight
                setOnItemClickListener {
                    if (it._id == videoInfo?._id) {
                        return@setOnItemClickListener
                    }
                    (activity as VideoDetailActivityV2).onFeatureVideoClick(it)
                    episodeListAdapter.setSelectPosition(-1)
                    featureListAdapter.setSelectPosition(-1)
                    featureListAdapter.items.forEachIndexed { index, videoInfo ->
                        if (videoInfo._id == it._id) {
                            featureListAdapter.setSelectPosition(index)
                            viewBinding.lyFeature.scrollToPosition(index)
                        }
                    }
                }
                setOnDismissListener { featurePopupWindow = null }
                showAtLocation(requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
            }.also {
                featurePopupWindow = it
            }
        }

        // A tap anywhere on the more-programs section opens the full media list, separate from the
        // cover taps handled by its adapter.
        viewBinding.lyMoreProgram.setOnClickListener {
            IntentUtils.startAllWediaActivity(activity)
        }

        // Shows the whole brief, which the inline text view may only show in part.
        viewBinding.tvVideoIntroduction.setOnClickListener {
            expandIntroduction()
        }

        // Sharing needs a video; any board still open is closed first, so at most one is shown.
        viewBinding.ivShare.setOnClickListener {
            if (videoInfo == null) {
                return@setOnClickListener
            }
            shareBoardDialog?.get()?.dismiss()
            ElnoNorVideoShareBoardManager(requireContext()).apply {
                setShareContent(VideoInfoShareContent(videoInfo!!))
                // Share-card entry for the current video.
                addMarkCard {
                    SharedGenderV6.startShareCardActivity(requireContext(), videoInfo!!)
                }
                // The quote entry turns the current video into a ResourceInfo with title, cover,
                // id and type and opens the feed editor with it.
                addQuote {
                    if (videoInfo == null) {
                        return@addQuote
                    }
                    val resourceInfo = ResourceInfo().apply {
                        resource_title = videoInfo!!.title
                        resource_cover = videoInfo!!.cover
                        resource_id = videoInfo!!._id
                        resource_type = videoInfo!!.resource_type
                    }
                    IntentUtils.startFeedEditActivity(context, resourceInfo)
                }
                addCopyLinkItem()
                setShareCallBack(object : ShareBoardManager.ShareCallBack {
                    override fun onSuccess() {
                        // The share button reacts only when the share board reports success.
                        viewBinding.ivShare.shareSuccess()
                    }
                })
                parentFragmentManager.run {
                    showShareBoardDialog(this).apply {
                        // Only a weak reference is kept to the shown dialog.
                        this@VideoDetailFragment.shareBoardDialog = WeakReference(this)
                    }
                }
            }
        }

        // The follow button here can only subscribe, never cancel; it is also hidden for programs
        // already subscribed in updateVideoInfo.
        viewBinding.btFollow.setCancelSubscribeEnable(false)

        // Without arguments the method stops here: no data is shown, scroll tracking, the
        // bottom-bar and watch-later listeners are never set, and viewIsCreate stays false.
        arguments ?: return
        requireArguments().run {
            videoInfo = getParcelable("videoInfo")
            materialInfo = getParcelable("materialInfo")
            programInfo = getParcelable("programInfo")
            // All three parcelables are read as present, and updateVideoInfo draws the first state
            // from them.
            updateVideoInfo(videoInfo!!, materialInfo!!,programInfo!!)
        }
        // Set after the first fill so module positions already reflect the loaded content.
        setScrollListener()

        // Logs the tap on the bottom bar, then opens the play list; showModuleVideoPopWindow
        // returns at once when no play list was given.
        viewBinding.bottomLyVideoView.setOnClickListener {
            GAButtonClickSender()
                    .addFsID("底部弹窗点击弹起列表")
                    .addFsTitle("底部弹窗点击弹起列表")
                    .addFsLocationPage("VideoDetailActivityV2")
                    .addFsLocationModule("playList")
                    .fireBiuBiu()
            showModuleVideoPopWindow()
        }

        viewBinding.lyAddOrRemoveToList.setOnClickListener {
            if (videoInfo == null) {
                return@setOnClickListener
            }

            // isSelected is set only by setAddToPlayListState, so selected means the video is
            // already in the watch-later list and this tap removes it.
            if (viewBinding.lyAddOrRemoveToList.isSelected) {
                GAButtonResourceClickSender("fs_remove_watchlater")
                    .setBaseInfo(videoInfo!!)
                    .addFsLocationPage("VideoDetailFragment")
                    .addFsLocationSegment(4)
                    .fireBiuBiu()

                // The loading dialog is hidden on both success and error, but only success changes
                // the button state.
                showLoadingDialog()
                disposable.add(
                    WatchLateModel.removeItem(videoInfo!!,{
                        hideLoadingDialog()
                        setAddToPlayListState(false)
                    },{ hideLoadingDialog() }
                    )
                )
            } else {

                GAButtonResourceClickSender("fs_add_watchlater")
                    .setBaseInfo(videoInfo!!)
                    .addFsLocationPage("VideoDetailFragment")
                    .addFsLocationSegment(4)
                    .fireBiuBiu()

                // Adding needs a logged-in user; the request runs only when the login result is
                // true, and false leaves everything as it was.
                RxLogin(this@VideoDetailFragment).login().subscribe {
                    if (it) {
                        showLoadingDialog()
                        disposable.add(
                            WatchLateModel.addItem(videoInfo!!,{
                                hideLoadingDialog()
                                setAddToPlayListState(true)
                            },{ hideLoadingDialog() }
                            )
                        )
                    }
                }
            }

        }

        AppLogUtils.d("onViewCreated 監聽是否可點擊 ${!videoInfo!!.region_unauthorized}")
        // Enabled when the region allows the video, or when it is already in the list, so a video
        // already added can still be removed.
        viewBinding.lyAddOrRemoveToList.isEnabled = !videoInfo!!.region_unauthorized || videoHasAdd
        // From here on setPlayListInfo may draw into the view.
        viewIsCreate = true
    }

    
    /**
     * Shows the brief in a bottom sheet as tall as the activity content; nothing happens when no
     * video is set.
     */
    private fun expandIntroduction() {
        if (videoInfo != null) {
            TextBottomSheetDialog(videoInfo!!.brief,(requireActivity() as VideoDetailActivityV2).contentHeight).show(parentFragmentManager, "TextBottomSheetDialog")
        }
    }

    private fun setScrollListener() {
        // On each scroll change, every tracked module is checked against the visible window from
        // scrollY to scrollY plus the view height; with scrollY 300 and height 1000 the window is
        // 300..1300.
        viewBinding.lyScrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            setModuleViewScrollEvent(viewBinding.lyVideoInfo, "video_info",scrollY, scrollY + v.height)
            setModuleViewScrollEvent(viewBinding.lyEpisode, "video_episode",scrollY, scrollY + v.height)
            setModuleViewScrollEvent(viewBinding.lyFeature, "video_clips",scrollY, scrollY + v.height)
            setModuleViewScrollEvent(viewBinding.lyMoreProgram, "random_program",scrollY, scrollY + v.height)
            setModuleViewScrollEvent(viewBinding.lyRecommend, "video_recommend",scrollY, scrollY + v.height)
        })
    }

    private var lastProgramId : String? = null

    /**
     * Sends one module-view event each time a module enters the range from top to bottom and marks
     * it with a tag of true. The tag goes back to false once the module is outside the range. A
     * module counts as in range only when its top or bottom edge lies inside. With a range of
     * 0..1000, a module at 200..1400 counts, but one at -100..1200 does not. A tag that was never
     * set counts as not shown, so a module already in range sends its event on the first check.
     */
    private fun setModuleViewScrollEvent(module: View, id: String, top: Int, bottom: Int) {
        when {
            (top <= module.top && module.top <= bottom) || (top <= module.bottom && module.bottom <= bottom) -> {
                if (module.tag != true) {
                    GAModuleViewSender()
                        .addFsID(id)
                        .fireBiuBiu()
                    module.tag = true
                }
            }
            else -> module.tag = false
        }
    }

    var videoHasAdd = false

    /**
     * Called with the start data and again whenever the activity switches video. It redraws every
     * part that depends on the video or program and ends by refreshing the bottom bar and the
     * watch-later button.
     */
    fun updateVideoInfo(videoInfo: VideoInfo, materialInfo: MaterialInfo, programInfo: ProgramInfo) {
        // Ads stay while the video changes within one program and are removed only when the
        // program id differs from the last call; the first call compares against null.
        if (programInfo._id != lastProgramId) {
            adViewList.forEach {
                viewBinding.llContent.removeView(it)
            }
            adViewList.clear()
        }

        // Stored after the comparison so the next call checks against this program.
        lastProgramId = programInfo._id

        this.videoInfo = videoInfo

        viewBinding.tvVideoTitle.text = videoInfo.title

        // The second line under the title shows the video's episode field.
        viewBinding.tvCreateTimeAndReadCount.text = videoInfo.episode

        if (videoInfo.brief.hasValue()) {
            viewBinding.tvVideoIntroduction.visibility = View.VISIBLE
            viewBinding.tvVideoIntroduction.putBriefString(videoInfo.brief)
        } else {
            viewBinding.tvVideoIntroduction.visibility = View.GONE
        }


        // Labels are rebuilt from scratch each call, so chips of the previous video never remain;
        // h and v are 8dp and 6dp in pixels, 16 and 12 at a density of 2.
        viewBinding.labelViewGroup.removeAllViews()
        val h = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8F,
            resources.displayMetrics
        ).toInt()
        val v = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6F,
            resources.displayMetrics
        ).toInt()
        if (videoInfo.labels != null && videoInfo.labels.size > 0) {
            viewBinding.labelViewGroup.visibility = View.VISIBLE
            // At most three chips: with five labels only the first three are shown, with two both
            // are.
            val end = if (videoInfo.labels.size > 3) 3 else videoInfo.labels.size
            for (i in 0 until end) {
                val textView = TextView(activity)
                textView.text = "#" + videoInfo.labels.get(i)
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
                textView.setCornerDrawable(
                    SkinManager.getInstance().getColor(R.color.color_background_primary), 2f
                )
                textView.textSize = 12F
                textView.setPadding(h, v, h, v)
                // Each chip keeps its own index, so a tap opens the label of that chip.
                val index = i
                textView.setOnClickListener {
                    IntentUtils.startArticleLableActivity(
                        activity,
                        videoInfo.labels.get(index),
                        ""
                    )
                }
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                viewBinding.labelViewGroup.addView(textView, params)
            }
        } else {
            viewBinding.labelViewGroup.visibility = View.GONE
        }

        // The episode header shows the program announcement when there is one, otherwise the plain
        // "more" text.
        if (!TextUtils.isEmpty(programInfo.announcement)) {
            viewBinding.lyEpisode.setRightMoreHint(programInfo.announcement)
        } else {
            viewBinding.lyEpisode.setRightMoreHint(getString(R.string.common_more))
        }

        viewBinding.lyComment.setDefaultText(getLocalString(R.string.program_video_comment))
        viewBinding.lyComment.setCount(videoInfo.counter.comment)
        // Comments open in the activity's comment fragment.
        viewBinding.lyComment.setOnClickListener{
            (requireActivity() as VideoDetailActivityV2).toCommentFragment()
        }
        viewBinding.lyDownload.setVideoInfo(videoInfo)
        viewBinding.lyDownload.setCounterInfo(videoInfo.counter)
        viewBinding.lyDownload.setProgramInfo(programInfo)
        viewBinding.lyDownload.setMaterialInfo(materialInfo)
        // Download, favourite and like each send a resource-click event for this video, with a
        // segment number per button.
        viewBinding.lyDownload.setUmengDownloadCallBack {
            GAButtonResourceClickSender("fs_download")
                .setBaseInfo(videoInfo)
                .addFsLocationSegment(1)
                .addFsLocationModule("video_info")
                .addFsLocationPage("VideoDetailFragment")
                .fireBiuBiu()
        }
        viewBinding.ivCollect.collectInfo = videoInfo
        viewBinding.ivCollect.setCollectCount(videoInfo.counter.collect, false)
        viewBinding.ivCollect.setUmengCollectCallBack {
            GAButtonResourceClickSender("fs_favor")
                .setBaseInfo(videoInfo)
                .addFsLocationSegment(2)
                .addFsLocationModule("video_info")
                .addFsLocationPage("VideoDetailFragment")
                .fireBiuBiu()
        }
        viewBinding.ivShare.setPraiseInfo(videoInfo)
        viewBinding.ivShare.setDefaultText(getLocalString(R.string.program_video_share))
        viewBinding.ivShare.setCounterInfo(videoInfo.counter)
        viewBinding.ivLike.setPraiseInfo(videoInfo)
        viewBinding.ivLike.setCounterInfo(videoInfo.counter)
        viewBinding.ivLike.setCallBackListener(object : ClickCallBackListener {
            override fun onClick(baseInfo: BaseInfo) {
                GAButtonResourceClickSender("fs_praise")
                    .setBaseInfo(videoInfo)
                    .addFsLocationSegment(0)
                    .addFsLocationModule("video_info")
                    .addFsLocationPage("VideoDetailFragment")
                    .fireBiuBiu()
            }
        })


        viewBinding.ivAvatar.setData(programInfo)

        viewBinding.tvCreatorName.text = programInfo.title
        // Hidden when the user already follows the program.
        viewBinding.btFollow.visibility =
            if (programInfo.favors_detail.isSubscribe()) View.GONE else View.VISIBLE
        viewBinding.btFollow.setStyleTheme(5)
        viewBinding.btFollow.setSubscribeInfo(programInfo)

        // The bottom bar is redrawn on every video change, but only the first call passes true and
        // so may open the pop-up.
        setPlayListView(videoDetailPlayListInfo, isFistUpdateVideoInfo)
        isFistUpdateVideoInfo = false

        // The watch-later state is read from WatchLateModel only for a logged-in user; otherwise
        // the button shows not added.
        if (User.isLogin()) {
            setAddToPlayListState(WatchLateModel.itemHasAdd(videoInfo))
        } else {
            setAddToPlayListState(false)
        }
    }

    /**
     * Draws one of three states and stores it in videoHasAdd: added gives the remove icon and
     * stays enabled; not added in an unauthorized region gives the disabled icon and is disabled;
     * not added elsewhere gives the add icon and is enabled.
     */
    private fun setAddToPlayListState(hasAdd: Boolean) {
        AppLogUtils.d("setAddToPlayListState $hasAdd")
        viewBinding.lyAddOrRemoveToList.isSelected = hasAdd
        videoHasAdd = hasAdd
        if (hasAdd) {
            viewBinding.ivAddOrRemoveToList.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.circle_remove_color2))
            viewBinding.tvAddOrRemoveToList.text = LanguageUtils.getInstance().getString(R.string.program_video_remove_watch)
            viewBinding.tvAddOrRemoveToList.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary))
            viewBinding.lyAddOrRemoveToList.isEnabled = true
        } else {
            if (videoInfo!!.region_unauthorized) {
                viewBinding.ivAddOrRemoveToList.setImageResource(R.drawable.icon_video_watch_later_disabled)
                viewBinding.tvAddOrRemoveToList.text = LanguageUtils.getInstance().getString(R.string.program_video_watch_later)
                viewBinding.tvAddOrRemoveToList.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant))
                viewBinding.lyAddOrRemoveToList.isEnabled = false
            } else {
                viewBinding.ivAddOrRemoveToList.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.circle_add_color2))
                viewBinding.tvAddOrRemoveToList.text = LanguageUtils.getInstance().getString(R.string.program_video_watch_later)
                viewBinding.tvAddOrRemoveToList.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary))
                viewBinding.lyAddOrRemoveToList.isEnabled = true
            }
        }
    }

    /**
     * A page_top ad becomes a text ad at the very top of llContent. Every other position is cast
     * to AdsStreamBean and shown as a big-image ad: page_middle goes just before the episode
     * section, anything else just before the more-programs section. Each view is recorded in
     * adViewList.
     */
    fun addAds(adsPageBean: AdsPageBean) {
        if ("page_top" == adsPageBean.position) {
            AdTextView(requireContext()).apply {
                setAdsPageBean(adsPageBean)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }.also {
                viewBinding.llContent.addView(it,0)
                adViewList.add(it)
            }
        } else {
            AdBigImageView(requireContext()).apply {
                setAdsPageBean(adsPageBean as AdsStreamBean)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }.also {
                if ("page_middle" == adsPageBean.position) {
                    viewBinding.llContent.addView(it,viewBinding.llContent.indexOfChild(viewBinding.lyEpisode))
                } else {
                    viewBinding.llContent.addView(it,viewBinding.llContent.indexOfChild(viewBinding.lyMoreProgram))

                }
                adViewList.add(it)
            }
        }
    }

    /**
     * Builds a native overlay ad from the ad factory, adds it with 16dp margins on all sides just
     * before the episode section, and records it in adViewList.
     */
    fun addThirdAd(adObject: ThirdAdsInfo) {
        val adView = ThirdAdFactory.getInstance().getAdViewCreator().createNativeOverlayView(requireContext())!!.apply {
            bindData(adObject)
            adRenderListener = object : SimpleRenderListener() {
                // When the ad closes, its view leaves the layout and the list, so a later program
                // change does not try to remove it again.
                override fun onAdClose() {
                    super.onAdClose()
                    viewBinding.llContent.removeView(this@apply)
                    adViewList.remove(this@apply)
                }
            }

            val margin = DisplayUtils.convertDipToPixel(requireContext(),16F)

            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(margin, margin, margin, margin)
            }
        }
        adView.also {
            viewBinding.llContent.addView(it,viewBinding.llContent.indexOfChild(viewBinding.lyEpisode))

            adViewList.add(it)
        }

    }

    /**
     * Replaces the episode rows and selects the row of the current video. The loop stops at the
     * first matching id; with no match, or a null list, the selection stays at -1.
     */
    fun updateEpisodeList(videoList: List<VideoInfo>?) {
        if (!::episodeListAdapter.isInitialized) {
            return
        }
        episodeListAdapter.setSelectPosition(-1)
        episodeListAdapter.setItems(videoList)
        videoList?.forEachIndexed { index, videoInfo ->
            if (videoInfo._id == this@VideoDetailFragment.videoInfo!!._id) {
                updateEpisodeSelection(index)
                return
            }
        }

    }

    /**
     * -1 clears the selection without scrolling; any other position is selected and scrolled to,
     * and the same position goes to the episode pop-up when it is open.
     */
    fun updateEpisodeSelection(position: Int) {
        if (!::episodeListAdapter.isInitialized) {
            return
        }
        episodeListAdapter.setSelectPosition(position)
        if (position != -1) {
            viewBinding.lyEpisode.scrollToPosition(position)
        }
        episodePopupWindow?.updateSelection(position)
    }

    /**
     * isLookPoint chooses the section title. An empty or null list hides the whole section;
     * otherwise the row of the current video is selected as in updateEpisodeList.
     */
    fun updateFeatureList(videoList: List<VideoInfo>?, isLookPoint: Boolean) {
        if (!::featureListAdapter.isInitialized) {
            return
        }
        if (isLookPoint) {
            viewBinding.lyFeature.setTitle(LanguageUtils.getInstance().getString(R.string.program_video_clips))
        } else {
            viewBinding.lyFeature.setTitle(getLocalString(R.string.program_video_feature))
        }
        featureListAdapter.setSelectPosition(-1)
        featureListAdapter.setItems(videoList)
        if (videoList.isNullOrEmpty()) {
            viewBinding.lyFeature.visibility = View.GONE
        } else {
            viewBinding.lyFeature.visibility = View.VISIBLE
            videoList.forEachIndexed { index, videoInfo ->
                if (videoInfo._id == this@VideoDetailFragment.videoInfo!!._id) {
                    updateFeatureSelection(index)
                    return
                }
            }

        }
    }

    /**
     * Same as updateEpisodeSelection, for the feature list and its pop-up.
     */
    fun updateFeatureSelection(position: Int) {
        if (!::featureListAdapter.isInitialized) {
            return
        }
        featureListAdapter.setSelectPosition(position)
        if (position != -1) {
            viewBinding.lyFeature.scrollToPosition(position)
        }
        featurePopupWindow?.updateSelection(position)
    }

    /**
     * Does nothing until onViewCreated has built the adapter.
     */
    fun updateMoreProgramListView(mediaList: List<MediaInfo>) {
        if (!::videoProgramCoverAdapter.isInitialized) {
            return
        }
        videoProgramCoverAdapter.items = mediaList
    }

    fun updateRecommendListView(videoList: List<VideoInfo>?) {
        if (!::recommendAdapter.isInitialized) {
            return
        }
        // At most four recommendations are shown: ten items give the first four, while null, empty
        // or up to four items pass through unchanged.
        if (videoList.isNullOrEmpty() || videoList.size <= 4) {
            recommendAdapter.items = videoList
        } else {
            recommendAdapter.items = videoList.subList(0, 4)
        }
    }

    /**
     * The info is always stored, but the bar and pop-up change only when the view is ready and the
     * info is not null; a stored null hides the bar at the next updateVideoInfo.
     */
    fun setPlayListInfo(playListInfo: VideoDetailPlayListInfo?) {
        videoDetailPlayListInfo = playListInfo
        if (viewIsCreate && playListInfo != null) {
            setPlayListView(playListInfo)

            // An open pop-up gets the new rows and position.
            videoDetailPlayListPopupWindow?.run {
                bindData(playListInfo.dataList, playListInfo.position)
            }
        }
    }

    /**
     * The bar shows only with a non-empty list, a title and a position other than -1. Position 2
     * in a list of 10 reads as the title followed by 3/10, and the next line names the next item
     * or the "none" text.
     */
    private fun setPlayListView(playListInfo: VideoDetailPlayListInfo?,showPopWindow: Boolean = false) {
        if (playListInfo != null && playListInfo.dataList.hasValue() && playListInfo.title.hasValue() && playListInfo.position != -1) {
            viewBinding.bottomLyVideoView.visibility = View.VISIBLE
            val dataList = playListInfo.dataList
            val moduleTitle = playListInfo.title
            val nextPlayItem = playListInfo.nextPlayItem
            if (nextPlayItem == null) {
                viewBinding.bottomTvNextVideoTitle.text = getLocalString(R.string.video_playlist_next) + "："+ getLocalString(R.string.video_playlist_none)
            } else {
                viewBinding.bottomTvNextVideoTitle.text = getLocalString(R.string.video_playlist_next) + "："+ nextPlayItem.title
            }
            viewBinding.bottomTvModule.text = moduleTitle + " " +(playListInfo.position+ 1)+ "/"+dataList.size

            // The first call may open the pop-up, and only in portrait; later calls just move the
            // selection of an open pop-up.
            if (showPopWindow) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    showModuleVideoPopWindow()
                }
            } else {
                videoDetailPlayListPopupWindow?.run {
                    updateSelectedPosition(playListInfo.position)
                }
            }
        } else {
            viewBinding.bottomLyVideoView.visibility = View.GONE
        }
    }

    /**
     * Replaces any open play-list pop-up with a new one built from the stored info; nothing
     * happens without stored info.
     */
    private fun showModuleVideoPopWindow() {

        val videoDetailPlayListInfo = videoDetailPlayListInfo ?: return

        videoDetailPlayListPopupWindow?.run {
            dismiss()
        }
        videoDetailPlayListPopupWindow = null

        VideoDetailPlayListPopWindow(requireContext()).also {
            it.height = (requireActivity() as VideoDetailActivityV2).contentHeight

            it.width = LinearLayout.LayoutParams.MATCH_PARENT
            it.create(
                videoDetailPlayListInfo.dataList,
                videoDetailPlayListInfo.position,
                videoDetailPlayListInfo.title,videoDetailPlayListInfo.fromWatchLate
            ) { _, info, position ->
                if (info.resource_type == "video") {
                    it.updateSelectedPosition(position)
                    (requireActivity() as VideoDetailActivityV2).onDefaultListItemClick(info)
                } else {
                    IntentUtils.startResourceActivity(requireContext(), info)
                }
            }

            // On close, the bottom bar slides back up from its own height to zero, starting after
            // 200 ms and taking 200 ms.
            it.setOnDismissListener {
                videoDetailPlayListPopupWindow = null
                ObjectAnimator.ofFloat(viewBinding.bottomLyVideoView, "translationY",  viewBinding.bottomLyVideoView.height.toFloat() , 0F).also {
                    it.duration = 200
                    it.startDelay = 200
                    it.start()
                }
            }

            // A reordered list is passed to the activity only when the play list is the
            // watch-later list; other sorts are not saved.
            it.setOnClickListener(object : VideoDetailPlayListPopWindow.VideoPlayPopWindowListener {

                override fun onSort(newDataList: List<BaseInfo>) {
                    if (videoDetailPlayListInfo.fromWatchLate) {
                        (requireActivity() as VideoDetailActivityV2).sortWatchLaterList(newDataList)
                    }
                }
            })

            it.showAtLocation(requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)

            videoDetailPlayListPopupWindow = it

            // While the pop-up shows, the bar slides down by its own height in 200 ms, out of the
            // pop-up's way.
            ObjectAnimator.ofFloat(viewBinding.bottomLyVideoView, "translationY", 0F,  viewBinding.bottomLyVideoView.height.toFloat()).also {
                it.duration = 200
                it.start()
            }

        }
    }

    /**
     * Any earlier dialog is closed first, so only one loading dialog is tracked at a time.
     */
    private fun showLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog()
        loadingDialog!!.show(parentFragmentManager,"loadingDialog")
    }

    private fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Closes every pop-up, the share board and the download dialog. It is called from onDestroy
     * and is public so other code can call it too.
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
        // Disposing first drops pending watch-later callbacks, so they cannot change the view
        // after this point.
        disposable.dispose()
        hideLoadingDialog()
        hidePopWindow()
    }
}
