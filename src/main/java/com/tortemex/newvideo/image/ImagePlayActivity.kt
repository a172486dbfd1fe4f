/*
 * Shows a full-screen, swipeable gallery of image URLs taken from a map that IntentUtils returns
 * for the "uuid" extra, and finishes when that map, the uuid or the image list is missing.
 * onCreate looks up every view before bindData runs, because bindData may hide some of them, and
 * bindListener runs after the adapter is set. Each page is a pooled ItemView that loads its URL
 * with Glide and shows it in a photo view, or in a subsampling view when the bitmap is tall. When
 * a BaseInfo is supplied, the top-right button and the bottom layout both open the same share
 * board.
 */
package com.tortemex.newvideo.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.elnonor.core.bean.ArticleInfo
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.User
import com.elnonor.core.bean.topic.FeedInfo
import com.elnonor.firebase.GAButtonResourceClickSender
import com.elnonor.share.content.SimpleBaseInfoShareContent
import com.elnonor.share.manager.ShareBoardManager
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.imageselector.view.AnimationImageView
import com.tortemex.newvideo.utils.ImageViewDragDownUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.CatchTouchViewPage
import com.tortemex.newvideo.widget.ElnonorPhotoView
import com.tortemex.newvideo.widget.ElnonorScaleImageView
import com.tortemex.newvideo.widget.common.CommonOperateLayout

import java.util.LinkedList

/**
 * Intent:
 * [uuid]:唯一值（在InData中）
 * [data]:数据，可为空，类型：[BaseInfo]
 * [imageList]:(String) 图片集合地址
 * [position]:当前滑动位置
 */

class ImagePlayActivity : BaseFragmentActivity() {

    /**
     * Stays null when the map has no "data" entry, and openShareBoard then returns without doing
     * anything.
     */
    private var data: BaseInfo? = null
    /**
     * Set once in bindData; openShareBoard also reads it to find the URL of the page currently
     * shown.
     */
    private var imageList: List<String>? = null
    /**
     * Cached list size, used as the denominator of the "n/size" title on every page change.
     */
    private var imageSize: Int = 0

