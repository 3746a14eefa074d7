package cn.com.norromex.artstudio.parrot.fir.binding

/**
 * Default target for an import binding that has no target yet.
 */
object NotBindingTarget : BindingTarget
