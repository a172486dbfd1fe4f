/*
 * Flutter page container launched by ElnonorFultter's route delegate; it forwards onActivityResult
 * to a single registered listener before the base class handles it.
 */
package com.elnonor.flutter

import android.content.Intent
import com.idlefish.flutterboost.containers.FlutterBoostActivity

class FsFlutterActivity : FlutterBoostActivity() {
    interface ActivityResult {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    private var activityResult: ActivityResult? = null

    fun registerActivityResult(activityResult: ActivityResult) {
        this.activityResult = activityResult
    }

    fun unRegisterActivityResult(activityResult: ActivityResult) {
        // Clears only if this exact listener is still registered, so a stale one cannot remove a
        // newer registration.
        if (this.activityResult === activityResult) this.activityResult = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (activityResult != null) {
            activityResult!!.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
