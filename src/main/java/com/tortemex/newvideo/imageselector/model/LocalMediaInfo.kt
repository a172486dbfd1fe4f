/*
 * Parcelable description of one picked image or video: source url and name, a separate handled url
 * and size, a video cover and a duration in seconds, selection flags, a byte size and an
 * attachment id. Parcelling writes and reads the fields in one fixed order.
 */
package com.tortemex.newvideo.imageselector.model

import android.os.Parcel
import android.os.Parcelable
import com.tortemex.newvideo.utils.hasValue

class LocalMediaInfo() : Parcelable {
    var fileName: String = ""
    var url: String = ""
    var handleUrl: String = ""
    var videoCover: String = ""
    var attachment_id: String = ""

    var enableSelect: Boolean = true
    var isCheck: Boolean = false
    var originalHeight: Int = 0
    var originalWidth: Int = 0
    var handleHeight: Int = 0
    var handleWidth: Int = 0
    var mediaType: Int = 0
    var duration: Double = 0.0

    //文件大小 Byte
    var fileSize: Long = 0


    /**
     * Text after the last dot, e.g. clip.mp4 gives mp4; a name without a dot is returned whole,
     * otherwise the result is empty.
     */
    val fileType: String
        get() {
            if (fileName.hasValue()) {
                return fileName.substring(fileName.lastIndexOf(".") + 1)
            }
            return ""
        }

    /**
     * Must read in the same order that writeToParcel writes; enableSelect is not parcelled, so a
     * restored item gets the default true.
     */
    constructor(parcel: Parcel) : this() {
        url = parcel.readString()!!
        fileName = parcel.readString()!!
        handleUrl = parcel.readString()!!
        // isCheck travels as one byte, 1 for true.
        isCheck = parcel.readByte() != 0.toByte()
        originalHeight = parcel.readInt()
        originalWidth = parcel.readInt()
        handleHeight = parcel.readInt()
        handleWidth = parcel.readInt()
        mediaType = parcel.readInt()
        duration = parcel.readDouble()
        videoCover = parcel.readString()!!
        fileSize = parcel.readLong()
        attachment_id = parcel.readString()!!


    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(fileName)
        parcel.writeString(handleUrl)
        parcel.writeByte(if (isCheck) 1 else 0)
        parcel.writeInt(originalHeight)
        parcel.writeInt(originalWidth)
        parcel.writeInt(handleHeight)
        parcel.writeInt(handleWidth)
        parcel.writeInt(mediaType)
        parcel.writeDouble(duration)
        parcel.writeString(videoCover)
        parcel.writeLong(fileSize)
        parcel.writeString(attachment_id)
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Used by Android to rebuild single items and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LocalMediaInfo> {
        override fun createFromParcel(parcel: Parcel): LocalMediaInfo {
            return LocalMediaInfo(parcel)
        }

        override fun newArray(size: Int): Array<LocalMediaInfo?> {
            return arrayOfNulls(size)
        }
    }
}
