/*
 * Shows a user's profile: a collapsing header with background, avatar, name, counters, medals and
 * certification, above a tab pager of feed lists. onCreate inflates the layout, binds every view,
 * attaches listeners, then asks the presenter to load the user from the launching intent; the
 * presenter answers through displayUserInfo and the update* callbacks. A scroll listener on the
 * app bar swaps between a spread header and a folded top bar, and mAppBarLayoutStatus records
 * which one is applied. The screen also registers as a subscription observer so follow-state
 * changes made elsewhere can hide follow buttons, and it unregisters in onDestroy.
 */
package com.tortemex.newvideo.business.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.FengUserAvatar
import com.elnonor.core.bean.UserInfo
import com.elnonor.core.bean.counter.CounterInfo
import com.elnonor.language.getLocalString
import com.elnonor.network.request.CounterObservableSources
import com.elnonor.utils.DateUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.business.feed.FeedListFragment
import com.tortemex.newvideo.business.user.contract.UserCenterActivityContract
import com.tortemex.newvideo.business.user.presenter.UserCenterActivityPresenter
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusManager
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusObserver
import com.tortemex.newvideo.widget.FengShowLoadingStatusView
import com.tortemex.newvideo.widget.MedalLayout
import com.tortemex.newvideo.widget.PagerSlidingTabStrip
import com.tortemex.newvideo.widget.ViewPagerColumn
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView
import com.makeramen.roundedimageview.RoundedImageView

class UserCenterActivity : BaseFragmentActivity(), UserCenterActivityContract.IView, SubscriptionStatusObserver {

    /**
     * The two values mAppBarLayoutStatus can hold: FOLD means the compact top bar is showing,
     * SPREAD means the full header is.
     */
    companion object {
        private const val APPBAR_STATUS_FOLD: Int = 1
        private const val APPBAR_STATUS_SPREAD: Int = 0
    }

    /**
     * Built with this view at construction, so it exists before onCreate calls requestUseInfo;
     * onDestroy releases it.
     */
    private val presenter: UserCenterActivityContract.IPresenter = UserCenterActivityPresenter(this)
    /**
     * Nullable handle to the same view as toolbar_layout, assigned in bindView, so onThemeUpdate
     * before bindView changes nothing.
     */
    private var mCollapsingToolbarLayout: CollapsingToolbarLayout? = null
    private lateinit var app_bar: AppBarLayout
    private lateinit var toolbar_layout: CollapsingToolbarLayout
    private lateinit var iv_bg: ImageView
    private lateinit var tv_set_head: TextView
    private lateinit var iv_user_avatar: RoundedImageView
    private lateinit var tv_user_name: TextView
    private lateinit var iv_vip: ImageView
    private lateinit var ly_Medal: MedalLayout
    private lateinit var tv_user_create_time: TextView
    private lateinit var tv_user_fan: TextView
    private lateinit var tv_user_fans_title: TextView
    private lateinit var tv_user_public_count: TextView
    private lateinit var tv_user_like: TextView
    private lateinit var bt_follow: FollowOperateRectangleView
    private lateinit var tv_introduction: TextView
    private lateinit var tv_certification: TextView
    private lateinit var iv_vip_2: ImageView
    private lateinit var toolbar: Toolbar
    private lateinit var iv_back: ImageView
    private lateinit var iv_top_avatar: FengUserAvatar
    private lateinit var tv_top_user_name: TextView
    private lateinit var bt_top_follow: FollowOperateRectangleView
    private lateinit var iv_share: ImageView
    private lateinit var dynamic_tabLayout: PagerSlidingTabStrip
    private lateinit var viewPager_dynamic: ViewPagerColumn
    private lateinit var iv_feed_edit: ImageView
    private lateinit var ly_loading: FengShowLoadingStatusView
    private lateinit var tv_block_tips: TextView

    /**
     * Lets the offset listener act only on a transition between styles, not on every scroll
     * callback; it starts as SPREAD because the app bar opens expanded.
     */
    private var mAppBarLayoutStatus: Int = APPBAR_STATUS_SPREAD

    /**
     * Colors set in bindView are read from SkinManager only once, so a theme change must apply the
     * new background color to the scrim and background again.
     */
    override fun onThemeUpdate() {
        super.onThemeUpdate()
        mCollapsingToolbarLayout?.also {
            it.setContentScrimColor(SkinManager.getInstance().getColor(R.color.background))
            it.setBackgroundColor(SkinManager.getInstance().getColor(R.color.background))
        }
    }

