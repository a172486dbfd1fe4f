package com.tortemex.newvideo.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import com.elnonor.core.ContextProvider
import java.io.File
import com.elnonor.utils.FileUtils as CoreFileUtils

/**
 * The app's folders and file sizes; the shared parts are com.elnonor.utils.FileUtils.
 */
object FileUtils {

    /** Full paths of the files in [path] (LogActivity lists the log files); empty when the folder is missing. */
    @JvmStatic
    fun getFilesAllName(path: String): MutableList<String> =
        File(path).listFiles()?.map { it.absolutePath }?.toMutableList() ?: mutableListOf()

    @JvmStatic
    fun getVideoCacheFolder(): File = CoreFileUtils.getVideoCacheFolder()

    /**
     * Where the player keeps the index of its video cache.
     */
    @JvmStatic
    fun getVideoCacheMapFolder(): File = File(ContextProvider.getContext().cacheDir, "videoCacheMap")

    @JvmStatic
    fun getAwhileVideoCacheFolder(): File = CoreFileUtils.getAwhileVideoCacheFolder()

    @JvmStatic
    fun getCacheImageFolder(): File = CoreFileUtils.getCacheImageFolder()

    @JvmStatic
    fun getPublicImageFolder(): File = CoreFileUtils.getPublicImageFolder()

    @JvmStatic
    fun getPublicVideoFolder(): File = CoreFileUtils.getPublicVideoFolder()

    @JvmStatic
    fun getFileUri(file: File?, context: Context?): Uri? = CoreFileUtils.getFileUri(file, context)

    /**
     * The size of a folder and everything in it, in bytes.
     */
    @JvmStatic
    fun getFileSize(file: File?): Long = CoreFileUtils.getFileSize(file)

    @JvmStatic
    fun FormetFileSize(size: Long): String = CoreFileUtils.FormetFileSize(size)

    /**
     * The size in bytes as a number.
     */
    @JvmStatic
    fun FormetFileSizeToByte(size: Long): Double = size.toDouble()

    /**
     * The free space of external storage (internal when none is mounted), formatted, e.g. "1.20 GB".
     */
    @JvmStatic
    fun getSDAvailableSize(context: Context): String {
        val dir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            context.getExternalFilesDir(null) ?: context.filesDir
        } else {
            context.filesDir
        }
        val stat = StatFs(dir.path)
        return Formatter.formatFileSize(context, stat.availableBlocksLong * stat.blockSizeLong)
    }

    /**
     * The text of an asset file with its lines joined; null when it can't be read.
     */
    @JvmStatic
    fun readAssetsFile(context: Context, assetsName: String): String? =
        com.tortemex.newvideo.utils.readAssetsFile(context, assetsName)
}
