/*
 * Shows saved history entries, each stored as a SubscribeProgramBean whose res_info JSON is parsed
 * into a BaseInfo, keeping only whitelisted fields. In COLLECT mode a checkbox adds or removes the
 * bean in collections under the key from getDataKey. In other modes, tapping a row opens the
 * resource. The empty state gets its own history text.
 */
package com.tortemex.newvideo.base

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.User
import com.elnonor.core.bean.favors.SubscribeProgramBean
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.tortemex.newvideo.R
import com.tortemex.newvideo.common.BaseCommonViewHolder
import com.tortemex.newvideo.utils.IntentUtils

abstract class BaseHistoryAdapter(context: Context) :
    BaseCollectionAdapter<BaseCommonViewHolder, SubscribeProgramBean>(context) {

    /**
     * Every position returns the same -2, so all rows share one content view type and one holder
     * kind.
     */
    override fun getItemViewContentType(position: Int): Int {
        return -2
    }

    /**
     * Only JSON fields with these names are read. Any other BaseInfo field keeps its default value
     * after parsing.
     */
    private val needAttributesList = arrayOf(
        "_id",
        "title",
        "resource_id",
        "resource_type",
        "created_time",
        "modified_time",
        "cover",
        "display_type",
        "source",
        "subscription_id",
        "subscription_name",
        "type",
        "time",
        "marks",
        "duration"
    )

    private val gson = GsonBuilder()
        .addDeserializationExclusionStrategy(
            object : ExclusionStrategy {
                override fun shouldSkipField(f: FieldAttributes?): Boolean {
                    // A null attribute yields a null name, which is not in the list, so that field
                    // is skipped.
                    return f?.name !in needAttributesList

                }

                override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                    return false
                }
            }
        )
        .create()


    override fun bindContentViewHolder(viewHolder: BaseCommonViewHolder, position: Int) {
        val bean = getItems()[position] as SubscribeProgramBean
        val key = getDataKey(bean)
        // res_info is parsed again on every bind, and resource_id is then taken from the bean's
        // res_id rather than from the JSON.
        val info = gson.fromJson(bean.res_info, BaseInfo::class.java)
        info.resource_id = bean.res_id

        viewHolder.bindData(info, null)

        if (mode == Mode.COLLECT) {
            viewHolder.getCheckBox()!!.visibility = View.VISIBLE
            // The checked state comes from collections, so a recycled holder shows the right
            // selection for its new position.
            viewHolder.getCheckBox()!!.isChecked = collections.containsKey(key)
        } else {
            viewHolder.getCheckBox()!!.visibility = View.GONE
        }
        // The position is captured at bind time, and the toggle adds or removes the bean under the
        // same key used to restore the checked state.
        viewHolder.getCheckBox()!!.setOnClickListener {
            if (viewHolder.getCheckBox()!!.isChecked) {
                collections[key] = getItems()[position]
            } else {
                collections.remove(key)
            }
        }

        viewHolder.itemView.setOnClickListener {
            if (mode == Mode.COLLECT) {
                // In COLLECT mode a row tap clicks the checkbox, which flips its state and then
                // runs the toggle listener above.
                viewHolder.getCheckBox()!!.performClick()
            } else {
                IntentUtils.startResourceActivity(context, info)
            }

        }
    }

    override fun getDataKey(item: SubscribeProgramBean): String {
        // A logged-in user is keyed by the bean id, others by res_id. Two beans with the same key
        // share one entry in collections.
        return if (User.isLogin()) item.id else item.res_id
    }

    override fun editPlaceHolderView(placeHolderView: View) {
        super.editPlaceHolderView(placeHolderView)
        // Only the EMPTY state gets the larger secondary-colour history text. Other placeholder
        // states keep the base styling.
        if (getDataState() == BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY) {
            placeHolderView.findViewById<TextView>(R.id.item_data_nodata_text).apply {
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                this.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary))
                this.setText(R.string.history_nodata)
            }
        }
    }
}
