/*
 * Turns an article into a shareable image. It fetches server-rendered HTML for the article and
 * loads it into a WebView. One second after the page finishes, it draws the WebView's parent
 * layout into a bitmap, hands that to the share-image screen and closes. The article arrives
 * indirectly: the intent carries a uuid whose IntentUtils value map must hold an ArticleInfo under
 * articleInfo. Missing input or a network error shows a toast and finishes. All Rx work goes into
 * one CompositeDisposable cleared in onDestroy.
 */
package com.tortemex.newvideo.business.article

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.ArticleInfo
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.business.article.api.ArticleService
import com.tortemex.newvideo.databinding.ActivityMakeAiArticleCardBinding
import com.tortemex.newvideo.dialog.LoadingDialog
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.IntentUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class AiArticleMakeCardActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityMakeAiArticleCardBinding
    private var loadingDialog: LoadingDialog? = null
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMakeAiArticleCardBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Without a uuid, or when its map is empty or lacks articleInfo, there is nothing to
        // render, so the screen closes with an error toast.
        val uuid = intent.extras?.getString("uuid")
        if (uuid == null || uuid.isEmpty()) {
            makeCardFail()
            return
        }
        val value = IntentUtils.getIntentValue(uuid)
        if (value.isEmpty() || !value.containsKey("articleInfo")) {
            makeCardFail()
            return
        }
        val articleInfo = value["articleInfo"] as ArticleInfo
        viewBinding.emptyView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getWindowHeight())

        viewBinding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // The one-second delay lets the WebView lay out and draw after onPageFinished
                // before its parent is captured. The timer sits in disposables, so it is dropped
                // if the activity is destroyed first.
                disposables.add(Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            val makeBitmap = this@AiArticleMakeCardActivity.makeBitmap()
                            IntentUtils.startShareImageActivity(this@AiArticleMakeCardActivity, makeBitmap, articleInfo, null)
                            finish()
                        })
            }
        }

        showLoadingDialog()
        requestAiArticleCard(articleInfo._id)
    }

    private fun requestAiArticleCard(resourceId: String) {
        val subscribe = ServerV2.getServiceAPi(ArticleService::class.java)
                .getAIArticleCard(resourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The HTML is loaded with a null base URL, so relative links in it have no
                    // base to resolve against.
                    viewBinding.webview.loadDataWithBaseURL(null, it.content, "text/html; charset=UTF-8", "utf-8", null)
                }, {
                    it.printStackTrace()
                    makeCardFail()
                })
        disposables.add(subscribe)
    }

    private fun makeBitmap(): Bitmap {
        // The bitmap matches the parent's current size, so this must run after layout; a zero
        // width or height makes createBitmap throw. RGB_565 has no alpha and uses two bytes per
        // pixel, so 1080 by 2400 takes about 5 MB.
        val width = viewBinding.webviewParent.width
        val height = viewBinding.webviewParent.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.translate(0.0f, 0.0f.toFloat())
        viewBinding.webviewParent.draw(canvas)
        return bitmap
    }

    /**
     * Dismisses any earlier dialog first so only one is shown. The dialog cannot be cancelled, so
     * the user waits until success or failure finishes the activity.
     */
    private fun showLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog().apply {
            setTitle(this@AiArticleMakeCardActivity.getString(R.string.make_card_loading))
            setCancelable(false)
            show(supportFragmentManager, "loading")
        }
    }

    private fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun makeCardFail() {
        ToastUtils.getInstance().showShortToast(getString(R.string.make_card_error))
        finish()
    }

    /**
     * Dismissing here covers every exit, the success timer and both failure paths, since each of
     * them calls finish.
     */
    override fun finish() {
        super.finish()
        hideLoadingDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
