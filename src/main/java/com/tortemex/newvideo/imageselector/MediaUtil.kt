/*
 * Media helpers for reading a video's duration, size and file path, building MediaStore file URIs,
 * and decoding images turned upright according to their EXIF orientation. Content-URI strings go
 * through the ContentResolver only on Android Q and above; otherwise the string is used as a file
 * path. Errors are caught and logged, and the methods return 0 or null. rotateImage(context, url)
 * reads the degree with readPictureDegree, decodes with getBitMap and hands both to rotateBitmap,
 * which may recycle its input.
 */
package com.tortemex.newvideo.imageselector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import com.tortemex.newvideo.IfengApplication
import com.elrerex.subtitle.utils.Log

import java.io.IOException
import java.io.InputStream

/**
 * 媒体信息工具类
 */
object MediaUtil {

    /**
     * 通过MediaMetadataRetriever获取视频/音频文件时长
     * @param path 文件路径或Uri字符串
     * @return 时长，失败时返回0
     */
    fun getLocalDuration(path: String,context: Context): Long {
        // The retriever is always released in the finally block, whether extraction succeeds or
        // throws.
        val mmr = MediaMetadataRetriever()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mmr.setDataSource(context,Uri.parse(path))
            } else {
                mmr.setDataSource(path)
            }
            // The value is in milliseconds. A missing key makes !! throw, which is caught, so the
            // method returns 0.
            return mmr.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )!!.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // runCatching keeps a failing release from replacing the returned value or the caught
            // error.
            runCatching { mmr.release() }
        }
        return 0
    }

    /**
     * 根据Uri获取时长
     */
    fun getVideoDuration(context: Context, uri: Uri): Long {
        try {
            var duration = 0L
            context.contentResolver.query(
                uri,
                arrayOf(MediaStore.Video.Media.DURATION),
                null, null, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    duration = cursor.getLong(
                        cursor.getColumnIndexOrThrow(
                            MediaStore.Video.Media.DURATION
                        )
                    )
                }
            }

            // A missing row or a zero or negative DURATION value falls back to reading the file
            // itself through MediaMetadataRetriever.
            if (duration <= 0) {
                duration = getLocalDuration(uri.toString(), context)
            }
            return duration
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * 获取文件大小
     */
    fun getFileSize(context: Context, uri: Uri): Long {
        try {
            var size: Long = 0
            context.contentResolver.query(
                uri,
                arrayOf(MediaStore.Video.Media.SIZE),
                null, null, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    size = cursor.getLong(
                        cursor.getColumnIndexOrThrow(
                            MediaStore.Video.Media.SIZE
                        )
                    )
                }
            }

            // When the SIZE column gives nothing usable, the descriptor length is used instead. It
            // may be AssetFileDescriptor.UNKNOWN_LENGTH (-1), so a negative result is possible.
            if (size <= 0) {
                // 适用于 content:// 或 file:// URI
                val fileDescriptor =
                    context.contentResolver.openAssetFileDescriptor(uri, "r")
                fileDescriptor?.use { descriptor ->
                    size = descriptor.length
                }
            }

            return size
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    fun getMediaUriPath(id: Long) =
        MediaStore.Files.getContentUri("external")
            .buildUpon()
            .appendPath(id.toString())
            .build().toString()

    private fun getBitMap(context: Context, url: String): Bitmap? {
        var inputStream: InputStream? = null
        try {
            // The finally block still runs on this early return, with a null stream.
            if (url.isEmpty()) return null
            // 检查是否是 content:// URI
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && url.startsWith("content://")) {
                val uri = Uri.parse(url)
                inputStream = context.contentResolver.openInputStream(uri) ?: return null
                BitmapFactory.decodeStream(inputStream)
            } else {
                // 文件路径
                BitmapFactory.decodeFile(url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            // Closed only after the bitmap has been fully decoded from the stream.
            inputStream?.close()
        }
    }

    private fun getExifInterface(context: Context, url: String): ExifInterface? {
        var inputStream: InputStream? = null
        try {
            if (url.isEmpty()) return null
            // 检查是否是 content:// URI
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && url.startsWith("content://")) {
                val uri = Uri.parse(url)
                inputStream = context.contentResolver.openInputStream(uri) ?: return null
                ExifInterface(inputStream)
            } else {
                // 文件路径
                ExifInterface(url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            inputStream?.close()
        }
    }

    /**
     * The EXIF data is read with the application context rather than the context passed in, and
     * the image is then decoded a second time.
     */
    fun rotateImage(
        context: Context,
        url: String,
    ): Bitmap? {
        //图片需要被旋转的角度
        val degree = readPictureDegree(url)
        return if (degree == 0f) {
            getBitMap(context, url)
        } else {
            //创建新的图片
            rotateBitmap(getBitMap(context, url), degree)
        }
    }

    fun rotateImage(
        bitmap: Bitmap,
        degree: Float,
    ): Bitmap? {
        // At zero degrees the caller gets the very same instance back; otherwise the input is
        // recycled by rotateBitmap.
        return if (degree == 0f) {
            bitmap
        } else {
            //创建新的图片
            rotateBitmap(bitmap, degree)
        }
    }

    //读取图片属性：旋转的角度
    private fun readPictureDegree(path: String): Float {
        var degree = 0f
        try {
            //读取图片的Exif信息
            val exifInterface = getExifInterface(IfengApplication.getAppContext(), path) ?: return 0f
            // Only the three plain rotations map to a degree. Flipped, transposed or unknown
            // orientations leave 0, so those images are not rotated.
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
            )
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270f
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        Log.d("ImageSelectorCropFirstActivity", "degree:$degree")
        return degree
    }

    private fun rotateBitmap(origin: Bitmap?, degree: Float): Bitmap? {
        if (origin == null) {
            return null
        }
        val width = origin.width
        val height = origin.height
        val matrix = Matrix()
        matrix.setRotate(degree)
        //围绕原地进行旋转
        val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
        // createBitmap can return the source itself when no new bitmap is needed, and recycling it
        // then would destroy the result.
        if (newBM == origin) {
            return newBM
        }
        // After this the caller's original bitmap is unusable, and only the returned one may be
        // drawn.
        origin.recycle()
        return newBM
    }

    /**
     * 根据Uri获取视频的路径
     */
    fun getMediaPath(context: Context, uri: Uri): String? {
        try {
            // The projection is null, so every column is fetched. On a fresh cursor moveToNext
            // lands on the first row, and only its "_data" value is read. No row or a null cursor
            // gives null.
            val cursor = context.contentResolver.query(uri, null, null, null, null)
                ?: return null
            val url =
                if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndex("_data")) else null
            cursor.close()
            return url
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


}
