package cn.com.norromex.artstudio.nyx.constraint.parser

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Expr
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Visitor

// ============================================================
// 约束求值中间数据模型 —— 解析后中间表示
// ============================================================

/**
 * 特征引用表达式包装类：将 SysML FeatureReferenceExpression
 * 包装为可在 BT Expr 树中使用的节点。
 */
internal class FeatureRefExpr(
    val featureName: String
) : Expr {
    /**
     * The visitor is never called; the name itself is the result.
     */
    override fun accept(visitor: Visitor): Any {
        return featureName
    }
}
