/*
 * Holds sub-channel id strings and one check for whether an id is the documentary channel id.
 */
package com.tortemex.video.dao.db.constants;

import android.text.TextUtils;

public class ChannelId {
    public static final String SUBCHANNELID_TOPIC_CMPP = "000002-0";//专题-
    public static final String SUBCHANNELID_TOPIC_FOCUS = "116412-0";//星标专题
    public static final String SUBCHANNELID_TOPIC_LIANBO = "125183-0";//联播专题
    public static final String SUBCHANNELID_COLUMN = "125184-0";//热门栏目
    /**
     * Unlike the other ids, the main page id has no -0 suffix, so comparisons must use it exactly
     * as written.
     */
    public static final String SUBCHANNELID_MAINPAGER = "20";//首页频道
    public static final String SUBCHANNELID_FMPAGER = "134922-0";//电台首页频道
    public static final String SUBCHANNELID_HISTORY = "100384-0";//史海频道
    public static final String SUBCHANNELID_GAME = "115303-0";//游戏频道
    public static final String SUBCHANNELID_DOCUMENTARY = "100464-0";//纪录片频道  
    public static final String SUBCHANNELID_WAR = "100377-0";//军事频道
    public static final String SUBCHANNELID_ENTERTAINMENT = "100391-0";//娱乐频道
    public static final String SUBCHANNELID_MONEY = "100415-0";//财经频道
    public static final String SUBCHANNELID_FUNLY = "100473-0";//新奇频道    
    public static final String SUBCHANNELID_SOCIETY = "100413-0";//社会频道

    /**
     * Returns true only for an exact, case-sensitive match with SUBCHANNELID_DOCUMENTARY; a null
     * or empty id returns false before equals is reached.
     */
    public static boolean isLongVideo(String fromId) {
        if (!TextUtils.isEmpty(fromId)) {
            return fromId.equals(SUBCHANNELID_DOCUMENTARY);
        }
        return false;
    }
}
