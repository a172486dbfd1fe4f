/*
 * Stand-in for Google Sign-In (not served): the client whose intent starts the sign-in screen.
 * The intent names the sign-in action; no app here answers it, and the result is read through
 * GoogleSignIn.getSignedInAccountFromIntent.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.setPackage(context.getPackageName());
        if (options.getServerClientId() != null) {
            intent.putExtra("server_client_id", options.getServerClientId());
        }
        return intent;
    }
}
