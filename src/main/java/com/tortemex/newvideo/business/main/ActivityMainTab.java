/*
 * Hosts the app's bottom-tab screen. onCreate registers for EventBus, starts loading the tab menu
 * through ActivityMainTabV6ViewModel, and then either shows the privacy agreement dialog or goes
 * straight to onPrivacyAccess, which handles the notification permission, the silent upgrade
 * check, the interstitial ad and ad consent. initTabs observes the view model's menu LiveData and
 * rebuilds every tab whenever a non-empty menu arrives, then installs click and tab-change
 * listeners. Those listeners keep currentFragment, the gray tribute mode and the status bar in
 * step with the selected tab. currentFragment is shared by key handling, the live-tab query and
 * the latest-page navigation, while new intents and login events route to tabs and to user and IM
 * state.
 */
package com.tortemex.newvideo.business.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cn.seldato.skin.manager.loader.SkinManager;
import cn.jiguang.api.utils.JCollectionAuth;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.commonui.dialog.ConfirmBottomDialog;
import com.elnonor.core.bean.MenuItem;
import com.elnonor.core.bean.User;
import com.elnonor.firebase.GAButtonClickSender;
import com.elnonor.firebase.GAPushNotificationSender;
import com.elnonor.flutter.ElnonorFultter;
import com.elnonor.flutter.bean.ThemeMode;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.message.FsIM;
import com.elnonor.share.ElnoNorShare;
import com.google.gson.Gson;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragment;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.base.Status;
import com.tortemex.newvideo.base.SuperBaseFragment;
import com.tortemex.newvideo.business.ads.AdUtils;
import com.tortemex.newvideo.business.ads.AdsInterstitialJson;
import com.tortemex.newvideo.business.ads.AdsSourceObservable;
import com.tortemex.newvideo.business.ads.google.GoogleMobileAdsConsentManager;
import com.tortemex.newvideo.business.home.fragment.FragmentHome;
import com.tortemex.newvideo.business.home.fragment.v6.FragmentHomeV6;
import com.tortemex.newvideo.business.live.fragment.MainLiveFragment;
import com.tortemex.newvideo.business.main.dialog.InterstitialDialog;
import com.tortemex.newvideo.business.main.dialog.OpenNotificationTipsDialog;
import com.tortemex.newvideo.business.main.dialog.PrivacyAgreementDialog;
import com.tortemex.newvideo.business.video.fragment.MainProgramFragment;
import com.tortemex.newvideo.business.widgets.WidgetsUtils;
import com.tortemex.newvideo.db.WatchHistoryHelper;
import com.tortemex.newvideo.event.JMsgLogoutEvent;
import com.tortemex.newvideo.event.LoginEvent;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.upgrade.ElnoNorUpgradeHelper;
import com.tortemex.newvideo.utils.GrayPageUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.NotificationHelper;
import com.tortemex.newvideo.widget.CommonStatusViewV2;
import com.tortemex.newvideo.widget.ElnonorFragmentTabHost;
import com.tortemex.newvideo.widget.NavigationTabView;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on members inherited from BaseFragmentActivity that are not declared here, such as
 * mStatusView, updateViewStatus, setStatusBarLight, setStatusBarDark and TAG.
 */
public class ActivityMainTab extends BaseFragmentActivity  {
    /**
     * Preferences key under which requestInterstitial caches the last fetched interstitial ad
     * config as JSON; the next call reads that cached value back to decide whether to show the
     * dialog.
     */
    private static final String ADS_HOME_INTERSTITIAL_JSON_KEY = "ads_home_interstitial_json_key";
    /**
     * Fragment of the selected tab. It is set in initTabs from the current tab info, and in the
     * tab-changed listener only after a MenuItem with a non-empty id is found, so it can lag
     * behind the visible tab. onKeyDown, currentFragmentIsLive and toLatestFragment read it.
     */
    private Fragment currentFragment;
    private FragmentHome mFragmentHome;
    /**
     * Activity-scoped view model: its menu LiveData drives initTabs, and getConfig or getNewConfig
     * start the loads.
     */
    private ActivityMainTabV6ViewModel mViewModel;
    /**
     * Tab host whose tabs are rebuilt from the menu; the tab infos it keeps (uri, fragment, args)
     * are what navigation and both listeners look up.
     */
    private ElnonorFragmentTabHost mTabHostV6;

