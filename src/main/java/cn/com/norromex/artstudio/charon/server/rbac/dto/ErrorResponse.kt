/*
 * Error body holding the status, error text, optional message and request path.
 */
package cn.com.norromex.artstudio.charon.server.rbac.dto

data class ErrorResponse(
    val status: Int,
    val error: String,
    val message: String?,
    val path: String,
)
