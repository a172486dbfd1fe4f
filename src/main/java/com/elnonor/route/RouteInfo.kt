/*
 * Holds a route's target class path, with an optional display type and fragment id.
 */
package com.elnonor.route

 data class RouteInfo(val classPath: String, val displayType: Int?, val fragmentId: String?)
