/*
 * Sets up the TX player's global cache: the folder path comes from FileUtils.getVideoCacheFolder
 * and the size limit is 100*1024.
 */
package com.tortemex.newvideo.videoplayer

import android.content.Context
import com.elnonor.utils.FileUtils
import com.tencent.rtmp.TXPlayerGlobalSetting

class PlayerConfigSetting {
    fun init(context: Context) {
        val videoCacheFolder = FileUtils.getVideoCacheFolder()
        TXPlayerGlobalSetting.setCacheFolderPath(videoCacheFolder.path)
        TXPlayerGlobalSetting.setMaxCacheSize(100*1024)
    }

}
