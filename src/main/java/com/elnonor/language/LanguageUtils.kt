/*
 * A lazily created single instance holds the current language choice, which is one of two
 * LanguageData values. It persists that choice through LanguageSp and pushes the matching Locale
 * into the application's resources. initLocalLanguageInstance must run before any other method,
 * because it sets the lateinit context and preferences that the setters and string lookups read.
 * setCurrentLanguageData saves the code, picks the enum value and reapplies the locale, so
 * getString returns text in the last applied locale.
 */
package com.elnonor.language

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.util.Log
import java.util.Locale

class LanguageUtils{

    companion object{

        @get:JvmName("instanceValue")
        val instance by lazy {
            LanguageUtils()
        }

        @JvmStatic
        fun getInstance() = instance

        const val TAG = "LanguageUtils"
    }

    private lateinit var languageSp: LanguageSp
    /**
     * Default used only until initLocalLanguageInstance reads the saved code.
     */
    private var currentLanguageData: LanguageData = LanguageData.ZH_HK

    private lateinit var applicationContext: Context

    /**
     * A saved code wins. With none saved, a zh-CN system locale chooses ZH_CN, and every other
     * case falls back to ZH_HK's code; for example, an empty store on an en_US device ends up as
     * ZH_HK.
     */
    fun initLocalLanguageInstance(context: Context): LanguageUtils {
        applicationContext = context.applicationContext
        languageSp = LanguageSp(context)
        var currentLanguageCode = languageSp.getCurrentLanguageCode()
        if (currentLanguageCode.isNullOrEmpty()){
            //首次安装，判断系统是否认为是中国（北京）
            if (Locale.getDefault().language == Locale.SIMPLIFIED_CHINESE.language
                &&
                Locale.getDefault().country == Locale.SIMPLIFIED_CHINESE.country){
                currentLanguageCode = LanguageData.ZH_CN.code
                Log.i(TAG,"set zh_CH")
            }
        }
        setCurrentLanguageData(currentLanguageCode.let {
            if (it.isNullOrEmpty()) LanguageData.ZH_HK.code else it
        })
        return this
    }

    fun getCurrentLanguageCode(): String = currentLanguageData.code

    /**
     * Returns the enum constant's name, not a display text taken from resources.
     */
    fun getCurrentLanguageTitle():String = currentLanguageData.name

    /**
     * The raw code is stored exactly as passed, but any value other than ZH_CN's code selects
     * ZH_HK in memory.
     */
    fun setCurrentLanguageData(code: String) {
        languageSp.setCurrentLanguageCode(code)
        currentLanguageData = if (code == LanguageData.ZH_CN.code ){
            LanguageData.ZH_CN
        }else{
            LanguageData.ZH_HK
        }
        attachLanguages(applicationContext)
    }

    /**
     * Mutates the given context's resources configuration in place and returns that same context;
     * ZH_CN applies Locale.SIMPLIFIED_CHINESE and any other choice applies Locale.ENGLISH.
     */
    fun attachLanguages(context: Context?): Context? {
        if (context == null) return null
        val locale = if (currentLanguageData == LanguageData.ZH_CN) {
            Log.d("attachLanguages","简体")
            Locale.SIMPLIFIED_CHINESE
        } else {
            Log.d("attachLanguages","默认繁体")
            Locale.ENGLISH
        }
        val resources = context.resources
        val config: Configuration = resources.configuration
        val dm: DisplayMetrics = resources.displayMetrics
        config.setLocale(locale)
        resources.updateConfiguration(config, dm)
        return context
    }

    /**
     * 获取特殊字段
     */
    fun getString(resId: Int): String {
        return applicationContext.getString(resId)
    }


    fun getSupportLanguageList(): List<LanguageData> {
        return listOf(LanguageData.ZH_HK, LanguageData.ZH_CN)
    }

    fun getNormalString(id: Int): String {
        return applicationContext.getString(id)
    }

}
