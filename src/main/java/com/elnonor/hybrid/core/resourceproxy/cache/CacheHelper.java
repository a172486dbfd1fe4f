/*
 * Stores fetched page resources as files in one cache directory, one file per url, named by the
 * url's MD5. check_Url decides which urls qualify by their extension, saveCache writes the bytes,
 * findCache opens them again as a CacheEntry, and clearCache empties the directory. The enabled
 * flag is only stored here; none of these methods read it.
 */
package com.elnonor.hybrid.core.resourceproxy.cache;

import android.text.TextUtils;

import com.elnonor.hybrid.core.constants.HybridConstants;
import com.elnonor.hybrid.core.logger.FsLogger;
import com.elnonor.hybrid.core.utils.MD5Utils;
import com.elnonor.hybrid.core.utils.MimeTypeMapUtils;
import com.elnonor.hybrid.core.utils.io.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * H5 静态资源的磁盘缓存，文件名为 url 的 MD5
 */
public class CacheHelper {

    private static CacheHelper sInstance;
    private final FsLogger logger = new FsLogger(CacheHelper.class);
    private boolean mCacheEnabled = true;

    public static synchronized CacheHelper getInstance() {
        if (sInstance == null) {
            sInstance = new CacheHelper();
        }
        return sInstance;
    }

    public boolean cacheEnabled() {
        return mCacheEnabled;
    }

    public void setCacheEnabled(boolean enabled) {
        mCacheEnabled = enabled;
    }

    /**
     * 只缓存 html/css/js/图片
     */
    public boolean check_Url(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return HybridConstants.CACHE_FILE_EXTENSION.contains(MimeTypeMapUtils.getFileExtensionFromUrl(url));
    }

    public CacheEntry findCache(String url) {
        File file = cacheFile(url);
        // A missing path, a directory or a zero-byte file all count as a miss, which matches
        // CacheEntry.isValid's rule that length must be positive.
        if (!file.isFile() || file.length() == 0) {
            return null;
        }
        try {
            // The stream is left open for the caller, who must close it.
            return new CacheEntry(file.length(), new FileInputStream(file));
        } catch (IOException e) {
            logger.error(e.getMessage());
            return null;
        }
    }

    public boolean saveCache(String url, byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return false;
        }
        File file = cacheFile(url);
        // Creates the cache directories on the first save. Since the file name is the url's MD5,
        // saving the same url again overwrites the earlier file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            logger.error(e.getMessage());
            // Removes a partly written file so that a later findCache can't return truncated
            // content.
            file.delete();
            return false;
        }
    }

    public void clearCache() {
        // Deletes only the files directly in the cache directory. listFiles returns null when the
        // directory doesn't exist yet, which is why the result is checked.
        File[] files = cacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File cacheDir() {
        return new File(new File(AppContext.getInstance().getCacheDir(), HybridConstants.CACHE_HOME_DIR), HybridConstants.DEFAULT_DISK_FILE_PATH);
    }

    private File cacheFile(String url) {
        return new File(cacheDir(), MD5Utils.getMd5(url));
    }
}
