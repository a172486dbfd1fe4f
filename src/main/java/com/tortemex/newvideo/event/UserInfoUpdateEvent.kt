package com.tortemex.newvideo.event

/**
 * 用户信息更新
 */
class UserInfoUpdateEvent
