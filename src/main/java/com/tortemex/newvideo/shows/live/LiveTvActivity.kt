/*
 * Full-screen host for TvLiveFragment with a back button and a fixed title. On creation it sends a
 * module-view event, then adds the fragment with the intent extras as arguments. If the fragment
 * manager already holds the fragment, for example after the activity is recreated, that instance
 * is reused instead. Leaving through the back button or the back key first asks the fragment to
 * end projection. Permission results and stopVideoPlay are forwarded to the fragment, each after
 * the base class has handled them.
 */
package com.tortemex.newvideo.shows.live

import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.tortemex.newvideo.R
import com.tortemex.newvideo.analytics.GAModuleViewSender
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity
import com.tortemex.newvideo.ui.fragment.TvLiveFragment

class LiveTvActivity : BaseFragmentActivity(){
    var liveFragment: TvLiveFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_fragment)
        // Sends the view event once per onCreate, so a recreated activity sends it again.
        GAModuleViewSender().addFsLocationPage(javaClass.simpleName).addFsID("player").addFsTitle("player").fireBiuBiu()
        val back = findViewById<ImageView>(com.elnonor.video.R.id.back)
        back.setOnClickListener {
            liveFragment?.exitLeboProjection()
            finish()
        }
        val titleView = findViewById<TextView>(R.id.title)
        titleView.text = "電視"
        // Reusing a fragment the manager restored avoids stacking a second copy in ly_content.
        liveFragment = supportFragmentManager.findFragmentById(R.id.ly_content) as? TvLiveFragment
        if (liveFragment == null) {
            val transaction = supportFragmentManager.beginTransaction()
            liveFragment = TvLiveFragment()
            // Every extra the activity was started with is copied into the fragment's arguments.
            val bundle = Bundle().also { it.putAll(intent.extras) }
            liveFragment?.arguments = bundle
            transaction.add(R.id.ly_content, liveFragment as Fragment)
            transaction.commit()
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Projection is ended before the base class handles the key, and the key is still
            // passed on afterwards.
            liveFragment?.exitLeboProjection()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are handed on by hand so the fragment sees them after the activity has.
        liveFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun stopVideoPlay() {
        super.stopVideoPlay()
        liveFragment?.stopVideoPlay()
    }
}
