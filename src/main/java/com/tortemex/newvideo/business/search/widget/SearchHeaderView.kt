/*
 * Draws a search header that cross-fades from a see-through state to an opaque bar as the page
 * scrolls from zero to boundary pixels. Each control has a twin named with the suffix fake;
 * setViewAlpha gives the twins and the bar background alpha viewAlpha, and gives the originals 1 -
 * viewAlpha. Callers construct the view, then call init with the window decor and fade distance,
 * then pass each scroll offset to changeStatus. In the light skin, changeStatus also switches the
 * status bar to dark icons once the header is mostly opaque.
 */
package com.tortemex.newvideo.business.search.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.preferences.SharePreUtils
import com.tortemex.newvideo.utils.IntentUtils

class SearchHeaderView : RelativeLayout {

    /**
     * Window decor view whose systemUiVisibility changeStatus rewrites; while it is null, the
     * status bar is left alone.
     */
    var decor: View? = null
    /**
     * Fade progress from 0 to 1; inside the boundary it is scrollY / boundary, for example 225 /
     * 450 = 0.5.
     */
    var viewAlpha = 0f
    /**
     * Scroll distance in pixels over which the fade runs; 0 makes changeStatus return at once,
     * which keeps changeAlpha from dividing by zero.
     */
    var boundary = 450
    /**
     * True while the light-status-bar flag has not been applied; it flips on each flag change, so
     * the flags are written only when the threshold is crossed and not on every scroll event.
     */
    var statusTextStyle = true
    var statusBarHeight = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = inflate(context, R.layout.view_searchheader, this)
        // The bar background grows by this height and the content is padded down by it, so the
        // controls sit below the status bar when the layout extends under it.
        statusBarHeight = DisplayUtils.getStatusBarHeight(context)
        world_nav_bg = view.findViewById<View>(R.id.world_nav_bg)
        xxx_layout = view.findViewById<LinearLayout>(R.id.xxx_layout)
        rl_world_top = view.findViewById<RelativeLayout>(R.id.rl_world_top)
        left_logo = view.findViewById<ImageView>(R.id.left_logo)
        rl_top_search = view.findViewById<RelativeLayout>(R.id.rl_top_search)
        world_search = view.findViewById<ImageView>(R.id.world_search)
        world_search_text = view.findViewById<TextView>(R.id.world_search_text)
        world_yuyin = view.findViewById<ImageView>(R.id.world_yuyin)
        rl_top_search_fake = view.findViewById<RelativeLayout>(R.id.rl_top_search_fake)
        world_search_fake = view.findViewById<ImageView>(R.id.world_search_fake)
        world_search_text_fake = view.findViewById<TextView>(R.id.world_search_text_fake)
        world_history = view.findViewById<ImageView>(R.id.world_history)
        world_download = view.findViewById<ImageView>(R.id.world_download)
        world_download_fake = view.findViewById<ImageView>(R.id.world_download_fake)
        view_shadow_top = view.findViewById<View>(R.id.view_shadow_top)
        view_shadow = view.findViewById<View>(R.id.view_shadow)

        // 初始化参数
        world_nav_bg.getLayoutParams().height += statusBarHeight
        // The twins start hidden, which matches viewAlpha 0 until the first scroll.
        world_nav_bg.alpha = 0f
        xxx_layout.setPadding(0, statusBarHeight, 0, 0)
        world_search_text_fake.alpha = 0f
        world_search_fake.alpha = 0f
        world_download_fake.alpha = 0f
        rl_top_search_fake.alpha = 0f
        // 初始化事件
        left_logo.setOnClickListener(OnClickListener { view ->
            // logo点击

        })

