/*
 * Shows a list of area entries read from a locale-dependent text asset, one entry per line, and
 * returns the tapped entry to the caller. onCreate offsets the root by the status bar height and
 * builds the adapter with the current selection from the selectArea extra. It then fills the list
 * from readAreaList. A tap sets RESULT_OK with the chosen line under the same selectArea key and
 * finishes. The back button finishes without setting a result.
 */
package com.tortemex.newvideo.shows.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortemex.newvideo.R
import com.tortemex.newvideo.shows.account.adapter.AreaSelectAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.ui.basic.BaseDialogFragmentActivity
import com.tortemex.newvideo.utils.hasValue
import kotlinx.android.synthetic.main.activity_area_select.*
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale

/**
 * 	地区选择页面
 *
 */


class AreaSelectActivity : BaseDialogFragmentActivity() {

    /**
     * The click handler looks up the tapped position here. Its rows line up with the adapter's
     * because both come from readAreaList.
     */
    private var areaList: List<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_area_select)

        val llParams = ly_Root.layoutParams as LinearLayout.LayoutParams
        // Pushes the root down by the status bar height plus one.
        llParams.topMargin = statusBarHeight + 1
        ly_Root.layoutParams = llParams

        // The caller must pass selectArea, or this throws.
        val selectArea = intent?.getStringExtra("selectArea")!!
        val adapter = AreaSelectAdapter(this, selectArea)
        ry_area.layoutManager = LinearLayoutManager(this)
        ry_area.adapter = adapter

        areaList = readAreaList()
        adapter.addAll(readAreaList())
        adapter.setOnItemViewClick(object : BaseRecyclerViewAdapter.OnItemViewClick {
            override fun onItemViewClick(v: View, position: Int) {
                var intent = Intent()
                val selectArea = areaList?.get(position)
                // When hasValue rejects the entry, the caller still gets RESULT_OK but with no
                // selectArea extra.
                if (hasValue(selectArea)) {
                    intent.putExtra("selectArea", selectArea)
                }
                this@AreaSelectActivity.setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

    }

    override fun setActivityInAnimation() {
        overridePendingTransition(R.anim.popup_up, R.anim.activity_stay)
    }

    override fun setActivityOutAnimation() {
        overridePendingTransition(R.anim.activity_stay, R.anim.popup_down)
    }

    private fun readAreaList(): List<String>{
        val areaList = ArrayList<String>()
        var inputStream: InputStream? = null
        try {
            // Any English locale gets the English list whatever its country. Otherwise country CN
            // picks the simplified list, and anything else falls back to countryCode.txt. For
            // example, en_GB uses EnglishAreaCode.txt, zh_CN uses SimplifiedAreaCode.txt and zh_TW
            // uses countryCode.txt.
            inputStream = if (Locale.getDefault().language == Locale.ENGLISH.language) {
                assets.open("EnglishAreaCode.txt")
            } else if (Locale.getDefault().country == Locale.SIMPLIFIED_CHINESE.country) {
                assets.open("SimplifiedAreaCode.txt")
            } else {
                assets.open("countryCode.txt")
            }

            val reader = BufferedReader(InputStreamReader(inputStream))
            // Each line becomes one entry as it stands, blank lines included.
            reader.readLines().forEach {
                areaList.add(it)
            }
            reader.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return areaList
    }
}
