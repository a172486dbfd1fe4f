package com.elnonor.share.content

import android.graphics.Bitmap
import android.net.Uri

/**
 * What a share carries: title, text, link, picture and the link that "copy link" puts on the
 * clipboard. A local picture or a bitmap is shared as an image instead of a link.
 */
open class ShareContent {
    var title: String? = null
    var content: String? = null
    var shareUrl: String? = null
    var imageUrl: String? = null
    var copyUrl: String? = null
    var shareBitmap: Bitmap? = null
    var localPicUri: Uri? = null

    constructor()

    constructor(shareBitmap: Bitmap) {
        this.shareBitmap = shareBitmap
    }

    constructor(localPicUri: Uri) {
        this.localPicUri = localPicUri
    }
}
