/*
 * Shows a full-screen interstitial ad image as a dialog fragment, but only when the ad data and
 * the local image file are valid and a per-page frequency limit allows it. onCreate parses the
 * "Interstitial" JSON argument, keeps the first ad and its first material, and checks the
 * "time_count" record stored under "pageKey"; each failed check sets isDismiss and calls
 * dismiss(). onCreateDialog and setupDialog build the window and bind the image only while
 * isDismiss is false, and setupDialog saves the new show time and count. A click on the image
 * opens the ad target, and any click closes the dialog.
 */
package com.tortemex.newvideo.business.main.dialog;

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
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.utils.IntentUtils;

import java.io.File;
import java.util.Calendar;

/**
 * 插屏广告弹窗
 */
public class InterstitialDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Preference key under which the last show time and the show count are stored as
     * "millis_count".
     */
    protected String pageKey;
    /**
     * Number of shows for pageKey; loaded in onCreate, then incremented and saved in setupDialog.
     */
    protected int count;

    private Dialog dialog;
    private View main;
    private ImageView interstitialImage;
    private ImageView interstitialClose;
    private AdsStreamBean adsStreamBean;
    /**
     * Set by every rejection path in onCreate and by onClick; while true, onCreateDialog falls
     * back to the default dialog and setupDialog binds nothing.
     */
    private boolean isDismiss;
    /**
     * First material of the first ad; its imageURL is used as a local file path, checked in
     * onCreate and loaded in setupDialog.
     */
    private AdsStreamBean.AdMaterials adMaterial;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppLogUtils.INSTANCE.d("InterstitialDialog onCreateDialog");
        if (isDismiss) {
            return super.onCreateDialog(savedInstanceState);
        }
        if (getActivity() != null) {
            dialog = new Dialog(getActivity(), R.style.Comment_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            main = View.inflate(getActivity(), R.layout.activity_interstitial, null);
            dialog.setContentView(main);
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.alpha = 1f;
                lp.dimAmount = 0.5f;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        // Null when no activity is attached, since only the branch above assigns dialog.
        return dialog;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        AppLogUtils.INSTANCE.d("InterstitialDialog setupDialog");
        if (!isDismiss) {
            interstitialImage = main.findViewById(R.id.interstitial_image);
            interstitialClose = main.findViewById(R.id.interstitial_close);
            // The root view, the image and the close button all route to onClick, so tapping
            // anywhere closes the ad.
            main.setOnClickListener(this);
            interstitialImage.setOnClickListener(this);
            interstitialClose.setOnClickListener(this);

            // imageURL is the local file path whose existence and non-zero size onCreate has
            // already checked.
            Glide.with(this)
                    .load(adMaterial.imageURL)
                    .into(interstitialImage);

            // Written only when the ad is actually shown: a stored "T_1" becomes "now_2", so the
            // next check in onCreate uses the same-day rule.
            SharePreUtils.getInstance().setString(pageKey, System.currentTimeMillis() + "_" + (++count));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogUtils.INSTANCE.d("InterstitialDialog onCreate");

        Bundle bundle = getArguments();
        // Without arguments there is no ad to show, so the fragment closes at once.
        if (bundle == null) {
            isDismiss = true;
            dismiss();
            return;
        }
        String interstitial = bundle.getString("Interstitial");
        pageKey = bundle.getString("pageKey");

        AdsInterstitialJson adsStreamBean = new Gson().fromJson(interstitial, AdsInterstitialJson.class);
        if (adsStreamBean == null || adsStreamBean.ads == null || adsStreamBean.ads.size() == 0){
            //为空不展示插屏弹窗
            isDismiss = true;
            dismiss();
            AppLogUtils.INSTANCE.d("InterstitialDialog", "Interstitial is null, finish");
            return;
        }
        this.adsStreamBean = adsStreamBean.ads.get(0);
        if (this.adsStreamBean.adMaterials == null || this.adsStreamBean.adMaterials.size() == 0
                || this.adsStreamBean.adMaterials.get(0) == null || this.adsStreamBean.adMaterials.get(0).imageURL == null) {
            isDismiss = true;
            dismiss();
            return;
        }
        // Same object as this.adsStreamBean.adMaterials.get(0), already checked above to be
        // non-null with a non-null imageURL.
        this.adMaterial = adsStreamBean.ads.get(0).adMaterials.get(0);
        File file = new File(adMaterial.imageURL);
        if (!file.exists() || file.length() == 0) {
            //图片文件为空不展示插屏弹窗
            AppLogUtils.INSTANCE.d("InterstitialDialog", "AdsImageFile is empty " + file.getAbsolutePath());
            isDismiss = true;
            dismiss();
            return;
        }

        //根据上次展示时间和已展示次数决定是否展示
        String preString = SharePreUtils.getInstance().getString(pageKey);
        count = 0;
        // With no record, or one without "_", count stays 0 and the ad is shown with no time
        // limit.
        if (!TextUtils.isEmpty(preString) && preString.contains("_")) {
            String[] split = preString.split("_");
            // A first segment that is not a number makes parseLong throw NumberFormatException.
            long lastShowTime = Long.parseLong(split[0]);
            count = Integer.parseInt(split[1]);

            //按自然日判断上次展示是否在同一天
            if (count >= 2) {
                // Same day means equal DAY_OF_YEAR and YEAR in the default time zone; after two or
                // more shows the ad is suppressed for the rest of that day.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(lastShowTime);
                int day = calendar.get(Calendar.DAY_OF_YEAR);
                int year = calendar.get(Calendar.YEAR);
                calendar.setTimeInMillis(System.currentTimeMillis());
                int day2 = calendar.get(Calendar.DAY_OF_YEAR);
                int year2 = calendar.get(Calendar.YEAR);
                AppLogUtils.INSTANCE.d("InterstitialDialog", "lastDay " + day + " today " + day2);

                if (day2 == day && year2 == year) {
                    isDismiss = true;
                    dismiss();
                    return;
                } else {
                    // On a later day the count restarts, so the next save in setupDialog writes
                    // "now_1".
                    count = 0;
                }

                long now = System.currentTimeMillis();
                AppLogUtils.INSTANCE.d("InterstitialDialog", "(now - lastShowTime) " + (now - lastShowTime) + " m10 600000 count " + count);
                // Even on a new day the ad stays hidden within 600000 ms (10 minutes) of the last
                // show, e.g. shown at 23:55 and checked at 00:02.
                if ((now - lastShowTime) < 600000L) {
                    isDismiss = true;
                    dismiss();
                }
            } else if (count == 1) {
                long now = System.currentTimeMillis();
                AppLogUtils.INSTANCE.d("InterstitialDialog", "(now - lastShowTime) " + (now - lastShowTime) + " hour_4 14400000 count " + count);
                // After one show the next needs 14400000 ms (4 hours): a show at T checked at T+3h
                // gives 10800000, below the limit, so the dialog closes.
                if ((now - lastShowTime) < 14400000L) {
                    isDismiss = true;
                    dismiss();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the image redirects, passing the action URL plus the ad's resource type, resource
        // id, text and base info.
        if (view.getId() == interstitialImage.getId()) {
            if (adMaterial != null) {
                IntentUtils.adsRedirect(getContext(), adMaterial.adAction.url, adsStreamBean.resource_type, adsStreamBean.resource_id, adMaterial.text, adsStreamBean.convert2BaseInfo());
            }
        }
        // Every click path, including the close button and the backdrop, ends by closing the
        // dialog.
        isDismiss = true;
        dismiss();
    }
}
