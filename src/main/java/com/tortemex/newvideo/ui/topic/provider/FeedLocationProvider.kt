/*
 * Declares FeedLocationProvider, a BaseProvider subclass that adds no members of its own.
 */
package com.tortemex.newvideo.ui.topic.provider

import com.tortemex.newvideo.provider.BaseProvider

class FeedLocationProvider : BaseProvider()
