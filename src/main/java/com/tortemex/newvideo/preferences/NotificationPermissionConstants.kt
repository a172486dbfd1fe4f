/*
 * Holds storage keys and fixed thresholds for prompting users to allow notifications: launch,
 * subscribe and comment counters, a launch-and-day cooldown after refusal, and flags for
 * don't-show-again, a request already made, first refusal handled and a past grant.
 */
package com.tortemex.newvideo.preferences

/**
 *  通知权限引导功能常量定义
 */
object NotificationPermissionConstants {
    // 数据存储
    const val LAUNCH_COUNT = "notify_permission_launch_count"
    // 冷却期的启动次数计数
    const val NEXT_SHOW_COUNT = "notify_permission_next_show_count"
    /**
     * Subscriptions and comments are counted separately, each paired with its own interval below.
     */
    const val SUBSCRIBE_SUCCESS_COUNT = "notify_permission_subscribe_success_count"
    const val COMMENT_SUCCESS_COUNT = "notify_permission_comment_success_count"
    const val NEXT_SHOW_TIME = "notify_permission_next_show_time"
    // 不再提示标记
    const val DONT_SHOW_AGAIN = "notify_permission_dont_show_again"
    // 标记是否已请求过系统权限
    const val HAS_REQUESTED_SYSTEM_PERMISSION = "notify_permission_has_requested_system_permission"
    // 首次拒绝已处理标记
    const val FIRST_DENIED_HANDLED = "notify_permission_first_denied_handled"
    // 标记权限是否曾经被授予
    const val HAS_EVER_GRANTED = "notify_permission_has_ever_granted"
    
    // 预设规则
    const val FIRST_TRIGGER_LAUNCH_COUNT = 3 // 首次触发：第3次启动后
    const val SUBSCRIBE_NOTIFY_INTERVAL = 5 // 订阅后提醒：每5次订阅提醒一次
    const val COMMENT_NOTIFY_INTERVAL = 5   // 评论后提醒：每5次评论提醒一次
    const val COOLDOWN_LAUNCH_COUNT = 10    // 拒绝后冷却：10次启动
    const val COOLDOWN_DAYS = 7L           // 拒绝后冷却：7天
}
