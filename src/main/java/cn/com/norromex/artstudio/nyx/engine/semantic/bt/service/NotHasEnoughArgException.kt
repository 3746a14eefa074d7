/*
 * Thrown by EvalFactory when the argument count does not match exactly.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service

class NotHasEnoughArgException : Exception()
