package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

/**
 * IDR:ImpliedRelationship
 *
 * <li>specialize IDR
 */
class ImpliedFeatureSpecializationsPhase : ImpliedSemanticsPhase(
    InterpretStage.ImpliedFeatureSpecializations,
    DiagnosticSource.ImpliedFeatureSpecializations,
    ImpliedRuleSet.FeatureSpecializations
)
