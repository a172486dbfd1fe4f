/*
 * Defines Retrofit endpoints for language data, each returned as an RxJava Observable. They fetch
 * a parameterless default language, the supported-language list for a device code, and the raw
 * JSON for one device code and language code.
 */
package com.elnonor.language

import com.elnonor.network.bean.BaseDataResponse
import com.elnonor.network.bean.BaseListResponse
import io.reactivex.Observable
import org.json.JSONObject
import retrofit2.http.GET
import retrofit2.http.Path

interface LanguageApi {
    @GET("api/v4/default-language")
    fun getCurrentLanguageDataByIp(): Observable<BaseDataResponse<LanguageData>>

    @GET("ui_language/{device_code}/supported-languages")
    fun getSupportLanguageList(@Path("device_code") deviceCode: String): Observable<BaseListResponse<LanguageData>>

    @GET("ui_language/{device_code}/languages/{language_code}")
    fun getLanguageJson(
        @Path("device_code") deviceCode: String,
        @Path("language_code") languageCode: String
    ): Observable<JSONObject>
}
