/*
 * Reads a text asset line by line and joins the lines with no separator, so line breaks are lost;
 * on any exception it prints the stack trace and returns null.
 */
package com.tortemex.newvideo.utils

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

fun readAssetsFile(context: Context, assetsName: String): String? {
    try {
        val inputReader = InputStreamReader(context.assets.open(assetsName))
        val bufReader = BufferedReader(inputReader)
        var line: String?
        val result = StringBuilder()
        while (bufReader.readLine().also { line = it } != null) {
            result.append(line)
        }
        bufReader.close()
        return result.toString()
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
