/*
 * Holds two nullable lists, programs and video resources, both null until set.
 */
package com.tortemex.newvideo.bean

class FollowProgramAndVideoData {
    var programs: List<ProgramInfo>? = null

    var resources: List<VideoInfo>? = null
}
