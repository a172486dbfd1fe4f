/*
 * Loads an image file and turns it upright according to the EXIF orientation of another path.
 * rotateImage reads the angle with readPictureDegree, decodes the second path, and rotates the
 * decoded bitmap only when the angle is not zero.
 */
package com.tortemex.newvideo.imageselector.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface

import com.elrerex.subtitle.utils.Log

import java.io.IOException

object SamsungModel {

    fun rotateImage(url: String, handleUrl: String): Bitmap? {
        val degree = readPictureDegree(url)
        // The orientation comes from url, but the pixels come from handleUrl, so the two paths are
        // expected to refer to the same picture. A null result from decodeFile passes straight
        // through as null.
        return if (degree == 0f) {
            BitmapFactory.decodeFile(handleUrl)
        } else {
            BitmapFactory.decodeFile(handleUrl)?.let { rotateBitmap(it, degree) }
        }
    }

    fun readPictureDegree(path: String): Float {
        var degree = 0f
        try {
            val exifInterface = ExifInterface(path)
            // Only the three pure rotation tags are mapped. Mirrored or transposed orientations, a
            // missing tag and an IOException all leave the angle at 0, so the image is not
            // rotated.
            when (exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270f
                else -> {}
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Log.d("ImageSelectorCropFirstActivity", "degree:$degree")
        return degree
    }

    private fun rotateBitmap(origin: Bitmap, alpha: Float): Bitmap {
        val width = origin.width
        val height = origin.height
        val matrix = Matrix()
        matrix.setRotate(alpha)
        // 围绕原地进行旋转
        val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
        // createBitmap may hand back the source itself. Recycling it in that case would destroy
        // the returned bitmap.
        if (newBM == origin) {
            return newBM
        }
        origin.recycle()
        return newBM
    }

}
