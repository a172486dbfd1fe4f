/*
 * Decides when to ask the user to turn on notifications, keeping every counter and flag in
 * SharePreUtils instead of fields. Each shouldShowDialog* method first calls shouldBlockForever,
 * which checks the live system setting, hasEverGranted and dontShowAgain, and then applies its own
 * rule. A launch prompt comes at the third counted launch, and after that whenever the cooldown
 * time or count passes. The subscribe and comment prompts come when their own counters, raised by
 * the increment methods, reach 5. The dialog outcome goes to handleNegativeButtonClicked or
 * handleReturnFromSettings, which set the permanent flags or a cooldown that later launch checks
 * read.
 */
package com.tortemex.newvideo.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.tortemex.newvideo.preferences.SharePreUtils

/**
 * 通知权限弹窗控制工具类（全局单例）
 *
 * 三种弹窗场景：应用启动、订阅成功、评论成功
 * - 应用启动：
 *   * 首次弹窗条件：启动次数 >= 3
 *   * 之后弹窗条件：(冷却期满7天 || 启动次数 >= 冷却时记录的次数 + 10)
 *   * 每次弹窗后重置启动计数和冷却状态
 * - 订阅成功 / 评论成功：
 *   * 条件：各自累计成功达到5次
 *   * 弹窗后只重置自己的计数
 *
 * 各方法副作用说明：
 * - handleNegativeButtonClicked：
 *   * 如果不再提示：设为true（永久抑制）
 *   * 如果暂时拒绝：调用applyCooldownPeriod()（只影响抑制状态，不影响计数）
 * - handleReturnFromSettings：
 *   * 如果已授权：设hasEverGranted=true（永久授权）
 *   * 如果未授权：调用applyCooldownPeriod()（只影响抑制状态，不影响计数）
 * - applyCooldownPeriod：
 *   * 设置下次允许弹窗的时间：当前时间 + 7天
 *   * 设置下次允许弹窗的次数：当前计数 + 10
 * - resetLaunchCountForNextCycle：
 *   * 重置启动计数：0
 *   * 重置抑制状态：时间0，次数Max
 *   * 不影响订阅计数和评论计数
 */
object NotificationHelper {

    /**
     * 弹窗回调接口
     * 用于区分不同的弹窗场景
     */
    interface OnShouldShowDialogCallback {
        /**
         * 应该显示弹窗时的回调
         * @param sceneType 场景类型：SCENE_APP_LAUNCH_3、SCENE_APP_LAUNCH_COOLDOWN、SCENE_FOLLOW_SUBSCRIBE、SCENE_COMMENT
         */
        fun onShouldShow(sceneType: String)
    }

    // ========== 场景类型常量 ==========
    const val SCENE_APP_LAUNCH_3 = "app_launch_3"              // 应用启动第3次
    const val SCENE_APP_LAUNCH_COOLDOWN = "app_launch_day7_or_count10"  // 应用启动（7天后或第10次）
    const val SCENE_FOLLOW_SUBSCRIBE = "follow_subscribe"      // 成功关注/订阅用户
    const val SCENE_COMMENT = "comment"                        // 成功评论

    private val prefs: SharePreUtils
        get() = SharePreUtils.getInstance()

    // ========== 核心SP存取方法 ==========
    @JvmStatic
    var hasEverGranted: Boolean
        get() = prefs.getBoolean("notify_permission_has_ever_granted", false)
        set(value) = prefs.setBoolean("notify_permission_has_ever_granted", value)

    /**
     * Set by handleNegativeButtonClicked(true) and cleared by resetAllStates; while it is true,
     * shouldBlockForever blocks every scene even though the system setting is still off.
     */
    @JvmStatic
    var dontShowAgain: Boolean
        get() = prefs.getBoolean("notify_permission_dont_show_again", false)
        set(value) = prefs.setBoolean("notify_permission_dont_show_again", value)

    /**
     * shouldShowDialogOnLaunch sets this at the moment it reports the first launch prompt, not
     * when the user denies it, and from then on uses the cooldown rule instead of the three-launch
     * rule.
     */
    @JvmStatic
    var firstDeniedHandled: Boolean
        get() = prefs.getBoolean("notify_permission_first_denied_handled", false)
        set(value) = prefs.setBoolean("notify_permission_first_denied_handled", value)

    /**
     * Counts launches since the last launch prompt; shouldShowDialogOnLaunch increments it only
     * after shouldBlockForever returns false.
     */
    @JvmStatic
    var launchCount: Int
        get() = prefs.getInt("notify_permission_launch_count", 0)
        set(value) = prefs.put("notify_permission_launch_count", value)

    /**
     * Epoch milliseconds at which the cooldown time condition starts to pass; the default 0 lets
     * any current time pass.
     */
    @JvmStatic
    var nextShowTime: Long
        get() = prefs.get("notify_permission_next_show_time", 0L)
        set(value) = prefs.put("notify_permission_next_show_time", value)

