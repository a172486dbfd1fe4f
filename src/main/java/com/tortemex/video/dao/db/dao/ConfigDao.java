/*
 * Fetches the remote configuration table and reads single feature entries from it. getConfigInfo
 * requests the config and returns nothing, so callers get it only through the listeners. Each
 * static reader takes one ConfigModel.Fun plus the device's channel, version and area, and returns
 * a value only when that entry targets this device. All three readers apply the same match on
 * channel, version and device code. They fall back to a fixed default, or to the caller's default,
 * when input is missing, the entry does not match, or a number fails to parse.
 */
package com.tortemex.video.dao.db.dao;

import android.text.TextUtils;

import com.android.volley.Response;
import com.tortemex.video.core.utils.StringUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.dao.db.model.ConfigModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigDao {

    private static final Logger logger = LoggerFactory.getLogger(ConfigDao.class);

    public static final int VIDEO_AUTH_DEFAULT = 1;
    public static final int LIVE_AUTH = 2;

    /**
     * 检查更新数据默认值
     */
    public static final int DEFAULT_CLARITY_S_H264 = -1;
    public static final int DEFAULT_CLARITY_S_H265_0 = 0;
    public static final int DEFAULT_CLARITY_S_H265_1 = 1;
    /**
     * Returned by getPlayDefaultBitrate on every fallback; it equals what funCode 2 maps to, so
     * callers cannot tell a fallback from an explicit code 2.
     */
    public static final int DEFAULT_BITRATE = 2;
    /**
     * Fallback from getErrStaRatio; a matched entry always yields at least 1, so -1 means no ratio
     * applies to this device.
     */
    public static final int DEFAULT_ERR_STATISTICS_RATIO = -1;
    public static final int DEFAULT_PUSH_TAG_SP_NO = 5;
    public static final int DEFAULT_PUSH_TAG_PSP_NO = 5;
    public static final int DEFAULT_PLAYER_IJK = 1;
    public static final int DEFAULT_PLAYER_IFENG = 2;

    /**
     * 请求配置表
     */
    public static void getConfigInfo(Response.Listener listener, Response.ErrorListener errorListener) {
        String url = DataInterface.getConfigUrl();
        // Hands the URL, the ConfigModel type and both listeners to CommonDao.
        CommonDao.sendRequest(url, ConfigModel.class, listener, errorListener, "GET_JSON", false);
    }

    /**
     * 解析功能码获取配置功能
     */
    public static int getPlayDefaultBitrate(ConfigModel.Fun fun, String channelId, String version, String areaId) {
        // A missing entry, an empty funCode or an empty channelId skips matching and gives
        // DEFAULT_BITRATE (2).
        if (fun == null || TextUtils.isEmpty(fun.getFunCode()) || TextUtils.isEmpty(channelId)) {
            return DEFAULT_BITRATE;
        }
        try {
            int funCode = Integer.valueOf(fun.getFunCode());
            String configChannelId = fun.getChannelId();
            String configVersion = fun.getVer();
            String configDevCode = fun.getDevCode();
            // 配置为空时视为匹配
            boolean isCurChannel = TextUtils.isEmpty(configChannelId) || configChannelId.contains(channelId);
            boolean isCurVersion = TextUtils.isEmpty(configVersion) || configVersion.contains(version);
            boolean isCurDevCode = TextUtils.isEmpty(configDevCode) || configDevCode.contains(StringUtils.getLastOneString(areaId));
            if (isCurChannel && isCurVersion && isCurDevCode) {
                // Codes 0 to 4 map to 4 minus the code, so funCode "1" gives 3; any other integer,
                // negatives included, gives 5.
                switch (funCode) {
                    case 0:
                        return 4;
                    case 1:
                        return 3;
                    case 2:
                        return 2;
                    case 3:
                        return 1;
                    case 4:
                        return 0;
                    default:
                        return 5;
                }
            } else {
                return DEFAULT_BITRATE;
            }
        } catch (NumberFormatException e) {
            return DEFAULT_BITRATE;
        }
    }

    /**
     * 错误统计上传比率
     */
    public static int getErrStaRatio(ConfigModel.Fun fun, String channelId, String version, String areaId) {
        // Unlike the other readers, funCode is not required here.
        if (fun == null || TextUtils.isEmpty(channelId)) {
            return DEFAULT_ERR_STATISTICS_RATIO;
        }
        try {
            // An empty or non-positive ratio becomes 1, so "0" or "-3" give 1 and "10" gives 10. A
            // non-numeric ratio throws and is caught below, giving -1.
            int ratio = TextUtils.isEmpty(fun.getRatio()) || Integer.valueOf(fun.getRatio()) <= 0 ? 1 : Integer.valueOf(fun.getRatio());
            String configChannelId = fun.getChannelId();
            String configVersion = fun.getVer();
            String configDevCode = fun.getDevCode();
            // 配置为空时视为匹配
            boolean isCurChannel = TextUtils.isEmpty(configChannelId) || configChannelId.contains(channelId);
            boolean isCurVersion = TextUtils.isEmpty(configVersion) || configVersion.contains(version);
            boolean isCurDevCode = TextUtils.isEmpty(configDevCode) || configDevCode.contains(StringUtils.getLastOneString(areaId));
            if (isCurChannel && isCurVersion && isCurDevCode) {
                return ratio;
            } else {
                return DEFAULT_ERR_STATISTICS_RATIO;
            }
        } catch (NumberFormatException e) {
            return DEFAULT_ERR_STATISTICS_RATIO;
        }
    }

    /**
     * get 功能码
     *
     * @param fun 方案功能体
     * @param channelId 频道ID
     * @param version 版本号
     * @param areaId 设备码
     * @param defCode 默认值
     * @return 功能码
     */
    public static int getFunCode(ConfigModel.Fun fun, String channelId, String version, String areaId, int defCode) {
        // Same match as getPlayDefaultBitrate, but it returns the parsed code itself, so "7" on a
        // matching entry gives 7. Any missing input, mismatch or parse failure gives defCode.
        if (fun == null || TextUtils.isEmpty(fun.getFunCode()) || TextUtils.isEmpty(channelId)) {
            return defCode;
        }
        try {
            int funCode = Integer.valueOf(fun.getFunCode());
            String configChannelId = fun.getChannelId();
            String configVersion = fun.getVer();
            String configDevCode = fun.getDevCode();
            // 配置为空时视为匹配
            boolean isCurChannel = TextUtils.isEmpty(configChannelId) || configChannelId.contains(channelId);
            boolean isCurVersion = TextUtils.isEmpty(configVersion) || configVersion.contains(version);
            boolean isCurDevCode = TextUtils.isEmpty(configDevCode) || configDevCode.contains(StringUtils.getLastOneString(areaId));
            if (isCurChannel && isCurVersion && isCurDevCode) {
                return funCode;
            } else {
                return defCode;
            }
        } catch (NumberFormatException e) {
            return defCode;
        }
    }

}
