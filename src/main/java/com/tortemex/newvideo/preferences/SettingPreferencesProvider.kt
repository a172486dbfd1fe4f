/*
 * Keeps one process-wide SettingSharePreferences reference. getPreferences throws
 * NullPointerException until setPreferences has run, and a later set replaces the earlier one.
 */
package com.tortemex.newvideo.preferences

/**
 *  SettingSharePreferences全局唯一实例提供者
 */
class SettingPreferencesProvider {

    companion object {
        private var settingSharePreferences: SettingSharePreferences? = null

        fun setPreferences(settingSharePreferences: SettingSharePreferences) {
            SettingPreferencesProvider.settingSharePreferences = settingSharePreferences
        }

        fun getPreferences() = settingSharePreferences!!
    }

}
