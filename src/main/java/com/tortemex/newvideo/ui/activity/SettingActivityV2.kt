/*
 * Builds the settings screen: it reads saved values into switches and labels, and writes each
 * change back to a ConfigureInfo. A ConfigureInfo created in onCreate is shared by every getter,
 * click handler and onActivityResult, and uploadConfig is called after each edit. List-type
 * settings open SettingsOptionsActivity with label/value pairs taken from parallel resource
 * arrays, and the pick comes back through onActivityResult, matched by request code. Cache size is
 * computed on an io thread and shown on the main thread. Dark mode swaps skin files through
 * SkinManager, and notification state is re-read from the system on every resume.
 */
package com.tortemex.newvideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.view.View

import androidx.core.app.NotificationManagerCompat

import cn.seldato.skin.manager.listener.ILoaderListener
import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.analytics.GAButtonClickSender
import com.tortemex.newvideo.bean.ConfigureInfo
import com.tortemex.newvideo.databinding.ActivitySettingsBinding
import com.tortemex.newvideo.setting.SettingsOption
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity
import com.tortemex.newvideo.ui.dialog.ConfirmBottomDialog
import com.tortemex.newvideo.utils.DataCleanManager
import com.tortemex.newvideo.utils.DeviceInfoUtils
import com.tortemex.newvideo.utils.FileUtils
import com.tortemex.newvideo.utils.NotificationUtils
import com.tortemex.newvideo.utils.SharePreUtils
import com.tortemex.video.core.utils.BuildUtils
import com.tortemex.video.core.utils.ToastUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

import kotlin.concurrent.thread

/**
 * 设置页V2
 */
class SettingActivityV2 : BaseFragmentActivity(){

    /**
     * Set in onCreate before initView, so every method below may use it.
     */
    private lateinit var viewBinding:ActivitySettingsBinding
    /**
     * Assigned by getCacheSize, which runs from initView inside onCreate, so it is already set
     * when onDestroy disposes it.
     */
    private lateinit var getCacheDisposable:Disposable
    /**
     * Holds the current settings for the whole screen; every setter below changes one field on it
     * and then calls uploadConfig.
     */
    private lateinit var configInfo:ConfigureInfo

    /**
     * Each request code tags one SettingsOptionsActivity launch, so onActivityResult can tell
     * which setting the returned option belongs to.
     */
    companion object{
        private const val SETTINGS_SUBTITLE_LANGUAGE_REQUEST_CODE = 1002//字幕请求
        private const val SETTINGS_CACHE_CLARITY_REQUEST_CODE = 1004 //缓存清晰度
        private const val SETTINGS_SUBTITLE_STYLE_REQUEST_CODE = 1006 //字幕样式
        private const val SETTINGS_ARTICLE_FONT_SIZE_CODE = 1007 //文章字号
    }


