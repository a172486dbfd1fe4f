/*
 * Downloads an image over HTTP GET on an AsyncTask, decodes it with an optional sample size and
 * ARGB_4444 pixels, and then, on the main thread, shows it and saves it to the local and memory
 * caches it was given. The constants are inSampleSize values. Each three-argument getBitmap call
 * overwrites the shared compressNumber field, but every task takes its own copy through the
 * execute parameters.
 */
package com.bellalor.commonlib.utils.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bellalor.commonlib.utils.LogUtils;
import com.mob.mobapm.instrumentation.MobInstrumented;
import com.mob.mobapm.proxy.URLConnectionInstrumentation;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片网络加载
 */
public class ABNetBitmapUtils {

    private ABLruCache menoryCacheUtils;
    private ABLocalCache localCacheUtils;
    /**
     * Default sample size of 1, which decodes at full size.
     */
    private int compressNumber = BITMAP_INSAMPLESIZE_ONE; //默认不压缩

    /**
     * inSampleSize divides both width and height, so 2 keeps about a quarter of the pixels.
     */
    public final static int BITMAP_INSAMPLESIZE_ONE = 1; //压缩倍数1 即正常大小
    public final static int BITMAP_INSAMPLESIZE_HALF = 2; //压缩倍数1/2

    /**
     * The decoder rounds sample sizes that are not powers of two down, so 3 decodes like 2.
     */
    public final static int BITMAP_INSAMPLESIZE_ONE_THIRD = 3; //压缩倍数1/3
    public final static int BITMAP_INSAMPLESIZE_ONE_QUARTER = 4; //压缩倍数1/4


    public ABNetBitmapUtils(ABLruCache menoryCacheUtils, ABLocalCache localCacheUtils) {
        this.menoryCacheUtils = menoryCacheUtils;
        this.localCacheUtils = localCacheUtils;
    }

    public ABNetBitmapUtils(ABLruCache menoryCacheUtils, ABLocalCache localCacheUtils, int compressNumber) {
        this.menoryCacheUtils = menoryCacheUtils;
        this.localCacheUtils = localCacheUtils;
        this.compressNumber = compressNumber;
    }


    /**
     * 网络加载图片
     */
    public void getBitmap(ImageView iv, String url) {
        // Uses the last sample size stored by a three-argument call, or 1 if there has been none.
        getBitmap(iv, url, compressNumber);
    }

    /**
     * @param iv
     * @param url
     * @param compressNumber 压缩倍数 , 1 2 3 4       as : 1/2
     */
    public void getBitmap(ImageView iv, String url, int compressNumber) {
        // Stored so that a later two-argument getBitmap reuses this sample size.
        this.compressNumber = compressNumber;
        //异步下载图片
        new ImageViewTask().execute(iv, url, compressNumber);
    }


    /**
     * 异步加载图片
     */
    @MobInstrumented
    class ImageViewTask extends AsyncTask<Object, Void, Bitmap> {

        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask runs these in order on
         * different threads.
         */
        private ImageView iv;
        private String url;

        private int compressNumber;

        @Override
        protected Bitmap doInBackground(Object... params) {
            iv = (ImageView) params[0];
            url = (String) params[1];

            // Unboxes the Integer passed by getBitmap; another type here would throw a
            // ClassCastException.
            compressNumber = (Integer) params[2];

            //下载图片-- 异步
            return downloadBitmap(url);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {

            // A null result leaves the view unchanged and caches nothing.
            if (bitmap != null) {

                //显示图片
                iv.setImageBitmap(bitmap);

                //保存到本地
                localCacheUtils.saveBitmap(url, bitmap);

                //保存到内存
                menoryCacheUtils.saveBitmap(url, bitmap);

            }
        }

        /**
         * 下载网络图片
         *
         * @param imageUrl
         * @return
         */
        private Bitmap downloadBitmap(String imageUrl) {
            // Returns null for a non-200 response, any exception, or a stream that cannot be
            // decoded.
            Bitmap bitmap = null;
            HttpURLConnection conn = null;
            try {
                URL url = new URL(imageUrl);
                // The connection is opened through the instrumentation wrapper instead of
                // directly.
                conn = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
                // Connect and read each time out after 3000 ms, so a stalled server ends with null
                // and not a hang.
                conn.setConnectTimeout(3000);// 设置连接网络超时
                conn.setReadTimeout(3000);// 设置读取网络超时
                conn.setRequestMethod("GET");

                int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    //优化内存
                    if (compressNumber > 1) {
                        options.inSampleSize = compressNumber;
                    }

                    //设置图片的显示格式
                    options.inPreferredConfig = Bitmap.Config.ARGB_4444;

                    InputStream is = conn.getInputStream();
                    // The inner finally closes the stream even if decoding throws, and the outer
                    // finally disconnects.
                    try {
                        bitmap = BitmapFactory.decodeStream(is, null, options);
                    } finally {
                        is.close();
                    }

                    return bitmap;
                }
            } catch (Exception e) {
                // The exception is logged and swallowed, and control reaches the final return
                // null.
                LogUtils.w("ABSdk", e.getMessage(), true);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return null;
        }
    }
}
