/*
 * Shows one topic's page: a collapsing header with the topic's images and text, follow buttons,
 * counters, two feed-list tabs and a share action. onCreate binds the views and asks the presenter
 * for the topic using the launching intent; displayTopicInfo and updateCountInfo are the contract
 * callbacks that fill the page. The two follow buttons work as a pair: bt_top_follow forwards its
 * clicks to bt_follow, and bt_follow pushes its checked state back to it. displayTopFollow is the
 * shared flag that decides whether the collapsed toolbar may show bt_top_follow. onDestroy passes
 * the teardown on to the presenter.
 */
package com.tortemex.newvideo.topic

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cn.seldato.skin.manager.loader.SkinManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.counter.CounterInfo
import com.tortemex.newvideo.customshare.OneKeyShare
import com.tortemex.newvideo.customshare.OneKeyShareContainer
import com.tortemex.newvideo.customshare.SharePopWindowV3
import com.tortemex.newvideo.serverapi.PraiseManager
import com.tortemex.newvideo.topic.bean.TopicFocusBean
import com.tortemex.newvideo.topic.contract.TopicCenterContract
import com.tortemex.newvideo.topic.presenter.TopicCenterPresenter
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity
import com.tortemex.newvideo.ui.fragment.FeedListFragment
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.elnonor.utils.ImageUrlUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.widget.ConnerCheckTextView
import com.tortemex.newvideo.widget.DarkRoundedImageView
import com.tortemex.newvideo.widget.FengShowLoadingStatusView
import com.tortemex.newvideo.widget.PagerSlidingTabStrip
import com.tortemex.newvideo.widget.TextImageView
import com.tortemex.newvideo.widget.UserFollowCornerCheckTextView
import com.tortemex.newvideo.widget.ViewPagerColumn
import com.makeramen.roundedimageview.RoundedImageView

class TopicCenterActivity : BaseFragmentActivity(), TopicCenterContract.IView {

    /**
     * Created together with the activity object, before onCreate runs, so the presenter receives a
     * view whose layout is not yet inflated.
     */
    private val presenter: TopicCenterContract.IPresenter = TopicCenterPresenter(this)

