/*
 * Presenter for a user profile screen: it works out which user to show from the launching Intent,
 * loads that user's profile and counters through providers, and pushes the results into the view.
 * Edit actions start other activities with the request codes in the companion object.
 * onActivityResult routes what comes back, chaining select, crop and upload for both the avatar
 * and the header picture. Each request's Disposable goes into one CompositeDisposable, which
 * onDestroy disposes. userInfo is set only when the profile request succeeds, so sharing, editing
 * the introduction and the upload callbacks rely on that load having finished.
 */
package com.tortemex.newvideo.presenter

import android.app.Activity
import android.content.Intent
import android.view.View
import com.tortemex.newvideo.bean.counter.CounterInfo
import com.tortemex.newvideo.bean.favors.FavorsDetailBean
import com.tortemex.newvideo.contract.UserCenterActivityContract
import com.tortemex.newvideo.customshare.OneKeyShare
import com.tortemex.newvideo.customshare.OneKeyShareContainer
import com.tortemex.newvideo.customshare.SharePopWindowV3
import com.tortemex.newvideo.imageselector.model.ImageSelectorConfig
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import com.tortemex.newvideo.login.entity.FengUserInfo
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.provider.CountProvider
import com.tortemex.newvideo.provider.FavorsProvider
import com.tortemex.newvideo.provider.UserProvider
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.ToastV2Utils
import io.reactivex.disposables.CompositeDisposable

