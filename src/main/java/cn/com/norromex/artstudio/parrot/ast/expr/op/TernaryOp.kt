/*
 * Ternary operators; IF is the only one, at precedence 0, with INFIX fixity and no associativity.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.op

/**
 * Ternary operators.
 */

@Suppress("unused")
enum class TernaryOp(
    override val symbol: String,
    override val precedence: Int,
) : AstOperator {
    IF("if", 0)
    ;

    override val fixity = AstOperator.Fixity.INFIX
    override val associativity = AstOperator.Associativity.NONE
}
