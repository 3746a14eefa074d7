/*
 * Shared operator contract: each constant supplies its symbol, binding level, grouping direction
 * and position relative to its operands.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.op

/**
 * Unified abstraction for all operators.
 */
sealed interface AstOperator {
    val symbol: String
    val precedence: Int
    val associativity: Associativity
    val fixity: Fixity

    enum class Associativity { LEFT, RIGHT, NONE }
    enum class Fixity { PREFIX, INFIX, POSTFIX }
}
