/*
 * Shows a full-screen interstitial ad image over a dimmed backdrop, driven by a JSON extra
 * "Interstitial" and a "pageKey" extra. onCreate parses the JSON with Gson and takes the first ad
 * and its first material. The material's imageURL must be an existing, non-empty local file. A
 * per-pageKey frequency cap is then applied, stored in SharePreUtils as
 * "<showTimeMillis>_<count>", and any failed check finishes the activity before views are bound.
 * When the ad is shown, the record is rewritten with the current time and an incremented count;
 * any click closes the screen, and a click on the image first opens the ad's redirect.
 */
package com.tortemex.newvideo.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.ads.AdsInterstitialJson;
import com.tortemex.newvideo.business.ads.AdsStreamBean;
import com.tortemex.newvideo.base.BaseActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ZLog;

import java.io.File;
import java.util.Calendar;

@Deprecated
public class InterstitialActivity extends BaseActivity implements View.OnClickListener {

    private View main;
    private ImageView interstitialImage;
    private ImageView interstitialClose;
    private AdsStreamBean adsStreamBean;
    private AdsStreamBean.AdMaterials adMaterial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Semi-transparent black window background, so the screen behind shows through dimmed
        // around the ad image.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_interstitial);

        String Interstitial = getIntent().getStringExtra("Interstitial");
        String pageKey = getIntent().getStringExtra("pageKey");
        Gson gson = new Gson();
        // fromJson returns null for a null string, so a missing extra falls into the first finish
        // branch.
        AdsInterstitialJson interstitialJson = gson.fromJson(Interstitial, AdsInterstitialJson.class);

        // finish
        if (interstitialJson == null || interstitialJson.ads == null || interstitialJson.ads.size() == 0) {
            finish();
            Log.d("InterstitialActivity", "Interstitial is null, finish");
            return;
        }
        adsStreamBean = interstitialJson.ads.get(0);
        // finish when the first ad has no material.
        if (adsStreamBean.adMaterials == null || adsStreamBean.adMaterials.size() == 0
                || adsStreamBean.adMaterials.get(0) == null || adsStreamBean.adMaterials.get(0).imageURL == null) {
            finish();
            Log.d("InterstitialActivity", "AdMaterials is empty, finish");
            return;
        }
        adMaterial = interstitialJson.ads.get(0).adMaterials.get(0);

        // imageURL is treated as a local file path here, and Glide below loads the same path.
        File file = new File(adMaterial.imageURL);
        // finish
        if (!file.exists() || file.length() == 0) {
            Log.d("InterstitialActivity", "AdsImageFile is empty " + file.getAbsolutePath());
            finish();
            return;
        }

        // finish
        String lastShowTimeStr = SharePreUtils.getInstance().getString(pageKey);
        int count = 0;
        if (!TextUtils.isEmpty(lastShowTimeStr) && lastShowTimeStr.contains("_")) {
            String[] split = lastShowTimeStr.split("_");
            long lastShowTime = Long.parseLong(split[0]);
            int lastCount = Integer.parseInt(split[1]);
            if (lastCount >= 2) {
                // 计数从头开始
                Calendar calendarLast = Calendar.getInstance();
                calendarLast.setTimeInMillis(lastShowTime);
                int lastDay = calendarLast.get(Calendar.DAY_OF_YEAR);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                int today = calendar.get(Calendar.DAY_OF_YEAR);
                ZLog.d("InterstitialActivity", "lastDay " + lastDay + " today " + today);
                if (today == lastDay) {
                    finish();
                    return;
                }
                long now = System.currentTimeMillis();
                long m10 = 10 * 60 * 1000;
                ZLog.d("InterstitialActivity", "(now - lastShowTime) " + (now - lastShowTime) + " m10 " + m10 + " count " + count);
                if ((now - lastShowTime) < m10) {
                    finish();
                    return;
                }
            } else {
                if (lastCount == 1) {
                    long now = System.currentTimeMillis();
                    long hour_4 = 4 * 60 * 60 * 1000;
                    ZLog.d("InterstitialActivity", "(now - lastShowTime) " + (now - lastShowTime) + " hour_4 " + hour_4 + " count " + lastCount);
                    if ((now - lastShowTime) < hour_4) {
                        finish();
                        return;
                    }
                }
                // A stored count of 0 or below shows at once and is carried forward unchanged.
                count = lastCount;
            }
        }

        main = findViewById(R.id.main);
        interstitialImage = (ImageView) findViewById(R.id.interstitial_image);
        interstitialClose = (ImageView) findViewById(R.id.interstitial_close);

        main.setOnClickListener(this);
        interstitialImage.setOnClickListener(this);
        interstitialClose.setOnClickListener(this);
        Glide.with(this).load(adMaterial.imageURL).into(interstitialImage);

        // Written only after every check has passed, so the time and count track shows that
        // actually reached this point.
        SharePreUtils.getInstance().setString(pageKey, System.currentTimeMillis() + "_" + (count + 1));
    }

    @Override
    public void onClick(View v) {
        // Clicks on main and on the close icon only finish; the image click redirects first and
        // then also finishes.
        if (v.getId() == interstitialImage.getId()) {
            if (adMaterial != null) {
                IntentUtils.adsRedirect(this, adMaterial.adAction.url, adsStreamBean.resource_type, adsStreamBean.resource_id, adMaterial.text, adsStreamBean.convert2BaseInfo());
            }
        }

        finish();
    }
}
