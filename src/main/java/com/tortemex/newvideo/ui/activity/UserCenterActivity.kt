/*
 * Shows a user profile screen, either the viewer's own editable profile or someone else's
 * read-only one. The presenter is handed the launching intent in onCreate and answers through the
 * IView callbacks, starting with displayUserInfo and followed by the update methods. Follow state
 * lives in bt_follow; bt_top_follow, the toolbar copy shown when the header is collapsed, mirrors
 * it and forwards its clicks to it. DynamicPagerAdapter builds one FeedListFragment per tab and
 * stores the latest ones, so follow changes can reach the public feed. The EventBus registration
 * made in onCreate is released in onDestroy, and a login event while the screen is open re-fetches
 * follow details.
 */
package com.tortemex.newvideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import cn.seldato.skin.manager.loader.SkinManager

import com.google.android.material.appbar.AppBarLayout
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.counter.CounterInfo
import com.tortemex.newvideo.bean.favors.FavorsDetailBean
import com.tortemex.newvideo.contract.UserCenterActivityContract
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.login.entity.FengUserInfo
import com.tortemex.newvideo.presenter.UserCenterActivityPresenter
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity
import com.tortemex.newvideo.ui.fragment.FeedListFragment
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import com.tortemex.newvideo.widget.ConnerCheckTextView
import com.tortemex.video.core.utils.DateUtils