    /**
     * The binding must be inflated and configInfo created before initView, because initView reads
     * both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        configInfo = ConfigureInfo()
        initView()
    }

    private fun initView(){

        viewBinding.appBar.back.setOnClickListener{
            finish()
        }
        viewBinding.appBar.title.text = "設置"

        // The switch is checked only when the stored skin style is exactly "dark"; any other
        // stored value shows it unchecked.
        viewBinding.checkBoxDarkMode.isChecked =  SharePreUtils.getInstance().skin_style == "dark"//深色模式
        // When hasP is false, the follow-system row is hidden and its checkbox keeps its default
        // state.
        if (!BuildUtils.hasP()) {
            //不支持跟随系统深色模式 隐藏该项
            viewBinding.lyAutoDark.visibility = View.GONE
        } else {
            viewBinding.checkBoxAutoDarkMode.isChecked = SharePreUtils.getInstance().system_Skin_style //跟随系统
        }
        viewBinding.checkBoxAutoPlay.isChecked = configInfo.player_autoplay_celluar == 1 //非WiFi自动播放
        viewBinding.checkBox2gDownload.isChecked = configInfo.cache_celluar == 1 //运营商缓存
        viewBinding.checkBoxReceiveMsg.isChecked = NotificationManagerCompat.from(this).areNotificationsEnabled()//消息通知
        viewBinding.checkBoxDefaultAudio.isChecked = configInfo.player_mode == "audio" ///音频模式

        // These run after the direct assignments above, so get2GAutoPlay's value from
        // SharePreUtils is the one the auto-play box finally shows.
        getArticleTextSize() //文章字号
        getSubtitlesLanguage() //默认开启字幕语言
        getSubtitlesLanguageStyle()//默认开启字幕样式
        get2GAutoPlay()///是否允许非WiFi下直接播放
        get2GDownLoadVideo()//是否允许运营商网络下缓存视频
        getCacheClarity()//缓存视频清晰度
        getCacheSize()

        // Click listeners, not checked-change listeners, are used for both dark-mode boxes, so
        // setting isChecked in code (as setAutoDarkMode does) does not start another skin load.
        viewBinding.checkBoxAutoDarkMode.setOnClickListener(View.OnClickListener {
            setAutoDarkMode(viewBinding.checkBoxAutoDarkMode.isChecked)
            GAButtonClickSender().addFsID("深色模式").addFsLocationPage(SettingActivityV2::class.java.simpleName).fireBiuBiu()
        })

        viewBinding.checkBoxDarkMode.setOnClickListener(View.OnClickListener {
            GAButtonClickSender().addFsID("自動適應系統深淺外觀").addFsLocationPage(SettingActivityV2::class.java.simpleName).fireBiuBiu()
            // Choosing dark mode by hand turns off follow-system, both in preferences and on its
            // checkbox, before the skin is applied.
            SharePreUtils.getInstance().system_skin_style(false)
            viewBinding.checkBoxAutoDarkMode.isChecked = false
            setDarkMode(viewBinding.checkBoxDarkMode.isChecked)
        })

        viewBinding.lyDeleteCache.setOnClickListener(View.OnClickListener {
            GAButtonClickSender().addFsID("清除應用緩存").addFsLocationPage(SettingActivityV2::class.java.simpleName).fireBiuBiu()
            toClearCache()
        })

        // The checked-change listeners are added only after the initial isChecked values are set
        // above, so loading the screen shows no toast and sends no upload.
        viewBinding.checkBoxAutoPlay.setOnCheckedChangeListener{ _, isChecked ->
            GAButtonClickSender().addFsID("移動數據自動播放").addFsLocationPage(SettingActivityV2::class.java.simpleName).fireBiuBiu()
            if (isChecked) {
                configInfo.player_autoplay_celluar = 1
                ToastUtils.getInstance().showShortToast(R.string.open_wifi_toast)
            } else {
                configInfo.player_autoplay_celluar = 0
                ToastUtils.getInstance().showShortToast(R.string.close_wifi_toast)
            }
            configInfo.uploadConfig()
        }

        viewBinding.checkBox2gDownload.setOnCheckedChangeListener  { _, isChecked ->
            GAButtonClickSender().addFsID("移動數據緩存視頻").addFsLocationPage(SettingActivityV2::class.java.simpleName).fireBiuBiu()
            if (isChecked) {
                ToastUtils.getInstance().showShortToast(R.string.toast_cache_cellular)
            } else {
                ToastUtils.getInstance().showShortToast(R.string.toast_cache_wifi)
            }
            // Stored as 1 or 0 to match the reading in get2GDownLoadVideo, which treats only 1 as
            // enabled.
            configInfo.cache_celluar = if (isChecked) 1 else 0
            configInfo.uploadConfig()
        }

        viewBinding.lyTextSize.setOnClickListener {
            GAButtonClickSender().addFsID("文章字號").addFsLocationPage(SettingActivityV2::class.java.simpleName).fireBiuBiu()
            openArticleTextSizeSettingView()
        }

        viewBinding.lySubtitlesLanguage.setOnClickListener {
            GAButtonClickSender().addFsID("默認字幕語言").addFsLocationPage(SettingActivityV2::class.java.simpleName).fireBiuBiu()
            openSubtitlesLanguageSettingView()
        }

        viewBinding.lySubtitlesStyle.setOnClickListener {
            GAButtonClickSender().addFsID("默認字幕樣式").addFsLocationPage(SettingActivityV2::class.java.simpleName).fireBiuBiu()
            openSubtitlesStyleSettingView()
        }

        viewBinding.lyCacheClarity.setOnClickListener {
            GAButtonClickSender().addFsID("緩存清晰度").addFsLocationPage(SettingActivityV2::class.java.simpleName).fireBiuBiu()
            openCacheClaritySettingView()
        }

        viewBinding.checkBoxDefaultAudio.setOnCheckedChangeListener{ _, isChecked ->
            GAButtonClickSender().addFsID("默認開啟音頻模式").addFsLocationPage(SettingActivityV2::class.java.simpleName).fireBiuBiu()
            if (isChecked) {
                ToastUtils.getInstance().showShortToast(R.string.toast_player_audio)
            } else {
                ToastUtils.getInstance().showShortToast(R.string.toast_player_video)
            }
            // Stored as the string "audio" or "video"; initView checks the box only for "audio".
            configInfo.player_mode = if(isChecked) "audio" else "video"
            configInfo.uploadConfig()
        }

        viewBinding.checkBoxReceiveMsg.setOnClickListener {
            GAButtonClickSender().addFsID("消息通知").addFsLocationPage(SettingActivityV2::class.java.simpleName).fireBiuBiu()
            // The dialog title uses the state after the click, so a box that just became checked
            // asks whether to enable notifications.
            toNotifySetting(viewBinding.checkBoxReceiveMsg.isChecked)
            // The box is flipped back right away, so it only changes when onResume reads the real
            // system setting after the user returns from settings.
            viewBinding.checkBoxReceiveMsg.isChecked = !viewBinding.checkBoxReceiveMsg.isChecked
        }

    }


    /**
     * 获取文章字号设置，并设置字号大小描述
     */
    private fun getArticleTextSize(){
        val fontsSizeText = resources.getStringArray(R.array.settings_article_font_size)
        val fontSizeVal = resources.getStringArray(R.array.settings_article_font_size_value)
        // Label and value arrays are matched by position: if the stored font size is at index 2 of
        // the value array, the label at index 2 is shown.
        viewBinding.tvTextSize.text = fontsSizeText[fontSizeVal.indexOf(configInfo.article_font_size)]
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume because the user may have changed notification permission in
        // system settings opened from toNotifySetting.
        viewBinding.checkBoxReceiveMsg.isChecked = NotificationManagerCompat.from(this).areNotificationsEnabled() //消息通知

    }

