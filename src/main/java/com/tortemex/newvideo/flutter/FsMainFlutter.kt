/*
 * Starts the Flutter module and, once it reports ready, pushes app state to it. init installs the
 * method helper and starts ElnonorFultter with this object as listener. onInitFinish then sends
 * the theme, language, user info and CDN hosts over the channel, starts IM and sets the app
 * config.
 */
package com.tortemex.newvideo.flutter

import android.app.Application
import com.elnonor.flutter.ElnonorFultter
import com.elnonor.flutter.bean.ThemeMode
import com.elnonor.flutter.interfaces.FlutterInitListener
import com.elnonor.language.LanguageUtils
import com.elnonor.message.FsIM
import com.tortemex.newvideo.preferences.SharePreUtils

class FsMainFlutter : FlutterInitListener {

    fun init(application: Application) {
        // The method helper is assigned before init is called.
        ElnonorFultter.getInstance().fsMethodHelper = FsMainMethodHelper()
        ElnonorFultter.getInstance().init(application, this)
    }

    override fun onInitFinish() {
        val channelHelper = ElnonorFultter.getInstance().fsChannelHelper
        // Only the stored value "dark" selects the dark theme, and any other value, null included,
        // falls back to LIGHT.
        if (SharePreUtils.getInstance().skinStyle == "dark") {
            channelHelper.sendThemeModeChange(ThemeMode.DARK)
        } else {
            channelHelper.sendThemeModeChange(ThemeMode.LIGHT)
        }


        channelHelper.updateLocalizedLanguageData(LanguageUtils.getInstance().getCurrentLanguageCode())
        channelHelper.updateUserInfo()
        channelHelper.updateCDN(
            SharePreUtils.getInstance().elnonorCdnApi,
            SharePreUtils.getInstance().elnonorCdnVideo,
            SharePreUtils.getInstance().elnonorCdnAudio,
            SharePreUtils.getInstance().elnonorCdnImage,
            SharePreUtils.getInstance().elnonorCdnShare
        )

        // The IM user login is passed as the callback of initIM rather than called directly.
        ElnonorFultter.getInstance().getFsImMethodHelper().initIM(20000716) {
            FsIM.getInstance().userManager.login(null)
        }
        ElnonorFultter.getInstance().fsChannelHelper.setAppConfigInfo("google")
    }
}
