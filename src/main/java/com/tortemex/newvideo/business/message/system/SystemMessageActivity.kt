/*
 * Shows system notifications in a BaseListActivity, with SystemMessageAdapter drawing the rows
 * that SystemMessageListViewModel supplies. It also paints the screen root and the refresh header
 * with the skin's background color.
 */
package com.tortemex.newvideo.business.message.system

import android.os.Bundle
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseListActivity
import com.tortemex.newvideo.base.BaseListViewModel

class SystemMessageActivity : BaseListActivity<SystemNotificationInfo>() {
    override fun createAdapter(): BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, SystemNotificationInfo> {
        return SystemMessageAdapter(this)
    }

    override fun crateViewModel(): BaseListViewModel<SystemNotificationInfo> {
        return ViewModelProvider(this).get(SystemMessageListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTopBarTitle(getLocalString(R.string.mine_messagecenter_system))
        // These lookups rely on the layout set by super.onCreate. Giving root and refresh_header
        // the same skin color keeps the header matching the page behind it.
        val root = findViewById<ViewGroup>(R.id.root)
        val refreshHeader = findViewById<ViewGroup>(R.id.refresh_header)
        val color = SkinManager.getInstance().getColor(R.color.color_background)
        root.setBackgroundColor(color)
        refreshHeader.setBackgroundColor(color)
    }
}
