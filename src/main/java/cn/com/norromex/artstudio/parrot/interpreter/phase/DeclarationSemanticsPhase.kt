/*
 * Binds the declaration-semantics stage and diagnostic source to the implied-semantics phase,
 * passing no rule set, unlike its sibling phases.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

class DeclarationSemanticsPhase : ImpliedSemanticsPhase(
    InterpretStage.DeclarationSemantics,
    DiagnosticSource.DeclarationSemantics
)
