/*
 * Registration step where a new user picks an avatar, crops it to a circle, uploads it and moves
 * on to nickname editing. Choosing an image opens the image selector, and onActivityResult passes
 * the first result to the circle crop screen, then stores the cropped file in localPath and
 * previews it. Next uploads localPath through UserProvider behind a non-cancelable loading dialog,
 * or goes straight to name editing when nothing was picked. An OK result from name editing
 * finishes this screen, and every finish also opens the login screen.
 */
package com.tortemex.newvideo.business.account.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.elnonor.commonui.ToastUtils
import com.elnonor.commonui.dialog.ConfirmBottomDialog
import com.elnonor.core.bean.User
import com.elnonor.language.getLocalString
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseDialogFragmentActivity
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.user.provider.UserProvider
import com.tortemex.newvideo.databinding.ActivityRegisterHeadBinding
import com.tortemex.newvideo.dialog.LoadingDialog
import com.tortemex.newvideo.imageselector.model.ImageSelectorConfig
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import io.reactivex.disposables.CompositeDisposable
import java.io.File

class RegisterEditAvatarActivity : BaseDialogFragmentActivity() {

    private lateinit var viewBinding: ActivityRegisterHeadBinding

    /**
     * These request codes separate the three flows in onActivityResult, so they must stay
     * distinct.
     */
    private val selectImageCode = 100 //选择图片返回码
    private val cropImageCode = 101 //切图返回码
    private val openNameEditCode = 102//修改昵称返回码

    /**
     * Set only after the cropped file is confirmed to exist, and cleared after a successful
     * upload, so a second Next goes straight to name editing without uploading again.
     */
    private var localPath: String? = null //选择图片本地地址
    private val compositeDisposable = CompositeDisposable() //生命周期管理
    private var loadingDialog: LoadingDialog? = null //上传图片dialog
    /**
     * Created on first use, which is the first upload.
     */
    private val userProvider: UserProvider by lazy {
        UserProvider()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityRegisterHeadBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The cast assumes lyRoot sits inside a LinearLayout.
        val params = viewBinding.lyRoot.layoutParams as LinearLayout.LayoutParams
        params.topMargin = statusBarHeight + 1
        viewBinding.lyRoot.layoutParams = params
        bindListener()
        //用户有头像，加载一下显示
        val icon = User.getIcon()
        if (icon.hasValue()) {
            GlideLoadUtils.loadAvatarCircleImage(this, icon as String, viewBinding.ivAvatar)
        }
    }

    fun bindListener() {
        viewBinding.ivClose.setOnClickListener { showExitDialog() }
        viewBinding.btNext.setOnClickListener {
            uploadAvatar()
        }
        viewBinding.btUpdate.setOnClickListener {
            selectImage(selectImageCode)
        }
    }

    private fun selectImage(requestCode: Int) {
        // Limits the selector to one still image; the result always comes back under
        // selectImageCode.
        val config = ImageSelectorConfig()
        config.maxSize = 1
        config.needVideo = false
        config.onlySelect = true
        config.needVideo = false
        config.create(this, selectImageCode)
    }

    private fun uploadAvatar() {
        if (localPath.isNullOrEmpty()) {
            // 如果没有选择过头像 跳过上传
            openNameEditActivity()
            return
        }
        showLoadingDialog()
        // The emptiness check above means localPath is non-null at this point.
        val avatarDisposable = userProvider.uploadProfilePhoto(localPath!!, object : BaseProvider.RequestListener2<String> {
            override fun onSuccess(result: String) {
                // On success the loader is dismissed and name editing opened before the path and
                // dialog reference are reset.
                loadingDialog?.dismiss()
                openNameEditActivity()
                localPath = null
                loadingDialog = null
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                // On failure localPath is kept, so pressing Next again retries with the same
                // cropped image.
                ToastUtils.getInstance().showLongToast(getLocalString(R.string.toast_oss_uploadFail))
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        })
        compositeDisposable.add(avatarDisposable)
    }

    private fun showLoadingDialog() {
        // Dismisses any earlier loader so that at most one stays open.
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog().apply {
            setCancelable(false)
            show(supportFragmentManager, "loading")
        }
    }

    /** 开启修改姓名界面 */
    private fun openNameEditActivity() {
        // Its OK result comes back under openNameEditCode and finishes this screen.
        IntentUtils.startNameEditActivity(this, openNameEditCode, true)
    }

    private fun showExitDialog() {
        val confirmDialog = ConfirmBottomDialog.Builder()
            .setTitle(getLocalString(R.string.alert_login_editConfirmQuitTitle))
            .setContent(getLocalString(R.string.alert_login_editConfirmQuitContent))
            .setNegativeText(getLocalString(R.string.alert_login_editQuit))
            .setPositiveText(getLocalString(R.string.alert_login_editContinue))
            .setNegativeListener {
                // Quitting goes through the overridden finish, so the login screen also opens
                // here.
                finish()
            }
            .create()
        confirmDialog.show(supportFragmentManager, "exitDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results are ignored for all three request codes.
        if (resultCode != RESULT_OK) {
            return
        }
        // Checked before the null test on data because the name-edit result does not need any
        // extras.
        if (requestCode == openNameEditCode) {
            finish()
            return
        }
        if (data == null) {
            return
        }
        if (requestCode == selectImageCode) {
            val resultImage = data.getParcelableArrayListExtra<LocalMediaInfo>("data")
            if (resultImage.hasValue()) {
                // Only the first selected item is cropped, as a 250 by 250 circle; the crop result
                // returns under cropImageCode.
                IntentUtils.startCropActivityForCircle(
                    this,
                    getLocalString(R.string.login_registeravatar_title),
                    cropImageCode, resultImage!![0].url, 250, 250
                )
            }
            return
        }
        if (requestCode == cropImageCode) {
            val cutSavePath = data.getStringExtra("cropImageUrl")
            // A missing path or a file that no longer exists both show the same failure toast and
            // leave any earlier localPath unchanged.
            if (cutSavePath.isNullOrEmpty()) {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_login_setavatarfail))
            } else {
                val file = File(cutSavePath)
                if (!file.exists()) {
                    ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_login_setavatarfail))
                    return
                }
                localPath = cutSavePath
                GlideLoadUtils.loadAvatarCircleImage(this, cutSavePath, viewBinding.ivAvatar)
            }
        }
    }

    /**
     * The login screen is started after super.finish, so it opens on every exit path, including
     * the quit dialog and completed name editing.
     */
    override fun finish() {
        super.finish()
        // 点击完成或返回后均跳转到登录页
        IntentUtils.startLoginActivity(this, "register")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels a pending upload so that its callbacks do not touch the destroyed
        // activity.
        compositeDisposable.dispose()
    }

    override fun onBackPressed() {
        // The back key never closes the screen directly; leaving always goes through the exit
        // confirmation dialog.
        showExitDialog()
    }
}
