/*
 * Shows a full-screen, four-page swipe guide whose last page carries a start button. Each page's
 * background, title and content images come from three parallel drawable lists indexed by page
 * position. A dot indicator follows the selected page. Tapping start stores homeGuideState6 as
 * true, opens the main tab activity and finishes the guide.
 */
package com.tortemex.newvideo.business.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.databinding.ActivityGuideV6Binding
import com.tortemex.newvideo.databinding.ItemPagerGuideBinding
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.newvideo.utils.show
import com.tortemex.newvideo.utils.SharePreUtils

class GuideV6Activity : BaseActivity() {

    private lateinit var binding: ActivityGuideV6Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullScreen()
        binding = ActivityGuideV6Binding.inflate(layoutInflater)
        setContentView(binding.root)
        val adapter = GuidePagerAdapter()
        val count = adapter.count
        binding.viewPager.adapter = adapter
        binding.point.setPaintColor("#C5A670", "#E0D0B4")
        // Page 0 is set here because the listener below reports only later selections.
        binding.point.setData(0, count)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Uses the same count captured from the adapter, so the dots stay in step with the
                // pages.
                binding.point.setData(position, count)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    private inner class GuidePagerAdapter : PagerAdapter() {
        /**
         * The page count comes from this list, so bgTitle and bgContent need at least as many
         * entries, or initView indexes past their end.
         */
        private val bgContainer = listOf(
            R.drawable.bg_guide_container_0, R.drawable.bg_guide_container_1,
            R.drawable.bg_guide_container_2, R.drawable.bg_guide_container_3,
        )

        private val bgTitle = listOf(
            R.drawable.bg_guide_title_0, R.drawable.bg_guide_title_1,
            R.drawable.bg_guide_title_2, R.drawable.bg_guide_title_3,
        )

        private val bgContent = listOf(
            R.drawable.bg_guide_content_0, R.drawable.bg_guide_content_1,
            R.drawable.bg_guide_content_2, R.drawable.bg_guide_content_3,
        )
        override fun getCount(): Int {
            return bgContainer.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page root itself as the key, so the view and its key are
            // the same object.
            return view == obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (obj is View) {
                container.removeView(obj)
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Each page is inflated without a parent, added to the container by hand, and removed
            // again in destroyItem.
            val binding = ItemPagerGuideBinding.inflate(LayoutInflater.from(container.context))
            initView(binding, position)
            container.addView(binding.root)
            return binding.root
        }


        private fun initView(binding: ItemPagerGuideBinding, position: Int) {
            binding.root.setBackgroundResource(bgContainer[position])
            binding.ivTitle.setImageResource(bgTitle[position])
            binding.ivContent.setImageResource(bgContent[position])
            // count is this adapter's getCount, so with four pages only position 3 gets the
            // button.
            if (position == count - 1) {
                binding.btnStart.show()
                binding.btnStart.setCornerDrawable(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.v6_brand6_normal
                    ), 100f
                )
                binding.btnStart.setOnClickListener {
                    // The flag is stored before navigating, and finishing keeps the guide off the
                    // back stack.
                    SharePreUtils.getInstance().homeGuideState6 = true
                    IntentUtils.startMainTabActivity(binding.root.context)
                    this@GuideV6Activity.finish()
                }
            } else {
                // Hidden explicitly on every other page, whatever visibility the layout gives it.
                binding.btnStart.hide()
            }

        }
    }
}
