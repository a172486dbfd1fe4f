/*
 * Moves videos from the old download root into the current video download folder. It copies each
 * entry recursively and deletes each source once its copy is written, so the old tree is removed
 * as it is emptied.
 */
package com.tortemex.newvideo.utils

import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.downloader.bean.Queen

class AppUpgradeAction {

    fun upgrade() {

    }

    /**
     * Returns without any change when the old root does not exist; both paths come from Queen.
     */
    private fun copyOldVideoToNewFolder() {
        val context = IfengApplication.getInstance()
        val oldRootFileFolder = java.io.File(Queen.makeOldDownloadRootPath(context))
        val folderFile = java.io.File(Queen.getVideoDownLoadFolderPath(context))
        if (!oldRootFileFolder.exists()) {
            return
        }
        copyFile(oldRootFileFolder, folderFile, true)
    }

    /**
     * A directory gets a matching output directory and each child is recursed into under the same
     * name. A file's bytes are copied over the target.
     */
    private fun copyFile(inFile: java.io.File, outFile: java.io.File, deleteOldFile: Boolean = false) {
        if (inFile.isDirectory) {
            if (!outFile.exists()) {
                outFile.mkdirs()
            }
            // listFiles returns null on an I/O error, and that case is treated as an empty
            // directory.
            for (file in (inFile.listFiles() ?: emptyArray<java.io.File>())) {
                copyFile(file, java.io.File(outFile, file.name), deleteOldFile)
            }
        } else {
            if (!outFile.exists()) {
                outFile.createNewFile()
            }
            // Both streams are closed by use, even when the copy throws.
            inFile.inputStream().use { inStream ->
                outFile.outputStream().use { outStream ->
                    inStream.copyTo(outStream)
                }
            }
        }
        //删除文件
        if (deleteOldFile) {
            // Children are handled before their parent, so a directory is empty by the time it is
            // deleted here.
            inFile.delete()
        }
    }
}
