/*
 * Shows a one-image interstitial ad as a full-screen dimmed dialog and rate-limits how often it
 * appears for a page. onCreate parses the ad JSON from the arguments, checks that the image file
 * exists locally and reads the stored "<time>_<count>" record for pageKey; any failed check sets
 * isDismiss and dismisses. onCreateDialog and setupDialog then build the window and bind the
 * views, skipping their work when isDismiss is set. setupDialog also writes the new show time and
 * count back under pageKey. Any click closes the dialog, and a click on the image first opens the
 * ad's redirect.
 */
package com.tortemex.newvideo.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.elnonor.log.AppLogUtils;
import com.google.gson.Gson;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.ads.AdsInterstitialJson;
import com.tortemex.newvideo.business.ads.AdsStreamBean;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;

import java.io.File;
import java.util.Calendar;

public class InterstitialDialog extends DialogFragment implements View.OnClickListener {
    private Dialog dialog;
    private View main;
    /**
     * Set by any early exit or click; once true, onCreateDialog returns the default dialog and
     * setupDialog binds nothing, so the possibly missing ad data is never read.
     */
    private boolean isDismiss;
    private ImageView interstitialImage;
    private ImageView interstitialClose;
    private AdsStreamBean.AdMaterials adMaterial;
    /**
     * Shows already counted for pageKey, read in onCreate and incremented once in setupDialog
     * before it is saved.
     */
    protected int count;
    /**
     * Preference key under which this page's last show time and show count are stored.
     */
    protected String pageKey;
    private AdsStreamBean adsStreamBean;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppLogUtils.INSTANCE.d("InterstitialDialog onCreateDialog");
        // An early exit in onCreate has already dismissed the fragment, so no custom layout is
        // built.
        if (this.isDismiss) {
            return super.onCreateDialog(savedInstanceState);
        }
        if (null != getActivity()) {
            // dialog
            dialog = new Dialog(getActivity(), R.style.Comment_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            main = View.inflate(getActivity(), R.layout.activity_interstitial, null);
            dialog.setContentView(main);
            // 点外面和返回可以取消
            dialog.setCanceledOnTouchOutside(true);
            Window win = dialog.getWindow();
            if (win != null) {
                WindowManager.LayoutParams lp = win.getAttributes();
                // 透明度
                lp.alpha = 1f;
                // 黑暗度
                lp.dimAmount = 0.5f;
                // Width and height both match the parent so the ad layout covers the whole window,
                // with a 0.5 dim behind it.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                win.setAttributes(lp);
                win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        return dialog;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        AppLogUtils.INSTANCE.d("InterstitialDialog setupDialog");
        if (isDismiss) {
            return;
        }


        // Uses the main view inflated in onCreateDialog, so it relies on that method having run
        // first with an activity present.
        interstitialImage = main.findViewById(R.id.interstitial_image);
        interstitialClose = main.findViewById(R.id.interstitial_close);
        main.setOnClickListener(this);
        interstitialImage.setOnClickListener(this);
        interstitialClose.setOnClickListener(this);
        // 展示数据
        Glide.with(this).load(adMaterial.imageURL).into(interstitialImage);

        // 保存展示时间，展示次数
        SharePreUtils.getInstance().setString(pageKey, System.currentTimeMillis() + "_" + (++count));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogUtils.INSTANCE.d("InterstitialDialog onCreate");
        Bundle args = getArguments();
        if (args == null) {
            isDismiss = true;
            dismiss();
            return;
        }
        // The "Interstitial" argument holds the ad as JSON; a null string makes Gson return null,
        // which the next check treats as no ad.
        String interstitialString = args.getString("Interstitial");
        pageKey = args.getString("pageKey");
        AdsInterstitialJson interstitial = new Gson().fromJson(interstitialString, AdsInterstitialJson.class);
        if (interstitial == null || interstitial.ads == null || interstitial.ads.size() == 0) {
            isDismiss = true;
            dismiss();
            AppLogUtils.INSTANCE.d("InterstitialDialog", "Interstitial is null, finish");
            return;
        }
        // Only the first ad and its first material are ever used; any others are ignored.
        adsStreamBean = interstitial.ads.get(0);
        if (adsStreamBean.adMaterials == null || adsStreamBean.adMaterials.size() == 0
                || adsStreamBean.adMaterials.get(0) == null || adsStreamBean.adMaterials.get(0).imageURL == null) {
            isDismiss = true;
            dismiss();
            return;
        }
        adMaterial = interstitial.ads.get(0).adMaterials.get(0);
        // imageURL is treated as a local file path, and the same string is later given to Glide; a
        // missing or zero-length file cancels the show.
        File adsImageFile = new File(adMaterial.imageURL);
        if (!adsImageFile.exists() || adsImageFile.length() == 0) {
            AppLogUtils.INSTANCE.d("InterstitialDialog", "AdsImageFile is empty " + adsImageFile.getAbsolutePath());
            isDismiss = true;
            dismiss();
            return;
        }

        // The stored value has the form "<millis>_<count>"; when it is empty or has no underscore,
        // count stays 0 and the ad is shown.
        String data = SharePreUtils.getInstance().getString(pageKey);
        long lastShowTime;
        count = 0;
        if (!TextUtils.isEmpty(data) && data.contains("_")) {
            String[] array = data.split("_");
            lastShowTime = Long.parseLong(array[0]);
            count = Integer.parseInt(array[1]);
            // After two shows, the ad waits for a different day (day of year and year).
            if (count >= 2) {
                // 2次以上，隔天全量显示
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(lastShowTime);
                final int lastDay = calendar.get(Calendar.DAY_OF_YEAR);
                final int lastYear = calendar.get(Calendar.YEAR);
                calendar.setTimeInMillis(System.currentTimeMillis());
                final int today = calendar.get(Calendar.DAY_OF_YEAR);
                final int thisYear = calendar.get(Calendar.YEAR);

                AppLogUtils.INSTANCE.d("InterstitialDialog", "lastDay " + lastDay + " today " + today);
                if (today == lastDay && thisYear == lastYear) {
                    isDismiss = true;
                    dismiss();
                    return;
                }
                // Resetting count means setupDialog will save count 1, so the next show is again
                // held back by the four-hour rule.
                count = 0;
                long curShowTime = System.currentTimeMillis();
                // 10 minutes
                final long m10 = 600000;
                AppLogUtils.INSTANCE.d("InterstitialDialog", "(now - lastShowTime) " + (curShowTime - lastShowTime) + " m10 "
                        + m10 + " count " + count);
                // 600000 ms is 10 × 60 × 1000; a show less than ten minutes after the last one is
                // cancelled.
                if (curShowTime - lastShowTime < m10) {
                    isDismiss = true;
                    dismiss();
                }
            } else if (count == 1) {
                // 4小时以内不展示
                long curShowTime = System.currentTimeMillis();
                // 14400000 ms is 4 × 3600 × 1000; for example, a last show 3 hours ago gives
                // 10800000, which is below this limit, so the dialog is dismissed.
                final long hour_4 = 14400000;
                AppLogUtils.INSTANCE.d("InterstitialDialog", "(now - lastShowTime) " + (curShowTime - lastShowTime) + " hour_4 "
                        + hour_4 + " count " + count);
                if (curShowTime - lastShowTime < hour_4) {
                    isDismiss = true;
                    dismiss();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only a tap on the image opens the ad's action URL, passing the resource type, id and
        // text along with it.
        if (v.getId() == interstitialImage.getId() && adMaterial != null) {
            IntentUtils.adsRedirect(getContext(), adMaterial.adAction.url, adsStreamBean.resource_type, adsStreamBean.resource_id, adMaterial.text, adsStreamBean.convert2BaseInfo());
        }
        // Taps on the background, the close button and the image all fall through here and close
        // the dialog.
        isDismiss = true;
        dismiss();
    }


}