    private lateinit var lyCommonOperateLayout: CommonOperateLayout
    private lateinit var topBar: RelativeLayout
    private lateinit var back: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var title_right_text: TextView
    private lateinit var right_image: AnimationImageView
    private lateinit var viewPager: CatchTouchViewPage
    private lateinit var ly_image_parent: FrameLayout

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_play)

        topBar = findViewById(R.id.topBar)
        back = findViewById(R.id.back)
        title_right_text = findViewById(R.id.title_right_text)
        right_image = findViewById(R.id.right_image)
        ly_image_parent = findViewById(R.id.ly_image_parent)
        viewPager = findViewById(R.id.viewPager)
        lyCommonOperateLayout = findViewById(R.id.lyCommonOperateLayout)
        tvTitle = findViewById(R.id.title)

        // The enter animation fades this screen in while the caller stays put; the finish()
        // override plays the matching exit.
        overridePendingTransition(R.anim.fade_in, R.anim.activity_stay)
        setDarkNavigationBar()
        // When setFullStatusTopBar returns true, the top bar gets a top margin of statusBarHeight
        // so it sits below the status bar.
        if (setFullStatusTopBar()) {
            val lp = topBar.layoutParams as FrameLayout.LayoutParams
            lp.topMargin = statusBarHeight
            topBar.layoutParams = lp
        }
        // Made visible before bindData, because bindData hides it when there is no data; doing
        // these steps the other way round would show it again.
        right_image.visibility = View.VISIBLE
        // finish() inside bindData does not stop this method, so the listener setup and the
        // styling below still run.
        bindData()
        bindListener()
        right_image.setImageResource(R.drawable.icon_more_point_dark)
        topBar.setBackgroundColor(resources.getColor(R.color.transparent))
        back.setImageResource(R.drawable.icon_back_v2_white)
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_text_primary_dark))
    }

    private fun bindData() {
        val uuid: String? = intent?.getStringExtra("uuid")
        if (uuid.isNullOrEmpty()) {
            finish()
            return
        }
        // uuid cannot be null or empty here, because the check above returned in that case.
        val map = IntentUtils.getIntentValue(uuid!!)
        if (map == null) {
            finish()
            return
        }

        if (map.containsKey("data")) {
            // The value must be a BaseInfo; a value of any other type makes this cast throw.
            data = map["data"] as BaseInfo
            lyCommonOperateLayout.setBaseInfo(data)
            lyCommonOperateLayout.setCounterInfo(data!!.counter)
            lyCommonOperateLayout.visibility = View.VISIBLE
        } else {//无信息，不展示底部（点赞分享）和右上角（分享）的操作
            lyCommonOperateLayout.visibility = View.GONE
            right_image.visibility = View.GONE
            // With the bottom layout gone, a zero bottom margin lets the image area reach the
            // bottom edge.
            val lp = ly_image_parent.layoutParams as FrameLayout.LayoutParams
            lp.bottomMargin = 0
            ly_image_parent.layoutParams = lp
        }

        // The image list is required; without it the screen closes.
        if (map.containsKey("imageList")) {
            imageList = map["imageList"] as List<String>
        } else {
            finish()
            return
        }
        imageSize = imageList!!.size

        var position = 0
        map["position"]
        // Position defaults to 0 and must be stored as an Int.
        if (map.containsKey("position")) {
            position = map["position"] as Int
        }
        // The adapter is set first so that currentItem refers to a page of this list.
        viewPager.adapter = ImagePlayViewPage(imageList!!, this@ImagePlayActivity, viewPager)
        viewPager.currentItem = position

        // Titles are 1-based: position 0 with 4 images gives "1/4".
        tvTitle.text = (position + 1).toString() + "/" + imageSize

    }

    private fun bindListener() {
        // Only page selection matters here; it keeps the title in step with swipes.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                tvTitle.text = "${position + 1}/$imageSize"
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        // This button and the bottom share view both go through openShareBoard, which ignores a
        // null data.
        right_image.setOnClickListener {
            openShareBoard(data)
        }

        title_right_text.setOnClickListener {
        }

        back.setOnClickListener { finish() }
        lyCommonOperateLayout.getSharedView().setOnClickListener {
            openShareBoard(data)
        }
    }

    /**
     * Every close path, including back, taps and drag-out, goes through here, so all of them get
     * the fade-out exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_stay, R.anim.fade_out_100)
    }

    /**
     * Pages are ItemView instances; destroyed pages go into viewPool and are reused by later
     * instantiateItem calls.
     */
    inner class ImagePlayViewPage(private val imageList: List<String>,
                                  private val mContext: Context,
                                  val viewPager: ViewPager) : PagerAdapter() {

        /**
         * instantiateItem returns the page view itself, so a plain equality check is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return imageList.size
        }

        /**
         * The removed view is kept for reuse instead of being dropped.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (obj is ItemView) {
                container.removeView(obj)
                viewPool.add(obj)
            }
        }

        /**
         * A pooled view is reused when one exists; its bindData clears the previous Glide target
         * first.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var itemWrapper: ItemView?
            if (viewPool.isEmpty()) {
                itemWrapper = ItemView(mContext)
            } else {
                itemWrapper = viewPool.pop()
            }
            container.addView(itemWrapper)
            itemWrapper!!.bindData(imageList[position])
            return itemWrapper
        }

        /**
         * Stacks a photo view, a long-image view, a centred spinner and a fail view; after
         * loading, at most one image view is visible.
         */
        inner class ItemView(context: Context) : FrameLayout(context) {
            var normalImageView: ElnonorPhotoView = ElnonorPhotoView(context)
            var longImageView: ElnonorScaleImageView = ElnonorScaleImageView(context)
            val loadingView: AnimationImageView = AnimationImageView(context)
            //用作展示加载失败的视图
            val loadFailView: View = View.inflate(context, R.layout.view_image_loading_fail, null)
            /**
             * Holds the last request target so that rebinding a pooled view can cancel it, keeping
             * an earlier load from landing on the new page.
             */
            private var currentTarget: SimpleTarget<*>? = null

            init {
                // Tapping the normal image closes the screen when the context is an Activity.
                normalImageView.setMaximumScale(2.0f)
                normalImageView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                addView(normalImageView)
                normalImageView.setDragDownUtils(createDragUtils(normalImageView))
                normalImageView.setOnViewTapListener { viewParam, x, y ->
                    if (context is Activity) {
                        context.finish()
                    }
                }
                //初始化大图
                longImageView.setQuickScaleEnabled(true)
                longImageView.setZoomEnabled(true)
                longImageView.setPanEnabled(true)
                longImageView.setDoubleTapZoomDuration(100)
                //设置最大缩放到2倍
                longImageView.setMaxScale(2f)
                longImageView.setMinimumScaleType(2)
                longImageView.setDoubleTapZoomDpi(2)
                longImageView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                longImageView.setDragDownUtils(createDragUtils(longImageView))
                addView(longImageView)
                // The cast holds because mContext is the activity passed to the adapter in
                // bindData.
                longImageView.setOnClickListener {
                    (context as ImagePlayActivity).finish()
                }
                //loadingView手动设置大小，位置居中
                val size = DisplayUtils.convertDipToPixel(context, 32f)
                val loadingParams = LayoutParams(size, size)
                loadingParams.gravity = Gravity.CENTER
                loadingView.layoutParams = loadingParams
                loadingView.setImageResource(R.drawable.icon_dialog_loading)
                addView(loadingView)

                // Added INVISIBLE rather than GONE, so it is still laid out and has the width and
                // height that onLoadFailed draws it at.
                loadFailView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                addView(loadFailView)
                loadFailView.visibility = View.INVISIBLE
            }

            /**
             * Each image view gets its own drag helper; a finished drag-out closes the activity,
             * and alpha changes tint the pager background.
             */
            private fun createDragUtils(view: View): ImageViewDragDownUtils {
                val utils = ImageViewDragDownUtils(view)
                utils.setExitListener { _, _, _, _, _ ->
                    this@ImagePlayActivity.finish()
                }
                utils.setOnAlphaChange(object : ImageViewDragDownUtils.OnAlphaChange {
                    override fun onAlphaChange(nextAlpha: Float) {
                        // -0x1000000 is 0xFF000000, opaque black; only its colour bits are kept,
                        // and the alpha is passed in as an integer from 0 to 255.
                        viewPager.setBackgroundColor(getColorWithAlpha(nextAlpha.toInt(), -0x1000000))
                    }
                })//透明度变化的监听
                return utils
            }

            /**
             * Resets the page to a spinner-only state, then picks a GIF or a bitmap request based
             * on the raw URL.
             */
            fun bindData(url: String) {
                currentTarget?.let { Glide.with(this).clear(it) }
                normalImageView.visibility = View.GONE
                longImageView.visibility = View.GONE
                loadingView.visibility = View.VISIBLE//加载时出现转圈圈
                loadingView.startRotateAnimation()

                val options = RequestOptions().placeholder(R.color.black)
                        .error(R.color.black)

                // The request loads the URL returned by ImageUrlUtils.ImageUrl_1080, while the GIF
                // test below still looks at the raw url.
                val resize = ImageUrlUtils.ImageUrl_1080(url)
                // The suffix test is case-sensitive, so a URL ending in ".GIF" takes the bitmap
                // path.
                if (url.endsWith(".gif")) {
                    Glide.with(this)
                            .asGif()
                            .load(resize)
                            .apply(options)
                            .skipMemoryCache(true)
                            .into(ImageLoadTarget<GifDrawable>(this, resize).also { currentTarget = it })
                } else {
                    Glide.with(this)
                            .asBitmap()
                            .load(resize)
                            .apply(options)
                            .skipMemoryCache(true)
                            .into(ImageLoadTarget<Bitmap>(this, resize).also { currentTarget = it })
                }
            }

            fun hideLoading() {
                loadingView.visibility = View.GONE
                loadingView.stopAnimation()
            }

            private fun getColorWithAlpha(alpha: Int, baseColor: Int): Int {
                // The alpha is shifted into the top byte and added to the low 24 bits, so alpha
                // 128 on black gives 0x80000000.
                return alpha.shl(24) + (baseColor and 0x00ffffff)
            }

            /**
             * Routes Glide callbacks back to the owning ItemView, which chooses the view that
             * shows the result.
             */
            inner class ImageLoadTarget<T : Any>(private val itemView: ItemView, private val url: String) : SimpleTarget<T>() {

                /**
                 * The spinner is also hidden when the request stops, so it does not keep rotating.
                 */
                override fun onStop() {
                    super.onStop()
                    itemView.hideLoading()
                }

                override fun onResourceReady(resource: T, transition: Transition<in T>?) {

                    itemView.hideLoading()

                    // A GIF always goes to the photo view and is started here, since setting the
                    // drawable alone does not animate it.
                    when (resource) {
                        is GifDrawable  -> {
                            itemView.normalImageView.visibility = View.VISIBLE
                            itemView.normalImageView.setImageDrawable(resource as Drawable?)
                            resource.start()
                        }
                        is Bitmap       -> {
                            val b = resource
                            // A bitmap counts as long when its height is at least 3 times its
                            // width: 1080x3240 goes to the long view, 1080x3000 to the photo view.
                            if (b.height >= b.width * 3) {
                                // Starts the long view at scale 0 with centre (0,0) and
                                // orientation 0, as given to ImageViewState.
                                itemView.longImageView.setImage(ImageSource.cachedBitmap(b), ImageViewState(0f, PointF(0f, 0f), 0))
                                itemView.longImageView.visibility = View.VISIBLE
                            } else {
                                itemView.normalImageView.setImageBitmap(b)
                                itemView.normalImageView.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                /**
                 * The fail layout is drawn into a bitmap and shown in the photo view, so failed
                 * pages keep the same tap and drag behaviour.
                 */
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)

                    itemView.hideLoading()
                    val loadFailView = itemView.loadFailView
                    // Needs loadFailView to have been laid out; width or height 0 would make
                    // createBitmap throw.
                    val bitmap = Bitmap.createBitmap(loadFailView.width, loadFailView.height,
                            Bitmap.Config.ARGB_8888)
                    val c = Canvas(bitmap)
                    itemView.normalImageView.visibility = View.VISIBLE
                    loadFailView.draw(c)
                    itemView.normalImageView.setImageBitmap(bitmap)
                }

                override fun onDestroy() {
                    super.onDestroy()
                    itemView.hideLoading()
                }
            }
        }

        /**
         * Declared after the inner classes but initialised when the adapter is built, before
         * ViewPager calls instantiateItem.
         */
        private val viewPool = LinkedList<ItemView>()
    }

    // 打开分享面板
    private fun openShareBoard(mInfo: BaseInfo?) {
        // Nothing is logged or shown without data.
        if (mInfo == null) return
        // The analytics event fires before the board opens, tagged with this screen's name.
        GAButtonResourceClickSender("fs_share")
                .setBaseInfo(mInfo)
                .addFsLocationPage("ImagePlayActivity")
                .fireBiuBiu()
        val shareBoardManager = ShareBoardManager(this)
        shareBoardManager.setShareContent(SimpleBaseInfoShareContent(mInfo))
        // Articles get a save-picture item for the page currently on screen.
        if (mInfo is ArticleInfo) {
            imageList?.let {
                shareBoardManager.addSavePicItem(ImageUrlUtils.ImageUrl_1080(it[viewPager.currentItem]))
            }
        }
        if (mInfo is FeedInfo) {
            val f: FeedInfo = mInfo
            // A report item is added only when the feed has a creator who is not the current user;
            // copy-link is added for every FeedInfo.
            if (f.creator != null && f.creator.get_id() != User.getId()) {
                shareBoardManager.add110Item {
                    IntentUtils.startReportActivity(this@ImagePlayActivity, f.resource_type, f.resource_id, f.title)
                }
            }
            shareBoardManager.addCopyLinkItem()
        }
        // On a successful share, the bottom layout's share view updates its state.
        shareBoardManager.setShareCallBack(object : ShareBoardManager.ShareCallBack {
            override fun onSuccess() {
                lyCommonOperateLayout.getSharedView().shareSuccess();
            }
        })
        shareBoardManager.showShareBoardDialog(supportFragmentManager)
    }

}