    /**
     * Order matters: views must be bound before bindListener touches them and before any presenter
     * callback arrives, and the observer registered here is removed in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_center)
        setFullStatusTopBar()
        bindView()
        bindListener()
        presenter.requestUseInfo(intent)
        SubscriptionStatusManager.registerObserver(this)
    }

    private fun bindView() {
        app_bar = findViewById(R.id.app_bar)
        toolbar_layout = findViewById(R.id.toolbar_layout)
        iv_bg = findViewById(R.id.iv_bg)
        tv_set_head = findViewById(R.id.tv_set_head)
        iv_user_avatar = findViewById(R.id.iv_user_avatar)
        tv_user_name = findViewById(R.id.tv_user_name)
        iv_vip = findViewById(R.id.iv_vip)
        ly_Medal = findViewById(R.id.ly_Medal)
        tv_user_create_time = findViewById(R.id.tv_user_create_time)
        tv_user_fan = findViewById(R.id.tv_user_fan)
        tv_user_fans_title = findViewById(R.id.tv_user_fans_title)
        tv_user_public_count = findViewById(R.id.tv_user_public_count)
        tv_user_like = findViewById(R.id.tv_user_like)
        bt_follow = findViewById(R.id.bt_follow)
        tv_introduction = findViewById(R.id.tv_introduction)
        tv_certification = findViewById(R.id.tv_certification)
        iv_vip_2 = findViewById(R.id.iv_vip_2)

        toolbar = findViewById(R.id.toolbar)
        iv_back = findViewById(R.id.iv_back)
        iv_top_avatar = findViewById(R.id.iv_top_avatar)
        tv_top_user_name = findViewById(R.id.tv_top_user_name)
        bt_top_follow = findViewById(R.id.bt_top_follow)
        iv_share = findViewById(R.id.iv_share)
        dynamic_tabLayout = findViewById(R.id.dynamic_tabLayout)
        viewPager_dynamic = findViewById(R.id.viewPager_dynamic)
        iv_feed_edit = findViewById(R.id.iv_feed_edit)
        ly_loading = findViewById(R.id.ly_loading)
        tv_block_tips = findViewById(R.id.tv_block_tips)
        // The loading view stays visible until displayUserInfo hides it.
        ly_loading.visibility = View.VISIBLE

        iv_back.setOnClickListener {
            finish()
        }
        // Both follow buttons get the same style theme so the header button and the top-bar button
        // look alike.
        bt_follow.setStyleTheme(6)
        bt_top_follow.setStyleTheme(6)
        // The cast requires the toolbar's parent to be a FrameLayout, otherwise it throws
        // ClassCastException; the top margin of statusBarHeight starts the toolbar below the
        // status bar area.
        val toolbarParams = toolbar.layoutParams as FrameLayout.LayoutParams
        toolbarParams.setMargins(0, statusBarHeight, 0, 0)
        toolbar.layoutParams = toolbarParams

        mCollapsingToolbarLayout = findViewById(R.id.toolbar_layout)
        mCollapsingToolbarLayout!!.setContentScrimColor(SkinManager.getInstance().getColor(R.color.background))
        mCollapsingToolbarLayout!!.setBackgroundColor(SkinManager.getInstance().getColor(R.color.background))
        // The spread header starts with isAppearanceLightStatusBars false, which is the same value
        // the offset listener restores when it returns to SPREAD.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
    }

    private fun bindListener() {
        // Switch the top bar between folded and spread styles as the app bar scrolls
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (toolbar.height - appBarLayout!!.height >= verticalOffset - 200 && mAppBarLayoutStatus == APPBAR_STATUS_SPREAD) {
                // verticalOffset is 0 when fully expanded and grows negative as the bar collapses.
                // With a 900px app bar and a 150px toolbar the fold branch fires once the offset
                // is -550 or lower, and the spread branch fires again at -600 or above.
                iv_back.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_back_v2))
                iv_share.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.user_center_share_skin))
                // When already followed, or when the main follow button is hidden, the top follow
                // button stays hidden in the folded bar; otherwise it is shown.
                bt_top_follow.visibility = if (bt_follow.visibility == View.VISIBLE && !bt_follow.isChecked) View.VISIBLE else View.GONE
                tv_top_user_name.visibility = View.VISIBLE
                iv_top_avatar.visibility = View.VISIBLE
                mAppBarLayoutStatus = APPBAR_STATUS_FOLD
                // Light status bar appearance is turned on only when no external skin is active.
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = if (SkinManager.getInstance().isExternalSkin) false else true
            } else if (verticalOffset >= -600 && mAppBarLayoutStatus == APPBAR_STATUS_FOLD) {
                // The color filter is cleared and plain resources replace the skin drawables used
                // in the folded style.
                iv_back.colorFilter = null
                iv_back.setImageResource(R.drawable.user_center_back)
                iv_share.setImageResource(R.drawable.user_center_share)
                iv_top_avatar.visibility = View.GONE
                tv_top_user_name.visibility = View.GONE
                bt_top_follow.visibility = View.GONE
                mAppBarLayoutStatus = APPBAR_STATUS_SPREAD
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
            }
        })
        iv_share.setOnClickListener {
            // The presenter receives both the activity and the clicked view.
            presenter.share(this,it)
        }
        // These edit listeners are attached for every profile; for other users displayUserInfo
        // disables the name, avatar and introduction views and hides tv_set_head, so their clicks
        // never reach the presenter.
        tv_user_name.setOnClickListener {
            presenter.editNickName()
        }
        iv_user_avatar.setOnClickListener {
            presenter.editUserAvatar()
        }
        tv_set_head.setOnClickListener {
            presenter.editUserHeadPicture()
        }
        tv_introduction.setOnClickListener {
            presenter.editIntroduction()
        }
        iv_feed_edit.setOnClickListener {
            presenter.createEdit()
        }
    }


    /**
     * Presenter callback once the user has loaded. isMe chooses between the own-profile layout
     * (two tabs, editable fields) and the visitor layout (one tab, read-only fields).
     */
    override fun displayUserInfo(userInfo: UserInfo, isMe: Boolean) {
        ly_loading.hide()
        bt_follow.setSubscribeInfo(userInfo)
        // The top follow button gets the same data as the main one but stays GONE until the offset
        // listener folds the bar.
        bt_top_follow.setSubscribeGone(true)
        bt_top_follow.setSubscribeInfo(userInfo)
        bt_top_follow.visibility = View.GONE
        // With status 4 the main follow button is hidden only while isChecked is false; if
        // isChecked is true it stays visible.
        if (userInfo.status == 4 && !bt_follow.isChecked) {
            bt_follow.visibility = View.GONE
        }

        // Counters are formatted with a "0" fallback only when counterInfo is non-null; otherwise
        // the texts keep their layout values.
        userInfo.counterInfo?.let {
            tv_user_fan.text = CounterObservableSources.counterNumber2StringV2(userInfo.counterInfo.subscribe, "0", this)
            tv_user_like.text = CounterObservableSources.counterNumber2StringV2(userInfo.counterInfo.praise, "0", this)
            tv_user_public_count.text = CounterObservableSources.counterNumber2StringV2(userInfo.counterInfo.dynamic, "0", this)
        }

        // `_id!!` in both branches throws if the loaded user has no id.
        if (isMe) {
            bt_follow.visibility = View.GONE
            bt_top_follow.visibility = View.GONE
            updateIntroduction(userInfo.introduction)
            val titles = arrayOf<CharSequence>(getLocalString(R.string.personal_home_trend),
                    getLocalString(R.string.personal_home_draft))
            viewPager_dynamic.adapter = DynamicPagerAdapter(supportFragmentManager, titles, userInfo._id!!)
        } else {
            iv_feed_edit.visibility = View.GONE
            tv_top_user_name.isEnabled = false
            tv_user_name.isEnabled = false
            tv_set_head.visibility = View.GONE
            // A visitor sees personal_home_trend... no, moment_topic_notBrief for an empty
            // introduction, while the own profile uses updateIntroduction's different placeholder.
            if (userInfo.introduction.isNotEmpty()) {
                tv_introduction.text = userInfo.introduction
            } else {
                tv_introduction.text = getLocalString(R.string.moment_topic_notBrief)
            }
            tv_introduction.isEnabled = false
            val titles = arrayOf<CharSequence>(
                    getLocalString(R.string.personal_home_trend))
            viewPager_dynamic.adapter = DynamicPagerAdapter(supportFragmentManager, titles, userInfo._id!!)
            iv_user_avatar.isEnabled = false
            iv_top_avatar.isEnabled = false
        }

        // Without medals the medal layout's end margin is set to zero so it leaves no gap, and
        // setData is not called.
        if (userInfo.medals.isNullOrEmpty()) {
            val medalParams = ly_Medal.layoutParams as RelativeLayout.LayoutParams
            medalParams.marginEnd = 0
            ly_Medal.layoutParams = medalParams
        } else {
            ly_Medal.setData(userInfo.medals)
        }
        // Certificate 1 uses the blue badge, 2 the elnonor badge; any other value hides the
        // certification text and leaves the vip icons unchanged.
        when (userInfo.certificate) {
            1 -> {
                iv_vip.setImageResource(R.drawable.icon_avatar_blue_vip)
                iv_vip_2.setImageResource(R.drawable.icon_avatar_blue_vip)
                tv_certification.visibility = View.VISIBLE
                tv_certification.setTextColor(ContextCompat.getColor(this, R.color.color_blue))
            }
            2 -> {
                iv_vip.setImageResource(R.drawable.icon_avatar_vip)
                iv_vip_2.setImageResource(R.drawable.icon_avatar_vip)
                tv_certification.visibility = View.VISIBLE
                tv_certification.setTextColor(ContextCompat.getColor(this, R.color.color_elnonor))
            }
            else -> {
                tv_certification.visibility = View.GONE
            }
        }
        // The label text is joined directly to the date that DateUtils formats from reg_time.
        val localString = getLocalString(R.string.home_media_regirstWith)
        tv_user_create_time.text = localString + DateUtils.DateFormatToYMD(userInfo.reg_time)
        // The tab strip reads its pages from the adapter, so it is bound only after
        // viewPager_dynamic.adapter has been set above.
        dynamic_tabLayout.setViewPager(viewPager_dynamic)
        // Set here rather than in bindListener because the user id is known only after loading;
        // both the count and its title open the same followers screen.
        tv_user_fan.setOnClickListener {
            IntentUtils.startFollowersActivity(this, userInfo._id)
        }
        tv_user_fans_title.setOnClickListener {
            IntentUtils.startFollowersActivity(this, userInfo._id)
        }
    }

