/*
 * Declares AppTask, an empty class with no members or behaviour.
 */
package com.tortemex.newvideo.utils

class AppTask
