/*
 * Screen for composing a feed post with a title, body text, images and an optional topic,
 * referenced work and location, acting as the view half of a view/presenter pair. Each edit,
 * click, EventBus selection, back press and activity result is forwarded to the presenter. The
 * presenter answers through the IView methods to fill fields, show images, labels, dialogs and
 * toasts, and report the submit outcome. The publish button is enabled only while both the title
 * and content flags are true, and it turns into a spinner from submit until submitFail or
 * actionSuccess.
 */
package com.tortemex.newvideo.business.feed.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.topic.FeedInfo
import com.elnonor.core.bean.topic.ResourceInfo
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.business.feed.adapter.FeedEditImageAdapter
import com.tortemex.newvideo.business.feed.contract.FeedEditActivityContract
import com.tortemex.newvideo.business.feed.dialog.ActionListSheetDialog
import com.tortemex.newvideo.business.feed.presenter.FeedEditPresenter
import com.tortemex.newvideo.databinding.ActivityFeedEditBinding
import com.tortemex.newvideo.event.TopicSelectEvent
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import com.elnonor.utils.HideSoftUtils
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.utils.hasValue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedEditActivity : BaseFragmentActivity(), FeedEditActivityContract.IView {

    private lateinit var viewBinding: ActivityFeedEditBinding
    private lateinit var imageAdapter: FeedEditImageAdapter
    /**
     * Title cap in characters; longer input is cut back to this length and a toast is shown.
     */
    private val titleMaxLength = 20

    /**
     * Created at field initialization with this activity as its view, but every view method uses
     * viewBinding, which is only assigned in onCreate, so none may run before then.
     */
    private val presenter: FeedEditActivityContract.IPresenter = FeedEditPresenter(this)
    /**
     * Whether the title and content are non-empty; setSubmitEnable combines the two flags.
     */
    private var titleEnable = false
    private var contentEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLight()
        viewBinding = ActivityFeedEditBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Paired with unregister in onDestroy; needed for the two @Subscribe handlers below to
        // receive events.
        EventBus.getDefault().register(this)
        viewBinding.includeTopBar.titleRightText.text = getLocalString(R.string.common_publishButton)
        // Publish starts disabled until both the title and the content have text.
        viewBinding.includeTopBar.titleRightText.isEnabled = false
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        viewBinding.imageListView.layoutManager = layoutManager
        // bindData must come first, because bindListener sets imageAdapter.clickListener and
        // imageAdapter is a lateinit assigned in bindData.
        bindData()
        bindListener()
    }

    private fun bindData() {
        imageAdapter = FeedEditImageAdapter(this)
        viewBinding.imageListView.adapter = imageAdapter
        // Text listeners are attached only afterwards in bindListener, so text set during this
        // call does not reach updateTitle or updateContent; this is why displayDefaultData sets
        // the enable flags itself.
        presenter.bindDefaultData(intent)
    }

    private fun bindListener() {
        viewBinding.includeTopBar.back.setOnClickListener { presenter.onBackClick() }
        // The presenter receives the raw text first, even when it is too long. With 21 characters,
        // setText of the first 20 fires this listener again with 20 characters, and that pass
        // updates the presenter and flags through the else branch; setSelection puts the cursor at
        // the end.
        viewBinding.etTitle.addTextChangeAfterListener {
            presenter.updateTitle(it)
            if (it.length > titleMaxLength) {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_feed_editmaxlength))
                viewBinding.etTitle.setText(it.substring(0, titleMaxLength))
                viewBinding.etTitle.setSelection(titleMaxLength)
            } else {
                titleEnable = it.isNotEmpty()
                setSubmitEnable()
            }
        }
        viewBinding.etContent.addTextChangeAfterListener {
            // Full-width number signs become ASCII '#' only in what the presenter stores; the
            // EditText keeps the typed character. The replacement does not change length, so the
            // empty check is unaffected.
            val content = it.replace("＃", "#")
            presenter.updateContent(content)
            contentEnabled = content.isNotEmpty()
            setSubmitEnable()
        }
        viewBinding.includeTopBar.titleRightText.setOnClickListener {
            // The publish text is hidden behind a spinner until submitFail restores it or
            // actionSuccess finishes the screen.
            setLoadingViewState(true)
            presenter.submit()
        }
        imageAdapter.clickListener = object : FeedEditImageAdapter.ClickListener {
            override fun onAddClick() {
                presenter.addImage(this@FeedEditActivity)
            }

            override fun imageClick(info: LocalMediaInfo) {
                presenter.onImageClick(info, this@FeedEditActivity)
            }
        }
        viewBinding.lyAddTopic.setOnClickListener {
            presenter.onTopicClick(this)
        }
        viewBinding.lyAddOpus.setOnClickListener {
            presenter.onOpusClick(this)
        }
        viewBinding.lyAddLocation.setOnClickListener { presenter.onLocationClick(this) }
    }

    /**
     * For example, title "a" with empty content leaves publish disabled.
     */
    private fun setSubmitEnable() {
        viewBinding.includeTopBar.titleRightText.isEnabled = titleEnable && contentEnabled
    }

    /**
     * Replaces the adapter contents wholesale rather than appending.
     */
    override fun displayImageList(images: List<LocalMediaInfo>) {
        imageAdapter.clear()
        imageAdapter.addAll(images)
    }

    /**
     * The flags come from hasValue on the incoming values, independent of the text listeners.
     */
    override fun displayDefaultData(feedInfo: FeedInfo) {
        viewBinding.etTitle.setText(feedInfo.title)
        viewBinding.etContent.setText(feedInfo.content)
        titleEnable = feedInfo.title.hasValue()
        contentEnabled = feedInfo.content.hasValue()
        setSubmitEnable()
    }

    override fun showActionListDialog(titles: Array<String>, listener: ActionListSheetDialog.OnItemClickListener) {
        val dialog = ActionListSheetDialog()
        dialog.title = titles
        dialog.clickListener = listener
        dialog.show(supportFragmentManager, "actionDialog")
    }

    /**
     * A null or empty id shows the default prompt in the primary text color; otherwise the given
     * text is shown in the accent color with the selected icon.
     */
    override fun displayTopic(topicId: String?) {
        if (topicId.isNullOrEmpty()) {
            viewBinding.tvAddTopic.text = resources.getString(R.string.personal_writeFeeds_joinTopic)
            viewBinding.tvAddTopic.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
            viewBinding.ivAddTopic.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.ic_feed_create_topic))
        } else {
            viewBinding.tvAddTopic.text = topicId
            viewBinding.tvAddTopic.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor))
            viewBinding.ivAddTopic.setImageResource(R.drawable.ic_feed_create_topic_select)
        }
    }

    /**
     * Same two-state pattern as displayTopic, driven by the referenced work's title.
     */
    override fun displayOpus(opusTitle: String?) {
        if (opusTitle.isNullOrEmpty()) {
            viewBinding.tvAddOpus.text = resources.getString(R.string.personal_writeFeeds_addReference)
            viewBinding.tvAddOpus.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
            viewBinding.ivAddOpus.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.feed_edit_reference))
        } else {
            viewBinding.tvAddOpus.text = opusTitle
            viewBinding.tvAddOpus.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor))
            viewBinding.ivAddOpus.setImageResource(R.drawable.feed_edit_reference_1)
        }
    }

    /**
     * Same two-state pattern, driven by the location string.
     */
    override fun displayLocation(location: String?) {
        if (location.isNullOrEmpty()) {
            viewBinding.tvAddLocation.text = resources.getString(R.string.feeds_edit_addlocation)
            viewBinding.tvAddLocation.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
            viewBinding.ivAddLocation.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.ic_feed_create_location))
        } else {
            viewBinding.tvAddLocation.text = location
            viewBinding.tvAddLocation.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor))
            viewBinding.ivAddLocation.setImageResource(R.drawable.ic_feed_create_location_select)
        }
    }

    /**
     * Subscription is by type, so any ResourceInfo posted to the default bus reaches this handler
     * on the main thread while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpusSelect(resourceInfo: ResourceInfo) {
        presenter.onOpusSelect(resourceInfo)
    }

    /**
     * Only the event's id is passed on to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicSelect(topicSelectEvent: TopicSelectEvent) {
        presenter.onTopicSelect(topicSelectEvent.id)
    }

    override fun displayToast(msg: String) {
        ToastUtils.getInstance().showShortToast(msg)
    }

    /**
     * Brings back the publish text so the user can retry.
     */
    override fun submitFail() {
        setLoadingViewState(false)
    }

    /**
     * RESULT_OK tells the launching screen that the action succeeded.
     */
    override fun actionSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    private fun setLoadingViewState(show: Boolean) {
        if (show) {
            viewBinding.includeTopBar.rightImage.visibility = View.VISIBLE
            viewBinding.includeTopBar.rightImage.startRotateAnimation()
            viewBinding.includeTopBar.titleRightText.visibility = View.GONE
        } else {
            viewBinding.includeTopBar.rightImage.stopAnimation()
            viewBinding.includeTopBar.rightImage.visibility = View.GONE
            viewBinding.includeTopBar.titleRightText.visibility = View.VISIBLE
        }
    }

    /**
     * The hardware back key goes to the same presenter call as the top bar back button; returning
     * true suppresses the default finish, so leaving the screen is up to the presenter.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.onBackClick()
            true
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * Cancelled results and results without data are dropped here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            presenter.onActivityResult(requestCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 点击输入框以外区域时收起软键盘
     * @param ev 事件
     * @return 父类是否处理事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Checked on ACTION_DOWN only, and the event is always passed on to super, so the tapped
        // view still receives it.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                HideSoftUtils.hideSoftKeyBoard(v)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 目前焦点是否是在EditText上   如果是   则是有效点击输入法   否则则需要关闭输入法
     * @param v 焦点view
     * @param event 事件
     * @return true 还是false
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v == null) {
            return false
        }
        if (v is EditText) {
            // getLocationInWindow writes the view's window coordinates into this array, and these
            // are compared with the event's x and y.
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            // Strict comparisons treat the border as outside. For an EditText at (0,100) sized
            // 300x50, a tap at y=120 returns false and keeps the keyboard, while y=200 returns
            // true and hides it.
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        // When focus is on anything other than an EditText, the keyboard is never hidden by this
        // check.
        return false

    }
}
