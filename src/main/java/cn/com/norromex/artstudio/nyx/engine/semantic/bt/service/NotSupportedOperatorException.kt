/*
 * Thrown by EvalFactory.createExpr when an operator's variate is neither Unary nor Binary.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service

class NotSupportedOperatorException : Exception()
