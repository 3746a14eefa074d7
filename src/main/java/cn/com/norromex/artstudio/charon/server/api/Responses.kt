/*
 * Builds the Response envelope for each API outcome. A success carries HTTP 200 and the message
 * "success". Both error builders use "error" and fill ExceptionWrapper.
 */
@file:JvmName("ResponseKt")

package cn.com.norromex.artstudio.charon.server.api

import cn.com.norromex.artstudio.charon.server.CharonServerException
import cn.com.norromex.artstudio.charon.server.UNKNOWN_ERROR_STATUS_CODE

import org.springframework.http.HttpStatus

private const val SUCCESS = "success"
private const val ERROR = "error"

fun success(data: Any? = null) = Response(
    status = HttpStatus.OK.value(),
    message = SUCCESS,
    data = data,
)

/**
 * The status comes from the exception itself, together with its reason and message.
 */
fun serverError(e: CharonServerException) = Response(
    status = e.statusCode,
    message = ERROR,
    error = ExceptionWrapper(e.reason, e.message),
)

/**
 * Uses the fixed unknown-error status code, and puts the full stack trace in the wrapper beside
 * the localized message.
 */
fun unknownError(e: Exception) = Response(
    status = UNKNOWN_ERROR_STATUS_CODE,
    message = ERROR,
    error = ExceptionWrapper(e.stackTraceToString(), e.localizedMessage)
)
