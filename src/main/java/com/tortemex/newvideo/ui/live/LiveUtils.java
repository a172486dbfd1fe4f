/*
 * Static helpers for live-stream screens: they classify schedule entries against a given time,
 * find the next moment the player should switch, map channel ids to names and quality indexes to
 * labels, and estimate server time. Every schedule method parses times with hhmmssFormat_One first
 * and falls back to hhmmssFormat, skipping entries that neither format accepts. Server time relies
 * on shared application attributes: the first getCurrentTime call starts an asynchronous request
 * and returns local time, and later calls add the stored offset once that request has succeeded.
 */
package com.tortemex.newvideo.ui.live;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.video.core.net.RequestJson;
import com.tortemex.video.core.net.VolleyHelper;
import com.tortemex.video.core.utils.DateUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.dao.db.model.LaunchAppModel;
import com.tortemex.video.dao.db.model.LiveChannelModels;
import com.tortemex.video.dao.db.model.LiveInfoModel;
import com.tortemex.video.dao.db.model.live.TVLiveListInfo;
import com.tortemex.video.dao.db.model.live.TVLiveProgramInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LiveUtils {
    private static final Logger logger = LoggerFactory.getLogger(LiveUtils.class);

    /**
     * 筛选出未开始和正在播放的直播节目，并设置其状态
     */
    public static List<LiveInfoModel> getLiveRecommendList(List<LiveInfoModel> models, Date date) {
        // A null list returns null rather than an empty list; otherwise the result keeps input
        // order, and states are set on the input objects themselves.
        if (null == models) {
            return null;
        }
        List<LiveInfoModel> recommendList = new ArrayList<>();
        for (LiveInfoModel liveInfo : models) {
            Date startDate;
            Date endDate;
            try {
                startDate = DateUtils.hhmmssFormat_One.parse(liveInfo.getStartTime());
                endDate = DateUtils.hhmmssFormat_One.parse(liveInfo.getEndTime());
            } catch (ParseException e) {
                try {
                    startDate = DateUtils.hhmmssFormat.parse(liveInfo.getStartTime());
                    endDate = DateUtils.hhmmssFormat.parse(liveInfo.getEndTime());
                } catch (ParseException e2) {
                    continue;
                }
            }
            // Comparisons are strict, so a date equal to the start or the end counts as in
            // progress. Example: start 10:00, end 11:00, date 10:30 gives state 272, date 09:00
            // gives 274, and date 11:30 drops the entry.
            if (date.before(startDate)) {
                liveInfo.setState(274);
            } else if (date.after(endDate)) {
                //跳过
                continue;
            } else {
                liveInfo.setState(272);
            }
            if(date.after(endDate)) {
                continue;
            }
            recommendList.add(liveInfo);
        }
        return recommendList;
    }

    /**
     * 判断加载完数据后播放器播哪个时间段的视频
     */
    public static Date getRecentTime(List<LiveInfoModel> models, Date date) {
        // When no start or end lies after date, result is empty and null is returned.
        List<Date> result = getValidDateList(models, date);
        if (result.isEmpty()) {
            return null;
        }
        int startIndex;
        // Swap sort: after pass i, index i holds the earliest of the remaining dates, so
        // result.get(0) is the earliest future start or end. Example: 11:00, 10:30, 12:00 becomes
        // 10:30, 11:00, 12:00, and 10:30 is returned.
        for (int i = 0; i < result.size() - 1; i++) {
            startIndex = i + 1;
            for (int j = startIndex; j < result.size(); j++) {
                if (result.get(j).before(result.get(i))) {
                    Date date1 = result.get(i);
                    result.set(i, result.get(j));
                    result.set(j, date1);
                }
            }
        }

        return result.get(0);
    }

    /**
     * Collects each entry's start and end when they lie strictly after date: an entry in progress
     * contributes only its end, and a finished one contributes nothing. models must be non-null
     * because it is iterated directly.
     */
    private static List<Date> getValidDateList(List<LiveInfoModel> models, Date date) {
        List<Date> result = new ArrayList<>();
        for (LiveInfoModel model : models) {
            Date startDate, endDate;
            try {
                startDate = DateUtils.hhmmssFormat_One.parse(model.getStartTime());
                endDate = DateUtils.hhmmssFormat_One.parse(model.getEndTime());
            } catch (ParseException e) {
                try {
                    startDate = DateUtils.hhmmssFormat.parse(model.getStartTime());
                    endDate = DateUtils.hhmmssFormat.parse(model.getEndTime());
                } catch (ParseException e2) {
                    continue;
                }
            }
            if (date.before(startDate)) {
                result.add(startDate);
            }
            if (date.before(endDate)) {
                result.add(endDate);
            }
        }
        return result;
    }

    /**
     * 处理直播时间段
     */
    public static int handleLiveSchedule(LiveChannelModels models, Date date) {
        // playBack turns true once a past entry already in state 4101 is seen, and from then on
        // in-progress entries get 4102 instead of 4098. position is the index of the last
        // in-progress entry, or 0 if there is none or models or its schedule is null.
        boolean playBack = false;
        int position = 0;

        if (models == null) {
            return position;
        }
        List<LiveChannelModels.LiveChannelModel> datas = models.getSchedule();
        if (datas == null) {
            return position;
        }
        // 开始时间跨循环保留，解析失败时沿用上一次解析出的值
        Date startDate = null;
        for (int i = 0; i < datas.size(); i++) {
            LiveChannelModels.LiveChannelModel liveChannelModel = datas.get(i);
            Date endDate;
            try {
                startDate = DateUtils.hhmmssFormat_One.parse(liveChannelModel.getStartTime());
                endDate = DateUtils.hhmmssFormat_One.parse(liveChannelModel.getEndTime());
            } catch (ParseException e) {
                try {
                    startDate = DateUtils.hhmmssFormat.parse(liveChannelModel.getStartTime());
                    endDate = DateUtils.hhmmssFormat.parse(liveChannelModel.getEndTime());
                } catch (ParseException e2) {
                    // When both formats fail, the entry is still marked 4099 if the last
                    // successfully parsed start is after date; its end is never examined.
                    if (startDate != null && date.before(startDate)) {
                        liveChannelModel.setState(4099);
                    }
                    continue;
                }
            }
            if (date.before(startDate)) {// 位置变化：列表数据按照开始时间排序
                liveChannelModel.setState(4099);// 直播预告
            } else if (date.after(endDate)) {//过已播放
                // A past entry with a content id can be replayed: one already in 4101 keeps that
                // state, and any other becomes 4097. Without a content id it becomes 4100.
                if (liveChannelModel.getContId() != null) {
                    if (liveChannelModel.getState() == 4101) {// 位置变化：数组按照开始时间排序
                        liveChannelModel.setState(4101);
                        playBack = true;
                    } else {
                        liveChannelModel.setState(4097);//直播回看 即原来的视频
                    }
                } else {//已播
                    liveChannelModel.setState(4100);
                }
            } else {//开始时间 < 当前时间 <  结束时间 直播或源视频
                // playBack only turns true from earlier entries, so order matters: a 4101 entry
                // must come before the in-progress one to change that entry's state to 4102.
                if (playBack) {// 位置变化：数组按照开始时间排序
                    liveChannelModel.setState(4102);
                    position = i;
                } else {
                    liveChannelModel.setState(4098);//直播
                    position = i;
                }
            }
        }
        return position;
    }

    /**
     * Same classification as handleLiveSchedule, using states 2, 1 and 0 and no playback handling.
     * Unparseable entries are skipped after printing the stack trace, and the index of the last
     * in-progress entry is returned, or 0.
     */
    public static int handleTVLiveState(TVLiveProgramInfo liveprogramsinfo, Date date) {
        int position = 0;
        if (liveprogramsinfo == null) {
            return position;
        }
        List<TVLiveProgramInfo.ScheduleEntity> datas = liveprogramsinfo.getSchedule();
        if (datas == null) {
            return position;
        }
        for (int i = 0; i < datas.size(); i++) {
            TVLiveProgramInfo.ScheduleEntity scheduleEntity = datas.get(i);
            Date startDate, endDate;
            try {
                startDate = DateUtils.hhmmssFormat_One.parse(scheduleEntity.getStartTime());

                endDate = DateUtils.hhmmssFormat_One.parse(scheduleEntity.getEndTime());
            } catch (ParseException e) {
                try {
                    startDate = DateUtils.hhmmssFormat.parse(scheduleEntity.getStartTime());

                    endDate = DateUtils.hhmmssFormat.parse(scheduleEntity.getEndTime());
                } catch (ParseException e2) {
                    e2.printStackTrace();
                    continue;
                }
            }

            if (date.before(startDate)) {// 位置变化：列表数据按照开始时间排序
                scheduleEntity.setState(2);// 直播预告
            } else if (date.after(endDate)) {//过已播放
                scheduleEntity.setState(1);
            } else {//开始时间 < 当前时间 <  结束时间 直播或源视频
                scheduleEntity.setState(0);//直播
                position = i;
            }
        }
        return position;
    }

    /**
     * 将直播频道编号转换为频道名称
     */
    public static String transLiveId(String liveId) {
        // Numeric and pinyin ids collapse to the same name, for example "12" and "zixun" both give
        // "info"; any other id, such as "99", is returned unchanged.
        if (liveId == null) {
            return null;
        }
        String id = liveId;

        if ("11".equals(liveId)) {
            id = "chinese"; //中文台
        } else if ("12".equals(liveId)) {
            id = "info";  //资讯台
        } else if ("13".equals(liveId)) {
            id = "hongkong";  //香港台
        } else if ("zixun".equals(liveId)) {
            id = "info";  //资讯台
        } else if ("zhongwen".equals(liveId)) {
            id = "chinese";  //中文台
        }
        return id;
    }

    /**
     * Adds the server-minus-local offset to the local clock. Example: an offset of 500 and a local
     * time of 1,000,000 give 1,000,500. Until the offset request succeeds, the offset is 0.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis() + getTimeDiff();
    }

    /**
     * 获取服务器时间与本地时间的时间差
     *
     * @return 时间差，保存在全局变量里
     */
    private static long getTimeDiff() {
        // The offset is read only after the success flag is true, so live_service_time has been
        // set before use; the cast expects a Long.
        if(getLiveTimeDiffIsSuccess()){
            return (Long) IfengApplication.getInstance().getAttribute("live_service_time");
        }else{
            return 0;
        }
    }

    public static void setLiveTimeDiffIsSuccess(boolean success) {
        IfengApplication.getInstance().setAttribute("live_is_get_time", success);
    }

    private static boolean getLiveTimeDiffIsSuccess() {
        // While the flag is unset, every call starts a new request, since the flag is only written
        // when a response or error arrives. Once it is set, even to false, no further request is
        // made here.
        if (null == IfengApplication.getInstance().getAttribute("live_is_get_time")) {
            getServiceTime();
            return false;//若没有调用过获取时间差的接口，先调用
        } else {
            return (Boolean) IfengApplication.getInstance().getAttribute("live_is_get_time");
        }
    }
    /**
     * 网络请求获取服务器系统时间
     */
    private static void getServiceTime() {
        RequestJson<LaunchAppModel> getTimeRequest = new RequestJson<LaunchAppModel>(
                Request.Method.GET, DataInterface.getLaunchAppUrl(), LaunchAppModel.class,
                new Response.Listener<LaunchAppModel>() {
                    @Override
                    public void onResponse(LaunchAppModel response) {
                        try {
                            // The stored value is server time minus local time when the response
                            // arrives, for example server 1,000,500 and local 1,000,000 give 500.
                            // Any exception while computing it records failure instead.
                            Long systemTime = Long.valueOf(response.getSystemTime()) - System.currentTimeMillis();
                            IfengApplication.getInstance().setAttribute("live_service_time", systemTime);
                            setLiveTimeDiffIsSuccess(true);
                       }catch (Exception e){
                            setLiveTimeDiffIsSuccess(false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setLiveTimeDiffIsSuccess(false);
            }
        });

        VolleyHelper.getRequestQueue().add(getTimeRequest);
    }
    /**
     * Returns a new empty list on each call.
     */
    public static List<TVLiveListInfo.LiveInfoEntity> getTVFakeData() {
        return new ArrayList<>();
    }

    public static String getSelectedStream(int position) {
        String tips;
        // Indexes 0 to 4 map to labels of increasing quality and 5 to the automatic label; any
        // other index yields an empty string.
        switch (position) {
            case 0:
                tips = "流畅";
                break;
            case 1:
                tips = "标清";
                break;
            case 2:
                tips = "高清";
                break;
            case 3:
                tips = "超清";
                break;
            case 4:
                tips = "原画";
                break;
            case 5:
                tips = "自动";
                break;
            default:
                tips = "";
                break;
        }
        return tips;
    }
}
