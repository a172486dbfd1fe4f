/*
 * An IOException that carries a server response code and message; "-1" and an empty string are
 * kept whenever the given code or message is null or empty.
 */
package com.elnonor.network.exception

import java.io.IOException

class ResponseException : IOException {
    var responseMessage: String = ""
    var responseCode: String = "-1"
    constructor(message: String?) : super(message)
    constructor(responseCode: String?, responseMessage: String?) : this(responseMessage) {
        if(!responseCode.isNullOrEmpty()) {
            this.responseCode = responseCode
        }
        if(!responseMessage.isNullOrEmpty()) {
            this.responseMessage = responseMessage
        }
    }
}
