/*
 * Base view for a favorite toggle, whose subclasses draw the state through updateCollection and
 * handle a missing or expired login. setBaseInfo must be called first. It either shows the cached
 * favors_detail state or fetches that state and caches the result on baseInfo. collect then flips
 * the cached flag at once, shows a toast and sends the change to the server, rolling the flag back
 * if the request fails.
 */
package com.elnonor.share.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.User
import com.elnonor.core.bean.favors.FavorsDetailBean
import com.elnonor.language.getLocalString
import com.elnonor.network.bean.BaseListResponse
import com.elnonor.network.request.FavorsObservableSources
import com.elnonor.network.request.ServerV2
import com.elnonor.share.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

abstract class CollectActionView @JvmOverloads constructor(context: Context,
                                                           attributeSet: AttributeSet? = null,
                                                           defStyleAttr: Int = 0): RelativeLayout(context, attributeSet, defStyleAttr) {


    /**
     * Null until setBaseInfo is called; collect does nothing while it is null.
     */
    private var baseInfo: BaseInfo? = null

    /**
     * 收藏、取消收藏
     */
    open fun collect() {
        if (baseInfo == null) {
            return
        }
        if (TextUtils.isEmpty(User.getIfengToken())) {
            tokenEmpty()
            return
        }
        var obs: Observable<RequestBody>? = null

        // A null favors_detail means the current state is not known yet, so no toggle is sent.
        if (baseInfo?.favors_detail == null) {
            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_share_dataloaderr))
            return
        }

        val baseInfo = this.baseInfo
        baseInfo?.favors_detail?.apply {
            // Kept so the error path can restore the state from before this tap.
            val wasCollection = isCollection
            if (isCollection) {
                // makeCollectArticleOb gets 1 on this cancel path and 0 on the add path.
                // appendCountIAmCollectOb gets -1 here and 1 there, so each pair of arguments
                // follows the direction of the toggle.
                val collectCancelObservable = FavorsObservableSources.makeCollectArticleOb(baseInfo, 1)
                    .subscribeOn(Schedulers.io())
                obs = FavorsObservableSources.appendCountIAmCollectOb(collectCancelObservable, baseInfo, -1)
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_count_collectCancel))
                // The flag flips before the server answers, so a second tap in the meantime
                // toggles from the new state.
                isCollection = false
            } else {
                val collectObservable = FavorsObservableSources.makeCollectArticleOb(baseInfo, 0)
                    .subscribeOn(Schedulers.io())
                obs = FavorsObservableSources.appendCountIAmCollectOb(collectObservable, baseInfo, 1)
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_count_collectSuccess))
                isCollection = true
            }

            obs?.let {
                // The built request body is posted to the collect endpoint on the io scheduler,
                // and the outcome is handled on the main thread.
                ob -> ob.subscribeOn(Schedulers.io())
                .flatMap { requestBody: RequestBody ->
                    ServerV2.getFengShowUserApi().collect(requestBody)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { },
                    {
                        it.printStackTrace()
                        // The rollback undoes the early flip both in the cached bean and in the
                        // state the subclass displays.
                        isCollection = wasCollection
                        updateCollection(wasCollection)
                        // Only an error whose message equals "10005" goes to tokenTimeout.
                        if ("10005" == it.message) {
                            tokenTimeout()
                        }
                    }
                )
            }

        }

    }

    /**
     * 设置数据，如果FavorsDetailBean有数据，根据collection更新UI
     * favors_detail中无数据，查询是否收藏，并更新UI
     */
    fun setBaseInfo(baseInfo: BaseInfo) {
        this.baseInfo = baseInfo
        // Cached state is shown without a request; only a missing favors_detail triggers the
        // lookup.
        baseInfo.favors_detail?.let {
            updateCollection(it.isCollection)
        } ?: run {
            checkCollectStatus(baseInfo)
        }
    }

    /**
     * 检查收藏状态
     */
    private fun checkCollectStatus(collectInfo: BaseInfo) {
        FavorsObservableSources.makeFavorsDetailObservable(collectInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BaseListResponse<*> ->
                if (response.getData().size > 0) {
                    (response.getData().get(0) as FavorsDetailBean).let {
                        updateCollection(it.isCollection)
                        // Only the first entry is read. It is stored so that later collect calls
                        // can toggle from it.
                        baseInfo?.favors_detail = it
                    }
                } else {
                    updateCollection(false)
                    // Status "-1" (no token, failed lookup) leaves favors_detail null.
                    if ("-1" != response.getStatus()) {
                        // Caching an explicit not-collected bean lets the next collect send an add
                        // instead of showing the data error toast.
                        baseInfo?.favors_detail = FavorsDetailBean().apply { isCollection = false }
                    }
                }
            }, { e: Throwable ->
                e.printStackTrace()
                // A failed lookup shows not collected but caches nothing, so collect still reports
                // the data error.
                updateCollection(false)
            })
    }

    abstract fun updateCollection(collect: Boolean?)

    abstract fun tokenTimeout()

    abstract fun tokenEmpty()

    abstract fun collectFinish()

}
