/*
 * Base view for a favorite toggle: subclasses draw the state in updateCollection, and this class
 * keeps the BaseInfo and its favors_detail in step with the server. setBaseInfo must come first;
 * it either shows the cached detail or fetches it, and collect does nothing until a detail exists.
 * collect flips the cached flag and shows a toast at once, sends the add or remove request on the
 * io scheduler, and on failure restores the flag and the icon on the main thread.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.User
import com.elnonor.core.bean.favors.FavorsDetailBean
import com.elnonor.language.getLocalString
import com.elnonor.network.request.FavorsObservableSources
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.account.api.UserApi
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.utils.IntentUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * 收藏行为的view
 * setBaseInfo：存入用于收藏的baseInfo bean
 */

abstract class CollectActionView @JvmOverloads constructor(context: Context,
                                                           attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attributeSet, defStyleAttr) {
    /**
     * The item being toggled; its favors_detail serves as the cached collection state that collect
     * and checkCollectStatus share.
     */
    private var baseInfo: BaseInfo? = null

    fun collect() {
        if (baseInfo == null) return
        // An empty token means nobody is logged in, so the login screen opens and no request is
        // sent.
        if (TextUtils.isEmpty(User.getIfengToken())) {
            IntentUtils.startLoginActivity(context)
            return
        }
        if (baseInfo?.favors_detail==null){
            //未获取到收藏详情
            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_share_dataloaderr))
            return
        }

        val favorsDetailBean = baseInfo!!.favors_detail
        // Saved so the error handler can restore the state from before the toggle.
        val wasCollection = favorsDetailBean.isCollection
        // Argument 1 removes and 0 adds, and the count is changed by -1 or +1 to match. The apply
        // blocks run while the chain is built, so the toast and the new flag take effect before
        // the request is sent.
        val ob = if (favorsDetailBean.isCollection) {
            //取消收藏
            FavorsObservableSources.makeCollectArticleOb(baseInfo, 1)
                    .subscribeOn(Schedulers.io())
                    .let { FavorsObservableSources.appendCountIAmCollectOb(it,baseInfo,-1) }
                    .apply { ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_count_collectCancel)) }
                    .apply { favorsDetailBean.isCollection = false }
        } else {
            //添加收藏
            FavorsObservableSources.makeCollectArticleOb(baseInfo, 0).
                    subscribeOn(Schedulers.io())
                    .let { FavorsObservableSources.appendCountIAmCollectOb(it,baseInfo,1) }
                    .apply { ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_count_collectSuccess)) }
                    .apply { favorsDetailBean.isCollection = true }
        }.subscribeOn(Schedulers.io())
                .flatMap { requestBody ->
                    UserApi.getInstance().collect(requestBody)
                }
                .observeOn(AndroidSchedulers.mainThread())

        // Any error restores the flag and the icon. Error message "10005" is also treated as an
        // expired login: user info is cleared, LoginEvent(false) is posted, and login opens.
        ob.subscribe({},{
            it.printStackTrace()
            favorsDetailBean.isCollection = wasCollection
            updateCollection(wasCollection)
            if ("10005" == it.message) {
                ToastUtils.getInstance().showLongToast(getLocalString(R.string.login_home_toastaccountExpire))
                // User info is cleared before LoginEvent(false) is posted, so listeners already
                // see the logged-out state.
                User(context).removeUserInfo()
                EventBus.getDefault().post(LoginEvent(false))
                IntentUtils.startLoginActivity(context)
            }
        })
    }

    /**
     * A missing detail starts a server lookup; otherwise the cached flag is shown at once.
     */
    fun setBaseInfo(baseInfo: BaseInfo){
        this.baseInfo = baseInfo
        if (baseInfo.favors_detail==null) {
            checkCollectStatus(baseInfo)
        }else {
            updateCollection(baseInfo.favors_detail.isCollection)
        }
    }

    /**
     * The lookup runs on io, and its result is delivered on the main thread, where
     * updateCollection may change views.
     */
    private fun checkCollectStatus(collectInfo: BaseInfo) {
        FavorsObservableSources.makeFavorsDetailObservable(collectInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the first entry decides. An empty result or an error shows
                    // not-collected; only an empty reply from the server fills favors_detail.
                    if (it.data.size>0) {
                        val favorsDetailBean = it.data[0]
                        updateCollection(favorsDetailBean.isCollection)
                        //保存detail
                        baseInfo?.favors_detail = favorsDetailBean
                    }else {
                        //找不到，设为未收藏
                        updateCollection(false)
                        // Status "-1" leaves favors_detail null, so collect keeps refusing and the
                        // next setBaseInfo asks the server again.
                        if ("-1" != it.status) {
                            baseInfo?.favors_detail = FavorsDetailBean().apply { isCollection = false }
                        }
                    }
                },{
                    //异常设为未收藏
                    it.printStackTrace()
                    updateCollection(false)
                })
    }
    /**
     * Subclasses show the given state here; it is called from setBaseInfo, after each lookup, and
     * when a toggle fails.
     */
    abstract fun updateCollection(collect: Boolean?)
    abstract fun collectFinish()

}
