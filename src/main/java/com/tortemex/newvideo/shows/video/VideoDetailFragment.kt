/*
 * Shows the detail area under a video: title, counters, labels, program and creator info, episode
 * and clip strips, more programs, recommendations, inserted ads, and a bottom bar for the current
 * play list. onViewCreated wires the adapters and click handlers, then renders the video, material
 * and program passed in the arguments. After that, callers push new data through updateVideoInfo,
 * the update…List and update…Selection methods, setPlayListInfo and the add…Ads methods, and item
 * clicks go back to the hosting VideoDetailActivityV2. Calls share state: the current videoInfo,
 * the last program id that decides when ads are removed, the inserted ad views, and an isCreate
 * flag that makes only the first render open the play list popup. setPlayListInfo must run before
 * updateVideoInfo for the bottom bar to reflect it.
 */
package com.tortemex.newvideo.shows.video

import android.animation.ObjectAnimator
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

import com.tortemex.newvideo.R
import com.tortemex.newvideo.analytics.GAButtonClickSender
import com.tortemex.newvideo.analytics.GAButtonResourceClickSender
import com.tortemex.newvideo.analytics.GAModuleViewSender
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.MaterialInfo
import com.tortemex.newvideo.bean.MediaInfo
import com.tortemex.newvideo.bean.ProgramInfo
import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.bean.counter.CounterObservableSources
import com.tortemex.newvideo.customshare.SharePopWindowV3
import com.tortemex.newvideo.customshare.SharedCallBackImpl
import com.tortemex.newvideo.databinding.FragmentVideoDetailBinding
import com.tortemex.newvideo.db.PLayListDBHelper
import com.tortemex.newvideo.db.bean.PlayListVideoDBBean
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.serverapi.ads.AdsPageBean
import com.tortemex.newvideo.serverapi.ads.AdsStreamBean
import com.tortemex.newvideo.shows.video.adapter.EpisodeListAdapter
import com.tortemex.newvideo.shows.video.adapter.FeatureListAdapter
import com.tortemex.newvideo.shows.video.adapter.ProgramCoverVerticalAdapter
import com.tortemex.newvideo.shows.video.adapter.VideoHorizontalAdapter
import com.tortemex.newvideo.shows.video.view.VideoDetailPlayListPopWindow
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.ui.dialog.LoadingDialog
import com.tortemex.newvideo.ui.dialog.TextBottomSheetDialog
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo
import com.tortemex.newvideo.widget.AdBigImageView
import com.tortemex.newvideo.widget.AdTextView
import com.tortemex.newvideo.widget.ConnerCheckTextView
import com.tortemex.newvideo.widget.CustomColumnPopupWindowV2
import com.tortemex.newvideo.widget.CustomPiecesPopupWindowV2

import io.reactivex.disposables.CompositeDisposable

class VideoDetailFragment : Fragment() {

    lateinit var viewBinding: FragmentVideoDetailBinding
    /**
     * Holds the subscriptions disposed in onDestroy; updateVideoInfo hands this same container to
     * the follow button.
     */
    var disposable = CompositeDisposable()
    /**
     * True until the first updateVideoInfo finishes; while true, a valid play list opens its popup
     * automatically instead of only moving the selection.
     */
    private var isCreate = true

    /**
     * The video now shown. Click handlers compare item ids against it so that tapping the playing
     * item does nothing.
     */
    var videoInfo: VideoInfo? = null
    private var materialInfo: MaterialInfo? = null
    private var programInfo: ProgramInfo? = null
    /**
     * Mirrors the "watch later" state last passed to setAddToPlayListState, so other code can read
     * it without querying the database again.
     */
    var videoHasAdd = false
    /**
     * Ad views inserted into llContent by addAds; kept so they can be removed when the program
     * changes.
     */
    private val adViewList = ArrayList<View?>()
    private var videoDetailPlayListPopupWindow: VideoDetailPlayListPopWindow? = null
    private var videoDetailPlayListInfo: VideoDetailPlayListInfo? = null

    val pLayListDBHelper = PLayListDBHelper()

