/*
 * Backs a user profile screen. It works out which user to show from the launching intent, loads
 * that user into the view, and runs the edit flows for nickname, introduction, avatar and header
 * picture through activity results. requestUseInfo must run first: it stores the intent that is
 * replayed after a feed is created, and it fills userInfo and userId, which share and
 * editIntroduction read. The profile load and both photo uploads go into one CompositeDisposable,
 * which onDestroy disposes. A photo edit moves from pick to crop to upload, and the request codes
 * in onActivityResult link each step to the next.
 */
package com.tortemex.newvideo.business.user.presenter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.User
import com.elnonor.core.bean.UserInfo
import com.elnonor.language.getLocalString
import com.elnonor.share.content.UserInfoShareContent
import com.elnonor.share.manager.ElnoNorShareBoardManager
import com.elnonor.share.ui.ShareBoardItem
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.account.api.UserApi
import com.tortemex.newvideo.business.user.contract.UserCenterActivityContract
import com.tortemex.newvideo.business.user.provider.UserProvider
import com.tortemex.newvideo.event.BlockEvent
import com.tortemex.newvideo.event.UserInfoUpdateEvent
import com.tortemex.newvideo.imageselector.model.ImageSelectorConfig
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import com.tortemex.newvideo.preferences.BlockPreUtils
import com.tortemex.newvideo.utils.IntentUtils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class UserCenterActivityPresenter(private val view: UserCenterActivityContract.IView) : UserCenterActivityContract.IPresenter {
    // 存放响应数据,供分享使用
    override var userInfo: UserInfo? = null
        private set
    override var userId: String? = null
        private set
    private val userProvider = UserProvider()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Set only in requestUseInfo. A FEED_CREATE result that arrives before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var intent: Intent

    override fun getDisposableList(): CompositeDisposable {
        return compositeDisposable
    }

    /**
     * The id is looked up in this order: the extra_user_id extra, the _id extra, then a URI whose
     * last segment is "user" (its resource_id query, then its id query), and last the logged-in
     * user's id. For example, an intent with no extras and data ".../user?id=42" gives "42".
     */
    override fun requestUseInfo(data: Intent) {
        this.intent = data
        var userId: String? = data.getStringExtra("extra_user_id")
        if (userId.isNullOrEmpty()) {
            userId = data.getStringExtra("_id")
        }
        if (TextUtils.isEmpty(userId)) {
            val uri = data.data
            if (uri != null && "user" == uri.lastPathSegment) {
                userId = uri.getQueryParameter("resource_id")
                if (TextUtils.isEmpty(userId)) {
                    userId = uri.getQueryParameter("id")
                }
            }
        }
        if (userId.isNullOrEmpty()) {
            userId = User.getId()
        }
        // A blocked user stops here before any request, so userInfo and userId keep whatever they
        // held before.
        if (BlockPreUtils.getInstance().hasKey(userId!!)) {
            view.showBlockTips()
            return
        }

        // On success this caches the info for share and editIntroduction. isMe compares the
        // returned _id, not the requested id, with the logged-in user.
        val disposable = userProvider.getUserInfoDetail(userId, object : BaseProvider.RequestListener2<UserInfo> {
            override fun onSuccess(data: UserInfo) {
                this@UserCenterActivityPresenter.userInfo = data
                val isMe = data._id == User.getId()
                view.displayUserInfo(data, isMe)
                view.updateUserAvatar(data.icon)
                view.updateUserHeadPicture(data.headPicture)
                view.updateNickName(data.nickname)
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                // UserProvider hands "error" for any failure, so the user gets the network error text.
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_common_neterror))
            }
        })
        // The read-resource call below is fire-and-forget. It is not added to compositeDisposable,
        // and both its result and its error are ignored.
        compositeDisposable.add(disposable)

        // 阅读  userId 可能为user 可能为 loclaUserid
        UserApi.getInstance().readUserResource(userId, "user")
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { }, Consumer { })

        // Assigned only after the requests start, and never on the blocked path above.
        this.userId = userId
    }

    /**
     * Does nothing until a profile has loaded. Report, block and quote are offered only for other
     * users. Copy link is always added.
     */
    override fun share(activity: FragmentActivity, view: View) {
        val userInfo = this.userInfo ?: return
        val boardManager = ElnoNorShareBoardManager(activity)
        boardManager.setShareContent(UserInfoShareContent(userInfo))
        // 不是本人
        if (userInfo._id != User.getId()) {
            boardManager.add110Item {
                IntentUtils.startReportActivity(activity, "user", userInfo.nickname, userInfo._id)
            }
            boardManager.addCustomItem(ShareBoardItem(R.drawable.share_board_block, getLocalString(R.string.share_board_block)) {
                // The empty value is enough, because requestUseInfo checks only hasKey. Opening
                // this user again shows the block tips instead of the profile.
                BlockPreUtils.getInstance().put(userInfo._id, "")
                EventBus.getDefault().post(BlockEvent(userInfo._id))
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.block_user_tips))
                activity.finish()

            })
            // 引用
            boardManager.addQuote {
                IntentUtils.startFeedEditActivityForAny(activity, userInfo)
            }
        }
        boardManager.addCopyLinkItem()
        boardManager.showShareBoardDialog(activity.supportFragmentManager)
    }


    override fun editNickName() {
        IntentUtils.startNameEditActivity(view.getActivity(), EDIT_NAME_CODE, false)
    }

    override fun editIntroduction() {
        IntentUtils.startIntroductionEditActivity(view.getActivity(), userInfo?.introduction
                ?: "", EDIT_INTRODUCTION_CODE)
    }

    override fun editUserAvatar() {
        selectImage(SELECT_PROFILE_PHOTO_CODE)
    }

    override fun editUserHeadPicture() {
        selectImage(SELECT_HEADER_PHOTO_CODE)
    }

    override fun createEdit() {
        IntentUtils.startFeedEditActivity(view.getActivity(), FEED_CREATE)

    }

    /**
     * A successful FEED_CREATE reloads the profile by replaying the stored intent. Nothing else is
     * handled for it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == FEED_CREATE && resultCode == Activity.RESULT_OK) {
            requestUseInfo(intent)
            return
        }
        if (requestCode == EDIT_NAME_CODE && resultCode == Activity.RESULT_OK) {
            // Reads the nickname from User rather than from data, so this works even when data is
            // null.
            view.updateNickName(User.getNickname())
        }

        // Every case below needs RESULT_OK and a non-null data intent.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        // Two chains run here. Pick with 98 leads to a crop with 99, then uploadProfilePhoto. Pick
        // with 100 leads to a crop with 101, then uploadHeaderPhoto. A crop result without
        // "cropImageUrl" ends the chain quietly.
        when (requestCode) {
            SELECT_PROFILE_PHOTO_CODE -> {
                val path = getSelectPicPath(data)
                IntentUtils.startCropActivityForCircle(view.getActivity(), getLocalString(R.string.subscription_person_setAtavar), CROP_PROFILE_PHOTO_CODE, path, 250, 250)
            }
            CROP_PROFILE_PHOTO_CODE -> {
                val path = data.getStringExtra("cropImageUrl") ?: return
                uploadProfilePhoto(path)
            }
            SELECT_HEADER_PHOTO_CODE -> {
                val path = getSelectPicPath(data)
                IntentUtils.startCropActivityForRect(view.getActivity(), getLocalString(R.string.subscription_person_setAtavar), CROP_HEADER_PHOTO_CODE, path, 375, 281, 1500, 1125)
            }
            CROP_HEADER_PHOTO_CODE -> {
                val path = data.getStringExtra("cropImageUrl") ?: return
                uploadHeaderPhoto(path)
            }
            EDIT_INTRODUCTION_CODE -> {
                val intro = data.getStringExtra("introduction") ?: return
                view.updateIntroduction(intro)
            }
        }
    }

    /**
     * Disposing stops pending load and upload callbacks from reaching the view. In RxJava,
     * anything added to a disposed CompositeDisposable is disposed at once.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
    }


    /**
     * Opens the selector to pick one image only, with no video. The result comes back in
     * onActivityResult under the given request code.
     */
    private fun selectImage(requestCode: Int) {
        val config = ImageSelectorConfig()
        config.maxSize = 1
        config.onlySelect = true
        config.needVideo = false
        config.create(view.getActivity(), requestCode)
    }

    /**
     * Returns the url of the first selected item. If the "data" extra is missing, or its first
     * entry is null, it returns null, and that null is passed on to the crop screen.
     */
    private fun getSelectPicPath(data: Intent): String? {
        val list = data.getParcelableArrayListExtra<LocalMediaInfo>("data")

        return list?.let {
            if (it[0] != null) {
                it[0].url
            } else {
                null
            }
        }
    }

    /**
     * On success this updates the cached userInfo, the global User and the view. Unlike the avatar
     * upload, it posts no UserInfoUpdateEvent.
     */
    private fun uploadHeaderPhoto(filePath: String) {
        val disposable = userProvider.uploadHeaderPhoto(filePath, object : BaseProvider.RequestListener2<String> {
            override fun onSuccess(data: String) {
                userInfo?.let { it.headPicture = data }
                User.setHeaderPicture(data)
                ToastUtils.getInstance().showLongToast(getLocalString(R.string.toast_common_setsuccess))
                view.updateUserHeadPicture(data)
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                ToastUtils.getInstance().showLongToast(getLocalString(R.string.toast_common_setfail))
            }
        })
        compositeDisposable.add(disposable)
    }

    /**
     * Keeps three copies of the new icon in step: the view, the cached userInfo used for sharing,
     * and the global User. It then posts UserInfoUpdateEvent for other listeners.
     */
    private fun uploadProfilePhoto(filePath: String) {
        val disposable = userProvider.uploadProfilePhoto(filePath, object : BaseProvider.RequestListener2<String> {
            override fun onSuccess(data: String) {
                view.updateUserAvatar(data)
                userInfo?.let { it.icon = data }
                User.setIcon(data)
                ToastUtils.getInstance().showLongToast(getLocalString(R.string.toast_common_setsuccess))
                EventBus.getDefault().post(UserInfoUpdateEvent())
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                ToastUtils.getInstance().showLongToast(getLocalString(R.string.toast_common_setfail))
            }
        })
        compositeDisposable.add(disposable)
    }

    /**
     * onActivityResult tells results apart only by these codes, so they must stay unique. They
     * currently take 98 through 104, with none repeated.
     */
    companion object {
        const val SELECT_PROFILE_PHOTO_CODE = 98
        const val CROP_PROFILE_PHOTO_CODE = 99
        const val SELECT_HEADER_PHOTO_CODE = 100
        const val CROP_HEADER_PHOTO_CODE = 101
        const val FEED_CREATE = 104

        const val EDIT_NAME_CODE = 102
        const val EDIT_INTRODUCTION_CODE = 103
    }
}
