/*
 * Shows and edits the app's settings screen. onCreate inflates the binding and creates a
 * ConfigureInfo, then initView fills every control from configInfo, SharePreUtils and system state
 * before it attaches any listener. Toggle listeners write back at once, either to configInfo
 * followed by uploadConfig() or to SharePreUtils. List-type settings use makOption and
 * makeIntentWithData to open SettingsOptionsActivity, and the choice comes back through
 * onActivityResult, keyed by request code, which updates both the label and configInfo. The cache
 * size is measured on an RxJava io thread, and that subscription is disposed in onDestroy.
 */
package com.tortemex.newvideo.business.setting.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.app.NotificationManagerCompat
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.ToastUtils
import com.elnonor.commonui.dialog.ConfirmBottomDialog
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.LanguageUtils
import com.elnonor.language.getLocalString
import com.elnonor.utils.BuildUtils
import com.google.android.ump.FormError
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.bean.ConfigureInfo
import com.tortemex.newvideo.business.ads.AdUtils
import com.tortemex.newvideo.business.ads.google.GoogleMobileAdsConsentManager
import com.elnonor.setting.SettingsOption
import com.tortemex.newvideo.databinding.ActivitySettingsBinding
import com.tortemex.newvideo.preferences.SharePreUtils
import com.tortemex.newvideo.utils.DataCleanManager
import com.elnonor.utils.DeviceInfoUtils
import com.tortemex.newvideo.utils.FileUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.NotificationHelper
import com.tortemex.newvideo.videoplayer.floatwindow.FloatingWindowUtils
import com.tortemex.newvideo.videoplayer.floatwindow.RxFloatingWindowPermission
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.concurrent.thread

/**
 * Settings screen whose controls mirror configInfo, SharePreUtils and system state; changes are
 * written back as soon as they are made, with no save step on exit.
 */
class SettingActivityV2 : BaseFragmentActivity() {
    /**
     * Created fresh in onCreate and shared by the getters, the toggle listeners and
     * onActivityResult; each write to it in this class is followed by uploadConfig().
     */
    private lateinit var configInfo: ConfigureInfo

