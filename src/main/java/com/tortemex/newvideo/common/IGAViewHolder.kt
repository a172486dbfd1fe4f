/*
 * A single-method contract for view holders that can send their upload event when asked.
 */
package com.tortemex.newvideo.common

interface IGAViewHolder {
    fun uploadGA()
}
