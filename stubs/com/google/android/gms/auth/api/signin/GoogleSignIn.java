/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth, not served here; the
 * Task, ApiException and Status types come from the served play-services-tasks/-basement). No
 * Google account service exists here: the sign-in result is a cancelled sign-in (ApiException with
 * status 12501) unless a test has set an account with setTestAccount.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {

    /** The status code of a sign-in the user cancelled. */
    public static final int SIGN_IN_CANCELLED = 12501;

    private static volatile GoogleSignInAccount testAccount;

    private GoogleSignIn() {
    }

    /** Test hook: later sign-in results carry this account; null restores "cancelled". */
    public static void setTestAccount(GoogleSignInAccount account) {
        testAccount = account;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = testAccount;
        if (account != null) {
            return Tasks.forResult(account);
        }
        return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Sign-in cancelled")));
    }
}
