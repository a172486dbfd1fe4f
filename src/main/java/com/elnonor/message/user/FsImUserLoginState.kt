/*
 * Integer codes, 0 to 3, for an IM user's login state.
 */
package com.elnonor.message.user

object FsImUserLoginState {
    const val UN_KNOW = 0
    const val LOGIN = 1
    const val OFFLINE = 2
    const val UN_LOGIN = 3

}