    /**
     * 获取默认开启字幕语言设置，并设置字幕语言设置描述
     */
    private fun getSubtitlesLanguage(){
        val language = resources.getStringArray(R.array.settings_subtitle_language)
        val languageVal = resources.getStringArray(R.array.settings_subtitle_language_value)
        viewBinding.tvSubtitlesLanguage.setText(language[languageVal.indexOf(configInfo.player_subtitle_language)])
    }

    /**
     * 获取默认开启字幕样式设置，并设置字幕样式设置描述
     */
    private fun getSubtitlesLanguageStyle(){
        val languageStyle = resources.getStringArray(R.array.settings_subtitle_style)
        // Subtitle style values are integers, so getIntArray is used and the stored Int is found
        // in it directly.
        val languageStyleVal = resources.getIntArray(R.array.settings_subtitle_style_value)
        viewBinding.tvSubtitlesStyle.setText(languageStyle[languageStyleVal.indexOf(configInfo.player_subtitle_style)])
    }

    /**
     * 获取非WiFi自动播放设置
     */
    private fun get2GAutoPlay(){
        viewBinding.checkBoxAutoPlay.isChecked = SharePreUtils.getInstance().player_autoplay_celluar == 1
    }

    /**
     * 获取是否允许运营商网络下缓存视频设置
     */
    private fun get2GDownLoadVideo(){
        viewBinding.checkBox2gDownload.isChecked = configInfo.cache_celluar == 1
    }

    /**
     * 获取缓存视频清晰度设置，并设置清晰度设置描述
     */
    private fun getCacheClarity(){
        val clarityText = resources.getStringArray(R.array.settings_video_clarity)
        val clarityVal = resources.getStringArray(R.array.settings_video_clarity_value)
        viewBinding.tvCacheClarity.setText(clarityText[clarityVal.indexOf(configInfo.cache_quality)])
    }

    /**
     * 计算缓存文件总大小
     */
    private fun getCacheSize(){
        // Sums the app cache dir plus three video cache folders on an io thread, emits one
        // formatted string, and shows it on the main thread.
        getCacheDisposable = Observable.create(ObservableOnSubscribe<String> {
            var size: Long = (FileUtils.getFileSize(this@SettingActivityV2.getCacheDir()) + FileUtils.getFileSize(FileUtils.getVideoCacheFolder()) +
                    FileUtils.getFileSize(FileUtils.getVideoCacheMapFolder()) +
                    FileUtils.getFileSize(FileUtils.getAwhileVideoCacheFolder()))
            it.onNext(FileUtils.FormetFileSize(size))
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            viewBinding.tvCacheSize.text = it
        }
    }

    /**
     * 设置深色模式
     */
    private fun setDarkMode(isDark: Boolean) {
        // If the stored style already matches the request, nothing is uploaded or reloaded.
        if (SharePreUtils.getInstance().skin_style == "dark" && isDark) return
        if (SharePreUtils.getInstance().skin_style == "light" && !isDark) return

        val sStyle = if (isDark) "dark" else "light"
        configInfo.skin_style = sStyle
        configInfo.uploadConfig()
        // For example, dark gives "elnonor_dark.skin", which is loaded from <cache dir>/skin/.
        val sInfo = "elnonor_" + sStyle + ".skin"
        val skinPackagePath: String
        // The external cache dir is used when external storage is mounted or is not removable;
        // otherwise the internal cache dir is used.
        skinPackagePath = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            externalCacheDir!!.absolutePath + "/skin" + File.separator + sInfo
        } else {
            cacheDir.absolutePath + "/skin" + File.separator + sInfo
        }
        // Only a successful load updates the status bar; start and failure are ignored, so a
        // missing skin file leaves the current look unchanged.
        SkinManager.getInstance().load(skinPackagePath, object : ILoaderListener {
            override fun onStart() {}
            override fun onSuccess() {
                setStatusBarLight()
            }

            override fun onFailed() {}
        })
    }

