package cn.com.norromex.artstudio.parrot.parser.ast.scrum

/**
 * Progress marker: the visit method is implemented (StageMessage.DONE).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
annotation class Done
