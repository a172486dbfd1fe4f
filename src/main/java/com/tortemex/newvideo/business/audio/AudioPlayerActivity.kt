/*
 * Hosts the audio player screen. It waits for a successful login, then puts an AudioPlayerFragment
 * built from the launching intent's extras into the container. On Android 14 and later it asks for
 * the media-playback foreground-service permission first. When the screen stops and overlay
 * permission is held, AudioPlayService shows its floating window. Finishing always goes through a
 * floating-window permission request for audio first.
 */
package com.tortemex.newvideo.business.audio

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.business.account.RxLogin
import com.tortemex.newvideo.databinding.ActivityAudioPlayerBinding
import com.tortemex.newvideo.service.AudioPlayService
import com.tortemex.newvideo.videoplayer.floatwindow.FloatingWindowUtils
import com.tortemex.newvideo.videoplayer.floatwindow.RxFloatingWindowPermission
import com.tbruyelle.rxpermissions2.RxPermissions

class AudioPlayerActivity : BaseActivity() {

    private lateinit var binding: ActivityAudioPlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioPlayerBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // The screen draws under the status bar; its top controls start below it.
        if (setFullStatusTopBar()) {
            binding.root.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0)
        }
        // init runs only after a successful login, so nothing is added to the container before
        // then; a failed or refused login closes the screen.
        RxLogin(this).login().subscribe { result ->
            if (result) {
                init()
            } else {
                finish()
            }
        }
    }

    private fun init() {
        // Without extras the fragment has nothing to build from, so the screen closes.
        val bundle = this.intent.extras ?: run {
            finish()
            return
        }

        // On API 34 and later, the fragment is added only inside the permission callback, and a
        // denial finishes the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            ContextCompat.checkSelfPermission(this, android.Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK) != PackageManager.PERMISSION_GRANTED) {
            RxPermissions(this).request(android.Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK)
                .subscribe {
                    if (it) {
                        supportFragmentManager.beginTransaction().run {
                            add(R.id.container, AudioPlayerFragment.create(bundle))
                            commit()
                        }
                    } else {
                        finish()
                    }
            }
            return
        }
        // Skips the add when the container already holds a fragment, for example one restored
        // after recreation, so two players are not stacked.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) {
            return
        }
        supportFragmentManager.beginTransaction().run {
            add(R.id.container, AudioPlayerFragment.create(bundle))
            commit()
        }
    }

    override fun setActivityInAnimation() {
        super.setActivityInAnimation()
        overridePendingTransition(R.anim.popup_up, R.anim.activity_stay)
    }

    override fun setActivityOutAnimation() {
        super.setActivityOutAnimation()
        overridePendingTransition(R.anim.activity_stay, R.anim.popup_down)
    }

    /**
     * Runs each time the screen goes to the background, so the floating window appears whenever
     * overlay permission has been granted.
     */
    override fun onStop() {
        super.onStop()
        if (FloatingWindowUtils.checkOverlaysPermission(this)) {
            AudioPlayService.showWindow(this)
        }
    }

    /**
     * super.finish is called only from the requestAudio callback, so the screen stays open until
     * that request calls back.
     */
    override fun finish() {
        RxFloatingWindowPermission(this).requestAudio {
            super.finish()
        }
    }

}
