/*
 * Binds home channel categories into RecyclerView cards, each showing either a loaded image or a
 * colored text badge, with drag reordering and a wiggle edit mode. Rows come from the base
 * adapter's items list. When shakeShake is true, each movable item (isMovable == 1) wiggles
 * through an AnimatorSet, which the holder stores in its itemView tag so it can cancel it later.
 * onItemMove reorders items in place and mirrors the new order into tempList before notifying the
 * move. Taps go to onItemViewDataClick with the holder's current adapter position, and the select
 * and unselect animations scale a card between 1 and 1.2.
 */
package com.tortemex.newvideo.business.home.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.category.CategoryInfo
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.home.dialog.HomeChannelDialog
import com.tortemex.newvideo.databinding.ItemHomeChannelBinding
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.widget.FengTextView

class HomeChannelAdapter(context: Context) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder?, CategoryInfo>(context), HomeChannelDialog.ItemTouchHelperAdapter {
    private val NORMALCHANNEL: Int = 1
    /**
     * When true, binding starts the wiggle on movable items; since only bind reads it, a change
     * shows only on rows that are rebound.
     */
    var shakeShake = false
    private var fromPosition = 0
    /**
     * Copy of the current order, filled by the second constructor and rebuilt after each
     * onItemMove.
     */
    var tempList = mutableListOf<CategoryInfo>()
    private var targetPosition = 0
    var itemLongClick: HomeChannelAdapter.ItemLongClick? = null

    constructor(context: Context, list: List<CategoryInfo>) : this(context) {
        tempList.addAll(list)
    }

    interface ItemLongClick {
        fun onItemLongClick(view: View?, position: Int)
    }

    /**
     * Only one view type is returned, so every content row gets a HomeChannelHolder.
     */
    override fun getItemViewContentType(position: Int): Int {
        return NORMALCHANNEL
    }

