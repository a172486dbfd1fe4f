/*
 * Helpers for the app's storage: cache and public media folders, copying files and assets, reading
 * and writing whole text files, sizing a directory tree and formatting a byte count. Most methods
 * take paths or File objects and resolve the app context through ContextProvider. The I/O methods
 * catch every Exception and print it, so failures reach the caller only as null, false or a silent
 * return.
 */
package com.elnonor.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import com.elnonor.core.ContextProvider
import com.elnonor.log.AppLogUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.text.DecimalFormat

object FileUtils {
    fun getVideoCacheFolder(): File {
        return StorageUtils.getIndividualCacheDirectory(ContextProvider.getContext())
    }

    fun getAwhileVideoCacheFolder() : File {
        // externalCacheDir is force-unwrapped. The returned "awhile" folder is not created here.
        val dir = ContextProvider.getContext().externalCacheDir!!
        return File(dir.path+"/awhile")
    }


    /**
     * 简单的文件copy
     * @param inPath 输入的路径
     * @param outPath 输出的路径
     */
    fun copyFile(inPath: String, outPath: String) {
        try {
            // A missing source returns without any signal. copyTo with overwrite=true replaces an
            // existing target.
            val inFile = File(inPath)
            if (!inFile.exists()) {
                return
            }
            inFile.copyTo(File(outPath), true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 简单的文件copy
     * @param fileName 输入的assets文件名
     * @param outPath 输出的路径
     */
    fun copyAssetsFile(context: Context, fileName: String, outPath: String) {
        try {
            // The asset is opened before the target is deleted, so a missing asset throws while
            // the old file is still in place.
            val inStream = context.assets.open(fileName)
            val outFile = File(outPath)
            if (outFile.exists()) {//如果存在就先删除
                outFile.delete()
            }
            val parent = outFile.parentFile
            parent?.mkdirs()

            // `use` closes both streams. The loop copies in 2096-byte chunks until read returns
            // -1.
            inStream.use { input ->
                FileOutputStream(outFile).use { fs ->
                    val buffer = ByteArray(2096)
                    var read = input.read(buffer)
                    while (read >= 0) {
                        fs.write(buffer, 0, read)
                        read = input.read(buffer)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun readFile( path:String) : String?{
        try {
            val inFile = File(path)
            if (!inFile.exists()) {
                return null
            }


            val reader = BufferedReader(InputStreamReader(FileInputStream(inFile)))
            val strBuilder = StringBuilder()
            // Lines are joined without separators, so "a\nb" reads as "ab". An empty file gives
            // "", while a missing file or an error gives null.
            reader.use {
            do{
                val txt = reader.readLine()
                if(null !=txt){
                    strBuilder.append(txt)
                    continue
                }
                break

            }while(true)
            }
            return strBuilder.toString();
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null;


    }

    fun saveFile( path:String,content:String) : Boolean {
        var output: FileOutputStream? = null
        try {
            // The old file is deleted and missing parent folders are created before writing.
            // content.toByteArray() encodes as UTF-8.
            val file = File(path)
            if(file.exists()){
                file.delete()
            }
            val parent = file.parentFile
            if(parent != null && !parent.exists()){
                parent.mkdirs()
            }

            output = FileOutputStream(file)
            output.write(content.toByteArray());
            output.close()
            return true;

        } catch (e: Exception) {
            e.printStackTrace()

            return false
        } finally {
            // Closes the stream when the write throws before the close inside the try.
            output?.close()
        }
    }

    /**
     * 一个是Cache的，这个缓存目录可以在用户清除APP缓存的时候直接抹除，但是这个不会影响用户在手机其他地方操作过的文件(如用户下载的文件
     * ,会存放在我们app之外的目录)
     * @return
     */
    fun getCacheImageFolder(): File {
        // The "image" subfolder under cacheDir is returned but not created.
        return File(ContextProvider.getContext().cacheDir,"image")
    }

    /**
     * 一个是Public Picture文件夹,是用户可见的而且长期保存的图片，当誉APP被卸载的时候不会清除
     * @return
     */
    fun getPublicImageFolder(): File {
        return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),"elnonor")
    }

    fun getFileUri( file: File?,context : Context?) : Uri? {
            AppLogUtils.e(context?.packageName)
            // From API 24 on, the URI comes from FileProvider with authority packageName +
            // ".fileProvider", so a provider with that authority must be declared. On this path,
            // context and file are force-unwrapped.
            return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                FileProvider.getUriForFile(context!!, context.packageName + ".fileProvider", file!!)
            }else{
                Uri.fromFile(file);
            }

    }


    /**
     * 一个是Public Movie 文件夹,是用户可见的而且长期保存的视频，当誉APP被卸载的时候不会清除
     * @return
     */
    fun getPublicVideoFolder(): File {
        return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),"elnonor")
    }


    fun getFileSize( f : File?):Long {
        var s: Long = 0
        try{
            // Only directories are summed, recursing into subfolders. A plain file, a null or a
            // missing path yields 0.
            if (f != null && f.exists() && f.isDirectory) {
                val flist: Array<File>? = f.listFiles()
                flist?.let {
                    for(f2 in it){
                        s += if (f2.isDirectory) {
                            getFileSize(f2)
                        } else {
                            f2.length()
                        }
                    }
                }

            }
        }catch (e: Exception) {
            e.printStackTrace()
        }

        return s
    }

    /**
     * 格式化文件大小
     * @param fileS
     * @return
     */
    fun FormetFileSize(fileS: Long): String { // 格式化文件大小的方法╰(*°▽°*)╯࣪
        // The thresholds are powers of 1024. For example, 1536 gives "1.50K" and 500 gives
        // "500.00B". A negative size falls into the bytes branch.
        val df = DecimalFormat("#0.00")
        val fileSizeString: String
        if (fileS < 1024) {
            fileSizeString = df.format(fileS.toDouble()) + "B"
        } else if (fileS < 1048576) {
            fileSizeString = df.format(fileS.toDouble() / 1024) + "K"
        } else if (fileS < 1073741824) {
            fileSizeString = df.format(fileS.toDouble() / 1048576) + "M"
        } else {
            fileSizeString = df.format(fileS.toDouble() / 1073741824) + "G"
        }
        return fileSizeString
    }

}
