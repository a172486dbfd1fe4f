package com.tortemex.newvideo.utils

import android.content.Context
import com.elnonor.language.LanguageData
import com.elnonor.language.LanguageUtils
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Masks phone numbers and reads the area-code list from an asset file chosen by the current
 * language: the ZH_HK code picks TRADITIONAL_CHINESE and any other code picks SIMPLIFIED_CHINESE.
 * readAreaList and getAreaLines both drive readAreaFile, which feeds each line to a callback and
 * stops once the callback returns false.
 */
object PhoneUtils {
    //简体中文
    private const val SIMPLIFIED_CHINESE: String = "SimplifiedAreaCode.txt"

    //繁体中文
    private const val TRADITIONAL_CHINESE: String = "countryCode.txt";
    /**
     * 隐藏手机号码中间部分
     */
    @JvmStatic
    fun getHidePhoneNumber(phone: String?): String {
        try {
            if (!phone.isNullOrEmpty()&& phone.length > 4) {
                // Example: a 10-character input gives index 5 and the range 3 until 7, so
                // "1234567890" becomes "123****890"; null and inputs of 4 characters or fewer
                // return just "****".
                val index = phone.length / 2
                val startIndex = if ((index - 2) < 0) 0 else (index - 2)
                val endIndex = if ((index + 2) > phone.length) phone.length else index + 2
                val substring = phone.substring(startIndex, endIndex)
                return phone.replace(substring, "****")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "****"
    }

    fun readAreaList(context: Context): List<String> {
        val list = mutableListOf<String>()
        readAreaFile(context){
            list.add(it)
            return@readAreaFile true
        }
        return list
    }

    fun getAreaLines(context: Context, code: String): String? {
        var result = null as String?
        readAreaFile(context){
            val split = it.split("-")
            // Matches the second dash-separated field against the full-width bracket form used by
            // getDefaultPhoneArea, e.g. code 852 matches "（+852）"; returning false ends the scan
            // at the first match.
            if (split[1] == "（+$code）"){
                result = it
                return@readAreaFile false
            }
            return@readAreaFile true
        }
        return result
    }

    private fun readAreaFile(context: Context, readLineCallBack:(s:String) ->Boolean){
        var inputStream = null as InputStream?
        var reader = null as BufferedReader?
        try {
            inputStream = if (LanguageUtils.getInstance().getCurrentLanguageCode()==LanguageData.ZH_HK.code){
                 context.assets.open(TRADITIONAL_CHINESE)
            }else{
                 context.assets.open(SIMPLIFIED_CHINESE)
            }
            reader = BufferedReader(InputStreamReader(inputStream))
            var line: String? = null
            while (reader.readLine().also { line = it } != null) {
                val it = line
                if (it != null && !readLineCallBack(it)){
                    break
                }
            }
        } catch (e: Exception) {
            // Catches failures from opening the asset, from reading, or from the callback itself,
            // so callers keep the lines collected so far instead of seeing an exception.
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                reader?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getDefaultPhoneArea():String{
        return if (LanguageUtils.getInstance().getCurrentLanguageCode()==LanguageData.ZH_HK.code){
            "中國香港-（+852）-8"
        }else{
            "中国香港-（+852）-8"
        }
    }

}
