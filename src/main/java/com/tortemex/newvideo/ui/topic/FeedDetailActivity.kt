/*
 * Shows one feed post: the presenter reads the launching intent and renders the post through the
 * IView callbacks, chiefly displayDetail. displayDetail fills in the post text with tappable topic
 * tags, the author header, the follow buttons, the share builder, the topic chip, any quoted work,
 * the comments and the media. Scroll callbacks then reveal a compact avatar, name and follow
 * button in the top bar once the author block scrolls away, and reaching the bottom loads more
 * comments. The two follow buttons share state through bt_follow's check listener. The presenter
 * also owns the disposables handed to bt_follow and is destroyed in onDestroy.
 */
package com.tortemex.newvideo.ui.topic

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.topic.FeedInfo
import com.tortemex.newvideo.contract.FeedDetailActivityContract
import com.tortemex.newvideo.customshare.SharePopWindowV3
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.presenter.FeedDetailPresenter
import com.tortemex.newvideo.serverapi.PraiseManager
import com.tortemex.newvideo.ui.adapter.FollowGridNinePicAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity
import com.tortemex.newvideo.ui.dialog.ActionListSheetDialog
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.ToastV2Utils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.newvideo.widget.ConnerCheckTextView
import com.tortemex.newvideo.widget.CustomNesetdScrollView
import com.tortemex.newvideo.widget.SharedView
import com.tortemex.newvideo.widget.UserFollowCornerCheckTextView
import com.tortemex.newvideo.widget.decoration.GridDividerItemDecoration
import com.tortemex.video.core.utils.DateUtils
import com.tortemex.video.core.utils.DisplayUtils

import kotlinx.android.synthetic.main.activity_feed_detail.*

class FeedDetailActivity : BaseFragmentActivity(), FeedDetailActivityContract.IView {

    // Stays null unless addFlowButton ran, which only happens when the follow button is shown, so
    // the safe calls on it do nothing for own posts or followed authors.
    private var topFollowView: UserFollowCornerCheckTextView? = null
    // Matches '#' plus 2 to 24 characters from the class, which holds CJK ideographs, ASCII
    // letters and digits, and some listed punctuation; a space ends the match, so "#ab cd" gives
    // "#ab", while "#a" alone does not match.
    private val topicRegex = Regex("#([\\u4E00-\\u9FA5A-Za-z0-9?:\",·“”？《》、]{2,24})")

