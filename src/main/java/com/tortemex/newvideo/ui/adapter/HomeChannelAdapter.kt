/*
 * Drives a list of channel entries that can be reordered by dragging, where movable entries wobble
 * while shakeShake is on. Each bind sets the title, shows either a loaded image icon or a colored
 * text badge, wires the click and then starts or stops the holder's wobble. Drag moves arrive
 * through onItemMove, which reorders items, copies the new order into tempList and records the
 * last source and target positions. Each holder owns its animators and keeps the running wobble
 * set in its view tag, so cancelAnim can find and stop it.
 */
package com.tortemex.newvideo.ui.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.CategoryInfo
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.dialog.HomeChannelDialog
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.widget.FengTextView

import kotlinx.android.extensions.LayoutContainer

class HomeChannelAdapter(context: Context) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, CategoryInfo>(context), HomeChannelDialog.ItemTouchHelperAdapter {
    /**
     * Source and destination of the latest onItemMove call; both are 0 until a move happens.
     */
    var fromPosition: Int = 0
    var targetPosition: Int = 0

    /**
     * Copy of the channel order, filled from the constructor list and then replaced with the full
     * item list after every move.
     */
    var tempList: MutableList<CategoryInfo> = arrayListOf()
    /**
     * When true, rows whose isMovable is 1 wobble on their next bind, and rows already bound
     * change only after a rebind.
     */
    var shakeShake = false

    constructor(context: Context, list: List<CategoryInfo>) : this(context) {
        tempList.addAll(list)
    }

    val NORMALCHANNEL = 1