    var episodePopupWindow: CustomColumnPopupWindowV2? = null
    var featurePopupWindow: CustomPiecesPopupWindowV2? = null

    lateinit var episodeListAdapter: EpisodeListAdapter
    lateinit var featureListAdapter: FeatureListAdapter

    private lateinit var shareBuilder: SharePopWindowV3.Builder
    private lateinit var videoProgramCoverAdapter: ProgramCoverVerticalAdapter
    private lateinit var recommendAdapter: VideoHorizontalAdapter
    private var loadingDialog: LoadingDialog? = null

    /**
     * Program id of the last render; starts null, so the first updateVideoInfo always clears the
     * (still empty) ad list.
     */
    private var lastProgramId: String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentVideoDetailBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val className = VideoDetailFragment::class.java.simpleName


        // The adapters and shareBuilder are lateinit and are read by updateVideoInfo, so they must
        // be created before the arguments are rendered further down.
        episodeListAdapter = EpisodeListAdapter(activity!!)
        episodeListAdapter.hasCreatorView = false
        viewBinding.lyEpisode.apply {
            adapter = episodeListAdapter
            setGAPParam(true, className, "video_episode")
        }

        // Episode and clip lists share one notion of "current item": picking an episode clears the
        // clip highlight, and the reverse below.
        episodeListAdapter.setOnItemViewDataClick(object : BaseRecyclerViewAdapter.OnItemViewDataClick<VideoInfo> {
            override fun onItemViewClick(view: View?, data: VideoInfo, position: Int) {
                //点击同一个不刷新
                if (data._id == videoInfo?._id) return
                val activity = activity as VideoDetailActivityV2
                activity.onEpisodeVideoClick(data)
                episodeListAdapter.selectPosition = position
                featureListAdapter.selectPosition = -1
            }
        })

        // Same wiring as the episode list, for clips; its click handler clears the episode
        // highlight instead.
        featureListAdapter = FeatureListAdapter(activity!!)
        featureListAdapter.hasCreatorView = false
        viewBinding.lyFeature.apply {
            adapter = featureListAdapter
            setGAPParam(true, className, "video_clips")
        }
        featureListAdapter.setOnItemViewDataClick(object : BaseRecyclerViewAdapter.OnItemViewDataClick<VideoInfo> {
            override fun onItemViewClick(view: View?, data: VideoInfo, position: Int) {
                if (data._id == videoInfo?._id) return
                val activity = activity as VideoDetailActivityV2
                activity.onFeatureVideoClick(data)
                episodeListAdapter.selectPosition = -1
                featureListAdapter.selectPosition = position
            }
        })

        videoProgramCoverAdapter = ProgramCoverVerticalAdapter(activity!!)
        viewBinding.lyMoreProgram.apply {
            adapter = videoProgramCoverAdapter
            setGAPParam(true, className, "random_program")
        }

        // Program covers open the program page by id rather than changing the video in place.
        videoProgramCoverAdapter.setOnItemViewDataClick(object : BaseRecyclerViewAdapter.OnItemViewDataClick<BaseInfo> {
            override fun onItemViewClick(view: View?, data: BaseInfo, position: Int) {
                IntentUtils.toProgramActivity(activity, data.get_id())
            }
        })

