/*
 * Loads a text file from a filesystem path into one string, decoded with the platform default
 * charset, and returns null when the file is absent or reading throws.
 */
package com.elnonor.language.utils

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader

object FileUtils {
    fun readFile(path: String): String? {
        try {
            val ins: InputStream?
            val file = File(path)
            // A missing path returns null quietly, while other failures print a stack trace before
            // giving null.
            if (!file.exists()) {
                return null
            }
            ins = FileInputStream(file)
            val br: BufferedReader
            br = BufferedReader(InputStreamReader(ins))
            var line: String?
            val stringBuilder: StringBuilder
            stringBuilder = StringBuilder()
            // readLine strips line terminators, so lines join with no separator: a file holding
            // "a\nb" yields "ab".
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
