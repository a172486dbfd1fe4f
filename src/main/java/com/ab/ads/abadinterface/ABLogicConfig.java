/*
 * Holds the settings for one ad request: ad type, ad count, slot, platform sort order, a linkage
 * flag, the result callback and a deque of ad factories. The settings are collected through the
 * nested Builder and afterwards only read through getters. Builder setters store values without
 * any checks. build() passes the builder to the private constructor, which copies each field
 * across.
 */
package com.ab.ads.abadinterface;

import com.ab.ads.abadinterface.entity.ABAdSlot;

import java.util.Deque;
import java.util.List;

public class ABLogicConfig {

    /**
     * The -1 never survives construction, because the constructor always overwrites adType from
     * the builder; a builder on which no adType setter was called supplies 0.
     */
    private int adType = -1;
    private int adCount;
    private List<Integer> mSortLists;
    private boolean isLinkage;
    private ABAdSlot adSlot;
    private ABLogicReturnDataCallback mCallBack;
    private Deque<ABAdFactory> mABAdFactoryDeque;


    public List<Integer> getSortLists() {
        return mSortLists;
    }

    public boolean isLinkage() {
        return isLinkage;
    }

    public ABLogicReturnDataCallback getCallBack() {
        return mCallBack;
    }

    public int getAdCount() {
        return adCount;
    }

    public ABAdSlot getAdSlot() {
        return adSlot;
    }

    public Deque<ABAdFactory> getABAdFactoryDeque() {
        return mABAdFactoryDeque;
    }

    public int getAdType() {
        return adType;
    }

    /**
     * Only references are copied, so the list and deque stay shared with whoever passed them to
     * the builder, and later changes to them show through the getters.
     */
    private ABLogicConfig(Builder builder) {
        mCallBack = builder.mCallBack;
        adCount = builder.adCount;
        adSlot = builder.adSlot;
        mABAdFactoryDeque = builder.mABAdFactoryDeque;
        adType = builder.adType;
        mSortLists = builder.mSortLists;
        isLinkage = builder.isLinkage;
    }


    /**
     * Each setting has two equivalent setters, a short name and a set-prefixed one, except
     * isLinkage, which has only setIsLinkage. Unset fields stay null, 0 or false.
     */
    public static final class Builder {
        private int adType;
        private int adCount;
        private List<Integer> mSortLists;
        private boolean isLinkage;
        private ABAdSlot adSlot;
        private ABLogicReturnDataCallback mCallBack;
        private Deque<ABAdFactory> mABAdFactoryDeque;

        public Builder() {
        }

        public final Builder mCallBack(ABLogicReturnDataCallback val) {
            mCallBack = val;
            return this;
        }

        public final Builder adCount(int val) {
            adCount = val;
            return this;
        }

        public final Builder adSlot(ABAdSlot val) {
            adSlot = val;
            return this;
        }

        public final Builder mABAdFactoryDeque(Deque<ABAdFactory> val) {
            mABAdFactoryDeque = val;
            return this;
        }

        public final Builder adType(int val) {
            adType = val;
            return this;
        }

        public final Builder mSortLists(List<Integer> val) {
            mSortLists = val;
            return this;
        }
        /**
         * Can be called more than once; each call returns a new config built from the builder's
         * current values.
         */
        public final ABLogicConfig build() {
            return new ABLogicConfig(this);
        }

        public final Builder setMCallBack(ABLogicReturnDataCallback mCallBack) {
            this.mCallBack = mCallBack;
            return this;
        }

        public final Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public final Builder setAdSlot(ABAdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public final Builder setMABAdFactoryDeque(Deque<ABAdFactory> MABAdFactoryDeque) {
            mABAdFactoryDeque = MABAdFactoryDeque;
            return this;
        }

        public final Builder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public final Builder setMSortLists(List<Integer> MSortLists) {
            mSortLists = MSortLists;
            return this;
        }

        public final Builder setIsLinkage(boolean isLinkage) {
            this.isLinkage = isLinkage;
            return this;
        }
    }
}
