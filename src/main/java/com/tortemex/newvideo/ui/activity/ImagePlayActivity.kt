/*
 * Shows a full-screen, swipeable gallery for the images of a feed post or media item, with a
 * "current/total" title and an operate bar that opens a share popup. onCreate positions the top
 * bar, then bindData reads the payload and sets up the pager adapter and share-popup options, and
 * bindListener wires the page-change and button listeners. imageSize is written in bindData and
 * read by the page listener. When the saved skin is not "dark", the dark skin is loaded first;
 * after it succeeds, toUpdateTheme restyles the bar and loads the saved skin back.
 */
package com.tortemex.newvideo.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.seldato.skin.manager.listener.ILoaderListener
import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.MediaActionInfo
import com.tortemex.newvideo.bean.topic.FeedInfo
import com.tortemex.newvideo.customshare.SharePopWindowV3
import com.tortemex.newvideo.imageselector.PhotoViewViewPage
import com.tortemex.newvideo.imageselector.view.AnimationImageView
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity
import com.tortemex.newvideo.umeng.SettingsSkinStyleStatisticsEvent
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.SharePreUtils
import com.tortemex.newvideo.widget.common.CommonOperateLayout
import com.luck.picture.lib.photoview.PhotoView
import com.elrerex.subtitle.utils.Log

import java.io.File
import java.util.LinkedList

/**
 * Description : 图片大图播放界面
 */