class UserCenterActivityPresenter(private val view: UserCenterActivityContract.IView)
    : UserCenterActivityContract.IPresenter {

    private val countProvider = CountProvider()
    private val userProvider = UserProvider()
    private val favorsProvider = FavorsProvider()
    private val disposableList: CompositeDisposable = CompositeDisposable()
    /**
     * Assigned only in the profile request's onSuccess; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userInfo: FengUserInfo
    /**
     * Resolved in requestUseInfo; requestFavorsDetail and both requests use it with !!, so they
     * must run after that resolution.
     */
    private var userId: String? = null
    /**
     * Kept so that a FEED_CREATE result can run requestUseInfo again with the same user lookup.
     */
    private lateinit var intent: Intent

    override fun getUserInfo(): FengUserInfo {
        return userInfo
    }

    override fun getDisposableList(): CompositeDisposable {
        return disposableList
    }


    /**
     * Lookup order is extra_user_id, then AROUTE_ID, then the logged-in user's id, so an Intent
     * with neither extra opens the user's own profile. The profile and counter requests run
     * independently and may complete in either order.
     */
    override fun requestUseInfo(data: Intent) {
        intent = data
        userId = data.getStringExtra("extra_user_id")

        if (userId.isNullOrEmpty()) {
            userId = data.getStringExtra("AROUTE_ID")
        }

        if (userId.isNullOrEmpty()) {
            userId = User.getId()
        }

        disposableList.add(userProvider.getUserInfo(userId!!, object : BaseProvider.RequestListener<FengUserInfo> {
            override fun onSuccess(data: FengUserInfo) {
                userInfo = data

                // Compares the loaded profile with the logged-in user rather than trusting which
                // extra was used, because the extras may carry the user's own id.
                val isMyself = userInfo._id == User.getId()

                view.displayUserInfo(userInfo, isMyself)

                view.updateUserAvatar(data.icon)

                view.updateUserHeadPicture(data.headPicture)
                view.updateNickName(data.nickname)

                // Follow status is requested only for other users' profiles.
                if (!isMyself) {
                    requestFavorsDetail()
                }
            }

            override fun onFail(errorCode: Int, errorMsg: String) {
                ToastV2Utils.getInstance().showShortToast("當前網絡不佳，請稍後重試")
            }
        }))

        disposableList.add(countProvider.requestCountInfoV2(userId!!, "user", object : BaseProvider.RequestListener<CounterInfo> {
            override fun onSuccess(data: CounterInfo) {
                view.updateCountInfo(data)
            }

            // A counter failure is ignored, so the view keeps whatever counts it already showed.
            override fun onFail(errorCode: Int, errorMsg: String) {
            }
        }))
    }


    override fun requestFavorsDetail() {
        val disposable = favorsProvider.requestFavorsDetail(arrayOf(userId!!), object : BaseProvider.RequestListener<FavorsDetailBean> {
            override fun onSuccess(data: FavorsDetailBean) {
                view.updateFollowStatus(data)
            }

            override fun onFail(errorCode: Int, errorMsg: String) {

            }
        })
        // Only a non-null Disposable is tracked.
        if (disposable != null) {
            disposableList.add(disposable)
        }
    }

    /**
     * The View parameter shadows the presenter's view field, so view inside this method is the
     * clicked View, not the contract view.
     */
    override fun share(activity: Activity, view: View) {
        val share = OneKeyShare(view.context)

        // Stored in a shared holder; each share call replaces the previous instance.
        OneKeyShareContainer.oneKeyShare = share

        val title = userInfo.nickname + "的個人主頁"
        val imageUrl = userInfo.icon
        val targetUrl = share.getUserShareUrl(userInfo._id)
        val titleUrl = targetUrl

        val builder = SharePopWindowV3.Builder(activity)
                .setShowCopyLink(true)

        val dataInfo = builder.setDataInfo(userInfo)

        // Report and quote options are offered only when the profile belongs to someone else.
        if (userInfo._id != User.getId()) {
            dataInfo.setShowReport(true)
            dataInfo.setShowQuote(true)
        }

        share.shareWithPopWindowV3(title, "點擊查看更多", imageUrl, targetUrl, titleUrl, view, null, dataInfo, true)
    }

    override fun editNickName() {
        // The editor's result comes back as EDIT_NAME_CODE, and the new name is then read from
        // User rather than from the result Intent.
        IntentUtils.startNameEditActivity(view.activity, EDIT_NAME_CODE, false)
    }

    override fun editIntroduction() {
        IntentUtils.startIntroductionEditActivity(view.activity, userInfo.introduction, EDIT_INTRODUCTION_CODE)
    }

    override fun editUserAvatar() {
        selectImage(SELECT_PROFILE_PHOTO_CODE)
    }

    override fun editUserHeadPicture() {
        selectImage(SELECT_HEADER_PHOTO_CODE)
    }

    override fun createEdit() {
        IntentUtils.startFeedEditActivity(view.activity, FEED_CREATE)
    }


    /**
     * 选择图片
     */
    private fun selectImage(requestCode: Int) {
        // Limits the picker to one image with no video. The pick returns to onActivityResult under
        // the given requestCode.
        val config = ImageSelectorConfig()
        config.maxSize = 1
        config.onlySelect = true
        config.needVideo = false
        config.create(view.activity, requestCode)
    }

    /**
     * Every branch requires RESULT_OK. The first two checks need no result data, and the rest need
     * a non-null Intent. Avatar flow example: SELECT_PROFILE_PHOTO_CODE 98 starts a crop with code
     * 99, and the result for 99 uploads the cropped file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 创建成功返回
        if (requestCode == UserCenterActivityPresenter.FEED_CREATE && resultCode == Activity.RESULT_OK) {
            requestUseInfo(intent)
        }

        // The nickname editor returns no data here, so this check sits outside the data-null
        // branch.
        if (requestCode == UserCenterActivityPresenter.EDIT_NAME_CODE && resultCode == Activity.RESULT_OK) {
            val nickname = User.getNickname()
            view.updateNickName(nickname)
        }


        if (resultCode == Activity.RESULT_OK) {
            when {
                // A null result Intent skips all select, crop and introduction handling.
                data != null -> when (requestCode) {
                    CROP_PROFILE_PHOTO_CODE -> {
                        val cropImageUrl = data.getStringExtra("cropImageUrl")
                        if (cropImageUrl != null) {
                            uploadProfilePhoto(cropImageUrl)
                        }
                    }
                    SELECT_PROFILE_PHOTO_CODE -> {
                        val selectPicPath = getSelectPicPath(data)
                        // Circular crop at 250 by 250.
                        IntentUtils.startCropActivityForCircle(view.activity, "設置頭像", CROP_PROFILE_PHOTO_CODE, selectPicPath, 250, 250)
                    }
                    SELECT_HEADER_PHOTO_CODE -> {
                        val selectPicPath = getSelectPicPath(data)
                        // Rectangular crop; both size pairs share a width-to-height ratio of about
                        // 4/3 (375/281 ≈ 1500/1125 = 1.333).
                        IntentUtils.startCropActivityForRect(view.activity, "設置頭圖", CROP_HEADER_PHOTO_CODE, selectPicPath, 375, 281, 1500, 1125)
                    }
                    CROP_HEADER_PHOTO_CODE -> {
                        val cropImageUrl = data.getStringExtra("cropImageUrl")
                        if (cropImageUrl != null) {
                            uploadHeaderPhoto(cropImageUrl)
                        }
                    }
                    // The introduction editor returns the new text in the "introduction" extra,
                    // and only the view is updated with it.
                    UserCenterActivityPresenter.EDIT_INTRODUCTION_CODE -> {
                        val str = data.getStringExtra("introduction")
                        if (str != null) {
                            view.updateIntroduction(str)
                        }
                    }
                }
            }
        }
    }


    /**
     * 获取结果中的图片路径
     */
    private fun getSelectPicPath(data: Intent): String? {
        // Only the first item is used, since selectImage caps the selection at one. The result is
        // null when the "data" extra is missing.
        val images = data.getParcelableArrayListExtra<LocalMediaInfo>("data")
        return images?.get(0)?.url
    }

    /**
     * 上传头图
     */
    private fun uploadHeaderPhoto(filePath: String) {
        val disposable = userProvider.uploadHeaderPhoto(filePath, object : BaseProvider.RequestListener<String> {
            override fun onSuccess(data: String) {
                // Updates the in-memory profile, the stored User data and the view, so later
                // shares and screens see the new picture.
                userInfo.headPicture = data
                User.setHeaderPicture(data)
                ToastV2Utils.getInstance().showLongToast("设定成功")
                view.updateUserHeadPicture(data)
            }

            override fun onFail(errorCode: Int, errorMsg: String) {
                ToastV2Utils.getInstance().showLongToast("设定失敗")
            }
        })
        disposableList.add(disposable)
    }

    /**
     * 上传头像
     */
    private fun uploadProfilePhoto(filePath: String) {
        val disposable = userProvider.uploadProfilePhoto(filePath, object : BaseProvider.RequestListener<String> {
            override fun onSuccess(data: String) {
                view.updateUserAvatar(data)
                userInfo.icon = data
                User.setIcon(data)
                // A "loginCast" broadcast with state 1 is sent after the avatar change, so
                // receivers elsewhere can refresh the user's icon.
                val intent = Intent("loginCast")
                intent.putExtra("state", 1)
                ToastV2Utils.getInstance().showLongToast("设定成功")
                view.activity.sendBroadcast(intent)
            }

            override fun onFail(errorCode: Int, errorMsg: String) {
                ToastV2Utils.getInstance().showLongToast("设定失敗")
            }
        })
        disposableList.add(disposable)
    }

    override fun onDestroy() {
        // Disposing cancels pending requests so their callbacks do not reach a destroyed view. Any
        // Disposable added afterwards is disposed at once by CompositeDisposable.
        disposableList.dispose()
    }

    companion object {
        /**
         * onActivityResult tells the flows apart only by these values, so every code must stay
         * distinct.
         */
        const val SELECT_PROFILE_PHOTO_CODE = 98
        const val CROP_PROFILE_PHOTO_CODE = 99
        const val SELECT_HEADER_PHOTO_CODE = 100
        const val CROP_HEADER_PHOTO_CODE = 101
        const val EDIT_NAME_CODE = 102
        const val EDIT_INTRODUCTION_CODE = 103
        const val FEED_CREATE = 104
    }
}
