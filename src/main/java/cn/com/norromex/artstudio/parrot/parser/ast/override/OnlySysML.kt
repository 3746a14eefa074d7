package cn.com.norromex.artstudio.parrot.parser.ast.override

/**
 * Marks a visit method whose rule exists only in the SysML grammar.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class OnlySysML
