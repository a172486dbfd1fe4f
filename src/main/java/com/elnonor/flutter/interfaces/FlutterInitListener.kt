/*
 * Declares a single no-argument callback, onInitFinish, for signalling completed initialization.
 */
package com.elnonor.flutter.interfaces

interface FlutterInitListener {
    fun onInitFinish()
}
