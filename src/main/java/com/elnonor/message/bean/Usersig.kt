package com.elnonor.message.bean

/**
 * The IM signature the server hands out for a user; it is passed to the IM login.
 */
class Usersig {
    var usersig: String? = null
}
