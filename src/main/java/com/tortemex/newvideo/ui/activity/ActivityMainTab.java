/*
 * Runs the app's main screen: a five-tab FragmentTabHost that loads one fragment per tab into
 * main_container, with a bottom bar of NavigationTabView indicators drawn from SkinManager
 * drawables. onCreate builds the tabs, copies three skin files from assets into a cache folder,
 * shows a privacy dialog until it is accepted, asks for storage permission, and registers
 * receivers for upgrade-popup actions and locale changes, which onDestroy unregisters. Every tab
 * switch goes through MTabChangeListener, which sets the status bar style and calls
 * tabStartStatistics to close the previous tab's timing and start the next. Intent extras, from
 * the launch intent once the home pager has pages and from onNewIntent, pick a tab and sometimes a
 * page inside it.
 */
package com.tortemex.newvideo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.google.android.material.tabs.TabLayout;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.analytics.GAButtonClickSender;
import com.tortemex.newvideo.service.AudioPlayService;
import com.tortemex.newvideo.shows.live.FragmentLiveV2;
import com.tortemex.newvideo.shows.video.MainProgramFragment;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.ui.basic.BaseLiveMomentFragment;
import com.tortemex.newvideo.ui.dialog.ConfirmBottomDialog;
import com.tortemex.newvideo.ui.fragment.FragmentHome;
import com.tortemex.newvideo.ui.fragment.FragmentMineV3;
import com.tortemex.newvideo.ui.fragment.FragmentMoment;
import com.tortemex.newvideo.umeng.ModuleStatisticsEvent;
import com.tortemex.newvideo.umeng.ProgramPageStatisticsEvent;
import com.tortemex.newvideo.umeng.UpgradePopStatisticsEvent;
import com.tortemex.newvideo.umeng.bean.PageInfo;
import com.tortemex.newvideo.utils.AppUpgradeAction;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.utils.PermissionHelper;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager;
import com.tortemex.newvideo.widget.AudioFlowLayout;
import com.tortemex.newvideo.widget.FragmentTabHost;
import com.tortemex.newvideo.widget.NavigationTabView;
import com.tortemex.newvideo.widget.ViewPagerColumn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivityMainTab extends BaseFragmentActivity {

    /**
     * Created and set up in initTabs. onResume, onKeyDown and checkIsNotificationIntent use it
     * without a null check, so they rely on onCreate having run initTabs first; only setCurrentTab
     * guards against null.
     */
    private FragmentTabHost mTabHost;

    private final static Logger logger = LoggerFactory.getLogger(ActivityMainTab.class);

    public static String currentFragmentTag = "";

    /**
     * Each of these is passed to newTabSpec as the tab id, so onTabChanged receives one of these
     * strings and tabStartStatistics compares against them. Changing a value changes the tab id
     * that statistics report.
     */
    public static final String TAB_HOME = "首页";
    public static final String TAB_WORLD = "视界";
    public static final String TAB_MOMENT = "片刻";
    public static final String TAB_LIVE = "直播";
    public static final String TAB_MY = "我的";

    /**
     * Source-only marker for int parameters, such as the one in setCurrentTab, that are meant to
     * hold one of the POS_ values below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabIndex {
    }

    /**
     * These must match the order in which initTabs calls addTab, because getChildAt(POS_x) and
     * getCurrentTab() are compared against them to find a tab.
     */
    public static final int POS_HOME = 0;
    public static final int POS_WORLD = 1;
    public static final int POS_MOMENT = 2;
    public static final int POS_LIVE = 3;
    public static final int POS_MY = 4;

    /**
     * These are written only through the public setters below, so each may be null until its
     * setter is called. That is why onResume, the click listeners and onKeyDown check them for
     * null before use.
     */
    private FragmentHome mFragmentHomePage;
    private MainProgramFragment mFragmentWorldPage;
    private FragmentMineV3 mFragmentMine;
    private FragmentLiveV2 mFragmentLive;
    private FragmentMoment mFragmentMoment;

    public FragmentHome getFragmentHome() {
        return mFragmentHomePage;
    }

    public void setFragmentHome(FragmentHome fragmentHome) {
        this.mFragmentHomePage = fragmentHome;
    }

    public MainProgramFragment getFragmentWorld() {
        return mFragmentWorldPage;
    }

    public void setFragmentWorld(MainProgramFragment fragmentWorld) {
        this.mFragmentWorldPage = fragmentWorld;
    }

    public FragmentMineV3 getFragmentMine() {
        return mFragmentMine;
    }

    public void setFragmentMineV2(FragmentMineV3 fragmentMine) {
        this.mFragmentMine = fragmentMine;
    }

    public FragmentLiveV2 getFragmentLive() {
        return mFragmentLive;
    }

    public void setFragmentLive(FragmentLiveV2 fragmentLive) {
        this.mFragmentLive = fragmentLive;
    }

    public FragmentMoment getFragmentMoment() {
        return mFragmentMoment;
    }

    public void setFragmentMoment(FragmentMoment fragmentMoment) {
        this.mFragmentMoment = fragmentMoment;
    }

    /**
     * Both branches lay the content out behind the status bar. The light variant adds the flag for
     * dark status bar icons, and the other variant adds LAYOUT_STABLE instead. Each call replaces
     * the whole flag set rather than adding to it.
     */
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean light) {
        View decorView = activity.getWindow().getDecorView();
        if (light) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    private NavigationTabView mainTabView;

    private NavigationTabView worldTabView;

    private NavigationTabView momentTabView;

    private NavigationTabView liveTabView;

    private NavigationTabView myTabView;

    /**
     * The divider above the tab bar. buildTabViews recolors it only when both lineColor and
     * backgroundColor are set.
     */
    private View mSplitLineView;

    private AudioFlowLayout mAudioFlowLayout;

    /**
     * Wall-clock milliseconds at which timing of the current tab began. It is reset at the end of
     * tabStartStatistics and read by tabEndStatistics.
     */
    private long startRecordPageDurationTime;

    /**
     * All of these start empty. While a value is empty, setTabItemView falls back to the skin
     * manager's default drawable, and buildTabViews leaves the split line and the bar background
     * unchanged.
     */
    private String homeNormal = "", homeSelected = "", worldNormal = "", worldSelected = "",
            momentNormal = "", momentSelected = "", liveNormal = "", liveSelected = "", myNormal = "", mySelected = "";
    private String lineColor = "", backgroundColor = "";

    private UpgradeClickReceiver upgradeClickReceiver;

    /**
     * Loaded once in initTabs and shared by all five indicators through setTabAnimation.
     */
    Animation animation;

    /**
     * statisticsTab is the tag of the tab now being timed, and lastStatisticsTab is the tag of the
     * tab before it. Both are empty until the first tabStartStatistics call.
     */
    private String statisticsTab = "";
    private String lastStatisticsTab = "";

    /**
     * Kept in a field so the listener can remove itself after its single successful run. It is
     * then set to null.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTabs, which looks up the tab host, container, divider
        // and audio layout by id.
        setContentView(R.layout.activity_maintab);
        setExitWithToast(true);
        enableExitWithSlip(false);
        initTabs();
        IfengApplication.setFotgetAboutNetwork(null);

        SharePreUtils.getInstance().setHomeGuideState(true);

        // All three skin variants are copied on every creation, and each copy overwrites the
        // previous one.
        writeSkinFile2SDCard("light");
        writeSkinFile2SDCard("dark");
        writeSkinFile2SDCard("spring");

        // The dialog appears on every creation until the positive button stores the agreement
        // flag.
        if (!SharePreUtils.getInstance().getPrivacyAgreement()) {
            String htmlMessage = "<span style=\"display: inline-block;font-size: 16px;color: rgba(0, 0, 0, 0.85);line-height: 24px;text-align: justify;\"> <p style=\"margin-top:0;padding-top: 8px; margin-bottom: 12px;\">歡迎您使用示例客戶端及相關服務！</p><p style=\"margin-top:0;margin-bottom: 12px;\">示例客戶端是由示例有限公司（EXAMPLE LIMITED）提供的應用，在使用過程中接入互聯網所產生的流量費用須您自行承擔。如您未滿14週歲，您需要通知您的監護人共同閱讀。</p><p style=\"margin:0;\">為切實保障您的用戶權益，請您認真閱讀《用戶協議》與《隱私政策》。點擊下方“接受”按鈕代表您同意接受本協議的條款。</p></span>";
            // The HTML is reduced to plain text first, so that the regex offsets below index
            // exactly the characters placed in the builder.
            String plainMessage = Html.fromHtml(htmlMessage).toString();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(plainMessage);
            final String privacyPolicy = "《用戶協議》與《隱私政策》";
            // The pattern contains no regex metacharacters, so it matches the phrase literally.
            // Every occurrence gets both a clickable span and a color span.
            Pattern pattern = Pattern.compile(privacyPolicy);
            final Matcher matcher = pattern.matcher(plainMessage);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                String span_text = matcher.group();
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        IntentUtils.startRegisterAgreementActivity(ActivityMainTab.this);
                        new GAButtonClickSender()
                                .addFsID("agreement_button")
                                .addFsTitle("隐私协议弹窗_查看隐私协议")
                                .addFsLocationPage(ActivityMainTab.class.getSimpleName())
                                .fireBiuBiu();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // ClickableSpan underlines its text by default. Here the underline is
                        // removed, and the link look comes only from the ForegroundColorSpan.
                        ds.setUnderlineText(false);
                    }
                };
                // With EXCLUSIVE_EXCLUSIVE, text inserted right at either edge of the match is not
                // pulled into the span.
                spannableStringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_elnonor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            new ConfirmBottomDialog.Builder()
                    .setTitle("用戶協議與隱私政策")
                    .isPrivacyAgreementDialog(true)
                    .setSpannableStringBuilder(spannableStringBuilder)
                    .setNegativeText("拒絕並退出APP")
                    .setPositiveText(getString(R.string.accept))
                    .setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Refusing closes this activity without storing anything, so the
                            // dialog is shown again the next time the activity is created.
                            ActivityMainTab.this.finish();
                            new GAButtonClickSender()
                                    .addFsID("cancel_button")
                                    .addFsTitle("隐私协议弹窗_拒绝并退出APP")
                                    .addFsLocationPage(ActivityMainTab.class.getSimpleName())
                                    .fireBiuBiu();
                        }
                    })
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Setting this persisted flag is the only step that stops the dialog
                            // from appearing on later creations.
                            SharePreUtils.getInstance().setPrivacyAgreement(true);
                            new GAButtonClickSender()
                                    .addFsID("sure_button")
                                    .addFsTitle("隐私协议弹窗_接受")
                                    .addFsLocationPage(ActivityMainTab.class.getSimpleName())
                                    .fireBiuBiu();
                        }
                    })
                    .create()
                    .show(getSupportFragmentManager(), "agreementDialog");
        }

        // The callback only logs a grant. No other code path depends on the result.
        new PermissionHelper(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.dialog_permission_allow_storage_title),
                permissionHelper -> logger.info("request storage permission success！")).request();

        // The receiver is registered with LocalBroadcastManager, so it gets only broadcasts sent
        // in this process. It is registered before upgrade() runs, so it already listens for the
        // three actions when that call is made, and onDestroy unregisters it.
        upgradeClickReceiver = new UpgradeClickReceiver();
        IntentFilter upgradeIntentFilter = new IntentFilter();
        upgradeIntentFilter.addAction("ifeng.video.upgrade.later");
        upgradeIntentFilter.addAction("ifeng.video.upgrade.now");
        upgradeIntentFilter.addAction("ifeng.video.upgrade.show");
        LocalBroadcastManager.getInstance(this).registerReceiver(upgradeClickReceiver, upgradeIntentFilter);
        new AppUpgradeAction().upgrade();
        setSkinModeForSystemSetting();
        // Locale changes are a system broadcast, so this receiver goes through the context's
        // registerReceiver rather than the local manager. onDestroy pairs it with
        // unregisterReceiver.
        languageChangeReceiver = new LocalLanguageChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(languageChangeReceiver, filter);

    }

    private LocalLanguageChangeReceiver languageChangeReceiver;

    /**
     * When the locale changes, this finishes every queued activity that is not an ActivityMainTab.
     * Removal goes through the iterator, which lets entries be dropped from the application's
     * activity queue while it is being walked. The class is static and keeps no reference to an
     * activity.
     */
    private static class LocalLanguageChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            for (Iterator<Activity> it = IfengApplication.getInstance().getActivityQueue().iterator(); it.hasNext(); ) {
                Activity activity = it.next();
                if (!(activity instanceof ActivityMainTab)) {
                    activity.finish();
                    it.remove();
                }
            }
        }
    }

    // Copies the bundled skin asset into the app's cache directory, replacing any previous copy.
    private void writeSkinFile2SDCard(String version) {
        // For example, version "light" gives the skin name elnonor_light.skin.
        String dirPath = "/skin";
        String skinName = "elnonor_" + version + ".skin";
        String filePath = null;
        // The external cache is used when storage is mounted or is not removable; otherwise the
        // internal cache is used. For example, version "dark" gives
        // <cache>/skin/elnonor_dark.skin, and the asset read has that same file name.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            filePath = this.getExternalCacheDir().getAbsolutePath() + dirPath + File.separator + skinName;
        } else {
            filePath = this.getCacheDir().getAbsolutePath() + dirPath + File.separator + skinName;
        }
        ZLog.d("skin path " + filePath);
        File file = new File(filePath);
        // Deleting any old copy first makes each call rewrite the file from assets, so the check
        // below passes unless the delete failed.
        if (file.exists()) {
            file.delete();
        }
        if (!file.exists()) {
            try {
                // The skin subfolder may not exist yet on first run, so it is created before the
                // file.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // A failure here is only printed. The FileOutputStream below creates the file
                // itself when it is missing.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            InputStream is = null;
            FileOutputStream fos = null;
            // The asset is opened under the same name as the target file, so the asset and the
            // cached copy always share one file name.
            try {
                is = getAssets().open(skinName);
                fos = new FileOutputStream(file);
                // Data is copied in 10 KiB chunks. Only count bytes are written each pass, because
                // the last read usually fills the buffer only partly.
                byte[] bytes = new byte[10 * 1024];
                int count;
                while ((count = is.read(bytes)) != -1) {
                    fos.write(bytes, 0, count);
                }
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The streams are closed in finally, so they are closed whether the copy succeeded
                // or threw.
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // AROUTE_ID picks a tab, for example "awhile" selects POS_MOMENT. A missing or unknown
        // value leaves the tab as it is. The notification extras are then checked in every case.
        String aRouteId = intent.getStringExtra("AROUTE_ID");
        if ("home".equals(aRouteId)) {
            setCurrentTab(POS_HOME);
        } else if ("video".equals(aRouteId)) {
            setCurrentTab(POS_WORLD);
        } else if ("awhile".equals(aRouteId)) {
            setCurrentTab(POS_MOMENT);
        } else if ("live".equals(aRouteId)) {
            setCurrentTab(POS_LIVE);
        } else if ("mine".equals(aRouteId)) {
            setCurrentTab(POS_MY);
        }
        checkIsNotificationIntent(intent);
    }

    /**
     * Handles the launch intent, after initTabs' layout listener sees a filled home pager, and
     * each intent delivered to onNewIntent. Branches are tested in order, so an intent carrying
     * "command" whose resource_type is "category" or "category_home" runs only the command branch.
     */
    private void checkIsNotificationIntent(Intent intent) {
        String resourceType = intent.getStringExtra("resource_type");
        if ("ticker".equals(resourceType)) {
            // Page 1 of the home tab's pager is then selected.
            setCurrentTab(POS_HOME);
            // The pager is looked up inside main_container. If it is not there, the tab still
            // switches but the page is left as it is.
            ViewPagerColumn viewPagerColumn = (ViewPagerColumn) ((FrameLayout) findViewById(R.id.main_container)).findViewById(R.id.viewPager_mainFragment);
            if (viewPagerColumn != null) viewPagerColumn.setCurrentItem(1, true);
            logger.info("is going to 24hours " + resourceType);
        } else if ("tv".equals(resourceType)) {
            final String tvId = intent.getStringExtra("resource_id");
            // The tab is switched only when the live tab is not already current.
            if (mTabHost.getCurrentTab() != POS_LIVE) setCurrentTab(POS_LIVE);
            FrameLayout mMainContainer = (FrameLayout) findViewById(R.id.main_container);
            // The live fragment's views may not exist right after the switch, so this waits for
            // container layouts until viewPager_live_type appears. It then selects page 1 after
            // 1000 ms and stores tvId as the live_channels TabLayout's tag. The listener removes
            // itself only once the pager is found, so later layouts do not repeat the work.
            mMainContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    logger.info("Main activity onLayoutChange bottom " + bottom + "  oldBottom " + oldBottom);
                    final ViewPagerColumn viewPagerColumn = (ViewPagerColumn) v.findViewById(R.id.viewPager_live_type);
                    if (viewPagerColumn != null) {
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                logger.debug("Tv live already to switch");
                                viewPagerColumn.setCurrentItem(1, true);
                            }
                        }, 1000);
                        TabLayout tabLayout = (TabLayout) viewPagerColumn.findViewById(R.id.live_channels);
                        if (tabLayout != null) {
                            logger.info("setting tag [" + tvId + "] in TabLayout ");
                            tabLayout.setTag(tvId);
                        }
                        v.removeOnLayoutChangeListener(this);
                    }
                }
            });
        } else if ("awhile".equals(resourceType)) {
            String topicId = intent.getStringExtra("resource_id");
            if (mTabHost.getCurrentTab() != POS_MOMENT) setCurrentTab(POS_MOMENT);
            FrameLayout mainContainer = (FrameLayout) findViewById(R.id.main_container);
            // This has the same wait-and-remove pattern as the tv branch. It looks for
            // viewPager_live_type after switching to the moment tab and selects page 0 after 1000
            // ms.
            mainContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(final View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    logger.info("Main activity onLayoutChange bottom " + bottom + "  oldBottom " + oldBottom);
                    final ViewPagerColumn viewPagerColumn = (ViewPagerColumn) v.findViewById(R.id.viewPager_live_type);
                    if (viewPagerColumn != null) {
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                logger.debug("Tv live already to switch");
                                viewPagerColumn.setCurrentItem(0, true);
                            }
                        }, 1000);
                        v.removeOnLayoutChangeListener(this);
                    }
                }
            });
        } else if (intent.hasExtra("command")) {
            // A missing command reads as -1. Only the RELEASE command value leads to an action,
            // which releases the audio service.
            int command = intent.getIntExtra("command", -1);
            if (command == AudioPlayService.AudioCommand.RELEASE.value) {
                AudioPlayService.release(this);
            }
        } else if ("category".equals(resourceType)) {
            String categoryId = intent.getStringExtra("resource_id");
            // This branch switches to the world tab and does nothing else.
            setCurrentTab(POS_WORLD);
        } else if ("category_home".equals(resourceType)) {
            String channelId = intent.getStringExtra("resource_id");
            setCurrentTab(POS_HOME);
            FrameLayout mMainContainer = findViewById(R.id.main_container);
            final ViewPagerColumn viewPagerColumn = mMainContainer.findViewById(R.id.viewPager_mainFragment);
            if (viewPagerColumn != null) {
                // The channel id is stored on the pager under category_key whether or not the
                // adapter already knows that channel.
                viewPagerColumn.setTag(R.id.category_key, channelId);
                FragmentHome.ViewPagerAdapterMain adapter = (FragmentHome.ViewPagerAdapterMain) viewPagerColumn.getAdapter();
                if (adapter != null) {
                    // A result of -1 means the adapter has no such channel, and the page is then
                    // left unchanged. For example, a match at position 3 posts setCurrentItem(3),
                    // which runs after the current message has been handled.
                    final int i = adapter.getChannelPositionById(channelId);
                    if (i > -1) {
                        viewPagerColumn.post(() -> viewPagerColumn.setCurrentItem(i));
                    }
                }
            } else {
                // If the home pager is not there yet, the listener waits for the pager with id
                // viewPager_mainFragment. It tags that pager with the channel and removes
                // itself only once the pager is found.
                mMainContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ViewPagerColumn viewPagerColumn = view.findViewById(R.id.viewPager_mainFragment);
                        if (viewPagerColumn != null) {
                            logger.info("inside find " + viewPagerColumn);
                            viewPagerColumn.setTag(R.id.category_key, channelId);
                            view.removeOnLayoutChangeListener(this);
                        }
                    }
                });
            }
        }
    }

    /**
     * Called for each tab change and once from initTabs. If a tab was being timed,
     * tabEndStatistics reports it and returns its duration. Then the tags shift, and the start
     * time is reset. Example: after 5000 ms on the home tab, a switch to the world tab reports
     * 5000 for home, sets lastStatisticsTab to the home tag and statisticsTab to the world tag,
     * and sends a program view event whose refer_page is the home fragment's current channel.
     */
    private void tabStartStatistics(String tabTag) {
        logger.info("Mob PageStart " + statisticsTab);
        // On the first call nothing is being timed, so the duration is 0 and lastStatisticsTab
        // becomes empty. That skips both program events below.
        long duration = TextUtils.isEmpty(statisticsTab) ? 0 : tabEndStatistics();
        lastStatisticsTab = statisticsTab;
        statisticsTab = tabTag;
        if (!TextUtils.isEmpty(lastStatisticsTab)) {
            logger.info("Mob PageEnd " + lastStatisticsTab);
            // When leaving the world tab, its program event carries the tab just entered as
            // exit_page and the time spent in the world tab as duration.
            if (TAB_WORLD.equals(lastStatisticsTab)) {
                PageInfo program = new PageInfo();
                program.exit_page = statisticsTab;
                program.page_id = "program";
                program.page_name = "節目";
                new ProgramPageStatisticsEvent("video_module_view", program, duration).statisticsEvent(this);
            }
            if (TAB_WORLD.equals(statisticsTab)) {
                PageInfo program = new PageInfo();
                program.page_id = "program";
                program.page_name = "節目";
                if (TAB_HOME.equals(lastStatisticsTab)) {
                    program.refer_page = getFragmentHome().getCurChannel();
                } else {
                    program.refer_page = lastStatisticsTab;
                }
                new ProgramPageStatisticsEvent("video_module_view", program, duration).statisticsEvent(this);
            }
        }
        logger.info("Mob PageStart " + statisticsTab);
        startRecordPageDurationTime = System.currentTimeMillis();
    }

    /**
     * The elapsed time since startRecordPageDurationTime, in milliseconds and cast to int, is
     * reported with the current and previous tags. It is also called from onDestroy, so the last
     * tab's time is sent as well.
     */
    private long tabEndStatistics() {
        logger.info("Mob PageEnd " + statisticsTab);
        int duration = (int) (System.currentTimeMillis() - startRecordPageDurationTime);
        new ModuleStatisticsEvent(statisticsTab, lastStatisticsTab, duration).statisticsEvent(getBaseContext());
        return duration;
    }

    private void initTabs() {

        mAudioFlowLayout = (AudioFlowLayout) findViewById(R.id.audio_flow_layout);

        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mSplitLineView = findViewById(R.id.split);

        animation = AnimationUtils.loadAnimation(this, R.anim.anim_navigate_scale);

        // setup must come before any addTab. It binds the host to the support fragment manager,
        // which puts each tab's fragment into main_container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.main_container);
        mTabHost.getTabWidget().setDividerDrawable(R.color.white);

        // The indicator views must exist before the tab specs below use them as indicators.
        buildTabViews();

        // Every tab follows the same steps: the indicator view is tagged with its position, gets a
        // content description and becomes the spec's indicator, and the fragment class is added.
        // The order of the addTab calls sets each tab's index, which must match POS_.
        TabHost.TabSpec homeSpec = mTabHost.newTabSpec(TAB_HOME);
        mainTabView.setTag(POS_HOME);
        mainTabView.setContentDescription(getString(R.string.des_home_page));
        homeSpec.setIndicator(mainTabView);
        mTabHost.setCurrentTab(POS_HOME);
        mTabHost.addTab(homeSpec, FragmentHome.class, null);

        TabHost.TabSpec worldSpec = mTabHost.newTabSpec(TAB_WORLD);
        worldTabView.setTag(POS_WORLD);
        worldTabView.setContentDescription(getString(R.string.des_world_page));
        worldSpec.setIndicator(worldTabView);
        mTabHost.setCurrentTab(POS_WORLD);
        mTabHost.addTab(worldSpec, MainProgramFragment.class, null);
        TabHost.TabSpec momentSpec = mTabHost.newTabSpec(TAB_MOMENT);
        momentTabView.setTag(POS_MOMENT);
        momentTabView.setContentDescription(getString(R.string.des_moment_page));
        momentSpec.setIndicator(momentTabView);
        mTabHost.setCurrentTab(POS_MOMENT);
        mTabHost.addTab(momentSpec, FragmentMoment.class, null);

        TabHost.TabSpec liveSpec = mTabHost.newTabSpec(TAB_LIVE);
        liveTabView.setTag(POS_LIVE);
        liveTabView.setContentDescription(getString(R.string.des_live_page));
        liveSpec.setIndicator(liveTabView);
        mTabHost.setCurrentTab(POS_LIVE);
        mTabHost.addTab(liveSpec, FragmentLiveV2.class, null);

        TabHost.TabSpec mineSpec = mTabHost.newTabSpec(TAB_MY);
        myTabView.setTag(POS_MY);
        myTabView.setContentDescription(getString(R.string.des_my_page));
        mineSpec.setIndicator(myTabView);
        mTabHost.setCurrentTab(POS_MY);
        mTabHost.addTab(mineSpec, FragmentMineV3.class, null);

        // Click listeners are attached only after all five tabs exist, because they look up each
        // indicator with getChildAt.
        setTabWidgetClickListener();

        // The change listener is installed before the home tab is selected, so that selection can
        // go through onTabChanged.
        setTabChangedListener();

        setCurrentTab(POS_HOME);

        tabStartStatistics(TAB_HOME);

        // The launch intent is handled only after the home pager has an adapter with at least one
        // page. Otherwise a branch such as category_home would find no channel positions. After
        // one successful run, the listener detaches itself.
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewPagerColumn viewPagerColumn = (ViewPagerColumn) ActivityMainTab.this.findViewById(R.id.viewPager_mainFragment);
                if (viewPagerColumn != null && viewPagerColumn.getAdapter() != null && viewPagerColumn.getAdapter().getCount() > 0) {
                    checkIsNotificationIntent(getIntent());
                    getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                    onGlobalLayoutListener = null;
                }
            }
        };
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * The indicator fields are still null on the first call, so setTabItemView creates each view.
     * The home tab receives its selected color string, and the other tabs receive their normal
     * strings.
     */
    private void buildTabViews() {
        mainTabView = setTabItemView(mainTabView, R.drawable.selector_navigate_main, getString(R.string.des_home_page), homeSelected);
        worldTabView = setTabItemView(worldTabView, R.drawable.selector_navigate_world, getString(R.string.des_world_page), worldNormal);
        momentTabView = setTabItemView(momentTabView, R.drawable.selector_navigate_moment, getString(R.string.des_moment_page), momentNormal);
        liveTabView = setTabItemView(liveTabView, R.drawable.selector_navigate_live, getString(R.string.des_live_page), liveNormal);
        myTabView = setTabItemView(myTabView, R.drawable.selector_navigate_me, getString(R.string.des_my_page), myNormal);
        // Both colors must be present, because one sets the divider and the other sets the bar
        // background.
        if (!TextUtils.isEmpty(lineColor) && !TextUtils.isEmpty(backgroundColor)) {
            int i = Color.parseColor(lineColor);
            int k = Color.parseColor(backgroundColor);
            mSplitLineView.setBackgroundColor(i);
            mTabHost.setBackgroundColor(k);
        }
        // Each indicator's image view is passed to dynamicAddView together with a "src"
        // DynamicAttr that names its selector drawable, using a separate list for each view.
        List<DynamicAttr> attrs = new ArrayList<>();
        attrs.add(new DynamicAttr("src", R.drawable.selector_navigate_main));
        dynamicAddView(mainTabView.getImageView(), attrs);
        List<DynamicAttr> attrsWorld = new ArrayList<>();
        attrsWorld.add(new DynamicAttr("src", R.drawable.selector_navigate_world));
        dynamicAddView(worldTabView.getImageView(), attrsWorld);
        List<DynamicAttr> attrsMoment = new ArrayList<>();
        attrsMoment.add(new DynamicAttr("src", R.drawable.selector_navigate_moment));
        dynamicAddView(momentTabView.getImageView(), attrsMoment);
        List<DynamicAttr> attrsLive = new ArrayList<>();
        attrsLive.add(new DynamicAttr("src", R.drawable.selector_navigate_live));
        dynamicAddView(liveTabView.getImageView(), attrsLive);
        List<DynamicAttr> attrsMy = new ArrayList<>();
        attrsMy.add(new DynamicAttr("src", R.drawable.selector_navigate_me));
        dynamicAddView(myTabView.getImageView(), attrsMy);
    }

    /**
     * Reuses tabView when it is given, or creates a new one. The label is always set. The image is
     * loaded from SkinManager only when pitchOn is empty; otherwise the image is left untouched.
     */
    private NavigationTabView setTabItemView(NavigationTabView tabView, int defDrawableId, String label, String pitchOn) {
        if (tabView == null) {
            tabView = new NavigationTabView(this);
        }
        tabView.getTextView().setText(label);
        if (TextUtils.isEmpty(pitchOn))
            tabView.getImageView().setImageDrawable(SkinManager.getInstance().getDrawable(defDrawableId));

        return tabView;
    }

    /**
     * These listeners replace the default tab selection. Tapping a tab that is not current selects
     * it. Tapping the current tab refreshes it instead: home and moment refresh their adapter's
     * current page, world scrolls to the top and refreshes, and live and mine do nothing more.
     * Every tap plays the scale animation.
     */
    private void setTabWidgetClickListener() {
        View homeItem = mTabHost.getTabWidget().getChildAt(POS_HOME);
        if (homeItem != null) {
            homeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentItem = mTabHost.getCurrentTab();
                    // The clicked child is the NavigationTabView set as this tab's indicator,
                    // which is why setTabAnimation can cast it.
                    setTabAnimation(homeItem);
                    if (currentItem != POS_HOME) {
                        mTabHost.setCurrentTab(POS_HOME);
                    } else {
                        FragmentHome fragmentHome = getFragmentHome();
                        if (null != fragmentHome && null != fragmentHome.getViewPager()) {
                            FragmentHome.ViewPagerAdapterMain mainAdapter = (FragmentHome.ViewPagerAdapterMain) fragmentHome.getViewPager().getAdapter();
                            if (mainAdapter != null) {
                                mainAdapter.refreshCurrentFragmentData(true);
                            }
                        }
                    }
                }
            });
        }
        View worldItem = mTabHost.getTabWidget().getChildAt(POS_WORLD);
        if (worldItem != null) {
            worldItem.setOnClickListener(v -> {
                int currentItem = mTabHost.getCurrentTab();
                setTabAnimation(worldItem);
                if (currentItem != POS_WORLD) {
                    mTabHost.setCurrentTab(POS_WORLD);
                } else {
                    MainProgramFragment worldFragment = getFragmentWorld();
                    if (worldFragment != null) {
                        worldFragment.returnTopAndRefresh();
                    }
                }
            });
        }
        View momentItem = mTabHost.getTabWidget().getChildAt(POS_MOMENT);
        if (momentItem != null) {
            momentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentItem = mTabHost.getCurrentTab();
                    setTabAnimation(momentItem);
                    if (currentItem != POS_MOMENT) {
                        mTabHost.setCurrentTab(POS_MOMENT);
                    } else {
                        FragmentMoment fragmentMoment = getFragmentMoment();
                        if (fragmentMoment != null && fragmentMoment.getViewPager() != null) {
                            BaseLiveMomentFragment.LiveViewPagerAdapter adapter = ((BaseLiveMomentFragment.LiveViewPagerAdapter) fragmentMoment.getViewPager().getAdapter());
                            if (adapter != null) {
                                adapter.refreshCurrentFragmentData(true);
                            }
                        }
                    }

                }
            });
        }
        View liveItem = mTabHost.getTabWidget().getChildAt(POS_LIVE);
        if (liveItem != null) {
            liveItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentItem = mTabHost.getCurrentTab();
                    setTabAnimation(liveItem);
                    if (currentItem != POS_LIVE) {
                        mTabHost.setCurrentTab(POS_LIVE);
                    } else {
                        FragmentLiveV2 fragmentLive = getFragmentLive();
                    }
                }
            });
        }
        View mineItem = mTabHost.getTabWidget().getChildAt(POS_MY);
        if (mineItem != null) {
            mineItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentItem = mTabHost.getCurrentTab();
                    setTabAnimation(mineItem);
                    if (currentItem != POS_MY) {
                        mTabHost.setCurrentTab(POS_MY);
                    }
                }
            });
        }
    }

    private void setTabChangedListener() {
        mTabHost.setOnTabChangedListener(new MTabChangeListener(this));
    }

    /**
     * Does nothing before initTabs has created the host. Otherwise the selection goes through
     * TabHost, so onTabChanged runs when the index really changes.
     */
    public void setCurrentTab(@TabIndex int index) {
        if (mTabHost != null) mTabHost.setCurrentTab(index);
    }

    private void setTabAnimation(View v) {
        ImageView indicator = ((NavigationTabView) v).getImageView();
        // Clearing first makes a repeated tap restart the scale animation from the beginning,
        // because the same Animation instance is shared.
        indicator.clearAnimation();
        indicator.startAnimation(animation);
    }

    class MTabChangeListener implements TabHost.OnTabChangeListener {

        WeakReference<ActivityMainTab> weakReference;

        MTabChangeListener(ActivityMainTab activity) {
            weakReference = new WeakReference<ActivityMainTab>(activity);
        }

        @Override
        public void onTabChanged(String tabId) {
            logger.info("MainTab onTabChanged " + tabId);
            // The world tab draws under the status bar and lets its fragment update its state.
            // Every other tab gets a light status bar tinted with the mask color. Each change then
            // goes on to statistics.
            if (tabId.equals(TAB_WORLD)) {

                setFullStatusTopBar();
                if (getFragmentWorld() != null) {
                    getFragmentWorld().programStatusChange();
                }
            } else {
                setStatusBarLight(SkinManager.getInstance().getColor(R.color.home_status_bar_mask));
            }
            tabStartStatistics(tabId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("registerReceiver audioInfoReceiver onDestroy");
        // This step and the ones after it undo what onCreate and initTabs set up: the audio layout
        // and the video player are released, the open tab duration is reported, and both receivers
        // are unregistered.
        mAudioFlowLayout.release();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        tabEndStatistics();
        unregisterReceiver(languageChangeReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(upgradeClickReceiver);

    }

    @Override
    protected void onResume() {
        super.onResume();
        new IntentFilter("com.elnonor.video.Broadcast.Filter.AudioInfo");
        // The dark style is applied first, and then the current tab overrides it. Home leaves the
        // style to its fragment, world uses the full status bar, and the other tabs use the light
        // style. Each override happens only when that tab's fragment is non-null.
        setStatusBarDark(SkinManager.getInstance().getColor(R.color.home_status_bar_mask));
        ZLog.d("mTabHostgetCurrentTab：" + mTabHost.getCurrentTab());
        if (mTabHost.getCurrentTab() == POS_HOME && getFragmentHome() != null) {
            getFragmentHome().autoUpdateNavigationStyle();
        } else if (mTabHost.getCurrentTab() == POS_WORLD && getFragmentWorld() != null) {
            setFullStatusTopBar();
            getFragmentWorld().programStatusChange();
        } else if (mTabHost.getCurrentTab() == POS_MOMENT && getFragmentMoment() != null) {
            setStatusBarLight(SkinManager.getInstance().getColor(R.color.home_status_bar_mask));
        } else if (mTabHost.getCurrentTab() == POS_LIVE && getFragmentLive() != null) {
            setStatusBarLight(SkinManager.getInstance().getColor(R.color.home_status_bar_mask));
        } else if (mTabHost.getCurrentTab() == POS_MY && getFragmentMine() != null) {
            setStatusBarLight(SkinManager.getInstance().getColor(R.color.home_status_bar_mask));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is only suspended here. Full release happens in onDestroy.
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the home tab, the home fragment gets the key event first. If it returns true, the
        // event is consumed and the base class never sees it.
        if (mTabHost.getCurrentTab() == POS_HOME) {
            if (mFragmentHomePage != null && mFragmentHomePage.onKeyDownChild(keyCode, event))
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * This is a non-static inner class, so it can pass the activity as the context for statistics.
     * The later and now actions send the same click event, marked false and true. The show action
     * sends a view event.
     */
    private class UpgradeClickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("ifeng.video.upgrade.later")) {
                LogUtil.Le(TAG, "  PopWindow  UpgradeLater");
                new UpgradePopStatisticsEvent("upgrade_alert_click", false).statisticsEvent(ActivityMainTab.this);
            } else if (action.equals("ifeng.video.upgrade.now")) {
                LogUtil.Le(TAG, "  PopWindow  UpgradeNow");
                new UpgradePopStatisticsEvent("upgrade_alert_click", true).statisticsEvent(ActivityMainTab.this);
            } else if (action.equals("ifeng.video.upgrade.show")) {
                LogUtil.Le(TAG, " PopWindow  Show");
                new UpgradePopStatisticsEvent("upgrade_alert_view").statisticsEvent(ActivityMainTab.this);
            }
        }
    }

}
