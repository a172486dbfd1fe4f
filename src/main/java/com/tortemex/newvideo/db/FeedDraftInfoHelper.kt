/*
 * Stores post drafts in Realm as FeedDraft rows and converts between FeedInfo beans and those flat
 * rows, keeping list and object fields as Gson JSON strings. Every method opens the default Realm,
 * does its work inside a transaction when it writes, and closes the Realm before returning. A
 * draft is keyed by a local UUID in _id, made on first save, and gains the server id in _remoteId
 * once known. Save and delete look drafts up by the local id, the status updaters by the remote
 * id, and updateFeedRemoteId links the two.
 */
package com.tortemex.newvideo.db

import android.text.TextUtils
import com.elnonor.core.bean.LocationInfo
import com.elnonor.core.bean.topic.FeedInfo
import com.elnonor.core.bean.topic.ImageInfo
import com.elnonor.core.bean.topic.ResourceInfo
import com.elnonor.core.bean.topic.VideoInfo
import com.elnonor.utils.DateUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortemex.newvideo.db.bean.FeedDraft
import io.realm.Realm
import io.realm.Sort
import java.util.UUID

object FeedDraftInfoHelper {

    fun saveFeedDraft(feedInfo: FeedInfo): String {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        // A null or unknown localId matches nothing, so a new row with a fresh UUID is created
        // instead of failing.
        var feedDraft = realm.where(FeedDraft::class.java)
                .equalTo("_id", feedInfo.localId).findFirst()
        if (feedDraft == null) {
            feedDraft = FeedDraft()
            feedDraft._id = UUID.randomUUID().toString()
        }
        val gson = Gson()
        feedDraft._remoteId = feedInfo._id
        feedDraft.title = feedInfo.title
        feedDraft.content = feedInfo.content
        // Images and videos are always written as JSON text, while ref_resource and location are
        // stored as null when absent, which is what the TextUtils.isEmpty checks in
        // getFeedDraftList rely on.
        feedDraft.images = gson.toJson(feedInfo.images)
        feedDraft.videos = gson.toJson(feedInfo.videos)
        feedDraft.resResource = if (feedInfo.ref_resource != null) {
            gson.toJson(feedInfo.ref_resource)
        } else {
            null
        }
        // Every save stamps the current time, which moves the draft to the head of the
        // newest-first list.
        feedDraft.modified_time = System.currentTimeMillis()
        feedDraft.topicId = feedInfo.topic
        feedDraft.status = feedInfo.status
        feedDraft.locationInfo = if (feedInfo.location != null) {
            gson.toJson(feedInfo.location)
        } else {
            null
        }
        // The id is read before close because a managed draft found by the query can no longer be
        // read once its Realm is closed.
        val localId = feedDraft._id
        realm.insertOrUpdate(feedDraft)
        realm.commitTransaction()
        realm.close()
        return localId
    }
    
    /**
     * Pages by time: a null modifyTime returns the pageSize newest drafts, and passing the
     * millisecond modified_time of the last draft returned gives only strictly older ones, e.g.
     * pageSize 10 then the 10th row's time.
     */
    fun getFeedDraftList(modifyTime: Long?, pageSize: Int): List<FeedInfo> {
        val realm = Realm.getDefaultInstance()
        // drafts with status 2 are excluded from the list
        val lists = if (modifyTime == null) {
            realm.where(FeedDraft::class.java)
                    .sort(FeedDraft::modified_time.name, Sort.DESCENDING)
                    .notEqualTo(FeedDraft::status.name, 2)
                    .limit(pageSize.toLong())
                    .findAll()
        } else {
            realm.where(FeedDraft::class.java)
                    .lessThan(FeedDraft::modified_time.name, modifyTime)
                    .notEqualTo(FeedDraft::status.name, 2)
                    .sort(FeedDraft::modified_time.name, Sort.DESCENDING)
                    .limit(pageSize.toLong())
                    .findAll()
        }
        val list = ArrayList<FeedInfo>()
        val gson = Gson()
        lists?.forEach { entity ->
            val feedInfo = FeedInfo()
            feedInfo.title = entity.title
            feedInfo.content = entity.content
            feedInfo.modified_time = DateUtils.dateToUTCStrTime(entity.modified_time)
            feedInfo.images = gson.fromJson(entity.images, object : TypeToken<Array<ImageInfo>>() {}.type)
            feedInfo._id = entity._remoteId
            feedInfo.localId = entity._id
            feedInfo.status =  entity.status
            feedInfo.topic = entity.topicId
            feedInfo.videos = gson.fromJson(entity.videos, object : TypeToken<Array<VideoInfo>>() {}.type)
            // Stored reference and location strings are parsed only when non-empty, since save
            // writes null for absent ones.
            if (!TextUtils.isEmpty(entity.resResource)) {
                feedInfo.ref_resource = gson.fromJson(entity.resResource, ResourceInfo::class.java)
            }
            if (!TextUtils.isEmpty(entity.locationInfo)) {
                feedInfo.location = gson.fromJson(entity.locationInfo, LocationInfo::class.java)
            }
            list.add(feedInfo)
        }
        // Closed only after the loop, because the query results are live objects that stop being
        // readable after close.
        realm.close()
        return list
    }
    
    /**
     * Finds the draft by server id and copies over its status; when no draft matches, an empty
     * transaction is committed.
     */
    fun updateFeedDraftState(feddInfo: FeedInfo) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        var feedDraft = realm.where(FeedDraft::class.java)
                .equalTo("_remoteId", feddInfo._id).findFirst()
        if (feedDraft != null) {
            feedDraft.status = feddInfo.status
            realm.insertOrUpdate(feedDraft)
        }
        realm.commitTransaction()
        realm.close()
    }
    
    /**
     * Batch form that updates every matching draft in one transaction; entries without a matching
     * draft are skipped, and a null or empty list opens no Realm at all.
     */
    fun updateFeedDraftState(feedInfoList: List<FeedInfo>?) {
        if (!feedInfoList.isNullOrEmpty()) {
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            var feedDraft: FeedDraft?
            feedInfoList.forEach loop@{
                feedDraft = realm.where(FeedDraft::class.java)
                        .equalTo("_remoteId", it._id)
                        .findFirst()
                        ?: return@loop
                feedDraft!!.status = it.status
                realm.insertOrUpdate(feedDraft!!)
            }
            realm.commitTransaction()
            realm.close()
        }
    }

    /**
     * Attaches the server id to a locally saved draft and refreshes its modified time; an unknown
     * localId changes nothing.
     */
    fun updateFeedRemoteId(localId: String, remoteId: String) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        var feedDraft = realm.where(FeedDraft::class.java)
                .equalTo("_id", localId).findFirst()
        if (feedDraft != null) {
            feedDraft._remoteId = remoteId
            feedDraft.modified_time = System.currentTimeMillis()
            realm.insertOrUpdate(feedDraft)
        }
        realm.commitTransaction()
        realm.close()
    }

    /**
     * Removes the draft with this local id, and an unknown id is a no-op.
     */
    fun deleteDraftState(id: String) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        val results = realm.where(FeedDraft::class.java)
                .equalTo("_id", id).findFirst()
        results?.deleteFromRealm()
        realm.commitTransaction()
        realm.close()
    }
    
}
