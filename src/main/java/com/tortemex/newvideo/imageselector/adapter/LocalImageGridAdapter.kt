/*
 * Shows local media as a RecyclerView grid, optionally led by a take-photo cell and a take-video
 * cell, and tracks which items the user has checked. Data comes in through updateImageList, view
 * positions are shifted past the leading cells by calculateImagePosition, and ItemViewHolder binds
 * each cell and handles its clicks. The shared state is clickImageList plus selectMediaType, the
 * media type of the current selection (0 when none); canSelectMore and isMediaTypeSelectable read
 * both to grey out and disable cells that can't be picked. setClickListener must be called before
 * any cell is clicked and before addSelectMediaItem, since clickListener is lateinit.
 */
package com.tortemex.newvideo.imageselector.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.commonui.ToastUtils
import com.elnonor.language.getLocalString
import com.elnonor.utils.DateUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ViewImageselectorImageBinding
import com.tortemex.newvideo.imageselector.model.ImageSelectorConfig
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo

class LocalImageGridAdapter(
    private val config: ImageSelectorConfig
) : RecyclerView.Adapter<LocalImageGridAdapter.ItemViewHolder>() {
    private lateinit var clickListener: ItemClickListener
    private var imageList: List<LocalMediaInfo>? = null

    /**
     * 0 means no type is locked in; otherwise it holds the mediaType of the selection, which
     * outside mix mode keeps other types unselectable.
     */
    private var selectMediaType = 0

    /**
     * Items are appended here as they are checked; getClickImageList hands out this same list
     * instance, not a copy.
     */
    private var clickImageList = ArrayList<LocalMediaInfo>()

    /**
     * 列表数据 更新
     */
    fun updateImageList(imageList: List<LocalMediaInfo>?) {
        this.imageList = imageList
        notifyDataSetChanged()
    }

    /**
     * Replaces the selection with the caller's list instance, takes the locked type from its first
     * item, and redraws so every cell's enabled state follows it.
     */
    fun setClickImageList(clickImageList: ArrayList<LocalMediaInfo>) {
        this.clickImageList = clickImageList
        this.selectMediaType = if (clickImageList.isNotEmpty()) {
            clickImageList[0].mediaType
        } else 0
        notifyDataSetChanged()
    }

    /**
     * Adds an item chosen outside the grid, locks the selection type to its mediaType, notifies
     * the listener, then redraws all cells.
     */
    fun addSelectMediaItem(mediaInfo: LocalMediaInfo) {
        clickImageList.add(mediaInfo)
        this.selectMediaType = mediaInfo.mediaType
        clickListener.onCheckBoxClick()
        notifyDataSetChanged()
    }

    fun setClickListener(clickListener: ItemClickListener) {
        this.clickListener = clickListener
    }

    fun getClickImageList(): ArrayList<LocalMediaInfo> {
        return clickImageList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_imageselector_image, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Adds one cell for each enabled capture option, e.g. 10 images with both takePhoto and
     * takeVideo give 12 cells.
     */
    override fun getItemCount(): Int {
        val count = imageList?.size ?: 0

        return count
            .let { if (config.takePhoto) it + 1 else it }
            .let { if (config.takeVideo) it + 1 else it }
    }

    /**
     * The video cell sits at 0 when there is no photo cell, otherwise at 1; every later position
     * is a media cell.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 && config.takePhoto -> VIEW_TYPE_TAKE_PHOTO
            position == 0 && !config.takePhoto && config.takeVideo -> VIEW_TYPE_TAKE_VIDEO
            position == 1 && config.takePhoto && config.takeVideo -> VIEW_TYPE_TAKE_VIDEO
            else -> VIEW_TYPE_NORMAL
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_TAKE_PHOTO -> holder.bindCameraImage()

            VIEW_TYPE_TAKE_VIDEO -> holder.bindVideoImage()

            VIEW_TYPE_NORMAL -> {
                val imgPosition = calculateImagePosition(position)
                // getOrNull leaves the holder unbound if the index falls outside the list.
                imageList?.getOrNull(imgPosition)?.let { mediaInfo ->
                    holder.bindData(mediaInfo, position, imgPosition)
                }
            }
        }
    }

    /**
     * Inverse of the offset in getItemCount: with both capture cells, view position 5 maps to
     * imageList index 3; with only one, to index 4.
     */
    private fun calculateImagePosition(position: Int) = when {
        config.takePhoto && config.takeVideo -> position - 2
        config.takePhoto || config.takeVideo -> position - 1
        else -> position
    }

    /**
     * In mix mode only the count matters. Otherwise the limit depends on the locked type: type 1
     * is capped by maxSize, type 3 allows no more once exactly one item is selected, and with no
     * type locked (0) anything may be added.
     */
    private fun canSelectMore(): Boolean {
        return if (config.needMix) {
            clickImageList.size < config.maxSize
        } else {
            when (selectMediaType) {
                3 -> clickImageList.size != 1
                1 -> clickImageList.size < config.maxSize
                else -> true
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_TAKE_PHOTO = 0x100
        private const val VIEW_TYPE_TAKE_VIDEO = 0x101
        private const val VIEW_TYPE_NORMAL = 0x102
    }

    inner class ItemViewHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView) {
        private val viewBinding by lazy { ViewImageselectorImageBinding.bind(containerView) }
        val imageView by lazy { viewBinding.imageView }
        val checkbox by lazy { viewBinding.checkbox }
        val tvDuration by lazy { viewBinding.tvDuration }

        // 存储当前显示的数据
        private var currentMediaInfo: LocalMediaInfo? = null
        /**
         * Holders are reused, so click handlers and validateVideo read these to know which cell
         * and imageList index this holder currently shows.
         */
        private var currentViewPosition: Int = 0
        private var currentImagePosition: Int = 0

        /**
         * The item click reports currentImagePosition, the index in imageList, rather than the
         * adapter position, and does nothing until bindData has set currentMediaInfo.
         */
        init {
            itemView.setOnClickListener {
                currentMediaInfo?.let {
                    clickListener.imageClick(currentImagePosition)
                }
            }

            checkbox.setOnClickListener {
                currentMediaInfo?.let { handleCheckboxClick(it) }
            }
        }

        fun bindData(mediaInfo: LocalMediaInfo, viewPosition: Int, imagePosition: Int) {
            currentMediaInfo = mediaInfo
            currentViewPosition = viewPosition
            currentImagePosition = imagePosition

            bindImage(mediaInfo)
            bindDuration(mediaInfo)
            bindSelectionState(mediaInfo)
        }

        /**
         * Resets what a reused holder may carry from a disabled or capture cell: shows the
         * checkbox, clears any overlay and re-enables the checkbox.
         */
        private fun bindImage(mediaInfo: LocalMediaInfo) = imageView.run {
            setScaleType(ImageView.ScaleType.CENTER_CROP)
            GlideLoadUtils.loadImage(context, mediaInfo.url, this)
            checkbox.visibility = View.VISIBLE
            clearColorFilter()
            checkbox.isEnabled = true
        }

        /**
         * Media type 1 has no duration label; other types show the duration truncated to Int and
         * formatted by DateUtils.getTimeStr.
         */
        private fun bindDuration(mediaInfo: LocalMediaInfo) {
            if (mediaInfo.mediaType == 1) {
                tvDuration.visibility = View.GONE
            } else {
                tvDuration.visibility = View.VISIBLE
                tvDuration.text = DateUtils.getTimeStr(mediaInfo.duration.toInt())
            }
        }

        /**
         * Checked items get the dark overlay. Unchecked ones get a light overlay and a disabled
         * checkbox when the limit is reached or, outside mix mode, their type differs from the
         * locked one. enableSelect false overrides both branches, so even a checked item then gets
         * the light overlay.
         */
        private fun bindSelectionState(mediaInfo: LocalMediaInfo) {
            if (mediaInfo.isCheck) {
                checkbox.setImageResource(R.drawable.pic_selector_check)
                setBlackShadow(imageView)
            } else {
                checkbox.setImageResource(R.drawable.pic_selector_uncheck)
                clearShadow(imageView)

                if (!canSelectMore() || !isMediaTypeSelectable(mediaInfo)) {
                    setWhiteShadow(imageView)
                    checkbox.isEnabled = false
                }
            }

            if (!mediaInfo.enableSelect) {
                setWhiteShadow(imageView)
                checkbox.isEnabled = false
            }
        }

        /**
         * True in mix mode, when nothing is selected yet, or when the item's type matches the
         * locked one.
         */
        private fun isMediaTypeSelectable(mediaInfo: LocalMediaInfo) =
            config.needMix || selectMediaType == 0 || mediaInfo.mediaType == selectMediaType

        /**
         * Unchecking is always allowed; checking also needs enableSelect and room under
         * canSelectMore.
         */
        private fun handleCheckboxClick(mediaInfo: LocalMediaInfo) {
            if (mediaInfo.isCheck) {
                unselectMedia(mediaInfo)
            } else if (mediaInfo.enableSelect && canSelectMore()) {
                selectMedia(mediaInfo)
            }
        }

        /**
         * Updates this cell directly; the full redraw then re-enables cells greyed out by the
         * limit or by type, and resetting selectMediaType to 0 on an empty list lifts the type
         * lock.
         */
        private fun unselectMedia(mediaInfo: LocalMediaInfo) {
            mediaInfo.isCheck = false
            clickImageList.remove(mediaInfo)
            imageView.run {
                clearColorFilter()

            }
            checkbox.setImageResource(R.drawable.pic_selector_uncheck)
            clickListener.onCheckBoxClick()

            if (canSelectMore()) {
                if (clickImageList.isEmpty()) selectMediaType = 0

                notifyDataSetChanged()
            }
        }

        /**
         * validateVideo runs first so a rejected item is neither checked nor added. The grid is
         * fully redrawn only when this pick changes other cells: the limit is reached, or a first
         * type 1 pick in non-mix mode locks out other types.
         */
        private fun selectMedia(mediaInfo: LocalMediaInfo) {
            if (!validateVideo(mediaInfo)) return

            selectMediaType = mediaInfo.mediaType

            mediaInfo.isCheck = true
            clickImageList.add(mediaInfo)
            setBlackShadow(imageView)

            checkbox.setImageResource(R.drawable.pic_selector_check)
            clickListener.onCheckBoxClick()

            if (!canSelectMore() || shouldRefreshOnFirstImageSelect(mediaInfo)) {
                notifyDataSetChanged()
            }
        }

        /**
         * Only type 3 items are checked. A duration of 150 or more, or a fileSize at least
         * maxFileSize * 1024 * 1024 (e.g. 20 gives 20971520), shows a toast and sets enableSelect
         * false, so the cell is redrawn greyed and can't be picked again. A null maxFileSize skips
         * the size check.
         */
        private fun validateVideo(mediaInfo: LocalMediaInfo): Boolean =
            if (mediaInfo.mediaType != 3) {
                true
            } else {
                val maxFileSize = config.maxFileSize
                if (mediaInfo.duration >= 150) {
                    ToastUtils.getInstance()
                        .showShortToast(getLocalString(R.string.toast_asset_videoMaxLength))
                    mediaInfo.enableSelect = false
                    notifyItemChanged(currentViewPosition)
                    false
                } else if (maxFileSize != null && mediaInfo.fileSize >= maxFileSize * 1024 * 1024) {
                    ToastUtils.getInstance().showShortToast(
                        String.format(
                            getLocalString(R.string.toast_asset_videoMaxSize),
                            maxFileSize
                        )
                    )
                    mediaInfo.enableSelect = false
                    notifyItemChanged(currentViewPosition)
                    false
                } else true
            }

        /**
         * After a first type 1 pick, cells of other types must be redrawn as unselectable even
         * though the count limit is not reached.
         */
        private fun shouldRefreshOnFirstImageSelect(mediaInfo: LocalMediaInfo) =
            clickImageList.size == 1 && mediaInfo.mediaType == 1 && !config.needMix

        /**
         * Camera cell: no checkbox or duration, icon centred; tapping calls addPicClick only while
         * canSelectMore holds.
         */
        fun bindCameraImage() {
            tvDuration.visibility = View.GONE
            imageView.run {
                setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                checkbox.visibility = View.GONE
                GlideLoadUtils.loadImage(context, R.drawable.pic_selector_camer, imageView)
                clearShadow(imageView)
            }
            itemView.setOnClickListener {
                if (canSelectMore()) {
                    this@LocalImageGridAdapter.clickListener.addPicClick()
                }
            }
        }

        /**
         * Tapping the video cell calls addVideoClick only when nothing is selected yet
         * (selectMediaType 0) and canSelectMore holds.
         */
        fun bindVideoImage() {
            tvDuration.visibility = View.GONE
            imageView.run {
                setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                checkbox.visibility = View.GONE
                GlideLoadUtils.loadImage(context, R.drawable.pic_selector_video, this)
                clearShadow(imageView)
            }
            itemView.setOnClickListener {
                if (canSelectMore() && selectMediaType == 0) {
                    this@LocalImageGridAdapter.clickListener.addVideoClick()
                }
            }
        }

        /**
         * Half-transparent dark overlay drawn over the image to mark a checked item.
         */
        private fun setBlackShadow(imageView: ImageView) {
            imageView.setColorFilter(Color.parseColor("#7F000000"), PorterDuff.Mode.SRC_OVER)

        }

        /**
         * Same alpha with white, marking items that cannot be selected.
         */
        private fun setWhiteShadow(imageView: ImageView) {
            imageView.setColorFilter(Color.parseColor("#7FFFFFFF"), PorterDuff.Mode.SRC_OVER)

        }

        private fun clearShadow(imageView: ImageView) {
            imageView.clearColorFilter()
        }
    }

    /**
     * onCheckBoxClick fires after each selection change, imageClick gets the imageList index, and
     * addPicClick and addVideoClick come from the capture cells.
     */
    interface ItemClickListener {
        fun imageClick(position: Int)

        fun onCheckBoxClick()

        fun addPicClick()

        fun addVideoClick()
    }
}