    /**
     * The header name and the top-bar name are always set to the same text.
     */
    override fun updateNickName(name: String) {
        tv_top_user_name.text = name
        tv_user_name.text = name
    }

    override fun updateIntroduction(introduction: String) {
        if (introduction.isEmpty()) {
            tv_introduction.text = getLocalString(R.string.personal_synopsis_textPlaceholder)
        } else {
            tv_introduction.text = introduction
        }
    }

    /**
     * Both avatars load the same 128-size URL variant; the top one loads into the ivAvatar inside
     * FengUserAvatar.
     */
    override fun updateUserAvatar(url: String) {
        val url_128 = ImageUrlUtils.ImageUrl_128(url)
        GlideLoadUtils.loadAvatarCircleImage(this, url_128, iv_user_avatar)
        GlideLoadUtils.loadAvatarCircleImage(this, url_128, iv_top_avatar.ivAvatar)
    }

    /**
     * The skin's default_user_head drawable is passed to the loader together with the 1080-size
     * URL.
     */
    override fun updateUserHeadPicture(url: String) {
        val url_1080 = ImageUrlUtils.ImageUrl_1080(url)
        GlideLoadUtils.loadImage(this, url_1080, iv_bg, SkinManager.getInstance().getDrawable(R.drawable.default_user_head))
    }