    /**
     * Assigned in bindView; reading it before bindView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shareBuilder: SharePopWindowV3.Builder

    // 折叠后是否显示上方关注按钮
    private var displayTopFollow: Boolean = true

    /**
     * setContentView must come before bindView and bindListener because every findViewById depends
     * on the layout. The request goes last, so the loading view is already visible when results
     * arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic_center)
        // Black dark status bar for the expanded header; the offset listener switches between this
        // state and setStatusBarLight.
        setStatusBarDark(Color.BLACK)
        bindView()
        bindListener()
        presenter.requestTopicInfo(intent)
    }


    private fun bindView() {
        // Stays visible until displayTopicInfo hides it, which happens on both the success and the
        // null path.
        val loading = findViewById<FengShowLoadingStatusView>(R.id.ly_loading)
        loading.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<UserFollowCornerCheckTextView>(R.id.bt_follow).setStyleTheme(2)
        // Only bt_follow receives the presenter's disposable list, because the top button never
        // runs its own request and only forwards clicks.
        findViewById<UserFollowCornerCheckTextView>(R.id.bt_follow).setCompositeDisposable(presenter.disposableList)
        findViewById<UserFollowCornerCheckTextView>(R.id.bt_top_follow).setStyleTheme(2)

        shareBuilder = SharePopWindowV3
                .Builder(this)
                .setShowCopyLink(true)
                .setShowReport(true)
    }

    private fun bindListener() {
        // verticalOffset is 0 when the bar is fully expanded and grows more negative while it
        // collapses. The bar is fully collapsed at toolbar.height - appBarLayout.height: for
        // example, a 600px bar with a 150px toolbar collapses at -450. Offsets between the two
        // ends change nothing, so the last end state stays until the other end is reached.
        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val toolbar = findViewById<Toolbar>(R.id.toolbar)
                if (toolbar.height - appBarLayout.height == verticalOffset) {
                    // The collapsed look takes its colours and icons from SkinManager, so it
                    // follows the current skin, while the expanded look uses fixed mipmaps.
                    val navigationBackground = SkinManager.getInstance().getColor(R.color.home_subscription_page_navigation_background)
                    findViewById<TextView>(R.id.tv_top_title).visibility = View.VISIBLE
                    findViewById<DarkRoundedImageView>(R.id.iv_top_avatar).visibility = View.VISIBLE
                    findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout).setContentScrimColor(navigationBackground)
                    findViewById<ImageView>(R.id.iv_back).setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_back_v2))
                    findViewById<ImageView>(R.id.iv_share).setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.user_center_share_skin))
                    findViewById<DarkRoundedImageView>(R.id.iv_top_avatar).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_top_title).visibility = View.VISIBLE
                    setStatusBarLight()
                    // The top follow button appears on collapse only while the flag still allows
                    // it; the expanded branch always hides it.
                    if (displayTopFollow) {
                        findViewById<UserFollowCornerCheckTextView>(R.id.bt_top_follow).visibility = View.VISIBLE
                    }
                } else if (verticalOffset == 0) {
                    // The colour filter is cleared so the expanded back icon shows its own colours
                    // again. The black dark status bar set in onCreate is restored as well.
                    findViewById<ImageView>(R.id.iv_back).colorFilter = null
                    findViewById<ImageView>(R.id.iv_back).setImageResource(R.mipmap.user_center_back)
                    findViewById<ImageView>(R.id.iv_share).setImageResource(R.mipmap.user_center_share)
                    setStatusBarDark(Color.BLACK)
                    findViewById<DarkRoundedImageView>(R.id.iv_top_avatar).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_top_title).visibility = View.GONE
                    findViewById<UserFollowCornerCheckTextView>(R.id.bt_top_follow).visibility = View.GONE
                }
            }
        })

        // Sends top-button clicks through bt_follow, so a single follow path runs. The result
        // comes back to the top button through the check listener below.
        findViewById<UserFollowCornerCheckTextView>(R.id.bt_top_follow).setOnClickListener {
            findViewById<UserFollowCornerCheckTextView>(R.id.bt_follow).performClick()
        }

        findViewById<UserFollowCornerCheckTextView>(R.id.bt_follow).setCheckTextListener(object : ConnerCheckTextView.CheckTextListener {
            override fun onCheckChange(check: Boolean) {
                // Mirrors bt_follow's state and disables the top button while it is checked, so it
                // cannot be used to unfollow. Unchecking re-enables it.
                findViewById<UserFollowCornerCheckTextView>(R.id.bt_top_follow).setChecked(check)
                findViewById<UserFollowCornerCheckTextView>(R.id.bt_top_follow).isEnabled = !check
            }
        })

        findViewById<ImageView>(R.id.iv_feed_edit).setOnClickListener {
            // Reads the id from the presenter at click time instead of capturing a value when the
            // listener is bound.
            IntentUtils.startFeedEditActivityFromTopic(this, presenter.getTopicInfo()._id)
        }
    }

    /**
     * A null topic shows the error layout, hides the tabs and returns early. In that case no share
     * listener is set and no pager adapter is attached.
     */
    override fun displayTopicInfo(topicInfo: TopicFocusBean?) {
        findViewById<FengShowLoadingStatusView>(R.id.ly_loading).hide()
        if (topicInfo == null) {
            findViewById<ViewPagerColumn>(R.id.viewPager_dynamic).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ly_error).visibility = View.VISIBLE
            findViewById<ViewPagerColumn>(R.id.viewPager_dynamic).visibility = View.GONE
            findViewById<PagerSlidingTabStrip>(R.id.dynamic_tabLayout).visibility = View.GONE
            return
        }
        val topicId = topicInfo._id
        // Marks this topic as read, using the type string "topic".
        PraiseManager.readV2(BaseInfo(topicId, "topic"))

