package com.tortemex.newvideo.imageselector

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import com.tortemex.newvideo.imageselector.model.ImageSelectorConfig
import com.tortemex.newvideo.imageselector.model.PhotoPickerResultConverter

/**
 * The app's media picker (ImageSelectorConfig.create, FsMainMethodHelper). It shows nothing itself: it
 * opens the system photo picker within the shared config's limits (up to maxSize items, videos only
 * with needVideo) and hands the picked items back under "data" as LocalMediaInfo
 * (PhotoPickerResultConverter). A cancel in the picker closes it with RESULT_CANCELED.
 */
class MediaPickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated while the picker is open, its answer still comes to this screen.
        if (savedInstanceState != null) return
        val config = ImageSelectorConfig.getConfig()
        val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
        if (!config.needVideo) {
            intent.type = "image/*"
        }
        // The picker takes the limit for a multiple pick only (a value above 1); without it one item is picked.
        if (config.maxSize > 1) {
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, config.maxSize)
        }
        startActivityForResult(intent, PICK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            // A multiple pick comes as clip data, a single one as the data Uri.
            val uris = ArrayList<Uri>()
            val clip = data.clipData
            if (clip != null) {
                for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
            } else {
                data.data?.let { uris.add(it) }
            }
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra("data", PhotoPickerResultConverter.convert(this, uris)))
        }
        finish()
    }

    companion object {
        private const val PICK = 1
    }
}
