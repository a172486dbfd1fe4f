/*
 * Shows the supported languages as a single-choice list with the current language preselected,
 * then on a tap either closes the screen or switches the app language and restarts. bindData sets
 * the header texts and calls getSupportLanguageList, which takes one list of languages, splits it
 * into parallel arrays of codes and display names, and zips them back into options whose text is
 * the name and whose data is the code. onItemClick logs the click, then compares the option's code
 * with the current language code to choose between finish and the switch path.
 */
package com.tortemex.newvideo.business.setting.activity

import android.view.View
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.flutter.ElnonorFultter
import com.elnonor.language.LanguageUtils
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.elnonor.setting.SettingsOption
import com.tortemex.newvideo.utils.IntentUtils

/**
 * 个人 - 语言设置
 */
class LanguageSettingsOptionsActivity : SettingsOptionsActivity() {
    override fun bindData() {
        settingsOptionsRemind.text = getLocalString(R.string.mine_setting_languagehint)
        settingsOptionsTitle.text = getLocalString(R.string.mine_setting_defaultLanguage)
        getSupportLanguageList()
    }

    private fun getSupportLanguageList() {
        // Codes and names come from this same list in the same order, so index i in both arrays
        // describes one language.
        val localArray = LanguageUtils.getInstance().getSupportLanguageList()
        val netArray = localArray.map {
            it.code
        }.toTypedArray()

        val localArrayStrings = localArray.map {
            it.name
        }.toTypedArray()

        val options = makOption(localArrayStrings, netArray)
        // If the current code is not among the supported codes, indexOf returns -1 and that is
        // what setSelectedPosition receives; for example current "xx" with codes ["en","zh"] gives
        // -1.
        val index = netArray.indexOf((LanguageUtils.getInstance().getCurrentLanguageCode()))
        settingsOptionsAdapter.setSelectedPosition(index)
        settingsOptionsAdapter.addAll(options)
        settingsOptionsRecyclerView.adapter = settingsOptionsAdapter
    }

    /**
     * Pairs the arrays by index, looping over localList; netList must be at least as long or
     * netList[i] throws.
     */
    private fun makOption(localList: Array<String>, netList: Array<String>): ArrayList<SettingsOption> {
        val array = ArrayList<SettingsOption>()
        for (i in localList.indices) {
            val option = SettingsOption()
            option.text = localList[i]
            option.data = netList[i]
            array.add(option)
        }
        return array
    }

    override fun onItemClick(view: View, position: Int) {
        val selectedData = settingsOptionsAdapter.selected
        GAButtonClickSender()
            .addFsID(selectedData.text)
            .addFsLocationSegment(position)
            .addFsLocationPage(javaClass.simpleName)
            .addFsLocationModule(settingsOptionsTitle.text.toString())
            .fireBiuBiu()

        // Choosing the language already in use changes nothing and just closes the screen.
        if (selectedData.data == LanguageUtils.getInstance().getCurrentLanguageCode()) {
            finish()
        } else {
            val languageUtils = LanguageUtils.getInstance()
            // The !! throws if the option carries no code; options built by makOption always get
            // one from netList.
            languageUtils.setCurrentLanguageData(selectedData.data!!)
            // The code is read back from languageUtils after it is set and handed to
            // fsChannelHelper.updateLocalizedLanguageData, then the main tab restarts.
            ElnonorFultter.getInstance().fsChannelHelper.updateLocalizedLanguageData(languageUtils.getCurrentLanguageCode())
            // 重启 App
            IntentUtils.restartMainTab(this)
        }
    }
}
