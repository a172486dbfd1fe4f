/*
 * Shows a full-screen audio player for a video, live or article item and drives playback through
 * AudioPlayService's static calls. onViewCreated reads the arguments in one of three ways: a map
 * fetched by uuid, a parcelled item from the service, or route parameters. Each way ends in init,
 * which sets which controls are visible for the item type, wires the listeners, fills the views,
 * may start playback and registers a local broadcast receiver. The receiver accepts only
 * broadcasts that carry this page's detailPageHashCode, and turns service commands into playState
 * (0 idle, 3 playing, 4 paused) and progress updates. Play-list navigation moves playListIndex and
 * calls updateData again. While the fragment is displayed, the auto-stop countdown label is fed
 * through AutoStopManager's callback.
 */
package com.tortemex.newvideo.business.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elnonor.commonui.dialog.PickViewListBaseDialog
import com.elnonor.core.bean.ArticleInfo
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.MaterialInfo
import com.elnonor.core.bean.VideoInfo
import com.elnonor.language.getLocalString
import com.elnonor.log.AppLogUtils
import com.elnonor.share.content.SimpleBaseInfoShareContent
import com.elnonor.share.manager.ElnoNorVideoShareBoardManager
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.hasValue
import com.elnonor.utils.setCornerDrawableV2
import com.elnonor.utils.show
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.SuperBaseFragment
import com.tortemex.newvideo.business.account.RxLogin
import com.tortemex.newvideo.business.comment.fragment.CommentBottomSheetDialogFragment
import com.tortemex.newvideo.business.live.dialog.ProgrammeBottomDialog
import com.tortemex.newvideo.business.video.view.VideoDetailPlayListPopWindow
import com.tortemex.newvideo.databinding.FragmentAudioPlayerBinding
import com.tortemex.newvideo.service.AudioPlayService
import com.tortemex.newvideo.utils.ElnoNorGlideLoadUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.videoplayer.AutoStopManager
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo

/**
 * Implements AutoStopManager.AutoStopCallback so the singleton can push remaining-time ticks into
 * onAutoStopTickUpdate while this page is displayed.
 */
