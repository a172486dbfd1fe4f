/*
 * Builds the list of selectable playback qualities for recorded videos and live streams, looks up
 * one entry by id, and picks a default stream URL from the saved player quality preference. Both
 * list builders pair four localized labels with the first four ids from the same string array
 * resource. They add an entry only when its URL is non-empty, so an entry's position in the list
 * does not equal its quality index. getClarity resolves a chosen id against such a list, while the
 * two default-URL methods read the preference directly and do not use the lists.
 */
package com.tortemex.newvideo.videoplayer.utils

import android.content.Context
import android.text.TextUtils
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.MaterialInfo
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.preferences.SharePreUtils
import com.tortemex.newvideo.videoplayer.bean.Clarity

object ClarityUtil {

    /**
     * 获取视频清晰度列表
     * */
    fun generateVideoClarityList(context: Context, materialInfo: MaterialInfo): ArrayList<Clarity> {
        // Entries are appended in the fixed order LD, SD, HD, FHD, and label i is always used with
        // id i, so the id array resource needs at least as many entries as the highest quality
        // present. For example, with only url and url_video_hd set, the result has two entries, LD
        // then HD, and HD sits at position 1, not 2.
        val videoClarityList = ArrayList<Clarity>()

        val clarityName = arrayOf(
            getLocalString(R.string.mine_setting_LD),
            getLocalString(R.string.mine_setting_SD),
            getLocalString(R.string.mine_setting_HD),
            getLocalString(R.string.mine_setting_FHD)
        )
        val clarityId = context.resources.getStringArray(R.array.settings_video_clarity_value)
        if (!TextUtils.isEmpty(materialInfo.url))
            videoClarityList.add(
                Clarity(
                    clarityName[0],
                    clarityId[0],
                    materialInfo.url
                )
            )
        if (!TextUtils.isEmpty(materialInfo.url_video_sd))
            videoClarityList.add(
                Clarity(
                    clarityName[1],
                    clarityId[1],
                    materialInfo.url_video_sd
                )
            )
        if (!TextUtils.isEmpty(materialInfo.url_video_hd))
            videoClarityList.add(
                Clarity(
                    clarityName[2],
                    clarityId[2],
                    materialInfo.url_video_hd
                )
            )
        if (!TextUtils.isEmpty(materialInfo.url_video_fhd)) {
            videoClarityList.add(
                Clarity(
                    clarityName[3],
                    clarityId[3],
                    materialInfo.url_video_fhd
                )
            )
        }
        return videoClarityList
    }

    /**
     * 获取直播清晰度列表
     * */
    fun generateLiveClarityList(context: Context, liveInfo: LiveInfo): ArrayList<Clarity> {
        // Follows the same rules as the video builder but reads the live_* URLs; an empty result
        // means no live URL was set, and the bd URL is never listed here.
        val videoClarityList = ArrayList<Clarity>()

        val clarityName = arrayOf(
            getLocalString(R.string.mine_setting_LD),
            getLocalString(R.string.mine_setting_SD),
            getLocalString(R.string.mine_setting_HD),
            getLocalString(R.string.mine_setting_FHD)
        )
        val clarityId = context.resources.getStringArray(R.array.settings_video_clarity_value)
        if (!TextUtils.isEmpty(liveInfo.live_url))
            videoClarityList.add(
                Clarity(
                    clarityName[0],
                    clarityId[0],
                    liveInfo.live_url
                )
            )
        if (!TextUtils.isEmpty(liveInfo.live_url_sd))
            videoClarityList.add(
                Clarity(
                    clarityName[1],
                    clarityId[1],
                    liveInfo.live_url_sd
                )
            )
        if (!TextUtils.isEmpty(liveInfo.live_url_hd))
            videoClarityList.add(
                Clarity(
                    clarityName[2],
                    clarityId[2],
                    liveInfo.live_url_hd
                )
            )
        if (!TextUtils.isEmpty(liveInfo.live_url_fhd)) {
            videoClarityList.add(
                Clarity(
                    clarityName[3],
                    clarityId[3],
                    liveInfo.live_url_fhd
                )
            )
        }
        return videoClarityList
    }

    /**
     * 查找对应清晰度的播放地址
     * */
    fun getClarity(clarityList: List<Clarity>?, clarityId: String): Clarity? {
        // Returns null for a null or empty list; otherwise the first entry whose id equals
        // clarityId wins, so duplicate ids resolve to the earliest one.
        clarityList?.let {
            if (clarityList.isNotEmpty()) {
                clarityList.forEach {
                    if (it.clarityId == clarityId) {
                        return it // 返回对应清晰度的播放源
                    }
                }
                // For example, for a list LD, HD and a requested SD id, no match is found and the
                // LD entry comes back.
                return clarityList[0] // 未找到则默认返回第一个
            }
        }
        return null
    }

    fun getDefaultLivePlayUrl(liveInfo: LiveInfo): String? {
        // Any preference value other than SD, HD, FHD or BD, including an unset one, falls to the
        // base live_url. The chosen field is returned as is with no fallback, so it may be null or
        // empty.
        val quality = SharePreUtils.getInstance().playerQuality
        var defaultPlayUrl: String? = null
        when (quality) {
            "SD" -> {
                defaultPlayUrl = liveInfo.live_url_sd
            }

            "HD" -> {
                defaultPlayUrl = liveInfo.live_url_hd
            }

            "FHD" -> {
                defaultPlayUrl = liveInfo.live_url_fhd
            }

            "BD" -> {
                defaultPlayUrl = liveInfo.live_url_bd
            }

            else -> {
                defaultPlayUrl = liveInfo.live_url
            }
        }
        return defaultPlayUrl
    }

    fun getDefaultMaterialPlayUrl(materialInfo: MaterialInfo): String {
        val quality = SharePreUtils.getInstance().playerQuality
        var defaultPlayUrl: String? = null
        // Unlike the live variant, each named quality falls back to url when its own URL is null
        // or empty; for example, FHD with an empty url_video_fhd returns url.
        when (quality) {
            "FHD" -> {
                defaultPlayUrl = materialInfo.url_video_fhd
                if (TextUtils.isEmpty(defaultPlayUrl)) {
                    defaultPlayUrl = materialInfo.url
                }
            }

            "SD" -> {
                defaultPlayUrl = materialInfo.url_video_sd
                if (TextUtils.isEmpty(defaultPlayUrl)) {
                    defaultPlayUrl = materialInfo.url
                }
            }

            "HD" -> {
                defaultPlayUrl = materialInfo.url_video_hd
                if (TextUtils.isEmpty(defaultPlayUrl)) {
                    defaultPlayUrl = materialInfo.url
                }
            }

            "BD" -> {
                defaultPlayUrl = materialInfo.url_video_bd
                if (TextUtils.isEmpty(defaultPlayUrl)) {
                    defaultPlayUrl = materialInfo.url
                }
            }

            else -> {
                defaultPlayUrl = materialInfo.url
            }
        }
        return defaultPlayUrl!!
    }

}
