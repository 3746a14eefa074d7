/*
 * Shared status code for unknown errors; the project errors use 4001 to 4003.
 */
@file:JvmName("ExceptionKt")

package cn.com.norromex.artstudio.charon.server

const val UNKNOWN_ERROR_STATUS_CODE = 4000