        world_download.setOnClickListener(OnClickListener { view -> IntentUtils.gotoDownloadActivity(context) })
        // The keyword passed to IntentUtils.toSearchActivity is whatever setSearchContent last put
        // in the visible text view.
        rl_top_search.setOnClickListener(OnClickListener { view ->
            val keyword = world_search_text.getText().toString()
            IntentUtils.toSearchActivity(context, keyword)
        })
    }

    /**
     * All of these are assigned in the three-argument constructor, which both shorter constructors
     * delegate to, so they are set before any other method runs.
     */
    private lateinit var world_nav_bg: View
    private lateinit var xxx_layout: LinearLayout
    private lateinit var rl_world_top: RelativeLayout
    private lateinit var left_logo: ImageView
    private lateinit var rl_top_search: RelativeLayout
    private lateinit var world_search: ImageView
    private lateinit var world_search_text: TextView
    private lateinit var world_yuyin: ImageView
    private lateinit var rl_top_search_fake: RelativeLayout
    private lateinit var world_search_fake: ImageView
    private lateinit var world_search_text_fake: TextView
    private lateinit var world_history: ImageView
    private lateinit var world_download: ImageView
    private lateinit var world_download_fake: ImageView
    private lateinit var view_shadow_top: View
    private lateinit var view_shadow: View

    /**
     * Sets the twins' icons and the fake search background for the skin read now; changeAlpha sets
     * the icons again on each in-range scroll, but the background is set only here.
     */
    fun init(decor: View, boundary: Int) {
        this.decor = decor
        this.boundary = boundary
        if (SharePreUtils.getInstance().skinStyle == "dark") {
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
        if (boundary == 0) {
            return
        }
        if (scrollY <= boundary && scrollY >= 0) {
            changeAlpha(scrollY)
            // In the light skin, switch status bar icons to dark once the header is mostly opaque
            if (scrollY > (boundary * 0.65)) {
                // With boundary 450 the threshold is 292.5, so from scrollY 293 the light skin
                // applies the light-status-bar flag once; the dark skin never changes the flags.
                if (statusTextStyle && SharePreUtils.getInstance().skinStyle == "light") {
                    if (decor != null) {
                        decor!!.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        statusTextStyle = !statusTextStyle
                    }
                }
            } else {
                if (SharePreUtils.getInstance().skinStyle == "light") {
                    if (decor != null && !statusTextStyle) {
                        // Dropping the light-status-bar flag restores light icons when the user
                        // scrolls back above the threshold.
                        decor!!.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        statusTextStyle = !statusTextStyle
                    }
                }

            }
        } else {
            // Any offset outside 0..boundary, negative ones included, shows the header fully
            // opaque.
            viewAlpha = 1f
            setViewAlpha()
            if (statusTextStyle && SharePreUtils.getInstance().skinStyle == "light") {
                if (decor != null) {
                    decor!!.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    statusTextStyle = !statusTextStyle
                }
            }
        }
    }

    /**
     * Sets the skin colours again before fading, so a skin change made after init shows on the
     * next in-range scroll.
     */
    private fun changeAlpha(scrollY: Int) {
        if (SharePreUtils.getInstance().skinStyle == "dark") {
            world_download_fake.setImageResource(R.drawable.video_download_v3_program)
            world_search_fake.setImageResource(R.drawable.icon_home_search_v2)
            world_search_text_fake.setTextColor(Color.parseColor("#73FFFFFF"))
        } else {
            world_download_fake.setImageResource(R.drawable.video_download_v3_home)
            world_search_fake.setImageResource(R.drawable.icon_home_search_v2_light)
            world_search_text_fake.setTextColor(Color.parseColor("#73000000"))
        }
        viewAlpha = (scrollY) / boundary.toFloat()
        setViewAlpha()
    }

    fun setSearchContent(content: String) {
        // Both copies get the same text, so the cross-fade does not change what is read.
        world_search_text_fake.setText(content)
        world_search_text.setText(content)
    }

    /**
     * At viewAlpha 0.5 each original and its twin are half visible; the two shadows fade out as
     * the bar fades in.
     */
    fun setViewAlpha() {
        world_nav_bg.alpha = viewAlpha
        world_download_fake.alpha = viewAlpha
        view_shadow.alpha = 1 - viewAlpha
        view_shadow_top.alpha = 1 - viewAlpha
        world_download.alpha = 1 - viewAlpha
        world_search_fake.alpha = viewAlpha
        world_search_text_fake.alpha = viewAlpha
        world_search.alpha = 1 - viewAlpha
        world_search_text.alpha = 1 - viewAlpha
        rl_top_search.alpha = 1 - viewAlpha
        rl_top_search_fake.alpha = viewAlpha
    }
}
