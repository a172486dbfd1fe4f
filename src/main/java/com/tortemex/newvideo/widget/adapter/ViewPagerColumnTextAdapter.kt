/*
 * A FragmentStatePagerAdapter base class that makes every subclass supply a subtitle string for
 * each page position.
 */
package com.tortemex.newvideo.widget.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 *  功能描述: 带副标题的viewpager适配器
 */
abstract class ViewPagerColumnTextAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    abstract fun getSubtitle(position: Int): String

}
