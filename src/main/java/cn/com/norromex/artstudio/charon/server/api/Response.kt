/*
 * Response envelope with status code defaulting to 200, message, payload and error.
 */
package cn.com.norromex.artstudio.charon.server.api

import org.springframework.http.HttpStatus

data class Response(
    val status: Int = HttpStatus.OK.value(),
    val message: String = "",
    val data: Any? = null,
    val error: Any? = null,
)
