/*
 * Shows a list of albums and reports taps on a row to a listener. Each row has a cover loaded
 * through Glide, the album name and the album's item count. update replaces the whole list and
 * redraws every row; a null list counts as empty.
 */
package com.tortemex.newvideo.imageselector.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ViewImageselectorAlbumBinding
import com.tortemex.newvideo.imageselector.model.LocalAlbumInfo

class LocalAlbumAdapter : RecyclerView.Adapter<LocalAlbumAdapter.ItemViewHolder>() {

    private var data: List<LocalAlbumInfo>? = null
    private var clickListener: ItemClickListener? = null

    fun update(data: List<LocalAlbumInfo>?) {
        this.data = data
        notifyDataSetChanged()
    }

    fun setClickListener(clickListener: ItemClickListener) {
        this.clickListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_imageselector_album, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Returning zero for null means onBindViewHolder never runs its data!! on a null list.
        return if (null == data || data!!.isEmpty()) 0 else data!!.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bindData(data!![position], clickListener)
    }

    /**
     * Row views are looked up once, through view binding on the inflated row.
     */
    inner class ItemViewHolder constructor(containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val viewBinding = ViewImageselectorAlbumBinding.bind(containerView)
        val imageView = viewBinding.imageView
        val tvAlbum = viewBinding.tvAlbum
        val tvCount = viewBinding.tvCount

        fun bindData(albumInfo: LocalAlbumInfo, clickListener: ItemClickListener?) {
            GlideLoadUtils.loadImage(imageView.context, albumInfo.cover, imageView)
            tvAlbum.text = albumInfo.albumName
            tvCount.text = albumInfo.count.toString()

            // The listener passed at bind time is captured. One set later reaches rows already on
            // screen only after they are bound again, and with no listener a tap does nothing.
            itemView.setOnClickListener {
                if (null != clickListener) {
                    clickListener.onAlbumClick(albumInfo)
                }
            }
        }
    }

    interface ItemClickListener {
        fun onAlbumClick(localAlbumInfo: LocalAlbumInfo)
    }
}
