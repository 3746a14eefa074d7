package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

/**
 * IDR:ImpliedRelationship
 *
 * 完成如下IDR：
 *
 * <li>expressions IDR
 */
class ExpressionSemanticsPhase : ImpliedSemanticsPhase(
    InterpretStage.ExpressionSemantics,
    DiagnosticSource.ExpressionSemantics,
    ImpliedRuleSet.ExpressionSemantics
)