    val presenter: FeedDetailActivityContract.IPresenter = FeedDetailPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_detail)
        setStatusBarLight()
        bt_follow.setStyleTheme(2)
        title_right_text.visibility = View.GONE
        bindData()
        bindListener()
    }

    private fun bindData() {
        // Only starts the load; the views are filled when the presenter calls back into
        // displayDetail.
        presenter.getDetail(intent)
    }

    private fun bindListener() {
        back.setOnClickListener {
            finish()
        }
        svContent.setOnScrollListener(object : CustomNesetdScrollView.OnScrollListener {
            override fun onScroll(customScrollView: CustomNesetdScrollView?, t: Int, scrollY: Int, oldl: Int, oldt: Int) {
                // lyUserInfo.bottom is the threshold in scroll-content pixels; the two conditions
                // are mutually exclusive, and the visibility checks make the views change only
                // when the threshold is crossed, not on every scroll event.
                if (scrollY >= lyUserInfo.bottom) {
                    if (ivTopAvatar.visibility == View.GONE) {
                        ivTopAvatar.visibility = View.VISIBLE
                        tvTopName.visibility = View.VISIBLE
                        topFollowView?.visibility = View.VISIBLE
                    }
                }
                if (scrollY < lyUserInfo.bottom) {
                    if (ivTopAvatar.visibility == View.VISIBLE) {
                        ivTopAvatar.visibility = View.GONE
                        tvTopName.visibility = View.GONE
                        topFollowView?.visibility = View.GONE
                    }
                }
            }

            override fun onScrollToBottom() {
                // The no-argument loadComment is used here, while displayDetail makes the first
                // call with the feed itself.
                rvComment.loadComment()
            }
        })
        bt_follow.setCheckTextListener(object : ConnerCheckTextView.CheckTextListener {
            override fun onCheckChange(isCheck: Boolean) {
                // Checking bt_follow disables it and the top-bar copy and mirrors the state to the
                // copy; unchecking re-enables both.
                topFollowView?.let {
                    it.isEnabled = !isCheck
                    it.setChecked(isCheck)
                }
                bt_follow.isEnabled = !isCheck
            }
        })

        right_image.visibility = View.VISIBLE
        // Taken from SkinManager so the icon follows the active skin.
        right_image.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_more_point))
        right_image.setOnClickListener { _ ->
            presenter.topRightActionClick(this@FeedDetailActivity, right_image)
        }
    }


    override fun displayDetail(feedInfo: FeedInfo, isMe: Boolean) {
        // Marks the post, its main topic and every related topic as read, with each topic wrapped
        // as a BaseInfo of type "topic".
        PraiseManager.readV2(feedInfo)
        if (hasValue(feedInfo.topic)) {
            PraiseManager.readV2(BaseInfo(feedInfo.topic, "topic"))
        }
        feedInfo.related_topic?.forEach {
            PraiseManager.readV2(BaseInfo(it, "topic"))
        }
        // content & topic
        val builder = SpannableStringBuilder()
        builder.append(feedInfo.content)

        // The builder starts empty and holds only the content, so match indices are valid span
        // indices; IntRange.last is inclusive while setSpan's end is exclusive, hence +1, e.g. "hi
        // #abc" gives range 3..6 and a span from 3 to 7.
        topicRegex.findAll(feedInfo.content).forEach {
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Passes the tag text without its first '#' and trimmed, e.g. "#abc" becomes
                    // "abc".
                    presenter.onTopicClick(this@FeedDetailActivity, it.value.replaceFirst("#", "").trim())
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Only the colour is set and super is not called, so the tag is drawn without
                    // the default link underline.
                    ds.color = ContextCompat.getColor(this@FeedDetailActivity, R.color.color_elnonor)
                }
            }, it.range.first, it.range.last + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.text = builder
        tvTitle.text = feedInfo.title
        tvCreateTime.text = " · ${DateUtils.DateFormatToTodayNoHourMin(feedInfo.modified_time)}"
        // user
        val user = feedInfo.creator
        tvTopName.text = user.name
        tvName.text = user.name
        ivTopAvatar.setData(user)
        iv_Avatar.setData(user)

        iv_Avatar.setOnClickListener { IntentUtils.startUserCenterActivity(this, user.get_id()) }
        tvName.setOnClickListener {
            IntentUtils.startUserCenterActivity(this, user.get_id())
        }
        //medal
        if (user.medals?.isNotEmpty() == true) {
            ly_Medal.setData(user.medals)
        }
        //flow button
        user.favors_detail?.let {
            if (!it.isSubscribe && !isMe) {
                bt_follow.setData(user)
                bt_follow.setFavorsDetailBean(user.favors_detail)
                bt_follow.setCompositeDisposable(presenter.getDisposable())
                bt_follow.visibility = View.VISIBLE
                addFlowButton(feedInfo)
            } else {
                bt_follow.visibility = View.GONE
            }
        } ?: run {
            bt_follow.visibility = View.GONE
        }
        // bottom op
        SharePopWindowV3.Builder(this).setShowCopyLink(true).setDataInfo(feedInfo)
                .let {
                    // Report is offered only when the author is not the signed-in user.
                    if (user.get_id() != User.getId()) {
                        it.setShowReport(true)
                    }
                    lyCommonOperateLayout.sharedView.setShareWindowBuilder(it)
                }

        //topic
        if (hasValue(feedInfo.topic)) {
            ly_topic.visibility = View.VISIBLE
            setCornerDrawable(ly_topic, ContextCompat.getColor(this, R.color.color_elnonor_a8), 4.0F)
            // Topics longer than 16 characters are cut, e.g. 20 characters show the first 16 plus
            // "..."; the click still passes the full topic.
            if (feedInfo.topic.length > 16) {
                tv_topic.text = "${feedInfo.topic.substring(0, 16)}..."
            } else {
                tv_topic.text = feedInfo.topic
            }
            ly_topic.setOnClickListener { presenter.onTopicClick(this, feedInfo.topic) }
        }
        //quote works
        if (feedInfo.getRef_resource() != null) {
            ly_quoting_works.visibility = View.VISIBLE
            ly_quoting_works.bindData(feedInfo.getRef_resource().resource_title,
                    feedInfo.getRef_resource().resource_cover,
                    feedInfo.getRef_resource().resource_type,
                    feedInfo.getRef_resource().resource_id)
        }

        lyCommonOperateLayout.setCounterInfo(feedInfo.counter)
        lyCommonOperateLayout.setBaseInfo(feedInfo)
        rvComment.loadComment(feedInfo)
        rvComment.setEmptyClickListener { lyCommonOperateLayout.showCommentDialog() }
        // image or video
        val dis = resources.displayMetrics.widthPixels - DisplayUtils.convertDipToPixel(32.0f)
        if (!feedInfo.images.isNullOrEmpty() || !feedInfo.videos.isNullOrEmpty()) {
            // video
            if (!feedInfo.videos.isNullOrEmpty()) {
                val videoView = ly_feed_video.inflate()
                val duration = videoView.findViewById<TextView>(com.elnonor.video.R.id.tv_duration)
                val video = videoView.findViewById<ImageView>(R.id.picture_iv)
                val info = feedInfo.videos[0]
                val h = info.height
                val w = info.width
                video.layoutParams.apply {
                    width = dis
                    // Height follows the aspect class, not the exact ratio: with dis = 984, a
                    // square gives 984, a portrait gives 984 * 4 / 3 = 1312 and a landscape gives
                    // 984 * 3 / 4 = 738, using integer division.
                    height = when {
                        h == w -> dis
                        h > w -> dis * 4 / 3
                        else -> dis * 3 / 4
                    }
                    video.layoutParams = this
                }
                duration.text = DateUtils.getTimeStr(info.duration.toInt())
                GlideLoadUtils.loadImage(video.context, ImageUrlUtils.ImageUrl_750(info.cover),
                        video)
                video.setOnClickListener {
                    // 单视频的跳转
                    IntentUtils.startShortVideoActivity(this,
                            1,
                            1,
                            3,
                            feedInfo,
                            null,
                            null)
                }
                // Exits displayDetail; the media block is the last step, so only the image
                // branches are skipped.
                return
            }

            // image
            if (feedInfo.images.size == 1) {
                val imageView = ly_feed_pic.inflate()
                val img = imageView.findViewById<ImageView>(com.elnonor.video.R.id.imageView)
                val info = feedInfo.images[0]
                val h = info.height
                val w = info.width
                img.layoutParams.apply {
                    width = dis
                    height = when {
                        h == w -> dis
                        h > w -> dis * 4 / 3
                        else -> dis * 3 / 4
                    }
                    img.layoutParams = this
                }

                GlideLoadUtils.loadImage(img.context, ImageUrlUtils.ImageUrl_750(info.url), img)
                img.setOnClickListener { openImagePlayActivity(feedInfo, 0) }
            } else {
                val grid = ly_feed_grid_layout.inflate()
                val followGridLayout = grid.findViewById<RecyclerView>(R.id.follow_grid_layout)
                val adapter = FollowGridNinePicAdapter(this@FeedDetailActivity)
                followGridLayout.addItemDecoration(GridDividerItemDecoration(DisplayUtils.convertDipToPixel(4.0F)))
                followGridLayout.adapter = adapter
                // Two or four images use 2 columns, every other count from 3 up uses 3; since one
                // image takes the branch above, each count that reaches here gets a layout
                // manager.
                when {
                    feedInfo.images.size == 2 || feedInfo.images.size == 4 -> followGridLayout.layoutManager = GridLayoutManager(this, 2)
                    feedInfo.images.size > 4 || feedInfo.images.size % 3 == 0 -> followGridLayout.layoutManager = GridLayoutManager(this, 3)
                }
                // The adapter takes plain URLs, and a tapped position indexes the same images list
                // that is passed to openImagePlayActivity.
                val imagUrlList = arrayListOf<String>()
                feedInfo.images.forEach {
                    imagUrlList.add(it.url)
                }
                adapter.addAll(imagUrlList)
                adapter.setOnItemViewClick(object : BaseRecyclerViewAdapter.OnItemViewClick {

                    override fun onItemViewClick(view: View?, position: Int) {
                        openImagePlayActivity(feedInfo, position)
                    }
                })

            }
        }

    }

    private fun addFlowButton(feedInfo: FeedInfo) {
        // Builds the top-bar copy of the follow button, 60 by 30dp, centred vertically left of the
        // more icon and hidden until the scroll listener shows it.
        val flowButton = UserFollowCornerCheckTextView(this)
        val layoutParams = RelativeLayout.LayoutParams(DisplayUtils.convertDipToPixel(60.0F),
                DisplayUtils.convertDipToPixel(30.0F))
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        layoutParams.addRule(RelativeLayout.LEFT_OF, right_image.id)
        layoutParams.rightMargin = DisplayUtils.convertDipToPixel(8.0F)
        flowButton.layoutParams = layoutParams
        flowButton.setTextSize(14.0F)
        flowButton.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        flowButton.setStyleTheme(2)
        flowButton.setData(feedInfo.creator)
        flowButton.setFavorsDetailBean(feedInfo.creator.favors_detail)
        // Forwards taps to bt_follow, so the follow logic and the check listener that syncs both
        // buttons run in one place.
        flowButton.setOnClickListener {
            bt_follow.performClick()
        }
        flowButton.visibility = View.GONE
        topBar.addView(flowButton)
        topFollowView = flowButton
    }

    private fun openImagePlayActivity(feedInfo: FeedInfo, imagePosition: Int) {
        IntentUtils.startImagePlayActivity(this@FeedDetailActivity, feedInfo, imagePosition)
    }

    override fun showActionDialog(title: Array<String>, listener: ActionListSheetDialog.OnItemClickListener) {
        // Item clicks go straight to the listener supplied by the presenter.
        ActionListSheetDialog().apply {
            setTitle(title)
            setClickListener(listener)
        }.show(this.supportFragmentManager, "actionDialog")
    }

    override fun getShareView(): SharedView {
        // The same SharedView that displayDetail gave the share builder to.
        return lyCommonOperateLayout.sharedView
    }

    override fun deleteFail() {
        ToastV2Utils.getInstance().showShortToast("刪除失敗")
    }

    override fun deleteSuccess() {
        ToastV2Utils.getInstance().showShortToast("刪除成功")
        // The post was deleted, so the activity closes right after the toast.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release its work, including the disposables it gave to bt_follow.
        presenter.destroy()
    }
}
