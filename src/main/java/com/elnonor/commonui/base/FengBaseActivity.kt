/*
 * Serves as a shared base activity that fits the status and navigation bars to a background color,
 * switches to and from full screen, and reports how long each screen was shown. Setting the
 * content view caches the root content view and styles both bars right away, choosing light or
 * dark from the skin state. The bar methods then choose dark or light icons from the color's
 * brightness. On API 35 and above they pad and paint that cached view instead of coloring the
 * window's status bar, so they only take effect once a content view is set. A timestamp taken in
 * onResume becomes elapsed seconds in onStop.
 */
package com.elnonor.commonui.base

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.AutoSize
import com.elnonor.commonui.R
import com.elnonor.firebase.GAViewDisplayTimeSender
import com.elnonor.language.LanguageUtils
import com.elnonor.utils.DisplayUtils

open class FengBaseActivity : BaseSkinActivity()      {
    /**
     * Written by the two navigation bar methods and passed on as the light-appearance flag; true
     * asks for dark navigation bar icons.
     */
    private var isLightNavigation = false

    /**
     * Root content view, cached after each setContentView. It stays null before that, so every
     * padding and background call on it is skipped until a layout is set.
     */
    private var contentView: View? = null

    // 页面显示时间
    private var viewStartTime: Long = 0
    /**
     * Last seen configuration uiMode. Because it starts at 0, the first onConfigurationChanged
     * with any nonzero uiMode counts as a change.
     */
    var uiMode = 0

    protected open fun getGAPageName(): String {
        return javaClass.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityInAnimation()
        LanguageUtils.getInstance().attachLanguages(this)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Looked up only after super.setContentView has installed the layout. It must come before
        // the bar setup, which pads this view on API 35+.
        contentView = findViewById<View?>(android.R.id.content)
        initActivityStatusBarAndNavigationBar()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        contentView = findViewById<View?>(android.R.id.content)
        initActivityStatusBarAndNavigationBar()
    }
    override fun getResources(): Resources {
        // Runs on every resource access, including internal ones such as getNavigationBarHeight,
        // so the density adjustment is reapplied before the superclass Resources are returned.
        AutoSize.getInstance().setCustomDensity(super.getResources())
        return super.getResources()
    }
    open fun setActivityInAnimation() {

    }
    open fun setActivityOutAnimation() {

    }
    open fun checkShouldeBeStartMain(){

    }
    override fun onResume() {
        super.onResume()
        // Start of the visible period that onStop measures. It is reset on every resume, so each
        // foreground stint is reported on its own.
        viewStartTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()

        // Reports the time since the last onResume in whole seconds, using the class's simple name
        // as the page. Integer division truncates, so 2,999 ms is sent as 2.
        GAViewDisplayTimeSender()
                .addFsLocationPage(javaClass.simpleName)
                .addFsElpasedTime((System.currentTimeMillis() - viewStartTime) / 1000)
                .fireBiuBiu()
    }
    open fun stopVideoPlay(){
        
    }

    override fun finish() {
        super.finish()
        // Both subclass hooks run only after super.finish(): first the out animation, then the
        // start-main check.
        setActivityOutAnimation()
        checkShouldeBeStartMain()
    }

    fun setStatusBarLight() {
        // This does not guarantee dark icons. The resolved color still goes through the brightness
        // test in setStatusBarLight(Int), which hands off to setStatusBarDark(Int) when it is
        // below 122.
        setStatusBarDark(ContextCompat.getColor(this, R.color.background))
    }

    fun setStatusBarDark() {
        setStatusBarDark(ContextCompat.getColor(this, R.color.background_dark))
    }

