/*
 * Mutable holder for one program module of a page: strings default to empty, numeric flags to 0,
 * needListView to true, and the nested data, dataList and link to null until assigned.
 */
package com.elnonor.core.bean.program

import com.elnonor.core.bean.BaseInfo

/**
 * 风秀节目数据 Bean
 * */
class ElnonorProgramModule {
    var _id = ""
    var title = ""
    var data : ModuleData? = null// 数据源：ModuleDataType:数据源类型  ModuleDataArgs:数据源参数
    var dataList : List<BaseInfo>? = null
    var created_time = ""
    var modified_time = ""
    var data_display_type = 0   //UI样式：0标准模式（宽度等于手机屏幕宽度），1方形模式（宽度为屏幕的80%居中）
    var position = 0    //栏目排序
    var resource_type = ""//栏目类型：page，channel
    var available = 0   //是否有效：0无效，1有效
    var resource_id = ""//栏目推荐id，如果是channel，则为channelID，如果是page，则为pageID
    var is_show_default = 0 //栏目是否默认显示：0不显示，1显示
    var time_display_type = 0   //metadata时间显示类型：0默认显示，1不显示实际时间、只显示（刚刚，几分钟前，几小时前，几小天前，多少年前）
    var link : ModuleLink? = null
    /**
     * The codes are sparse, so 5014 and 5015 do not follow the 1 to 13 run; match each exact
     * value.
     */
    var type = 0    //栏目类型   1轮拨图,2快讯轮播,3广告,4功能入口,5推荐节目,6分享，7更多重点，8点播视频，9直播视频，10精彩回看,13独播，5014直播分割线（明天），5015专藏，
    var page = ""   //板块所在页面，推荐主页：onBoarding，视频：video，直播：live
    var title_visible = 0   //标题模块是否可见，1可见，0不可见
    var brief = ""
    var needListView = true
}
