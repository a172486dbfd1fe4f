/*
 * Holds notification counts per category, filled by Gson; aiChoice is read from the ai_choice JSON
 * key and the other fields by their own names.
 */
package com.tortemex.newvideo.business.message.bean

import com.google.gson.annotations.SerializedName

class NotificationCountInfo {

    var subscribe: Int = 0
    var follow: Int = 0
    var praise: Int = 0
    var comment: Int = 0
    var system: Int = 0
    var total: Int = 0

    @SerializedName("ai_choice")
    var aiChoice: Int = 0

}
