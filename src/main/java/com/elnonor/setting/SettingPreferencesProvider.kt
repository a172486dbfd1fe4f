/*
 * Holds one process-wide SettingSharePreferences; preferences must be assigned before it is read,
 * or the !! throws NullPointerException.
 */
package com.elnonor.setting

class SettingPreferencesProvider {
    companion object {
        private var settingSharePreferences: SettingSharePreferences? = null
        var preferences: SettingSharePreferences
            get() = settingSharePreferences!!
            set(value) {
                settingSharePreferences = value
            }
    }
}
