/*
 * Crops images to a fixed aspect ratio and downscales them so neither side exceeds maxSize,
 * writing each result as a JPEG into saveFolder. autoCropImage loads the rotation-corrected
 * bitmap, picks 1:1, 4:3 or 3:4 from its shape and hands it to cropBitMap. cropBitMap keeps the
 * frame when its height is within 10 pixels of the target or cuts a centered strip, scales through
 * getScaleBitMap when needed and saves with saveBitMapToFile. The saved file's bounds are then
 * written back to the LocalMediaInfo.
 */
package com.tortemex.newvideo.imageselector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt

/**
 * 对常规图进行压缩，包括裁剪
 *
 *
 * 对于1920及以下的小图，可以做裁剪
 * 1920以上的大图，需要做缩放+裁剪
 *
 */
class ImageCompressUtil(private val saveFolder: File, private val maxSize: Float) {
    private val TAG = "ImageCompressUtil"


    /**
     * Returns the path of the cropped copy and stores its size in imageInfo's handle fields; if
     * MediaUtil.rotateImage yields null, the original url comes back and the handle fields stay
     * unchanged. IOException from writing the file reaches the caller.
     */
    @Throws(IOException::class)
    fun autoCropImage(context: Context, imageInfo: LocalMediaInfo): String {
        val sourceBitmap = MediaUtil.rotateImage(context, imageInfo.url) ?: return imageInfo.url
        val originImageHeight = sourceBitmap.height.toFloat()
        val originImageWidth = sourceBitmap.width.toFloat()
        Log.d(TAG, "originImageWidth" + originImageWidth + " originImageHeight:" + originImageHeight)

        var cutPath = ""
        // The ratio passed is width divided by height: a square gets 1, landscape gets 4:3 and
        // portrait gets 3:4, so 3000x4000 goes to 0.75.
        if (originImageHeight == originImageWidth) {
            // 1:1
            cutPath = cropBitMap(1f, sourceBitmap, imageInfo.fileName)
        } else if (originImageWidth > originImageHeight) {
            // 图片的长宽是4:3
            cutPath = cropBitMap(1.3333334f, sourceBitmap, imageInfo.fileName)
        } else {
            // 图片的长宽是3:4 输出3:4
            cutPath = cropBitMap(0.75f, sourceBitmap, imageInfo.fileName)

        }
        sourceBitmap.recycle()

        // 这里需要处理图片剪切、缩放等操作
        val options = BitmapFactory.Options()
        // Only the saved file's dimensions are decoded, not its pixels, so the handle fields show
        // the final scaled size, e.g. 1920x1440 for a 4000x3000 source when maxSize is 1920.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(cutPath, options)
        imageInfo.handleHeight = options.outHeight
        imageInfo.handleWidth = options.outWidth

        return cutPath
    }


