/*
 * Two theme choices, each carrying an integer value: light is 1, dark is 2.
 */
package com.elnonor.flutter.bean

enum class ThemeMode(val value: Int) {
   LIGHT(1), DARK(2)
}
