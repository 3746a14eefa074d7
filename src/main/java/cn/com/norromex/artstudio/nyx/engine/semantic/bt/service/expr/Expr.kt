package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr

/**
 * DefaultVisitor checks results by type and throws NotSupportedOperandException on a mismatched
 * kind.
 */
interface Expr {
    // accept 返回结果为 Any 类型
    fun accept(visitor: Visitor): Any

}