class AudioPlayerFragment : SuperBaseFragment(), AutoStopManager.AutoStopCallback {
    companion object {
        /**
         * These keys are read from the argument bundle and from the IntentUtils map;
         * PARAM_RESOURCE_INFO, PARAM_MATERIAL and DETAIL_PAGE_HASH_CODE are also read from the
         * service's broadcast extras.
         */
        const val PARAM_RESOURCE_INFO = "info"
        const val PARAM_MATERIAL = "materialInfo"
        const val PARAM_LIST = "playList"
        const val PARAM_SEEK = "seekPosition"
        const val PARAM_SPEED = "play_speed"
        const val PARAM_STATE = "play_state"
        const val DETAIL_PAGE_HASH_CODE = "detailPageCode"

        /**
         * An empty bundle makes onViewCreated finish the host activity, so callers must fill it
         * before calling create.
         */
        fun create(bundle: Bundle) = AudioPlayerFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Lazily created and scoped to this fragment; it serves the route detail request, counter info
     * and video material lookups.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[AudioPlayerViewModel::class.java]
    }
    /**
     * Defaults to this fragment's own hash code; callers may override it so that broadcasts tagged
     * by the page that started playback are still accepted here.
     */
    private var detailPageHashCode = hashCode().toString()
    /**
     * Assigned in onCreateView; every other method touches it, so none may run before the view
     * exists.
     */
    lateinit var viewBinding: FragmentAudioPlayerBinding
    private var baseInfo: BaseInfo? = null
    private var materialInfo: MaterialInfo? = null
    /**
     * After init this is never null, because a one-item list is substituted when no play list is
     * given.
     */
    private var playListInfo: VideoDetailPlayListInfo? = null
    /**
     * Start offset in milliseconds for the next playAudio call; startAudio resets it to 0, so it
     * is used only once.
     */
    private var seekPosition: Long = 0
    private var speed = 1.0f
    /**
     * Index into playListInfo.dataList; next and previous wrap it around both ends of the list.
     */
    private var playListIndex = 0
    private var audioReceiver: BroadcastReceiver? = null
    /**
     * Playback state codes used here: 0 idle/released/completed, 3 playing, 4 paused.
     */
    private var playState = 0
    /**
     * True for route live items and for LiveInfo with live_type "tv" or live_status 2; it picks
     * which auto-stop options are offered.
     */
    private var isLiving = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentAudioPlayerBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // Sources are checked in a fixed priority: a uuid first, then a parcelled resource, then a
        // route flag; anything else, or no arguments at all, closes the activity.
        arguments?.let { bundle ->
            if (bundle.isEmpty) {
                activity.finish()
                return
            }
            val uuid = bundle.getString("uuid")
            if (hasValue(uuid)) {
                handleUuidCase(uuid!!)
            } else if (bundle.containsKey(PARAM_RESOURCE_INFO)) {
                handleResourceInfoCase(bundle)
            } else if (bundle.getBoolean("AROUTE_FROM_ROUTE")) {
                handleRouteCase(bundle)
            } else {
                activity.finish()
            }
        } ?: run {
            activity.finish()
        }
    }

    /**
     * The map is fetched from IntentUtils by uuid; a null result closes the activity. PARAM_LIST,
     * PARAM_SPEED and PARAM_SEEK are cast without a presence check, while material and hash code
     * are optional.
     */
    private fun handleUuidCase(uuid: String) {
        val map = IntentUtils.getIntentValue(uuid) ?: run {
            requireActivity().finish()
            return
        }
        playListInfo = map[PARAM_LIST] as VideoDetailPlayListInfo
        if (map.containsKey(PARAM_MATERIAL)) {
            materialInfo = map[PARAM_MATERIAL] as MaterialInfo
        }
        // The list's own position chooses the item; for example, position 2 makes baseInfo
        // dataList[2].
        playListIndex = playListInfo!!.position
        baseInfo = playListInfo!!.dataList[playListIndex]
        speed = map[PARAM_SPEED] as Float
        seekPosition = map[PARAM_SEEK] as Long
        if (map.containsKey(DETAIL_PAGE_HASH_CODE)) {
            detailPageHashCode = map[DETAIL_PAGE_HASH_CODE] as String
        }
        // Passing false lets updateData start playback at the given seek position and speed.
        init(baseInfo, materialInfo, playListInfo, false)
    }

    /**
     * Used when returning to audio the service already owns: the play list is read from
     * AudioPlayService's static field, and init gets true so updateData only refreshes views
     * instead of restarting playback.
     */
    private fun handleResourceInfoCase(bundle: Bundle) {
        baseInfo = bundle.getParcelable(PARAM_RESOURCE_INFO)
        materialInfo = bundle.getParcelable(PARAM_MATERIAL)
        playListInfo = AudioPlayService.playListInfo

        playListInfo?.let {
            playListIndex = it.position
        }
        // getFloat returns 0f when the key is absent, and getSpeedText maps that to an empty
        // label.
        speed = bundle.getFloat(PARAM_SPEED)
        seekPosition = bundle.getLong(PARAM_SEEK, 0)
        detailPageHashCode = bundle.getString(DETAIL_PAGE_HASH_CODE, detailPageHashCode)
        // The caller's saved state restores the play/pause icon through updateViewForPlayState
        // inside init.
        playState = bundle.getInt(PARAM_STATE, 0)
        init(baseInfo, materialInfo, playListInfo, true)
    }

    /**
     * Handles two route shapes: an id plus a type that needs a network lookup, or a ready title,
     * cover and url that are played directly; any other bundle closes the activity.
     */
    private fun handleRouteCase(bundle: Bundle) {
        // 情况1：有resource_id和resource_type，需要网络请求
        if ((bundle.containsKey("resource_id") || bundle.containsKey("_id"))
            && bundle.containsKey("resource_type")
        ) {
            var resourceId = bundle.getString("resource_id")
            val resourceType = bundle.getString("resource_type")

            // resource_id wins; _id is used only when resource_id is missing or empty.
            if (resourceId.isNullOrEmpty()) {
                resourceId = bundle.getString("_id")
            }

            if (resourceId.isNullOrEmpty() || resourceType.isNullOrEmpty()) {
                requireActivity().finish()
                return
            }

            // Asynchronous: on success init runs with no material and no list, so a video item
            // makes updateData fetch its material first; on failure the activity closes.
            viewModel.requestResourceDetail(
                resourceId,
                resourceType,
                { baseInfo -> init(baseInfo, null, null, false) },
                { requireActivity().finish() }
            )
            // Returning here keeps a bundle that has both shapes from also taking the direct-play
            // path.
            return
        }

        // 情况2：有title、cover和url，直接初始化
        // 检查是否有必要参数
        if (bundle.containsKey("title") && bundle.containsKey("cover") && bundle.containsKey("url")) {
            val title = bundle.getString("title")
            val cover = bundle.getString("cover")
            val url = bundle.getString("url")

            if (title.isNullOrEmpty() || cover.isNullOrEmpty() || url.isNullOrEmpty()) {
                requireActivity().finish()
                return
            }

            // Only the exact string "true" marks live content; any other value, or none, is
            // treated as on-demand.
            isLiving = bundle.getString("is_live") == "true"
            if (isLiving) {
                val info = RoutePlayLiveInfo().apply {
                    this.title = title
                    this.cover = cover
                    resource_type = "live"
                    url_audio_sd = url
                }
                // For live the stream url lives on the info itself and resource_type is "live", so
                // updateData calls startAudio without fetching material.
                init(info, null, null, false)

            } else {
                // Duration is in seconds; "120" becomes 120 and later a 120000 ms seek bar, while
                // a non-numeric value falls back to 0.
                val duration = try {
                    bundle.getString("duration", "0").toInt()
                } catch (e: Exception) {
                    0
                }
                val info = RoutePlayVideoInfo().apply {
                    this.title = title
                    this.cover = cover
                    resource_type = "video"
                    this.duration = duration
                }
                // Putting the url into a MaterialInfo means updateData sees material present and
                // starts playback directly, without requestMaterialInfo.
                val material = MaterialInfo().apply {
                    url_audio_sd = url
                    this.duration = duration.toDouble()
                }
                init(info, material, null, false)
            }
            return
        }
        requireActivity().finish()
    }

    /**
     * Order matters: initFunctionView sets visibility before updateData, whose praise and comment
     * setup checks that visibility; the receiver is registered last, after the views hold data.
     */
    private fun init(baseInfo: BaseInfo?, materialInfo: MaterialInfo?, playListInfo: VideoDetailPlayListInfo?, isFromAudioService: Boolean) {
        if (baseInfo == null) {
            requireActivity().finish()
            return
        }

        if (baseInfo is RoutePlayLiveInfo) {
            isLiving = true
        } else if (baseInfo is LiveInfo) {
            // A LiveInfo counts as live when its live_type is "tv" or its live_status is 2; other
            // LiveInfo values leave isLiving as it was.
            isLiving = baseInfo.live_type == "tv" || baseInfo.live_status == 2
        }

        this.baseInfo = baseInfo
        this.materialInfo = materialInfo
        this.playListInfo = playListInfo

        if (playListInfo == null) {
            // A single-item list with an empty title and position 0 keeps the list-based listeners
            // and share code working for standalone items.
            this.playListInfo = VideoDetailPlayListInfo(listOf(baseInfo), "", 0)
        }

        initFunctionView(baseInfo)
        initView()
        initListener(this.playListInfo!!.dataList, this.playListInfo!!.title)
        updateData(baseInfo, materialInfo, isFromAudioService)
        updateViewForPlayState(playState)
        registerAudioReceiver()
    }

    /**
     * Branches are tested top to bottom, so the route types are matched before LiveInfo,
     * ArticleInfo and VideoInfo; any other type keeps the layout's defaults.
     */
    private fun initFunctionView(baseInfo: BaseInfo) {
        when (baseInfo) {
            is RoutePlayVideoInfo -> configureRouteVideoView()
            is RoutePlayLiveInfo -> configureRouteLiveView()
            is LiveInfo -> configureLiveView()
            is ArticleInfo -> configureArticleView()
            is VideoInfo -> configureVideoView()
        }
    }

    /**
     * Live hides speed, seek, praise, comment and previous/next, and relabels the menu as the
     * programme list, which the menu listener opens for LiveInfo.
     */
    private fun configureLiveView() {
        viewBinding.llSpeed.visibility = View.GONE
        viewBinding.clComment.visibility = View.GONE
        viewBinding.clPraise.visibility = View.GONE
        viewBinding.seekLayout.visibility = View.GONE
        viewBinding.ivPrevious.visibility = View.GONE
        viewBinding.ivNext.visibility = View.GONE
        viewBinding.block0.visibility = View.VISIBLE
        viewBinding.block3.visibility = View.GONE
        viewBinding.block4.visibility = View.GONE
        viewBinding.tvMenu.text = getLocalString(R.string.live_programme)
        viewBinding.ivMenu.setImageResource(R.drawable.ic_audio_programme)
    }

    private fun configureArticleView() {
        viewBinding.llMenu.visibility = View.GONE
        viewBinding.llAutoStop.visibility = View.GONE
        viewBinding.ivPrevious.visibility = View.GONE
        viewBinding.ivNext.visibility = View.GONE
        viewBinding.block1.visibility = View.GONE
        viewBinding.block2.visibility = View.GONE
    }

    /**
     * Reads the field, which init has already set, so the single-item fallback gives size 1 and
     * hides the list menu and the previous/next buttons.
     */
    private fun configureVideoView() {
        val size = playListInfo?.dataList?.size ?: 0
        if (size > 1) {
            viewBinding.tvMenu.text = getLocalString(R.string.audio_list)
            viewBinding.ivMenu.setImageResource(R.drawable.ic_menu_dark)
        } else {
            viewBinding.llMenu.visibility = View.GONE
            viewBinding.block1.visibility = View.GONE
            viewBinding.ivPrevious.visibility = View.GONE
            viewBinding.ivNext.visibility = View.GONE
        }
    }

    private fun configureRouteVideoView() {
        viewBinding.clComment.visibility = View.GONE
        viewBinding.clPraise.visibility = View.GONE
        viewBinding.ivMore.visibility = View.GONE
        viewBinding.ivPrevious.visibility = View.GONE
        viewBinding.ivNext.visibility = View.GONE
        viewBinding.llMenu.visibility = View.GONE
        viewBinding.block0.visibility = View.GONE
        viewBinding.block4.visibility = View.GONE
    }

    private fun configureRouteLiveView() {
        viewBinding.clComment.visibility = View.GONE
        viewBinding.clPraise.visibility = View.GONE
        viewBinding.ivMore.visibility = View.GONE
        viewBinding.ivPrevious.visibility = View.GONE
        viewBinding.ivNext.visibility = View.GONE
        viewBinding.llMenu.visibility = View.GONE
        viewBinding.llSpeed.visibility = View.GONE
        viewBinding.seekLayout.visibility = View.GONE
        viewBinding.block0.visibility = View.GONE
        viewBinding.block3.visibility = View.GONE
        viewBinding.block4.visibility = View.GONE
    }

    /**
     * Gives the exit button a rounded background with a 4 dp radius converted to pixels, and shows
     * the current speed label.
     */
    private fun initView() {
        setCornerDrawableV2(
            viewBinding.tvExitAudio,
            ContextCompat.getColor(requireContext(), R.color.color_text_tertiary),
            DisplayUtils.convertDipToPixel(requireContext(), 4f) * 1.0f
        )
        viewBinding.tvSpeed.text = getSpeedText(speed)
    }

    /**
     * Matches exact float values to entries of settings_video_speed, for example 1.25f to entry 3;
     * 1.0f uses the audio_speed string instead of an array entry, and any unlisted value gives an
     * empty label.
     */
    private fun getSpeedText(speed: Float): String = when (speed) {
        1.0f -> getLocalString(R.string.audio_speed)
        0.5f -> resources.getStringArray(R.array.settings_video_speed)[0]
        0.75f -> resources.getStringArray(R.array.settings_video_speed)[1]
        1.25f -> resources.getStringArray(R.array.settings_video_speed)[3]
        1.5f -> resources.getStringArray(R.array.settings_video_speed)[4]
        2f -> resources.getStringArray(R.array.settings_video_speed)[5]
        else -> ""
    }

    private fun initListener(baseInfoList: List<BaseInfo>, title: String) {
        viewBinding.ivBack.setOnClickListener { requireActivity().finish() }
        // Exiting clears the service's playing info, releases the player and resets the auto-stop
        // task before closing, so audio does not continue in the background.
        viewBinding.tvExitAudio.setOnClickListener {
            AudioPlayService.playingInfo = null
            AudioPlayService.release(requireContext())
            AutoStopManager.getInstance().toResetTask()
            requireActivity().finish()
        }

        viewBinding.ivMore.setOnClickListener {
            val shareBoardManager = ElnoNorVideoShareBoardManager(requireContext()).apply {
                // Shares the item at the current index, not the item the page opened with.
                setShareContent(SimpleBaseInfoShareContent(baseInfoList[playListIndex]))
                showShareChannel = true
            }

            shareBoardManager.showShareBoardDialog(requireActivity().supportFragmentManager)
        }

        viewBinding.llMenu.setOnClickListener {
            // The list type is judged by its first element: a LiveInfo opens the programme dialog
            // for that live id, and anything else opens the play-list popup.
            val info = baseInfoList[0]
            if (info is LiveInfo) {
                val bundle = Bundle().apply {
                    putString("live_id", info._id)
                }
                ProgrammeBottomDialog.create(bundle).show(requireActivity().supportFragmentManager, "AudioPlayerFragment")
            } else showVideoListPopWindow(baseInfoList, title)
        }

        viewBinding.llAutoStop.setOnClickListener {
            // Live content gets the option list without "after current episode", because a live
            // stream has no episode end.
            showAutoStopDialog(
                AutoStopManager.getInstance().autoStopTime,
                !isLiving
            )
        }

        viewBinding.llSpeed.setOnClickListener { showSpeedDialog() }

        viewBinding.ivNext.setOnClickListener {
            // Wraps forward; with 3 items, index 2 becomes 3 and then resets to 0.
            if (++playListIndex >= baseInfoList.size) playListIndex = 0
            updateData(baseInfoList[playListIndex])
        }

        viewBinding.ivPrevious.setOnClickListener {
            // Wraps backward; index 0 becomes -1 and then resets to size - 1.
            if (--playListIndex < 0) playListIndex = baseInfoList.size - 1
            updateData(baseInfoList[playListIndex])
        }

        viewBinding.ivPlay.setOnClickListener {
            // Idle state 0 needs a full playAudio with item and material; 3 pauses; any other
            // state (such as 4) resumes.
            if (playState == 0) {
                startAudio()
            } else if (playState == 3) {
                AudioPlayService.pause(requireContext())
            } else {
                AudioPlayService.start(requireContext())
            }
        }
    }

    /**
     * Stores the item, fills text, logo, images and counters, then decides on playback; with
     * isFromAudioService true it only refreshes views, because the service is already playing this
     * item.
     */
    private fun updateData(baseInfo: BaseInfo, materialInfo: MaterialInfo? = null, isFromAudioService: Boolean = false) {
        this.baseInfo = baseInfo
        this.materialInfo = materialInfo

        viewBinding.tvTitle.text = baseInfo.title
        viewBinding.tvName.text = baseInfo.subscription_name

        // The logo is shown only when the item has a subscription id.
        if (hasValue(baseInfo.subscription_id)) {
            viewBinding.ivLogo.setData(baseInfo)
            viewBinding.ivLogo.show()
            viewBinding.ivLogo.hideIvCertification()
        } else {
            viewBinding.ivLogo.visibility = View.GONE
        }

        GlideLoadUtils.loadImage(
            requireContext(),
            ImageUrlUtils.ImageUrl_1080(baseInfo.cover),
            viewBinding.ivCover
        )
        ElnoNorGlideLoadUtils.loadBlurImage(
            requireContext(),
            ImageUrlUtils.ImageUrl_1080(baseInfo.cover),
            viewBinding.ivBlur
        )
        // Must run after initFunctionView, since it acts only on praise and comment views that are
        // still visible.
        updatePraiseAndComment(baseInfo)

        materialInfo?.let {
            // Material duration is in seconds and the seek bar works in milliseconds; 90.5 becomes
            // 90500.
            viewBinding.seekLayout.updateDuration((it.duration * 1000).toInt())
            viewBinding.seekLayout.updateProgress(seekPosition.toInt())
        }

        if (!isFromAudioService) {
            // A video without material must fetch it first, and playback then starts from its
            // callback; live, article and route items start right away.
            if (baseInfo.resource_type == "video" && materialInfo == null) {
                requestMaterialInfo(baseInfo)
            } else {
                startAudio()
            }
        }
    }

    /**
     * Counters are taken from the item if present; otherwise they are requested and cached on
     * baseInfo, so a later call for the same item skips the request.
     */
    private fun updatePraiseAndComment(baseInfo: BaseInfo) {
        if (viewBinding.clPraise.visibility == View.VISIBLE) {
            viewBinding.clPraise.setPraiseInfo(baseInfo)
            viewBinding.clPraise.setDefaultText(getLocalString(R.string.program_video_like))
            if (baseInfo.counter != null) {
                viewBinding.clPraise.setCounterInfo(baseInfo.counter)
                viewBinding.clComment.setCount(baseInfo.counter.comment)
            } else {
                viewModel.requestCounterInfo(baseInfo).observe(requireActivity() as LifecycleOwner) { counter ->
                    baseInfo.counter = counter
                    viewBinding.clPraise.setCounterInfo(counter)
                    viewBinding.clComment.setCount(counter.comment)
                }
            }
        }

        if (viewBinding.clComment.visibility == View.VISIBLE) {
            viewBinding.clComment.setDefaultText(getLocalString(R.string.program_video_comment))
            viewBinding.clComment.setOnClickListener {
                // Comments require login: the sheet opens only when the login result is true, and
                // errors are only printed.
                RxLogin(this@AudioPlayerFragment).login().subscribe({
                    if (it) openCommentBottomDialog(baseInfo)
                }, { it.printStackTrace() })
            }
        }
    }

    /**
     * Only VideoInfo is handled; any other type returns without starting audio. The observer is
     * bound to the activity's lifecycle.
     */
    private fun requestMaterialInfo(baseInfo: BaseInfo) {
        if (baseInfo is VideoInfo) {
            val mod = baseInfo.material_id
            val id = baseInfo._id
            viewModel.requestVideoInfoMaterial(mod, id).observe(requireActivity() as LifecycleOwner) { material ->
                viewBinding.seekLayout.updateDuration(material.duration.toInt() * 1000)
                this.materialInfo = material
                startAudio()
            }
        }
    }

    /**
     * Sends the current item, material, seek offset, speed, list and page hash to the service;
     * does nothing while baseInfo is null.
     */
    private fun startAudio() {
        baseInfo?.let {
            AudioPlayService.playAudio(
                requireContext(),
                it,
                materialInfo,
                seekPosition,
                speed,
                playListInfo,
                detailPageHashCode
            )
            // Cleared so that later plays, such as the next item, start from the beginning.
            seekPosition = 0L
        }
    }

    /**
     * Listens on LocalBroadcastManager for the service's audio-info action; an intent without a
     * command extra is treated as RELEASE.
     */
    private fun registerAudioReceiver() {
        audioReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val strHashCode = intent.getStringExtra(DETAIL_PAGE_HASH_CODE)
                // Broadcasts with no hash code, or one from another page, are ignored so that
                // several player pages do not react to one another's audio.
                if (strHashCode.isNullOrEmpty() || strHashCode != detailPageHashCode) return

                when (intent.getIntExtra("command", AudioPlayService.AudioCommand.RELEASE.value)) {
                    AudioPlayService.AudioCommand.PLAY_AUDIO.value -> handlePlayAudio(intent)
                    AudioPlayService.AudioCommand.RELEASE.value -> handleRelease()
                    AudioPlayService.AudioCommand.PROGRESS.value -> handleProgress(intent)
                    AudioPlayService.AudioCommand.START.value -> handleStart()
                    AudioPlayService.AudioCommand.PAUSE.value -> handlePause()
                    AudioPlayService.AudioCommand.COMPLETE.value -> handleComplete()
                }
            }
        }

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            audioReceiver!!,
            IntentFilter("com.elnonor.video.Broadcast.Filter.AudioInfo")
        )
    }

    /**
     * When the service starts a different item, for example after auto-advance, the views are
     * refreshed without restarting playback, and the index is found again by id.
     */
    private fun handlePlayAudio(intent: Intent) {
        AppLogUtils.d("AudioPlayFragment", "onReceive: play audio")
        playState = 3
        updateViewForPlayState(playState)
        (intent.getParcelableExtra<BaseInfo>(PARAM_RESOURCE_INFO))?.let {
            if (it.get_id() != baseInfo?.get_id()) {
                updateData(it, intent.getParcelableExtra(PARAM_MATERIAL), true)
                // indexOfFirst gives -1 when the id is not in the list; the 0 fallback applies
                // only when playListInfo is null.
                playListIndex = playListInfo?.dataList?.indexOfFirst { item -> item.get_id() == it.get_id() } ?: 0
            }
        }
    }

    private fun handleRelease() {
        AppLogUtils.d("AudioPlayFragment", "onReceive: release")
        playState = 0
        updateViewForPlayState(playState)
    }

    /**
     * Progress and duration arrive in milliseconds; the duration is filled in only when the
     * material has none yet. For example, 183000 sets the material to 183.0 s and the item to 183.
     */
    private fun handleProgress(intent: Intent) {
        AppLogUtils.d("AudioPlayFragment", "onReceive: progress")
        val progress = intent.getIntExtra("filter_key_progress", 0)
        val duration = intent.getIntExtra("filter_key_duration", 0)
        materialInfo?.let {
            if (it.duration == 0.0 && duration > 0) {
                AppLogUtils.d("AudioPlayFragment", "onReceive: progress set duration")
                it.duration = duration / 1000.0
                baseInfo?.let { info -> info.duration = duration / 1000 }
                viewBinding.seekLayout.updateDuration(duration)
            }
        }
        // Progress is applied on every broadcast, even when no material is set.
        viewBinding.seekLayout.updateProgress(progress)
    }

    private fun handleStart() {
        AppLogUtils.d("AudioPlayFragment", "onReceive: start")
        playState = 3
        updateViewForPlayState(playState)
    }

    private fun handlePause() {
        AppLogUtils.d("AudioPlayFragment", "onReceive: pause")
        playState = 4
        updateViewForPlayState(playState)
    }

    private fun handleComplete() {
        AppLogUtils.d("AudioPlayFragment", "onReceive: complete")
        playState = 0
        updateViewForPlayState(playState)
    }

    /**
     * State 0 also resets the seek bar to 0; states other than 0, 3 and 4 leave the icon
     * unchanged.
     */
    private fun updateViewForPlayState(playState: Int) {
        when (playState) {
            0 -> {
                viewBinding.ivPlay.setImageResource(R.drawable.ic_player_play_l)
                viewBinding.seekLayout.updateProgress(0)
            }
            3 -> viewBinding.ivPlay.setImageResource(R.drawable.ic_player_pause_l)
            4 -> viewBinding.ivPlay.setImageResource(R.drawable.ic_player_play_l)
        }
    }

    /**
     * The popup is full width and two thirds of the window height, for example 1280 px of a 1920
     * px window. Picking an entry calls updateData without material, so a video fetches its
     * material again.
     */
    private fun showVideoListPopWindow(baseInfoList: List<BaseInfo>, title: String) {
        val window = VideoDetailPlayListPopWindow(requireContext())
        window.setWidth(DisplayUtils.getWindowWidth())
        window.setHeight(DisplayUtils.getWindowHeight() * 2 / 3)
        window.create(baseInfoList, playListIndex, title) { _, _, index ->
            window.updateSelectedPosition(index)
            playListIndex = index
            updateData(baseInfoList[playListIndex])
        }
        window.showAtLocation(requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * The label array and the int array line up by index, so the chosen position maps straight to
     * a stop value; indexOf returns -1 when the current time is not among the values.
     */
    private fun showAutoStopDialog(autoStopTime: Int, needFinishCurrent: Boolean = true) {
        val mode: Array<String>
        val settingsTags: IntArray
        if (needFinishCurrent) {
            mode = arrayOf(
                getLocalString(R.string.player_player_AfterEpisode),
                getLocalString(R.string.player_player_AfterEpisode1),
                getLocalString(R.string.player_player_AfterEpisode2),
                getLocalString(R.string.player_player_AfterEpisode3),
                getLocalString(R.string.player_player_AfterEpisode4)
            )
            settingsTags = requireContext().resources.getIntArray(R.array.settings_auto_stop_value)
        } else {
            mode = arrayOf(
                getLocalString(R.string.player_player_AfterEpisode1),
                getLocalString(R.string.player_player_AfterEpisode2),
                getLocalString(R.string.player_player_AfterEpisode3),
                getLocalString(R.string.player_player_AfterEpisode4)
            )
            settingsTags = resources.getIntArray(R.array.settings_auto_stop_value_without_finish_current)
        }

        PickViewListBaseDialog().also {
            it.setDataList(listOf(mode.toList()))
            it.setDefaultSelect(listOf(settingsTags.indexOf(autoStopTime)))
            it.setOnPositiveClick { result ->
                val autoStopValue = result[0]
                val autoStopTagNew = settingsTags[autoStopValue]

                AutoStopManager.getInstance().startAutoStop(autoStopTagNew, this)
                // Non-positive values start no countdown, so the label is set at once: 0 shows the
                // plain auto-stop text, and -1 shows "after episode".
                if (autoStopTagNew <= 0) {
                    onAutoStopTickUpdate(autoStopTagNew.toLong())
                }
            }
        }.show(requireActivity().supportFragmentManager, "AudioPlayerFragment")
    }

    /**
     * The label and value arrays are parallel; the default selection is the first value equal to
     * the current speed, or 0 if none matches.
     */
    private fun showSpeedDialog() {
        val speeds = resources.getStringArray(R.array.settings_video_speed)
        val speedValue = resources.getStringArray(R.array.settings_video_speed_value)
        var defaultIndex = 0

        for ((index, s) in speedValue.withIndex()) {
            if (s.toFloat() == speed) {
                defaultIndex = index
                break
            }
        }

        PickViewListBaseDialog().also {
            it.setDataList(listOf(speeds.toList()))
            it.setDefaultSelect(listOf(defaultIndex))
            it.setOnPositiveClick {
                defaultIndex = it[0]
                val curSpeed = speeds[defaultIndex]
                val value = speedValue[defaultIndex]
                val speedValueF = value.toFloat()
                AudioPlayService.setSpeed(requireContext(), speedValueF)

                if (speedValueF == 1.0f) {
                    viewBinding.tvSpeed.text = getLocalString(R.string.audio_speed)
                } else {
                    viewBinding.tvSpeed.text = curSpeed
                }
                // Stored so that a later startAudio, for example for the next item, keeps the
                // chosen speed.
                speed = speedValueF
            }
        }.show(requireActivity().supportFragmentManager, "AudioPlayerFragment")
    }

    private fun openCommentBottomDialog(baseInfo: BaseInfo) {
        val dialogFragment = CommentBottomSheetDialogFragment()
        val bundle = Bundle().apply {
            putParcelable("comment_info", baseInfo)
            putInt("comment_count", viewBinding.clComment.getCount())
        }
        dialogFragment.arguments = bundle
        dialogFragment.show(requireActivity().supportFragmentManager, "AudioPlayerFragment")
    }

    /**
     * Ignored until the view exists. When shown, the label is refreshed with the remaining time
     * and this page becomes the callback; when hidden, the callback is cleared so the singleton
     * stops updating a hidden page.
     */
    override fun setDisplaying(displaying: Boolean) {
        super.setDisplaying(displaying)
        if (!isViewCreate) return
        if (displaying) {
            onAutoStopTickUpdate(AutoStopManager.getInstance().millisUntilFinished)
            AutoStopManager.getInstance().setAutoStopCallBack(this)
        } else {
            AutoStopManager.getInstance().setAutoStopCallBack(null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here keeps the local broadcast manager from holding this fragment after it
        // is destroyed.
        unregisterReceiver()
    }

    private fun unregisterReceiver() {
        audioReceiver?.let {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
            audioReceiver = null
        }
    }

    /**
     * 0 means no timer and -1 means stop after the current episode; otherwise the minutes are
     * rounded up, so 90000 ms shows 2 and 120000 ms shows 2.
     */
    override fun onAutoStopTickUpdate(msUntilFinished: Long) {
        when {
            msUntilFinished == 0L -> viewBinding.tvAutoStop.text = getLocalString(R.string.audio_auto_stop)
            msUntilFinished == -1L -> viewBinding.tvAutoStop.text = getLocalString(R.string.player_player_AfterEpisode)
            else -> {
                val minute = msUntilFinished / 1000 / 60
                val second = if (msUntilFinished % (1000 * 60) == 0L) minute else minute + 1
                viewBinding.tvAutoStop.text = String.format(getLocalString(R.string.audio_auto_stop_minutes), second)
            }
        }
    }
}