        // Both avatars load the same 128-size icon URL, with icon_label_label as the placeholder.
        val imageUrl = ImageUrlUtils.ImageUrl_128(topicInfo.icon)
        GlideLoadUtils.loadCircleImage(this, imageUrl, findViewById<RoundedImageView>(R.id.iv_avatar), R.drawable.icon_label_label)
        GlideLoadUtils.loadCircleImage(this, imageUrl, findViewById<DarkRoundedImageView>(R.id.iv_top_avatar), R.drawable.icon_label_label)
        findViewById<TextView>(R.id.tv_top_title).text = "#" + topicInfo._id
        findViewById<TextView>(R.id.tv_introduction).text = topicInfo.brief
        // When certificate is 0, the follow button, introduction and edit entry are hidden. The
        // top follow button is made INVISIBLE rather than GONE, so it keeps its space, and the
        // flag is cleared so a collapse never shows it. Any other value shows the fan counters and
        // the edit entry.
        if (topicInfo.certificate == 0) {
            findViewById<UserFollowCornerCheckTextView>(R.id.bt_follow).visibility = View.GONE
            findViewById<UserFollowCornerCheckTextView>(R.id.bt_top_follow).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_introduction).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_feed_edit).visibility = View.GONE
            displayTopFollow = false
            findViewById<ImageView>(R.id.iv_bg).setImageResource(R.drawable.pic_label_page_head)
        } else {
            findViewById<UserFollowCornerCheckTextView>(R.id.bt_follow).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_user_fan).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_hint_user_fan).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_feed_edit).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_bg).setImageResource(R.mipmap.default_topic_head)
        }

        // When a head picture exists, the 1500-size image replaces the default background once it
        // loads; otherwise the default chosen above stays.
        if (hasValue(topicInfo.head_picture)) {
            Glide.with(this).asDrawable()
                    .load(ImageUrlUtils.ImageUrl_1500(topicInfo.head_picture)).into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            findViewById<ImageView>(R.id.iv_bg).setImageDrawable(resource)
                        }
                    })
        }
        // An existing subscription checks both buttons and hides the top button. Clearing the flag
        // keeps the collapse handler from showing it again. Inside this branch, check is always
        // true.
        if (topicInfo.favors_detail.subscribe == 1) {
            val check = (topicInfo.favors_detail.subscribe == 1)
            findViewById<UserFollowCornerCheckTextView>(R.id.bt_follow).setChecked(check)
            findViewById<UserFollowCornerCheckTextView>(R.id.bt_top_follow).setChecked(check)
            findViewById<UserFollowCornerCheckTextView>(R.id.bt_top_follow).visibility = View.GONE
            displayTopFollow = false
        }

        // Hands the topic and its favors detail to the buttons; only bt_follow receives the topic
        // itself.
        findViewById<UserFollowCornerCheckTextView>(R.id.bt_follow).setData(topicInfo)
        findViewById<UserFollowCornerCheckTextView>(R.id.bt_follow).setFavorsDetailBean(topicInfo.favors_detail)
        findViewById<UserFollowCornerCheckTextView>(R.id.bt_top_follow).setFavorsDetailBean(topicInfo.favors_detail)

        val fragmentManager = supportFragmentManager
        // The number of titles sets the adapter's page count: two here.
        val tabsTitle = arrayOf<CharSequence>("最熱", "最新")
        val dynamicPagerAdapter = DynamicPagerAdapter(fragmentManager, tabsTitle, topicId)
        findViewById<ViewPagerColumn>(R.id.viewPager_dynamic).adapter = dynamicPagerAdapter
        findViewById<PagerSlidingTabStrip>(R.id.dynamic_tabLayout).setViewPager(findViewById(R.id.viewPager_dynamic))

        // When medals is null, null is passed as the icon list.
        findViewById<TextImageView>(R.id.tv_topic).setData("#" + topicInfo._id, topicInfo.medals?.map { it.icon })

        // The listener is rebound on every successful display. Each click creates a fresh
        // OneKeyShare, stores it in OneKeyShareContainer and builds its own Builder with the
        // presenter's current topic info.
        findViewById<ImageView>(R.id.iv_share).setOnClickListener {
            val mOneKeyShare = OneKeyShare(this)
            OneKeyShareContainer.oneKeyShare = mOneKeyShare

            val shareContent = "#" + topicInfo._id
            val imageUrl = topicInfo.icon
            val url = mOneKeyShare.getTopicShareUrl(topicInfo._id)
            mOneKeyShare.shareWithPopWindowV3(shareContent, "點擊查看更多", imageUrl, url, url, it, null,
                    SharePopWindowV3.Builder(this).setShowCopyLink(true).setShowReport(true).setDataInfo(presenter.getTopicInfo()), true)
        }
    }


    /**
     * Shows the subscribe, dynamic and read counts as plain numbers.
     */
    override fun updateCountInfo(counterInfo: CounterInfo) {
        findViewById<TextView>(R.id.tv_user_fan).text = counterInfo.subscribe.toString()
        findViewById<TextView>(R.id.tv_user_public_count).text = counterInfo.dynamic.toString()
        findViewById<TextView>(R.id.tv_user_look).text = counterInfo.read.toString()
    }

    /**
     * Passes teardown to the presenter, which owns the disposable list given to bt_follow.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * As an inner class it keeps a reference to the activity. Every page is a new FeedListFragment
     * that takes the topic id from its arguments.
     */
    inner class DynamicPagerAdapter(fm: FragmentManager, private val tabsTitle: Array<CharSequence>, private val topicId: String) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return tabsTitle.size
        }

        /**
         * Both tabs receive the same topic id under "extra_topic_id". Position 0 uses display type
         * 3, and every other position uses type 4.
         */
        override fun getItem(i: Int): Fragment {
            val fragment = FeedListFragment()
            val argument = Bundle()
            if (i == 0) {
                argument.putString("extra_topic_id", topicId)
                fragment.setDisplayType(3)
            } else {
                argument.putString("extra_topic_id", topicId)
                fragment.setDisplayType(4)
            }
            fragment.arguments = argument
            return fragment
        }


        /**
         * Indexes the titles array directly, so any position outside 0 to tabsTitle.size - 1
         * throws ArrayIndexOutOfBoundsException.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return tabsTitle[position]
        }
    }
}
