/*
 * Carries no message or cause, so only its type identifies it.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service

class NotSupportedOperationException : Exception()
