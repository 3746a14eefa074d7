package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions

/**
 * Marks the function that runs a behaviour-tree node.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class DoAction
