/*
 * Renders a supplied bitmap into the app_shared layout off-screen, saves the resulting image to
 * the device's MediaStore and opens a system chooser to send it. genAndShare decides whether
 * storage write permission must be requested first. Below Android 6 and from Android 13 it draws
 * and shares at once. In between it asks through RxPermissions and draws only when the permission
 * is granted. drawBitmap and share run in that order, with the drawn image passed from one to the
 * next.
 */
package com.tortemex.newvideo.business.mine.share;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.elnonor.commonui.ToastUtils;
import com.tortemex.newvideo.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class AppShareGender {
    private Context context;
    private Bitmap mBitmap;

    public AppShareGender(Context context, Bitmap bitmap) {
        this.context = context;
        this.mBitmap = bitmap;
    }

    /**
     * The branch taken depends on the SDK level. On Android 6 to 12 nothing happens unless the
     * context is a FragmentActivity, because RxPermissions is built from one to host its request.
     */
    public void genAndShare() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ///< 使用 rxpermission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ///< android 13 及以上完全不需要还 写入 授权
                Bitmap bitmap = drawBitmap();
                share(bitmap);
            } else {
                if (context instanceof FragmentActivity) {
                    RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
                    rxPermissions.setLogging(true);
                    // The subscriber receives true only when the permission is granted. On false a
                    // toast asks the user to allow storage access, and no image is saved.
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        Bitmap bitmap = drawBitmap();
                                        share(bitmap);
                                    } else {
                                        ToastUtils.getInstance().showShortToast("分享失敗，請允許開放存儲權限");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // A failure in the permission stream is only printed; the user
                                    // sees no message and nothing is shared.
                                    throwable.printStackTrace();
                                }
                            });
                }
            }
        } else {
            Bitmap bitmap = drawBitmap();
            share(bitmap);
        }
    }

    private Bitmap drawBitmap() {
        View mInflateView = LayoutInflater.from(context).inflate(R.layout.app_shared, null);
        int dialogContentHeight = context.getResources().getDisplayMetrics().heightPixels;
        int dialogContentWidth = context.getResources().getDisplayMetrics().widthPixels;
        ImageView imageView = mInflateView.findViewById(R.id.app_shared_img);
        imageView.setImageBitmap(mBitmap);
        // Width is measured as exactly the screen width, but height is unspecified, so the image
        // is as tall as the content needs. For example, a 1080-pixel-wide screen gives a 1080-wide
        // image whatever the screen height.
        mInflateView.measure(View.MeasureSpec.makeMeasureSpec(dialogContentWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(dialogContentHeight, View.MeasureSpec.UNSPECIFIED));
        int measuredHeight = mInflateView.getMeasuredHeight();
        int measuredWidth = mInflateView.getMeasuredWidth();
        // layout must follow measure and come before draw, otherwise the view keeps zero size and
        // draws nothing.
        mInflateView.layout(0, 0, measuredWidth, measuredHeight);
        System.out.println("height " + measuredHeight + "  width " + measuredWidth);
        Bitmap bmp = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        mInflateView.draw(canvas);
        return bmp;
    }

    private void share(Bitmap bitmap) {
        // insertImage writes the bitmap into the shared image collection and returns its content
        // URI as a string, or null on failure, in which case sharing is skipped without notice.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);
        if (path == null) {
            return;
        }
        Uri uri = Uri.parse(path);
        System.out.println("uri " + uri.toString());
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sharingIntent.setType("image/*");
        // Wrapping the intent in a chooser makes the user pick the receiving app each time.
        Intent finalIntent = Intent.createChooser(sharingIntent, "Here is the title of Select box");
        context.startActivity(finalIntent);
    }
}
