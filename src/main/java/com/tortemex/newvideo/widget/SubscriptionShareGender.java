/*
 * Renders a subscription item's brief into an offscreen image and hands it to the system share
 * sheet. genAndShare chooses the path: on M and above it requests storage permission through
 * RxPermissions and draws inside the grant callback, sharing from there only when the grant
 * arrives after genAndShare has returned; below M it draws and returns the image without sharing.
 * drawBitmap inflates and lays out a view at screen width, and share stores the image in
 * MediaStore and opens an ACTION_SEND chooser.
 */
package com.tortemex.newvideo.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tortemex.newvideo.R;
import com.elnonor.core.bean.MediaInfo;
import com.tortemex.newvideo.umeng.InfoSharedStatisticsEvent;
import com.tortemex.video.core.utils.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 获取 分享 图片
 */

public class SubscriptionShareGender {

    private Context context;
    private MediaInfo info;
    /**
     * Last drawn image, written only from the permission callback; genAndShare returns it on M and
     * above.
     */
    Bitmap bitmap;

    public SubscriptionShareGender(Context context, MediaInfo info) {
        this.context = context;
        this.info = info;
    }


    /**
     * On M and above the bitmap is drawn inside the permission callback and kept in the field. The
     * method returns the field as it is at return time, which is null until a grant has been
     * handled; a grant that arrives after the return shares the drawn bitmap itself. If the
     * context is not an Activity, nothing is requested.
     */
    public Bitmap genAndShare() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (context instanceof Activity) {
                RxPermissions rxPermissions = new RxPermissions(((Activity) context));
                rxPermissions.setLogging(true);
                // A one-element array because the callback may only capture effectively final
                // locals; it is still false if the callback runs during subscribe, so that image
                // is returned to the caller instead of shared.
                final boolean[] returned = {false};
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                                       @Override
                                       public void accept(Boolean aBoolean) throws Exception {
                                           if (aBoolean) {

                                               bitmap = drawBitmap();
                                               if (returned[0]) {
                                                   share(bitmap);
                                               }
                                           } else {
                                               // A denial shows a toast and leaves the bitmap field
                                               // unchanged.
                                               ToastUtils.getInstance().showShortToast("分享失敗，請允許開放存儲權限");
                                           }
                                       }
                                   }
                                , new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Errors from the permission request are only printed.
                                        throwable.printStackTrace();
                                    }
                                });
                returned[0] = true;
            }
            return bitmap;
        } else {

            // Below M, permissions are granted at install time, so the image is drawn directly and
            // left for the caller; share is not called on this path.
            return drawBitmap();
        }
    }


    private Bitmap drawBitmap() {
        // Inflated without a parent, so the root is sized only by the measure call below.
        View rootView = LayoutInflater.from(context).inflate(R.layout.subscription_shared, null);
        rootView.findViewById(R.id.ticker_shared_container);
        int height = context.getResources().getDisplayMetrics().heightPixels;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Replaces any background from the layout with a top-left to bottom-right gradient between
        // two fixed colours.
        rootView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{0xffC0A566, 0xffBD9651}));
        TextView tickerContentText = (TextView) rootView.findViewById(R.id.ticker_shared_content);
        tickerContentText.setText(info.brief);


        System.out.println("title " + info.brief);

        // Width is forced to the screen width and height is left unspecified, so the image is as
        // tall as the brief needs; on a 1080px-wide screen the bitmap is 1080px wide whatever the
        // screen height.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED));

        int measuredHeight = rootView.getMeasuredHeight();
        int measuredWidth = rootView.getMeasuredWidth();
        // Layout must run before draw, because a detached view has no size or child positions
        // until it is laid out at the measured size.
        rootView.layout(0, 0, measuredWidth, measuredHeight);
        System.out.println("height " + measuredHeight + "  width " + measuredWidth);
        // ARGB_8888 uses four bytes per pixel, so a 1080x2000 image takes about 8.6 MB.
        Bitmap screenshot = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        rootView.draw(canvas);
        return screenshot;
    }


    private void share(Bitmap bitmapFinal) {
        // The statistics event is sent before the store, so it is logged even when the insert
        // below fails.
        new InfoSharedStatisticsEvent(info, "createImage")
                .statisticsEvent(context);
        // Storing the image in the shared image store yields a URI other apps can read; a null
        // result means the store failed, and no chooser is shown.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmapFinal, null, null);
        if (path == null) {
            return;
        }
        Uri uri = Uri.parse(path);
        System.out.println("uri " + uri.toString());
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.putExtra(Intent.EXTRA_STREAM, uri);
        share_intent.setType("image/*");
        Intent intent = Intent.createChooser(share_intent, "Here is the title of Select box");
        context.startActivity(intent);
    }

    private void saveBitmap(Bitmap mBitmap, String bitName) {
        String fileName;
        File file;

        fileName = "/storage/emulated/0/" + bitName;

        file = new File(fileName);

        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            if (mBitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


}
