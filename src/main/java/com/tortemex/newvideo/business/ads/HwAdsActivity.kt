/*
 * Shows a full-screen splash ad, then opens the main tab screen and finishes itself. onCreate
 * inflates the layout and calls loadAd, which starts the splash load and a 10-second timeout
 * message. A load failure, the ad being dismissed or the timeout all end in jump. The hasPaused
 * flag lets jump navigate at most once while the activity is visible: onStop sets it and cancels
 * the timeout, and onRestart clears it and jumps at once.
 */
package com.tortemex.newvideo.business.ads

import android.os.Bundle
import android.os.Handler
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.splash.SplashView
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.databinding.ActivityAdsHwBinding
import com.tortemex.newvideo.utils.IntentUtils

class HwAdsActivity : BaseActivity() {
    companion object {
        private const val MSG_AD_TIMEOUT = 1001
        private const val AD_TIMEOUT = 10 * 1000
        private const val AD_ID = "e104bftv4r"
    }

    private lateinit var binding: ActivityAdsHwBinding
    /**
     * True once jump has navigated or the activity has stopped. It blocks further navigation until
     * onRestart clears it.
     */
    private var hasPaused = false
    private val timeoutHandler = Handler(Handler.Callback {
        // The timeout navigates only if the window has focus; otherwise it passes without doing
        // anything.
        if (hasWindowFocus()) {
            jump()
        }
        false
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdsHwBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadAd()
    }

    private fun loadAd() {
        val adParam = AdParam.Builder().build()
        val listener = object : SplashView.SplashAdLoadListener() {
            override fun onAdLoaded() {
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                jump()
            }

            override fun onAdDismissed() {
                jump()
            }
        }
        binding.splashAdView.setAudioFocusType(1)
        binding.splashAdView.load(AD_ID, 1, adParam, listener)
        // Removing first leaves a single pending timeout, even if loadAd runs again.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT)
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT.toLong())
    }

    private fun jump() {
        if (!hasPaused) {
            hasPaused = true
            IntentUtils.startMainTabActivity(this)
            finish()
        }
    }

    override fun onStop() {
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT)
        hasPaused = true
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        hasPaused = false
        // Coming back from the background skips the rest of the ad and goes straight to the main
        // screen.
        jump()
    }
}