    // 权限请求码常量
    private static final int REQUEST_CODE_POST_NOTIFICATIONS = 1001;
    /**
     * Matched in onActivityResult when the user returns from the system notification settings
     * screen opened by the tips dialog.
     */
    private static final int REQUEST_CODE_NOTIFICATION_SETTINGS = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintab);
        // Registered here and unregistered in onDestroy; onLoginEvent and onJMsgLogoutEvent
        // receive on the main thread only while this activity exists.
        EventBus.getDefault().register(this);
        // Paired with ElnoNorUpgradeHelper.unInit in onDestroy.
        ElnoNorUpgradeHelper.init(this);
        AdUtils.INSTANCE.registerLifecycleCallbacks(IfengApplication.getInstance());

        setExitWithToast(true);
        enableExitWithSlip(false);//侧边右侧弹出菜单无效

        mTabHostV6 = findViewById(android.R.id.tabhost);
        // setup must run before initTabs adds any tab; tab fragments are placed into
        // main_container through the support fragment manager.
        mTabHostV6.setup(this, getSupportFragmentManager(), R.id.main_container);
        mTabHostV6.getTabWidget().setDividerDrawable(R.color.white);
        // Created before initTabs, because initTabs observes this view model's LiveData.
        mViewModel = new ViewModelProvider(this).get(ActivityMainTabV6ViewModel.class);

        // Only attaches the menu observer; no tab exists until the view model posts a menu.
        initTabs();

        mStatusView = findViewById(R.id.status_view);
        // A retry reloads through getNewConfig, while the first load below uses getConfig; the
        // login callback does nothing on this screen.
        mStatusView.setRetryListener(new CommonStatusViewV2.OnRetryListener() {
            @Override
            public void retry() {
                updateViewStatus(Status.LOADING);
                mViewModel.getNewConfig();
            }

            @Override
            public void login() {

            }
        });

        // Loading stays visible until the menu observer switches to success, or to failure when no
        // tab exists yet.
        updateViewStatus(Status.LOADING);
        mViewModel.getConfig();

        // Until the agreement is accepted, onPrivacyAccess and the SDK inits in the dialog's
        // accept listener are held back; once the flag is stored, later launches go straight to
        // onPrivacyAccess.
        if (!SharePreUtils.getInstance().getAccessPrivacyAgreement()) {
            showPrivacyAgreement();
        }else{
            onPrivacyAccess();
        }


        String lastVersion = SharePreUtils.getInstance().getLastVersion();
        if(TextUtils.isEmpty(lastVersion)){
            SharePreUtils.getInstance().setLastVersion("5.5.11.1");
        }
        else if(!lastVersion.equals("5.5.11.1")){
            SharePreUtils.getInstance().setLastVersion("5.5.11.1");
        }

        WidgetsUtils.INSTANCE.checkAndUpdateWidgets(this);
    }

    /**
     * Builds the agreement bottom dialog with the policy title clickable inside the body text.
     * Reject finishes the activity; accept stores the consent flag, runs onPrivacyAccess and
     * starts the SDKs that were waiting for consent.
     */
    private void showPrivacyAgreement() {
        // Html.fromHtml is flattened with toString, dropping any markup spans, so the match
        // offsets found below index into the same plain string the builder holds.
        String content = Html.fromHtml(LanguageUtils.getInstance().getString(R.string.alert_alert_agreementContent)).toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // The localized policy title is quoted before compiling, so it is matched literally. Every
        // match in the plain text gets a click span and a color span.
        Pattern pattern = Pattern.compile(Pattern.quote(LanguageUtils.getInstance().getString(R.string.alert_alert_agreementPolicyTttle)));
        Matcher matcher = pattern.matcher(content);
        // A new span pair is made for each match, because setting an already attached span object
        // again only moves it to the new range.
        while (matcher.find()) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    IntentUtils.startRegisterAgreementActivity(ActivityMainTab.this);
                    new GAButtonClickSender().addFsID("agreement_button")
                            .addFsTitle("隐私协议弹窗_查看隐私协议")
                            .addFsLocationPage("ActivityMainTab")
                            .fireBiuBiu();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Removes the default link underline; the color comes from the separate
                    // ForegroundColorSpan added below.
                    ds.setUnderlineText(false);
                }
            };
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the title outside the
            // span.
            spannableStringBuilder.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_elnonor)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ConfirmBottomDialog.Builder builder = new PrivacyAgreementDialog.Builder()
                .setTitle(LanguageUtils.getInstance().getString(R.string.alert_alert_agreementTitle))
                .setSpannableStringBuilder(spannableStringBuilder)
                .setCancleable(false)
                .setNegativeText(LanguageUtils.getInstance().getString(R.string.alert_alert_agreementReject))
                .setPositiveText(LanguageUtils.getInstance().getString(R.string.alert_alert_agreementAccept))
                .setNegativeListener(v -> {
                    new GAButtonClickSender().addFsID("cancel_button")
                            .addFsTitle("隐私协议弹窗_拒绝并退出APP")
                            .addFsLocationPage("ActivityMainTab")
                            .fireBiuBiu();
                    // Rejecting closes this activity without storing the flag, so the dialog
                    // appears again on the next launch.
                    finish();
                }).setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is written before onPrivacyAccess, so later launches skip the
                        // dialog even if a later step throws.
                        SharePreUtils.getInstance().setAccessPrivacyAgreement(true);
                        onPrivacyAccess();
                        // Within this activity, these analytics, share and third-party ad inits
                        // run only in this accept path.
                        UMConfigure.init(ActivityMainTab.this.getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, null);
                        ElnoNorShare.init(ActivityMainTab.this.getApplication(), "com.elnonor.video");
                        new GAButtonClickSender().addFsID("sure_button")
                                .addFsTitle("隐私协议弹窗_接受")
                                .addFsLocationPage("ActivityMainTab")
                                .fireBiuBiu();
                        AdUtils.INSTANCE.initThirdAd();
                    }
                });
        // The dialog is added under the tag "agreementDialog" in the support fragment manager.
        builder.create().show(getSupportFragmentManager(), "agreementDialog");
    }

    /**
     * Runs once consent exists, either at launch or right after accepting. The notification
     * prompts come first, then the silent upgrade check, the interstitial, push collection auth
     * and, outside the elnonor flavor, ad consent gathering.
     */
    private void onPrivacyAccess() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // versions skip all notification prompting here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!NotificationHelper.getHasRequestedSystemPermission()) {
                // Set before asking, so this code attempts the system prompt at most once, even if
                // the user leaves without answering.
                NotificationHelper.setHasRequestedSystemPermission(true);
                // If notifications are already enabled, nothing is requested on this first run and
                // no tips dialog is shown either.
                if (!NotificationHelper.isNotificationEnabled(this)) {
                    requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_POST_NOTIFICATIONS);

                    GAPushNotificationSender sender = new GAPushNotificationSender();
                    sender.buildPushSystemDialogShow("ActivityMainTab")
                            .fireBiuBiu();
                }
            } else {
                // Later runs never repeat the system prompt; they may show the app's own tips
                // dialog instead.
                checkAndShowNotificationDialog();
            }
        }

        ElnoNorUpgradeHelper.checkUpGradeWithSilence(this);
        requestInterstitial();
        // Collection auth for the push SDK is granted only here, after consent.
        JCollectionAuth.setAuth(this, true);

        // Ad consent is gathered only for builds that are not the elnonor flavor.
        if (!AdUtils.INSTANCE.isElnonorFlavor()) {
            GoogleMobileAdsConsentManager.Companion.getInstance(this)
                    .gatherConsent(this, null);
        }
    }

    private void checkAndShowNotificationDialog() {
        // NotificationHelper decides from its own stored state whether a dialog is due and which
        // case applies; the callback fires only when one should be shown.
        NotificationHelper.shouldShowDialogOnLaunch(this, new NotificationHelper.OnShouldShowDialogCallback() {
            @Override
            public void onShouldShow(String dialogCase) {
                // 显示对话框
                showOpenNotificationTipsDialog(dialogCase);
            }
        });
    }

    /**
     * Positive opens notification settings for a result, so onActivityResult can re-check the
     * state; negative hands the do-not-prompt choice to NotificationHelper.
     */
    private void showOpenNotificationTipsDialog(String dialogCase) {
        OpenNotificationTipsDialog dialog = OpenNotificationTipsDialog.Companion.newInstance(
            new OpenNotificationTipsDialog.OnDialogActionListener() {
                @Override
                public void onPositiveClicked() {
                    // 跳转到通知设置
                    startActivityForResult(NotificationHelper.createNotificationSettingsIntent(ActivityMainTab.this), REQUEST_CODE_NOTIFICATION_SETTINGS);
                }

                @Override
                public void onNegativeClicked(boolean doNotPromptAgain) {
                    NotificationHelper.handleNegativeButtonClicked(doNotPromptAgain);
                }
            }
        , dialogCase);
        dialog.show(getSupportFragmentManager(), "OpenNotificationTipsDialog");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        if (requestCode == REQUEST_CODE_POST_NOTIFICATIONS) {
            // An empty result array means the request was interrupted, and then neither the
            // granted flag nor an analytics event is recorded.
            if (grantResults.length > 0) {
                // Only one permission is requested, so index 0 is its result.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限被授予
                    NotificationHelper.setHasEverGranted(true);

                    GAPushNotificationSender sender = new GAPushNotificationSender();
                    sender.buildPushSystemDialogAllow("ActivityMainTab")
                            .fireBiuBiu();
                } else {
                    // 权限未被授予
                    GAPushNotificationSender sender = new GAPushNotificationSender();
                    sender.buildPushSystemDialogDeny("ActivityMainTab")
                            .fireBiuBiu();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored because the settings screen returns no result; NotificationHelper
        // re-reads the actual state instead.
        if (requestCode == REQUEST_CODE_NOTIFICATION_SETTINGS) {
            // 从设置页面返回，重新检测状态
            NotificationHelper.handleReturnFromSettings(this);
        }
    }

    private void requestInterstitial() {
        // The fetch runs on the io scheduler, and the cache write happens on the main thread in a
        // later message, after this method has returned. The read below therefore always sees the
        // previous fetch's JSON, and on first launch nothing is cached and no dialog is shown.
        AdsSourceObservable.getInstance().getAdsSource(AdsSourceObservable.AdsConfig.getAdsPopup(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    String s = new Gson().toJson(json);
                    SharePreUtils.getInstance().setString(ADS_HOME_INTERSTITIAL_JSON_KEY, s);
                    AppLogUtils.INSTANCE.d("interstitial json " + s);
                }, Throwable::printStackTrace);

        // Catches, among other things, Gson parse errors from malformed cached JSON, so a bad
        // cache entry skips the dialog instead of crashing.
        try {
            String jsonString = SharePreUtils.getInstance().getJsonString(ADS_HOME_INTERSTITIAL_JSON_KEY);
            AdsInterstitialJson adsInterstitialJson = new Gson().fromJson(jsonString, AdsInterstitialJson.class);
            // A null config, a null ads list or an empty list all skip the dialog.
            if (adsInterstitialJson == null
                    || adsInterstitialJson.ads == null
                    || adsInterstitialJson.ads.size() <= 0) {
                return;
            }
            Bundle bundle = new Bundle();
            // The raw cached JSON string is passed rather than the parsed object; the dialog reads
            // it from the "Interstitial" argument.
            bundle.putString("Interstitial", jsonString);
            bundle.putString("pageKey", "home_Interstitial");
            InterstitialDialog dialog = new InterstitialDialog();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "abc");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // For a relaunch of this running instance: a true toLatest flag jumps to home's latest
        // page, and otherwise _id picks a tab. A missing _id gives null, which maps to no URL, so
        // the selection stays as it is.
        if (intent.hasExtra("toLatest") && intent.getBooleanExtra("toLatest", false)) {
            toLatestFragment();
        } else {
            String _id = intent.getStringExtra("_id");
            toTabForFragmentId(_id);
        }
    }

    /**
     * Maps a tab id to a URL prefix and selects the first tab whose uri starts with it; for
     * example, "video" selects the first tab whose uri begins with the video mapping. Unknown ids,
     * or calls made before any tab exists, leave the selection unchanged.
     */
    private void toTabForFragmentId(String _id) {
        List<ElnonorFragmentTabHost.TabInfo> tabInfoList = mTabHostV6.getTabInfo();
        if (tabInfoList == null || tabInfoList.isEmpty()) {
            return;
        }
        Map<String, String> resourceToUrlMap = new HashMap<>();

        resourceToUrlMap.put("home", "elnonor://home");
        resourceToUrlMap.put("video", "elnonor://video_home");
        resourceToUrlMap.put("awhile", "elnonor://awhile_home");
        resourceToUrlMap.put("live", "elnonor://live_home");
        resourceToUrlMap.put("mine", "elnonor://mine_home");

        String targetUrl = resourceToUrlMap.get(_id);
        if (targetUrl == null) {
            return;
        }

        for (int i = 0; i < tabInfoList.size(); i++) {
            ElnonorFragmentTabHost.TabInfo tabInfo = tabInfoList.get(i);
            String uri = tabInfo.getUri();
            // startsWith lets query parameters after the prefix still match; the first matching
            // tab in host order wins.
            if (uri != null && uri.startsWith(targetUrl)) {
                mTabHostV6.setCurrentTab(i);
                return;
            }
        }
    }

    /**
     * Switches to the home tab, then reads currentFragment 500 ms later rather than right away. If
     * neither home fragment type is current by then, for example when the menu has no home tab,
     * nothing else happens.
     */
    private void toLatestFragment() {
        toTabForFragmentId("home");

        mTabHostV6.postDelayed(() -> {
            if (currentFragment instanceof FragmentHome) {
                ((FragmentHome) currentFragment).toLatestFragment();
            } else if (currentFragment instanceof FragmentHomeV6) {
                ((FragmentHomeV6) currentFragment).toLatestFragment();
            }
        }, 500);
    }

    /**
     * Each non-empty menu rebuilds every tab from scratch. The host is cleared, one tab is added
     * per item that has both an id and a uri, and each fragment gets the MenuItem and its index in
     * the original list. Then the default tab is picked and gray mode is applied.
     */
    private void initTabs() {
        mViewModel.getMenuLiveData().observe(this, menu -> {
            if (menu != null && menu.getItems() != null && !menu.getItems().isEmpty()) {

                updateViewStatus(Status.REQUEST_NET_SUCCESS);

                // Stays 0 when the selected id is not among the kept items, so the first tab is
                // chosen in that case.
                int finalDefaultSelect = 0;
                mTabHostV6.clear();

                List<MenuItem> effectiveItems = new ArrayList<>();
                for (int i = 0; i < menu.getItems().size(); i++) {
                    MenuItem item = menu.getItems().get(i);
                    // Skipped items shift tab positions away from list indices: items a, b without
                    // a uri, and c give tabs a at 0 and c at 1, while c's "index" argument is 2.
                    if (item.get_id() == null || item.get_id().isEmpty() || item.getUri() == null || item.getUri().isEmpty()) {
                        continue;
                    }
                    TabHost.TabSpec tab1 = mTabHostV6.newTabSpec(item.get_id());
                    NavigationTabView navigationTabView = new NavigationTabView(this);
                    navigationTabView.setMenuDate(item);
                    tab1.setIndicator(navigationTabView);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("MenuItem", item);
                    bundle.putInt("index", i);
                    mTabHostV6.addTab(tab1, item.getUri(), bundle);
                    effectiveItems.add(item);
                }

                // Reinstalled after each rebuild, because clear and addTab create new indicator
                // views that have no click listener.
                setTabWidgetClickListener();
                setTabChangedListener();
                // The selected id is searched in effectiveItems so the index matches the tab
                // position; when no selected id is sent, the host keeps its own current tab.
                if (menu.getSelected_item_id() != null && !menu.getSelected_item_id().isEmpty()) {
                    for (int i = 0; i < effectiveItems.size(); i++) {
                        if (Objects.equals(effectiveItems.get(i).get_id(), menu.getSelected_item_id())) {
                            finalDefaultSelect = i;
                            break;
                        }
                    }
                    mTabHostV6.setCurrentTab(finalDefaultSelect);
                }

                if (mTabHostV6.getCurrentTabInfo() != null) {
                    currentFragment = mTabHostV6.getCurrentTabInfo().getFragment();
                    // Only tribute mode "1" grays the window, and only for home fragments; any
                    // other value leaves the window as it is.
                    if (SharePreUtils.getInstance().getTributeMode().equals("1")) {
                        if (currentFragment instanceof FragmentHome || currentFragment instanceof FragmentHomeV6) {
                            GrayPageUtils.INSTANCE.setGray(getWindow());
                        } else {
                            GrayPageUtils.INSTANCE.unSetGray(getWindow());
                        }
                    }
                }

                // getIntent still returns the launching intent, since onNewIntent does not call
                // setIntent, so every menu rebuild re-applies the launch intent's toLatest flag.
                Intent intent = getIntent();
                if (intent.hasExtra("toLatest")) {
                    boolean isToLatest = intent.getBooleanExtra("toLatest", false);
                    if (isToLatest) {
                        toLatestFragment();
                    }
                }
            } else {
                // A failed or empty menu shows the failure state only when there are no tabs, so a
                // failed refresh keeps the tabs already built.
                if (mTabHostV6.getTabWidget().getChildCount() == 0) {
                    updateViewStatus(Status.REQUEST_NET_FAIL);
                }
            }
        });
    }

    /**
     * 再次点击当前选中的Tab时返回顶部并刷新。
     */
    private void setTabWidgetClickListener() {
        // Replaces each indicator's click handling: tapping the already selected tab scrolls its
        // fragment to the top and refreshes it, and tapping any other tab just selects it.
        final int childCount = this.mTabHostV6.getTabWidget().getChildCount();
        for (int i = 0; i < childCount; i++) {
            final int finalI = i;
            mTabHostV6.getTabWidget().getChildAt(i).setOnClickListener(view -> {
                if (mTabHostV6.getCurrentTab() == finalI) {
                    ElnonorFragmentTabHost.TabInfo tabInfo = mTabHostV6.getTabInfoForIndex(finalI);
                    if (tabInfo == null) {
                        return;
                    }

                    Fragment fragment = tabInfo.getFragment();
                    // Only SuperBaseFragment subclasses support returnTopAndRefresh; other
                    // fragments ignore the re-tap.
                    if (fragment instanceof SuperBaseFragment)
                        ((SuperBaseFragment) fragment).returnTopAndRefresh();

                } else {
                    mTabHostV6.setCurrentTab(finalI);
                }
            });
        }
    }

    private void setTabChangedListener() {
        // On each switch, applies gray mode, sets a light status bar except for
        // MainProgramFragment, sends a bottom_menu click event and finally records the fragment.
        // An early return (no tab info, no fragment, no MenuItem or an empty id) skips every later
        // step, including the currentFragment update.
        this.mTabHostV6.setOnTabChangedListener(tabId -> {
            Log.d(TAG, "setTabChangedListener:" + tabId);

            //刷新状态栏状态
            ElnonorFragmentTabHost.TabInfo tabInfo = mTabHostV6.getTabInfoForTag(tabId);
            if (tabInfo == null) return;
            Fragment fragment = tabInfo.getFragment();
            if (fragment == null) return;
            if (SharePreUtils.getInstance().getTributeMode().equals("1")) {
                if (fragment instanceof FragmentHome || fragment instanceof FragmentHomeV6) {
                    GrayPageUtils.INSTANCE.setGray(getWindow());
                } else {
                    GrayPageUtils.INSTANCE.unSetGray(getWindow());
                }
            }

            // An exact class comparison, so subclasses of MainProgramFragment also get the light
            // status bar.
            if (fragment.getClass() != MainProgramFragment.class) {
                setStatusBarLight(SkinManager.getInstance().getColor(R.color.home_status_bar_mask));
            }

            if (tabInfo.getArgs() != null && tabInfo.getArgs().containsKey("MenuItem")) {
                MenuItem menuItem = tabInfo.getArgs().getParcelable("MenuItem");

                if (menuItem != null && !TextUtils.isEmpty(menuItem.get_id())) {
                    GAButtonClickSender sender = new GAButtonClickSender();
                    sender.addFsID(menuItem.get_id())
                            .addFsTitle(menuItem.getTitle())
                            .addFsLocationPage("ActivityMainTab")
                            .addFsLocationModule("bottom_menu")
                            .fireBiuBiu();

                    Log.d(TAG, "click tab " + mTabHostV6.getCurrentTab() + ",title:" + menuItem.getTitle());
                } else {
                    return;
                }
            } else {
                return;
            }

            // Reached only after the analytics event has been sent, so currentFragment follows
            // only tabs that carry a MenuItem with an id.
            currentFragment = fragment;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        ElnoNorUpgradeHelper.unInit(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the bar returns to dark until the next tab change sets it light
        // again.
        setStatusBarDark(SkinManager.getInstance().getColor(R.color.home_status_bar_mask));
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();

        //更新颜色

        final int childCount = this.mTabHostV6.getTabWidget().getChildCount();
        // Only NavigationTabView indicators are re-themed; any other child view is left unchanged.
        for (int i = 0; i < childCount; i++) {
            View childTab = mTabHostV6.getTabWidget().getChildAt(i);
            if (childTab instanceof NavigationTabView) {
                NavigationTabView navigationTabView = (NavigationTabView) childTab;
                navigationTabView.updateTabViewTheme();
            }
        }

        // An external skin is reported to the Flutter side as dark mode and the built-in skin as
        // light mode.
        if (SkinManager.getInstance().isExternalSkin()) {
            ElnonorFultter.getInstance().getFsChannelHelper().sendThemeModeChange(ThemeMode.DARK);
        } else {
            ElnonorFultter.getInstance().getFsChannelHelper().sendThemeModeChange(ThemeMode.LIGHT);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current fragment gets the first chance at each key event; the activity's own
        // handling runs only if that fragment is not a BaseFragment or returns false.
        if (currentFragment != null
                && currentFragment instanceof BaseFragment
                && ((BaseFragment) currentFragment).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setFragmentHome(FragmentHome fragmentHome) {
        mFragmentHome = fragmentHome;
    }

    public boolean currentFragmentIsLive() {
        // True only when the tracked fragment is the live tab's MainLiveFragment, which can lag
        // behind the visible tab as described for currentFragment.
        return currentFragment != null && currentFragment instanceof MainLiveFragment;
    }

    /**
     * 登录
     */

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // Login refreshes the Flutter user info and logs the IM user in; logout logs IM out and
        // deletes all watch history. Priority 100 delivers this before lower-priority subscribers
        // on the same thread mode.
        Log.d("onLoginEvent--->", "MainTabActivity.class");
        if (loginEvent.isLogin()) {
            ElnonorFultter.getInstance().getFsChannelHelper().updateUserInfo();
            FsIM.getInstance().getUserManager().login(null);
        } else {
            FsIM.getInstance().getUserManager().logout(null);
            WatchHistoryHelper.deleteAllHistory();
        }
    }

    /**
     * Forced IM logout: clears the stored user, shows the message, starts the main tab activity
     * again and then posts LoginEvent(false), which onLoginEvent here also receives, logging IM
     * out and clearing watch history.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJMsgLogoutEvent(JMsgLogoutEvent ev) {
        new User(null).removeUserInfo();
        ToastUtils.getInstance().showShortToast(ev.getMsg());
        IntentUtils.startMainTabActivity(ActivityMainTab.this);
        //发送登出通知
        EventBus.getDefault().post(new LoginEvent(false));
    }

}
