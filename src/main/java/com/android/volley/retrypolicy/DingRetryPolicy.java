package com.android.volley.retrypolicy;

import com.android.volley.DefaultRetryPolicy;

/**
 * Retry policy of the "ding" (like) requests: a short timeout and no retry, so one tap sends one
 * like.
 */
public class DingRetryPolicy extends DefaultRetryPolicy {

    private static final int DING_TIMEOUT_MS = 5000;

    public DingRetryPolicy() {
        super(DING_TIMEOUT_MS, 0, DEFAULT_BACKOFF_MULT);
    }
}
