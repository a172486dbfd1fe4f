package com.tortemex.newvideo.customshare

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView

import com.elnonor.share.manager.ShareBoardManager
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.utils.IntentUtils

/**
 * Shows an image made for sharing (a card or poster handed over by IntentUtils.startShareImageActivity
 * under "bitmap", with "baseInfo", "copyLink" and "gaParams") above a share board. Subclasses give
 * the layout and the board of a content (ShareImageActivityV6); a plain image gets the share
 * channels and, when the caller gave a link, "copy link". The image is saved once so the board's
 * channels can share its Uri.
 */
open class ShareImageActivity : BaseActivity() {

    private var bingValueMap: HashMap<String, Any>? = null
    var shareImageUri: Uri? = null
        private set

    open fun getLayoutId(): Int = R.layout.activity_share_image_v6

    open fun createShareBoardManager(): ShareBoardManager {
        val shareBoardManager = ShareBoardManager(this)
        // IntentUtils stores "copyLink" only when it is not empty.
        bingValueMap?.get("copyLink")?.let { shareBoardManager.addCopyLinkItem(it as String) }
        return shareBoardManager
    }

    fun getBingValueMap(): HashMap<String, Any>? = bingValueMap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        val uuid = intent.getStringExtra("uuid")
        // The values are taken out of IntentUtils once; subclasses read them again through getBingValueMap.
        bingValueMap = if (uuid.isNullOrEmpty()) null else IntentUtils.getIntentValue(uuid)
        val bitmap = bingValueMap?.get("bitmap") as? Bitmap
        if (bitmap == null) {
            finish()
            return
        }
        findViewById<ImageView>(R.id.iv_normal).setImageBitmap(bitmap)
        val shareBoardManager = createShareBoardManager()
        shareImageUri = shareBoardManager.saveImgToPhone(bitmap)
        shareBoardManager.addSaveImg(bitmap)
        shareBoardManager.addShareImage(bitmap)
        supportFragmentManager.beginTransaction()
            .replace(R.id.share_view, shareBoardManager.createShareBoardFragment())
            .commitAllowingStateLoss()
    }
}
