/*
 * Shows one content fragment chosen from intent extras, under a header whose back button closes
 * the screen. onCreate first copies the extras into the fields, and only then calls
 * createFragment, which reads those fields. createFragment chooses the fragment class from the
 * channel id and type. It passes the channel id and a CategoryInfo built from the same extras
 * through the arguments Bundle.
 */
package com.tortemex.newvideo.shows.main.home

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.CategoryInfo
import com.tortemex.newvideo.ui.basic.BaseActivity
import com.tortemex.newvideo.ui.fragment.AbNormalFragment
import com.tortemex.newvideo.ui.fragment.ArticleNewCommonFragment
import com.tortemex.newvideo.ui.fragment.FollowFragmentV1
import com.tortemex.newvideo.ui.fragment.GuandianFragment
import com.tortemex.newvideo.ui.fragment.H5Fragment
import com.tortemex.newvideo.ui.fragment.HomeFHMediaFragmentKt
import com.tortemex.newvideo.ui.fragment.HomeHotpointFragment
import com.tortemex.newvideo.ui.fragment.TopicFragment
import com.tortemex.newvideo.ui.fragment.TrumpsFragment
import com.tortemex.newvideo.ui.fragment.WellChosenFragmentV1
import com.tortemex.newvideo.utils.hasValue

class HomeActivity : BaseActivity() {

    private var channelType = 0
    private var channelId: String? = ""
    private var menuBarBackground: String? = ""
    private var webUrl: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_fragment)
        findViewById<ImageView>(com.elnonor.video.R.id.back).setOnClickListener { finish() }
        val title = intent.getStringExtra("AROUTE_TITLE")
        // The title view is only written when the extra has a value, so a missing title keeps
        // whatever text the layout provides.
        if (hasValue(title)) {
            findViewById<TextView>(R.id.title).apply {
                text = title
            }
        }
        channelId = intent.getStringExtra("AROUTE_CHANNEL_ID")
        // A missing type extra reads as 0, which selects ArticleNewCommonFragment unless the id is
        // "opinion".
        channelType = intent.getIntExtra("AROUTE_CHANNEL_TYPE", 0)
        menuBarBackground = intent.getStringExtra("AROUTE_MENU_BG")
        webUrl = intent.getStringExtra("AROUTE_HTML_URL")
        val fragment = createFragment()
        // commitNow runs the transaction synchronously, so the fragment is attached before
        // onCreate returns.
        supportFragmentManager.beginTransaction()
                .replace(R.id.ly_content, fragment)
                .commitNow()
    }

    private fun createFragment(): Fragment {
        // Type -1 returns early, so this fragment gets no arguments at all.
        if (-1 == channelType) {
            return AbNormalFragment()
        }
        val args = Bundle().apply {
            putString("channelId", channelId)
        }
        // Background and path are only overwritten when their extras have values, leaving
        // CategoryInfo's own defaults otherwise; _id is always assigned, even when null.
        val categoryInfo = CategoryInfo().apply {
            if (hasValue(menuBarBackground)) {
                menu_bar_background = menuBarBackground
            }
            if (hasValue(webUrl)) {
                path = webUrl
            }
            _id = channelId
        }
        args.putParcelable("channel_info", categoryInfo)
        // The id check wins over the type, case-insensitively: id "Opinion" with type 3 still
        // yields GuandianFragment.
        val fragment: Fragment = if ("opinion".equals(channelId, ignoreCase = true)) {
            GuandianFragment()
        } else {
            // Type 2, or any value outside -1, 0, 1 and 3–8, falls to AbNormalFragment, which here
            // does receive the arguments.
            when (channelType) {
                3 -> TrumpsFragment()
                1 -> WellChosenFragmentV1()
                0 -> ArticleNewCommonFragment()
                4 -> HomeHotpointFragment()
                5 -> H5Fragment()
                6 -> TopicFragment()
                7 -> FollowFragmentV1()
                8 -> HomeFHMediaFragmentKt()
                else -> AbNormalFragment()
            }
        }
        fragment.arguments = args
        return fragment
    }
}
