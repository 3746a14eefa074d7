package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement

/**
 * |--------------------------------|
 * |  State 状态体                   |
 * |--------------------------------|
 *
 * 包含 parallel 修饰符和状态体语句
 */
data class StateBodyResult(
    /** 是否为 parallel 状态 */
    val isParallel: Boolean,
    /** 状态体内的语句 */
    val body: AstStatement
)
