/*
 * Postfix operators; the only one, HASH, has precedence 140, which is above every binary level,
 * and it has no associativity.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.op

/**
 * Postfix operators.
 */
@Suppress("unused")
enum class PostfixOp(
    override val symbol: String,
    override val precedence: Int,
) : AstOperator {
    // #
    HASH("#", 140),
    ;

    override val associativity = AstOperator.Associativity.NONE
    override val fixity = AstOperator.Fixity.POSTFIX
}
