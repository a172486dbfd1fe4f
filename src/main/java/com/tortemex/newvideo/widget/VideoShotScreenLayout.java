/*
 * Shows a dimmed overlay that previews a screenshot and lets the user close it, share it or save
 * it. showBitmapReview rebuilds the content from a layout on every call and keeps the preview
 * container in picAddQRcode. Sharing and saving both render that container, not the raw bitmap,
 * into a new ARGB_8888 bitmap by drawing the view onto a Canvas. Sharing inserts that image into
 * the MediaStore and opens a chooser; on API 23+ it first asks for write storage permission
 * through RxPermissions. Saving writes a PNG into the external cache directory.
 */
package com.tortemex.newvideo.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.newvideo.R;
import com.tortemex.video.core.utils.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 视频播放界面截屏的布局
 */

public class VideoShotScreenLayout extends LinearLayout {
    /**
     * Supplies the permission check, content resolver, activity start and cache directory.
     */
    private Context mContext;

    private View mScreenShotView;
    /**
     * Container rendered by share and save; null until showBitmapReview runs.
     */
    private View picAddQRcode;

    public VideoShotScreenLayout(Context context) {
        super(context);
        init(context);
    }

    public VideoShotScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoShotScreenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        // Alpha 0xb3 is about 70% opaque black.
        setBackgroundColor(0xb3000000);

        // Setting any click listener makes the overlay clickable, so it consumes taps instead of
        // letting them reach views behind it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


    public void showBitmapReview(Bitmap bitmap) {
        // Drops the previous preview; the addView below requests the layout pass.
        removeAllViewsInLayout();
        // Inflated without attaching so it can be added explicitly after its views are found.
        mScreenShotView = LayoutInflater.from(getContext()).inflate(R.layout.layout_shot_screen_review, this, false);
        picAddQRcode = mScreenShotView.findViewById(R.id.rl_review);
        ImageView reviewImageView = (ImageView) mScreenShotView
                .findViewById(R.id.iv_review);
        TextView shareView = (TextView) mScreenShotView.findViewById(R.id.tv_share);
        TextView saveView = (TextView) mScreenShotView.findViewById(R.id.tv_save);
        ImageView close_btn = (ImageView) mScreenShotView.findViewById(com.elnonor.video.R.id.iv_close);

        reviewImageView.setImageBitmap(bitmap);

        addView(mScreenShotView);

        close_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole overlay but keeps its views until the next showBitmapReview
                // replaces them.
                setVisibility(GONE);
            }
        });

        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mContext.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                    // RxPermissions needs an Activity; with any other context nothing happens on
                    // API 23+.
                    if (mContext instanceof Activity) {
                        RxPermissions rxPermissions = new RxPermissions(((Activity) mContext));
                        rxPermissions.setLogging(true);
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // The request emits true once the permission is granted, and false
                                // if it is denied.
                                if (aBoolean) {
                                    share(picAddQRcode);
                                } else {
                                    ToastUtils.getInstance().showShortToast("分享失敗，請允許開放存儲權限");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
                    }
                } else {
                    // Below API 23 storage permission is granted at install, so sharing goes ahead
                    // directly.
                    share(picAddQRcode);
                }
            }
        });

        saveView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    // Saves the preview container, not the clicked button.
                    saveToSdCard(picAddQRcode);
                }
            }
        });
    }

    /**
     * @param view 分享图片
     */
    private void share(View view) {
        // The view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        // Returns the new image's content URI as a string, or null when the insert fails; in that
        // case no chooser opens.
        String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(),bitmap,null,null);
        if (path == null) {
            return;
        }
        Uri uri = Uri.parse(path);
        System.out.println("uri " + uri.toString());
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
        shareIntent.setType("image/*");
        // The chooser lets the user pick the receiving app for the ACTION_SEND image.
        Intent chooserIntent = Intent.createChooser(shareIntent,"Here is the title of Select box");
        mContext.startActivity(chooserIntent);
    }

    /**
     * Saves the given view as a PNG under skin/ in the app's external cache. The millisecond
     * timestamp keeps names distinct, and a file of the same name is deleted first. A toast tells
     * whether the file was written.
     */
    public void saveToSdCard(View v ) {
        // The millisecond timestamp gives each save its own name.
        String filename = "elnonor_"+ System.currentTimeMillis() +".png";


        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);

        //设置文件系统路径
        String filepath = mContext.getExternalCacheDir().getAbsolutePath() + "/skin/";
        // mkdirs returns false when the folder already exists; the result is not needed here.
        new File(filepath).mkdirs();

        File skin_file = new File(filepath, filename);
        if (skin_file.exists()) { // 如果文件存在则进行删除
            skin_file.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(skin_file);
            // PNG is lossless, so the quality value 80 has no effect. compress returns false when
            // the write fails.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG,80,fileOutputStream);
            // Flush and close only run when compress did not throw.
            fileOutputStream.flush();
            fileOutputStream.close();
            // A false result falls through to the failure toast below.
            if (saved) {
                ToastUtils.getInstance().showShortToast("已保存至本地相冊");
                return;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when compress returns false or any IOException is thrown, FileNotFoundException
        // included.
        ToastUtils.getInstance().showShortToast(R.string.toast_asset_savePhotoFail);

    }
}