    /**
     * Inflates item_home_channel without attaching it to the parent; each holder binds its views
     * and builds its animators once.
     */
    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_home_channel, parent, false)
        return HomeChannelHolder(view!!)
    }

    /**
     * Scale is reset first because a recycled holder may still be enlarged to 1.2 by
     * startSelectAnim.
     */
    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        if (viewHolder is HomeChannelHolder) {
            (viewHolder.itemView as View).scaleY = 1f;
            (viewHolder.itemView as View).scaleX = 1f;
            val itemInfo = items!![position];
            viewHolder.tv_icon.text = itemInfo.title;

            // When an icon URL is present, the image is loaded with a default placeholder and the
            // text badge is hidden.
            if (hasValue(itemInfo.icon_on_pop_win)) {
                viewHolder.tv_img_icon.visibility = View.GONE;
                viewHolder.iv_icon.visibility = View.VISIBLE;
                GlideLoadUtils.loadImage(context, ImageUrlUtils.replace(itemInfo.icon_on_pop_win), viewHolder.iv_icon, R.drawable.icon_homepop_default);
            } else {
                // No icon image: show a short text badge on a colored background instead
                viewHolder.tv_img_icon.visibility = View.VISIBLE;
                viewHolder.iv_icon.visibility = View.GONE;
                // Badge text: "24小時" gives "24", "大中華" gives "華", and any other title gives its
                // first character, so "Movies" gives "M".
                if (itemInfo.title.toString() == "24小時") {
                    viewHolder.tv_img_icon.text = "24";
                } else if (itemInfo.title.toString() == "大中華") {
                    viewHolder.tv_img_icon.text = "華";
                } else {
                    viewHolder.tv_img_icon.text = itemInfo.title[0].toString();
                }
                // The background cycles red, yellow, blue, green by position, so position 5 gives
                // 5 % 4 = 1, which is yellow.
                when (position % 4) {
                    0 -> viewHolder.tv_img_icon.setBackgroundDrawable(
                            context.resources.getDrawable(R.drawable.shape_homepop_item_bg_red)
                    );
                    1 -> viewHolder.tv_img_icon.setBackgroundDrawable(
                            context.resources.getDrawable(R.drawable.shape_homepop_item_bg_yellow)
                    );
                    2 -> viewHolder.tv_img_icon.setBackgroundDrawable(
                            context.resources.getDrawable(R.drawable.shape_homepop_item_bg_blue)
                    );
                    3 -> viewHolder.tv_img_icon.setBackgroundDrawable(
                            context.resources.getDrawable(R.drawable.shape_homepop_item_bg_green)
                    );
                    else -> viewHolder.tv_img_icon.setBackgroundDrawable(
                            context.resources.getDrawable(R.drawable.shape_homepop_item_bg_green)
                    );
                }
            }

            (viewHolder.itemView as View).setOnClickListener {
                // Read at click time rather than using the bound position, because drags shift
                // items without rebinding; NO_POSITION means the holder is no longer tied to an
                // item.
                val currentPosition = viewHolder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onItemViewDataClick?.onItemViewClick(it, itemInfo, currentPosition)
                }
            }

            // Reconfigured on every bind, so a recycled holder either starts wiggling or has any
            // stored wiggle cancelled and its pose reset.
            viewHolder.initAnim();
            if (shakeShake && itemInfo.isMovable == 1 ) {
                viewHolder.startAnim();
            } else {
                viewHolder.cancelAnim();
            }

        }
    }

    fun setItemLongClick1(itemLongClick: HomeChannelAdapter.ItemLongClick) {
        this.itemLongClick = itemLongClick
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Removes, then reinserts, so moving 0 to 2 in [A,B,C,D] gives [B,C,A,D]; both indices
        // must be valid for items.
        val info = items[fromPosition]
        items.removeAt(fromPosition)
        items.add(toPosition, info)
        // Keep tempList in sync with the reordered items
        tempList?.clear()
        tempList?.addAll(items)
        // notifyItemMoved animates the move without rebinding, which is why the click handler
        // reads adapterPosition.
        notifyItemMoved(fromPosition, toPosition)
        this.fromPosition = fromPosition
        this.targetPosition = toPosition
    }


    override fun onItemDismiss(position: Int) {
    }

    class HomeChannelHolder(view : View) : RecyclerView.ViewHolder(view){

        /**
         * Two rotation animators on the whole item view, swinging it between -2 and 2 degrees in
         * opposite directions.
         */
        private val rotationAnimator1: ObjectAnimator =
            ObjectAnimator.ofFloat(itemView, "rotation", -2f, 2f)
        private val rotationAnimator2: ObjectAnimator =
            ObjectAnimator.ofFloat(itemView, "rotation", 2f, -2f)
        private val animatorSet: AnimatorSet = AnimatorSet()

        val viewBinding: ItemHomeChannelBinding = ItemHomeChannelBinding.bind(view)
        val iv_bg: ImageView = viewBinding.ivBg
        val iv_icon: ImageView = viewBinding.ivIcon
        val tv_img_icon: FengTextView = viewBinding.tvImgIcon
        val tv_icon: FengTextView = viewBinding.tvIcon

        /**
         * Sets reversing, infinite repeats and a 100 ms duration, which the set applies to each
         * child, and queues the two animators one after the other.
         */
        fun initAnim() {
            rotationAnimator1.repeatMode = ValueAnimator.REVERSE
            rotationAnimator2.repeatMode = ValueAnimator.REVERSE
            rotationAnimator1.repeatCount = ObjectAnimator.INFINITE
            rotationAnimator2.repeatCount = ObjectAnimator.INFINITE
            animatorSet.duration = 100
            animatorSet.playSequentially(rotationAnimator1, rotationAnimator2)
        }

        fun startAnim() {
            animatorSet!!.start()
            // Stored in the tag so that cancelAnim can find the running set, even from a later
            // bind.
            itemView.tag = animatorSet
            iv_bg.visibility = View.VISIBLE
        }

        fun cancelAnim() {
            // The tag is checked with is, so a holder that never started wiggling skips the cancel
            // but still has its rotation, scale and background reset.
            val animatorSet = itemView!!.tag
            if (animatorSet is AnimatorSet) {
                animatorSet.cancel()
            }
            itemView.rotation = 0f
            itemView.background = null
            iv_bg.visibility = View.GONE
            itemView.scaleY = 1f
            itemView.scaleX = 1f
        }

        /**
         * Grows the card from 1 to 1.2 over 100 ms; animatedValue is turned into a Float through
         * its string form.
         */
        fun startSelectAnim() {
            val animator = ValueAnimator.ofFloat(1f, 1.2f)
            animator.duration = 100
            animator.addUpdateListener { animation ->
                val currentValue = animation.animatedValue.toString().toFloat()
                itemView.scaleX = currentValue
                itemView.scaleY = currentValue
            }
            animator.start()
        }

        fun startUnSelectAnim() {
            // Returns when the card is already at normal size, so shrinking runs only after an
            // enlargement.
            if (itemView!!.scaleY == 1f) return
            val animator = ValueAnimator.ofFloat(1.2f, 1f)
            animator.setDuration(100)
            animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                val currentValue = animation.animatedValue.toString().toFloat()
                itemView.scaleX = currentValue
                itemView.scaleY = currentValue
            })
            animator.start()
        }

    }
}
