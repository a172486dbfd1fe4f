/*
 * Data holder carrying a single nullable live_url string.
 */
package com.elnonor.core.bean

data class AuthUrlData(
    val live_url: String?
)
