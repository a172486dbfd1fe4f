/*
 * Holds the parameters of one ad request: timeout, context, ad count, platform id, per-platform
 * placement ids, container, size, orientation and reward info. The nested Builder collects the
 * values and build() passes it to the private constructor, which copies each value and then
 * applies two defaults: an empty HashMap when no placement map was given, and orientation 1 unless
 * the value is 1 or 2. A slot made with the public no-arg constructor skips both defaults. All
 * fields stay mutable through setters after construction.
 */
package com.ab.ads.abadinterface.entity;

import android.content.Context;
import android.view.ViewGroup;

import com.ab.ads.abadinterface.enums.AdPlatform;

import java.util.HashMap;
import java.util.Map;

public class ABAdSlot {
    /**
     * 超时设置
     */
    private int timeout = 5000;
    /**
     * 请求Context
     */
    private Context mContext;
    /**
     * 请求的广告数量
     */
    private int adCount = 1;
    /**
     * 广告id
     */
    private String abPlatformId;
    /**
     * 第三方 渠道id
     */
    private Map<AdPlatform, String> unionPlacementMap;
    /**
     * 广告刷新时间
     */
    private int updateTime;

    /**
     * 是否表示模板类型
     */
    private boolean isExpress;
    /**
     * Stays 0 unless set through the Builder or the setters; this class puts no unit or range on
     * it.
     */
    private float width, height;
    /**
     * 广告容器，用于单条广告的情况
     */
    private ViewGroup container;
    /**
     * After Builder.build() this is always 1 or 2. setOrientation and the no-arg constructor can
     * leave any other value, including the default 0.
     */
    private int orientation;
    private ABRewardInfo rewardInfo;
    /**
     * The Builder does not carry this value, so it starts at 0 and only setNeedCount changes it.
     */
    private int mNeedCount;

    /**
     * Reads the same field as getTimeOut, so both return the value set by Builder.setTimeout or
     * setTimeOut, 5000 by default.
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * Copies every Builder value through the setters. The null-map and orientation checks run last
     * so they see the copied values.
     */
    private ABAdSlot(Builder builder) {
        this.timeout = builder.timeout;
        this.setAbPlatformId(builder.abPlatformId);
        this.setUnionPlacementMap(builder.unionPlacementMap);
        this.setContainer(builder.container);
        this.setAdCount(builder.adCount);
        this.setExpress(builder.isExpress);
        this.setUpdateTime(builder.updateTime);
        this.setWidth(builder.width);
        this.setHeight(builder.height);
        this.setOrientation(builder.orientation);
        this.setRewardInfo(builder.rewardInfo);
        // Assigned directly because this class has no context setter; the slot keeps the Builder's
        // reference.
        this.mContext = builder.mContext;
        // Only Builder-built slots get this empty map. Their callers can then read
        // getUnionPlacementMap() without a null check.
        if (this.unionPlacementMap == null) {
            this.unionPlacementMap = new HashMap<AdPlatform, String>();
        }
        // Example: orientation 0 (never set) or 3 becomes 1, while 2 is kept as 2.
        if (this.orientation != 1 && this.orientation != 2) {
            orientation = 1;
        }
    }

    /**
     * Only the field initializers apply here: timeout 5000, adCount 1, a null placement map and
     * orientation 0.
     */
    public ABAdSlot() {
    }

    /**
     * get Context
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * @return 超时时间
     */
    public int getTimeOut() {
        return timeout;
    }

    public void setTimeOut(int timeOut) {
        this.timeout = timeOut;
    }

    public String getAbPlatformId() {
        return abPlatformId;
    }

    public void setAbPlatformId(String abPlatformId) {
        this.abPlatformId = abPlatformId;
    }

    /**
     * Returns the stored map reference itself, so a caller's changes to the map show up in this
     * slot.
     */
    public Map<AdPlatform, String> getUnionPlacementMap() {
        return unionPlacementMap;
    }

    public void setUnionPlacementMap(Map<AdPlatform, String> unionPlacementMap) {
        this.unionPlacementMap = unionPlacementMap;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public boolean isExpress() {
        return isExpress;
    }

    public void setExpress(boolean express) {
        isExpress = express;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public ABRewardInfo getRewardInfo() {
        return rewardInfo;
    }

    public void setRewardInfo(ABRewardInfo rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public int getNeedCount() {
        return mNeedCount;
    }

    public void setNeedCount(int needCount) {
        this.mNeedCount = needCount;
    }

    /**
     * Defaults match the slot's own: timeout 5000 and adCount 1, with everything else zero, false
     * or null. Each setter returns this so calls can be chained.
     */
    public static final class Builder {
        /**
         * 超时设置
         */
        private int timeout = 5000;
        /**
         * context
         */
        private Context mContext;
        /**
         * 广告id
         */
        private String abPlatformId;
        /**
         * 第三方 渠道id
         */
        private Map<AdPlatform, String> unionPlacementMap;
        /**
         * 广告容器，用于单条广告的情况
         */
        private ViewGroup container;

        /**
         * 请求的广告数量
         */
        private int adCount = 1;
        /**
         * 广告刷新时间
         */
        private int updateTime;

        /**
         * 期望模板广告view的大小
         */
        private float width, height;

        /**
         * 广告是否表示模板类型
         */
        private boolean isExpress;

        /**
         * 方向，取值1或2
         */
        private int orientation;

        private ABRewardInfo rewardInfo;

        public Builder() {
        }

        /**
         * 设置超时上限
         */
        public final Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * 传入广告id
         */
        public final Builder setAbPlatformId(String abPlatformId) {
            this.abPlatformId = abPlatformId;
            return this;
        }

        /**
         * 第三方渠道id
         */
        public final Builder setUnionPlacementMap(Map<AdPlatform, String> unionPlacementMap) {
            this.unionPlacementMap = unionPlacementMap;
            return this;
        }

        /**
         * 广告容器，用于单条广告的情况
         */
        public final Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        /**
         * 设置加载个数
         */
        public final Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /**
         * 是否是Express广告
         */
        public final Builder setIsExpress(boolean isExpress) {
            this.isExpress = isExpress;
            return this;
        }

        /**
         * 设置广告刷新周期
         */
        public final Builder setUpdateTime(int time) {
            this.updateTime = time;
            return this;
        }

        public final Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public final Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        public final Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public final Builder setRewardInfo(ABRewardInfo rewardInfo) {
            this.rewardInfo = rewardInfo;
            return this;
        }

        public final Builder setContext(Context mContext) {
            this.mContext = mContext;
            return this;
        }

        /**
         * Each call makes a new slot. Slots built from one Builder share the same map, container
         * and reward info references.
         */
        public final ABAdSlot build() {
            return new ABAdSlot(this);
        }
    }
}
