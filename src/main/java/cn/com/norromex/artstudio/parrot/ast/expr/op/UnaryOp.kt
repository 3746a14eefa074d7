/*
 * Prefix unary operators: PLUS, MINUS, TILDE and NOT share level 130, while ALL sits at 160, above
 * every binary and postfix level.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.op

/**
 * Prefix unary operators with their precedence.
 */
@Suppress("unused")
enum class UnaryOp(
    override val symbol: String,
    override val precedence: Int,
) : AstOperator {
    PLUS("+", 130),
    MINUS("-", 130),
    TILDE("~", 130),
    NOT("not", 130),
    ALL("all", 160)
    ;

    override val associativity = AstOperator.Associativity.NONE
    override val fixity = AstOperator.Fixity.PREFIX
}
