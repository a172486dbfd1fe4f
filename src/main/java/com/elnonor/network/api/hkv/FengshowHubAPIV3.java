/*
 * Declares one Retrofit GET that fetches the current user's identity list, wrapped in a
 * BaseListResponse of UserIdentityInfo.
 */
package com.elnonor.network.api.hkv;

import com.elnonor.core.bean.UserIdentityInfo;
import com.elnonor.network.bean.BaseListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface FengshowHubAPIV3 {
    @GET("/hub/user/identities")
    Observable<BaseListResponse<UserIdentityInfo>> obtainUserIdentities();
}