import kotlinx.android.synthetic.main.activity_user_center.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserCenterActivity : BaseFragmentActivity(), UserCenterActivityContract.IView, FeedListFragment.FeedFragmentListListener {

    /**
     * Built with this activity as its view, so every user action below is delegated to the
     * presenter, which reports back through the IView overrides.
     */
    private val presenter: UserCenterActivityContract.IPresenter = UserCenterActivityPresenter(this)
    /**
     * Set only by DynamicPagerAdapter.getItem for index 0, so it stays null until the pager
     * creates that page; every use goes through ?. for that reason.
     */
    private var publicFragment: FeedListFragment? = null
    private var draftFragment: FeedListFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_center)
        // Paired with unregister in onDestroy; EventBus keeps a reference to the subscriber until
        // then.
        EventBus.getDefault().register(this)
        setStatusBarDark(Color.BLACK)
        bindView()
        bindListener()
        // Answers arrive later through displayUserInfo and the update methods; until then the
        // loading panel shown in bindView stays up.
        presenter.requestUseInfo(intent);
    }

    private fun bindView() {
        ly_loading.visibility = View.VISIBLE

        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        bt_follow.setStyleTheme(2)
        // The follow button is given the presenter's disposable list rather than keeping one of
        // its own.
        bt_follow.setCompositeDisposable(presenter.disposableList)
        bt_top_follow.setStyleTheme(2)
    }

    @Suppress("DEPRECATION")
    private fun bindListener() {

        app_bar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset is 0 when the header is fully open and negative while it
                // collapses; it equals toolbar height minus app bar height only when fully
                // collapsed, e.g. 150 - 600 = -450. Offsets in between match neither branch, so
                // the toolbar keeps whichever look was applied last.
                if ((toolbar.height - appBarLayout.height) == verticalOffset) {
                    val color = SkinManager.getInstance().getColor(R.color.home_subscription_page_navigation_background)
                    tv_top_user_name.visibility = View.VISIBLE
                    iv_top_avatar.visibility = View.VISIBLE
                    toolbar_layout.setContentScrimColor(color)
                    iv_back.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_back_v2))
                    iv_share.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.user_center_share_skin))
                    iv_top_avatar.visibility = View.VISIBLE
                    tv_top_user_name.visibility = View.VISIBLE
                    setStatusBarLight()
                    // The top follow button appears only after updateFollowStatus has given
                    // bt_follow its bean and hideFollowTag is not 1; before that the bean is null
                    // and the button stays hidden.
                    var bean = bt_follow.favorsDetailBean
                    if (bean != null) {
                        if (bean.hideFollowTag != 1) {
                            bt_top_follow.visibility = View.VISIBLE
                        }
                    }
                } else if (verticalOffset == 0) {
                    iv_back.colorFilter = null
                    iv_back.setImageResource(R.mipmap.user_center_back)
                    iv_share.setImageResource(R.mipmap.user_center_share)
                    setStatusBarDark(Color.BLACK)
                    iv_top_avatar.visibility = View.GONE
                    tv_top_user_name.visibility = View.GONE
                    bt_top_follow.visibility = View.GONE
                }
            }
        })
        iv_share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                presenter.share(this@UserCenterActivity, v)
            }
        })
        tv_user_name.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.editNickName()
            }
        })
        iv_user_avatar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.editUserAvatar()
            }
        })
        tv_set_head.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.editUserHeadPicture()
            }
        })
        tv_introduction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.editIntroduction()
            }
        })
        iv_feed_edit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.createEdit();
            }
        })
        bt_follow.setCheckTextListener(object : ConnerCheckTextView.CheckTextListener {
            override fun onCheckChange(isCheck: Boolean) {
                onSubscribeChange(isCheck)
            }
        })
        // Forwarding the click means follow toggles from either button pass through bt_follow's
        // check listener and end in onSubscribeChange.
        bt_top_follow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bt_follow.performClick()
            }
        })

    }


    /**
     * isMe picks between the editable own profile and a read-only view of another user; the tab
     * set differs between the two.
     */
    override fun displayUserInfo(userInfo: FengUserInfo, isMe: Boolean) {
        // 数据显示
        ly_loading.hide()
        bt_follow.setData(userInfo)
        if (isMe) {
            // 我自己的信息
            bt_follow.visibility = View.GONE
            updateIntroduction(userInfo.introduction)
            var b = arrayOf<CharSequence>("動態", "草稿")
            // 为动态切换器设置适配器
            viewPager_dynamic.setAdapter(DynamicPagerAdapter(supportFragmentManager, b, userInfo._id))
        } else {
            // 他人展示
            iv_feed_edit.visibility = View.GONE
            tv_top_user_name.setEnabled(false)
            tv_user_name.setEnabled(false)
            tv_set_head.visibility = View.GONE
            // A blank introduction gets a fixed placeholder here instead of the prompt that
            // updateIntroduction shows on one's own profile.
            if (userInfo.introduction.length > 0) {
                tv_introduction.text = userInfo.introduction
            } else {
                tv_introduction.text = "這裡空空如也"
            }
            tv_introduction.setEnabled(false)
            var b = arrayOf<CharSequence>("動態")
            viewPager_dynamic.setAdapter(DynamicPagerAdapter(supportFragmentManager, b, userInfo._id))
            iv_user_avatar.setEnabled(false)
            iv_top_avatar.setEnabled(false)
        }
        // 判断勋章数量
        if (userInfo.medals.isNullOrEmpty()) {
            var lp = ly_Medal.layoutParams
            var constraintLayoutLp = lp as RelativeLayout.LayoutParams
            constraintLayoutLp.marginEnd = 0
            ly_Medal.layoutParams = constraintLayoutLp

        } else {
            ly_Medal.setData(userInfo.medals)

        }
        iv_top_avatar.setData(userInfo)

        // Values 1 and 2 each set both badge icons and the certification text colour; any other
        // value only hides the text and leaves the badge images as they were.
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
        tv_user_create_time.text = "註冊於" + DateUtils.DateFormatToYMD(userInfo.reg_time)
        // Bound after the adapter is set so the tab layout can read its page count and titles.
        dynamic_tabLayout.setViewPager(viewPager_dynamic)
    }

    override fun updateNickName(name: String) {
        tv_top_user_name.text = name
        tv_user_name.text = name
    }

    override fun updateIntroduction(introduction: String) {
        // An empty introduction shows a prompt inviting the user to fill it in; otherwise the text
        // is shown as is.
        if (introduction.length == 0) {
            tv_introduction.text = "完善個人簡介可以獲得更多關注哦"
        } else {
            tv_introduction.text = introduction
        }
    }

    override fun updateUserAvatar(url: String) {

        // The same URL goes into both the large header avatar and the avatar inside the collapsed
        // toolbar.
        GlideLoadUtils.loadAvatarCircleImage(this, url, iv_user_avatar)
        GlideLoadUtils.loadAvatarCircleImage(this, url, iv_top_avatar.ivAvatar)
    }


    override fun updateUserHeadPicture(url: String) {
        // The URL is passed through ImageUrlUtils.ImageUrl_1500 first, and the skin's default head
        // picture is given as the placeholder.
        GlideLoadUtils.loadImage(this, ImageUrlUtils.ImageUrl_1500(url), iv_bg, SkinManager.getInstance().getMinMapDrawable(R.mipmap.default_user_head))
    }

    /**
     * Keeps bt_follow, bt_top_follow and the public feed, if created, on the same follow state.
     */
    override fun updateFollowStatus(favorsDetailBean: FavorsDetailBean) {
        var b = favorsDetailBean.isSubscribe
        bt_follow.setFavorsDetailBean(favorsDetailBean)
        bt_top_follow.isChecked = b
        publicFragment?.updateSubscribe(favorsDetailBean)
    }

    override fun updateCountInfo(counterInfo: CounterInfo) {
        tv_user_fan.text = counterInfo.subscribe.toString()
        tv_user_like.text = counterInfo.praise.toString()
        tv_user_public_count.text = counterInfo.dynamic.toString()
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * Every result is forwarded to the presenter, which handles the edit flows it started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Delivered on the main thread; after a login the follow details are requested again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginEvent: LoginEvent) {
        presenter.requestFavorsDetail()
    }

    /**
     * Reached from bt_follow's check listener and, through FeedFragmentListListener, from the feed
     * fragments. The top button copies bt_follow's checked state and is disabled while subscribed,
     * so it can only be used to follow. The public feed's adapter is redrawn as well.
     */
    override fun onSubscribeChange(subscribe: Boolean) {
        bt_follow.updateSubscribeState(subscribe)
        bt_top_follow.isChecked = bt_follow.isChecked
        bt_top_follow.isEnabled = !subscribe
        publicFragment?.requestInitAdapter()?.notifyDataSetChanged()
    }

    /**
     * The presenter is torn down first, then the EventBus subscription is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    /**
     * FragmentStatePagerAdapter may destroy and recreate pages, and each getItem call builds a new
     * fragment, so publicFragment and draftFragment point to the most recently created instance.
     */
    inner class DynamicPagerAdapter(fm: FragmentManager, private val tabsTitle: Array<CharSequence>, private val userId: String) : FragmentStatePagerAdapter(fm) {


        override fun getCount(): Int {
            return tabsTitle.size
        }

        /**
         * Index 0 is always the public feed with display type 2; any other index is the drafts tab
         * with type 1. Both pass the same user id under "extra_user_id".
         */
        override fun getItem(index: Int): Fragment {
            val feedFragment = FeedListFragment()
            feedFragment.setListener(this@UserCenterActivity)
            // Passes presenter.userInfo as it is at the moment the page is created.
            feedFragment.setFengUserInfo(presenter.userInfo)
            val bundle = Bundle()
            if (index == 0) {
                bundle.putString("extra_user_id", userId)
                feedFragment.setDisplayType(2)
                publicFragment = feedFragment
            } else {
                bundle.putString("extra_user_id", userId)
                feedFragment.setDisplayType(1)
                draftFragment = feedFragment
            }
            feedFragment.arguments = bundle
            return feedFragment
        }


        override fun getPageTitle(position: Int): CharSequence {
            return tabsTitle[position]
        }

    }
}
