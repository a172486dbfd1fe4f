/*
 * Chooses the third-party ad platform and shows a splash ad when the app comes back to the
 * foreground after a long enough absence. initThirdAd picks a platform from the flavor check and
 * the stored user IP region, fills ThirdAdsCode with that platform's codes, then hands a config to
 * ThirdAdFactory; the load and show helpers read those codes, so it must run first.
 * registerLifecycleCallbacks watches the whole process: each stop records the time and re-caches
 * the cover ad config as JSON in SharePreUtils, and the next start reads that cache through
 * canOpenGroupCoverAdsActivity to choose between the cached cover ad page and the third-party
 * splash activity.
 */
package com.tortemex.newvideo.business.ads

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.elnonor.ads.ThirdAdFactory
import com.elnonor.ads.api.AdLoadListener
import com.elnonor.ads.api.AdRenderListener
import com.elnonor.ads.constant.AdType
import com.elnonor.ads.core.AdConfig
import com.elnonor.ads.core.ThirdAdsInfo
import com.elnonor.utils.DateUtils
import com.google.gson.Gson
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.preferences.SharePreUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object AdUtils {

    /**
     * 5 * 60 * 1000 = 300000 ms, the shortest time in the background after which a splash is shown
     * again.
     */
    private const val GAPTIME:Int = 5 * 60 * 1000

    /**
     * Keeps the process observer from being added twice, which would start two splash screens on
     * each return.
     */
    private var hasRegistryLifecycleObserver = false

    /**
     * 根据flavor来判断要初始化哪个广告
     */

    fun initThirdAd() {
        val isElnonorFlavor = isElnonorFlavor()
        val region = SharePreUtils.getInstance().userIpRegion

        // The Elnonor flavor serves only region "cn", and the other flavor serves every region
        // except "cn"; returning early leaves ThirdAdsCode and the factory platform untouched.
        if (isElnonorFlavor) {
            if ("cn" != region) {
                Log.d("ThirdAdUtils", "极光广告不支持其他地区")
                return
            }
        } else {
            if ("cn" == region) {
                Log.d("ThirdAdUtils", "Google渠道不支持cn地区")
                return
            }
        }

        val adType: AdType = if (isElnonorFlavor) {
            AdType.JG
        } else {
            AdType.GOOGLE
        }

        // The codes must be filled before the config is built, because the builder reads
        // ThirdAdsCode.APP_ID.
        ThirdAdsCode.setAdType(adType)

        val config = AdConfig.Builder(
            IfengApplication.getInstance(),
            ThirdAdsCode.APP_ID,
            adType
        )
            .debug(false)
            .build()

        ThirdAdFactory.getInstance().switchPlatform(config)
    }

    /**
     * As written this returns false, so initThirdAd takes the Google branch.
     */
    fun isElnonorFlavor(): Boolean {
        return false
    }

    fun registerLifecycleCallbacks(application: IfengApplication) {
        if (hasRegistryLifecycleObserver) {
            return
        }
        hasRegistryLifecycleObserver = true

        // Locals captured by the one observer and shared by onStart and onStop; 0 means no stop
        // has been recorded, so the first start after launch shows nothing.
        var backgroundTimestamp = 0L
        var gapTime = GAPTIME
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                Log.d("LifecycleCallbacks--->", "onStart backgroundTimestamp is $backgroundTimestamp")
                var intent: Intent? = null
                val currentTimeMillis = System.currentTimeMillis()
                // Example: a stop at t followed by a start at t + 200000 ms returns here, but a
                // start at t + 300000 ms or later goes on to open a splash.
                if (backgroundTimestamp == 0L || currentTimeMillis - backgroundTimestamp < gapTime) {
                    return
                }
                // Cleared so that one background period triggers at most one splash; a further
                // start without a new stop returns early.
                backgroundTimestamp = 0L
                val jsonString = SharePreUtils.getInstance()
                    .getJsonString("ads_cover_json_key")
                // 优先打开缓存的开屏广告页，否则打开三方开屏广告
                if (jsonString.isNotEmpty() && canOpenGroupCoverAdsActivity(jsonString)) {
                    intent = Intent()
                    Log.d("LifecycleCallbacks--->", "in background restart")
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse("videoapp://m.videoapp.example/splash/ads?from=startScreenStrategy")
                } else if (ThirdAdFactory.getInstance().getAdType() != AdType.UNKNOWN) {
                    intent = Intent(application, ThirdAdSplashActivity::class.java)
                }

                if (intent != null) {
                    // Needed because startActivity is called on the Application, not on an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    application.startActivity(intent)
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                Log.d("LifecycleCallbacks--->", "onStop")
                // Taken before the asynchronous fetch, so the gap counts from the moment the app
                // left the foreground.
                backgroundTimestamp = System.currentTimeMillis()

                // Refreshes the cache while in the background so the next onStart can read it; the
                // result is stored back as JSON on the main thread, and on error the previous
                // cache stays.
                AdsSourceObservable
                    .getInstance()
                    .getAdsSource(AdsSourceObservable.AdsConfig.getCoverConfig(application))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ json ->
                        val jsonString = Gson().toJson(json)
                        SharePreUtils.getInstance().setString("ads_cover_json_key", jsonString)
                    }, { e ->
                        e.printStackTrace()
                    })
            }
        })
    }

    /**
     * 请求之三方开屏广告
     * @param activity Activity
     * @param container ViewGroup
     * @param callback AdLoadListener?
     */
    fun loadThirdSplashAd(activity: Activity, container: ViewGroup, callback: AdLoadListener?) {
        ThirdAdFactory.getInstance().getAdApi().loadSplashAd(
            activity,
            container,
            ThirdAdsCode.SPLASH_AD_CODE,
            callback
        )
    }

    /**
     * 显示三方开屏广告
     * @param activity Activity
     * @param adThirdAdsInfo ThirdAdsInfo?
     * @param callback AdRenderListener?
     */
    fun showThirdSplashAd(activity: Activity, adThirdAdsInfo: ThirdAdsInfo?, callback: AdRenderListener?) {
        // A missing ad is reported as closed so the caller carries on as if the splash had ended.
        if (adThirdAdsInfo == null) {
            callback?.onAdClose()
            return
        }
        // The root view may be absent from the activity layout; only when it is found are the
        // white background and logo applied before the SDK renders.
        val adRoot = activity.findViewById<ViewGroup>(R.id.jd_ad_root)
        adRoot?.run {
            setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            val adLogo = adRoot.findViewById<ImageView>(R.id.jg_ad_fs_logo)
            adLogo?.visibility = View.VISIBLE
        }
        ThirdAdFactory.getInstance().getAdApi().showSplashAd(
            activity,
            adThirdAdsInfo,
            callback
        )
    }


    /*
    * 该接口返回了广告的开启列表，判断下是否可以打开广告页 否的话不启动 服务器数据可继续缓存
     *
     * */
    fun canOpenGroupCoverAdsActivity(json: String): Boolean {
        var isOpenGroupAds = false
        Log.d("canOpenCoverAds--->", "data is $json")
        // Malformed JSON makes the method return false instead of throwing.
        val adCoverJson = try {
            Gson().fromJson(json, AdsCoverJson::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        if (adCoverJson != null && adCoverJson.ads != null && adCoverJson.ads.isNotEmpty()) {
            // Only the first ad's expiredate is checked; -1 means the date could not be parsed,
            // and the page opens only while the expiry lies in the future.
            val expireTime = DateUtils.ymdToLongTime(adCoverJson.ads[0].expiredate)
            if (expireTime != -1L && expireTime > System.currentTimeMillis()) {
                isOpenGroupAds = true
            }
        }
        return isOpenGroupAds
    }
}
