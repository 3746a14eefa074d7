/*
 * Routes implied rules to interpreter stages by substrings or exact values of their names alone.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

/**
 * Maps an implied rule name to the interpreter stage that runs it.
 */
object ImpliedRuleSchedule {
    fun stageFor(ruleName: String): InterpretStage =
        when {
            // Branches are tried from top to bottom. A name such as checkRedefinedExpression goes
            // to RedefinitionResolution even though it also contains Expression.
            ruleName.contains("Redefinition", ignoreCase = true) ||
                ruleName.contains("Redefine", ignoreCase = true) -> InterpretStage.RedefinitionResolution
            ruleName.contains("Expression", ignoreCase = true) ||
                ruleName.startsWith("handlerOperator") ||
                ruleName.contains("Literal", ignoreCase = true) ||
                ruleName.contains("Invocation", ignoreCase = true) -> InterpretStage.ExpressionSemantics
            // These tests are case-sensitive, unlike most earlier ones.
            // checkUsageVariationDefinitionSpecialization matches here and lands in
            // TypeHierarchyResolution, while checkStepSubperformanceSpecialization matches nothing
            // and falls to DeclarationSemantics.
            ruleName.contains("DefinitionSpecialization") ||
                ruleName == "checkDataTypeSpecialization" ||
                ruleName == "checkClassSpecialization" ||
                ruleName == "checkFunctionSpecialization" ||
                ruleName == "checkTypeSpecialization" -> InterpretStage.TypeHierarchyResolution
            else -> InterpretStage.DeclarationSemantics
        }
}
