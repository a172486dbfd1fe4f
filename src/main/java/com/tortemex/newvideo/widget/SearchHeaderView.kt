/*
 * Cross-fades a header between two stacked layers of controls as content scrolls: a real download
 * button and search box, and a fake copy over an opaque nav background. The host calls init with a
 * decor view and a scroll boundary, then passes each scroll offset to changeStatus. changeStatus
 * turns the offset into viewAlpha, and setViewAlpha applies that value to the fake layer and its
 * complement to the real one. With the light skin, changeStatus also switches the decor's
 * status-bar flags, using statusTextStyle so each flag change is written once per threshold
 * crossing.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.tortemex.newvideo.R
import com.tortemex.newvideo.umeng.SearchStatisticsEvent
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.LogUtil
import com.tortemex.newvideo.utils.SharePreUtils
import com.tortemex.video.core.utils.DisplayUtils
import kotlinx.android.synthetic.main.view_searchheader.view.*

class SearchHeaderView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attrs, defStyleAttr) {

    // Opacity of the fake layer, from 0 to 1; the real layer and the shadows get 1 - viewAlpha.
    var viewAlpha = 0f
    // Scroll offset at which the fake layer becomes fully opaque; 0 turns changeStatus into a
    // no-op.
    var boundary = 450
    var decor: View? = null
    var statusBarHeight: Int = 0
    // True while the default status-bar flags are in place; every systemUiVisibility write below
    // flips it.
    var statusTextStyle = true

    init {
        View.inflate(context, R.layout.view_searchheader, this)
        statusBarHeight = DisplayUtils.getStatusBarHeight(context)
        //上方导航条
        val navLp = world_nav_bg.layoutParams
        // Extends the nav background behind the status bar; the layout padding below keeps the
        // controls under it.
        navLp.height += statusBarHeight
        world_nav_bg.alpha = 0f

        //上方导航条内容
        xxx_layout.setPadding(0, statusBarHeight, 0, 0)
        // The fake layer starts hidden, matching viewAlpha = 0.
        world_search_text_fake.alpha = 0f
        world_search_fake.alpha = 0f
        world_download_fake.alpha = 0f
        rl_top_search_fake.alpha = 0f

        left_logo.setOnClickListener {
        }
        world_download.setOnClickListener {
            IntentUtils.gotoDownloadActivity(context)
        }

        rl_top_search.setOnClickListener {
            val searchContent = world_search_text.text.toString()
            IntentUtils.toSearchActivity(context, searchContent)
            SearchStatisticsEvent(searchContent, "nav_search_click").statisticsEvent(context)
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    // Until this runs, decor is null, so changeStatus only changes alphas. Any skin_style other
    // than "dark" selects the light drawables.
    fun init(decor: View, boundary: Int) {
        this.decor = decor
        this.boundary = boundary
        val mSharePreUtils = SharePreUtils.getInstance()
        if (mSharePreUtils.skin_style == "dark") {
            world_download_fake.setImageResource(R.drawable.video_download_v3_program)
            world_search_fake.setImageResource(R.drawable.icon_home_search_v2_dark)
            rl_top_search_fake.setBackgroundResource(R.drawable.shape_home_search_fake_dark)
        } else {
            world_download_fake.setImageResource(R.drawable.video_download_v3_home)
            world_search_fake.setImageResource(R.drawable.icon_home_search_v2_light)
            rl_top_search_fake.setBackgroundResource(R.drawable.shape_home_search_fake_light)
        }
    }

    fun changeStatus(scrollY: Int) {
        // Also keeps changeAlpha from dividing by zero.
        if (0 == boundary) {
            return
        }
        if (scrollY in 0..boundary) {
            changeAlpha(scrollY)
            // With boundary 450 the threshold is 292.5, so scrollY 300 gives alpha of about 0.67
            // and switches to the light status bar.
            if (scrollY > boundary * 0.65) {
                if (statusTextStyle && SharePreUtils.getInstance().skin_style == "light") {
                    decor?.let {
                        //状态栏 字体颜色变黑
                        it.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                        // Sets the flag to false, so later frames past the threshold skip the
                        // write.
                        statusTextStyle = statusTextStyle xor true
                    }
                }
            } else {
                if (SharePreUtils.getInstance().skin_style == "light") {
                    decor?.let {
                        // Restores the flags only if they were switched, and only when the scroll
                        // drops back under 65% of the boundary.
                        if (!statusTextStyle) {
                            //状态栏 字体颜色恢复
                            it.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                            statusTextStyle = statusTextStyle xor true
                        }
                    }
                }
            }
        } else {
            // Any offset outside 0..boundary, negative ones included, shows the fake layer at full
            // opacity.
            viewAlpha = 1f
            setViewAlpha()
            if (statusTextStyle && SharePreUtils.getInstance().skin_style == "light") {
                decor?.let {
                    it.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    statusTextStyle = statusTextStyle xor true
                }
            }
        }
    }

    private fun changeAlpha(scrollY: Int) {
        val mSharePreUtils = SharePreUtils.getInstance()
        if (mSharePreUtils.skin_style == "dark") {
            world_download_fake.setImageResource(R.drawable.video_download_v3_program)
            world_search_fake.setImageResource(R.drawable.icon_home_search_v2)
            world_search_text_fake.setTextColor(Color.parseColor("#73FFFFFF"))
        } else {
            world_download_fake.setImageResource(R.drawable.video_download_v3_home)
            world_search_fake.setImageResource(R.drawable.icon_home_search_v2_light)
            world_search_text_fake.setTextColor(Color.parseColor("#73000000"))
        }

        // For example, scrollY 225 with boundary 450 gives 0.5, so both layers are half visible.
        viewAlpha = scrollY.toFloat() / boundary.toFloat()
        LogUtil.Le("viewAlpha = ", "$viewAlpha  scrollY = $scrollY")
        setViewAlpha()
    }

    // Both text views get the same query, so it stays the same when the layers swap.
    fun setSearchContent(content: String) {
        world_search_text_fake.text = content
        world_search_text.text = content
    }

    // At 0 only the real controls and shadows show; at 1 only the nav background and the fake
    // controls show.
    fun setViewAlpha() {
        LogUtil.Le("viewAlpha > max ", "  设置max值")
        world_nav_bg.alpha = viewAlpha
        world_download_fake.alpha = viewAlpha
        view_shadow.alpha = 1f - viewAlpha
        view_shadow_top.alpha = 1f - viewAlpha
        world_download.alpha = 1f - viewAlpha
        world_search_fake.alpha = viewAlpha
        world_search_text_fake.alpha = viewAlpha
        world_search.alpha = 1f - viewAlpha
        world_search_text.alpha = 1f - viewAlpha
        rl_top_search.alpha = 1f - viewAlpha
        rl_top_search_fake.alpha = viewAlpha
    }
}
