package com.tortemex.newvideo.serverapi

import com.elnonor.core.bean.NavigationTabData
import com.elnonor.network.bean.BaseDataResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 新业务线 内容 接口
 */
interface FengShowContentAPIV3 {
    /**
     * 首页 A B 头 菜单
     * @param region 定位
     */
    @GET("/config/app/ui/nav")
    fun getAppMainNav(@Query("region") region: String?): Observable<BaseDataResponse<NavigationTabData>>

    /**
     * 二级 目录
     */
    @GET("/config/app/ui/child-nav/{id}")
    fun getSecondNav(@Path("id") id: String): Observable<BaseDataResponse<NavigationTabData>>
}
