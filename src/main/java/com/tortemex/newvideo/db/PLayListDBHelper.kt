/*
 * Reads and writes per-user play list entries stored as PlayListVideoDBBean rows in the default
 * Realm, matched by userId, list_type and _id. Each method opens its own Realm instance and closes
 * it on its normal return path, so no Realm state is kept between calls. Writes run inside an
 * explicit begin/commit transaction.
 */
package com.tortemex.newvideo.db

import com.elnonor.core.bean.VideoInfo
import com.tortemex.newvideo.db.bean.PlayListVideoDBBean
import com.elnonor.utils.hasValue
import io.realm.Realm
import io.realm.kotlin.deleteFromRealm

class PLayListDBHelper {

    fun findPlayListVideoList(userId: String, listType: Int): List<VideoInfo> {
        val ret = ArrayList<VideoInfo>()
        val realm = Realm.getDefaultInstance()
        val result = realm.where(PlayListVideoDBBean::class.java)
                .equalTo("userId", userId).and().equalTo("list_type", listType).findAll()
        if (!result.isNullOrEmpty()) {
            // Newest entries first
            var size = result.size
            while (size-- > 0) {
                // Rows are converted before realm.close(), because the query results are live
                // Realm objects. For example, rows at indices 0, 1 and 2 are added as 2, 1, 0.
                ret.add(result[size]!!.coverToVideoInfo())
            }
        }


        realm.close()
        return ret
    }

    fun checkPlayListVideAdd(userId: String, listType: Int, id: String): Boolean {
        val realm = Realm.getDefaultInstance()
        val result = realm.where(PlayListVideoDBBean::class.java)
                .equalTo("userId", userId).and()
                .equalTo("list_type", listType).and()
                .equalTo("_id", id).findFirst()
        // After close, the found object is only compared with null and is never read.
        realm.close()
        return result != null

    }

    fun deletePlayListVideo(userId: String, id: String, listType: Int) {
        val realm = Realm.getDefaultInstance()
        val result = realm.where(PlayListVideoDBBean::class.java)
                .equalTo("userId", userId).and()
                .equalTo("list_type", listType).and()
                .equalTo("_id", id).findFirst()

        // If no row matches, the Realm is closed and no transaction is opened.
        result ?: run {
            realm.close()
            return
        }
        realm.beginTransaction()
        result.deleteFromRealm()


        realm.commitTransaction()


        realm.close()


    }

    /**
     * The stored row comes from dbBean.from(videoInfo, listType). The method always returns 1.
     */
    fun addPlayListVideo(userId: String, listType: Int, videoInfo: VideoInfo) :Int{
        val realm = Realm.getDefaultInstance()
        val dbBean = PlayListVideoDBBean()
        dbBean.from(videoInfo, listType)
        realm.beginTransaction()
        realm.insert(dbBean)
        realm.commitTransaction()
        realm.close()
        return 1
    }

    fun deletePlayListVideo(userId: String, videoList: Collection<VideoInfo>?, listType: Int) {
        // A null or empty list returns before any Realm is opened.
        if (videoList.isNullOrEmpty()) {
            return
        }
        val realm = Realm.getDefaultInstance()
        // Every row for this user and list whose _id matches any of the given videos is removed in
        // one transaction.
        val result = realm.where(PlayListVideoDBBean::class.java)
                .equalTo("userId", userId).and()
                .equalTo("list_type", listType).and()
                .`in`("_id", videoList.map { it._id }.toTypedArray()).findAll()

        if (result != null) {
            realm.beginTransaction()
            result.deleteAllFromRealm()

            realm.commitTransaction()
        }


        realm.close()


    }

    fun updatePlayListVideo(userId: String, videoList: List<VideoInfo>?, listType: Int) {


        val realm = Realm.getDefaultInstance()
        val result = realm.where(PlayListVideoDBBean::class.java)
                .equalTo("userId", userId).and()
                .equalTo("list_type", listType).findAll()

        result ?: run {
            realm.close()
            return@updatePlayListVideo
        }
        // Replace the stored list with the given one
        realm.beginTransaction()
        // Delete and insert share one transaction. A null or empty videoList therefore leaves the
        // list empty.
        result.deleteAllFromRealm()
        val cacheVideoList = ArrayList<PlayListVideoDBBean>()
        videoList?.forEach { videoInfo ->

            val dbBean = PlayListVideoDBBean()
            dbBean.from(videoInfo, listType)
            cacheVideoList.add(dbBean)
        }
        // Insert runs only when at least one bean was built.
        if (cacheVideoList.hasValue()) {
            realm.insert(cacheVideoList)
        }

        realm.commitTransaction()


        realm.close()

    }

}
