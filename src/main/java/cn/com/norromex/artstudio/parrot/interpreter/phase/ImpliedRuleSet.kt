/*
 * Selects the group of implied rules an implied-semantics phase is built with.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

enum class ImpliedRuleSet {

    Remaining,

    Subclassifications,

    FeatureSpecializations,

    ExpressionSemantics,

    ImpliedAfterExpression,

}
