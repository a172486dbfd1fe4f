/*
 * Copies a named asset to a file path, deleting any file already there and creating missing parent
 * directories before writing.
 */
package cn.seldato.skin.manager.utils

import android.content.Context
import java.io.File
import java.io.FileOutputStream

object FileUtils {
    /**
     * 将 Assets 中的文件复制到指定路径
     */
    fun copyAssetsFile(context: Context, fileName: String, outPath: String) {
        try {
            val assetsManager = context.getAssets()
            val inputStream = assetsManager.open(fileName)
            val file = File(outPath)
            if (file.exists()) {
                file.delete()
            }

            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs()
            }


            // use closes both streams even when a read or write throws; any exception is caught
            // below and only printed, so the caller gets no failure result.
            inputStream.use { inputStream ->
                val outputStream = FileOutputStream(file)
                outputStream.use { outputStream ->
                    var len = -1
                    val buffer = ByteArray(2096)
                    // read returns -1 at end of stream, which ends the loop; each pass writes only
                    // the len bytes actually read into the buffer.
                    while ((inputStream.read(buffer).also { len = it }) >= 0) {
                        outputStream.write(buffer, 0, len)
                    }
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
