/*
 * Exposes the Cling Android UPnP service implementation under this class, adding no behavior.
 */
package com.elnonor.cast;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;

public class ClingService extends AndroidUpnpServiceImpl {
    private static final String TAG = "ClingService";

    public ClingService(){}
}
