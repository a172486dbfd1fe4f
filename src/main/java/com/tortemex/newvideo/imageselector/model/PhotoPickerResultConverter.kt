/*
 * Turns picker Uris into LocalMediaInfo items, one per Uri in the same order; names and types come
 * from ContentResolver lookups with fallbacks.
 */
package com.tortemex.newvideo.imageselector.model

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * 把 Photo Picker 返回的 Uri 列表转成业务层使用的 [LocalMediaInfo]。
 * 只填 url、handleUrl、fileName（DISPLAY_NAME）和 mediaType（只区分图片/视频）。
 */
object PhotoPickerResultConverter {

    fun convert(context: Context, uris: List<Uri>): ArrayList<LocalMediaInfo> {
        val result = ArrayList<LocalMediaInfo>(uris.size)
        for (uri in uris) {
            result.add(
                LocalMediaInfo().apply {
                    url = uri.toString()
                    handleUrl = uri.toString()
                    fileName = queryFileName(context, uri)
                    mediaType = detectMediaType(context, uri)
                    // Items come back already checked, unlike the default false.
                    isCheck = true
                }
            )
        }
        return result
    }

    /**
     * Reads the display name; a query error is logged and treated as no name.
     */
    private fun queryFileName(context: Context, uri: Uri): String {
        var name = ""
        try {
            context.contentResolver.query(
                uri,
                arrayOf(MediaStore.MediaColumns.DISPLAY_NAME),
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    name = cursor.getString(
                        cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 查不到名字就取路径最后一段当兜底名字。
        if (name.isEmpty()) {
            // E.g. a Uri path /picker/0/media/42 gives 42; unknown is used only when the Uri has
            // no path.
            name = uri.path?.substringAfterLast("/") ?: "unknown"
        }
        return name
    }

    /**
     * Any type not starting with video, including a missing type or a lookup error, counts as an
     * image.
     */
    private fun detectMediaType(context: Context, uri: Uri): Int {
        return try {
            val mimeType = context.contentResolver.getType(uri) ?: ""
            if (mimeType.startsWith("video")) Constant.VIDEO else Constant.IMAGE
        } catch (e: Exception) {
            Constant.IMAGE
        }
    }
}
