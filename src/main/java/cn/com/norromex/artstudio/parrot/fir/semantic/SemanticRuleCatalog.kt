/*
 * Names each semantic rule by a string id, sorts the ids into explicit and implied sets, and maps
 * every id to the InterpretStage that owns it. The two sets and the map are separate lists that
 * must agree. The init block checks this agreement once, when the object is first used.
 */
package cn.com.norromex.artstudio.parrot.fir.semantic

import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

object SemanticRuleCatalog {
    /**
     * Explicit and implied ids for the same concern differ only in their middle segment.
     */
    const val EXPLICIT_TYPE_HIERARCHY: String = "kerml.explicit.type-hierarchy"
    const val IMPLIED_TYPE_HIERARCHY: String = "kerml.implied.type-hierarchy"
    const val IMPLIED_SUBCLASSIFICATIONS: String = "kerml.implied.subclassifications"

    const val FEATURE_RELATIONSHIPS: String = "kerml.explicit.feature-relationships"
    const val IMPLIED_FEATURE_SPECIALIZATIONS: String =
        "kerml.implied.feature-specializations"

    const val EXPLICIT_REDEFINITIONS: String = "kerml.explicit.redefinitions"
    const val IMPLIED_REDEFINITIONS: String = "kerml.implied.redefinitions"

    const val EXPLICIT_DECLARATION_SEMANTICS: String = "kerml.sysml.explicit.declaration-semantics"
    const val IMPLIED_DECLARATION_SEMANTICS: String = "kerml.sysml.implied.declaration-semantics"
    const val EXPRESSION_RESOLUTION: String = "kerml.expression-resolution"
    const val EXPRESSION_SEMANTICS: String = "kerml.expression-semantics"
    const val TYPE_CHECK: String = "kerml.type-check"
    const val VALIDATION: String = "kerml.sysml.semantic-validation"

    /**
     * linkedSetOf keeps declaration order, so iteration yields the rules in the order listed here.
     */
    val explicitRuleIds: Set<String> = linkedSetOf(
        EXPLICIT_TYPE_HIERARCHY,
        FEATURE_RELATIONSHIPS,
        EXPLICIT_REDEFINITIONS,
        EXPLICIT_DECLARATION_SEMANTICS,
        EXPRESSION_RESOLUTION,
        TYPE_CHECK,
        VALIDATION,
    )
    /**
     * EXPRESSION_SEMANTICS counts as implied because it is listed in this set, even though its id
     * has no implied segment.
     */
    val impliedRuleIds: Set<String> = linkedSetOf(
        IMPLIED_TYPE_HIERARCHY,
        IMPLIED_SUBCLASSIFICATIONS,
        IMPLIED_FEATURE_SPECIALIZATIONS,
        IMPLIED_REDEFINITIONS,
        IMPLIED_DECLARATION_SEMANTICS,
        EXPRESSION_SEMANTICS,
    )
    /**
     * Several rules share one stage: both type-hierarchy rules map to TypeHierarchyResolution, and
     * the same holds for the redefinition and declaration-semantics pairs.
     */
    val phaseByRuleId: Map<String, InterpretStage> = mapOf(
        EXPLICIT_TYPE_HIERARCHY to InterpretStage.TypeHierarchyResolution,
        IMPLIED_TYPE_HIERARCHY to InterpretStage.TypeHierarchyResolution,
        IMPLIED_SUBCLASSIFICATIONS to InterpretStage.ImpliedSubclassifications,
        FEATURE_RELATIONSHIPS to InterpretStage.FeatureRelationshipResolution,
        IMPLIED_FEATURE_SPECIALIZATIONS to InterpretStage.ImpliedFeatureSpecializations,
        EXPLICIT_REDEFINITIONS to InterpretStage.RedefinitionResolution,
        IMPLIED_REDEFINITIONS to InterpretStage.RedefinitionResolution,
        EXPLICIT_DECLARATION_SEMANTICS to InterpretStage.DeclarationSemantics,
        IMPLIED_DECLARATION_SEMANTICS to InterpretStage.DeclarationSemantics,
        EXPRESSION_RESOLUTION to InterpretStage.ExpressionResolution,
        EXPRESSION_SEMANTICS to InterpretStage.ExpressionSemantics,
        TYPE_CHECK to InterpretStage.TypeCheck,
        VALIDATION to InterpretStage.SemanticValidation,
    )

    /**
     * If a rule is added to a set without a stage, or mapped without joining a set, the check
     * throws IllegalStateException and the object fails to initialize.
     */
    init {
        check(phaseByRuleId.keys == explicitRuleIds + impliedRuleIds) {
            "Every semantic rule must have exactly one owning phase"
        }
    }
}
