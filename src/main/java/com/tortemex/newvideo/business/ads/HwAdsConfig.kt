/*
 * Holds the Huawei ad unit ids and a process-wide enable flag. init records the flag and, only
 * when it is enabled, initializes the ads SDK and fills a map from feed positions to feed ad ids,
 * which getChoiceValue reads. checkEnable probes the service by loading one native ad for
 * CHOICE_BANNER. It sets the flag to true on success and leaves it unchanged on failure.
 */
package com.tortemex.newvideo.business.ads

import android.content.Context
import com.elnonor.log.AppLogUtils
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.HwAds
import com.huawei.hms.ads.nativead.NativeAdLoader
import java.util.HashMap

/**
 * 华为聚合广告ID及配置
 */
object HwAdsConfig {
    const val SPLASH = "e104bftv4r"//开屏广告
    const val CHOICE_BANNER = "e1zjzepn8y"//精彩推荐banner
    const val VIDEO_DETAIL_MIDDLE = "k6bliwehmf"//视频详情页中间banner
    const val VIDEO_DETAIL_BOTTOM = "r095wz1lyv"//视频详情页底部banner
    private const val CHOICE_FEED_4 = "i7loip920b"//首页信息流广告4
    private const val CHOICE_FEED_10 = "i3q5a4b457"//首页信息流广告10
    private const val CHOICE_FEED_15 = "s063q0wpyb"//首页信息流广告15
    private const val CHOICE_FEED_20 = "d1h3ls5q11"//首页信息流广告20

    /**
     * Maps a feed position to its ad id. It stays empty when init ran with enable false or was
     * never called.
     */
    private val hwAdMap = HashMap<Int, String>()
    private var defaultEnable = false

    fun init(context: Context, enable:Boolean){
        defaultEnable = enable
        if (enable){
            HwAds.init(context.applicationContext)
            hwAdMap[4] = CHOICE_FEED_4
            hwAdMap[10] = CHOICE_FEED_10
            hwAdMap[15] = CHOICE_FEED_15
            hwAdMap[20] = CHOICE_FEED_20
        }
    }

    /**
     * Returns the feed ad id for positions 4, 10, 15 or 20 and an empty string for any other
     * position; for example, getChoiceValue(5) gives "".
     */
    fun getChoiceValue(index: Int): String {
        return if (hwAdMap[index] != null) {
            hwAdMap[index]!!
        } else {
            ""
        }
    }

    internal fun setEnable(enable: Boolean) {
        defaultEnable = enable
    }

    /**
     * 聚合广告是否可用
     */
    fun isEnable(): Boolean {
        return defaultEnable
    }

    /**
     * Compared with onAdFailed error codes in HWAdBigImageView to decide whether its failure text
     * is shown.
     */
    const val NO_AD = 3
    /**
     * 检测聚合广告是否可用
     */
    fun checkEnable(context: Context) {
        val builder = NativeAdLoader.Builder(context, CHOICE_BANNER).apply {
            setNativeAdLoadedListener {
                AppLogUtils.d("huawei ads onAd success")
                setEnable(true)
            }
            // A failed probe is only logged, so the flag keeps whatever value init or an earlier
            // success gave it.
            setAdListener(object : AdListener() {
                override fun onAdFailed(errorCode: Int) {
                    AppLogUtils.e("huawei ads onAdFailed $errorCode")
                }
            })
        }
        val nativeAdLoader = builder.build()
        nativeAdLoader.loadAd(AdParam.Builder().build())
    }
}
