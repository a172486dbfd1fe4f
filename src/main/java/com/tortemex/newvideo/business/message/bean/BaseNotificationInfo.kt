/*
 * Open base model for a single notification record, so other models can extend it; every field is
 * nullable except type, which defaults to 0.
 */
package com.tortemex.newvideo.business.message.bean

import com.elnonor.core.bean.BaseInfo

open class BaseNotificationInfo(
    val _id: String? = null,
    val available: Int? = null,
    val created_time: String? = null,
    val is_read: Int? = null,
    val modified_time: String? = null,
    val owner_id: String? = null,
    val resource: BaseInfo? = null,
    val resource_id: String? = null,
    val resource_type: String? = null,
    val type: Int = 0,
    val user_id: String? = null,
    val target_type: String? = null
)
