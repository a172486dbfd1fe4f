/*
 * Shows the image given as the intent's data Uri full screen, with close, save and share buttons.
 * The boolean extra under EXTRA_LONG_PIC picks how it is drawn: a zoomable, pannable subsampling
 * view for long images, or otherwise a plain ImageView loaded through Glide. With no data Uri the
 * activity finishes before any layout is set. Share hands the same Uri to a chooser as an image
 * stream and then closes the preview.
 */
package com.tortemex.newvideo.image;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.language.LanguageUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseActivity;

public class PreviewLongShotActivity extends BaseActivity {
    private Uri contentData;
    private ImageView close;
    private SubsamplingScaleImageView content;
    private TextView save;
    private TextView share;
    /**
     * Key of the intent extra; when it is absent, onCreate treats the image as not long.
     */
    public static String EXTRA_LONG_PIC = "isLongPic";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentData = getIntent().getData();
        // This check runs before setContentView, so a missing Uri never inflates the layout or
        // sets listeners.
        if (contentData == null) {
            finish();
            return;
        }
        boolean isLongPic = getIntent().getBooleanExtra(EXTRA_LONG_PIC, false);
        setContentView(R.layout.activity_preview_long_shot);
        close = findViewById(R.id.preview_long_shot_close);
        share = findViewById(R.id.preview_long_shot_share);
        save = findViewById(R.id.preview_long_shot_save);
        // Only this branch assigns content, so the field stays null whenever the extra is false.
        if (isLongPic) {
            content = findViewById(R.id.preview_long_shot_content);
            content.setQuickScaleEnabled(true);
            content.setZoomEnabled(true);
            content.setPanEnabled(true);
            content.setDoubleTapZoomDuration(100);
            content.setMinimumScaleType(2);
            content.setDoubleTapZoomDpi(2);
            content.setImage(ImageSource.uri(contentData), new ImageViewState(0, new PointF(0, 0), 0));
        } else {
            ImageView imageView = findViewById(R.id.ivNormal);
            Glide.with(this).load(contentData).into(imageView);
        }


        close.setOnClickListener(view -> finish());
        save.setOnClickListener(view -> {
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_share_savePhotoSuccess));
        });
        share.setOnClickListener(view -> {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentData);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "Here is the title of Select box"));
            // Finishing right after the chooser starts means the user does not come back to this
            // preview.
            finish();
        });

    }
}
