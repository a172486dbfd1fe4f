/*
 * Supplies the subscription list request for the base subscription fragment, asking for the
 * current page with page size DataInterface.PAGESIZE__8.
 */
package com.tortemex.newvideo.business.subscription.fragment

import com.elnonor.core.bean.FollowResourcesJson
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.serverapi.ServerV2

import io.reactivex.Observable

class AllSubscriptionFragmentV6 : BaseSubscriptionFragmentV6() {

    override fun createFollowListObservable(): Observable<FollowResourcesJson> {
        // page is read when this is called, so the request targets the page number the parent
        // holds at that moment.
        return ServerV2.getFengshowHubApi().subscriptionList(page, DataInterface.PAGESIZE__8)
    }
}
