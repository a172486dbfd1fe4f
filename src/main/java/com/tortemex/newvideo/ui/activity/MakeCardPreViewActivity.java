/*
 * Previews a share card for a BaseInfo passed in the intent and shares it as an image. For a
 * ProgramInfo, a separately inflated poster layout is filled with the cover and head images
 * through Glide and, once posted work runs, swapped into the second child slot of the main layout.
 * Pressing share renders that poster into a bitmap, stores it with MediaStore and opens the system
 * share chooser. For other items share acts only when mBitmap is set.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.ZLog;

public class MakeCardPreViewActivity extends BaseFragmentActivity {

    private ImageView mCloseIv;
    private ImageView mImageView;
    private TextView mShareTv;
    private BaseInfo mBaseInfo;
    private Bitmap mBitmap;
    private LinearLayout mMain;
    private ConstraintLayout mPosterLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_preview);
        // The extra named "bitmap" carries a Parcelable BaseInfo, not a bitmap.
        mBaseInfo = getIntent().getParcelableExtra("bitmap");

        mCloseIv = (ImageView) findViewById(com.elnonor.video.R.id.iv_close);
        mImageView = (ImageView) findViewById(R.id.iv_card);
        mShareTv = (TextView) findViewById(R.id.tv_share);
        mMain = (LinearLayout) findViewById(R.id.ll_main);
        // Inflated with mMain as parent only to get matching layout params; attachToRoot is false,
        // so it stays detached until the posted runnable inserts it.
        mPosterLayout = (ConstraintLayout) LayoutInflater.from(getBaseContext()).inflate(R.layout.preview_poster, mMain, false);

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if(mBaseInfo instanceof ProgramInfo){
            Glide.with(this).load(ImageUrlUtils.ImageUrl_360(((ProgramInfo)mBaseInfo).cover))
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                    .into((ImageView) mPosterLayout.findViewById(R.id.preview_qrcode));
            Glide.with(this).load(ImageUrlUtils.ImageUrl_750(((ProgramInfo)mBaseInfo).head))
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                    .into((ImageView) mPosterLayout.findViewById(R.id.preview_poster));
            // Deferred with post so it runs after onCreate returns; the poster image gets 77.7% of
            // the card view's layout-param height, e.g. 1000 gives 777.
            mImageView.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams relLp = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
                    int height = (int) (relLp.height * 0.777f);
                    ZLog.d("height " + relLp.height + " 77.7% " + height);
                    // Zero height with weight 1 makes the poster fill the remaining vertical
                    // space; the 30dp margins become pixels, e.g. 90px at density 3.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            0, 1);
                    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            30, getResources().getDisplayMetrics());
                    lp.setMargins(px, px, px, px);
                    View imageView = mPosterLayout.findViewById(R.id.preview_poster);
                    imageView.getLayoutParams().height = height;
                    // Removes the child at index 1 and inserts the poster at that same index, so
                    // the other children keep their order.
                    mMain.removeViewAt(1);
                    mMain.addView(mPosterLayout, 1, lp);
                }
            });
        }
        mShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBaseInfo instanceof ProgramInfo){
                    shareProgramCover(ImageUrlUtils.ImageUrl_360(mBaseInfo.cover));
                }else if (mBitmap != null) {
                    share(mBitmap);
                }
            }
        });
    }

    public void shareProgramCover(String link) {
        // Renders the poster at its current laid-out size; it must have been laid out, since
        // createBitmap throws IllegalArgumentException for a zero width or height.
        int height=mPosterLayout.getHeight();
        Bitmap bitmap=Bitmap.createBitmap(mPosterLayout.getWidth(),height, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        mPosterLayout.draw(canvas);
        share(bitmap);
    }
    private void share (Bitmap bmp) {
        // insertImage saves the bitmap to the shared image store and returns a content URI string,
        // which the share intent then carries.
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(
                getContentResolver(), bmp, null, null));

        System.out.println("uri " + uri.toString());



        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");

        startActivity(Intent.createChooser(shareIntent,
                "Here is the title of Select box"));
    }
}
