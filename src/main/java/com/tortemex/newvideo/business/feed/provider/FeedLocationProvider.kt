/*
 * Declares a provider class that adds nothing to what BaseProvider supplies.
 */
package com.tortemex.newvideo.business.feed.provider

import com.tortemex.newvideo.base.BaseProvider

class FeedLocationProvider : BaseProvider() {

}
