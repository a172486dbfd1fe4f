/*
 * Shows a list of new-follower notifications: BaseListActivity pairs the NewFansAdapter built here
 * with NewFansListViewModel, which supplies the NewFansNotificationInfo rows, and a row click
 * opens the author page of that row's user.
 */
package com.tortemex.newvideo.business.message.newfans

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.base.BaseListActivity
import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.utils.IntentUtils

class NewFansActivity : BaseListActivity<NewFansNotificationInfo>() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableExitWithSlip(true)
        setTopBarTitle("新增粉絲")
    }

    override fun createAdapter(): BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, NewFansNotificationInfo> {

        return NewFansAdapter(this).apply {
            // Only rows with a user react to a click; the others do nothing.
            setOnItemViewDataClick { _, item, _ ->
                val user = item.user
                if (user != null) {
                    // The author page is chosen from both the user's type and its get_id() value.
                    IntentUtils.startAuthorCenterActivity(this@NewFansActivity, user.type, user.get_id())
                }
            }
        }
    }

    override fun crateViewModel(): BaseListViewModel<NewFansNotificationInfo> {
        // NewInstanceFactory builds NewFansListViewModel through its no-argument constructor, and
        // the provider keeps one instance per activity store.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(NewFansListViewModel::class.java)
    }
}