    /**
     * Launch count the cooldown count condition needs; the default Int.MAX_VALUE keeps that
     * condition false until applyCooldownPeriod stores a real threshold.
     */
    @JvmStatic
    var nextShowCount: Int
        get() = prefs.getInt("notify_permission_next_show_count", Int.MAX_VALUE)
        set(value) = prefs.put("notify_permission_next_show_count", value)

    /**
     * 是否已向系统请求过通知权限
     * true: 已向系统发起过权限请求
     * false: 从未向系统请求过权限（全新安装）
     */
    @JvmStatic
    var hasRequestedSystemPermission: Boolean
        get() = prefs.getBoolean("notify_permission_has_requested_system_permission", false)
        set(value) = prefs.setBoolean("notify_permission_has_requested_system_permission", value)

    // 订阅成功计数器
    @JvmStatic
    var subscribeSuccessCount: Int
        get() = prefs.getInt("notify_permission_subscribe_success_count", 0)
        set(value) = prefs.put("notify_permission_subscribe_success_count", value)

    // 评论成功计数器
    @JvmStatic
    var commentSuccessCount: Int
        get() = prefs.getInt("notify_permission_comment_success_count", 0)
        set(value) = prefs.put("notify_permission_comment_success_count", value)

    // ========== 系统权限检测方法 ==========
    /**
     * 检测系统通知权限是否已开启（真实状态）
     * 不依赖缓存的SP标志
     */
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * 整合权限检测：系统真实状态 + 已授权标志 + 不再提示标志
     * 返回true表示永久禁止弹窗
     */
    @JvmStatic
    fun shouldBlockForever(context: Context): Boolean {
        // 1. 本次检测已开启 → 必然返回true，并永久标记
        if (isNotificationEnabled(context)) {
            hasEverGranted = true
            return true
        }
        // 2. 系统未开启，但历史记录显示曾开启过 → 仍返回true
        if (hasEverGranted) {
            return true
        }
        // 3. 系统未开启 且 无历史 → 检查是否用户选择不再提示
        if (dontShowAgain) {
            return true
        }
        // 4. 所有条件都不满足 → 返回false（允许继续检查计数逻辑）
        return false
    }

    // ========== 应用启动弹窗逻辑 ==========
    /**
     * 应用启动时调用：启动计数+1，并判断是否需要弹窗
     */
    @JvmStatic
    fun shouldShowDialogOnLaunch(context: Context, callback: OnShouldShowDialogCallback? = null): Boolean {
        // 1. 先检查永久禁止条件
        if (shouldBlockForever(context)) {
            // Returning before the increment means blocked launches never add to launchCount.
            return false
        }

        // 第1步：每次应用启动时增加计数
        val currentCount = incrementLaunchCount()

        // 第2步：检查是否为第一次弹窗
        if (!firstDeniedHandled) {
            // 首次弹窗条件：启动次数 >= 3
            if (currentCount >= 3) {
                // Example: starting from count 0, unblocked launches give 1, 2 and 3, and the
                // third reaches this branch; the flag is set before the reset, so every later
                // launch takes the cooldown branch.
                firstDeniedHandled = true
                // 弹窗后重置计数，准备第二次弹窗
                resetLaunchCountForNextCycle()
                callback?.onShouldShow(SCENE_APP_LAUNCH_3)
                return true
            }
            return false
        } else {
            // 已经是第二次及以后
            // 弹窗条件：冷却期已过（时间或次数满足其一）
            val shouldShow = checkCooldownCondition()
            // Since resetLaunchCountForNextCycle stores time 0, the next launch after a prompt
            // passes this check again unless handleNegativeButtonClicked(false) or
            // handleReturnFromSettings has stored a future time in between.
            if (shouldShow) {
                resetLaunchCountForNextCycle()
                callback?.onShouldShow(SCENE_APP_LAUNCH_COOLDOWN)
                return true
            }
            return false
        }
    }

    /**
     * 重置计数准备下一轮
     * 副作用：
     * 1. 计数清零
     * 2. 冷却时间清零
     * 3. 不影响订阅和评论的局部计数
     */
    private fun resetLaunchCountForNextCycle() {
        // 计数清零，准备下一轮
        launchCount = 0
        // 重置抑制状态（下一轮需要重新检查）
        nextShowTime = 0L
        nextShowCount = Int.MAX_VALUE
    }

    /**
     * 检查冷却条件是否已满足
     * 符合：到达下次允许弹窗的时间 或 启动次数达到下次允许弹窗的次数
     */
    private fun checkCooldownCondition(): Boolean {
        val currentTime = System.currentTimeMillis()
        val savedTime = nextShowTime
        val currentCount = launchCount
        val savedCount = nextShowCount

        // Either condition alone is enough, e.g. a cooldown applied at launchCount 0 stores
        // threshold 10, so the tenth counted launch passes even if fewer than 7 days have gone by.
        return currentTime >= savedTime || currentCount >= savedCount
    }

    /**
     * 启动计数+1，返回新的计数
     */
    @JvmStatic
    fun incrementLaunchCount(): Int {
        val count = launchCount + 1
        launchCount = count
        return count
    }

    // ========== 订阅/评论弹窗逻辑 ==========

