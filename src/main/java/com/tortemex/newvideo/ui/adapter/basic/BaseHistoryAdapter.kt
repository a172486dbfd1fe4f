/*
 * Shows history entries in a selectable list. Each row's res_info JSON is parsed into a BaseInfo
 * by a Gson that reads only the listed field names. The parsed object is given the row's res_id
 * and bound to the view holder. In COLLECT mode, the checkbox and row clicks add or remove entries
 * in the inherited collections map. Entries are keyed by id when the user is logged in and by
 * res_id otherwise, which is the same key getDataKey hands to selectAll. Outside COLLECT mode, a
 * click opens the resource.
 */
package com.tortemex.newvideo.ui.adapter.basic

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.favors.SubscribeProgramBean
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.ui.viewholder.BaseCommonViewHolder
import com.tortemex.newvideo.utils.IntentUtils

/***
 *   历史记录适配器基类
 *  */
abstract class BaseHistoryAdapter(context: Context) : BaseCollectionAdapter<BaseCommonViewHolder, SubscribeProgramBean>(context) {
    // 只解析有用字段
    private val needAttributesList = arrayOf("_id",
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
            "duration")
    private val gson = GsonBuilder().addDeserializationExclusionStrategy(object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes?): Boolean {
            // Any field whose name is not listed keeps its default value after parsing. A null
            // FieldAttributes gives a null name, which is not in the list, so it is skipped.
            return !needAttributesList.contains(f?.name)
        }

        // No class is skipped as a whole. Fields of nested objects are parsed, but they are
        // filtered by the same name list.
        override fun shouldSkipClass(clazz: Class<*>?): Boolean {
            return false
        }

    }).create()

    override fun bindContentViewHolder(viewHolder: BaseCommonViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val bean: SubscribeProgramBean = items[position] as SubscribeProgramBean
        Log.d("BaseHistoryAdapter", "bean:" + bean.res_info)
        // This key must match getDataKey. Otherwise rows selected through selectAll would not show
        // as checked here.
        val id = if (User.isLogin()) bean.id else bean.res_id
        val baseInfo = gson.fromJson(bean.res_info, BaseInfo::class.java)
        Log.d("BaseHistoryAdapter", "bean end:" + Gson().toJson(baseInfo))
        // The outer res_id replaces whatever resource_id the JSON carried.
        baseInfo.resource_id = bean.res_id
        viewHolder.bindData(baseInfo, null)
        // 先解除复用视图上的旧监听，避免 setChecked 回调到上一个条目
        viewHolder.checkBox!!.setOnCheckedChangeListener(null)
        if (mode == Mode.COLLECT) {
            viewHolder.checkBox!!.visibility = View.VISIBLE
            // The checked state comes from collections, not from the recycled view, so a reused
            // view shows the state of its current row.
            viewHolder.checkBox!!.isChecked = collections.containsKey(id)
        } else {
            viewHolder.checkBox!!.visibility = View.GONE
        }
        viewHolder.checkBox!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    collections[id] = items[position]
                } else {
                    collections.remove(id)
                }
            }
        })
        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (mode == Mode.COLLECT) {
                    // Flipping the checkbox fires the listener above, which updates collections.
                    // Opening the resource is skipped.
                    viewHolder.checkBox?.isChecked = !collections.containsKey(id)
                    return
                }
                IntentUtils.startResourceActivity(context, baseInfo)
            }
        })
    }


    override fun getItemViewContentType(position: Int): Int {
        // Every content row reports view type 2.
        return 2
    }

    override fun getDataKey(item: SubscribeProgramBean): String? {
        return if (User.isLogin()) item.id else item.res_id
    }


    override fun editPlaceHolderView(placeHolderView: View) {
        super.editPlaceHolderView(placeHolderView)
        // The text is replaced only for EMPTY. Other states keep the placeholder as the superclass
        // set it up.
        if (getDataState() == State.EMPTY) {
            val placeHolder = placeHolderView.findViewById<TextView>(R.id.item_data_nodata_text)
            placeHolder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            // This is an opaque ARGB colour packed into an Int.
            placeHolder.setTextColor(0xFF6E6B7E.toInt())
            placeHolder.setText(R.string.history_nodata)
        }
    }
}
