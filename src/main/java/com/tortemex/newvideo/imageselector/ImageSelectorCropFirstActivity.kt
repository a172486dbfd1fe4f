/*
 * Shows the selected images in a swipeable pager, lets the user send the visible one to a crop
 * screen, and finishes with RESULT_OK when the next button is tapped. setTitleSelect keeps the
 * position field on the visible page, and the crop button reads it to pick cropImageInfo. When the
 * crop screen returns, onActivityResult deletes the file at the old handleUrl, writes the new path
 * and size into that LocalMediaInfo and reloads the current page's ImageView, found through the
 * adapter's imageViewMap. The adapter reuses ImageViews between pages and loads each page from
 * handleUrl.
 */
package com.tortemex.newvideo.imageselector

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elnonor.language.getLocalString
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.imageselector.model.ImageSelectorModel
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import com.tortemex.newvideo.utils.IntentUtils
import java.io.File
import java.util.LinkedList

/**
 * 图片编辑
 */

class ImageSelectorCropFirstActivity : BaseFragmentActivity() {

    private lateinit var lyTopBar: RelativeLayout

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvRightTitle: TextView
    private lateinit var viewPager: ViewPager
    private lateinit var lyCrop: LinearLayout
    /**
     * Items are edited in place through cropImageInfo, so the new handle fields are seen by
     * anything else holding these LocalMediaInfo objects.
     */
    private var selectImageList = ImageSelectorModel.cacheSelectImageList
    /**
     * Index of the visible page; it starts at 0 and only setTitleSelect changes it.
     */
    private var position: Int = 0
    private var size: Int = 0
    /**
     * The item sent to cropping; it is set on the crop click and written to when the result
     * arrives.
     */
    private var cropImageInfo: LocalMediaInfo? = null
    /**
     * Request code that onActivityResult matches to recognise the crop screen's result.
     */
    private val CROP_OCODE = 101

    private lateinit var adapter: ImagePlayViewPage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_selector_crop_first)
        setStatusBarDark()
        setDarkNavigationBar()
        lyTopBar = findViewById(R.id.lyTopBar)
        ivBack = findViewById(R.id.ivBack)
        tvTitle = findViewById(R.id.tvTitle)
        tvRightTitle = findViewById(R.id.tvRightTitle)
        viewPager = findViewById(R.id.viewPager)
        lyCrop = findViewById(R.id.lyCrop)
        bindData()
        bindListener()
    }

    override fun onStart() {
        super.onStart()
        setDarkNavigationBar()
    }

    @SuppressLint("SetTextI18n")
    private fun bindData() {
        adapter = ImagePlayViewPage(selectImageList, this)
        viewPager.adapter = adapter
        viewPager.currentItem = position
        // size must be set before setTitleSelect so that the title reads e.g. "1/5" rather than
        // "1/0"; the next button also shows this count.
        size = selectImageList.size
        setTitleSelect(position)
        tvRightTitle.text = getLocalString(R.string.login_avatarselector_next) + "(" + size + ")"
    }


    private fun bindListener() {

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the position field in step with the pager so that the crop button acts on the
            // visible image.
            override fun onPageSelected(position: Int) {
                setTitleSelect(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        lyCrop.setOnClickListener {
            // Remembers which item is being cropped, because the result carries no index and is
            // written into this object.
            cropImageInfo = selectImageList[position]
            IntentUtils.startImageCropActivity(this, cropImageInfo!!.url, CROP_OCODE)
        }

        // Returns RESULT_OK with no Intent data, so the cropped paths and sizes are held only in
        // the LocalMediaInfo items.
        tvRightTitle.setOnClickListener {
            setResult(Activity.RESULT_OK)
            this@ImageSelectorCropFirstActivity.finish()
        }

        ivBack.setOnClickListener {
            this@ImageSelectorCropFirstActivity.finish()
        }
    }


    @SuppressLint("SetTextI18n")
    private fun setTitleSelect(position: Int) {
        // The title shows a 1-based index over the total, so position 2 of 5 reads "3/5".
        this.position = position
        // 这里需要修改一下，当前是第几张
        tvTitle.text = (this.position + 1).toString() + "/" + size
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on the crop request with RESULT_OK and non-null data, so a cancelled crop
        // leaves the item untouched.
        if (requestCode == CROP_OCODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }

            // 删除原先裁剪后的文件
            val file = File(cropImageInfo!!.handleUrl)
            if (file.exists()) {
                file.delete()
            }

            // The crop screen must return cropUri, while cropWidth and cropHeight fall back to 0
            // when they are absent.
            val cropUri = data.getStringExtra("cropUri")!!
            val cropWidth = data.getIntExtra("cropWidth", 0)
            val cropHeight = data.getIntExtra("cropHeight", 0)

            cropImageInfo!!.handleUrl = cropUri
            cropImageInfo!!.handleWidth = cropWidth
            cropImageInfo!!.handleHeight = cropHeight

            // 刷新当前页面图片
            val imageView = adapter.imageViewMap[viewPager.currentItem]
            if (imageView != null) {
                GlideLoadUtils.loadImage(this, cropUri, imageView)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the stored ImageView references once the activity is destroyed.
        adapter.imageViewMap.clear()
    }

    /**
     * The page object is the ImageView itself, which is why isViewFromObject compares them by
     * equality.
     */
    inner class ImagePlayViewPage(private val imageList: List<LocalMediaInfo>, private val mContext: Context) : PagerAdapter() {
        // 适配器缓存池缓存的View
        private val viewPool = LinkedList<ImageView>()

        /**
         * Holds the ImageView last created or reused for each position; entries are added in
         * instantiateItem and cleared only in onDestroy.
         */
        val imageViewMap: HashMap<Int, ImageView> = HashMap()

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return imageList.size
        }

        /**
         * Detached views go into viewPool so that the next instantiateItem can reuse one instead
         * of creating a new ImageView.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // 销毁view，这里会在viewPager loadItem的时候调用到
            val imageView = `object` as ImageView
            container.removeView(imageView)
            // 重复使用view，首先把view保存到缓存池中。
            viewPool.add(imageView)
        }


        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // 初始化view，这里会在viewPager loadItem的时候调用到
            val localMediaInfo = imageList[position]
            // 先看缓存池中有没有view
            val imageView = if (viewPool.isEmpty()) {
                // 说明缓存池中没有view
                val layoutParams = ViewGroup.LayoutParams(-1, -1)
                // A new view fills the container and fits the whole image inside it, centered.
                ImageView(mContext).apply {
                    this.layoutParams = layoutParams
                    // 设置最适合图片的大小，居中显示
                    this.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            } else {
                // Takes the first view in the pool.
                viewPool.pop()
            }
            container.addView(imageView)
            imageViewMap[position] = imageView
            // Each page shows handleUrl, the processed copy, decoded to a Bitmap here and passed
            // to GlideLoadUtils.
            val bitmap = BitmapFactory.decodeFile(localMediaInfo.handleUrl)
            GlideLoadUtils.loadImage(mContext, bitmap, imageView)
            return imageView
        }
    }
}
