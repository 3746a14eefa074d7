/*
 * Base for server errors carrying a numeric status code and reason.
 */
package cn.com.norromex.artstudio.charon.server

abstract class CharonServerException(val statusCode: Int, val reason: String, message: String) : RuntimeException(message)
