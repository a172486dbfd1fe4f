/*
 * Shows collected videos by pairing the video grid with a CollectionViewModel for its resource
 * type.
 */
package com.tortemex.newvideo.business.mine.collection.v6

import com.tortemex.newvideo.business.mine.base.SelectDeleteVideoFragment
import com.tortemex.newvideo.business.mine.base.SelectDeleteViewModel

/**
 * des:收藏视频列表页
 */
class CollectionVideoFragmentV6 : SelectDeleteVideoFragment() {

    override fun createViewModel(): SelectDeleteViewModel {
        return CollectionViewModel(getResourceType())
    }
}
