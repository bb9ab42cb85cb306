/*
 * Shared integer error codes. 418–422 name network, JSON parse, timeout, connect and HTTP
 * failures, 506–507 name cancellation and unknown errors, and one further code marks a kicked
 * user.
 */
package com.valrelia.core.network

class ExceptionCode {

    companion object {
        const val API_ERROR_NET: Int = 418
        const val API_ERROR_JSON_PARSE: Int = 419
        const val API_ERROR_SOCKET_TIMEOUT: Int = 420
        const val API_ERROR_CONNECT: Int = 421
        const val API_ERROR_HTTP: Int = 422

        const val API_ERROR_UNKNOWN: Int = 507
        const val API_ERROR_CANCELLATION: Int = 506


        const val USER_KICK: Int = 10013
    }

}
