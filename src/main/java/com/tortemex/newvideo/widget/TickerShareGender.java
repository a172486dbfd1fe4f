/*
 * Builds a share card image for an item, showing its title, its modified time in local form and a
 * QR code for its share link, and sends it to the system share sheet. On M and above, genAndShare
 * draws inside the RxPermissions grant callback and shares from there only if the grant arrives
 * after genAndShare has returned; below M it draws and returns the image without sharing.
 * drawBitmap lays out the card at screen width before creating the QR code, because the code's
 * size comes from the laid-out ImageView. share stores the card in MediaStore and opens an
 * ACTION_SEND chooser.
 */
package com.tortemex.newvideo.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.newvideo.R;
import com.elnonor.share.GenerateShareUrl;
import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.umeng.InfoSharedStatisticsEvent;
import com.tortemex.newvideo.utils.QRCodeUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.video.core.utils.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 获取 分享 图片
 */

public class TickerShareGender {

    private Context context;
    private BaseInfo info;
    /**
     * Image drawn in the grant callback; on M and above genAndShare returns whatever it holds at
     * return time, which is null until a grant has been handled.
     */
    Bitmap bitmap;

    public TickerShareGender(Context context, BaseInfo info) {
        this.context = context;
        this.info = info;
    }


    public Bitmap genAndShare() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (context instanceof Activity) {
                RxPermissions rxPermissions = new RxPermissions(((Activity) context));
                rxPermissions.setLogging(true);
                // Set to true once subscribe returns; a callback that runs before then leaves the
                // drawn image for the caller, and a later one shares it directly.
                final boolean[] returned = {false};
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                                    if (aBoolean) {

                                        bitmap = drawBitmap();
                                        if (returned[0]) {
                                            share(bitmap);
                                        }
                                    } else {
                                        ToastUtils.getInstance().showShortToast("分享失敗，請允許開放存儲權限");
                                    }
                                }
                                , throwable -> throwable.printStackTrace());
                returned[0] = true;
            }
            return bitmap;
        } else {
            // Below M the card is drawn and returned without being shared.
            return drawBitmap();
        }
    }


    private Bitmap drawBitmap() {

        // Inflated without a parent, so only the measure call below sizes the root.
        View rootView = LayoutInflater.from(context).inflate(R.layout.shared_ticker, null);
        ImageView bottomQrCode = (ImageView) rootView.findViewById(R.id.shared_bottom_qrCode);
        int height = context.getResources().getDisplayMetrics().heightPixels;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        rootView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{0xffC0A566, 0xffBD9651}));
        TextView tickerContentText = (TextView) rootView.findViewById(R.id.ticker_shared_content);
        tickerContentText.setText(info.title);
        System.out.println("title " + info.title);
        TextView tickerSharedTime = (TextView) rootView.findViewById(R.id.ticker_shared_time);
        String timeLong;
        // Turns the trailing Z into " UTC" so the text has the space and zone name that the input
        // pattern's zone field reads; every Z in the string is replaced.
        timeLong = info.modified_time.replace("Z", " UTC");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault());
        try {
            Date date = format.parse(timeLong);

            // Formatted in the default time zone, so the card shows the device's local time to the
            // minute, without seconds.
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            timeLong = outputFormat.format(date);
            tickerSharedTime.setText(timeLong);

            System.out.println("time " + timeLong);


        } catch (ParseException e) {
            e.printStackTrace();
            // Text that does not match the pattern leaves the time blank instead of stopping the
            // card.
            tickerSharedTime.setText("");
        }
        // Width is forced to the screen width and height follows the content, so a long title
        // makes a taller card.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED));
        int measuredHeight = rootView.getMeasuredHeight();
        int measuredWidth = rootView.getMeasuredWidth();
        rootView.layout(0, 0, measuredWidth, measuredHeight);
        System.out.println("height " + measuredHeight + "  width " + measuredWidth);
        // The QR view's width and height are non-zero here only because layout has just run;
        // before it they read 0.
        ZLog.d("ticker qrCode width " + bottomQrCode.getWidth() + " height " + bottomQrCode.getHeight());
        // Encodes the share link generated from the item's type and id, sized from the laid-out
        // ImageView's width, with an app drawable as the logo.
        Bitmap bottomQrCodeBitmap = QRCodeUtils.createQRCodeWithLogo5(GenerateShareUrl.gen(info.resource_type, info.get_id())
                , bottomQrCode.getWidth(), BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ifeng));
        // Set before the draw below so the code appears in the captured image.
        bottomQrCode.setImageBitmap(bottomQrCodeBitmap);
        // Each draw also stores the QR image in the device's image store; the returned path is
        // only logged.
        String qrPath = MediaStore.Images.Media.insertImage(context.getContentResolver(), bottomQrCodeBitmap, "videoapp", "screenshot");

        ZLog.d("imageUri " + qrPath);

        Bitmap screenshot = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        rootView.draw(canvas);
        return screenshot;
    }


    private void share(Bitmap bitmapFinal) {
        // The statistics event is sent before the store, so it is logged even if the insert fails.
        new InfoSharedStatisticsEvent(info, "createImage")
                .statisticsEvent(context);

        // A null path means the image was not stored, and no chooser opens.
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
