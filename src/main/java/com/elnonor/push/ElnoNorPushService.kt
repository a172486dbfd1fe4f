package com.elnonor.push

import cn.jpush.android.service.JCommonService

/**
 * 推送的 Service
 */
class ElnoNorPushService : JCommonService() {
}
