/*
 * Hosts a single fragment chosen at runtime by an ARouter path taken from the launching intent,
 * with a back button and an optional title. onCreate reads the title extra and resolves the
 * fragment path. It finishes the activity when the path is missing or does not resolve to a
 * Fragment. Otherwise it copies every intent extra into the fragment's arguments and swaps the
 * fragment into the content container synchronously.
 */
package com.tortemex.newvideo.business.common

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.business.feed.FeedListFragment
import com.tortemex.newvideo.utils.hasValue

/**
 * @Description 公共化的fragment页面，通过intent或者bundle传参
 */
class JustFragmentActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_fragment)
        val activity = this
        findViewById<ImageView>(R.id.back).setOnClickListener {
            activity.finish()
        }
        val title = intent.getStringExtra("AROUTE_TITLE")
        if (title.hasValue()) {
            findViewById<TextView>(R.id.title).text = title
        }
        val fragmentRouteId = intent.getStringExtra("AROUTE_FRAGMENT_ID")
        if (fragmentRouteId.isNullOrEmpty()) {
            finish()
        } else {
            Log.d("AppRouteManager", "fragmentId---> is $fragmentRouteId")
            val fragment = ARouter.getInstance().build(fragmentRouteId).navigation(this)
            if (fragment is Fragment) {
                // FeedListFragment reads displayType when it builds its adapter and views, so it
                // is set before the commit; a missing extra gives 2, the public-list type.
                if (fragment is FeedListFragment) {
                    fragment.displayType =
                        intent.getIntExtra("AROUTE_DISPLAY_TYPE", 2)
                }
                // Handing over all extras lets the hosted fragment read its own keys, such as
                // FeedListFragment's user and topic ids, in onCreate.
                fragment.arguments = intent.extras
                supportFragmentManager.beginTransaction().replace(R.id.ly_content, fragment)
                    .commitNow()
            } else {
                finish()
            }
        }
    }
}