    override fun getItemViewContentType(position: Int): Int {
        return NORMALCHANNEL
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_channel, parent, false)
        return HomeChannelHolder(view)
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is HomeChannelHolder) {
            // Holders are reused, so scale left over from a select animation is reset before
            // binding.
            viewHolder.itemView.scaleX = 1f
            viewHolder.itemView.scaleY = 1f
            val itemData = items[position]
            viewHolder.itemView.findViewById<FengTextView>(R.id.tv_icon).text = itemData.title

            //如果iconOnPopWin 有值 显示图标
            if(hasValue(itemData.icon_on_pop_win)){
                // When an icon value exists, the image view replaces the text badge, and the value
                // goes through ImageUrlUtils.replace before loading.
                viewHolder.itemView.findViewById<FengTextView>(R.id.tv_img_icon).visibility = View.GONE
                viewHolder.itemView.findViewById<ImageView>(R.id.iv_icon).visibility = View.VISIBLE
                GlideLoadUtils.loadImage(context ,ImageUrlUtils.replace(itemData.icon_on_pop_win),viewHolder.itemView.findViewById<ImageView>(R.id.iv_icon),R.drawable.icon_homepop_default)
            }else{
                viewHolder.itemView.findViewById<FengTextView>(R.id.tv_img_icon).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<ImageView>(R.id.iv_icon).visibility = View.GONE
                // Two specific titles get fixed badge text, and any other title shows its first
                // character, e.g. a title starting with "N" shows "N".
                if (itemData.title.toString() == "24小時") {
                    viewHolder.itemView.findViewById<FengTextView>(R.id.tv_img_icon).text = "24"
                } else if(itemData.title.toString() == "大中華"){
                    viewHolder.itemView.findViewById<FengTextView>(R.id.tv_img_icon).text = "華"
                }else {
                    viewHolder.itemView.findViewById<FengTextView>(R.id.tv_img_icon).text =
                            itemData.title[0].toString()
                }
                // Badge color cycles every four positions through red, yellow, blue and green,
                // e.g. position 5 gives 5 % 4 = 1, which is yellow. Because color follows
                // position, a row's color shifts when the row is bound at a new position.
                when (position % 4) {
                    0 -> {
                        viewHolder.itemView.findViewById<FengTextView>(R.id.tv_img_icon).background =
                                context.resources.getDrawable(R.drawable.shape_homepop_item_bg_red)

                    }
                    1 -> {
                        viewHolder.itemView.findViewById<FengTextView>(R.id.tv_img_icon).background =
                                context.resources.getDrawable(R.drawable.shape_homepop_item_bg_yellow)

                    }
                    2 -> {
                        viewHolder.itemView.findViewById<FengTextView>(R.id.tv_img_icon).background =
                                context.resources.getDrawable(R.drawable.shape_homepop_item_bg_blue)

                    }
                    else -> {
                        viewHolder.itemView.findViewById<FengTextView>(R.id.tv_img_icon).background =
                                context.resources.getDrawable(R.drawable.shape_homepop_item_bg_green)
                    }

                }
            }
            viewHolder.itemView.setOnClickListener {
                // Reads the position at click time, so a row moved by dragging since its bind
                // reports where it is now, and clicks are dropped while the holder has no
                // position. The data item passed on is still the one captured at bind.
                val currentPosition = viewHolder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onItemViewDataClick?.onItemViewClick(it, itemData, currentPosition)
                }
            }

            val holder = (viewHolder as HomeChannelHolder)
            // Sets the repeat and timing of the animators on every bind, before deciding whether
            // to start or cancel the wobble.
            holder.initAnim()
            if (shakeShake && itemData.isMovable == 1) {
                holder.startAnim()
            } else {
                holder.cancelAnim()
            }
        }
    }

    var itemLongClick: ItemLongClick? = null
    fun setItemLongClick1(itemLongClick: ItemLongClick) {
        this.itemLongClick = itemLongClick
    }

    interface ItemLongClick {
        fun onItemLongClick(view: View, position: Int)
    }

    /**
     * Example: with items [A, B, C], moving 0 to 2 first leaves [B, C], and inserting at 2 gives
     * [B, C, A]. The list changes before notifyItemMoved, so the RecyclerView sees the new order
     * when it updates.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val info = items.get(fromPosition)
        items.removeAt(fromPosition)
        items.add(toPosition, info)
        tempList.clear()
        tempList.addAll(getItems())
        notifyItemMoved(fromPosition, toPosition)
        this.fromPosition = fromPosition
        this.targetPosition = toPosition
    }

    override fun onItemDismiss(position: Int) {
    }

    class HomeChannelHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Two rotation animators tilt the view between -2 and 2 degrees in opposite directions;
         * they are created once per holder and reused by every bind.
         */
        private val rotationAnimator1: ObjectAnimator = ObjectAnimator.ofFloat(containerView, "rotation", -2f, 2f)
        private val rotationAnimator2: ObjectAnimator = ObjectAnimator.ofFloat(containerView, "rotation", 2f, -2f)
        private val animatorSet: AnimatorSet = AnimatorSet()

        fun initAnim() {
            rotationAnimator1.repeatMode = ValueAnimator.REVERSE
            rotationAnimator2.repeatMode = ValueAnimator.REVERSE
            rotationAnimator1.repeatCount = ValueAnimator.INFINITE
            rotationAnimator2.repeatCount = ValueAnimator.INFINITE
            animatorSet.duration = 100
            animatorSet.playSequentially(rotationAnimator1, rotationAnimator2)
        }

        fun startAnim() {
            animatorSet.start()
            // Stores the set in the view tag, which cancelAnim reads to find what to stop.
            containerView.tag = animatorSet
            containerView.findViewById<ImageView>(R.id.iv_bg).visibility = View.VISIBLE
        }

        fun cancelAnim() {
            val animatorSet = containerView.tag
            if (animatorSet is AnimatorSet) {
                animatorSet.cancel()
            }
            // Resets rotation, background, the background image and scale, so a reused holder
            // shows no leftover wobble or select state.
            containerView.rotation = 0f
            containerView.background = null
            containerView.findViewById<ImageView>(R.id.iv_bg).visibility = View.GONE
            containerView.scaleY = 1f
            containerView.scaleX = 1f
        }

        fun startSelectAnim() {
            // Grows the row from 1 to 1.2 times its size over 100 ms, copying each animated value
            // to both scales.
            val objectAnimator = ValueAnimator.ofFloat(1f, 1.2f)
            objectAnimator.duration = 100
            objectAnimator.addUpdateListener { animation ->
                val animatedValue = animation.animatedValue
                containerView.scaleX = animatedValue.toString().toFloat()
                containerView.scaleY = animatedValue.toString().toFloat()
            }
            objectAnimator.start()
        }


        fun startUnSelectAnim() {
            // At normal size there is nothing to shrink; running anyway would make the row jump to
            // 1.2 first.
            if (containerView.scaleY == 1f) {
                return
            }
            val objectAnimator = ValueAnimator.ofFloat(1.2f, 1f)
            objectAnimator.duration = 100
            objectAnimator.addUpdateListener { animation ->
                val animatedValue = animation.animatedValue
                containerView.scaleX = animatedValue.toString().toFloat()
                containerView.scaleY = animatedValue.toString().toFloat()
            }
            objectAnimator.start()
        }
    }
}
