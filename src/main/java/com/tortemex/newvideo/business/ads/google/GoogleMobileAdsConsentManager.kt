/*
 * Wraps the User Messaging Platform consent state in one process-wide instance, which getInstance
 * creates under a double-checked lock. gatherConsent is the main path: it first refreshes the
 * consent information, then asks UMP to load and show a consent form if one is required, and
 * reports either the update error or the form result through a single listener call. canRequestAds
 * and isPrivacyOptionsRequired read the ConsentInformation obtained in init, so they reflect the
 * latest update. showPrivacyOptionsForm opens the privacy options form on demand.
 */
package com.tortemex.newvideo.business.ads.google

import android.app.Activity
import android.content.Context
import android.util.Log

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class GoogleMobileAdsConsentManager private constructor(context: Context) {
    private val LOG_TAG: String = "GoogleMobileAds"
    private val consentInformation: ConsentInformation

    fun requestConsentInfoUpdate(activity: Activity) {
        requestConsentInfoUpdate(activity, null, null)
    }

    /**
     * Sends default request parameters, with no debug geography or test devices set, and calls
     * success or fail once UMP answers. Both callbacks are optional, so the one-argument overload
     * only triggers a refresh and logs the result.
     */
    fun requestConsentInfoUpdate(activity: Activity, success: (() -> Unit)?, fail: ((FormError) -> Unit)?) {
        val params = ConsentRequestParameters.Builder().build()

        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                { // The consent information state was updated.
                    // You are now ready to check if a form is available.
                    Log.d(LOG_TAG, "Consent Info: ${consentInformation.consentStatus}")
                    Log.d(LOG_TAG, "Can request ads: ${consentInformation.canRequestAds()}")
                    success?.invoke()
                },
                { requestConsentError ->
                    // Handle the error.
                    Log.e(LOG_TAG, "Consent Error: ${requestConsentError.message}")
                    fail?.invoke(requestConsentError)
                })
    }

    init {

        // Use ConsentInformation from the ConsentInformation static factory
        // to get an instance of the ConsentInformation class.
        consentInformation = UserMessagingPlatform.getConsentInformation(context)

    }

    interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    fun gatherConsent(
            activity: Activity,
            onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener?
    ) {
        // The form step runs only after a successful update, because
        // loadAndShowConsentFormIfRequired works from the refreshed status. An update error skips
        // the form and goes straight to the listener.
        requestConsentInfoUpdate(activity, {
            Log.d(LOG_TAG, "Consent Info: ${consentInformation.consentStatus}")
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
            ) { loadAndShowError ->
                // Consent has been gathered or not required.
                onConsentGatheringCompleteListener?.consentGatheringComplete(
                        loadAndShowError
                )
            }
        }, { error ->
            Log.d(LOG_TAG, "Consent Error: ${error.message}")
            onConsentGatheringCompleteListener?.consentGatheringComplete(error)
        })

    }

    /**
     * Evaluated on each access, so the value changes after an update or a completed form.
     */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    val isPrivacyOptionsRequired: Boolean
        get() = (consentInformation.privacyOptionsRequirementStatus
                ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)

    fun showPrivacyOptionsForm(
            activity: Activity,
            onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener?
    ) {
        // UMP requires a dismissed listener, so a null one is replaced with an empty lambda.
        if (onConsentFormDismissedListener == null) {
            UserMessagingPlatform.showPrivacyOptionsForm(activity) {

            }
        } else {
            UserMessagingPlatform.showPrivacyOptionsForm(
                    activity,
                    onConsentFormDismissedListener
            )
        }
    }

    companion object {

        const val TEST_DEVICE_ID_Galaxy21 = "C31664D34C3F92C0D28CBD74C39DCE66"
        const val TEST_DEVICE_HASHED_ID = "C31664D34C3F92C0D28CBD74C39DCE66"

        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        // Double-checked locking singleton
        fun getInstance(context: Context): GoogleMobileAdsConsentManager =
                instance ?: synchronized(this) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from building two managers. Only the first caller's context is ever used.
                    instance ?: GoogleMobileAdsConsentManager(context).also { instance = it }
                }
    }
}
