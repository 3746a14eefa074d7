package cn.com.norromex.artstudio.parrot.fir.implied

import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.addFeatureTyping
import cn.com.norromex.artstudio.parrot.fir.addRedefinition
import cn.com.norromex.artstudio.parrot.fir.addSpecialization
import cn.com.norromex.artstudio.parrot.fir.addSubsetting
import cn.com.norromex.artstudio.parrot.fir.addTypeFeaturing
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.getOwnedSpec
import cn.com.norromex.artstudio.parrot.fir.scope.GlobalScope
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

import org.eclipse.syson.sysml.AcceptActionUsage
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.AssignmentActionUsage
import org.eclipse.syson.sysml.Behavior
import org.eclipse.syson.sysml.BooleanExpression
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.ConstructorExpression
import org.eclipse.syson.sysml.DataType
import org.eclipse.syson.sysml.DecisionNode
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.Flow
import org.eclipse.syson.sysml.Function
import org.eclipse.syson.sysml.InvocationExpression
import org.eclipse.syson.sysml.LiteralBoolean
import org.eclipse.syson.sysml.LiteralInfinity
import org.eclipse.syson.sysml.LiteralInteger
import org.eclipse.syson.sysml.LiteralRational
import org.eclipse.syson.sysml.LiteralString
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.MergeNode
import org.eclipse.syson.sysml.MetadataAccessExpression
import org.eclipse.syson.sysml.MetadataFeature
import org.eclipse.syson.sysml.NullExpression
import org.eclipse.syson.sysml.OperatorExpression
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.ReturnParameterMembership
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.StateUsage
import org.eclipse.syson.sysml.Step
import org.eclipse.syson.sysml.Structure
import org.eclipse.syson.sysml.Succession
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.syson.sysml.TriggerInvocationExpression
import org.eclipse.syson.sysml.Type

/**
 * The implied relationships of expressions and of the features they own (KerML/SysML semantic
 * constraints), applied in the ExpressionSemantics stage. As in the other rule sets, every check
 * runs in safeRun under its own name, so a failing check is reported as a warning and the others
 * go on.
 */
