/*
 * Shows a topic's page: a collapsing header with the topic's avatar, background picture, counters
 * and follow button, above two tabbed feed lists filtered to that topic. onCreate inflates the
 * layout, binds every view, wires the listeners and only then asks the presenter to load the topic
 * from the launching intent. The presenter answers through displayTopicInfo, updateCountInfo,
 * onTopicDelete and finishPage. The isTopFollowShow flag is written by displayTopicInfo and by the
 * follow result listener, and read by the app bar offset listener to decide whether the compact
 * toolbar shows its own follow button.
 */
package com.tortemex.newvideo.business.topic.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import cn.seldato.skin.manager.loader.SkinManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.counter.CounterInfo
import com.elnonor.core.bean.topic.TopicInfo
import com.elnonor.firebase.GAButtonResourceClickSender
import com.elnonor.language.getLocalString
import com.elnonor.share.content.SimpleBaseInfoShareContent
import com.elnonor.share.manager.ShareBoardManager
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.business.feed.FeedListFragment
import com.tortemex.newvideo.business.topic.contract.TopicCenterContract
import com.tortemex.newvideo.business.topic.presenter.TopicCenterPresenter
import com.tortemex.newvideo.serverapi.PraiseManager
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.widget.DarkRoundedImageView
import com.tortemex.newvideo.widget.FengShowLoadingStatusView
import com.tortemex.newvideo.widget.PagerSlidingTabStrip
import com.tortemex.newvideo.widget.TextImageView
import com.tortemex.newvideo.widget.ViewPagerColumn
import com.makeramen.roundedimageview.RoundedImageView

class TopicCenterActivity : BaseFragmentActivity(), TopicCenterContract.IView {

    private lateinit var app_bar: AppBarLayout
    private lateinit var toolbar_layout: CollapsingToolbarLayout
    private lateinit var iv_bg: ImageView
    private lateinit var iv_avatar: RoundedImageView
    private lateinit var tv_topic: TextImageView
    private lateinit var tv_user_fan: TextView
    private lateinit var tv_hint_user_fan: TextView
    private lateinit var tv_user_public_count: TextView
    private lateinit var tv_user_look: TextView
    private lateinit var bt_follow: com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView
    private lateinit var tv_introduction: TextView
    private lateinit var toolbar: androidx.appcompat.widget.Toolbar
    private lateinit var iv_back: ImageView
    private lateinit var iv_top_avatar: DarkRoundedImageView
    private lateinit var tv_top_title: TextView
    private lateinit var bt_top_follow: com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView
    private lateinit var iv_share: ImageView
    private lateinit var dynamic_tabLayout: PagerSlidingTabStrip
    private lateinit var viewPager_dynamic: ViewPagerColumn
    private lateinit var ly_error: LinearLayout
    private lateinit var tv_error_title: TextView
    private lateinit var tv_error_content: TextView
    private lateinit var tv_error_back: TextView
    private lateinit var iv_feed_edit: ImageView
    private lateinit var ly_loading: FengShowLoadingStatusView

    /**
     * Whether the compact follow button in the toolbar may appear once the header is fully
     * collapsed; it is only read on the collapse branch of the offset listener.
     */
    private var isTopFollowShow = false

