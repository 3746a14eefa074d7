/*
 * Leaf expression node that wraps a single Value; accept calls Visitor.visitValue and returns
 * whatever the visitor returns.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value

class ValueExpr(
    val value: Value,
    ops: ExprOps = ExprOps(),
) : AbstractExpr(ops) {
    override fun accept(visitor: Visitor): Any = visitor.visitValue(this)
}
