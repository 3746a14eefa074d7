/*
 * Lists the interpret stages in declaration order. The companion's executionOrder holds every
 * stage except NotBegin and Done, and its helpers map any stage to a position in that list.
 * executionIndex puts NotBegin before index 0 and Done past the last index, so any two stages can
 * be compared by index. normalizeEnd folds Done onto SemanticValidation, the last stage that
 * actually runs.
 */
package cn.com.norromex.artstudio.parrot.interpreter.session

/**
 * interpret 在运行时经过的阶段
 */
enum class InterpretStage {
    NotBegin,
    LexicalAnalysis,
    AstConstruction,
    SymbolDeclaration,
    ImportResolution,
    TypeHierarchyResolution,
    ImpliedSubclassifications,
    FeatureRelationshipResolution,
    ImpliedFeatureSpecializations,
    RedefinitionResolution,
    DeclarationSemantics,
    ExpressionResolution,
    ExpressionSemantics,
    ImpliedAfterExpression,
    TypeCheck,
    SemanticValidation,
    Done;

    companion object {
        private val executionOrder = listOf(
            LexicalAnalysis,
            AstConstruction,
            SymbolDeclaration,
            ImportResolution,
            TypeHierarchyResolution,
            ImpliedSubclassifications,
            FeatureRelationshipResolution,
            ImpliedFeatureSpecializations,
            RedefinitionResolution,
            DeclarationSemantics,
            ExpressionResolution,
            ExpressionSemantics,
            ImpliedAfterExpression,
            TypeCheck,
            SemanticValidation
        )

        fun getExecutionOrder(): List<InterpretStage> = executionOrder

        fun normalizeEnd(stage: InterpretStage): InterpretStage {
            return if (stage == Done) SemanticValidation else stage
        }

        fun executionIndex(stage: InterpretStage): Int {
            return when (stage) {
                NotBegin -> -1
                // Done maps to 15, one past SemanticValidation at index 14.
                Done -> executionOrder.size
                else -> executionOrder.indexOf(stage)
            }
        }
    }
}
