/*
 * Stand-in for Huawei Ads Kit (not served): ad request parameters; they carry nothing. ErrorCode
 * holds the code a load reports when no ad is available.
 */
package com.huawei.hms.ads;

public class AdParam {

    private AdParam() {
    }

    public static final class ErrorCode {
        public static final int NO_AD = 3;

        private ErrorCode() {
        }
    }

    public static final class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
