/*
 * Extends HomeHeadNavigation with a search row above the tab strip that holds a search box,
 * download and history shortcuts, and a logo. Construction starts a request for the home category
 * path. On success the result is kept in logoCategoryInfo, which drives both the logo image and
 * what tapping the logo opens. onTabSelect fills the search box with a random hot word, and the
 * search tap sends whatever text the box shows to the search screen. The request's subscription is
 * disposed when the view leaves the window.
 */
package com.tortemex.newvideo.widget.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elnonor.core.bean.category.CategoryPathInfo
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.home.api.HomeApi
import com.tortemex.newvideo.business.search.utils.HotWordUtils
import com.tortemex.newvideo.databinding.WidgetHomeSearchBinding
import com.tortemex.newvideo.utils.GlideRequestOptionsManager
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.ViewVisibilityOrGone

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import cn.seldato.skin.manager.loader.SkinManager

/**
 * 功能描述: 首页Navigation
 */
@SuppressLint("ViewConstructor")
class HomeSearchHeadNavigation @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : HomeHeadNavigation(context, attributeSet) {

    lateinit var searchBinding: WidgetHomeSearchBinding
    /**
     * Null until requestTopLogo succeeds; while it is null, loadLogo returns early and tapping the
     * logo does nothing.
     */
    private var logoCategoryInfo: CategoryPathInfo? = null
    private var disposable: Disposable? = null
    private var mViewVisibilityOrGone: ViewVisibilityOrGone? = null

    /**
     * The superclass init has already built the tab strip by this point. The fields above have
     * initializers and are declared before this block, and Kotlin runs initializers and init
     * blocks in textual order. Moving those fields below this block would reset the values that
     * initView and requestTopLogo assign here.
     */
    init {
        initView()
        requestTopLogo()
    }

    private fun initView() {
        // Inflated without a parent, so layout params are set by hand. The root is added at index
        // 0, above the tab strip the superclass inflated.
        searchBinding = WidgetHomeSearchBinding.inflate(LayoutInflater.from(context))
        searchBinding.root.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.addView(searchBinding.root, 0)
        mViewVisibilityOrGone = ViewVisibilityOrGone(searchBinding.root)
        searchBinding.run {
            //搜索
            rlTopSearch.setOnClickListener {
                // Sends the text currently shown, which onTabSelect may have replaced with a hot
                // word title.
                val content = homeSearchText.text.toString()
                IntentUtils.toSearchActivity(context, content)
            }
            //下载中心
            homeDownload.setOnClickListener {
                IntentUtils.gotoDownloadActivity(context)
            }
            //播放历史
            homeHistory.setOnClickListener {
                IntentUtils.startHistoryActivity(context)
            }
            //logo
            leftLogo.setOnClickListener {
                onLogoClick()
            }
        }
    }

    /**
     * Forwards the flag to setCurrentMove on the ViewVisibilityOrGone wrapping the search row;
     * does nothing if the wrapper is unset.
     */
    fun setSearchHeadVisibility(show: Boolean) {
        mViewVisibilityOrGone?.apply {
            setCurrentMove(show)
        }
    }

    /**
     * 接口获取路径信息和logo信息
     */
    private fun requestTopLogo() {
        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // the Glide load happens. It is made only once, from init. A failure just prints the stack
        // trace and leaves logoCategoryInfo null.
        disposable = HomeApi.getInstance()
                .categoryPath("home")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    logoCategoryInfo = it
                    loadLogo()
                }, {
                    it.printStackTrace()
                })
    }

    /**
     * 加载LOGO
     */
    private fun loadLogo() {
        if (logoCategoryInfo == null) {
            return
        }
        // An external skin selects logo_dark; otherwise logo_light is used.
        val logo = if (SkinManager.getInstance().isExternalSkin) logoCategoryInfo?.logo_dark else logoCategoryInfo?.logo_light

        // A non-empty URL is loaded with the icon_home_logo request options and no disk cache; an
        // empty one shows the bundled icon directly.
        if (!TextUtils.isEmpty(logo)) {
            Glide.with(this).load(logo)
                    .apply(
                            GlideRequestOptionsManager.makeOptions(R.drawable.icon_home_logo).
                            diskCacheStrategy(DiskCacheStrategy.NONE)).
                    into(searchBinding.leftLogo)
        } else {
            Glide.with(this).load(R.drawable.icon_home_logo).into(searchBinding.leftLogo)
        }
    }

    /**
     * Logo点击
     */
    private fun onLogoClick() {
        // The logo opens something only when logo_config exists and has a non-empty resource_id or
        // value.
        if (logoCategoryInfo?.logo_config != null &&
                (!TextUtils.isEmpty(logoCategoryInfo?.logo_config?.resource_id) ||
                        !TextUtils.isEmpty(logoCategoryInfo?.logo_config?.value))) {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            // resource_type is compared ignoring case but inserted as given. For example, type
            // "Ad" with value "x y" takes this branch, giving path Ad with webview_url=x%20y via
            // Uri.encode. A label value is appended unencoded, and any other type uses
            // resource_id.
            val uri: Uri = if ("ad".equals(logoCategoryInfo?.logo_config?.resource_type, true)) {
                Uri.parse("elnonor://m.elnonor.com/" + logoCategoryInfo?.logo_config?.resource_type + "?webview_url=" + Uri.encode(logoCategoryInfo?.logo_config?.value))
            } else if ("label".equals(logoCategoryInfo?.logo_config?.resource_type, true)) {
                Uri.parse("elnonor://m.elnonor.com/" + logoCategoryInfo?.logo_config?.resource_type + "?label=" + logoCategoryInfo?.logo_config?.value)
            } else {
                Uri.parse("elnonor://m.elnonor.com/" + logoCategoryInfo?.logo_config?.resource_type + "?resource_id=" + logoCategoryInfo?.logo_config?.resource_id)
            }
            intent.data = uri
            context.startActivity(intent)
        }
    }

    /**
     * The superclass version does nothing. Here a null hot word leaves the current search text in
     * place.
     */
    override fun onTabSelect() {
        super.onTabSelect()
        val randomHotWord = HotWordUtils.getRandomHotWordInfo();
        if (randomHotWord != null) {
            this.searchBinding.homeSearchText.setText(randomHotWord.title)
        }
    }

    /**
     * Disposing keeps the pending logo request from calling back into a detached view. The request
     * is not restarted if the view is attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }


}
