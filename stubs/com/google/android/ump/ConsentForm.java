/*
 * Stand-in for Google's User Messaging Platform (not served): the consent form's dismissal
 * listener.
 */
package com.google.android.ump;

public class ConsentForm {

    private ConsentForm() {
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
