/*
 * Holds bitmaps in an android LruCache keyed by URL, with a byte budget of one eighth of the
 * maximum heap. Every save also writes the current time under "ab_img_cache_time", which
 * ABImageLoaderUtils.clearCache reads to decide whether to evict.
 */
package com.bellalor.commonlib.utils.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.bellalor.commonlib.utils.ABDataUtils;
import com.bellalor.commonlib.utils.SharePreferUtil;

/**
 * 图片内存加载
 */
public class ABLruCache {

    //内存缓存，内部基于LinkedHashMap，按访问顺序淘汰
    private LruCache<String, Bitmap> lruCache;

    // 总大小，内部自动管理，满了自动处理
    public ABLruCache() {

        /* 设置最大的内存  */
        // 最大可用内存的1/8
        long maxMemory = Runtime.getRuntime().maxMemory() / 8;
        // The budget is in bytes to match sizeOf; for example, a 256 MB heap gives 33554432, which
        // fits in the int cast.
        lruCache = new LruCache<String, Bitmap>((int) maxMemory) {

            // Counting bytes instead of entries makes eviction follow memory use; for example, a
            // 1000×1000 ARGB_4444 bitmap costs 2,000,000 bytes.
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // 计算每个对象占用多少内存
                return bitmap.getByteCount();
            }
        };

    }

    /*
     * 以URL为key,bitmap为value 保存，并记录缓存时间
     */
    public void saveBitmap(String url, Bitmap bitmap) {
        // 保存到LruCache
        lruCache.put(url, bitmap);
        // Overwritten on each save, so only the latest save time is kept.
        SharePreferUtil.putString("ab_img_cache_time", ABDataUtils.getNowTime());
    }

    /**
     * 取出bitmap对象
     *
     * @param url
     * @return
     */
    public Bitmap getBitmap(String url) {
        // Returns null on a miss or after the entry has been evicted.
        return lruCache.get(url);
    }


    /**
     * 清除所有
     */
    public void clearCache() {
        // Empties every entry, so the next lookups fall through to the local cache.
        lruCache.evictAll();
    }
}
