/*
 * Shared helpers that build an And or Or expression over two Values with EvalFactory, evaluate it
 * at once and return the resulting Value.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.judge

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.EvalFactory
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.ExprOps
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Operator
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value

fun runAndExpr(leftValue: Value, rightValue: Value): Value {
    // A new ExprOps is passed to createExpr on each call.
    return EvalFactory.executeExpr(EvalFactory.createExpr(Operator.And, ExprOps(), leftValue, rightValue))
}

fun runOrExpr(leftValue: Value, rightValue: Value): Value {
    return EvalFactory.executeExpr(EvalFactory.createExpr(Operator.Or, ExprOps(), leftValue, rightValue))
}