    /**
     * Assigned in onCreate before initView; every other method reaches the views through it, so
     * none of them may run before onCreate.
     */
    private lateinit var viewBinding: ActivitySettingsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Must exist before initView, which reads its fields to set the initial checkbox states
        // and labels.
        configInfo = ConfigureInfo()
        initView()
    }

    private fun initView() {
        viewBinding.appBar.back.setOnClickListener {
            finish()
        }
        viewBinding.appBar.title.text = getLocalString(R.string.mine_setting_title)
        // Only the exact stored string "dark" counts as dark, so any other value shows the box
        // unchecked.
        viewBinding.checkBoxDarkMode.isChecked = SharePreUtils.getInstance().skinStyle == "dark"
        //低于 Android P 时隐藏自动深色模式选项
        if (BuildUtils.hasP()) {
            viewBinding.checkBoxAutoDarkMode.isChecked = SharePreUtils.getInstance().systemAutoSkinStyle
        } else {
            // On versions below P the whole auto-dark row is hidden, so its click listener below
            // cannot be reached there.
            viewBinding.lyAutoDark.visibility = View.GONE
        }
        // This initial value is overwritten by get2GAutoPlay below, which reads
        // SharePreUtils.playerAutoplayCelluar, so that preference decides what the user sees.
        viewBinding.checkBoxAutoPlay.isChecked = (configInfo.player_autoplay_celluar == 1)
        // get2GDownLoadVideo below sets the same box from the same field again.
        viewBinding.checkBox2gDownload.isChecked = (configInfo.cache_celluar == 1)
        viewBinding.checkBoxReceiveMsg.isChecked = NotificationManagerCompat.from(this).areNotificationsEnabled() //是否开启了消息通知
        viewBinding.checkBoxDefaultAudio.isChecked = (configInfo.player_mode == "audio")
        // Each floating-play box needs both the stored flag and the overlay permission; if the
        // permission was revoked, the box shows unchecked while the stored flag may still be true.
        val hasOverlaysPermission = FloatingWindowUtils.checkOverlaysPermission(this)
        viewBinding.checkBoxVideoFloatPlayInside.isChecked = SharePreUtils.getInstance().videoFloatPlayInside && hasOverlaysPermission
        viewBinding.checkBoxVideoFloatPlayOutside.isChecked = SharePreUtils.getInstance().videoFloatPlayOutside && hasOverlaysPermission
        // These getters run before any listener is attached, so the isChecked assignments above
        // and inside them fire no change callbacks and upload nothing.
        getArticleTextSize()
        getSubtitlesLanguage()
        getSubtitlesLanguageStyle()
        get2GAutoPlay()
        get2GDownLoadVideo()
        getCacheClarity()
        getCacheSize()
        getAppDefaultLanguage()

        // A click listener rather than a checked-change listener, so only user taps react here;
        // reading isChecked inside gives the state after the tap.
        viewBinding.checkBoxAutoDarkMode.setOnClickListener {
            setAutoDarkMode(viewBinding.checkBoxAutoDarkMode.isChecked)
            GAButtonClickSender()
                .addFsID("自動適應系統深淺外觀")
                .addFsLocationPage("SettingActivityV2")
                .fireBiuBiu()
        }
        // A manual dark-mode choice switches auto mode off in preferences and in the UI before the
        // theme is applied; setting the auto box here triggers nothing because that box has only a
        // click listener.
        viewBinding.checkBoxDarkMode.setOnClickListener {
            GAButtonClickSender()
                .addFsID("深色模式")
                .addFsLocationPage("SettingActivityV2").fireBiuBiu()
            SharePreUtils.getInstance().systemAutoSkinStyle = false
            viewBinding.checkBoxAutoDarkMode.isChecked = false
            setDarkMode(viewBinding.checkBoxDarkMode.isChecked)
        }
        viewBinding.lyDeleteCache.setOnClickListener {
            GAButtonClickSender()
                .addFsID("清除應用緩存")
                .addFsLocationPage("SettingActivityV2").fireBiuBiu()
            // This only shows a confirm dialog; the deletion runs in its positive listener.
            toClearCache()
        }
        // Fires on every checked change, programmatic ones included; each change stores 1
        // (cellular autoplay on) or 0 and uploads the whole config.
        viewBinding.checkBoxAutoPlay.setOnCheckedChangeListener { _, isChecked ->
            GAButtonClickSender()
                .addFsID("移動數據自動播放")
                .addFsLocationPage("SettingActivityV2").fireBiuBiu()
            if (isChecked) {
                configInfo.player_autoplay_celluar = 1
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_userModule_autoplayCelluar))
            } else {
                configInfo.player_autoplay_celluar = 0
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_userModule_autoplayWifi))
            }
            configInfo.uploadConfig()
        }
        viewBinding.checkBox2gDownload.setOnCheckedChangeListener { _, isChecked ->
            GAButtonClickSender()
                .addFsID("移動數據緩存視頻")
                .addFsLocationPage("SettingActivityV2").fireBiuBiu()
            if (isChecked) {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_userModule_cacheCelluar))
            } else {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_userModule_cacheWifi))
            }
            // Same 1/0 encoding as player_autoplay_celluar; the initial state compares against 1,
            // so any other stored value shows unchecked.
            configInfo.cache_celluar = if (isChecked) 1 else 0
            configInfo.uploadConfig()
        }
        viewBinding.lyAppLanguage.setOnClickListener {
            GAButtonClickSender()
                .addFsID("默認語言")
                .addFsLocationPage("SettingActivityV2").fireBiuBiu()
            openAppLanguageSettingView()
        }
        viewBinding.lyTextSize.setOnClickListener {
            GAButtonClickSender()
                .addFsID("文章字號")
                .addFsLocationPage("SettingActivityV2").fireBiuBiu()
            openArticleTextSizeSettingView()
        }
        viewBinding.lySubtitlesLanguage.setOnClickListener {
            GAButtonClickSender()
                .addFsID("默認字幕語言")
                .addFsLocationPage("SettingActivityV2").fireBiuBiu()
            openSubtitlesLanguageSettingView()
        }
        viewBinding.lySubtitlesStyle.setOnClickListener {
            GAButtonClickSender()
                .addFsID("默認字幕樣式")
                .addFsLocationPage("SettingActivityV2").fireBiuBiu()
            openSubtitlesStyleSettingView()
        }
        viewBinding.lyCacheClarity.setOnClickListener {
            GAButtonClickSender()
                .addFsID("緩存清晰度")
                .addFsLocationPage("SettingActivityV2").fireBiuBiu()
            openCacheClaritySettingView()
        }
        viewBinding.checkBoxDefaultAudio.setOnCheckedChangeListener { _, isChecked ->
            GAButtonClickSender()
                .addFsID("默認開啟音頻模式")
                .addFsLocationPage("SettingActivityV2").fireBiuBiu()
            if (isChecked) {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_setting_audiodefaultplay))
            } else {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_setting_vidieodefaultplay))
            }
            // Stored as the strings "audio" or "video"; the initial state compares against
            // "audio", so any other value shows unchecked.
            configInfo.player_mode = if (isChecked) "audio" else "video"
            configInfo.uploadConfig()
        }
        viewBinding.checkBoxVideoFloatPlayInside.setOnCheckedChangeListener { _, isChecked ->
            GAButtonClickSender()
                .addFsID("應用內小窗播放")
                .addFsTitle("應用內小窗播放")
                .addFsLocationPage("SettingActivityV2").fireBiuBiu()
            // Turning on first requests the overlay permission, and the callback sets both the box
            // and the stored flag to the result. A denial unchecks the box, which re-enters this
            // listener with isChecked false and stores false.
            if (isChecked) {
                //需要先开启悬浮窗权限
                RxFloatingWindowPermission(this).request { hasPermission ->
                    viewBinding.checkBoxVideoFloatPlayInside.isChecked = hasPermission
                    SharePreUtils.getInstance().videoFloatPlayInside = hasPermission
                }
            } else {
                // isChecked is false in this branch, so this stores false.
                SharePreUtils.getInstance().videoFloatPlayInside = isChecked
            }
        }
        viewBinding.checkBoxVideoFloatPlayOutside.setOnCheckedChangeListener { _, isChecked ->
            GAButtonClickSender()
                .addFsID("應用外小窗播放")
                .addFsTitle("應用外小窗播放")
                .addFsLocationPage("SettingActivityV2").fireBiuBiu()
            if (isChecked) {
                // Same permission flow as the in-app box; on a denial, the uncheck re-enters this
                // listener and stores false.
                RxFloatingWindowPermission(this).request { hasPermission ->
                    viewBinding.checkBoxVideoFloatPlayOutside.isChecked = hasPermission
                    SharePreUtils.getInstance().videoFloatPlayOutside = hasPermission
                }
            } else {
                SharePreUtils.getInstance().videoFloatPlayOutside = isChecked
            }
        }
        viewBinding.checkBoxReceiveMsg.setOnClickListener {
            GAButtonClickSender()
                .addFsID("消息通知")
                .addFsLocationPage("SettingActivityV2").fireBiuBiu()
            // The click has already flipped the box, so the new state chooses the dialog title.
            // The box is then flipped back, because only the system settings change the real
            // value, and onResume re-reads it when the user returns.
            toNotifySetting(viewBinding.checkBoxReceiveMsg.isChecked)
            viewBinding.checkBoxReceiveMsg.isChecked = !viewBinding.checkBoxReceiveMsg.isChecked //改变选择框状态
        }

        // Show PrivacyOptionsForm
        if (!AdUtils.isElnonorFlavor()) {
            // This block runs only when AdUtils.isElnonorFlavor() is false.
            val consentManager = GoogleMobileAdsConsentManager.getInstance(this)
            // Asynchronous. The privacy entry is made visible and clickable only when the update
            // reports that privacy options are required; the error callback does nothing.
            consentManager.requestConsentInfoUpdate(this, {
                if (consentManager.isPrivacyOptionsRequired) {
                    // Show the privacy settings entry
                    viewBinding.tvGoogleAdPrivacy.visibility = View.VISIBLE
                    viewBinding.tvGoogleAdPrivacy.setOnClickListener {
                        // Passes a null listener, so the form's outcome is not handled here.
                        consentManager.showPrivacyOptionsForm(this, null)
                    }
                }
            }) { _: FormError ->
            }
        }
    }

    private fun getAppDefaultLanguage() {
        // The label is the title of the current app language; changes happen in a separate
        // activity.
        viewBinding.tvAppLanguageTitle.text = LanguageUtils.getInstance().getCurrentLanguageTitle()
    }

    private fun getArticleTextSize() {
        // The labels must stay in the same order and length as settings_article_font_size_value,
        // because the stored value is mapped to a label by position. For example, if
        // article_font_size equals the third value entry, the large-font string is shown.
        val localList = arrayOf(
            getLocalString(R.string.mine_setting_fontSmall),
            getLocalString(R.string.mine_setting_fontNormal),
            getLocalString(R.string.mine_setting_fontLarge),
            getLocalString(R.string.mine_setting_fontExtraLarge)
        )
        val netList = resources.getStringArray(R.array.settings_article_font_size_value)
        viewBinding.tvTextSize.text = localList[netList.indexOf(configInfo.article_font_size)]
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the system notification state after the user may have changed it in system
        // settings from the dialog in toNotifySetting.
        viewBinding.checkBoxReceiveMsg.isChecked = NotificationManagerCompat.from(this).areNotificationsEnabled() //是否开启了消息通知
    }

    private fun getSubtitlesLanguage() {
        val localList = arrayOf(
            getLocalString(R.string.mine_setting_zhhk_android),
            getLocalString(R.string.mine_setting_zhcn_android),
            getLocalString(R.string.mine_setting_en_android),
            getLocalString(R.string.mine_setting_close_android)
        )
        val netList = resources.getStringArray(R.array.settings_subtitle_language_value)
        // Positional mapping as in getArticleTextSize; the value array order must match the four
        // labels.
        viewBinding.tvSubtitlesLanguage.text = localList[netList.indexOf(configInfo.player_subtitle_language)]
    }

    private fun getSubtitlesLanguageStyle() {
        val localList = arrayOf(
            getLocalString(R.string.mine_setting_noMask),
            getLocalString(R.string.mine_setting_darkMask)
        )
        // An IntArray because player_subtitle_style is an Int; two labels map to its first two
        // entries.
        val netList = resources.getIntArray(R.array.settings_subtitle_style_value)
        viewBinding.tvSubtitlesStyle.text = localList[netList.indexOf(configInfo.player_subtitle_style)]
    }

    private fun get2GAutoPlay() {
        // Reads SharePreUtils rather than configInfo and overrides the state set from configInfo
        // in initView.
        viewBinding.checkBoxAutoPlay.isChecked = SharePreUtils.getInstance().playerAutoplayCelluar == 1
    }

    private fun get2GDownLoadVideo() {
        viewBinding.checkBox2gDownload.isChecked = configInfo.cache_celluar == 1
    }

    private fun getCacheClarity() {
        val localList = arrayOf(
            getLocalString(R.string.mine_setting_LD),
            getLocalString(R.string.mine_setting_SD),
            getLocalString(R.string.mine_setting_HD),
            getLocalString(R.string.mine_setting_FHD)
        )
        val netList = resources.getStringArray(R.array.settings_video_clarity_value)
        // Positional mapping of cache_quality onto the four clarity labels.
        viewBinding.tvCacheClarity.text = localList[netList.indexOf(configInfo.cache_quality)]
    }


    /**
     * Assigned only in getCacheSize, which initView always calls, and disposed in onDestroy.
     */
    private lateinit var getCacheDisposable: Disposable
    private fun getCacheSize() {
        // Adds the sizes of the app cache directory and three video cache folders on the io
        // scheduler, then emits one formatted string that is delivered on the main thread.
        val observable = Observable.create { emitter: ObservableEmitter<String> ->
            var cacheSize = 0L
            cacheSize += FileUtils.getFileSize(cacheDir)
            val file = FileUtils.getVideoCacheFolder()
            cacheSize += FileUtils.getFileSize(file)
            cacheSize += FileUtils.getFileSize(FileUtils.getVideoCacheMapFolder())
            cacheSize += FileUtils.getFileSize(FileUtils.getAwhileVideoCacheFolder())
            // Emits the total once, as text formatted by FileUtils.FormetFileSize, then completes.
            emitter.onNext(FileUtils.FormetFileSize(cacheSize))
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // On error the stack trace is printed and the label keeps its previous text.
        getCacheDisposable = observable.subscribe({ s: String ->
            viewBinding.tvCacheSize.text = s
        }) { e: Throwable ->
            e.printStackTrace()
        }
    }

    private fun setDarkMode(isDark: Boolean) {
        // Returns early when the stored style already matches the request. For example, stored
        // "dark" with isDark true reloads and uploads nothing. A stored value that is neither
        // "dark" nor "light" always goes on.
        if (((SharePreUtils.getInstance().skinStyle == "dark") && isDark) ||
            ((SharePreUtils.getInstance().skinStyle == "light") && !isDark)
        ) {
            return
        }
        val style = if (isDark) "dark" else "light"
        // The new style is written to configInfo and uploaded before the theme is switched.
        configInfo.skin_style = style
        configInfo.uploadConfig()
        if ("light" == style) {
            // Light mode restores the default theme, while dark mode loads the named skin file
            // with a null listener.
            SkinManager.getInstance().restoreDefaultTheme()
        } else {
            SkinManager.getInstance().load(
                "elnonor_dark.skin",
                null
            )
        }
    }

    /**
     * 开启自动设置
     */
    private fun setAutoDarkMode(isAuto: Boolean) {
        // Stores the auto flag, then applies the system's current dark state even when isAuto is
        // false, so unticking auto keeps whatever theme the system had.
        SharePreUtils.getInstance().systemAutoSkinStyle = isAuto
        val isSystemDark = DeviceInfoUtils.getSystemDarkModeStatus(this)
        setDarkMode(isSystemDark)
        // Keeps the manual dark box in line with the applied theme; setting it fires nothing
        // because that box has only a click listener.
        viewBinding.checkBoxDarkMode.isChecked = isSystemDark
    }


    //清除应用缓存
    private fun toClearCache() {
        val noticeDialog: ConfirmBottomDialog = ConfirmBottomDialog.Builder()
            .setTitle(getLocalString(R.string.alert_setting_cleanCacheTitle))
            .setContent(getLocalString(R.string.alert_setting_cleanCacheDesc))
            .setNegativeText(getLocalString(R.string.alert_setting_cleanCacheCancel))
            .setPositiveText(getLocalString(R.string.alert_setting_cleanCacheConfirm))
            .setNegativeListener {}
            .setPositiveListener { //清除缓存
                // The label is set at once and the deletion then runs on a plain background thread
                // with no completion callback, so the size is not measured again afterwards.
                viewBinding.tvCacheSize.text = "0.0M"
                thread {
                    DataCleanManager.cleanInternalCache(IfengApplication.getAppContext())
                    DataCleanManager.clearVideoCache()
                    DataCleanManager.clearAwhileVideoCache()
                }
            }
            .create()

        // The negative listener is empty, so Cancel just closes the dialog.
        noticeDialog.show(supportFragmentManager, "ConfirmBottomDialog")
    }

    //去设置打开通知
    private fun toNotifySetting(isCheck: Boolean) {
        // isCheck is the box's state after the tap: true picks the open-notifications title, false
        // the close title, and the content and buttons are shared.
        val str = if (isCheck) getLocalString(R.string.alert_setting_openNotifyTitle) else getLocalString(R.string.alert_setting_closeNotifyTitle)
        val confirmDialog: ConfirmBottomDialog = ConfirmBottomDialog.Builder().setTitle(str)
            .setContent(getLocalString(R.string.alert_setting_closeOrNotifyContent))
            .setNegativeText(getLocalString(R.string.alert_setting_closeOrNotifyCancel))
            .setPositiveText(getLocalString(R.string.alert_setting_gosetting))
            .setPositiveListener {
                // Sends the user to system notification settings; onResume refreshes the box when
                // they come back.
                NotificationHelper.openNotificationSettings(this@SettingActivityV2)
            }
            .create()

        confirmDialog.show(supportFragmentManager, "ConfirmBottomDialog")
    }

    private fun openAppLanguageSettingView() {
        // The language screen is started without a result code, so the label set by
        // getAppDefaultLanguage is not refreshed here on return.
        IntentUtils.startLanguageSettingOptionsActivity(this)
    }

    private fun openArticleTextSizeSettingView() {
        val localList = arrayOf(
            getLocalString(R.string.mine_setting_fontSmall),
            getLocalString(R.string.mine_setting_fontNormal),
            getLocalString(R.string.mine_setting_fontLarge),
            getLocalString(R.string.mine_setting_fontExtraLarge)
        )
        val netList: Array<String> = resources.getStringArray(R.array.settings_article_font_size_value)
        // makOption returns an ArrayList, so the cast below that the Parcelable list extra needs
        // holds. The current value's index in netList becomes the preselected position.
        val options: List<SettingsOption> = makOption(localList, netList)
        // The result comes back to onActivityResult with SETTINGS_ARTICLE_FONT_SIZE_CODE.
        startActivityForResult(
            makeIntentWithData(
                SettingsOptionsActivity::class.java,
                R.string.mine_setting_articleFont, R.string.mine_settingChoice_bottomfontSize,
                netList.indexOf(configInfo.article_font_size), options as ArrayList<SettingsOption>
            ),
            SETTINGS_ARTICLE_FONT_SIZE_CODE
        )

    }

    private fun openSubtitlesLanguageSettingView() {
        val localList = arrayOf(
            getLocalString(R.string.mine_setting_zhhk_android),
            getLocalString(R.string.mine_setting_zhcn_android),
            getLocalString(R.string.mine_setting_en_android),
            getLocalString(R.string.mine_setting_close_android)
        )
        val netList: Array<String> = resources.getStringArray(R.array.settings_subtitle_language_value)
        // The options pair each subtitle-language label with its value; the result returns under
        // SETTINGS_SUBTITLE_LANGUAGE_REQUEST_CODE.
        val options: List<SettingsOption> = makOption(localList, netList)
        startActivityForResult(
            makeIntentWithData(
                SettingsOptionsActivity::class.java,
                R.string.mine_setting_subtitleLanguage, R.string.mine_settingChoice_bottomSubtitle,
                netList.indexOf(configInfo.player_subtitle_language), options as ArrayList<SettingsOption>
            ),
            SETTINGS_SUBTITLE_LANGUAGE_REQUEST_CODE
        )

    }

    private fun openSubtitlesStyleSettingView() {
        val localList = arrayOf(
            getLocalString(R.string.mine_setting_noMask),
            getLocalString(R.string.mine_setting_darkMask)
        )
        val netList: IntArray = resources.getIntArray(R.array.settings_subtitle_style_value)
        // The IntArray overload stores each int as a string in option.data, and onActivityResult
        // converts it back with toInt().
        val options: List<SettingsOption> = makOption(localList, netList)
        startActivityForResult(
            makeIntentWithData(
                SettingsOptionsActivity::class.java,
                R.string.mine_setting_subtitlestyle, R.string.mine_setting_plzchosesubtitlestyle,
                netList.indexOf(configInfo.player_subtitle_style), options as java.util.ArrayList<SettingsOption>
            ),
            SETTINGS_SUBTITLE_STYLE_REQUEST_CODE
        )

    }

    private fun openCacheClaritySettingView() {
        val localList = arrayOf(
            getLocalString(R.string.mine_setting_LD),
            getLocalString(R.string.mine_setting_SD),
            getLocalString(R.string.mine_setting_HD),
            getLocalString(R.string.mine_setting_FHD)
        )
        val netList: Array<String> = resources.getStringArray(R.array.settings_video_clarity_value)
        // The options pair each clarity label with its value; the result returns under
        // SETTINGS_CACHE_CLARITY_REQUEST_CODE.
        val options: List<SettingsOption> = makOption(localList, netList)
        startActivityForResult(
            makeIntentWithData(
                SettingsOptionsActivity::class.java,
                R.string.mine_setting_cacheQuality, R.string.mine_settingChoice_bottomBottom,
                netList.indexOf(configInfo.cache_quality), options as ArrayList<SettingsOption>
            ),
            SETTINGS_CACHE_CLARITY_REQUEST_CODE
        )

    }

    /**
     * Pairs labels with values by index; the loop runs localList.size times, so netList must be at
     * least that long. For example, localList[1] (normal font) gets netList[1].
     */
    private fun makOption(localList: Array<String>, netList: Array<String>): List<SettingsOption> {
        val list = ArrayList<SettingsOption>()
        val SIZE = localList.size
        for (i in 0 until SIZE) {
            val option = SettingsOption()
            option.text = localList[i]
            option.data = netList[i]
            list.add(option)
        }
        return list
    }

    /**
     * Same pairing for integer values, each stored as its decimal string.
     */
    private fun makOption(localList: Array<String>, netList: IntArray): List<SettingsOption> {
        val list = ArrayList<SettingsOption>()
        val SIZE = localList.size
        for (i in 0 until SIZE) {
            val option = SettingsOption()
            option.text = localList[i]
            option.data = netList[i].toString()
            list.add(option)
        }
        return list
    }

    /**
     * 构造携带选项数据的 Intent
     */
    private fun makeIntentWithData(
        cls: Class<*>, title: Int, remind: Int,
        selectedPosition: Int, options: ArrayList<SettingsOption>
    ): Intent {
        val intent = Intent(this, cls)
        // The options and the selected index travel as extras under fixed string keys.
        intent.putParcelableArrayListExtra("settings_options_list", options)
        intent.putExtra("settings_options_select", selectedPosition)
        //提示语
        if (remind > 0) {
            // remind and title are resource ids; a value of 0 or below leaves that extra out.
            intent.putExtra("settings_options_remind", getLocalString(remind))
        }
        //标题
        if (title > 0) {
            // Titles are resolved through getLocalString before they are sent, so the options
            // screen gets ready-to-show text.
            intent.putExtra("settings_options_title", getLocalString(title))
        }
        return intent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with a non-null Intent is handled; cancelling the picker changes nothing.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // The returned extra is cast to SettingsOption: its text becomes the label and its
                // data the stored value.
                val option = data.getParcelableExtra<Parcelable>("settings_options_data") as SettingsOption
                // The request code picks which setting was chosen; any other code is ignored after
                // the extra has been read.
                when (requestCode) {
                    //默认字幕语言
                    SETTINGS_SUBTITLE_LANGUAGE_REQUEST_CODE -> {
                        viewBinding.tvSubtitlesLanguage.text = option.text
                        configInfo.player_subtitle_language = option.data
                        configInfo.uploadConfig()
                    }

                    SETTINGS_CACHE_CLARITY_REQUEST_CODE -> {
                        viewBinding.tvCacheClarity.text = option.text
                        configInfo.cache_quality = option.data
                        configInfo.uploadConfig()
                    }
                    SETTINGS_SUBTITLE_STYLE_REQUEST_CODE -> {
                        viewBinding.tvSubtitlesStyle.text = option.text
                        // data came from an IntArray entry's toString() in makOption, so it parses
                        // back to the original int.
                        configInfo.player_subtitle_style = option.data.toInt()
                        configInfo.uploadConfig()
                    }
                    SETTINGS_ARTICLE_FONT_SIZE_CODE -> {
                        viewBinding.tvTextSize.text = option.text
                        configInfo.article_font_size = option.data
                        configInfo.uploadConfig()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the cache-size result from reaching the view after the activity is
        // destroyed.
        getCacheDisposable.dispose()
    }

    companion object {
        /**
         * Each code marks which picker returned in onActivityResult, so the four values must stay
         * distinct.
         */
        private const val SETTINGS_SUBTITLE_LANGUAGE_REQUEST_CODE = 1002 //字幕语言
        private const val SETTINGS_CACHE_CLARITY_REQUEST_CODE = 1004 //缓存清晰度
        private const val SETTINGS_SUBTITLE_STYLE_REQUEST_CODE = 1006 //字幕样式
        private const val SETTINGS_ARTICLE_FONT_SIZE_CODE = 1007 //文章字号

    }
}
