package cn.com.norromex.artstudio.parrot.parser.ast.scrum

/**
 * Progress marker: the visit method is implemented but not yet verified (StageMessage.IN_PROGRESS).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
annotation class InProgress
