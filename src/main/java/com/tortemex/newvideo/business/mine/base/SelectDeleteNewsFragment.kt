/*
 * Gives the select-and-delete list a vertical linear layout with no item decoration, the resource
 * type "article_ticker" and an adapter whose rows show a news item. Each row shows or hides its
 * checkbox when the list enters or leaves select mode, and the checkbox's selected state follows
 * the row. Concrete subclasses still supply the view model.
 */
package com.tortemex.newvideo.business.mine.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.core.bean.BaseInfo
import com.tortemex.newvideo.databinding.ItemHisotryNewsV6Binding

/**
 * des: [SelectDeleteBaseFragment]的瞬点资讯类型实现
 */
abstract class SelectDeleteNewsFragment : SelectDeleteBaseFragment() {

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }

    override fun requestInitAdapter(): BaseAdapter {
        return NewsAdapter(requireContext())
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    /**
     * The collection subclass passes this value to CollectionViewModel, which sends it as the
     * resource type both when loading the list and when deleting from it.
     */
    override fun getResourceType(): String {
        return "article_ticker"
    }

    private class NewsAdapter(context: Context) : BaseAdapter(context) {

        /**
         * 资讯类ViewHolder
         */
        class NewsViewHolder(private val viewBinding: ItemHisotryNewsV6Binding) :
            BaseViewHolder(viewBinding.root) {

            private val context: Context = viewBinding.root.context

            constructor(context: Context, viewGroup: ViewGroup) : this(
                ItemHisotryNewsV6Binding.inflate(LayoutInflater.from(context), viewGroup, false)
            )

            override fun bindData(baseInfo: BaseInfo) {
                // Sharing is turned off before the item is bound, so the row is drawn without a
                // share view.
                viewBinding.quickNews.setNeedShareView(false)
                viewBinding.quickNews.bindData(baseInfo)
            }

            override fun toSelectMode() {
                viewBinding.checkbox.visibility = View.VISIBLE
            }

            override fun toNormalMode() {
                viewBinding.checkbox.visibility = View.GONE
            }

            /**
             * Selection is drawn through the checkbox's selected state, not its visibility, so it
             * keeps working while the checkbox is shown in select mode.
             */
            override fun toSelectState(isSelect: Boolean) {
                viewBinding.checkbox.isSelected = isSelect
            }
        }

        /**
         * The view type is ignored, so every content row is built as a news holder.
         */
        override fun getContentViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
            return NewsViewHolder(context, parent)
        }

    }
}