class ImpliedExpressionSemantics(
    nameResolver: NameResolver,
    firSymbolFactory: FirSymbolFactory,
    index: FirSymbolIndex,
    reporter: DiagnosticReporter,
    globalScope: GlobalScope,
    stage: InterpretStage,
) : ImpliedRule(
    nameResolver, firSymbolFactory, index, reporter, globalScope, stage,
    InterpretStage.ExpressionSemantics
) {

    // ---- literals and other expressions: their library evaluations ----

    fun checkLiteralBooleanSpecialization(symbol: LiteralBoolean) =
        safeRun(symbol, "checkLiteralBooleanSpecialization") { literalEvaluation(symbol) }

    fun checkLiteralIntegerSpecialization(symbol: LiteralInteger) =
        safeRun(symbol, "checkLiteralIntegerSpecialization") { literalEvaluation(symbol) }

    fun checkLiteralRationalSpecialization(symbol: LiteralRational) =
        safeRun(symbol, "checkLiteralRationalSpecialization") { literalEvaluation(symbol) }

    fun checkLiteralStringSpecialization(symbol: LiteralString) =
        safeRun(symbol, "checkLiteralStringSpecialization") { literalEvaluation(symbol) }

    fun checkLiteralInfinitySpecialization(symbol: LiteralInfinity) =
        safeRun(symbol, "checkLiteralInfinitySpecialization") { literalEvaluation(symbol) }

    private fun literalEvaluation(symbol: Feature) = subsettingFeature(symbol, "Performances::literalEvaluations")

    fun checkNullExpressionSpecialization(symbol: NullExpression) =
        safeRun(symbol, "checkNullExpressionSpecialization") {
            subsettingFeature(symbol, "Performances::nullEvaluations")
        }

    fun checkMetadataAccessExpressionSpecialization(symbol: MetadataAccessExpression) =
        safeRun(symbol, "checkMetadataAccessExpressionSpecialization") {
            subsettingFeature(symbol, "Performances::metadataAccessEvaluations")
        }

    fun checkBooleanExpressionSpecialization(symbol: BooleanExpression) =
        safeRun(symbol, "checkBooleanExpressionSpecialization") {
            subsettingFeature(symbol, "Performances::booleanEvaluations")
        }

    fun checkExpressionSpecialization(symbol: Expression) =
        safeRun(symbol, "checkExpressionSpecialization") {
            subsettingFeature(symbol, "Performances::evaluations")
        }

    /**
     * An expression owned by a behavior or a step is one of its enclosed performances.
     */
    fun checkExpressionEnclosedPerformanceSpecialization(symbol: Expression) =
        safeRun(symbol, "checkExpressionEnclosedPerformanceSpecialization") {
            enclosedPerformance(symbol)
        }

    fun checkStepEnclosedPerformanceSpecialization(symbol: Step) =
        safeRun(symbol, "checkStepEnclosedPerformanceSpecialization") {
            enclosedPerformance(symbol)
        }

    private fun enclosedPerformance(symbol: Step) {
        val owner = symbol.owningType
        if (owner is Behavior || owner is Step) {
            subsettingFeature(symbol, "Performances::Performance::enclosedPerformances")
        }
    }

    // ---- invocations ----

    /**
     * An operator expression is typed by the library function of its operator; a trigger
     * invocation by the trigger function of its kind.
     */
    fun checkInvocationExpressionSpecialization(symbol: InvocationExpression) =
        safeRun(symbol, "checkInvocationExpressionSpecialization") {
            when (symbol) {
                is OperatorExpression -> handlerOperatorExpression(symbol)
                is TriggerInvocationExpression ->
                    symbol.addFeatureTyping(getInstantiatedTypeOfTriggerInvocationExpression(symbol), true)
            }
        }

    fun checkConstructorExpressionSpecialization(symbol: ConstructorExpression) =
        safeRun(symbol, "checkConstructorExpressionSpecialization") {
            subsettingFeature(symbol, "Performances::constructorEvaluations")
        }

    /**
     * The result of a constructor expression is typed by the types of the expression.
     */
    fun checkConstructorExpressionResultSpecialization(symbol: ConstructorExpression) =
        safeRun(symbol, "checkConstructorExpressionResultSpecialization") {
            val result = symbol.result ?: return@safeRun
            symbol.type.filter { it != symbol }.forEach { result.addFeatureTyping(it, true) }
        }

    /**
     * The result of a feature reference expression subsets the referenced feature.
     */
    fun checkFeatureReferenceExpressionResultSpecialization(symbol: FeatureReferenceExpression) =
        safeRun(symbol, "checkFeatureReferenceExpressionResultSpecialization") {
            val result = symbol.result ?: return@safeRun
            result.addSubsetting(referencedFeature(symbol), true)
        }

    /**
     * The referenced feature (referent) is the member element of the first owned membership that
     * is not a parameter membership, as in checkFeatureReferenceExpressionBindingConnector.
     */
    private fun referencedFeature(symbol: Type): Feature? =
        symbol.ownedRelationship.filterIsInstance<Membership>()
            .firstOrNull { it !is ParameterMembership }?.memberElement as? Feature

    // ---- feature chains ----

    /**
     * The first input parameter of a feature chain expression is the source; the feature it owns
     * stands for the target feature of the chain.
     */
    private fun chainTargetParameter(symbol: FeatureChainExpression): Feature? =
        symbol.ownedFeature.firstOrNull { it.direction == FeatureDirectionKind.IN }?.ownedFeature?.firstOrNull()

    private fun chainTargetFeature(symbol: FeatureChainExpression): Feature? =
        symbol.ownedRelationship.filterIsInstance<Membership>()
            .lastOrNull { it !is ParameterMembership }?.memberElement as? Feature

    fun checkFeatureChainExpressionSourceTargetRedefinition(symbol: FeatureChainExpression) =
        safeRun(symbol, "checkFeatureChainExpressionSourceTargetRedefinition") {
            val parameter = chainTargetParameter(symbol) ?: return@safeRun
            redefinedFeature(parameter, "ControlFunctions::.::source::target")
        }

    fun checkFeatureChainExpressionTargetRedefinition(symbol: FeatureChainExpression) =
        safeRun(symbol, "checkFeatureChainExpressionTargetRedefinition") {
            val parameter = chainTargetParameter(symbol) ?: return@safeRun
            parameter.addRedefinition(chainTargetFeature(symbol), true)
        }

    fun checkFeatureChainExpressionResultSpecialization(symbol: FeatureChainExpression) =
        safeRun(symbol, "checkFeatureChainExpressionResultSpecialization") {
            val result = symbol.result ?: return@safeRun
            result.addSubsetting(chainTargetFeature(symbol), true)
        }

    // ---- features ----

    fun checkFeatureObjectSpecialization(symbol: Feature) =
        safeRun(symbol, "checkFeatureObjectSpecialization") {
            if (symbol.ownedTyping.any { it.type is Structure }) {
                subsettingFeature(symbol, "Objects::objects")
            }
        }

    fun checkFeatureDataValueSpecialization(symbol: Feature) =
        safeRun(symbol, "checkFeatureDataValueSpecialization") {
            if (symbol.ownedTyping.any { it.type is DataType }) {
                subsettingFeature(symbol, "Base::dataValues")
            }
        }

    /**
     * The cross feature owned by an end feature has the types of that end.
     */
    fun checkFeatureOwnedCrossFeatureSpecialization(symbol: Feature) =
        safeRun(symbol, "checkFeatureOwnedCrossFeatureSpecialization") {
            val cross = symbol.ownedCrossFeature() ?: return@safeRun
            symbol.type.filter { it != cross }.forEach { cross.addFeatureTyping(it, true) }
        }

    /**
     * The cross feature of one end of a binary type is featured by the types of the other end.
     */
    fun checkFeatureOwnedCrossFeatureTypeFeaturing(symbol: Feature) =
        safeRun(symbol, "checkFeatureOwnedCrossFeatureTypeFeaturing") {
            val cross = symbol.ownedCrossFeature() ?: return@safeRun
            val otherEnds = symbol.owningType?.endFeature?.filter { it != symbol } ?: return@safeRun
            if (otherEnds.size == 1) {
                otherEnds.first().type.forEach { cross.addTypeFeaturing(it, true) }
            }
        }

    /**
     * An end feature redefines the end at the same position of each general of its owning type.
     */
    fun checkFeatureEndRedefinition(symbol: Feature) =
        safeRun(symbol, "checkFeatureEndRedefinition") {
            if (!symbol.isIsEnd) return@safeRun
            val owner = symbol.owningType ?: return@safeRun
            val position = owner.ownedFeature.filter { it.isIsEnd }.indexOf(symbol)
            if (position < 0) return@safeRun
            owner.getOwnedSpec().mapNotNull { it.general }.forEach { general ->
                val target = findFeatureInInheritanceChain(general, position) { type ->
                    type.ownedFeature.filter { it.isIsEnd }
                }
                if (target != null && target != symbol) symbol.addRedefinition(target, true)
            }
        }

    /**
     * The feature owned by the source (first) end of a flow redefines the transfer's source
     * output, the one of the target end its target input.
     */
    fun checkFeatureFlowFeatureRedefinition(symbol: Feature) =
        safeRun(symbol, "checkFeatureFlowFeatureRedefinition") {
            val end = symbol.owningType as? Feature ?: return@safeRun
            val flow = end.owningType as? Flow ?: return@safeRun
            if (!end.isIsEnd) return@safeRun
            when (flow.ownedFeature.filter { it.isIsEnd }.indexOf(end)) {
                0 -> redefinedFeature(symbol, "Transfers::Transfer::source::sourceOutput")
                1 -> redefinedFeature(symbol, "Transfers::Transfer::target::targetInput")
            }
        }

    /**
     * The result parameter of a function or expression redefines the result parameter of each
     * function or expression it specializes.
     */
    fun checkFeatureResultRedefinition(symbol: Feature) =
        safeRun(symbol, "checkFeatureResultRedefinition") {
            if (symbol.owningFeatureMembership !is ReturnParameterMembership) return@safeRun
            val owner = symbol.owningType ?: return@safeRun
            owner.getOwnedSpec().mapNotNull { it.general }.forEach { general ->
                val generalResult = when (general) {
                    is Function -> general.result
                    is Expression -> general.result
                    else -> null
                }
                if (generalResult != null && generalResult != symbol) symbol.addRedefinition(generalResult, true)
            }
        }

    // ---- assignments ----

    /** The target parameter of an assignment is its first owned feature, startingAt the one it owns. */
    private fun startingAt(symbol: AssignmentActionUsage): Feature? =
        symbol.ownedFeature.firstOrNull()?.ownedFeature?.firstOrNull()

    private fun accessedFeature(symbol: AssignmentActionUsage): Feature? =
        startingAt(symbol)?.ownedFeature?.firstOrNull()

    fun checkAssignmentActionUsageStartingAtRedefinition(symbol: AssignmentActionUsage) =
        safeRun(symbol, "checkAssignmentActionUsageStartingAtRedefinition") {
            val feature = startingAt(symbol) ?: return@safeRun
            redefinedFeature(feature, "Actions::AssignmentAction::target::startingAt")
        }

    fun checkAssignmentActionUsageAccessedFeatureRedefinition(symbol: AssignmentActionUsage) =
        safeRun(symbol, "checkAssignmentActionUsageAccessedFeatureRedefinition") {
            val feature = accessedFeature(symbol) ?: return@safeRun
            redefinedFeature(feature, "Actions::AssignmentAction::target::startingAt::accessedFeature")
        }

    /**
     * The accessed feature redefines the referent, the feature the assignment assigns to.
     */
    fun checkAssignmentActionUsageReferentRedefinition(symbol: AssignmentActionUsage) =
        safeRun(symbol, "checkAssignmentActionUsageReferentRedefinition") {
            val feature = accessedFeature(symbol) ?: return@safeRun
            feature.addRedefinition(referencedFeature(symbol), true)
        }

    // ---- successions and transitions ----

    fun checkMergeNodeIncomingSuccessionSpecialization(symbol: Succession) =
        safeRun(symbol, "checkMergeNodeIncomingSuccessionSpecialization") {
            if (symbol.relatedFeature.getOrNull(1) is MergeNode) {
                subsettingFeature(symbol, "Actions::MergeAction::incomingHBLink")
            }
        }

    fun checkDecisionNodeOutgoingSuccessionSpecialization(symbol: Succession) =
        safeRun(symbol, "checkDecisionNodeOutgoingSuccessionSpecialization") {
            if (symbol.relatedFeature.getOrNull(0) is DecisionNode) {
                subsettingFeature(symbol, "Actions::DecisionAction::outgoingHBLink")
            }
        }

    /**
     * A transition owned by a state definition or state usage is one of its state transitions.
     */
    fun checkTransitionUsageStateSpecialization(symbol: TransitionUsage) =
        safeRun(symbol, "checkTransitionUsageStateSpecialization") {
            val owner = symbol.owningType
            if (owner is StateDefinition || owner is StateUsage) {
                subsettingFeature(symbol, "States::StateAction::stateTransitions")
            }
        }

    fun checkTransitionUsageTransitionFeatureSpecialization(symbol: TransitionUsage) =
        safeRun(symbol, "checkTransitionUsageTransitionFeatureSpecialization") {
            symbol.triggerAction.forEach { redefinedFeature(it as AcceptActionUsage, "Actions::TransitionAction::accepter") }
            symbol.guardExpression.forEach { redefinedFeature(it as Expression, "Actions::TransitionAction::guard") }
            symbol.effectAction.forEach { redefinedFeature(it as ActionUsage, "Actions::TransitionAction::effect") }
        }

    /**
     * The payload parameter of a transition with a trigger subsets the chain from the trigger's
     * accepter to its payload parameter.
     */
    fun checkTransitionUsagePayloadSpecialization(symbol: TransitionUsage) =
        safeRun(symbol, "checkTransitionUsagePayloadSpecialization") {
            val trigger = symbol.triggerAction.firstOrNull() as? AcceptActionUsage ?: return@safeRun
            val payload = symbol.ownedFeature.firstOrNull { it.direction == FeatureDirectionKind.IN } ?: return@safeRun
            val triggerPayload = trigger.payloadParameter ?: return@safeRun
            payload.addSubsetting(createFeatureChain(trigger, triggerPayload), true)
        }

    // ---- metadata ----

    /**
     * Semantic metadata: a type annotated by a metadata feature whose baseType is bound to a type
     * specializes that base type, or, for a classifier and a feature base type, the feature's types.
     */
    fun checkMetadataFeatureSemanticSpecialization(symbol: MetadataFeature) =
        safeRun(symbol, "checkMetadataFeatureSemanticSpecialization") {
            val baseTypeFeature = symbol.ownedFeature.firstOrNull { feature ->
                feature.ownedRedefinition.any { it.redefinedFeature?.declaredName == "baseType" }
            } ?: return@safeRun
            val value = baseTypeFeature.ownedRelationship.filterIsInstance<FeatureValue>().firstOrNull()?.value
                as? FeatureReferenceExpression ?: return@safeRun
            val baseType = referencedFeature(value)?.let { it as? Type } ?: return@safeRun
            symbol.annotatedElement.filterIsInstance<Type>().forEach {
                if (baseType is Feature && it is Classifier) baseType.type.forEach { type -> it.addSpecialization(type, true) }
                else if (it != baseType) it.addSpecialization(baseType, true)
            }
        }
}
