/*
 * Base for statistics events. statisticsEvent fills mParams with the subclass's custom params,
 * then the page info fields, and sends them with eventId through StatisticsEventManager.
 * fireBiuBiu does the same using the application context.
 */
package com.tortemex.newvideo.umeng

import android.content.Context
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.umeng.bean.PageInfo

abstract class BaseStatisticsEvent:StatisticsEvent {



    private var mPageInfo:PageInfo?=null

    var mParams:HashMap<String,Any?> = HashMap()

    override fun statisticsEvent(context: Context) {


        createCustomParams(mParams)
        // Page fields are written after the custom params, so any shared key takes the page value.
        createPageInfo(mParams,mPageInfo)


        StatisticsEventManager.sendStatisticsEvent(context, eventId, mParams)

    }


    open fun createCustomParams(params: HashMap<String, Any?>){

    }


    open fun createPageInfo(params: HashMap<String, Any?>, pageInfo: PageInfo?){

        // Null page info leaves params unchanged.
        pageInfo ?: return

        params["refer_page"] = pageInfo.refer_page
        params["exit_page"] = pageInfo.exit_page
        params["time_on_page"] = pageInfo.time_on_page
        params["page_id"] = pageInfo.page_id
        params["page_name"] = pageInfo.page_name

    }


    fun fireBiuBiu() {

        val context = IfengApplication.getAppContext()

        statisticsEvent(context)

    }
}
