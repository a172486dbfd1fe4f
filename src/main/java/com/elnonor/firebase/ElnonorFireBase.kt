/*
 * Sets up Firebase at app start in two independent asynchronous chains. One requests a forced
 * refresh of the installation auth token and logs the result. The other gives Remote Config its
 * XML defaults and a one-hour minimum fetch interval, then fetches and activates values and logs
 * one flag.
 */
package com.elnonor.firebase

import android.app.Application
import android.util.Log
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class ElnonorFireBase {

    fun init(context: Application) {

        // Passing true asks for a newly issued token instead of a cached one.
        FirebaseInstallations.getInstance().getToken(true)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d("Installations", "Installation auth token: " + task.result?.token)
                } else {
                    Log.e("Installations", "Unable to get Installation auth token")
                }
            }


        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // 3600 seconds means a fetch within an hour of the last successful one is answered
            // from cache.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The Boolean result is true when newly fetched values were activated, and
                    // false when the active values were already current.
                    Log.d("remoteConfig", "Config params updated: ${task.result}")

                }
                // This runs even when the fetch failed, so it then shows the default or the
                // previously activated value.
                Log.d("remoteConfig", "live_v2_enable:${remoteConfig.getBoolean("live_v2_enable")}")
            }

    }
}
