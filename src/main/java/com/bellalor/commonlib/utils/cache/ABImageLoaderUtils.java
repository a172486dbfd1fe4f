/*
 * Loads a bitmap into an ImageView by trying the memory cache, then the local cache, then a
 * network download, and stops at the first hit. The caches are created lazily on the first load,
 * and the network loader is handed the same two cache objects, so a download fills both caches for
 * later calls. A hit in the local cache is copied up into memory. clearCache empties the memory
 * cache only once the value derived from the saved "ab_img_cache_time" timestamp reaches 2.
 */
package com.bellalor.commonlib.utils.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bellalor.commonlib.utils.ABDataUtils;
import com.bellalor.commonlib.utils.SharePreferUtil;

/**
 * 图片三级缓存（内存 > 本地 > 网络） Lru算法
 */
public class ABImageLoaderUtils {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * object.
     */
    private static volatile ABImageLoaderUtils imageLoaderUtils;

    private ABLruCache menoryCacheUtils;
    private ABLocalCache localCacheUtils;
    private ABNetBitmapUtils netBitmapUtils;

    /**
     * Double-checked locking: the unlocked null test skips synchronization after the first call,
     * and the second test inside the lock stops two racing threads from each creating an instance.
     */
    public static ABImageLoaderUtils getInstance(){
        if (imageLoaderUtils == null){
            synchronized (ABImageLoaderUtils.class) {
                if (imageLoaderUtils == null) {
                    imageLoaderUtils = new ABImageLoaderUtils();
                }
            }
        }
        return imageLoaderUtils;
    }


    public void setImageViewFromBitmap(ImageView iv, String url) {
        setImageViewFromBitmap(iv, url, ABNetBitmapUtils.BITMAP_INSAMPLESIZE_ONE);
    }

    /**
     * 压缩加载
     *
     * @param iv
     * @param url
     * @param compressNumber
     */
    public void setImageViewFromBitmap(ImageView iv, String url, int compressNumber) {

        // The order matters: the network loader's constructor takes both caches, so they must
        // exist before it is built.
        if (menoryCacheUtils == null) {
            menoryCacheUtils = new ABLruCache();
        }

        if (localCacheUtils == null) {
            localCacheUtils = new ABLocalCache();
        }

        if (netBitmapUtils == null) {
            netBitmapUtils = new ABNetBitmapUtils(menoryCacheUtils, localCacheUtils);
        }

        // LruCache.get returns null on a miss, which moves the lookup on to the local cache.
        Bitmap bitmap = menoryCacheUtils.getBitmap(url);
        if (bitmap != null) {
            setImageView(iv, bitmap);
            return;
        }


        // A local hit is put into memory, and ABLruCache.saveBitmap also rewrites the cache
        // timestamp.
        Bitmap localBitmap = localCacheUtils.getBitmap(url);
        if (localBitmap != null) {
            setImageView(iv, localBitmap);
            menoryCacheUtils.saveBitmap(url, localBitmap);
            return;
        }


        // Returns at once; the view is filled later on the main thread, and only if the download
        // succeeds.
        netBitmapUtils.getBitmap(iv, url, compressNumber);

    }


    private void setImageView(ImageView iv, Bitmap bitmap) {
        iv.setImageBitmap(bitmap);
    }


    /**
     * 清理图片缓存
     * 距上次缓存时间满2天才清理内存缓存
     */
    public void clearCache() {

        // The timestamp is written by every ABLruCache.saveBitmap, so the age is measured from the
        // most recent save to memory.
        long days = ABDataUtils.getTimeDef(SharePreferUtil.getString("ab_img_cache_time"), ABDataUtils.getNowTime());

        if (menoryCacheUtils != null) {
            if (days >= 2) {
                menoryCacheUtils.clearCache();
            }
        } else {
            // With no memory cache yet, one is created here only when the age check passes, and
            // later loads reuse it.
            if (days >= 2) {
                menoryCacheUtils = new ABLruCache();
                menoryCacheUtils.clearCache();
            }
        }

    }
}
