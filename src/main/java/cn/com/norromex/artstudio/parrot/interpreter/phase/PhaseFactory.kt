/*
 * Maps each executable InterpretStage to a new phase instance. NotBegin and Done mark the ends of
 * the execution order, so asking for either one throws IllegalStateException.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

class PhaseFactory {
  fun create(stage: InterpretStage): InterpretPhase {
    // There is no else branch, so this when must name every stage value to compile. Each call
    // builds a fresh phase, and nothing is cached.
    return when (stage) {
      InterpretStage.NotBegin,
      InterpretStage.Done -> error("$stage is not executable")

      InterpretStage.LexicalAnalysis -> LexicalAnalysisPhase()
      InterpretStage.AstConstruction -> AstConstructionPhase()
      InterpretStage.SymbolDeclaration -> SymbolDeclarationPhase()
      InterpretStage.ImportResolution -> ImportResolutionPhase()
      InterpretStage.TypeHierarchyResolution -> TypeHierarchyResolutionPhase()
      InterpretStage.ImpliedSubclassifications -> ImpliedSubclassificationsPhase()
      InterpretStage.FeatureRelationshipResolution -> FeatureRelationshipResolutionPhase()
      InterpretStage.ImpliedFeatureSpecializations -> ImpliedFeatureSpecializationsPhase()
      InterpretStage.RedefinitionResolution -> RedefinitionResolutionPhase()
      InterpretStage.DeclarationSemantics -> DeclarationSemanticsPhase()
      InterpretStage.ExpressionResolution -> ExpressionResolutionPhase()
      InterpretStage.ExpressionSemantics -> ExpressionSemanticsPhase()
      InterpretStage.ImpliedAfterExpression -> ImpliedAfterExpressionPhase()
      InterpretStage.TypeCheck -> TypeCheckPhase()
      InterpretStage.SemanticValidation -> SemanticValidationPhase()
    }
  }
}
