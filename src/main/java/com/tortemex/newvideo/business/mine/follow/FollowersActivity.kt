/*
 * Hosts FollowersFragment in a simple layout that has a back button and a title. The title uses
 * the "my fans" form only when a user is logged in and resource_id equals that user's id.
 * Otherwise it uses the other form. The intent extras are passed unchanged to the fragment as its
 * arguments.
 */
package com.tortemex.newvideo.business.mine.follow

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.elnonor.core.bean.User
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity

class FollowersActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_fragment)
        val tvTitle = findViewById<TextView>(R.id.title)
        val tvBack = findViewById<ImageView>(R.id.back)
        tvBack.setOnClickListener {
            finish()
        }
        val extras = intent.extras
        val resourceID = extras?.getString("resource_id", "")
        if (User.isLogin() && resourceID == User.getId()) {
            tvTitle.text = getLocalString(R.string.mine_messagecenter_myfans)
        } else {
            tvTitle.text = getLocalString(R.string.mine_messagecenter_urfans)
        }
        val fragment = FollowersFragment()
        fragment.arguments = extras
        // commitNow runs the transaction synchronously, so the fragment is attached before
        // onCreate returns.
        supportFragmentManager.beginTransaction().replace(R.id.ly_content, fragment).commitNow()
    }
}