    @SuppressLint("ObsoleteSdkInt")
    fun setStatusBarDark(background: Int) {
        // 1. 计算颜色亮度
        val r = (background and 0x00FF0000) shr 16
        val g = (background and 0x0000FF00) shr 8
        val b = (background and 0x000000FF)
        // Weighted brightness on a 0–255 scale, with the alpha byte masked away. For 0xFF333333, r
        // = g = b = 51, so lightness is 51 and the dark path runs; for white it is 255.
        val lightness = (r * 0.3) + (g * 0.59) + (b * 0.11)

        // 2. 如果背景其实是"亮色"，则改为调用 setStatusBarLight
        // 这样会自动设置图标为深色 (setAppearanceLightStatusBars = true)
        if (lightness >= 122) {
            setStatusBarLight(background)
            return
        }

        // 3. 深色背景逻辑
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) { //Android15
            // On API 35+ the cached content view is padded by both bar heights and painted with
            // the color, so the strip behind the status bar shows that color. Nothing happens if
            // no content view has been set yet.
            contentView?.setPadding(0, getStatusBarHeight(), 0, getNavigationBarHeight())
            contentView?.setBackgroundColor(background) // 确保背景色是深色
            WindowInsetsControllerCompat(window, window.decorView)
                    .isAppearanceLightStatusBars = false // 深色背景使用浅色图标
        } else {
            // Below API 35 the window lays out inside the bars and paints the status bar itself.
            // The system-bar-backgrounds flag is what lets statusBarColor take effect.
            WindowCompat.setDecorFitsSystemWindows(window, true)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = background // 确保背景色是深色
            WindowInsetsControllerCompat(window, window.decorView)
                    .isAppearanceLightStatusBars = false // 深色背景使用浅色图标
        }
        // Resets cutout handling to the default, replacing the short-edges mode that
        // setFullStatusTopBar and setFullScreen set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes
                    .layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
            window.attributes = attributes
        }
    }

    /**
     * 设置浅色状态栏（深色图标）
     *
     * @param background 状态栏背景色
     */
    @SuppressLint("ObsoleteSdkInt")
    fun setStatusBarLight(background: Int) {
        // 判断背景颜色的亮度
        val r = (background and 0x00FF0000) shr 16
        val g = (background and 0x0000FF00) shr 8
        val b = (background and 0x000000FF)
        val lightness = (r * 0.3) + (g * 0.59) + (b * 0.11)

        // 如果背景其实是“深色”，则改为浅色图标
        if (lightness < 122) {
            setStatusBarDark(background)
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) { //Android15
            contentView?.setPadding(0, getStatusBarHeight(), 0, getNavigationBarHeight())
            contentView?.setBackgroundColor(background) // 确保背景色
            WindowInsetsControllerCompat(window, window.decorView)
                    .isAppearanceLightStatusBars = true // 浅色背景必须用深色图标
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, true)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = background // 确保背景色
            WindowInsetsControllerCompat(window, window.decorView)
                    .isAppearanceLightStatusBars = true // 浅色背景必须用深色图标
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes
                    .layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
            window.attributes = attributes
        }
    }

    /**
     * Called from both setContentView overloads, so every layout that is set reapplies these
     * defaults. A subclass that overrides this replaces the skin-based choice.
     */
    open fun initActivityStatusBarAndNavigationBar() {
        if (SkinManager.getInstance().isExternalSkin) {
            // With an external skin both bars get the dark treatment; otherwise both get the light
            // one.
            setStatusBarDark()
            // 外皮时状态栏需要和导航栏颜色一致
            setDarkNavigationBar()
        } else {
            setStatusBarLight()
            setLightNavigationBar()
        }
    }

    fun setDarkNavigationBar() {
        isLightNavigation = false
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars =
            isLightNavigation
    }

    fun setLightNavigationBar() {
        isLightNavigation = true
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars =
            isLightNavigation
    }

    /**
     * 设置沉浸式状态栏
     */
    fun setFullStatusTopBar(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) { //Android15
            // On API 35+ only the bottom is padded, so content extends under the status bar while
            // staying clear of the navigation bar.
            contentView?.setPadding(0, 0, 0, getNavigationBarHeight())
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, true)
            // Below API 35 the decor still fits system windows, but these layout flags let content
            // draw behind a transparent status bar.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(Color.TRANSPARENT)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            // Short-edges mode lets content extend into a display cutout on the short edges of the
            // screen.
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
        // Always returns true, whatever the API level.
        return true
    }

    /**
     * 全屏
     */
    fun setFullScreen() {
        //全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) { //Android15
            // The bars are hidden but come back briefly on a swipe. On API 35+ all padding is
            // removed so content fills the screen.
            WindowCompat.getInsetsController(window, window.decorView)
                .hide(WindowInsetsCompat.Type.systemBars())
            WindowCompat.getInsetsController(window, window.decorView).systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            contentView?.setPadding(0, 0, 0, 0)
        } else {
            // Below API 35 the window stops fitting system windows, so content is laid out over
            // the area the hidden bars used.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowCompat.getInsetsController(window, window.decorView)
                .hide(WindowInsetsCompat.Type.systemBars())
            WindowCompat.getInsetsController(window, window.decorView).systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
    }


    /**
     * 退出全屏
     */
    open fun exitFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) { //Android15
            // Restores the same padding that the status bar setters apply on API 35+, so content
            // sits below the status bar and above the navigation bar again.
            contentView?.setPadding(0, getStatusBarHeight(), 0, getNavigationBarHeight())
            WindowCompat.getInsetsController(window, window.decorView)
                .show(WindowInsetsCompat.Type.systemBars())
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, true)
            WindowCompat.getInsetsController(window, window.decorView)
                .show(WindowInsetsCompat.Type.systemBars())
        }
    }

    open fun setSkinModeForSystemSetting() {

    }

    fun getStatusBarHeight(): Int {
        return DisplayUtils.getStatusBarHeight(this)
    }

    /**
     * The same height in the property form some pages read it in.
     */
    @get:JvmName("statusBarHeightValue")
    val statusBarHeight: Int
        get() = getStatusBarHeight()

    fun getNavigationBarHeight(): Int {
        // Reads the platform's navigation_bar_height dimension through the overridden
        // getResources. If the platform lacks it, the id is 0 and getDimensionPixelSize throws
        // Resources.NotFoundException. The value is the dimension itself, whether or not a
        // navigation bar is shown.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // After the superclass runs, landscape and portrait each apply their own AutoSize density;
        // any other orientation value leaves the density as it is.
        super.onConfigurationChanged(newConfig)

        // 检查屏幕方向是否发生变化
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏模式
            AutoSize.getInstance().setCustomLandscapeDensity(resources)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏模式
            AutoSize.getInstance().setCustomPortraitDensity(resources)
        }

        // Compared before uiMode is updated below, so the hook fires once per change.
        // Configuration changes that keep the same uiMode do not call it.
        if (newConfig.uiMode != uiMode) {
            setSkinModeForSystemSetting()
        }
        uiMode = newConfig.uiMode
    }

}
