/*
 * Base for the main tab screen: onCreate inflates the layout, registers with EventBus and the
 * upgrade helper, then either shows a blocking privacy-agreement dialog or, if consent is already
 * stored, runs the post-consent startup steps. Those steps request the notification permission on
 * newer Android, start an app upgrade, fetch the default language, show a cached interstitial ad
 * while refreshing that cache, and check for a newer user agreement. Accepting the dialog stores
 * consent and runs the same steps; rejecting finishes the activity. It also relays theme changes
 * and login or logout events to the Flutter bridge and the IM layer.
 */
package com.tortemex.newvideo.business.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.commonui.dialog.ConfirmBottomDialog;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.upgrade.UpgradeBaseDateJson;
import com.elnonor.firebase.GAButtonClickSender;
import com.elnonor.flutter.ElnonorFultter;
import com.elnonor.flutter.bean.ThemeMode;
import com.elnonor.language.LanguageRequestCallBack;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.message.FsIM;
import com.elnonor.share.ElnoNorShare;
import com.google.gson.Gson;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.business.ads.AdsInterstitialJson;
import com.tortemex.newvideo.business.ads.AdsSourceObservable;
import com.tortemex.newvideo.business.main.dialog.InterstitialDialog;
import com.tortemex.newvideo.ui.activity.UserAgreementUpgradeActivity;
import com.tortemex.newvideo.databinding.ActivityMaintabBinding;
import com.tortemex.newvideo.event.JMsgLogoutEvent;
import com.tortemex.newvideo.event.LoginEvent;
import com.tortemex.newvideo.main.dialog.PrivacyAgreementDialog;
import com.tortemex.newvideo.upgrade.ElnoNorUpgradeHelper;
import com.tortemex.newvideo.utils.AppUpgradeAction;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseActivityMainTab extends BaseFragmentActivity {
    protected final Logger logger = LoggerFactory.getLogger(this.getClass().getName());
    /**
     * Preference key under which the serialized interstitial ad config is cached between launches;
     * requestInterstitial both writes and reads it.
     */
    protected static final String ADS_HOME_INTERSTITIAL_JSON_KEY = "ads_home_interstitial_json_key";
    /**
     * Assigned in onCreate and null before that.
     */
    protected ActivityMaintabBinding binding = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMaintabBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Balanced by the unregister in onDestroy; the two @Subscribe methods below only receive
        // events while registered.
        EventBus.getDefault().register(this);
        ElnoNorUpgradeHelper.init(this);
        this.setExitWithToast(true);
        this.enableExitWithSlip(false);
        IfengApplication.setFotgetAboutNetwork(null);
        // Until consent is stored the dialog is shown and no post-consent work starts.
        if (!SharePreUtils.getInstance().getAccessPrivacyAgreement()) {
            showPrivacyAgreement();
        } else {
            onPrivacyAccess();
        }
    }

    /**
     * Turns the HTML consent resource into plain text, then marks every occurrence of the
     * translated policy title as a brand-colored link without underline. Tapping a link opens the
     * agreement page and logs a click.
     */
    private void showPrivacyAgreement() {
        // toString drops the markup, so the matcher offsets below index into the same plain text
        // that the builder holds.
        String string = Html.fromHtml(LanguageUtils.getInstance().getString(R.string.alert_alert_agreementContent)).toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        // The translated policy title is quoted before compiling, so it is matched literally.
        Pattern pattern = Pattern.compile(Pattern.quote(LanguageUtils.getInstance().getString(R.string.alert_alert_agreementPolicyTttle)));
        Matcher matcher = pattern.matcher(string);
        // Each match gets a click span and a color span over the same range; if the title never
        // occurs, the text shows with no link.
        while (matcher.find()) {
            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    IntentUtils.startRegisterAgreementActivity(BaseActivityMainTab.this);
                                    new GAButtonClickSender()
                                            .addFsID("agreement_button")
                                            .addFsTitle("隐私协议弹窗_查看隐私协议")
                                            .addFsLocationPage("BaseActivityMainTab")
                                            .fireBiuBiu();
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    // Removes the underline that a ClickableSpan draws by default.
                                    ds.setUnderlineText(false);
                                }
                            }
                    , matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_elnonor)),
                    matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        PrivacyAgreementDialog.Builder privacyAgreementBuilder = new PrivacyAgreementDialog.Builder().setTitle(LanguageUtils.getInstance().getString(R.string.alert_alert_agreementTitle))
                .setSpannableStringBuilder(builder)
                .setCancleable(false)
                .setNegativeText(LanguageUtils.getInstance().getString(R.string.alert_alert_agreementReject))
                .setPositiveText(LanguageUtils.getInstance().getString(R.string.alert_alert_agreementAccept))
                .setNegativeListener(v -> {
                    new GAButtonClickSender()
                            .addFsID("cancel_button")
                            .addFsTitle("隐私协议弹窗_拒绝并退出APP")
                            .addFsLocationPage("BaseActivityMainTab")
                            .fireBiuBiu();
                    // Rejecting closes this screen without storing consent, so the dialog appears
                    // again on the next launch.
                    finish();
                })
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new GAButtonClickSender()
                                .addFsID("sure_button")
                                .addFsTitle("隐私协议弹窗_接受")
                                .addFsLocationPage("BaseActivityMainTab")
                                .fireBiuBiu();
                        // Consent is stored before onPrivacyAccess so later launches skip the
                        // dialog. The analytics and share SDKs are initialised here only after the
                        // user accepts.
                        SharePreUtils.getInstance().setAccessPrivacyAgreement(true);
                        onPrivacyAccess();
                        UMConfigure.init(getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, null);
                        ElnoNorShare.init(getApplication(), "com.elnonor.video");
                    }
                });
        privacyAgreementBuilder.create().show(getSupportFragmentManager(), "agreementDialog");
    }

    /**
     * Post-consent startup. The language and user-agreement requests finish asynchronously, so the
     * dialogs and screens they open have no fixed order relative to each other.
     */
    private void onPrivacyAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
            // versions skip the request.
            requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
        AppUpgradeAction appUpgradeAction = new AppUpgradeAction();
        appUpgradeAction.upgrade();
        requestDefaultLanguage();
        requestInterstitial();
        requestUserAgreement();
    }

    private void requestDefaultLanguage() {
        LanguageUtils.getInstance().requestDefaultLanguage(new LanguageRequestCallBack() {
            @Override
            public void onSuccess() {
                // The dialog is attached to the top activity in the application's queue, so it
                // appears on whatever screen is in front when the response arrives; the cast
                // requires that activity to be a FragmentActivity.
                List<Activity> activityQueue = IfengApplication.getInstance().getActivityQueue();
                // With an empty queue there is no screen to host the dialog, so nothing is shown.
                if (activityQueue.size() > 0) {
                    FragmentActivity lastPageActivity = (FragmentActivity) activityQueue.get(activityQueue.size() - 1);
                    new ConfirmBottomDialog.Builder()
                            .setTitle(LanguageUtils.getInstance().getString(R.string.home_dialog_defaultLanguageTitle))
                            .setPositiveText(LanguageUtils.getInstance().getString(R.string.common_confirm))
                            .setNegativeText(LanguageUtils.getInstance().getString(R.string.to_setting))
                            .setNegativeListener(v -> {
                                // The negative button leads to the language settings of the screen
                                // that hosts the dialog.
                                IntentUtils.startLanguageSettingOptionsActivity(lastPageActivity);
                            })
                            .create()
                            .show(lastPageActivity.getSupportFragmentManager(), "default_language");

                }

            }

            @Override
            public void onFail() {

            }
        });

    }

    /**
     * Runs two separate steps. The async fetch delivers its result on the main thread only after
     * this method returns, so it refreshes the cache for a later launch. The block below shows
     * whatever an earlier launch cached. On a first launch nothing is shown, and a newly fetched
     * ad appears only on the next launch.
     */
    private void requestInterstitial() {
        AdsSourceObservable.getInstance().getAdsSource(
                        AdsSourceObservable.AdsConfig.getAdsPopup(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adsJson -> {
                    // Serialises the fetched object back to a JSON string so it can be stored and
                    // later parsed as AdsInterstitialJson.
                    String json = new Gson().toJson(adsJson);
                    SharePreUtils.getInstance().setString(ADS_HOME_INTERSTITIAL_JSON_KEY, json);
                    AppLogUtils.INSTANCE.d("interstitial json " + json);
                }, Throwable::printStackTrace);
        try {
            String ADS_HOME_INTERSTITIAL_JSON_STRING = SharePreUtils.getInstance().getJsonString(ADS_HOME_INTERSTITIAL_JSON_KEY);
            // Gson returns null for a null or empty string, which the check below treats as no ad;
            // malformed JSON throws and lands in the catch.
            AdsInterstitialJson adsInterstitialJson = new Gson().fromJson(ADS_HOME_INTERSTITIAL_JSON_STRING, AdsInterstitialJson.class);

            if (adsInterstitialJson == null || adsInterstitialJson.ads == null || adsInterstitialJson.ads.size() <= 0) {
                return;
            }
            Bundle bundle = new Bundle();
            // The dialog receives the raw cached JSON string rather than the parsed object,
            // together with a page key.
            bundle.putString("Interstitial", ADS_HOME_INTERSTITIAL_JSON_STRING);
            bundle.putString("pageKey", "home_Interstitial");

            InterstitialDialog interstitialDialog = new InterstitialDialog();
            interstitialDialog.setArguments(bundle);
            interstitialDialog.show(getSupportFragmentManager(), "abc");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the current user agreement and compares its version with the stored one. When they
     * differ and the server sent content, it opens the agreement screen in update mode. Otherwise
     * it runs a silent app-upgrade check, so that check only happens when no agreement update is
     * shown.
     */
    private void requestUserAgreement() {
        UserApi.getInstance().userAgreement("user_agreement", "Android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userAgreementInfo -> {
                    UpgradeBaseDateJson.UserAgreementInfo userAgreement = userAgreementInfo.user_agreement;
                    int savedVersion = SharePreUtils.getInstance().getUserAgreementVersion();
                    int onlineVersion = userAgreement.version;
                    // Any difference counts, not only a higher online version: saved 3 and online
                    // 2 still opens the agreement screen.
                    if (userAgreementInfo.user_agreement.content != null && savedVersion != onlineVersion) {
                        Intent intent = new Intent(this, UserAgreementUpgradeActivity.class);
                        intent.putExtra("showUpdate", true);
                        intent.putExtra("user_agreement", userAgreement);
                        startActivity(intent);
                    } else {
                        ElnoNorUpgradeHelper.checkUpGradeWithSilence(this);
                    }

                }, Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration and upgrade-helper init done in onCreate.
        super.onDestroy();
        System.out.println("registerReceiver audioInfoReceiver onDestroy");
        EventBus.getDefault().unregister(this);
        ElnoNorUpgradeHelper.unInit(this);
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // An external skin is reported to Flutter as dark mode and the built-in skin as light
        // mode.
        if (SkinManager.getInstance().isExternalSkin()) {
            ElnonorFultter.getInstance().getFsChannelHelper().sendThemeModeChange(ThemeMode.DARK);
        } else {
            ElnonorFultter.getInstance().getFsChannelHelper().sendThemeModeChange(ThemeMode.LIGHT);
        }
    }

    /**
     * Priority 100 delivers LoginEvent here before lower-priority subscribers with the same thread
     * mode.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        Log.d("onLoginEvent--->", "MainTabActivity.class");
        // Login refreshes Flutter's user info and logs into IM; logout only clears the Flutter
        // session.
        if (loginEvent.isLogin()) {
            ElnonorFultter.getInstance().getFsChannelHelper().updateUserInfo();
            FsIM.getInstance().getUserManager().login(null);
        } else {
            ElnonorFultter.getInstance().getFsMethodHelper().logout();
        }
    }

    /**
     * Forced logout from messaging: clears the saved user, shows the message carried by the event,
     * returns to the main tab screen, then posts LoginEvent(false). Since this activity is
     * registered, onLoginEvent above also receives that event and logs Flutter out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJMsgLogoutEvent(JMsgLogoutEvent event) {
        new User(null).removeUserInfo();
        ToastUtils.getInstance().showShortToast(event.getMsg());
        IntentUtils.startMainTabActivity(this);
        EventBus.getDefault().post(new LoginEvent(false));
    }


}