    /**
     * 长宽比裁剪
     *
     * @param wh  图片的长宽比
     * @param sourceBitMap
     * @param fileName
     */
    @Throws(IOException::class)
    private fun cropBitMap(wh: Float, sourceBitMap: Bitmap, fileName: String): String {
        // Target height for the current width, e.g. width 3000 with wh 0.75 gives 4000.
        val cuHeight = (sourceBitMap.width / wh).roundToInt()
        // 10的浮动范围，比较接近的话，这里直接返回了
        if (sourceBitMap.height >= cuHeight - 10 && sourceBitMap.height <= cuHeight + 10) {
            // 图片比例刚好或者接近

            // 这里需要判断图片大小，如果大于1920，需要做缩放
            return if (sourceBitMap.width > maxSize || sourceBitMap.height > maxSize) {
                val scaleBitMap = getScaleBitMap(sourceBitMap)
                sourceBitMap.recycle()
                val path = saveBitMapToFile(scaleBitMap, fileName)
                scaleBitMap.recycle()
                path
            } else {
                saveBitMapToFile(sourceBitMap, fileName)
            }
        }

        // 需要剪切
        var cutBitMap: Bitmap
        when {
            // Too tall: keep the full width and cut a band of cuHeight centered vertically, e.g.
            // 3000x5000 at 0.75 gives target 4000 and a top offset of 500.
            sourceBitMap.height > cuHeight -> {
                Log.d(TAG, "实际的高度大于我理想的高度：裁剪高度")
                // 实际的高度大于理论的高度 裁剪高度
                cutBitMap = Bitmap.createBitmap(sourceBitMap, 0, (sourceBitMap.height - cuHeight) / 2, sourceBitMap.width,
                        cuHeight)
            }
            else -> {
                // Too wide: keep the full height and cut a centered width of height times wh, e.g.
                // 4000x2000 at 4:3 gives width 2666 starting at x 666 after truncation.
                Log.d(TAG, "实际的高度大于我理想的高度：裁剪宽度")
                // 裁剪宽度
                val cuWidth = sourceBitMap.height * wh
                cutBitMap = Bitmap.createBitmap(sourceBitMap, ((sourceBitMap.width - cuWidth) / 2).toInt(), 0, cuWidth.toInt(), sourceBitMap.height)
            }
        }
        sourceBitMap.recycle()

        Log.d(TAG, "maxSize" + maxSize)
        // 这里需要判断图片大小，如果大于1920，需要做缩放
        var path: String
        // Scaling happens only when either side of the cropped bitmap exceeds maxSize.
        if (!(cutBitMap.width > maxSize || cutBitMap.height > maxSize)) {
            // 如果小于1920，不需要做缩放
            Log.d(TAG, "裁剪后的宽高度，都小于1920，不需要做其他操作了。")
            path = saveBitMapToFile(cutBitMap, fileName)
            cutBitMap.recycle()
            Log.d(TAG, "path cutBitMap.width" + cutBitMap.width + " cutBitMap.height" + cutBitMap.height)
        } else {
            Log.d("cropImage", "要去进行缩放了")
            val scaleBitmap = getScaleBitMap(cutBitMap)
            cutBitMap.recycle()
            path = saveBitMapToFile(scaleBitmap, fileName)

            Log.d(TAG, scaleBitmap.height.toString() + "")
            Log.d(TAG, scaleBitmap.width.toString() + "")
            scaleBitmap.recycle()
        }
        return path
    }

    /**
     * 进行等比例缩放
     *
     * @param inBitmap
     * @return
     */
    private fun getScaleBitMap(inBitmap: Bitmap): Bitmap {

        val deviation: Float
        val outBitmap: Bitmap
        // The longer side becomes exactly maxSize and the other side is scaled by the same factor
        // and rounded; with maxSize 1920, 4000x3000 gives factor 0.48 and 1920x1440, while
        // 3000x4000 gives 1440x1920. Passing false skips bilinear filtering.
        if (inBitmap.width >= inBitmap.height) {
            // 宽大于高 以宽为基准缩放
            deviation = maxSize / inBitmap.width
            outBitmap = Bitmap.createScaledBitmap(inBitmap, maxSize.toInt(), (inBitmap.height * deviation).roundToInt(), false)

        } else {
            // 高大于宽，以高为基准缩放
            deviation = maxSize / inBitmap.height
            outBitmap = Bitmap.createScaledBitmap(inBitmap, (inBitmap.width * deviation).roundToInt(), maxSize.toInt(), false)

        }
        return outBitmap
    }

    /**
     * Creates saveFolder if it is missing, writes the bitmap as a JPEG at quality 100 and returns
     * the new file's path; FileOutputStream overwrites a file of the same name.
     */
    @Throws(IOException::class)
    fun saveBitMapToFile(bitMap: Bitmap, fileName: String): String {

        if (!saveFolder.exists()) {
            saveFolder.mkdirs()
        }
        // 这里需要修改名称，加上_crop
        val lastIndex = fileName.lastIndexOf(".")
        val newName = fileName.substring(0, lastIndex) + "_crop." + fileName.substring(lastIndex + 1)
        val file = File(saveFolder, newName)
        val out = FileOutputStream(file)
        try {
            // The JPEG is compressed into memory and then written in one call, and the finally
            // block closes the file stream even if compress or write throws.
            val stream = ByteArrayOutputStream()
            bitMap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            out.write(stream.toByteArray())
            out.flush()
        } finally {
            out.close()
        }
        return file.path
    }
}