class ImagePlayActivity : BaseFragmentActivity() {
    /**
     * Skin style read from preferences in onCreate; toUpdateTheme reloads it after the dark skin
     * has been applied.
     */
    private lateinit var defaultTheme: String
    /**
     * Total shown in the title; stays 0 for a MediaActionInfo with neither cover_list nor cover,
     * which gives titles like "1/0".
     */
    private var imageSize: Int = 0
    private lateinit var tvTitle: TextView
    /**
     * True until the first skin load succeeds; toUpdateTheme clears it before loading
     * defaultTheme, so that second load's onSuccess does not call toUpdateTheme again.
     */
    private var needUpdateTheme: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_play)
        setDarkNavigationBar()
        // When setFullStatusTopBar() returns true, the top bar's top margin is set to the status
        // bar height so the bar sits below the status bar; the cast requires the bar's parent to
        // be a FrameLayout.
        if (setFullStatusTopBar()) {
            val view = findViewById<View>(R.id.topBar) as RelativeLayout
            val layoutParams = view.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = getStatusBarHeight()
            val view1 = findViewById<View>(R.id.topBar) as RelativeLayout
            view1.layoutParams = layoutParams
        }
        tvTitle = findViewById(R.id.title)
        val moreInfoBtn = findViewById<View>(R.id.right_image) as AnimationImageView
        moreInfoBtn.visibility = View.VISIBLE
        // tvTitle must already be assigned here because bindData writes the first title.
        bindData()
        bindListener()
        defaultTheme = SharePreUtils.getInstance().skin_style
        // A non-dark saved skin is switched to dark now and restored later in toUpdateTheme; when
        // it is already dark, the same bar styling is applied directly.
        if (defaultTheme != "dark") {
            setSkin("dark")
        } else {
            val image: ImageView = findViewById<View>(R.id.right_image) as AnimationImageView
            image.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_more_point))
            val layout = findViewById<View>(R.id.topBar) as RelativeLayout
            layout.setBackgroundColor(resources.getColor(R.color.transparent))
            enableResponseOnSkinChanging(false)
        }
    }

    private fun bindData() {
        // The payload map is looked up by the "uuid" extra and must hold an Int under "position"
        // for the cast below.
        val map = IntentUtils.getIntentValue(this.intent.getStringExtra("uuid"))
        val pagePosition = map?.get("position") as Int
        val data = map["data"]

        val builder = SharePopWindowV3.Builder(this)
                .setShowCopyLink(true)

        // Only these two payload types set an adapter, counts and share options; for any other
        // type the pager gets no adapter.
        when (data) {
            is FeedInfo -> {
                imageSize = data.images.size
                val imageList = ArrayList<String>()
                data.images.mapTo(imageList) { it.url }
                // 非本人发布的图片才在弹框中显示举报
                if (data.creator._id != User.getId()) {
                    builder.setShowReport(true)
                }
                builder.setDataInfo(data)
                this.findViewById<PhotoViewViewPage>(R.id.viewPager).adapter = ImagePlayViewPage(imageList, this)
                this.findViewById<CommonOperateLayout>(R.id.lyCommonOperateLayout).setBaseInfo(data)
                this.findViewById<CommonOperateLayout>(R.id.lyCommonOperateLayout).setCounterInfo(data.counter)
            }
            is MediaActionInfo -> {
                // cover_list is preferred; if it is null or empty, a non-empty cover becomes a
                // single page, e.g. an empty cover_list with one cover gives imageSize 1.
                if (data.cover_list == null || data.cover_list.size <= 0) {
                    if (!data.cover.isNullOrEmpty()) {
                        imageSize = 1
                        this.findViewById<PhotoViewViewPage>(R.id.viewPager).adapter = ImagePlayViewPage(listOf(data.cover), this)
                    }
                } else {
                    imageSize = data.cover_list.size
                    this.findViewById<PhotoViewViewPage>(R.id.viewPager).adapter = ImagePlayViewPage(data.cover_list, this)
                }
                this.findViewById<CommonOperateLayout>(R.id.lyCommonOperateLayout).setBaseInfo(data)
                this.findViewById<CommonOperateLayout>(R.id.lyCommonOperateLayout).setCounterInfo(data.counter)
                // Quote and card options are added to the share popup for every resource type
                // except "article".
                if (data.resource_type != "article") {
                    builder.setShowQuote(true).setShowCard(true)
                }
                builder.setDataInfo(data)
            }
        }

        // Position is applied after the adapter is set, e.g. position 2 with 5 images opens the
        // third image with title "3/5".
        this.findViewById<PhotoViewViewPage>(R.id.viewPager).currentItem = pagePosition
        tvTitle.text = "" + (pagePosition + 1) + "/" + imageSize
        // The shared payload map is emptied once read, so its entries are gone for any later
        // reader of the same map.
        map.clear()
        val shareView = findViewById<View>(R.id.lyCommonOperateLayout) as CommonOperateLayout
        shareView.sharedView.setShareWindowBuilder(builder)
    }

    private fun bindListener() {
        findViewById<PhotoViewViewPage>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(arg0: Int) {

            }

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
            }

            // Positions are zero-based, so the title adds one.
            override fun onPageSelected(position: Int) {
                tvTitle.text = "" + (position + 1) + "/" + imageSize
            }

        })
        // The more button forwards its click to the operate layout's share view, which holds the
        // builder set up in bindData.
        findViewById<View>(R.id.right_image).setOnClickListener({
            val shareView2 = findViewById<View>(R.id.lyCommonOperateLayout) as CommonOperateLayout
            shareView2.sharedView.performClick()
        })

        findViewById<View>(R.id.title_right_text).setOnClickListener({

        })
        findViewById<ImageView>(R.id.back).setOnClickListener({
            finish()
        })
    }

    /**
     * Shows one image per URL and keeps the views of removed pages in viewPool for reuse.
     */
    class ImagePlayViewPage(private val imageList: List<String>, mContext: Context) : PagerAdapter() {

        private val mContext: Context = mContext
        private val viewPool = LinkedList<ImageView>()

        /**
         * Each page's key object is its view, so the two are compared directly.
         */
        override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
            return arg0 == arg1
        }

        override fun getCount(): Int {
            return imageList.size
        }

        /**
         * Removed pages are kept in the pool rather than dropped.
         */
        override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
            val view = o as ImageView
            container.removeView(view)
            viewPool.add(view)
        }

        /**
         * A new PhotoView is created only when the pool is empty; its click listener casts
         * mContext to ImagePlayActivity, so the adapter must be built with that activity. A pooled
         * view keeps its listener and layout params.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view: ImageView
            if (viewPool.isEmpty()) {
                view = PhotoView(mContext)
                view.setOnClickListener(
                        {
                            val activity = mContext as ImagePlayActivity
                            activity.finish()
                        })
                view.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
            } else {
                view = viewPool.pop()
            }
            container.addView(view)
            // The URL is passed through ImageUrlUtils.ImageUrl_1080 before Glide loads it, so a
            // reused view is given the new page's image.
            val url = ImageUrlUtils.ImageUrl_1080(imageList.get(position))
            GlideLoadUtils.loadImage(view.context, url, view)
            return view
        }
    }

    /**
     * Runs on the first successful skin load: applies the bar styling, stops responding to skin
     * changes, then reloads the saved skin.
     */
    private fun toUpdateTheme() {
        needUpdateTheme = false
        onThemeUpdate()
        val image = findViewById<View>(R.id.right_image) as AnimationImageView
        image.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_more_point))
        val layout = findViewById<View>(R.id.topBar) as RelativeLayout
        layout.setBackgroundColor(resources.getColor(R.color.transparent))
        enableResponseOnSkinChanging(false)
        setSkin(defaultTheme)
    }

    private fun setSkin(skinStyle: String) {
        Log.d("setSkin-->")
        SettingsSkinStyleStatisticsEvent(skinStyle).statisticsEvent(this)
        val skinName = "elnonor_" + skinStyle + ".skin"
        // The cache directory is external when storage is mounted or non-removable, otherwise
        // internal; e.g. "dark" resolves to ".../skin/elnonor_dark.skin".
        val skinPath = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() // 判断外部储存可用
                || !Environment.isExternalStorageRemovable()) {   // 判断外部储存不可移除
            externalCacheDir!!.getAbsolutePath() + "/skin" + File.separator + skinName
        } else {
            cacheDir.getAbsolutePath() + "/skin" + File.separator + skinName
        }

        // Only onSuccess reacts; a failed load leaves the current look and never calls
        // toUpdateTheme.
        SkinManager.getInstance().load(skinPath, false, object : ILoaderListener {
            override fun onStart() {

            }

            override fun onSuccess() {
                if (needUpdateTheme) {
                    toUpdateTheme()
                }
            }

            override fun onFailed() {

            }
        })
    }

}
