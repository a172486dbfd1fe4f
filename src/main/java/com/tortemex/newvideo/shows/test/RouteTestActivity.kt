/*
 * Shows a tappable list of route entries read from a JSON asset, each opened through
 * AppRouteManager. onCreate attaches an empty RouteItemAdapter first. It then parses
 * routers_app_test.json on a background thread and posts the parsed list back to the UI thread,
 * where it is appended to the adapter's dataList and every row is redrawn. Each row shows an
 * entry's title, and a click logs and opens that entry's url.
 */
package com.tortemex.newvideo.shows.test

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortemex.newvideo.R
import com.tortemex.newvideo.route.AppRouteManager
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity
import com.tortemex.newvideo.utils.readAssetsFile
import com.elrerex.subtitle.utils.Log
import kotlin.concurrent.thread

class RouteTestActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_list)
        val recyclerView = findViewById<RecyclerView>(com.elnonor.video.R.id.listView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = RouteItemAdapter(this)
        recyclerView.adapter = adapter
        // Reading the file and parsing it with Gson happen off the main thread. Only the adapter
        // update is posted back, because a RecyclerView adapter must be changed on the UI thread.
        thread {
            val jsonStr = readAssetsFile(this, "routers_app_test.json")
            // The TypeToken keeps the generic element type, so Gson builds RouteTestItem objects
            // for the list elements.
            val type = object : TypeToken<List<RouteTestItem>>() {}.type
            val list: List<RouteTestItem> = Gson().fromJson(jsonStr, type)
            runOnUiThread {
                // Entries are appended rather than replaced, and notifyDataSetChanged rebinds
                // every row because no changed range is tracked.
                adapter.dataList.addAll(list)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * dataList is filled directly by the activity, and getItemCount reads its size, so any change
     * to it needs a notify call.
     */
    class RouteItemAdapter(private val context: Context) : RecyclerView.Adapter<RouteItemAdapter.ItemViewHolder>() {
        val dataList = ArrayList<RouteTestItem>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_textview, parent, false)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = dataList[position]
            holder.textView.text = item.title
            // A new listener replaces the recycled row's old one on each bind, so a click always
            // uses the item bound at this position.
            holder.textView.setOnClickListener {
                Log.d("RouteItemAdapter---->:${item.url}")
                AppRouteManager.openActivity(item.url, context)
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        class ItemViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
            val textView: TextView = contentView.findViewById(R.id.textView)
        }

    }

    /**
     * The fields are mutable and default to empty strings so Gson can fill them, and a key missing
     * from the JSON leaves its field empty.
     */
    class RouteTestItem {
        var url: String = ""
        var title: String = ""
    }
}
