/*
 * Hosts a single fragment chosen at runtime from an ARouter path passed in the intent, under a
 * back button and an optional title. The activity closes itself when no path is given or when the
 * route does not yield a Fragment. A FeedListFragment also gets a display type, and an optional
 * AROUTE_ID extra is forwarded as the fragment's only argument.
 */
package com.tortemex.newvideo.shows.common

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.tortemex.newvideo.R
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity
import com.tortemex.newvideo.ui.fragment.FeedListFragment
import com.tortemex.newvideo.utils.hasValue

class JustFragmentActivity : BaseFragmentActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_fragment)
        val back = findViewById<ImageView>(com.elnonor.video.R.id.back)
        back.setOnClickListener { finish() }
        // The title is only replaced when the extra is present and has a value; otherwise the
        // layout's own text stays.
        intent.getStringExtra("AROUTE_TITLE")?.apply {
            if(this.hasValue()) {
                val titleView = findViewById<TextView>(R.id.title)
                titleView.text = this
            }
        }

        val fragmentId = intent.getStringExtra("AROUTE_FRAGMENT_ID")
        // A null or empty path leaves nothing to host, so the activity finishes at once.
        if(fragmentId.isNullOrEmpty()){
            finish()
            return
        }else{
            Log.d("AppRouteManager","fragmentId---> is $fragmentId")
            // navigation may return any object or null; the safe cast turns a non-Fragment result
            // into null, which goes to the finish branch.
            val fragment = ARouter.getInstance().build(fragmentId).navigation(this) as? Fragment
            if(fragment!=null){
                if(fragment is FeedListFragment){
                    // Falls back to display type 2 when the intent carries no AROUTE_DISPLAY_TYPE.
                    fragment.setDisplayType(intent.getIntExtra("AROUTE_DISPLAY_TYPE",2))
                }
                // The new Bundle replaces any arguments the routed fragment already had.
                if(intent.hasExtra("AROUTE_ID")) {
                    val argument = Bundle()
                    argument.putString("AROUTE_ID", intent.getStringExtra("AROUTE_ID"))
                    fragment.arguments = argument
                }
                // commitNow runs the replace synchronously, so the fragment is attached before
                // onCreate returns.
                supportFragmentManager.beginTransaction().replace(R.id.ly_content, fragment).commitNow()
            }else{
                finish()
                return
            }
        }
    }


}
