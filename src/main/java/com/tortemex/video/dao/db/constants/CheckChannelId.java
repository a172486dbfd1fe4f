/*
 * Classifies a sub-channel id by exact, case-sensitive comparison with the ChannelId constants.
 * The id checks return false for null or empty input via TextUtils.isEmpty before comparing.
 */
package com.tortemex.video.dao.db.constants;

import android.text.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * extra  栏目属性，区分频道从哪儿过来的
 */
public class CheckChannelId {


    private static final Logger logger = LoggerFactory.getLogger(CheckChannelId.class);

    /**
     * An id is a topic when it equals any of the three topic sub-channel ids for cmpp, focus or
     * lianbo; for example 116412-0 returns true.
     */
    public static boolean isTopic(String subChannelId) {
        if (!TextUtils.isEmpty(subChannelId)) {
            return subChannelId.equals(ChannelId.SUBCHANNELID_TOPIC_CMPP)
                    || subChannelId.equals(ChannelId.SUBCHANNELID_TOPIC_FOCUS)
                    || subChannelId.equals(ChannelId.SUBCHANNELID_TOPIC_LIANBO);
        }
        return false;
    }

    public static boolean isMainPager(String subChannelId) {
        if (!TextUtils.isEmpty(subChannelId)) {
            return subChannelId.equals(ChannelId.SUBCHANNELID_MAINPAGER);
        }
        return false;
    }

    public static boolean isFMPager(String subChannelId) {
        if (!TextUtils.isEmpty(subChannelId)) {
            return subChannelId.equals(ChannelId.SUBCHANNELID_FMPAGER);
        }
        return false;
    }

    public static boolean isColumn(String subChannelId) {
        if (!TextUtils.isEmpty(subChannelId)) {
            return subChannelId.equals(ChannelId.SUBCHANNELID_COLUMN);
        }
        return false;
    }

    /**
     * Returns false for every input, whatever the id.
     */
    public static boolean isLongVideo(String subChannelId) {
        return false;
    }


}
