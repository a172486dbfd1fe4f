/*
 * Holds a language entry with three preset constants, all with empty ids. Data-class equality
 * includes id, so a preset never equals an entry with a non-empty id.
 */
package com.elnonor.language

data class LanguageData(
    val id: String = "",
    val code: String,
    val name: String
) {
    companion object {
        val ZH_HK = LanguageData("", "zh-HK", "繁體中文")
        val ZH_CN = LanguageData("", "zh-CN", "简体中文")
        val EN = LanguageData("", "en-us", "英文")
    }
}
