/*
 * Infix binary operators as enum constants, each pairing its source symbol with a precedence level
 * and an associativity, while fixity is INFIX for every constant. The cast, implies, meta,
 * null-coalescing and range nodes take their fixed operator from here.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.op

/**
 * Binary operators with their precedence and associativity.
 */
@Suppress("unused")
enum class BinaryOp(
    override val symbol: String,
    override val precedence: Int,
    override val associativity: AstOperator.Associativity,
) : AstOperator {
    /**
     * DOUBLE_STAR and CARET share level 120, the highest binary level, and together with IMPLIES
     * are the only RIGHT-associative entries.
     */
    DOUBLE_STAR("**", 120, AstOperator.Associativity.RIGHT),
    CARET("^", 120, AstOperator.Associativity.RIGHT),
    STAR("*", 110, AstOperator.Associativity.LEFT),
    SLASH("/", 110, AstOperator.Associativity.LEFT),
    PERCENT("%", 110, AstOperator.Associativity.LEFT),
    PLUS("+", 100, AstOperator.Associativity.LEFT),
    MINUS("-", 100, AstOperator.Associativity.LEFT),
    /**
     * RANGE sits alone at level 90 and is NONE-associative, so it has no grouping direction.
     */
    RANGE("..", 90, AstOperator.Associativity.NONE),
    LT("<", 80, AstOperator.Associativity.LEFT),
    GT(">", 80, AstOperator.Associativity.LEFT),
    LE("<=", 80, AstOperator.Associativity.LEFT),
    GE(">=", 80, AstOperator.Associativity.LEFT),
    /**
     * Six operators share level 70, and all of them are NONE-associative.
     */
    ISTYPE("istype", 70, AstOperator.Associativity.NONE),
    HASTYPE("hastype", 70, AstOperator.Associativity.NONE),
    AT("@", 70, AstOperator.Associativity.NONE),
    DOUBLE_AT("@@", 70, AstOperator.Associativity.NONE),
    AS("as", 70, AstOperator.Associativity.NONE),
    META("meta", 70, AstOperator.Associativity.NONE),
    EQUAL("==", 60, AstOperator.Associativity.LEFT),
    NOT_EQUAL("!=", 60, AstOperator.Associativity.LEFT),
    IDENTITY("===", 60, AstOperator.Associativity.LEFT),
    NOT_IDENTITY("!==", 60, AstOperator.Associativity.LEFT),
    /**
     * AMP and AND share level 50, while PIPE and OR share level 30.
     */
    AMP("&", 50, AstOperator.Associativity.LEFT),
    AND("and", 50, AstOperator.Associativity.LEFT),
    XOR("xor", 40, AstOperator.Associativity.LEFT),
    PIPE("|", 30, AstOperator.Associativity.LEFT),
    OR("or", 30, AstOperator.Associativity.LEFT),
    IMPLIES("implies", 20, AstOperator.Associativity.RIGHT),
    NULL_COALESCE("??", 10, AstOperator.Associativity.LEFT),
    /**
     * ASSIGN has level 5, the lowest of the binary operators.
     */
    ASSIGN("=", 5, AstOperator.Associativity.NONE);

    override val fixity = AstOperator.Fixity.INFIX
}
