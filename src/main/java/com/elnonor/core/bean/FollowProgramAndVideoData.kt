/*
 * Pairs a nullable program list with a nullable video list.
 */
package com.elnonor.core.bean

class FollowProgramAndVideoData {
    var programs: List<ProgramInfo>? = null

    var resources: List<VideoInfo>? = null
}
