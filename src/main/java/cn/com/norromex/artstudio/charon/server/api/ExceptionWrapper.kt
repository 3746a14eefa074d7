/*
 * Data holder pairing an optional failure reason with a message.
 */
package cn.com.norromex.artstudio.charon.server.api

internal data class ExceptionWrapper(
    val reason: String? = null,
    val message: String? = null,
)
