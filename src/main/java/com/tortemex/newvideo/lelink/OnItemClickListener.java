/*
 * Callback that reports a clicked position together with a LelinkServiceInfo from the Lelink SDK.
 */
package com.tortemex.newvideo.lelink;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface OnItemClickListener {
    void onClick(int position, LelinkServiceInfo info);
}
