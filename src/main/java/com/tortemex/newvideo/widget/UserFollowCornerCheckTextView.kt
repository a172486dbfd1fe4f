/*
 * A follow button that shows whether a resource is subscribed and sends follow or unfollow
 * requests when tapped. Callers set favorsDetailBean, which drives the checked state, and pass the
 * target resource through setData; they may also pass a CompositeDisposable. A click runs
 * checkSubscribe, which checks the network and login and asks for confirmation before an unfollow.
 * It then calls subscribe, which builds the request with makeSubscribeProgramOb. On the result it
 * updates the bean, the checked state and the listener, and publishes the bean. setStyleTheme
 * picks the colour set.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.ToastUtils
import com.elnonor.commonui.follow.ConnerCheckTextView
import com.elnonor.commonui.dialog.ConfirmBottomDialog
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.User
import com.elnonor.core.bean.UserInfo
import com.elnonor.core.bean.favors.FavorsDetailBean
import com.elnonor.core.bean.topic.TopicInfo
import com.elnonor.language.getLocalString
import com.elnonor.network.request.FavorsObservableSources
import com.elnonor.utils.NetUtils
import com.google.gson.Gson
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.account.RxLogin
import com.tortemex.newvideo.business.account.api.UserApi

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

import org.json.JSONObject

class UserFollowCornerCheckTextView : ConnerCheckTextView {
    /**
     * Supplied by the caller through setCompositeDisposable; while it is null, request
     * subscriptions are not added to any container.
     */
    private var compositeDisposable: CompositeDisposable? = null

    companion object{
        const val  SUBSCRIBE_CORNER_VIEW_CARD = 1
        const val SUBSCRIBE_CORNER_VIEW_TOP = 2
        const val SUBSCRIBE_PROGRAM_OUT_SKIN = 3
    }

    /**
     * The resource being followed; only UserInfo, TopicInfo and BaseInfo values lead to a request.
     */
    private var data: Any? = null

    /**
     * The view is checked when either flag equals 1, e.g. subscribe 0 with parent_subscribe 1
     * still shows as followed; assigning null stores null but leaves the current checked state as
     * is.
     */
    var favorsDetailBean: FavorsDetailBean? = null
        set(value) {
        field = value
        if (value == null) {
            return
        }
        isChecked = value.subscribe == 1 || value.parent_subscribe == 1
    }

    constructor(context: Context) : this(context,null)

    /**
     * Every instance starts with the card colour theme, bold centred text and the unchecked state.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        unCheckText = getLocalString(R.string.navigation_common_focus)
        checkText = getLocalString(R.string.navigation_common_focused)
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setStyleTheme(SUBSCRIBE_CORNER_VIEW_CARD)
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        isChecked= false
    }


    /**
     * An unknown theme value changes no colours, but the checked state is still reapplied at the
     * end.
     */
    fun setStyleTheme(theme:Int){
        val skinManager = SkinManager.getInstance()
        when(theme){
            SUBSCRIBE_CORNER_VIEW_CARD ->{
                setUnCheckDrawableColor( skinManager.getColor(R.color.color_elnonor_a8))
                unCheckTextColor = skinManager.getColor(R.color.color_elnonor)
                setCheckDrawableColor(skinManager.getColor(R.color.color_background_secondary))
                checkTextColor = skinManager.getColor(R.color.color_text_tertiary)
            }
            SUBSCRIBE_CORNER_VIEW_TOP ->{
                setUnCheckDrawableColor( skinManager.getColor(R.color.color_elnonor))
                unCheckTextColor = skinManager.getColor(R.color.white)
                setCheckDrawableColor(skinManager.getColor(R.color.color_elnonor_a8))
                checkTextColor = skinManager.getColor(R.color.color_elnonor)
            }
            SUBSCRIBE_PROGRAM_OUT_SKIN ->{
                // This theme reads colours from app resources and fixed ARGB strings instead of
                // SkinManager.
                setUnCheckDrawableColor( ContextCompat.getColor(context,R.color.color_elnonor))
                unCheckTextColor = ContextCompat.getColor(context,R.color.white)
                setCheckDrawableColor(Color.parseColor("#40000000"))
                checkTextColor = Color.parseColor("#73FFFFFF")

                /**
                 * 隐藏 check 与 uncheck 状态的文本
                 */
                checkText = ""
                unCheckText = ""
            }
        }

        /**
         * check  状态的时候改变文本
         */
        isChecked = isChecked
    }

    /**
     * 更新订阅状态
     */
    fun updateSubscribeState(subscribe: Boolean) {
        // Only subscribe is updated and no request is sent; parent_subscribe keeps its old value.
        favorsDetailBean?.subscribe = if (subscribe) 1 else 0
        this.isChecked = subscribe
    }

    fun  setCompositeDisposable(compositeDisposable: CompositeDisposable){
        this.compositeDisposable = compositeDisposable
    }

    fun setData(data:Any){
        this.data = data
    }

    /**
     * Every tap is routed to the network, login and confirmation checks instead of toggling the
     * state directly.
     */
    override fun onClick(view: View?) {
        checkSubscribe()
    }

    private fun checkSubscribe() {
        //检查网络且有token,没有就去登录
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_common_neterror))
            return
        } else if(TextUtils.isEmpty(User.getIfengToken())){
            // When there is no token, a login is started, and a successful login re-runs this
            // check so the tap still completes; a cancelled login does nothing.
            val rxLogin = RxLogin(this)
            rxLogin.login().subscribe{
                restore ->
                if(restore){
                    checkSubscribe()
                }
            }
            return
        }

        // Both the resource and the bean are needed; without them only a failure toast is shown.
        if (data != null && favorsDetailBean != null ) {
            // Only subscribe picks the branch, so a bean with just parent_subscribe equal to 1
            // takes the follow path.
            if (favorsDetailBean?.subscribe == 1) {
                // The negative button confirms the unfollow with operate 1; the positive button
                // only closes the dialog.
                val dialog = ConfirmBottomDialog.Builder()
                    .setTitle(getLocalString(R.string.alert_alert_cancelFocus))
                    .setNegativeText(getLocalString(R.string.alert_alert_cancelFocusBtn))
                    .setPositiveText(getLocalString(R.string.alert_alert_considerBtn))
                    .setNegativeListener(OnClickListener {
                        //"取关"
                        subscribe(1)
                    })
                    .setPositiveListener(OnClickListener {
                        /**
                         * "手滑了"
                         */
                    })
                    .create()
                (context as FragmentActivity).supportFragmentManager.let {
                    // The context must be a FragmentActivity, otherwise the cast throws before the
                    // dialog is shown.
                    dialog.show(it, "unSubscribeDialog")
                }
            } else {
                //关注
                subscribe(0)
            }
        } else {
            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_subscribe_actionfail))
            return
        }
    }

    /**
     * operate 0 follows and 1 unfollows; the check state flips at once, before the request, and
     * the response confirms or undoes it. data must not be null here, or the !! throws.
     */
    fun subscribe(operate: Int) {
        isChecked = operate == 0

        // A null observable means the resource type is unsupported, so no request is sent and the
        // flipped check state stays.
        val ob = makeSubscribeProgramOb(data!!,operate) ?: return
        val disposable = ob.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            jsonObject ->
            isEnabled = true
            // A response without status changes nothing, so the early check state remains.
            if(jsonObject.has("status")){
                val status = jsonObject.optString("status")
                // getJSONObject throws when data is absent; RxJava sends an exception thrown in
                // this callback to the error handler below.
                val likeBody: JSONObject = jsonObject.getJSONObject("data")
                //返回的资源id
                val resId: String = likeBody.optString("res_id")
                // Status "0" is success; both flags and hideFollowTag are then rewritten to match
                // the new state.
                if("0" == status){
                    if (operate == 0 ) {
                        ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_count_focusSuccess))
                        isChecked = true
                        favorsDetailBean!!.subscribe = 1
                        favorsDetailBean!!.parent_subscribe = 1
                        //如果是合集关注,要去除新的标签
                        favorsDetailBean!!.hideFollowTag = 0
                        checkTextListener?.onCheckChange(isChecked)
                    } else {
                        ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_count_focusCancel))
                        isChecked = false
                        favorsDetailBean!!.subscribe = 0
                        favorsDetailBean!!.parent_subscribe = 0
                        favorsDetailBean!!.hideFollowTag = 0
                        checkTextListener?.onCheckChange(isChecked)
                    }
                    //刚订阅或取消订阅好返回里面res_id
                    favorsDetailBean!!.res_id = resId
                    // Publishing the updated bean lets other listeners on the shared stream sync
                    // with this follow change.
                    val missionPublish = FavorsObservableSources.getMissionPublish()
                    missionPublish.onNext(favorsDetailBean!!)
                } else {
                    ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_comment_actionfail))
                    // The bean was not changed on failure, so rebuilding the check state from it
                    // undoes the early flip.
                    favorsDetailBean?.let { isChecked = it.subscribe == 1 || it.parent_subscribe == 1 }
                }
            }
        }, {
            throwable ->
            throwable.printStackTrace()
            // Errors re-enable the view and restore the stored state in the same way as a failed
            // status.
            isEnabled = true
            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_comment_actionfail))
            favorsDetailBean?.let { isChecked = it.subscribe == 1 || it.parent_subscribe == 1 }
        })
        // The subscription is tracked so the owner can dispose of it; without a container it runs
        // to completion on its own.
        compositeDisposable?.add(disposable)
    }

    /**
     * Builds the request body according to the resource type, then flatMaps it into the
     * subscribeProgram API call. The local baseInfo only supplies the id and type for the BaseInfo
     * case.
     */
    private fun makeSubscribeProgramOb(info:Any , operate : Int): Observable<JSONObject>? {
        val baseInfo = BaseInfo()
        val ob: Observable<RequestBody>
        when(info){
            is UserInfo ->{
                baseInfo.resource_id = info._id
                baseInfo.resource_type = info.type
                ob = FavorsObservableSources.makeSubscriptionOb(Gson().toJson(info), info._id,
                    info.type, operate
                ).subscribeOn(Schedulers.io())
            }
            is TopicInfo->{
                baseInfo.resource_id = info._id
                baseInfo.resource_type = info.resource_type
                // Topics always send the literal type "topic", whatever info.resource_type holds.
                ob = FavorsObservableSources.makeSubscriptionOb(Gson().toJson(info), info._id, "topic", operate).subscribeOn(Schedulers.io())
            }
            is BaseInfo ->{
                baseInfo.resource_id = info._id
                // For example, resource_type "program" is sent as-is, while any other value is
                // replaced by subscription_type.
                if(info.resource_type == "subscription" || info.resource_type == "program" || info.resource_type == "user"){
                    baseInfo.resource_type = info.resource_type
                } else{
                    baseInfo.resource_type = info.subscription_type
                }
                ob = FavorsObservableSources.makeSubscriptionOb(Gson().toJson(info), baseInfo.resource_id, baseInfo.resource_type, operate).subscribeOn(Schedulers.io())
            }
            else ->{
                // Returning null makes subscribe stop without sending a request.
                return null
            }
        }
        // Each request body produced on the io scheduler is turned into one API call whose JSON
        // response reaches subscribe.
        return ob.flatMap { requestBody ->
            UserApi.getInstance().subscribeProgram(requestBody)
        }
    }
}
