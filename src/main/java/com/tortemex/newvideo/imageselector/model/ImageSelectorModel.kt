/*
 * Loads local images and videos from MediaStore into in-memory albums keyed by folder name, plus
 * one album under the localized all label. loadAllImage fills the caches, getDataForAlbum switches
 * the preview list to one album, getAllAlbumInfo summarizes the albums, and clearData empties
 * everything and drops the shared config. The all album and the preview list start as the same
 * list object, so an add to one shows in the other.
 */
package com.tortemex.newvideo.imageselector.model

import android.content.Context
import android.os.Build
import android.provider.MediaStore
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.imageselector.MediaUtil

object ImageSelectorModel {
    const val TAG = "ImageSelectorModel"
    private val COLUMN_BUCKET_DISPLAY_NAME = "bucket_display_name"
    private val COLUMN_DURATION = "duration"
    /**
     * Maps album name to its media, newest first as queried; each file appears both in its folder
     * album and in the all album.
     */
    private val cacheAlbumMap = HashMap<String, ArrayList<LocalMediaInfo>>()
    var cacheSelectImageList = ArrayList<LocalMediaInfo>()
    private val allStr = getLocalString(R.string.image_selector_all)
    /**
     * The list currently shown; it starts as the all album's list and is replaced by
     * getDataForAlbum.
     */
    private var cachePreViewData = ArrayList<LocalMediaInfo>()



    fun getPreViewImageList(): ArrayList<LocalMediaInfo> {
        return cachePreViewData
    }

    fun loadAllImage(context: Context): List<LocalMediaInfo> {

        // Registers the preview list itself as the all album, so the adds below land directly in
        // cachePreViewData.
        cacheAlbumMap[allStr] = cachePreViewData
        val config = ImageSelectorConfig.getConfig()
        val selection = StringBuilder()
        //包括图片、视频
        selection.append(MediaStore.MediaColumns.SIZE + " >0" + " AND " +MediaStore.MediaColumns.MIME_TYPE + " !='" + "image/gif" + "' ")
        if (config.needVideo) {
            selection.append(" AND (" + MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + " or  " + MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " )")
        } else {
            selection.append(" AND " + MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " ")
        }
        val cursor = context.contentResolver.query(MediaStore.Files.getContentUri("external"),
            null,
            selection.toString(),
            null,
            MediaStore.Files.FileColumns._ID + "  DESC"
        )
        // No cursor or no rows returns the current preview list unchanged.
        if (cursor == null || cursor.count == 0) {
            cursor?.close()
            return cachePreViewData
        }
        while (cursor.moveToNext()) {
            // A row that fails to read is logged and skipped, and the loop goes on with the next
            // row.
            try {
                val id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))//id
                var path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))//路径
                val width = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH))//宽度
                val height = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT))//高度
                var name = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))//名字
                if(name.isNullOrEmpty()){
                    if(!path.isNullOrEmpty())
                    name = path.substring(path.lastIndexOf("/")+1)
                }
                val mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE))//图片 视频  类型
                var bucketDisplayName = cursor.getString(cursor.getColumnIndex(COLUMN_BUCKET_DISPLAY_NAME))//所在文件夹的名字
                val size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)) //图片大小

                val mediaType = when {
                    mimeType.startsWith("image") -> {
                        Constant.IMAGE
                    }
                    mimeType.startsWith("video") -> {
                        Constant.VIDEO
                    }
                    else -> {
                        -1
                    }
                }

                // Falls back to the parent folder taken from the path, e.g. /sdcard/DCIM/a.jpg
                // gives DCIM.
                if(bucketDisplayName.isNullOrEmpty()){
                    val  strs  = path.split("/")
                    bucketDisplayName = strs[strs.size-2]

                }
                var duration = 0L

                if (mediaType == Constant.VIDEO) {
                    // Duration is in milliseconds; when it is missing or zero, it is read from the
                    // file instead.
                    duration = cursor.getLong(cursor.getColumnIndex(COLUMN_DURATION))
                    if(duration<=0){
                        duration  = MediaUtil.getLocalDuration(path,context)
                    }

                }
                //处理path  兼容android 10
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Android 10 on, url holds a MediaStore path built from the id rather
                    // than the file path.
                    path = MediaUtil.getMediaUriPath(id)
                }
                val localImageInfo = LocalMediaInfo()
                localImageInfo.url = path
                localImageInfo.fileName = name
                localImageInfo.originalWidth = width
                localImageInfo.originalHeight = height
                // Converted to seconds, e.g. 2500 ms gives 2.5.
                localImageInfo.duration = if(duration==0L){
                    0.0
                }else{
                    duration / 1000.0
                }

                localImageInfo.mediaType = mediaType
                localImageInfo.fileSize = size
                cacheAlbumMap[allStr]!!.add(localImageInfo)
                var list = cacheAlbumMap[bucketDisplayName]
                if(list==null){
                    list = ArrayList()
                    cacheAlbumMap[bucketDisplayName] = list
                }
                list.add(localImageInfo)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        cursor.close()

        return cachePreViewData
    }


    /**
     * 通過文件夾名获取
     */
    fun getDataForAlbum(name: String): List<LocalMediaInfo> {
         // Throws if the name is not an album; once switched, later adds to the all album no
         // longer reach the preview list.
         cachePreViewData = cacheAlbumMap[name]!!
        return cachePreViewData
    }

    fun addLocalImage(localImageInfo: LocalMediaInfo) {
        // Inserts at the front of the all album only, not into a folder album; loadAllImage must
        // have run first, or the lookup throws.
        cacheAlbumMap[allStr]!!.add(0, localImageInfo)
    }

    fun getAllAlbumInfo(): ArrayList<LocalAlbumInfo> {
        val albumList = ArrayList<LocalAlbumInfo>()
        cacheAlbumMap.forEach { (name, list) ->
            if (list.isEmpty()) return@forEach
            // Each non-empty album uses its first item's url as cover and its size as count; order
            // follows the HashMap, not any sorting.
            val albumInfo = LocalAlbumInfo(name, list[0].url, list.size)
            albumList.add(albumInfo)
        }
        return albumList
    }

    fun clearData(){
        cacheSelectImageList.clear()
        cachePreViewData.clear()
        // Lists are cleared in place, so a caller still holding one sees it empty; the next
        // getConfig then builds a fresh default config.
        cacheAlbumMap.forEach {
            it.value.clear()
        }
        cacheAlbumMap.clear()
        ImageSelectorConfig.setConfig(null)

    }
}
