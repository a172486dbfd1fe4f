/*
 * Keeps three process-wide sets of strings in one lazily created singleton: a general set, a set
 * of pids and a set of item view records, each with its own add, remove, contains and clear. Every
 * instance method is synchronized on the single instance, so threads see each other's updates.
 * Entries stay until they are removed or their set is cleared.
 */
package com.tortemex.video.dao.util;

import java.util.HashSet;
import java.util.Set;

public class AdsExposureSesssion {

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private volatile static AdsExposureSesssion mInstance;
    private Set<String> mSets = new HashSet<>();
    private Set<String> mPidSet = new HashSet<>();
    private Set<String> mADItemViewRecordSets = new HashSet<>();

    private AdsExposureSesssion() {

    }

    /**
     * The first null test skips locking once the instance exists; the second test, under the lock,
     * stops two threads that both saw null from creating two instances.
     */
    public static AdsExposureSesssion getInstance() {
        if (mInstance == null) {
            synchronized (AdsExposureSesssion.class) {
                if (mInstance == null) {
                    mInstance = new AdsExposureSesssion();
                }
            }
        }
        return mInstance;
    }

    public synchronized void add(String str) {
        mSets.add(str);
    }

    public synchronized void addPid(String pid) {
        mPidSet.add(pid);
    }

    public synchronized void addADItemRecord(String str) {
        mADItemViewRecordSets.add(str);
    }

    /**
     * Returns str when it was present and removed, null otherwise; since HashSet accepts null,
     * remove(null) returns null even when a stored null was removed.
     */
    public synchronized String remove(String str) {
        boolean result = false;
        if (mSets.contains(str)) {
            result = mSets.remove(str);
        }
        if (result) {
            return str;
        }
        return null;
    }

    /**
     * Same contract as remove, applied to the pid set only.
     */
    public synchronized String removePid(String str) {
        boolean result = false;
        if (mPidSet.contains(str)) {
            result = mPidSet.remove(str);
        }
        if (result) {
            return str;
        }
        return null;
    }

    /**
     * Same contract as remove, applied to the item view record set only.
     */
    public synchronized String removeADItemRecord(String str) {
        boolean result = false;
        if (mADItemViewRecordSets.contains(str)) {
            result = mADItemViewRecordSets.remove(str);
        }
        if (result) {
            return str;
        }
        return null;
    }

    public synchronized boolean contains(String str) {
        return mSets.contains(str);
    }

    public synchronized boolean containsPid(String pid) {
        return mPidSet.contains(pid);
    }

    public synchronized boolean containsADItemRecord(String str) {
        return mADItemViewRecordSets.contains(str);
    }

    /**
     * Clears only the general set; the pid and record sets keep their entries until their own
     * clear method is called.
     */
    public synchronized void clear() {
        if (!mSets.isEmpty()) {
            mSets.clear();
        }
    }

    public synchronized void clearPid() {
        if (!mPidSet.isEmpty()) {
            mPidSet.clear();
        }
    }

    public synchronized void clearADItemRecord() {
        if (!mADItemViewRecordSets.isEmpty()) {
            mADItemViewRecordSets.clear();
        }
    }

}