    /**
     * Built together with the activity and given this view; onDestroy forwards to it, and the feed
     * edit button reads its topicInfo at click time.
     */
    private val presenter: TopicCenterContract.IPresenter = TopicCenterPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic_center)
        setFullStatusTopBar()
        bindView()
        bindListener()
        // Must run after bindView and bindListener, because the view callbacks it leads to write
        // into lateinit fields, which throw if read before they are assigned.
        presenter.requestTopicInfo(intent)
    }

    private fun bindView() {
        app_bar = findViewById(R.id.app_bar)
        toolbar_layout = findViewById(R.id.toolbar_layout)
        iv_bg = findViewById(R.id.iv_bg)
        iv_avatar = findViewById(R.id.iv_avatar)
        tv_topic = findViewById(R.id.tv_topic)
        tv_user_fan = findViewById(R.id.tv_user_fan)
        tv_hint_user_fan = findViewById(R.id.tv_hint_user_fan)
        tv_user_public_count = findViewById(R.id.tv_user_public_count)
        tv_user_look = findViewById(R.id.tv_user_look)
        bt_follow = findViewById(R.id.bt_follow)
        tv_introduction = findViewById(R.id.tv_introduction)
        toolbar = findViewById(R.id.toolbar)
        iv_back = findViewById(R.id.iv_back)
        iv_top_avatar = findViewById(R.id.iv_top_avatar)
        tv_top_title = findViewById(R.id.tv_top_title)
        bt_top_follow = findViewById(R.id.bt_top_follow)
        iv_share = findViewById(R.id.iv_share)
        dynamic_tabLayout = findViewById(R.id.dynamic_tabLayout)
        viewPager_dynamic = findViewById(R.id.viewPager_dynamic)
        ly_error = findViewById(R.id.ly_error)
        tv_error_title = findViewById(R.id.tv_error_title)
        tv_error_content = findViewById(R.id.tv_error_content)
        tv_error_back = findViewById(R.id.tv_error_back)
        iv_feed_edit = findViewById(R.id.iv_feed_edit)
        ly_loading = findViewById(R.id.ly_loading)
        // The loading view stays up until displayTopicInfo hides it, whether or not a topic
        // arrived.
        ly_loading.visibility = View.VISIBLE
        iv_back.setOnClickListener { finish()}
        // Both follow buttons get the same style value so the header and toolbar copies look
        // alike.
        bt_follow.setStyleTheme(6)
        bt_top_follow.setStyleTheme(6)
        // These two colours are re-applied in onThemeUpdate; keep both places in step when
        // changing them.
        toolbar_layout.setContentScrimColor(SkinManager.getInstance().getColor(R.color.background))
        toolbar_layout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.background))
    }


    private fun bindListener() {
        // verticalOffset is 0 when the app bar is fully expanded and grows negative as it scrolls;
        // full collapse is detected as toolbar height minus app bar height, e.g. 150 px and 600 px
        // give -450. Offsets in between match neither branch, so the last applied state stays.
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (toolbar.height - appBarLayout.height == verticalOffset) {
                // 折叠
                tv_top_title.visibility = View.VISIBLE
                iv_top_avatar.visibility = View.VISIBLE
                // Collapsed state uses skinned icons and a light status bar, since the content
                // scrim now shows the background colour rather than the picture.
                iv_back.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_back_v2))
                iv_share.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.user_center_share_skin))
                iv_top_avatar.visibility = View.VISIBLE
                tv_top_title.visibility = View.VISIBLE
                setStatusBarLight()
                // The toolbar follow button is only revealed if the topic is followable and not
                // yet followed.
                if (isTopFollowShow){
                    bt_top_follow.visibility = View.VISIBLE
                }
            } else if (verticalOffset == 0) {
                // 展开
                iv_back.colorFilter = null
                iv_back.setImageResource(R.drawable.user_center_back)
                iv_share.setImageResource(R.drawable.user_center_share)
                setStatusBarDark()
                iv_top_avatar.visibility = View.GONE
                tv_top_title.visibility = View.GONE
                bt_top_follow.visibility = View.GONE
            }
        })

        // Routes the toolbar button through the header button so a single subscribe flow and its
        // result listener serve both.
        bt_top_follow.setOnClickListener {
            bt_follow.performClick()
        }

        // On success the toolbar copy is locked as checked; on failure it is re-enabled and
        // flagged so it shows again when collapsed.
        bt_follow.setSubScribeListener { operationSuccess ->
            if (operationSuccess) {
                bt_top_follow.isChecked = true
                bt_top_follow.isEnabled = false
            } else {
                bt_top_follow.isChecked = false
                bt_top_follow.isEnabled = true
                isTopFollowShow = true
            }
        }

        iv_feed_edit.setOnClickListener{
            IntentUtils.startFeedEditActivityFromTopic(this,presenter.topicInfo._id)
        }


        tv_error_back.setOnClickListener { finish() }
    }



    /**
     * A null topic shows the error layout and returns before any share listener, follow state or
     * pager adapter is installed.
     */
    override fun displayTopicInfo(topicInfo: TopicInfo?) {
        ly_loading.hide()
        if (topicInfo == null) {
            viewPager_dynamic.visibility = View.GONE
            ly_error.visibility = View.VISIBLE
            viewPager_dynamic.visibility = View.GONE
            dynamic_tabLayout.visibility = View.GONE
            return
        }

        // Records a read of this topic, keyed by its id with the type "topic".
        PraiseManager.readV2(BaseInfo(topicInfo._id, "topic"))
        // The same 128-size avatar URL feeds both the header and toolbar avatars, with the same
        // placeholder.
        val picUrl = ImageUrlUtils.ImageUrl_128(topicInfo.getIcon())
        GlideLoadUtils.loadCircleImage(this, picUrl, iv_avatar, R.drawable.icon_label_label)
        GlideLoadUtils.loadCircleImage(this, picUrl, iv_top_avatar, R.drawable.icon_label_label)

        tv_top_title.text = "#" + topicInfo._id
        tv_introduction.text = topicInfo.brief

        // A certificate of 0 hides follow, introduction and the feed edit button and uses a fixed
        // head image; any other value shows them with a different default head.
        if (topicInfo.certificate == 0) {
            bt_follow.visibility = View.GONE
            bt_top_follow.visibility = View.INVISIBLE
            tv_introduction.visibility = View.GONE
            iv_feed_edit.visibility = View.GONE
            isTopFollowShow = false
            iv_bg.setImageResource(R.drawable.pic_label_page_head)
        } else {
            bt_follow.visibility = View.VISIBLE
            tv_user_fan.visibility = View.VISIBLE
            tv_hint_user_fan.visibility = View.VISIBLE
            iv_feed_edit.visibility = View.VISIBLE
            iv_bg.setImageResource(R.drawable.default_topic_head)
        }

        // The 1500-size head picture replaces the default only once loaded; if the load fails the
        // default drawable set above remains.
        if (topicInfo.head_picture.hasValue()) {
            Glide.with(this).asDrawable().load(ImageUrlUtils.ImageUrl_1500(topicInfo.head_picture)).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    iv_bg.setImageDrawable(resource)
                }
            })
        }

        // Already subscribed: both buttons checked, toolbar copy hidden and not shown on collapse.
        // Otherwise the toolbar copy may show on collapse only for certified topics.
        if (topicInfo.favors_detail.subscribe == 1) {
            val follow = topicInfo.favors_detail.subscribe == 1
            bt_follow.isChecked = follow
            bt_top_follow.isChecked = follow
            bt_top_follow.visibility = View.GONE
            isTopFollowShow = false
        } else {
            if (topicInfo.certificate != 0) {
                isTopFollowShow = true
            }
        }

        bt_follow.setSubscribeInfo(topicInfo)
        bt_follow.setFavorsDetailBean(topicInfo.favors_detail)
        bt_top_follow.setFavorsDetailBean(topicInfo.favors_detail)

        // Two tabs, hottest then newest, both filtered by this topic id; the strip is attached to
        // the pager once the adapter is set.
        val dynamicPagerAdapter = DynamicPagerAdapter(supportFragmentManager, arrayOf<CharSequence>(getLocalString(R.string.moment_topic_hotest), getLocalString(R.string.moment_topic_newest)), topicInfo._id)
        viewPager_dynamic.adapter = dynamicPagerAdapter
        dynamic_tabLayout.setViewPager(viewPager_dynamic)

        val title = "#" + topicInfo._id
        // medals is null when the topic has none, and that null is passed on to the title view.
        val medals = topicInfo.medals?.map{it.icon}
        tv_topic.setData(title,medals)

        // Each share tap first sends an analytics click event for this page, then opens a share
        // board with a report entry and a copy-link entry.
        iv_share.setOnClickListener {
            GAButtonResourceClickSender("fs_share")
                    .setBaseInfo(topicInfo)
                    .addFsLocationPage("TopicCenterActivity")
                    .fireBiuBiu()

            ShareBoardManager(this).apply {
                setShareContent(SimpleBaseInfoShareContent(topicInfo))
                add110Item {
                    // The report screen receives the topic's resource type, resource id and title.
                    IntentUtils.startReportActivity(this@TopicCenterActivity, topicInfo.resource_type, topicInfo.resource_id, topicInfo.title)
                }
                addCopyLinkItem()
            }.showShareBoardDialog(supportFragmentManager)
        }


    }

    /**
     * Shows the "topic does not exist" message with a back button and hides the share icon; the
     * pager and tabs are left as they are.
     */
    override fun onTopicDelete() {
        iv_share.visibility = View.GONE
        ly_error.visibility = View.VISIBLE
        tv_error_title.text = getString(R.string.moment_topic_no_exist)
        tv_error_back.visibility = View.VISIBLE
        tv_error_content.visibility = View.GONE
    }

    /**
     * Maps counters to the header: subscribe to fans, dynamic to posts, read to views.
     */
    override fun updateCountInfo(counterInfo: CounterInfo) {
        tv_user_fan.text = (counterInfo.subscribe).toString()
        tv_user_public_count.text = (counterInfo.dynamic).toString()
        tv_user_look.text = (counterInfo.read).toString()
    }

    override fun finishPage() = finish()

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        toolbar_layout.setContentScrimColor(SkinManager.getInstance().getColor(R.color.background))
        toolbar_layout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.background))
    }

    /**
     * Count equals the number of titles, two here. Position 0 builds a feed with displayType 3,
     * every other position displayType 4, each with the topic id under "extra_topic_id"; getItem
     * makes a new fragment on every call.
     */
    inner class DynamicPagerAdapter(fm: FragmentManager, private val tabsTitle: Array<CharSequence>, private val topicId: String) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            val feedListFragment = FeedListFragment()
            val bundle = Bundle()
            if (position == 0) {
                bundle.putString("extra_topic_id", topicId)
                feedListFragment.displayType = 3
            } else {
                bundle.putString("extra_topic_id", topicId)
                feedListFragment.displayType = 4
            }
            feedListFragment.arguments = bundle
            return feedListFragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Indexes the titles directly, so position must be below getCount.
            return tabsTitle[position]
        }

        override fun getCount(): Int {
            return tabsTitle.size
        }
    }

}