    /**
     * 订阅成功计数+1，返回新的计数
     */
    @JvmStatic
    fun incrementSubscribeSuccessCount(): Int {
        // Only raises the counter; callers pair it with shouldShowDialogOnSubscribe, which reads
        // it and clears it.
        val count = subscribeSuccessCount + 1
        subscribeSuccessCount = count
        return count
    }

    /**
     * 订阅成功计数达到5次时弹窗，并只重置订阅计数
     */
    @JvmStatic
    @JvmOverloads
    fun shouldShowDialogOnSubscribe(context: Context, callback: OnShouldShowDialogCallback? = null): Boolean {
        if (shouldBlockForever(context)) return false

        // Uses >= rather than ==, so a count that climbed past 5 while prompts were blocked still
        // triggers once and is then cleared to 0.
        if (subscribeSuccessCount >= 5) {
            subscribeSuccessCount = 0  // 只重置我的计数
            callback?.onShouldShow(SCENE_FOLLOW_SUBSCRIBE)
            return true
        }
        return false
    }

    /**
     * 评论成功计数+1，返回新的计数
     */
    @JvmStatic
    fun incrementCommentSuccessCount(): Int {
        val count = commentSuccessCount + 1
        commentSuccessCount = count
        return count
    }

    /**
     * 评论成功计数达到5次时弹窗，并只重置评论计数
     */
    @JvmStatic
    @JvmOverloads
    fun shouldShowDialogOnComment(context: Context, callback: OnShouldShowDialogCallback? = null): Boolean {
        if (shouldBlockForever(context)) return false

        // Same rule as the subscribe case, but on its own counter, so comment and subscribe
        // prompts never reset each other.
        if (commentSuccessCount >= 5) {
            commentSuccessCount = 0  // 只重置我的计数
            callback?.onShouldShow(SCENE_COMMENT)
            return true
        }
        return false
    }

    // ========== 拒绝/设置交互逻辑 ==========
    /**
     * 处理用户点击"暂时拒绝"或"不再提示"按钮
     * 副作用：决定是否设置dontShowAgain标志
     */
    @JvmStatic
    fun handleNegativeButtonClicked(dontShowAgain: Boolean) {
        // The parameter shadows the property of the same name, so the write below must go through
        // this; a plain assignment would target the parameter, which Kotlin does not allow.
        if (dontShowAgain) {
            // 用户选择"不再提示"，设置长期禁止标志
            this.dontShowAgain = true
        } else {
            // 用户选择"暂时拒绝"，设置冷却期
            applyCooldownPeriod()
        }
    }

    /**
     * 处理从系统设置返回后的权限状态
     * 副作用：如果已授权→永久生效；如果未授权→设置冷却期
     * @return true: 用户已开启通知权限；false: 用户未开启通知权限
     */
    @JvmStatic
    fun handleReturnFromSettings(context: Context): Boolean {
        // Checks the live setting rather than the stored flags, so a change the user has just made
        // in the settings page is picked up.
        if (isNotificationEnabled(context)) {
            // 用户已授权，永久生效
            hasEverGranted = true
            return true
        } else {
            // 用户仍未授权，设置冷却期（不动计数）
            applyCooldownPeriod()
            return false
        }
    }

    /**
     * 设置下次允许弹窗的时间（冷却期）
     * 副作用：只影响冷却时间相关的全局标志位
     * - 设置下次允许弹窗的时间：当前时间 + 7天
     * - 设置下次允许弹窗的次数：当前计数 + 10
     * 不会重置计数，不会影响订阅/评论弹窗
     */
    private fun applyCooldownPeriod() {
        val currentTime = System.currentTimeMillis()
        // The L suffix makes the product a Long: 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
        val sevenDaysInMillis = 7 * 24 * 60 * 60 * 1000L
        nextShowTime = currentTime + sevenDaysInMillis
        // The threshold is relative to the current count, e.g. launchCount 4 gives 14, so ten more
        // counted launches satisfy the count condition; the subscribe and comment counters are not
        // touched.
        nextShowCount = launchCount + 10
    }

    /**
     * 打开系统通知设置页
     */
    @JvmStatic
    fun openNotificationSettings(context: Context) {
        val intent = createNotificationSettingsIntent(context)
        // Assigning flags replaces any others; NEW_TASK is required to start an activity from a
        // non-activity context such as the application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * 创建打开系统通知设置页的Intent
     */
    @JvmStatic
    fun createNotificationSettingsIntent(context: Context): Intent {
        val intent = Intent()
        // Both branches use the same action and differ only in how the package is passed: API 26
        // and above reads the framework package extra, and older releases read the app_package and
        // app_uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }
        return intent
    }

    /**
     * 重置所有状态
     */
    @JvmStatic
    fun resetAllStates() {
        // Writes every key back to the default its getter returns, so the helper then behaves as
        // on a first install, counters included.
        hasEverGranted = false
        dontShowAgain = false
        firstDeniedHandled = false
        launchCount = 0
        nextShowTime = 0L
        nextShowCount = Int.MAX_VALUE
        hasRequestedSystemPermission = false
        // 重置订阅和评论计数
        subscribeSuccessCount = 0
        commentSuccessCount = 0
    }

}
