/*
 * Lists the four stages a parser execution step can report.
 */
package cn.com.norromex.artstudio.parrot.event.parser

/**
 * Parser 执行阶段状态。
 */
enum class ParserExecutionStatus {
    STARTED,
    COMPLETED,
    SKIPPED,
    FAILED,
}
