/*
 * Declares a generic visitor over feature-level AST nodes, including connectors, expressions,
 * literals, memberships, typings, flows, multiplicities and steps, with a separate method for each
 * node type that takes that node and returns a T. The interface holds no state and needs no
 * particular order of calls: a caller picks the method for the node it holds and gets back
 * whatever the implementation computes. T is declared out, so it appears only in return positions,
 * and a visitor producing a subtype of T can be used where one producing T is expected.
 */
package cn.com.norromex.artstudio.parrot.ast.node.visitor

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBindingConnector
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBooleanExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstCollectExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConjugatedPortTyping
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConnector
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConstructorExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstEndFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeature
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureChainExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureChaining
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureInverting
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureReferenceExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureTyping
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureValue
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFlow
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFlowEnd
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstIndexExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInstantiationExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInvariant
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInvocationExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralBoolean
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInfinity
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInteger
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralRational
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralString
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMetadataAccessExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicity
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstNullExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstObjectiveMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstOperatorExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstParameterMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstPayloadFeature
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstRequirementConstraintMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstResultExpressionMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSelectExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstStateSubactionMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstStep
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSuccession
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSuccessionFlow
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstTransitionFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstTriggerInvocationExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstViewRenderingMembership
import cn.com.norromex.artstudio.parrot.ast.result.AstConnectorEnd

/**
 * Does not extend any other visitor interface, so feature handling is implemented separately from
 * the element and relationship visitors. Every method is abstract and returns T. An implementation
 * must cover all of them, including general ones such as visitAstFeature and visitAstExpression.
 */
interface FeatureAstVisitor<out T> {

    /**
     * Each method has its own name rather than sharing one overloaded visit name. The method that
     * runs is therefore fixed by the name the caller writes, not picked by Kotlin overload
     * resolution from the argument's static type.
     */
    fun visitAstBindingConnector(node: AstBindingConnector): T

    fun visitAstBooleanExpression(node: AstBooleanExpression):T

    fun visitAstCollectExpression(node: AstCollectExpression):T

    fun visitAstConjugatedPortTyping(node: AstConjugatedPortTyping):T

    /**
     * visitAstConnector sits beside visitAstBindingConnector, visitAstSuccession, visitAstFlow and
     * visitAstSuccessionFlow. The interface does not route any of these to another, so shared
     * connector handling has to be called explicitly from each body that wants it.
     */
    fun visitAstConnector(node: AstConnector):T

    fun visitAstConstructorExpression(node: AstConstructorExpression):T

    fun visitAstEndFeatureMembership(node: AstEndFeatureMembership):T

    /**
     * visitAstExpression is listed alongside each specific expression kind. Nothing here makes it
     * a fallback, so each literal, operator, invocation and other expression method needs its own
     * body.
     */
    fun visitAstExpression(node: AstExpression):T

    /**
     * No method has a default body, so adding a method here, for example for a new feature node,
     * stops every implementing class from compiling until it supplies that method.
     */
    fun visitAstFeature(node: AstFeature):T

    fun visitAstFeatureChainExpression(node: AstFeatureChainExpression):T

    /**
     * Feature chaining and feature chain expressions are distinct node types with distinct
     * methods, so handling one does not cover the other.
     */
    fun visitAstFeatureChaining(node: AstFeatureChaining):T

    fun visitAstFeatureInverting(node: AstFeatureInverting):T

    /**
     * Several membership kinds have their own methods next to visitAstFeatureMembership: end,
     * objective, parameter, requirement constraint, result expression, state subaction, transition
     * and view rendering. Each one needs separate handling.
     */
    fun visitAstFeatureMembership(node: AstFeatureMembership):T

    fun visitAstFeatureReferenceExpression(node: AstFeatureReferenceExpression):T

    /**
     * Feature typing and conjugated port typing each have their own method, so code that treats
     * all typings alike has to handle both.
     */
    fun visitAstFeatureTyping(node: AstFeatureTyping):T

    fun visitAstFeatureValue(node: AstFeatureValue):T

    fun visitAstFlow(node: AstFlow):T

    /**
     * Flow ends are visited here, separately from the general connector ends handled by
     * visitAstConnectorEnd, so end-specific logic may need to appear in both places.
     */
    fun visitAstFlowEnd(node: AstFlowEnd):T

    fun visitAstIndexExpression(node: AstIndexExpression):T

    fun visitAstInstantiationExpression(node: AstInstantiationExpression):T

    fun visitAstInvariant(node: AstInvariant):T

    fun visitAstInvocationExpression(node: AstInvocationExpression):T

    fun visitAstLiteralBoolean(node: AstLiteralBoolean):T

    /**
     * Literal expressions have a general method plus one method per literal kind: boolean,
     * infinity, integer, rational and string.
     */
    fun visitAstLiteralExpression(node: AstLiteralExpression):T

    fun visitAstLiteralInfinity(node: AstLiteralInfinity):T

    fun visitAstLiteralInteger(node: AstLiteralInteger):T

    fun visitAstLiteralRational(node: AstLiteralRational):T

    fun visitAstLiteralString(node: AstLiteralString):T

    fun visitAstMetadataAccessExpression(node: AstMetadataAccessExpression):T

    fun visitAstMultiplicity(node: AstMultiplicity):T

    /**
     * Multiplicity and multiplicity range are separate node types, so a visitor that covers
     * multiplicities has to implement both methods.
     */
    fun visitAstMultiplicityRange(node: AstMultiplicityRange):T

    /**
     * T has no upper bound and may be a nullable type. A visitor typed FeatureAstVisitor<String?>,
     * for example, can return null from this or any other method, and callers of such a visitor
     * must check the results.
     */
    fun visitAstNullExpression(node: AstNullExpression):T

    fun visitAstObjectiveMembership(node: AstObjectiveMembership):T

    fun visitAstOperatorExpression(node: AstOperatorExpression):T

    fun visitAstParameterMembership(node: AstParameterMembership):T

    /**
     * Payload features get their own method apart from visitAstFeature, so generic feature
     * handling does not reach them unless an implementation calls it.
     */
    fun visitAstPayloadFeature(node: AstPayloadFeature):T

    fun visitAstRequirementConstraintMembership(node: AstRequirementConstraintMembership):T

    fun visitAstResultExpressionMembership(node: AstResultExpressionMembership):T

    fun visitAstSelectExpression(node: AstSelectExpression):T

    fun visitAstStateSubactionMembership(node: AstStateSubactionMembership):T

    fun visitAstStep(node: AstStep):T

    fun visitAstSuccession(node: AstSuccession):T

    fun visitAstSuccessionFlow(node: AstSuccessionFlow):T

    fun visitAstTransitionFeatureMembership(node: AstTransitionFeatureMembership):T

    /**
     * Trigger invocations have their own method beside visitAstInvocationExpression, and nothing
     * here forwards one to the other.
     */
    fun visitAstTriggerInvocationExpression(node: AstTriggerInvocationExpression):T

    /**
     * View rendering membership is the last of the membership kinds named in the note on
     * visitAstFeatureMembership.
     */
    fun visitAstViewRenderingMembership(node: AstViewRenderingMembership):T

    /**
     * AstConnectorEnd is imported from the ast.result package rather than ast.node.feature, yet it
     * is visited through this interface. Moving or renaming it means updating this import as well.
     */
    fun visitAstConnectorEnd(node: AstConnectorEnd):T

}