    /**
     * 自动深色模式开关
     */
    private fun setAutoDarkMode(isAuto: Boolean) {
        // The follow-system flag is saved first, then the skin is set from the system's current
        // dark-mode status.
        SharePreUtils.getInstance().system_skin_style(isAuto)
        // This runs for both true and false isAuto, so unticking follow-system still applies
        // whatever mode the system is in at that moment.
        if (DeviceInfoUtils.getSystemDarkModeStatus(this)) {
            setDarkMode(true)
            // Setting isChecked here does not trigger checkBoxDarkMode's click listener, so
            // setDarkMode runs only once.
            viewBinding.checkBoxDarkMode.isChecked = true
        } else {
            setDarkMode(false)
            viewBinding.checkBoxDarkMode.isChecked = false
        }
    }

    private fun toClearCache(){

        // The confirm dialog guards a deletion that cannot be undone; cancel does nothing.
        ConfirmBottomDialog.Builder()
            .setTitle("確定清除應用緩存嗎")
            .setContent("此操作不會刪除已緩存的視頻")
            .setNegativeText(getString(R.string.dialog_cancel))
            .setPositiveText(getString(R.string.dialog_confirm))
            .setNegativeListener {
                //取消按钮
            }.setPositiveListener {
                //确认按钮
                viewBinding.tvCacheSize.setText("0.0M")
                // Deletion runs on a background thread so file I/O does not block the UI; the
                // label was already set to "0.0M" and does not wait for it to finish.
                thread {
                    DataCleanManager.cleanInternalCache(IfengApplication.getAppContext())
                    DataCleanManager.clearVideoCache()
                    DataCleanManager.clearAwhileVideoCache()
                }
            }.create().show(supportFragmentManager,"ConfirmBottomDialog")

    }



    /**
     * 通知设置跳转
     */
    private fun toNotifySetting(isCheck:Boolean){
        // Only the dialog title depends on isCheck; both choices open the same system notification
        // settings.
        var dialogTitle = if (isCheck) "是否開啟消息通知？" else "是否關閉消息通知？"

        ConfirmBottomDialog.Builder()
            .setTitle(dialogTitle)
            .setContent(getString(R.string.system_notication))
            .setNegativeText(getString(R.string.dialog_cancel))
            .setPositiveText(getString(R.string.go_setting))
            .setPositiveListener {
                // The actual permission change happens outside the app and is picked up in
                // onResume.
                NotificationUtils.OpenNotificationSetting(this)
            }.create().show(supportFragmentManager,"ConfirmBottomDialog")

    }

    /**
     * 打开文章字号设置页
     */
    private fun openArticleTextSizeSettingView(){
        val fontsSizeText = resources.getStringArray(R.array.settings_article_font_size)
        val fontSizeVal = resources.getStringArray(R.array.settings_article_font_size_value)
        val listData = makOption(fontsSizeText, fontSizeVal)
        // The current value's index in the value array is sent as the preselected row, together
        // with the label/value option list.
        startActivityForResult(makeIntentWithData(SettingsOptionsActivity::class.java, R.string.settings_article_font_size, R.string.settings_article_font_size_remind, fontSizeVal.indexOf(configInfo.article_font_size), listData), SETTINGS_ARTICLE_FONT_SIZE_CODE)
    }

