/*
 * Previews the image whose URI comes as the launching intent's data, and closes at once if there
 * is none. When the isLongPic extra is true, the image goes into a subsampling view with zoom and
 * pan; otherwise Glide loads it into a plain ImageView. Close finishes the screen. Share sends the
 * URI to a system chooser and then finishes too.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.basic.BaseActivity;
import com.tortemex.video.core.utils.ToastUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class PreviewLongShotActivity extends BaseActivity {
    /**
     * Intent extra key for a boolean; when it is absent the value defaults to false, which picks
     * the plain ImageView path.
     */
    public static String EXTRA_LONG_PIC = "isLongPic";
    private ImageView close;

    private TextView share;
    private TextView save;
    private SubsamplingScaleImageView content;
    private Uri contentData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentData = getIntent().getData();
        // Returning here skips setContentView and the view lookups, so nothing below runs with a
        // null URI.
        if (contentData == null){
            finish();
            return;
        }
        boolean isLong = getIntent().getBooleanExtra(EXTRA_LONG_PIC, false);
        setContentView(R.layout.activity_preview_long_shot);

        close = findViewById(R.id.preview_long_shot_close);
        share = findViewById(R.id.preview_long_shot_share);
        save = findViewById(R.id.preview_long_shot_save);
        if(isLong){
            // content is assigned only on this branch and stays null when the plain view is used.
            content = findViewById(R.id.preview_long_shot_content);
            content.setQuickScaleEnabled(true);
            content.setZoomEnabled(true);
            content.setPanEnabled(true);
            content.setDoubleTapZoomDuration(100);
            content.setMinimumScaleType(2);
            content.setDoubleTapZoomDpi(2);
            // The image is loaded with an explicit starting view state rather than one the view
            // picks itself.
            content.setImage(ImageSource.uri(contentData), new ImageViewState(
                    0, new PointF(0, 0), 0));
        } else {
            ImageView ivNormal = findViewById(R.id.ivNormal);
            Glide.with(this).load(contentData).into(ivNormal);
        }

        close.setOnClickListener(v -> finish());
        save.setOnClickListener(v -> ToastUtils.getInstance().showShortToast("已保存至本地相冊"));
        share.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, contentData);
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, "Here is the title of Select box"));
            // The screen finishes right after the chooser starts, so the preview is not left
            // behind it.
            finish();

        });
    }
}
