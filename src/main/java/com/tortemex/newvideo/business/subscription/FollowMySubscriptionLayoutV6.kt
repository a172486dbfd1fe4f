/*
 * Builds the header row of subscribed programs. It hides the model-name label, spaces the list
 * with an item decoration, and installs the V6 program adapter. bindData wraps the caller's
 * programs with a leading share entry and a trailing "more" entry, then hands the list to the base
 * setData. That adapter styles position 0 and the last position, which relies on this wrapping.
 * onThemeUpdate rebinds every row so skin colors are looked up again.
 */
package com.tortemex.newvideo.business.subscription

import android.content.Context
import android.util.AttributeSet
import com.elnonor.core.bean.ProgramInfo
import com.elnonor.core.bean.User
import com.elnonor.language.getLocalString
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.subscription.adapter.FollowProgramRecyclerViewAdapterV6
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.widget.common.FollowMySubscriptionLayout
import com.tortemex.newvideo.widget.decoration.LinearLayoutItemDecoration

class FollowMySubscriptionLayoutV6(context: Context, attributeSet: AttributeSet?) :FollowMySubscriptionLayout(context, attributeSet) {

    override fun initAdapter() {
        mWorldProgramRecyclerViewAdapter = FollowProgramRecyclerViewAdapterV6(context)
    }


    init {
        mModelNameTv.hide()

        val paddingVertical = DisplayUtils.convertDipToPixel(context, 16F)
        val paddingHorizontal = DisplayUtils.convertDipToPixel(context, 29F)

        mProgramRecyclerView.addItemDecoration(
            LinearLayoutItemDecoration(0, paddingHorizontal, 0, 0, paddingVertical, paddingVertical)
        )

        mProgramRecyclerView.setGAPParam(true, "MainSubscriptionFragment", null)
    }


    /**
     * Mutates the caller's list in place: three programs become five entries, with share at index
     * 0 and more at index 4.
     */
    fun bindData(programInfoList: MutableList<ProgramInfo>) {
        val programInfo = ProgramInfo().apply {
            title = getLocalString(R.string.subscription_share_dynamic)
            icon = User.getIcon()
        }
        programInfoList.add(0, programInfo)
        val programInfo1 = ProgramInfo().apply {
            title = getLocalString(R.string.share_share_more)
        }
        // Adding at index size is an append, so this entry is always last.
        programInfoList.add(programInfoList.size, programInfo1)
        setData(programInfoList)
    }

    /**
     * Passes false and an empty string for the base's other two parameters.
     */
    fun setData(programInfoList: List<ProgramInfo>) {
        super.setData(false, "", programInfoList)
    }

    fun onThemeUpdate() {
        // A full rebind re-reads skin colors and drawables, because the adapter fetches them in
        // onBindViewHolder.
        mWorldProgramRecyclerViewAdapter.notifyDataSetChanged()
    }
}
