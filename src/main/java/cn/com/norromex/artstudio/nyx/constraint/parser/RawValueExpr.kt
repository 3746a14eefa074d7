package cn.com.norromex.artstudio.nyx.constraint.parser

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Expr
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Visitor

/**
 * 纯值表达式包装类：将 SysML LiteralExpression 的字面量
 * 包装为可在 BT Expr 树中使用的节点。
 */
internal class RawValueExpr(
    val rawValue: Any?
) : Expr {
    /**
     * The visitor is never called; a null value and the literal string "null" look the same.
     */
    override fun accept(visitor: Visitor): Any {
        // 空值以字符串 "null" 返回
        return rawValue ?: "null"
    }
}