    /**
     * Unlike displayUserInfo, these counters are written as raw numbers without
     * counterNumber2StringV2 formatting.
     */
    override fun updateCountInfo(counterInfo: CounterInfo) {
        tv_user_fan.text = counterInfo.subscribe.toString()
        tv_user_like.text = counterInfo.praise.toString()
        tv_user_public_count.text = counterInfo.dynamic.toString()
    }

    /**
     * Hands the presenter this activity as a FragmentActivity.
     */
    override fun getActivity(): FragmentActivity {
        return this
    }

    override fun showBlockTips() {
        tv_block_tips.visibility = View.VISIBLE
    }

    /**
     * One FeedListFragment per title; FragmentStatePagerAdapter may destroy and rebuild pages, so
     * getItem builds a new fragment with fresh arguments on every call.
     */
    inner class DynamicPagerAdapter(fm: FragmentManager, private val tabsTitle: Array<CharSequence>, private val userId: String) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int = tabsTitle.size

        override fun getItem(i: Int): Fragment {
            val feedListFragment = FeedListFragment()
            val bundle = Bundle()
            // Every page gets the same user id under "extra_user_id"; page 0 uses displayType 2
            // and any other index uses 1, so on the own profile the second tab (draft) gets 1.
            if (i == 0) {
                bundle.putString("extra_user_id", userId)
                feedListFragment.displayType = 2
            } else {
                bundle.putString("extra_user_id", userId)
                feedListFragment.displayType = 1
            }
            feedListFragment.arguments = bundle
            return feedListFragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabsTitle[position]
        }
    }


    /**
     * Results are forwarded so the presenter can handle whatever screens it started from the edit
     * actions.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only changes for the displayed user matter, and only unsubscribing does anything here;
     * subscribing changes no visibility in this method.
     */
    override fun onSubscriptionStatusChanged(subscribeId: String, isSubscribed: Boolean) {
        if (subscribeId == presenter.userId) {
            if (!isSubscribed) {
                // While spread the top button is hidden; in the folded state it is left as it is
                // until the bar spreads again.
                if (mAppBarLayoutStatus == APPBAR_STATUS_SPREAD) {
                    bt_top_follow.visibility = View.GONE
                }
                // Matches the status-4 rule in displayUserInfo: once not followed, such a user's
                // main follow button is hidden.
                if (presenter.userInfo?.status == 4) {
                    bt_follow.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The presenter is released first and then the observer registered in onCreate is removed, so
     * later subscription changes no longer reach this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        SubscriptionStatusManager.unregisterObserver(this)
    }
}
