/*
 * A headless fragment that opens the system overlay-permission settings screen and reports the
 * result as an Observable<Boolean>. request() creates a new PublishSubject and launches the
 * settings screen for this package. When that screen returns, the callback rechecks the
 * permission, emits the value once and completes. onDestroy completes any pending subject.
 */
package com.tortemex.newvideo.videoplayer.floatwindow

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxFloatingWindowFragment : Fragment() {

    /**
     * Registered as a field initializer, since registerForActivityResult must be called before the
     * fragment is started.
     */
    private val result: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        subject?.onNext(FloatingWindowUtils.checkOverlaysPermission(requireContext()))
        subject?.onComplete()
    }

    private var subject: PublishSubject<Boolean>? = null

    fun request(): Observable<Boolean> {
        subject = PublishSubject.create()
        result.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
            data = Uri.parse("package:${requireContext().packageName}")
        })
        return subject!!
    }

    override fun onDestroy() {
        super.onDestroy()
        subject?.onComplete()
        subject = null
    }
}
