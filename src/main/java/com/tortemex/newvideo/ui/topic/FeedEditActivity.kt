/*
 * Activity where the user writes a post with a title, body, images, and an optional topic, opus
 * and location. User actions go to the presenter, which answers through the display and result
 * callbacks below. The publish button is enabled only when both the title and the body are
 * non-empty. onCreate must attach the image adapter before bindListener sets its click listener.
 * It also registers for EventBus, and onDestroy unregisters it. Submitting swaps the button for a
 * spinner until the presenter calls submitFail or actionSuccess.
 */
package com.tortemex.newvideo.ui.topic

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.topic.FeedInfo
import com.tortemex.newvideo.bean.topic.ResourceInfo
import com.tortemex.newvideo.contract.FeedEditActivityContract
import com.tortemex.newvideo.event.TopicSelectEvent
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import com.tortemex.newvideo.imageselector.view.AnimationImageView
import com.tortemex.newvideo.presenter.FeedEditPresenter
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity
import com.tortemex.newvideo.ui.dialog.ActionListSheetDialog
import com.tortemex.newvideo.ui.topic.adapter.FeedEditImageAdapter
import com.tortemex.newvideo.utils.CommentHideSoftUtils
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.ToastV2Utils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedEditActivity : BaseFragmentActivity(), FeedEditActivityContract.IView{
    private lateinit var ivBack : ImageView
    private lateinit var ivRight: AnimationImageView
    private lateinit var tvRightText : TextView
    /**
     * Built when the instance is constructed, before onCreate; the display methods use
     * findViewById and lateinit views, so they only work after onCreate has set the layout.
     */
    private val presenter: FeedEditActivityContract.IPresenter = FeedEditPresenter(this)
    private lateinit var imageAdapter : FeedEditImageAdapter
    /**
     * Tracked apart from contentEnabled; setSubmitEnable needs both to be true.
     */
    private var titleEnable = false
    private var contentEnabled = false
    /**
     * Used both as the truncation length and as the caret position after truncating.
     */
    private val titleMaxLength = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLight()
        setContentView(R.layout.activity_dynamic_edit)
        // Paired with the unregister in onDestroy; while registered, the two @Subscribe methods
        // receive events.
        EventBus.getDefault().register(this)
        tvRightText = findViewById(com.elnonor.video.R.id.title_right_text)
        ivBack = findViewById(com.elnonor.video.R.id.back)
        ivRight = findViewById(com.elnonor.video.R.id.right_image)
        tvRightText.text = "發佈"
        // Stays disabled until both text fields report non-empty text.
        tvRightText.isEnabled = false
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        val mRecyclerView = findViewById<RecyclerView>(R.id.imageListView)
        mRecyclerView.layoutManager = manager
        // Must run before bindListener, which calls imageAdapter.setClickListener; reading the
        // lateinit adapter earlier would throw.
        bindData()
        bindListener()
    }

    private fun bindData(){
        imageAdapter = FeedEditImageAdapter(this)
        val mRecyclerView = findViewById<RecyclerView>(R.id.imageListView)
        mRecyclerView.adapter = imageAdapter
        // Runs after the adapter is attached, so an image list the presenter sends back through
        // displayImageList lands in a live adapter.
        presenter.bindDefaultData(intent)
    }

    private fun bindListener(){
        ivBack.setOnClickListener {
            this.presenter.onBackClick()
        }
        findViewById<EditText>(R.id.etTitle).addTextChangeAfterListener {
            // The presenter gets the raw text before the length check, so it briefly sees an
            // over-long title.
            presenter.updateTitle(it)
            // With 25 characters, a toast appears, the field is cut to the first 20, and the caret
            // goes to index 20; titleEnable is not changed in this branch.
            if(it.length > titleMaxLength){
               ToastV2Utils.getInstance().showShortToast("標題不超過20字")
                findViewById<EditText>(R.id.etTitle).setText(it.substring(0, titleMaxLength))
                findViewById<EditText>(R.id.etTitle).setSelection(titleMaxLength)
            }else{
                titleEnable = it.isNotEmpty()
                setSubmitEnable()
            }
        }
        findViewById<EditText>(R.id.etContent).addTextChangeAfterListener {
            //中文全角“＃”转换半角“#”
            val content = it.replace("＃",  "#")
            presenter.updateContent(content)
            // This flag follows the converted text, so content made only of full-width signs still
            // counts as non-empty.
            contentEnabled = content.isNotEmpty()
            setSubmitEnable()
        }
        tvRightText.setOnClickListener {
            // The spinner is hidden again only by submitFail; on success the activity finishes
            // instead.
            setLoadingViewState(true)
            presenter.submit()
        }
        imageAdapter.setClickListener(object : FeedEditImageAdapter.ClickListener{
            override fun imageClick(info: LocalMediaInfo) {
                this@FeedEditActivity.presenter.onImageClick(info,this@FeedEditActivity)
            }
            override fun onAddClick() {
                presenter.addImage(this@FeedEditActivity)
            }
        })
        findViewById<LinearLayout>(R.id.ly_add_topic).setOnClickListener {
            this.presenter.onTopicClick(this)
        }
        findViewById<LinearLayout>(R.id.ly_add_opus).setOnClickListener {
            this.presenter.onOpusClick(this)
        }
        findViewById<LinearLayout>(R.id.ly_add_location).setOnClickListener {
            this.presenter.onLocationClick(this)
        }
    }
    private fun setSubmitEnable(){
        // Both flags are needed; clearing either field disables publishing again.
        tvRightText.isEnabled = titleEnable && contentEnabled
    }
    /**
     * Replaces the whole list rather than appending, so the presenter must send the complete image
     * set each time.
     */
    override fun displayImageList(images:MutableList<LocalMediaInfo>){
        imageAdapter.clear()
        imageAdapter.addAll(images)
    }

    override fun displayDefaultData(feedInfo: FeedInfo) {
        findViewById<EditText>(R.id.etTitle).setText(feedInfo.title)
        findViewById<EditText>(R.id.etContent).setText(feedInfo.content)
        // Sets the flags straight from the loaded values, so the button state matches the
        // prefilled fields.
        this.titleEnable = feedInfo.title.hasValue()
        this.contentEnabled = feedInfo.content.hasValue()
        setSubmitEnable()
    }

    override fun showActionListDialog(titles: Array<String>,listener: ActionListSheetDialog.OnItemClickListener) {
        val actionDialog = ActionListSheetDialog()
        actionDialog.setTitle(titles)
        actionDialog.setClickListener(listener)
        actionDialog.show(supportFragmentManager, "actionDialog")
    }

    /**
     * A null or empty id shows the default label, primary colour and skinned icon; otherwise the
     * id itself becomes the label, with the highlight colour and the selected icon.
     */
    override fun displayTopic(topicId: String?) {
        if(topicId.isNullOrEmpty()){
            findViewById<TextView>(R.id.tv_add_topic).text =resources.getString(R.string.str_add_topic)
            findViewById<TextView>(R.id.tv_add_topic).setTextColor(SkinManager.getInstance()
                .getColor(R.color.color_text_primary))
            findViewById<ImageView>(R.id.iv_add_topic).setImageDrawable( SkinManager.getInstance()
                .getDrawable(R.drawable.ic_feed_create_topic))
        }else{
            findViewById<TextView>(R.id.tv_add_topic).text =topicId
            findViewById<TextView>(R.id.tv_add_topic).setTextColor(SkinManager.getInstance()
                .getColor(R.color.color_elnonor))
            findViewById<ImageView>(R.id.iv_add_topic).setImageResource(R.drawable.ic_feed_create_topic_select)
        }
    }

    /**
     * Same two-state display as displayTopic, applied to the opus row and its title.
     */
    override fun displayOpus(opusTitle: String?) {
        if(opusTitle.isNullOrEmpty()){
            findViewById<TextView>(R.id.tv_add_opus).text =resources.getString(R.string.str_add_opus)
            findViewById<TextView>(R.id.tv_add_opus).setTextColor(SkinManager.getInstance()
                .getColor(R.color.color_text_primary))
            findViewById<ImageView>(R.id.iv_add_opus).setImageDrawable( SkinManager.getInstance()
                .getDrawable(R.mipmap.feed_edit_reference))
        }else{
            findViewById<TextView>(R.id.tv_add_opus).text = opusTitle
            findViewById<TextView>(R.id.tv_add_opus).setTextColor(SkinManager.getInstance()
                .getColor(R.color.color_elnonor))
            findViewById<ImageView>(R.id.iv_add_opus).setImageResource(R.mipmap.feed_edit_reference_1)
        }
    }

    /**
     * Same two-state display as displayTopic, applied to the location row.
     */
    override fun displayLocation(location: String?) {
        if(location.isNullOrEmpty()){
            findViewById<TextView>(R.id.tv_add_location).text =resources.getString(R.string.str_add_location)
            findViewById<TextView>(R.id.tv_add_location).setTextColor(SkinManager.getInstance()
                .getColor(R.color.color_text_primary))
            findViewById<ImageView>(R.id.iv_add_location).setImageDrawable( SkinManager.getInstance()
                .getDrawable(R.drawable.ic_feed_create_location))
        }else{
            findViewById<TextView>(R.id.tv_add_location).text = location
            findViewById<TextView>(R.id.tv_add_location).setTextColor(SkinManager.getInstance()
                .getColor(R.color.color_elnonor))
            findViewById<ImageView>(R.id.iv_add_location).setImageResource(R.drawable.ic_feed_create_location_select)
        }
    }

    /**
     * Receives any ResourceInfo posted on the default bus while this activity is registered, and
     * delivers it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpusSelect(resourceInfo: ResourceInfo) {
        presenter.onOpusSelect(resourceInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicSelect(topicSelectEvent: TopicSelectEvent) {
        // Only the id is forwarded; the rest of the event is ignored.
        presenter.onTopicSelect(topicSelectEvent.id)
    }

    override fun displayToast(msg: String) {
        ToastV2Utils.getInstance().showShortToast(msg)
    }

    /**
     * Restores the publish text; its enabled state is left as it was, so the user can retry.
     */
    override fun submitFail() {
        setLoadingViewState(false)
    }

    override fun actionSuccess() {
        // Sets RESULT_OK before finishing, so the caller's result handler sees success.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Toggles between the rotating image and the publish text; exactly one of them is visible.
     */
    private fun setLoadingViewState(loading: Boolean){
        if(loading){
            ivRight.visibility = View.VISIBLE
            ivRight.startRotateAnimation()
            tvRightText.visibility = View.GONE
        }else{
            ivRight.stopAnimation()
            ivRight.visibility = View.GONE
            tvRightText.visibility = View.VISIBLE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key; the activity does not finish itself here, so leaving depends on
        // the presenter.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            presenter.onBackClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that were cancelled or carry no data are never forwarded to the presenter.
        if(resultCode == RESULT_OK && data != null){
            presenter.onActivityResult(requestCode,data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        if (me.action == MotionEvent.ACTION_DOWN) { //把操作放在用户点击的时候
            val v = currentFocus //得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            if (isShouldHideKeyboard(v, me)) { //判断用户点击的是否是输入框以外的区域
                CommentHideSoftUtils.hideSoftKeyBoard(v) //收起键盘
            }
        }
        // The event is always passed on, so hiding the keyboard never blocks the tap.
        return super.dispatchTouchEvent(me)
    }

    /**
     * 判断用户是否点击了输入框以外的区域
     *
     * @param v     输入框
     * @param event 坐标
     * @return true为点击了输入框以外的区域
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText){ //判断得到的焦点控件是否包含EditText
            val l = intArrayOf(0, 0)
            // Bounds are taken in window coordinates, matching the coordinates of the event the
            // activity receives.
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // The bounds are strict: for left 40 and width 200, right is 240, and a tap at x = 240
            // counts as outside and hides the keyboard.
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom) // 点击的是输入框区域，保留点击EditText的事件
        }
        // With no focus, or focus on a view that is not an EditText, the keyboard is left alone.
        return false
    }
}
