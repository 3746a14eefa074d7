/*
 * Operators that policies use to build expressions, each with its source symbol and its arity. Not
 * is the only Unary entry, every other entry is Binary, and no entry uses Ternary.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr

enum class Operator(
    val symbol: String,
    val variate: Variate,
) {
    Not("!", Variate.Unary),
    Add("+", Variate.Binary),
    Sub("-", Variate.Binary),
    Mul("*", Variate.Binary),
    Div("/", Variate.Binary),
    And("&&", Variate.Binary),
    Or("||", Variate.Binary),
    Assign("=", Variate.Binary),
    LessThan("<", Variate.Binary),
    LessThanEquals("<=", Variate.Binary),
    GreaterThan(">", Variate.Binary),
    GreaterThanEquals(">=", Variate.Binary),
    Equals("==", Variate.Binary),
    NotEquals("!=", Variate.Binary),
    Power("^", Variate.Binary);

    companion object {
        fun getOperatorBySymbol(symbol: String): Operator {
            // Linear scan for an exact string match. Every symbol is distinct, so "<=" yields
            // LessThanEquals and never LessThan. An unknown symbol such as "%" throws
            // IllegalArgumentException naming that symbol.
            return Operator.entries.firstOrNull { it.symbol == symbol } ?: throw IllegalArgumentException("Unknown operator '$symbol'")
        }
    }
}
