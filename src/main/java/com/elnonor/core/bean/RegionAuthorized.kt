/*
 * Data class with one flag that is true when the region is unauthorized.
 */
package com.elnonor.core.bean

data class RegionAuthorized(
    val region_unauthorized: Boolean //地域
)