    /**
     * 打开默认开启字幕语言设置页
     */
    private fun openSubtitlesLanguageSettingView(){
        val language = resources.getStringArray(R.array.settings_subtitle_language)
        val languageVal = resources.getStringArray(R.array.settings_subtitle_language_value)
        // Each open method builds its options from the same resource arrays its matching get
        // method reads, so the labels shown on return stay consistent.
        val listData = makOption(language, languageVal)
        startActivityForResult(makeIntentWithData(SettingsOptionsActivity::class.java, R.string.settings_default_subtitle_language, R.string.settings_subtitle_language_remind, languageVal.indexOf(configInfo.player_subtitle_language), listData), SETTINGS_SUBTITLE_LANGUAGE_REQUEST_CODE)
    }

    /**
     * 打开默认开启字幕样式设置页
     */
    private fun openSubtitlesStyleSettingView(){
        val languageStyle = resources.getStringArray(R.array.settings_subtitle_style)
        val languageStyleVal = resources.getIntArray(R.array.settings_subtitle_style_value)
        // The IntArray overload of makOption turns style values into strings, and onActivityResult
        // parses them back with toInt.
        val listData = makOption(languageStyle,languageStyleVal)
        startActivityForResult(makeIntentWithData(SettingsOptionsActivity::class.java, R.string.settings_subtitle_style, R.string.settings_subtitle_style_remind, languageStyleVal.indexOf(configInfo.player_subtitle_style), listData), SETTINGS_SUBTITLE_STYLE_REQUEST_CODE)
    }

    /**
     * 打开缓存视频清晰度设置页
     */
    private fun openCacheClaritySettingView(){
        val clarity = resources.getStringArray(R.array.settings_video_clarity)
        val clarityVal = resources.getStringArray(R.array.settings_video_clarity_value)
        val listData = makOption(clarity, clarityVal)
        startActivityForResult(makeIntentWithData(SettingsOptionsActivity::class.java, R.string.settings_cache_clarity, R.string.settings_cache_clarity_remind, clarityVal.indexOf(configInfo.cache_quality), listData), SETTINGS_CACHE_CLARITY_REQUEST_CODE)
    }

    /**
     * Pairs labels with values by index; the loop runs over localList's indices, so netList must
     * be at least as long.
     */
    private fun makOption(localList: Array<String>, netList: Array<String>): ArrayList<SettingsOption> {
        val optionList = ArrayList<SettingsOption>()
        for (i in localList.indices) {
            val option = SettingsOption()
            option.text = localList[i]
            option.data = netList[i]
            optionList.add(option)
        }
        return optionList
    }

    /**
     * Same as the String overload, but each Int is converted with toString, so every
     * SettingsOption carries its data as text; for example 3 becomes "3".
     */
    private fun makOption(localList: Array<String>, netList: IntArray): ArrayList<SettingsOption> {
        val optionList = ArrayList<SettingsOption>()
        for (i in localList.indices) {
            val option = SettingsOption()
            option.text = localList[i]
            option.data = netList[i].toString()
            optionList.add(option)
        }
        return optionList
    }

    /**
     * Packs the option list and selected index under fixed extra keys that the options screen
     * reads.
     */
    private fun makeIntentWithData(cls: Class<*>, titleResID: Int, remindResID: Int,
                                   selectedIndex: Int, list: ArrayList<SettingsOption>): Intent {
        val i = Intent(this, cls)
        i.putParcelableArrayListExtra("settings_options_list", list)
        i.putExtra("settings_options_select", selectedIndex)
        // A resource ID of 0 or less leaves out the remind text, and the title check below works
        // the same way.
        if (remindResID > 0) {
            i.putExtra("settings_options_remind", this.getString(remindResID))
        }
        if (titleResID > 0) {
            i.putExtra("settings_options_title", this.getString(titleResID))
        }
        return i
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a missing result intent leaves every setting unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The returned SettingsOption supplies both the label shown on screen and the value
            // saved to configInfo.
            val option = data.getParcelableExtra<Parcelable>("settings_options_data")!! as SettingsOption
            when (requestCode) {
                SETTINGS_ARTICLE_FONT_SIZE_CODE -> {
                    viewBinding.tvTextSize.text = option.text
                    configInfo.article_font_size = option.data
                    configInfo.uploadConfig()
                }

                SETTINGS_SUBTITLE_LANGUAGE_REQUEST_CODE -> { //默认开启字幕语言设置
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
                    // Style data comes back as text from the IntArray makOption, so it is parsed
                    // back to Int; for example "2" becomes 2.
                    configInfo.player_subtitle_style = option.data.toInt()
                    configInfo.uploadConfig()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending cache-size result from updating views of an activity that is
        // being destroyed.
        getCacheDisposable.dispose()
    }

}
