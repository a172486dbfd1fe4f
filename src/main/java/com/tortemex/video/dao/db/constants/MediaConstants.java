/*
 * Holds string codes for video stream qualities, the audio media type and poster sizes, and int
 * levels for stored stream types.
 */
package com.tortemex.video.dao.db.constants;

public class MediaConstants {
    /*视频分辨率*/
    public static final String MEDIA_LOW = "273";
    /**
     * Quality codes are strings whose numeric order does not follow the low-to-original naming, so
     * compare them by equality only.
     */
    public static final String MEDIA_MIDDLE = "280";
    public static final String MEDIA_HIGH = "102";
    public static final String MEDIA_SUPPER = "103";
    /* 支持 H.265 编码视频分辨率 */
    public static final String MEDIA_SUPPER_H265_548 = "548";
    public static final String MEDIA_SUPPER_H265_549 = "549";
    public static final String MEDIA_ORIGINAL = "104";
    /*视频类型，用于区分视频和音频*/
    public static final String MEDIA_TYPE_AUDIO = "274";

    /* 视频图片大小 */
    public static final String POSTER_BIG = "130";
    public static final String POSTER_SMALL = "140";
    //剧照格式
    public static final String STAGE_PHOTO = "150";

    /*数据库关于流量类型的设定*/
    public static final int STREAM_LOW = 0;
    /**
     * Levels run from STREAM_LOW at 0 up to STREAM_AUTO at 5, one step per constant in the order
     * listed.
     */
    public static final int STREAM_MID = 1;
    public static final int STREAM_HIGH = 2;
    public static final int STREAM_SUPPER = 3;
    public static final int STREAM_ORIGINAL = 4;
    public static final int STREAM_AUTO = 5;

}
