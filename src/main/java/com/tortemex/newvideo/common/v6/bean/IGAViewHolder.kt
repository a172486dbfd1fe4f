/*
 * Declares one callback, uploadGA, that implementers use to send their GA data.
 */
package com.tortemex.newvideo.common.v6.bean

interface IGAViewHolder {

    fun uploadGA()
}
