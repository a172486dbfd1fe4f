/*
 * Reads a bundled asset, opened through the Context's asset manager, into one string, and returns
 * null after printing the stack trace of any failure, such as an unknown asset name.
 */
package com.elnonor.language.utils

import android.content.Context
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

object ResourceReader {
    fun readAssetsFile(context: Context, assetsName: String): String? {
        try {
            val ins: InputStream?
            ins = context.assets.open(assetsName)
            val br: BufferedReader
            br = BufferedReader(InputStreamReader(ins))
            var line: String?
            val stringBuilder: StringBuilder
            stringBuilder = StringBuilder()
            // Line breaks are dropped as each line is appended, and an empty asset gives an empty
            // string rather than null.
            while (br.readLine().also { line = it } != null) {
                stringBuilder.append(line!!)
            }
            br.close()
            return stringBuilder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
