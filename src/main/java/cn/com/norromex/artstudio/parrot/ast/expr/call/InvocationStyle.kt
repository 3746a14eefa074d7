package cn.com.norromex.artstudio.parrot.ast.expr.call

/**
 * Syntactic form in which an invocation is written.
 */
enum class InvocationStyle {
    /**
     * The trailing comma after the last entry lets new styles be appended cleanly.
     */
    NORMAL,
    ARROW,
}
