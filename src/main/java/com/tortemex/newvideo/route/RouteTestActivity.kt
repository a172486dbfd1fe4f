/*
 * Loads a list of route entries from a bundled JSON asset and opens the tapped entry's URL through
 * the route manager. onCreate attaches RouteItemAdapter to the RecyclerView first. It then reads
 * and parses the asset on a background thread and posts the parsed list back to the UI thread.
 * There the list is appended to the adapter's dataList and the view is refreshed. RouteTestItem is
 * the Gson target for each JSON element.
 */
package com.tortemex.newvideo.route

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.route.RouteManagerProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.utils.FileUtils
import com.elrerex.subtitle.utils.Log
import kotlin.concurrent.thread

class RouteTestActivity : BaseFragmentActivity() {

    /**
     * Gson builds this through its no-argument constructor, so a key absent from the JSON keeps
     * its empty-string default.
     */
    class RouteTestItem {
        var url = ""
        var title = ""
    }

    class RouteItemAdapter(private val context: Context) : RecyclerView.Adapter<RouteItemAdapter.ItemViewHolder>() {

        /**
         * The activity fills this list directly, and getItemCount reads its size, so every change
         * must be followed by a notify call.
         */
        val dataList = arrayListOf<RouteTestItem>()

        class ItemViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
            val textView: TextView = contentView.findViewById(R.id.textView)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_textview, parent, false)
            return ItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = dataList[position]
            holder.textView.text = item.title
            // The listener captures this position's item, and each rebind replaces it, so a
            // recycled row opens the URL it currently shows.
            holder.textView.setOnClickListener {
                Log.d("RouteItemAdapter---->:${item.url}")
                // The adapter's context is the activity, so the target screen is started from it.
                RouteManagerProvider.instance.route.openActivity(item.url, context)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_list)
        val listView : RecyclerView = findViewById(R.id.listView)
        listView.layoutManager = LinearLayoutManager(this)
        val adapter = RouteItemAdapter(this)
        listView.adapter = adapter
        // File reading and JSON parsing run off the main thread; only the list change and the
        // notify are posted back, because adapter data must change on the UI thread.
        thread {
            val jsonStr = FileUtils.readAssetsFile(this, "routers_app_test.json")
            // The anonymous TypeToken subclass keeps the generic type List<RouteTestItem>, which
            // Gson needs to build typed elements instead of maps.
            val testItems: List<RouteTestItem> = Gson().fromJson(jsonStr, object : TypeToken<List<RouteTestItem>>() {}.type)
            runOnUiThread {
                adapter.dataList.addAll(testItems)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
