/*
 * Previews the media list from ImageSelectorModel in a full-screen pager and lets the user tick
 * the current item into the selection list. Each page change updates position and syncs the
 * checkbox with that item's isCheck flag. A tick passes the video limits, then canSelectMore and a
 * media type rule, and an accepted tick adds the item and finishes the activity. An untick removes
 * the item and clears the type lock when the list empties. selectMediaType carries that lock
 * between these steps and is seeded in bindData from the first item already selected.
 */
package com.tortemex.newvideo.imageselector

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.elnonor.commonui.ToastUtils
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.imageselector.model.ImageSelectorConfig
import com.tortemex.newvideo.imageselector.model.ImageSelectorModel
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import com.tortemex.newvideo.widget.CatchTouchViewPage

class MediaSelectorPreViewActivity : BaseFragmentActivity() {


    private val preViewList = ImageSelectorModel.getPreViewImageList()
    /**
     * Selections are added to and removed from this list directly, and its first element decides
     * the type lock at start.
     */
    private val selectImageList = ImageSelectorModel.cacheSelectImageList
    private lateinit var viewPager: CatchTouchViewPage
    private lateinit var lyTopView: View
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var checkbox: CheckBox


    /**
     * Index of the page shown; it starts from the intent extra, is updated in onPageSelected, and
     * is read by the checkbox handler to find the item.
     */
    private var position = 0
    /**
     * 0 means no type is locked yet; otherwise it holds the mediaType of the selected items and
     * limits what canSelectMore and the tick handler accept.
     */
    private var selectMediaType = 0

    private lateinit var config: ImageSelectorConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_selector_preview)
        setDarkNavigationBar()
        bindView()

        bindData()
        bindListener()
    }


    private fun bindView() {

        viewPager = findViewById(R.id.viewPager)
        lyTopView = findViewById(R.id.lyTopView)
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        checkbox = findViewById(R.id.checkbox);
        ivBack.setOnClickListener { finish() }
        if (setFullStatusTopBar()) {
            val params: ViewGroup.LayoutParams = lyTopView.layoutParams
            params.height = statusBarHeight
            lyTopView.layoutParams = params
        }
    }

    private fun bindData() {
        config = ImageSelectorConfig.getConfig()
        selectMediaType = 0
        // preViewList must be non-empty and this index must lie within it, or the lookup for the
        // checkbox below throws.
        position = intent.getIntExtra("currentItem", 0)
        viewPager.adapter = ImagePlayViewPage(preViewList, supportFragmentManager)
        viewPager.currentItem = position
        checkbox.isChecked = preViewList[viewPager.currentItem].isCheck

        // Locks the type to that of the first item already selected, so a preview opened with an
        // existing selection follows it.
        if (selectImageList.isNotEmpty()){
            selectMediaType = selectImageList[0].mediaType
        }

    }

    private fun bindListener() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                this@MediaSelectorPreViewActivity.position = position;
                checkbox.isChecked = preViewList[position].isCheck
            }

        })

        // The click has already toggled the checkbox, so isChecked is the new state. A new tick
        // with room goes through the checks, an untick removes the item, and a new tick without
        // room is undone in the last branch.
        checkbox.setOnClickListener {
            val localMedia = preViewList[position]
            if (checkbox.isChecked && canSelectMore()) {
                // 先验证文件大小
                // media type 3: video
                if (localMedia.mediaType == 3) {
                    //是视频  验证大小
                    val maxSize = ImageSelectorConfig.getConfig().maxFileSize
                    // A duration of 150 or more is refused; the item is also marked not selectable
                    // and the tick is undone.
                    if (localMedia.duration >= 150) {
                        ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_asset_videoMaxLength))
                        localMedia.enableSelect = false
                        checkbox.isChecked = false
                        return@setOnClickListener
                    } else if (maxSize != null && localMedia.fileSize >= maxSize * 1024 * 1024) {
                        // Reached only when maxSize is set and fileSize is at least
                        // maxSize*1024*1024; for example, maxSize 50 gives a limit of 52428800.
                        ToastUtils.getInstance()
                            .showShortToast(
                                String.format(
                                    getLocalString(R.string.toast_asset_videoMaxSize),
                                    maxSize
                                )
                            )
                        localMedia.enableSelect = false
                        checkbox.isChecked = false

                        return@setOnClickListener
                    }
                }


                // Accepts when the type matches the lock, nothing is locked, or needMix is on. For
                // example, with image type 1 locked and needMix off, a video is refused and the
                // tick is undone.
                if (localMedia.mediaType == selectMediaType || selectMediaType == 0 || config.needMix) {
                    // 可进行 选择
                    localMedia.isCheck = true
                    selectMediaType = localMedia.mediaType
                    selectImageList.add(localMedia);
                    // Closing right after an accepted tick means at most one item is added per
                    // visit to this screen.
                    finish()
                } else {
                    checkbox.isChecked = false
                    return@setOnClickListener
                }

            } else if (!checkbox.isChecked) {
                localMedia.isCheck = false
                selectImageList.remove(localMedia)

                if (selectImageList.isEmpty()) {
                    // Emptying the list releases the type lock, so the next tick may be of either
                    // type.
                    selectMediaType = 0
                }
            } else {
                // Only reached when the box is checked but canSelectMore refused, so this unchecks
                // it again.
                checkbox.isChecked = !checkbox.isChecked
            }
        }
    }

    /**
     * With needMix on, only the total count is limited by maxSize. Otherwise a locked video type
     * allows a single item, a locked image type allows up to maxSize, and no lock returns true.
     * For example, needMix off, type 1, maxSize 9 and 9 items selected gives false.
     */
    private fun canSelectMore(): Boolean {
        if (config.needMix) {
            if (selectImageList.size >= config.maxSize) {
                return false
            }
        } else {
            // 3: video, 1: image
            if (selectMediaType == 3 && selectImageList.size == 1) {
                return false
            } else if (selectMediaType == 1 && selectImageList.size >= config.maxSize) {
                return false
            }
        }
        return true
    }



    /**
     * Builds a video fragment for type 3 and an image fragment otherwise. The media info is set
     * before a new fragment's view exists; a restored fragment gets it in instantiateItem.
     */
    class ImagePlayViewPage(
        private val mediaList: List<LocalMediaInfo>,
        manager: FragmentManager
    ) :
        FragmentStatePagerAdapter(manager) {
        override fun getCount(): Int {
            return mediaList.size
        }

        override fun getItem(position: Int): Fragment {
            val mediaInfo = mediaList[position];
            return if (mediaInfo.mediaType == 3) {
                MediaSelectorVideoPlayFragment().apply {
                    this.setLocalMediaInfo(mediaInfo)
                }
            } else {
                MediaSelectorImagePlayFragment().apply {
                    this.setLocalMediaInfo(mediaInfo)
                }
            }
        }

        // After recreation the pager restores its fragments without getItem, so the media info
        // is handed to the fragment it returns.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = super.instantiateItem(container, position)
            when (item) {
                is MediaSelectorVideoPlayFragment -> item.setLocalMediaInfo(mediaList[position])
                is MediaSelectorImagePlayFragment -> item.setLocalMediaInfo(mediaList[position])
            }
            return item
        }
    }
}
