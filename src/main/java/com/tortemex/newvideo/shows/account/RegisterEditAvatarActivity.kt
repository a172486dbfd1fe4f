/*
 * Lets a newly registered user pick an avatar from the gallery, crop it to a 250 by 250 circle and
 * upload it, then moves on to the name editor. The update button starts image selection.
 * onActivityResult chains the selected image into the crop screen and stores the cropped file path
 * in localPath for preview. The next button uploads that path, or skips straight to name editing
 * when none is set. Leaving by the close icon, the back key or the exit dialog goes through
 * finish, which always opens the login screen.
 */
package com.tortemex.newvideo.shows.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import com.tortemex.newvideo.R
import com.tortemex.newvideo.imageselector.model.ImageSelectorConfig
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.ui.basic.BaseDialogFragmentActivity
import com.tortemex.newvideo.ui.dialog.ConfirmBottomDialog
import com.tortemex.newvideo.ui.dialog.LoadingDialog
import com.tortemex.newvideo.umeng.SimpleStatisticsEvent
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.ToastV2Utils

import io.reactivex.disposables.CompositeDisposable

import java.io.File

/**
 * 编辑头像界面
 */
class RegisterEditAvatarActivity : BaseDialogFragmentActivity() {
    private var loadingDialog: LoadingDialog? = null
    /**
     * Path of the cropped image awaiting upload; null or empty means nothing new was chosen, and
     * it is cleared after a successful upload.
     */
    private var localPath: String? = null
    /**
     * Request codes that onActivityResult uses to tell selection, crop and name-edit results
     * apart.
     */
    private val selectImageCode = 100
    private val cropImageCode = 101
    private val openNameEditCode = 102
    private val compositeDisposable = CompositeDisposable()
    private val accountModel by lazy {
        AccountModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_head)
        val ly_Root = findViewById<LinearLayout>(R.id.ly_Root)
        val layoutParams = ly_Root.layoutParams as LinearLayout.LayoutParams
        // Moves the content below the status bar, using the base class's statusBarHeight plus one
        // pixel.
        layoutParams.topMargin = statusBarHeight + 1
        ly_Root.layoutParams = layoutParams
        bindListener()
        SimpleStatisticsEvent("login_moreinfo_view").fireBiuBiu()
        val userIcon = User.getIcon()
        // Shows an icon already stored on User, so the current avatar is visible before a new one
        // is picked.
        if (hasValue(userIcon)) {
            GlideLoadUtils.loadAvatarCircleImage(this,
                    userIcon,
                    findViewById<ImageView>(R.id.iv_avatar)
            )
        }
    }

    fun bindListener() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { showExitDialog() }
        findViewById<Button>(R.id.bt_next).setOnClickListener { uploadAvatar() }
        findViewById<Button>(R.id.bt_update).setOnClickListener { selectImage(selectImageCode) }

    }

    /**
     * 图片选择
     */
    private fun selectImage(reqCode: Int) {
        // Limited to a single image with no video; create launches the selector with
        // selectImageCode whatever reqCode is passed.
        val config = ImageSelectorConfig()
        config.setMaxSize(1)
        config.setNeedVideo(false)
        config.setOnlySelect(true)
        config.setNeedVideo(false)
        config.create(this, selectImageCode)
    }

    private fun uploadAvatar() {
        // Without a new cropped image there is nothing to upload, so the user goes straight on to
        // name editing.
        if (localPath == null || localPath!!.isEmpty()) {
            openNameEditActivity()
            return
        }
        showLoadingDialog()
        val uploadDisposable = accountModel.uploadProfilePhoto(localPath!!, object : BaseProvider.RequestListener2<String> {
            override fun onSuccess(data: String) {
                loadingDialog?.dismiss()
                // The returned string becomes the user's icon, and clearing localPath means a
                // later tap on next does not upload the same file again.
                User.setIcon(data)
                openNameEditActivity()
                localPath = null
                loadingDialog = null
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                // localPath is kept on failure, so tapping next again retries the same upload.
                ToastV2Utils.getInstance().showLongToast(getString(R.string.account_upload_avatar_fail))
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        })
        compositeDisposable.add(uploadDisposable)
    }

    private fun showLoadingDialog() {
        // Any earlier dialog is closed first so only one is shown; it cannot be cancelled, which
        // keeps the user on the screen until the upload callback dismisses it.
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog()
        loadingDialog!!.isCancelable = false
        loadingDialog!!.show(supportFragmentManager, "loading")
    }

    private fun openNameEditActivity() {
        // Started for a result so that its RESULT_OK return lets onActivityResult close this
        // screen.
        IntentUtils.startNameEditActivity(this, openNameEditCode, true)
    }

    private fun showExitDialog() {
        ConfirmBottomDialog.Builder()
                .setTitle(getString(R.string.account_action_cancel_title))
                .setContent(getString(R.string.account_setting_lose))
                .setNegativeText(getString(R.string.account_dialog_leave))
                .setPositiveText(getString(R.string.account_dialog_keep_edit))
                .setNegativeListener(View.OnClickListener {
                    // Only the leave button quits; it records a quit event and finishes, which in
                    // turn opens the login screen.
                    SimpleStatisticsEvent("login_moreinfo_click").insertParam("action", "quit").fireBiuBiu()
                    finish()
                })
                .create()
                .show(supportFragmentManager, "exitDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results from any of the three screens are ignored, leaving localPath
        // unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        //结束注册信息页面
        if (requestCode == openNameEditCode) {
            // Checked before the null-data test so a name-edit result carrying no Intent still
            // closes this screen.
            finish()
            return
        }
        if (data == null) return
        if (requestCode == selectImageCode) {
            val mList = data.getParcelableArrayListExtra<LocalMediaInfo>("data")
            if (hasValue(mList)) {
                val string = getString(R.string.register_set_avatar)
                // Only the first selected image is cropped, with a 250 by 250 circular crop whose
                // result comes back under cropImageCode.
                IntentUtils.startCropActivityForCircle(this, string, cropImageCode, mList!![0].url, 250, 250)
            }
        } else if (requestCode == cropImageCode) {
            val stringExtra = data.getStringExtra("cropImageUrl")
            // An empty path or a missing file shows the failure toast and keeps any previously
            // cropped image.
            if (stringExtra == null || stringExtra.isEmpty()) {
                ToastV2Utils.getInstance().showShortToast(getString(R.string.account_set_avatar_fail))
                return
            }
            val avatarFile = File(stringExtra)
            if (!avatarFile.exists()) {
                ToastV2Utils.getInstance().showShortToast(getString(R.string.account_set_avatar_fail))
                return
            }
            localPath = stringExtra
            GlideLoadUtils.loadAvatarCircleImage(this, localPath,
                    findViewById<ImageView>(R.id.iv_avatar)
            )
        }

    }

    /**
     * Every way out of this screen, including after name editing, opens the login activity with
     * "register" passed in.
     */
    override fun finish() {
        super.finish()
        IntentUtils.startLoginActivity(this, "register")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any upload still in progress so its listener is not called after the activity
        // is destroyed.
        compositeDisposable.dispose()
    }

    override fun onBackPressed() {
        // Back shows the same confirmation as the close icon instead of leaving at once.
        showExitDialog()
    }
}