        recommendAdapter = VideoHorizontalAdapter(activity!!)
        viewBinding.lvRecommend.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = recommendAdapter
        }
        recommendAdapter.setGAPParam(true, className, "video_recommend")
        // Recommended videos open a new video detail screen instead of switching the current
        // video.
        recommendAdapter.setOnItemViewDataClick(object : BaseRecyclerViewAdapter.OnItemViewDataClick<VideoInfo> {
            override fun onItemViewClick(view: View?, data: VideoInfo, position: Int) {
                IntentUtils.toVideoDetailActivity(activity, data._id)
            }
        })

        // Does nothing until programInfo has been read from the arguments.
        viewBinding.ivAvatar.setOnClickListener {
            if (programInfo != null) {
                IntentUtils.toProgramActivity(activity, programInfo!!.get_id())
            }
        }

        viewBinding.run {
            lyEpisode.setMoreClickListener(EpisodeMoreClickListener(this@VideoDetailFragment))
            lyFeature.setMoreClickListener(FeatureMoreClickListener(this@VideoDetailFragment))
            lyMoreProgram.setOnClickListener {
                IntentUtils.startAllWediaActivity(activity)
            }

            tvVideoIntroduction.setOnClickListener {
                expandIntroduction()
            }
        }
        // Built before updateVideoInfo, which calls setDataInfo on it for every rendered video.
        shareBuilder = SharePopWindowV3.Builder(activity!!)
            .setShowCopyLink(true)
            .setShowCard(true)
            .setShowQuote(true)
        viewBinding.ivShare.apply {
            setShareWindowBuilder(shareBuilder)
            // After the base share callback runs, the activity is asked to build its share card.
            getOsk().setSharedCallBackImpl2(object : SharedCallBackImpl(null) {
                override fun sharedCallBack(platform: String) {
                    super.sharedCallBack(platform)
                    (activity as VideoDetailActivityV2).makeShareCard()
                }
            })
        }

        viewBinding.btFollow.apply {
            // Once the follow button becomes checked it stops taking clicks, so this screen cannot
            // uncheck it.
            this.setCheckTextListener(object : ConnerCheckTextView.CheckTextListener {
                override fun onCheckChange(isCheck: Boolean) {
                    if (isCheck) {
                        viewBinding.btFollow.isClickable = false
                    }
                }
            })
        }

        // Without arguments nothing is rendered, and the scroll tracking and the bottom bar and
        // list-toggle handlers below are never installed.
        arguments ?: return
        // All three parcelables are required here; the non-null assertions throw if any key is
        // missing.
        videoInfo = arguments!!.getParcelable<VideoInfo>("videoInfo")!!
        materialInfo = arguments!!.getParcelable<MaterialInfo>("materialInfo")!!
        programInfo = arguments!!.getParcelable<ProgramInfo>("programInfo")!!
        updateVideoInfo(videoInfo!!, materialInfo!!, programInfo!!)

        setScrollListener()

        // Tapping the bottom bar logs an analytics click event and then reopens the play list
        // popup.
        viewBinding.bottomLyVideoView.setOnClickListener {
            GAButtonClickSender()
                .addFsID("底部弹窗点击弹起列表")
                .addFsTitle("底部弹窗点击弹起列表")
                .addFsLocationPage(VideoDetailActivityV2::class.java.simpleName)
                .addFsLocationModule("playList")
                .fireBiuBiu()
            showModuleVideoPopWindow()
        }
        //点击后将进入/移除列表
        viewBinding.lyAddOrRemoveToList.setOnClickListener(AddOrRemoveClickListener(this, className))

    }

    /**
     * Shows the full brief in a bottom sheet; ignored before a video is set.
     */
    private fun expandIntroduction() {
        if (videoInfo != null) {
            TextBottomSheetDialog(videoInfo!!.brief)
                .show(parentFragmentManager, "TextBottomSheetDialog")
        }
    }

    private fun setScrollListener() {
        // For each scroll, the visible window runs from scrollY to scrollY plus the scroll view
        // height, and each tracked module is checked against it.
        viewBinding.lyScrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val position = scrollY + v.height
            setModuleViewScrollEvent(viewBinding.lyVideoInfo, "video_info", scrollY, position)
            setModuleViewScrollEvent(viewBinding.lyEpisode, "video_episode", scrollY, position)
            setModuleViewScrollEvent(viewBinding.lyFeature, "video_clips", scrollY, position)
            setModuleViewScrollEvent(viewBinding.lyMoreProgram, "random_program", scrollY, position)
            setModuleViewScrollEvent(viewBinding.lyRecommend, "video_recommend", scrollY, position)
        })
    }


    /**
     * position receives the top of the visible window and height its bottom edge. The view's tag
     * records exposure: false after it has left the window, true after an event was sent for it.
     */
    private fun setModuleViewScrollEvent(videoInfoView: View, fsid: String, position: Int, height: Int) {
        var exposureFlag = true
        val videoTop = videoInfoView.top
        // A module counts as visible when its top or bottom edge lies inside the window. Example:
        // window 300..1100 and a view spanning 1000..1400, whose top 1000 is inside, so it is
        // visible.
        if ((position <= videoTop && height >= videoTop)
            || (position <= videoInfoView.bottom && height >= videoInfoView.bottom)
        ) {
            // An event is sent only when the tag is exactly false, so a view whose tag is still
            // null or true is not reported again on this pass.
            if (videoInfoView.tag == false) {
                exposureFlag = false
            }
        } else {
            // Leaving the window arms the view, so its next entry sends one exposure event.
            videoInfoView.tag = false
            return
        }

        if (!exposureFlag) {
            GAModuleViewSender()
                .addFsID(fsid)
                .fireBiuBiu()
            // Marks the module as reported so later scrolls inside the window do not send
            // duplicates.
            videoInfoView.tag = true
        }
    }


    /**
     * Renders one video. When the program is unchanged (for example, switching episodes), inserted
     * ads stay; a new program id removes them all first.
     */
    fun updateVideoInfo(videoInfo: VideoInfo, materialInfo: MaterialInfo, programInfo: ProgramInfo) {
        if (programInfo._id != lastProgramId) {
            for (adsView in adViewList) {
                viewBinding.llContent.removeView(adsView)
            }
            adViewList.clear()
        }
        lastProgramId = programInfo._id

        shareBuilder.setDataInfo(videoInfo)
        this.videoInfo = videoInfo
        viewBinding.run {
            tvVideoTitle.text = videoInfo.title
            // Shows the episode text, a separator and the read count formatted by
            // CounterObservableSources.
            tvCreateTimeAndReadCount.text = videoInfo.episode + " · " +
                    CounterObservableSources.counterNumber2String(videoInfo.counter.read, activity) + " 次觀看"

            if (hasValue(videoInfo.brief)) {
                tvVideoIntroduction.visibility = View.VISIBLE
                tvVideoIntroduction.putBriefString(videoInfo.brief)
            } else {
                tvVideoIntroduction.visibility = View.GONE
            }

            labelViewGroup.removeAllViews()
            // 8dp and 6dp converted to pixels for the label chips; at a density of 3.0 that is
            // 24px and 18px.
            val paddingHorizontal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, resources.displayMetrics).toInt()
            val paddingVertical = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6F, resources.displayMetrics).toInt()
            if (videoInfo.labels != null && videoInfo.labels.size > 0) {
                labelViewGroup.visibility = View.VISIBLE
                // At most three labels are shown: five labels give three chips, two labels give
                // two.
                val labelCount = if (videoInfo.labels.size <= 3) {
                    videoInfo.labels.size
                } else {
                    3
                }
                for (index in 0 until labelCount) {
                    val tvLabel = TextView(activity)
                    tvLabel.text = "#${videoInfo.labels[index]}"

                    tvLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    tvLabel.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
                    tvLabel.setCornerDrawable(
                        SkinManager.getInstance().getColor(R.color.color_background_primary), 2F
                    )
                    tvLabel.textSize = 12F
                    tvLabel.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
                    tvLabel.setOnClickListener {
                        // The click captures this label's index and opens the label page for that
                        // label text.
                        IntentUtils.startArticleLableActivity(activity, videoInfo.labels[index], "")
                    }

                    val layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    labelViewGroup.addView(tvLabel, layoutParams)
                }
            } else {
                labelViewGroup.visibility = View.GONE
            }

            // The episode strip's "more" hint shows the program announcement when it has one,
            // otherwise the default string.
            if (!TextUtils.isEmpty(programInfo.announcement)) {
                lyEpisode.setRightMoreHint(programInfo.announcement)
            } else {
                lyEpisode.setRightMoreHint(getString(R.string.look_more))
            }
            lyComment.setCount(videoInfo.counter.comment)
            lyComment.setOnClickListener {
                (requireActivity() as VideoDetailActivityV2).toCommentFragment()
            }

            lyDownload.apply {
                this.videoInfo = videoInfo
                this.textView.text = "離線觀看"
                this.programInfo = programInfo
                this.materialInfo = materialInfo
                // The download, collect and share widgets each get a callback bound to this video,
                // so reports after a switch refer to the new video.
                setUmengDownloadCallBack(DownloadUmengCallBack(videoInfo))
            }

            ivCollect.apply {
                setCollectInfo(videoInfo)
                setCollectCount(videoInfo.counter.collect, false)
                setUmengCollectCallBack(CollectUmengCallBack(videoInfo))
            }

            ivShare.apply {
                setPraiseInfo(videoInfo)
                setCounterInfo(videoInfo.counter)
                setUmengShareCallback(ShareUmengCallback(videoInfo))
            }

            ivLike.apply {
                setPraiseInfo(videoInfo)
                setCounterInfo(videoInfo.counter)
                setOnClickListener {
                    // Logs the praise click for this video in the video_info module, then toggles
                    // praise on the like view.
                    GAButtonResourceClickSender("fs_praise")
                        .setBaseInfo(videoInfo)
                        .addFsLocationSegment(0)
                        .addFsLocationModule("video_info")
                        .addFsLocationPage(VideoDetailFragment::class.java.simpleName)
                        .fireBiuBiu()
                    viewBinding.ivLike.praise()
                }
                requestFavorsDetailBean()
            }

            ivAvatar.setData(programInfo.icon, programInfo.certificate)
            tvCreatorName.text = programInfo.title


            btFollow.apply {
                // The follow button is hidden when the user already subscribes to this program.
                this.visibility = if (programInfo.favors_detail.isSubscribe) View.GONE else View.VISIBLE
                setStyleTheme(1)
                setData(programInfo)
                setFavorsDetailBean(programInfo.favors_detail)
                setCompositeDisposable(disposable)
            }

            // The bottom bar needs a play list with data and a title and a position other than -1;
            // otherwise it is hidden.
            if (videoDetailPlayListInfo != null &&
                hasValue(videoDetailPlayListInfo!!.dataList) &&
                hasValue(videoDetailPlayListInfo!!.title) &&
                videoDetailPlayListInfo!!.position != -1
            ) {
                bottomLyVideoView.visibility = View.VISIBLE
                val dataList = videoDetailPlayListInfo!!.dataList
                val title = videoDetailPlayListInfo!!.title
                val nextPlayItem = videoDetailPlayListInfo!!.nextPlayItem
                bottomTvNextVideoTitle.text = if (nextPlayItem == null) {
                    "下一個：無"
                } else {
                    "下一個：" + nextPlayItem.title
                }
                // Position is zero-based, so it shows one higher: position 2 in a list of 10 reads
                // "title 3/10".
                bottomTvModule.text =
                    title + " " + (videoDetailPlayListInfo!!.position + 1).toString() + "/" + dataList.size

                // Only the first render opens the popup; later renders just move the highlight in
                // an open popup, if there is one.
                if (isCreate) {
                    showModuleVideoPopWindow()
                } else {
                    if (videoDetailPlayListPopupWindow != null) {
                        videoDetailPlayListPopupWindow!!.updateSelectedPosition(videoDetailPlayListInfo!!.position)
                    }
                }
            } else {
                bottomLyVideoView.visibility = View.GONE
            }

            //根據稍後觀看列表設置當前視頻的添加狀態，未登錄視為未添加
            isCreate = false
            if (User.isLogin()) {
                // Looks up this video in the user's "later on" list in the local database by user
                // id, list type and video id.
                setAddToPlayListState(
                    pLayListDBHelper.checkPlayListVideAdd(
                        User.getId(),
                        PlayListVideoDBBean.LIST_TYPE_LATER_ON, videoInfo._id
                    )
                )
            } else {
                setAddToPlayListState(false)
            }
        }

    }


    /**
     * Sets the selected state, icon and label of the add/remove control, and records the state in
     * videoHasAdd.
     */
    fun setAddToPlayListState(hasAdd: Boolean) {
        viewBinding.lyAddOrRemoveToList.isSelected = hasAdd
        videoHasAdd = hasAdd
        if (hasAdd) {
            viewBinding.ivAddOrRemoveToList.setImageDrawable(
                SkinManager.getInstance().getDrawable(R.drawable.circle_remove_color2)
            )
            viewBinding.tvAddOrRemoveToList.text = "移出觀看"
        } else {
            viewBinding.ivAddOrRemoveToList.setImageDrawable(
                SkinManager.getInstance().getDrawable(R.drawable.circle_add_color2)
            )
            viewBinding.tvAddOrRemoveToList.text = "稍後觀看"
        }
    }

    /**
     * 顶部广告素材（文字）
     */
    fun addTopAds(adsPageBean: AdsPageBean) {
        adsPageBean.adMaterialType = "text"
        // Index 0 puts the text ad above everything else in llContent.
        addAds(adsPageBean, 0)
    }

    /**
     * 底部广告素材（大图）
     */
    fun addBottomAds(adsPageBean: AdsPageBean) {
        adsPageBean.adMaterialType = "image"
        // Inserting at the index of lyMoreProgram places the ad just before it and pushes that
        // section down.
        addAds(adsPageBean, viewBinding.llContent.indexOfChild(viewBinding.lyMoreProgram))
    }

    /**
     * 中间广告素材（大图）
     */
    fun addMiddleAds(adsPageBean: AdsPageBean) {
        adsPageBean.adMaterialType = "image"
        // Inserted at lyEpisode's index, so the ad sits directly above the episode strip.
        addAds(adsPageBean, viewBinding.llContent.indexOfChild(viewBinding.lyEpisode))
    }

    /**
     * Builds a text or image ad view, inserts it at position in llContent and records it for later
     * removal; other material types add nothing. If an anchor was not a child, indexOfChild gave
     * -1 and addView appends at the end.
     */
    private fun addAds(adsPageBean: AdsPageBean, position: Int) {
        if (adsPageBean.adMaterialType == "text") {
            val adTextView = AdTextView(context!!)
            adTextView.adsPageBean = adsPageBean
            adTextView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            viewBinding.llContent.addView(adTextView, position)
            adViewList.add(adTextView)
        } else if (adsPageBean.adMaterialType == "image") {
            val adBannerView = AdBigImageView(context!!)
            // Image ads must be AdsStreamBean instances; any other AdsPageBean makes this cast
            // throw.
            adBannerView.adsPageBean = adsPageBean as AdsStreamBean
            adBannerView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            viewBinding.llContent.addView(adBannerView, position)
            adViewList.add(adBannerView)
        }

    }

    /**
     * Clears the highlight, replaces the items, then highlights the first entry whose id matches
     * the current video. With no match the selection stays -1.
     */
    fun updateEpisodeList(videoList: List<VideoInfo>?) {
        episodeListAdapter.selectPosition = -1
        episodeListAdapter.setItems(videoList)
        itemLoop@ for ((index, info) in videoList.orEmpty().withIndex()) {
            // Needs videoInfo to be set whenever the list is non-empty.
            if (info._id == videoInfo!!._id) {
                updateEpisodeSelection(index)
                break@itemLoop
            }
        }
    }

    /**
     * -1 means no selection: no scroll happens, but the open episode popup is still told about it.
     */
    fun updateEpisodeSelection(position: Int) {
        episodeListAdapter.selectPosition = position
        if (position != -1) {
            viewBinding.lyEpisode.scrollToPosition(position)
        }
        if (episodePopupWindow != null) {
            episodePopupWindow!!.updateSelection(position)
        }
    }

    /**
     * The strip title depends on isLookPoint, and the strip is hidden when the list is null or
     * empty.
     */
    fun updateFeatureList(videoList: List<VideoInfo>?, isLookPoint: Boolean) {
        if (isLookPoint) {
            viewBinding.lyFeature.title = "本期看點"
        } else {
            viewBinding.lyFeature.title = "片段花絮"
        }
        featureListAdapter.selectPosition = -1
        featureListAdapter.setItems(videoList)
        if (videoList.isNullOrEmpty()) {
            viewBinding.lyFeature.visibility = View.GONE
        } else {
            viewBinding.lyFeature.visibility = View.VISIBLE
            videoList.forEachIndexed { index, info ->
                if (info._id == videoInfo!!._id) {
                    updateFeatureSelection(index)
                    // A return from the inline forEachIndexed leaves updateFeatureList, so only
                    // the first matching clip is selected.
                    return
                }
            }
        }
    }

    /**
     * Mirrors updateEpisodeSelection for the clip strip and its popup.
     */
    fun updateFeatureSelection(position: Int) {
        featureListAdapter.selectPosition = position
        if (position != -1) {
            viewBinding.lyFeature.scrollToPosition(position)
        }
        if (featurePopupWindow != null) {
            featurePopupWindow!!.updateSelection(position)
        }
    }

    fun updateMoreProgramListView(mediaList: List<MediaInfo>) {
        videoProgramCoverAdapter.setItems(mediaList)
    }

    fun updateRecommendListView(videoList: List<VideoInfo>?) {
        // Shows at most four recommendations: seven items give the first four, and null or four or
        // fewer items go through unchanged.
        if (!videoList.isNullOrEmpty() && videoList.size > 4) {
            recommendAdapter.setItems(videoList.subList(0, 4))
        } else {
            recommendAdapter.setItems(videoList)
        }
    }


    /**
     * Only stored; it takes effect on the next updateVideoInfo or popup opening.
     */
    fun setPlayListInfo(playListInfo: VideoDetailPlayListInfo?) {
        videoDetailPlayListInfo = playListInfo
    }


    /**
     * Replaces any open popup with a new one, sized to the activity's content height and full
     * width. It requires videoDetailPlayListInfo to be non-null.
     */
    private fun showModuleVideoPopWindow() {
        val activity = requireActivity() as VideoDetailActivityV2
        if (videoDetailPlayListPopupWindow != null) {
            videoDetailPlayListPopupWindow!!.dismiss()
        }
        videoDetailPlayListPopupWindow = null
        val popWindow = VideoDetailPlayListPopWindow(requireContext())
        popWindow.height = activity.getContentHeight()
        popWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        val playListInfo = videoDetailPlayListInfo
        val dataList = playListInfo!!.dataList
        val position = playListInfo.position
        val title = playListInfo.title
        popWindow.create(dataList, position, title, object : BaseRecyclerViewAdapter.OnItemViewDataClick<BaseInfo> {
            override fun onItemViewClick(view: View?, data: BaseInfo, position: Int) {
                // Video items update the highlight and let the activity switch videos; any other
                // resource type opens its own screen.
                if (data.resource_type == "video") {
                    popWindow.updateSelectedPosition(position)
                    val activity = requireActivity() as VideoDetailActivityV2
                    activity.onDefaultListItemClick(data)
                } else {
                    IntentUtils.startResourceActivity(requireContext(), data)
                }
            }
        })
        // On dismiss the field is cleared and, after a 200ms delay, the bottom bar slides back up
        // from its own height to 0.
        popWindow.setOnDismissListener {
            videoDetailPlayListPopupWindow = null
            val animator = ObjectAnimator.ofFloat(viewBinding.bottomLyVideoView, "translationY", viewBinding.bottomLyVideoView.height.toFloat(), 0f)
            animator.duration = 200
            animator.startDelay = 200
            animator.start()
        }
        popWindow.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        videoDetailPlayListPopupWindow = popWindow
        // While the popup is open, the bottom bar slides down by its own height over 200ms.
        val animator = ObjectAnimator.ofFloat(viewBinding.bottomLyVideoView, "translationY", 0f, viewBinding.bottomLyVideoView.height.toFloat())
        animator.duration = 200
        animator.start()
    }

    /**
     * Dismisses any earlier dialog before showing a new one, so only one loading dialog is tracked
     * at a time.
     */
    fun showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
        loadingDialog = LoadingDialog()
        loadingDialog!!.show(parentFragmentManager, "loadingDialog")
    }

    /**
     * Dismisses but keeps the reference; the next showLoadingDialog replaces it.
     */
    fun hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Disposes the shared subscriptions and closes the play list popup and loading dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
        if (videoDetailPlayListPopupWindow != null) {
            videoDetailPlayListPopupWindow!!.dismiss()
        }
        videoDetailPlayListPopupWindow = null
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
        hideLoadingDialog()
    }
}
