/*
 * Delimiter tokens carried as operators so that they fit the shared operator contract; both have
 * precedence 0, no associativity and POSTFIX fixity.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.op

/**
 * Syntactic delimiters, categorized as operators.
 */

@Suppress("unused")
enum class PlaceHolderOp(
    override val symbol: String,
    override val precedence: Int
) : AstOperator {

    QUESTION("?", 0),
    ELSE("else", 0);

    override val associativity: AstOperator.Associativity = AstOperator.Associativity.NONE
    override val fixity: AstOperator.Fixity = AstOperator.Fixity.POSTFIX
}
