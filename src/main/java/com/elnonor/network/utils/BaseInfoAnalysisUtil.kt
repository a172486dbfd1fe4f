/*
 * Turns a Gson JsonObject into the BaseInfo subtype named by its resource_type field. It
 * re-serializes the object to text and parses it with a Gson that reads ints leniently through
 * IntTypeAdapter.
 */
package com.elnonor.network.utils

import com.elnonor.core.bean.ArticleInfo
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.MediaInfo
import com.elnonor.core.bean.ProgramInfo
import com.elnonor.core.bean.SpecialInfo
import com.elnonor.core.bean.TickerInfo
import com.elnonor.core.bean.VideoAlbumInfo
import com.elnonor.core.bean.VideoInfo
import com.elnonor.core.bean.awhile.AwhileInfo
import com.elnonor.core.bean.topic.FeedInfo
import com.elnonor.network.converter.IntTypeAdapter
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

import kotlin.jvm.JvmStatic

object BaseInfoAnalysisUtil {
    @JvmStatic
    fun jsonObjectToBaseInfo(jsonObject: JsonObject): BaseInfo {
        // A new Gson is built on every call. Int::class.java is the primitive int type on the JVM,
        // so the adapter is registered for primitive int fields.
        val gson =
            GsonBuilder().registerTypeAdapter(Int::class.java, IntTypeAdapter()).create()
        if(jsonObject.has("resource_type")){
            // For example, {"resource_type":"live"} parses as LiveInfo, while an unrecognised
            // value falls to BaseInfo. A JSON null under resource_type makes asString throw
            // instead of falling back.
            return when(jsonObject.get("resource_type").asString) {
                "video" -> {
                    gson.fromJson(jsonObject.toString(), VideoInfo::class.java)
                }
                "live" -> {
                    gson.fromJson(jsonObject.toString(), LiveInfo::class.java)
                }
                "article" -> {
                    gson.fromJson(jsonObject.toString(), ArticleInfo::class.java)
                }
                "album" -> {
                    gson.fromJson(jsonObject.toString(), VideoAlbumInfo::class.java)
                }
                "subscription" -> {
                    gson.fromJson(jsonObject.toString(), MediaInfo::class.java)
                }
                "program" -> {
                    gson.fromJson(jsonObject.toString(), ProgramInfo::class.java)
                }
                "ticker" -> {
                    gson.fromJson(jsonObject.toString(), TickerInfo::class.java)
                }
                "special" -> {
                    gson.fromJson(jsonObject.toString(), SpecialInfo::class.java)
                }
                "dynamic" -> {
                    gson.fromJson(jsonObject.toString(), FeedInfo::class.java)
                }
                "awhile" -> {
                    gson.fromJson(jsonObject.toString(), AwhileInfo::class.java)
                }
                else -> {
                    gson.fromJson(jsonObject.toString(), BaseInfo::class.java)
                }
            }
        }else {
            // An object without resource_type parses as plain BaseInfo, the same result as an
            // unknown type.
            return gson.fromJson(jsonObject.toString(), BaseInfo::class.java)
        }

    }
}
