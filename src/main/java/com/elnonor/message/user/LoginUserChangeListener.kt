/*
 * Open listener base whose default hook ignores the integer login-state code.
 */
package com.elnonor.message.user

open class LoginUserChangeListener {
        open fun onLoginStateChangeListener(loginState: Int) {}
    }
