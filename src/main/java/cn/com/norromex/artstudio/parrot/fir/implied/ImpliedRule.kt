/*
 * Derives implied relationships for a SysML model. Each check method takes one element, can
 * resolve standard library members by qualified name through the name resolver and global scope,
 * and attaches implied subsettings, typings, featurings, redefinitions or binding connectors to
 * that element. Each check runs its work through safeRun, which lets the work run only in the
 * interpreter stage chosen for the rule. That stage is either the ownedStage given to the
 * constructor or the stage ImpliedRuleSchedule assigns to the rule name. Exceptions inside a check
 * become warning diagnostics rather than propagating, and failed library lookups are reported
 * through report as unresolved-name warnings.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.NameUsage
import cn.com.norromex.artstudio.parrot.fir.addCrossSubsetting
import cn.com.norromex.artstudio.parrot.fir.addFeatureTyping
import cn.com.norromex.artstudio.parrot.fir.addReferenceSubsetting
import cn.com.norromex.artstudio.parrot.fir.addRedefinition
import cn.com.norromex.artstudio.parrot.fir.addSubclassification
import cn.com.norromex.artstudio.parrot.fir.addSubsetting
import cn.com.norromex.artstudio.parrot.fir.addTypeFeaturing
import cn.com.norromex.artstudio.parrot.fir.getOwnedFeaturingType
import cn.com.norromex.artstudio.parrot.fir.getOwnedSpec
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticDebugInfo
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.scope.GlobalScope
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

import org.eclipse.syson.sysml.AcceptActionUsage
import org.eclipse.syson.sysml.ActionDefinition
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.BindingConnector
import org.eclipse.syson.sysml.Behavior
import org.eclipse.syson.sysml.CaseDefinition
import org.eclipse.syson.sysml.CaseUsage
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.ForLoopActionUsage
import org.eclipse.syson.sysml.InvocationExpression
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.ObjectiveMembership
import org.eclipse.syson.sysml.OccurrenceDefinition
import org.eclipse.syson.sysml.OperatorExpression
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.PayloadFeature
import org.eclipse.syson.sysml.RenderingUsage
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.ReturnParameterMembership
import org.eclipse.syson.sysml.Step
import org.eclipse.syson.sysml.StateSubactionKind
import org.eclipse.syson.sysml.StateSubactionMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.TriggerInvocationExpression
import org.eclipse.syson.sysml.TriggerKind
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.ViewRenderingMembership

/**
 * Holds the resolver, symbol factory, index, reporter and global scope shared by all rules, plus
 * the current stage. When ownedStage is non-null, it replaces the per-rule schedule for every
 * gated rule of this instance. The class is open, and checkFeatureParameterRedefinition can be
 * overridden.
 */
open class ImpliedRule(
    val nameResolver: NameResolver,
    val firSymbolFactory: FirSymbolFactory,
    val index: FirSymbolIndex,
    val reporter: DiagnosticReporter,
    val globalScope : GlobalScope,
    val stage: InterpretStage,
    private val ownedStage: InterpretStage? = null,
) {

    /**
     * Depth-first search for the feature at position index of getFeatures, starting at type and
     * following owned specializations to their general types. The first type whose list is long
     * enough supplies the result. For example, with index 2, if A has one listed feature and
     * specializes B, which has three, the result is B's third feature. Returns null when no
     * reachable type has enough features.
     */
    fun findFeatureInInheritanceChain(
        type: Type,
        index: Int,
        getFeatures: (Type) -> List<Feature>
    ): Feature? {
        // One set is shared by every recursive call of a single search, so a type reachable along
        // two specialization paths, or through a cycle, is examined only once.
        val visitedTypes: MutableSet<Type> = mutableSetOf()

        fun traverse(currentType: Type): Feature? {
            // 避免循环继承导致的无限递归
            if (currentType in visitedTypes) return null
            visitedTypes.add(currentType)

            val features = getFeatures(currentType)
            // size > index means position index exists in this type's own list; the generals are
            // searched only when it doesn't.
            if (features.size > index) {
                return features[index]
            }

            // firstNotNullOfOrNull stops at the first specialization whose branch yields a
            // feature, so earlier specializations take priority and later ones are not visited.
            return currentType.getOwnedSpec().firstNotNullOfOrNull { specialization ->
                traverse(specialization.general)
            }
        }

        return traverse(type)
    }

    /**
     * 通过 createFeatureChaining 创建 Feature
     */
    fun createFeatureChain(vararg args: Feature): Feature? {
        // With no arguments there is nothing to chain, so callers get null.
        if (args.isEmpty()) return null
        // The new feature owns one implied FeatureChaining per argument, in argument order, so
        // createFeatureChain(a, b) stands for the path a then b.
        val feature: Feature = SysmlFactory.eINSTANCE.createFeature()
        args.forEach  {
            val featureChaining: FeatureChaining = SysmlFactory.eINSTANCE.createFeatureChaining()
            featureChaining.isIsImplied = true
            featureChaining.chainingFeature = it
            feature.ownedRelationship.add(featureChaining)
        }
        return feature
    }

    /**
     * With ownedStage set, the rule name is not consulted and the rule runs only in that stage;
     * otherwise it runs only when the current stage equals the stage scheduled for ruleName.
     */
    protected fun canRunRule(symbol: Element, ruleName: String): Boolean {
        ownedStage?.let { return stage == it }
        return stage == ImpliedRuleSchedule.stageFor(ruleName)
    }

    /**
     * Gating comes first, so a rule outside its stage does nothing and reports nothing. Any
     * Exception thrown by block is caught and reported as an ImpliedRuleError warning that carries
     * the rule name, the element's qualified name, the exception class, message and stack trace.
     * The call then returns normally, so one failing rule does not stop the rules that run after
     * it. Inside block, return@safeRun ends only the block.
     */
    protected fun safeRun(symbol: Element, ruleName: String, block: () -> Unit) {
        if (!canRunRule(symbol, ruleName)) return
        try {
            block()
        } catch (e: Exception) {
            // The range may belong to an enclosing element when the element itself has no indexed
            // range, so the reported line and file can point at a container.
            val sourceRange = getSourceRange(symbol)
            val location = sourceRange?.sourceFile?.id?.uri
            val symbolName = index.get(symbol)?.id?.qualifiedName
            reporter.report(
                Diagnostic(
                    code = DiagnosticCode.ImpliedRuleError,
                    severity = DiagnosticSeverity.Warning,
                    message = "$ruleName failed on ${symbolName}: ${e::class.simpleName}: ${e.message}, (line: ${sourceRange?.startLine}, file: $location)",
                    range = sourceRange,
                    stage = stage,
                    source = stage.diagnosticSource(),
                    sourceSnapshotId = sourceRange?.sourceFile?.snapshotId,
                    debug = DiagnosticDebugInfo(
                        ruleName = ruleName,
                        reason = e.message,
                        exceptionClass = e::class.qualifiedName,
                        stackTrace = e.stackTraceToString(),
                    ),
                    semanticRuleId = ruleName,
                ),
            )
        }
    }

    /**
     * actionUsage 的 isComposite 为 true
     * 并且它的父对象为 ActionUsage 或者 ActionDefinition  但不是自己
     * owningMembership 不为 StateSubactionMembership
     * 或者 owningMembership 为 StateSubactionMembership 且 kind为 StateSubactionKind.DO
     */
    fun ActionUsage.isSubaction() =
        if (isIsComposite && (owningType is ActionUsage || owningType is ActionDefinition) && owningType != this) {
            // && binds tighter than ||, so this reads as: a DO-kind state subaction membership, or
            // any membership that is not a StateSubactionMembership. For example, a composite
            // action under an ActionUsage that is owned as an ENTRY state subaction gives false.
            // The cast runs only after the is-check on owningMembership has succeeded.
            owningMembership is StateSubactionMembership &&
                (owningFeatureMembership as StateSubactionMembership).kind == StateSubactionKind.DO
                || owningMembership !is StateSubactionMembership
        } else {
            false
        }

    /**
     * Reports an UnresolvedName warning whose message and semanticRuleId embed name. Callers in
     * this class pass "can't find" plus the qualified name, so the library name appears in the
     * message.
     */
    fun report (
        name: String,
        symbol: Element
    )
    {
        val sourceRange = getSourceRange(symbol)
        val location = sourceRange?.sourceFile?.id?.uri
        val symbolName = index.get(symbol)?.id?.qualifiedName
        reporter.report(
            Diagnostic(
                code = DiagnosticCode.UnresolvedName,
                severity = DiagnosticSeverity.Warning,
                message = "Implied Bind ${name} in ${symbolName} failed, (line: ${sourceRange?.startLine}, file: $location)",
                range = sourceRange,
                stage = stage,
                source = stage.diagnosticSource(),
                sourceSnapshotId = sourceRange?.sourceFile?.snapshotId,
                semanticRuleId = name,
            ),
        )
    }

    /**
     * Uses the index descriptor's range for the element. If it has none, the method recurses into
     * each containing Element in turn. It returns null once the containment chain ends without a
     * range.
     */
    private fun getSourceRange(symbol: Element): SourceRange? {
        val desc = index.get(symbol)
        val sourceRange = desc?.sourceRange
        if (sourceRange == null) {
            if (symbol.eContainer() is Element) {
                return getSourceRange(symbol.eContainer() as Element)
            }
        }
        return sourceRange
    }

    /**
     * Maps each listed interpreter stage to the diagnostic source with the same name. Any other
     * stage falls back to DeclarationSemantics.
     */
    private fun InterpretStage.diagnosticSource(): DiagnosticSource =
        when (this) {
            InterpretStage.TypeHierarchyResolution -> DiagnosticSource.TypeHierarchyResolution
            InterpretStage.ImpliedSubclassifications -> DiagnosticSource.ImpliedSubclassifications
            InterpretStage.FeatureRelationshipResolution -> DiagnosticSource.FeatureRelationshipResolution
            InterpretStage.ImpliedFeatureSpecializations -> DiagnosticSource.ImpliedFeatureSpecializations
            InterpretStage.RedefinitionResolution -> DiagnosticSource.RedefinitionResolution
            InterpretStage.ExpressionResolution -> DiagnosticSource.ExpressionResolution
            InterpretStage.ExpressionSemantics -> DiagnosticSource.ExpressionSemantics
            InterpretStage.SemanticValidation -> DiagnosticSource.SemanticValidation
            else -> DiagnosticSource.DeclarationSemantics
        }

    /**
     * Resolves a standard library name as a type name, with the global scope passed for both scope
     * arguments, and takes the single binding's symbol. A missing symbol is reported against the
     * given element, and null is returned so that callers can stop.
     */
    protected fun resolveLibrary(
        targetFeature: String,
        symbol: Element,
    ):Element? {
        val nrr = nameResolver.resolveQualifiedNameFromStandLibrary(
            targetFeature,
            globalScope,
            globalScope,
            NameUsage.TypeName,
            null
        )
        val res = nrr.requireSingleBinding().symbolOrError().symbol()
        if (res == null) {
            report("can't find $targetFeature", symbol)
            return null
        }

        return res
    }

    fun subsettingFeature(
        symbol: Feature,
        targetFeature: String,
    ) {
        // Implied subsetting is added only in these four stages. In every other stage the call
        // returns before any name is resolved.
        if (stage !in setOf(
                InterpretStage.TypeHierarchyResolution,
                InterpretStage.ImpliedFeatureSpecializations,
                InterpretStage.DeclarationSemantics,
                InterpretStage.ExpressionSemantics,
        )) return

        val nrr = nameResolver.resolveQualifiedNameFromStandLibrary(
            targetFeature,
            globalScope,
            globalScope,
            NameUsage.TypeName,
            null
        )
        val res = nrr.requireSingleBinding().symbolOrError().symbol()
        // The is-check also covers null, so a name that resolves to something other than a Feature
        // is reported the same way as a missing one.
        if (res !is Feature) {
            report("can't find $targetFeature", symbol)
            return
        }
        symbol.addSubsetting(res, true)
    }

    fun featureTypingFeature(
        symbol: Feature,
        targetFeature: String,
    ) {
        // Implied typing is added only in these three stages, which excludes
        // TypeHierarchyResolution, where subsettingFeature still runs.
        if (stage !in setOf(
                InterpretStage.ImpliedFeatureSpecializations,
                InterpretStage.DeclarationSemantics,
                InterpretStage.ExpressionSemantics,
        )) return

        val nrr = nameResolver.resolveQualifiedNameFromStandLibrary(
            targetFeature,
            globalScope,
            globalScope,
            NameUsage.TypeName,
            null
        )
        val res = nrr.requireSingleBinding().symbolOrError().symbol()
        if (res == null) {
            report("can't find $targetFeature", symbol)
            return
        }
        // Marks the typing as implied, and the resolved element is treated as a Type.
        symbol.addFeatureTyping(res as Type, true)
    }

    fun typeFeaturingFeature(
        symbol: Feature,
        targetFeature: String,
    ) {
        // Implied type featuring is added only during DeclarationSemantics, so the Occurrences
        // snapshot featuring in checkFeatureFeatureMembershipTypeFeaturing appears only in that
        // stage.
        if (stage != InterpretStage.DeclarationSemantics) return

        val res = resolveLibrary(targetFeature, symbol)
        symbol.addTypeFeaturing(res as Type, true)
    }

    fun subclassificationClassifier(
        symbol: Classifier,
        targetFeature: String,
    ) {
        // Implied subclassification is added only in the two hierarchy stages. No feature-level
        // stage adds it.
        if (stage !in setOf(
                InterpretStage.TypeHierarchyResolution,
                InterpretStage.ImpliedSubclassifications,
        )) return

        val nrr = nameResolver.resolveQualifiedNameFromStandLibrary(
            targetFeature,
            globalScope,
            globalScope,
            NameUsage.TypeName,
            null
        )
        val res = nrr.requireSingleBinding().symbolOrError().symbol()

        if (res == null) {
            report("can't find $targetFeature", symbol)
            return
        }
        symbol.addSubclassification(res as Classifier, true)
    }

    /**
     * Has no stage check of its own. Its timing comes from the safeRun gate of the check that
     * calls it. The name is resolved as an expression name rather than a type name, because the
     * targets are members such as States::StateAction::entryAction.
     */
    fun redefinedFeature(
        symbol: Feature,
        targetFeature: String,
    ) {

        val nrr = nameResolver.resolveQualifiedNameFromStandLibrary(
            targetFeature,
            globalScope,
            globalScope,
            NameUsage.ExpressionName,
            null
        )
        val res = nrr.requireSingleBinding().symbolOrError().symbol()

        if (res == null) {
            report("can't find $targetFeature", symbol)
            return
        }
        symbol.addRedefinition(res as Feature, true)
    }

    /**
     * Picks the library type a trigger expression instantiates. WHEN gives Triggers::TriggerWhen,
     * AT gives Triggers::TriggerAt, and any other kind gives Triggers::TriggerAfter. A failed
     * lookup has already been reported by resolveLibrary before the cast.
     */
    fun getInstantiatedTypeOfTriggerInvocationExpression(symbol: TriggerInvocationExpression): Type? {
        val targetFeature = when (symbol.kind) {
            TriggerKind.WHEN -> "Triggers::TriggerWhen"
            TriggerKind.AT -> "Triggers::TriggerAt"
            else -> "Triggers::TriggerAfter"
        }
        val res = resolveLibrary(targetFeature, symbol)
        return res as Type
    }

    /**
     * Gated directly by canRunRule rather than through safeRun, so exceptions from the lookup are
     * not converted to diagnostics here. An expression without an operator is left untouched.
     */
    fun handlerOperatorExpression(symbol: OperatorExpression) {
        if (!canRunRule(symbol, "handlerOperatorExpression")) return
        val targetFeature = symbol.operator ?: return
        val basefunc = setOf(
            "istype",
            "#",
            ",",
            "@",
            "[",
            "!=",
            "==",
            "@@",
            "as",
            "!==",
            "===",
            "all",
            "meta",
            "hastype"
        )

        val datafunc = setOf(
            "%",
            "&",
            "*",
            "+",
            "-",
            "/",
            "<",
            ">",
            "^",
            "|",
            "~",
            "**",
            "..",
            "<=",
            ">=",
            "not",
            "xor"
        )


        val controlfunc = setOf(".", "??", "if", "or", "and", "implies")

        // The operator text is looked up in the three sets in order. For example, "==" becomes
        // BaseFunctions::==, "+" becomes DataFunctions::+ and "and" becomes ControlFunctions::and.
        // An operator in none of the sets leaves the expression without an implied typing.
        val libFuncQName = when(targetFeature) {
            in basefunc -> "BaseFunctions::${targetFeature}"
            in datafunc -> "DataFunctions::${targetFeature}"
            in controlfunc -> "ControlFunctions::${targetFeature}"
            else -> {
                return
            }
        }

        // The typing is still subject to featureTypingFeature's own stage set, so it is added only
        // when both gates pass.
        featureTypingFeature(symbol, libFuncQName)
    }

    // if kind == StateSubactionKind.ENTRY 重定义 States::StateAction::entryAction
    // if kind == StateSubactionKind.DO 重定义 States::StateAction::doAction
    // if kind == StateSubactionKind.EXIT 重定义 States::StateAction::exitAction
    fun checkActionUsageStateActionRedefinition(symbol: ActionUsage) {
        // Only actions owned through a StateSubactionMembership are affected, and a kind outside
        // the three listed ones adds no redefinition.
        safeRun(symbol, "checkActionUsageStateActionRedefinition") {
            val membership = symbol.owningFeatureMembership
            if (membership !is StateSubactionMembership) return@safeRun
            when (membership.kind) {
                StateSubactionKind.ENTRY -> redefinedFeature(symbol, "States::StateAction::entryAction")
                StateSubactionKind.DO -> redefinedFeature(symbol, "States::StateAction::doAction")
                StateSubactionKind.EXIT -> redefinedFeature(symbol, "States::StateAction::exitAction")
                else -> Unit
            }
        }
    }

    // feature == memberFeature   result == feature
    fun checkFeatureReferenceExpressionBindingConnector(symbol: FeatureReferenceExpression) {
        // The referenced feature is the member element of the first owned membership that is not a
        // ParameterMembership. Without that feature or a result there is nothing to bind.
        safeRun(symbol, "checkFeatureReferenceExpressionBindingConnector") {
            val memberElement = symbol.ownedRelationship.filterIsInstance<Membership>().firstOrNull {
                it !is ParameterMembership
            }?.memberElement

            val feature = memberElement as? Feature ?: return@safeRun
            val result = symbol.result ?: return@safeRun

            // Checks whether an owned binding connector already relates both features. Because of
            // this check, running the rule again does not add a second connector.
            val exists = symbol.ownedRelationship.filterIsInstance<BindingConnector>().any { connector ->
                val ends = connector.relatedFeature
                ends.contains(feature) && ends.contains(result)
            }

            if (!exists) {
                symbol.ownedRelationship.add(
                    constructBindingConnector(feature, result)
                )
            }
        }
    }

    // Views::View::viewRendering
    fun checkRenderingUsageRedefinition(symbol: RenderingUsage) {
        // Only a rendering usage owned through a ViewRenderingMembership redefines the library
        // viewRendering feature.
        safeRun(symbol, "checkRenderingUsageRedefinition") {
            if (symbol.owningFeatureMembership !is ViewRenderingMembership) return@safeRun
            redefinedFeature(symbol, "Views::View::viewRendering")
        }
    }

    fun checkRequirementUsageObjectiveRedefinition(symbol: RequirementUsage) {
        safeRun(symbol, "checkRequirementUsageObjectiveRedefinition") {
            if (symbol.owningFeatureMembership !is ObjectiveMembership) return@safeRun
            // Each general of the owning type's owned specializations that is a CaseDefinition or
            // CaseUsage adds its objectiveRequirement as an implied redefinition. Two such
            // generals produce two redefinitions, and generals of other kinds are skipped.
            symbol.owningType
                .getOwnedSpec()
                .map { it.general }
                .forEach {
                    if (it is CaseDefinition) {
                        symbol.addRedefinition(it.objectiveRequirement, true)
                    } else if (it is CaseUsage) {
                        symbol.addRedefinition(it.objectiveRequirement, true)
                    }
                }
        }
    }

    // Transfers::Transfer::payload
    fun checkPayloadFeatureRedefinition(symbol: PayloadFeature) {
        safeRun(symbol, "checkPayloadFeatureRedefinition") {
            // Every payload feature that passes the gate redefines the library payload, with no
            // further condition.
            redefinedFeature(symbol, "Transfers::Transfer::payload")
        }
    }

    // receiver
    fun checkAcceptActionUsageReceiverBindingConnector(symbol: AcceptActionUsage) {
        // Applies only when the payload argument is a TriggerInvocationExpression. An existing
        // binding connector among the usage's owned features is then rebound to the second
        // parameter of the usage and the second parameter of the trigger expression. No connector
        // is created when none exists.
        safeRun(symbol, "checkAcceptActionUsageReceiverBindingConnector") {
            val payloadArg = symbol.payloadArgument

            val triggerInvocationExpression = when(payloadArg) {
                is TriggerInvocationExpression -> payloadArg
                else -> return@safeRun
            }

            // A size is never negative, so !in 2..Int.MAX_VALUE means fewer than two parameters.
            // Index 1 is read below only after both lists are known to have at least two entries.
            if (symbol.parameter.size !in 2..Int.MAX_VALUE || triggerInvocationExpression.parameter.size !in 2..Int.MAX_VALUE) return@safeRun
            // BindingConnector(symbol, paraexp)

            val bindingConnector = symbol.ownedFeature.find { it is BindingConnector } as? BindingConnector ?: return@safeRun
            // Clearing first replaces whatever ends the connector had, so it ends up with exactly
            // these two related features.
            bindingConnector.relatedFeature.clear()
            bindingConnector.relatedFeature.add(symbol.parameter[1])
            bindingConnector.relatedFeature.add(triggerInvocationExpression.parameter[1])
        }
    }

    /**
     * Applies only to features owned through a feature membership. Nothing is added when one of
     * the feature's own featuring types already satisfies isFeaturingType.
     */
    fun checkFeatureFeatureMembershipTypeFeaturing(symbol: Feature) {
        safeRun(symbol, "checkFeatureFeatureMembershipTypeFeaturing") {
            if (symbol.owningFeatureMembership == null) return@safeRun
            val featuringType = symbol.getOwnedFeaturingType()
            if (!featuringType.any{symbol.isFeaturingType(it)}) {
                // A non-variable feature is featured by its owning type. A variable owned by an
                // OccurrenceDefinition is featured by the library snapshots feature. Any other
                // variable is featured by a newly created, empty Type.
                if (!symbol.isIsVariable) {
                    symbol.addTypeFeaturing(symbol.owningType)
                } else if (symbol.owningType is OccurrenceDefinition) {
                    // Occurrences::Occurrence::snapshots
                    typeFeaturingFeature(symbol, "Occurrences::Occurrence::snapshots")
                } else {
                    symbol.addTypeFeaturing(SysmlFactory.eINSTANCE.createType())
                }
            }
        }
    }

    /**
     * For an owned cross feature, each redefinition owned by its owning Feature that points at a
     * feature with a cross feature contributes an implied cross subsetting of that cross feature.
     * When the owner is not a Feature, nothing is added.
     */
    fun checkFeatureOwnedCrossFeatureRedefinitionSpecialization(symbol: Feature) {
        safeRun(symbol, "checkFeatureOwnedCrossFeatureRedefinitionSpecialization") {
            if (!symbol.isOwnedCrossFeature) return@safeRun
            (symbol.owner as? Feature)?.ownedRedefinition?.forEach {
                if (it.redefinedFeature.crossFeature != null) {
                    symbol.addCrossSubsetting(it.redefinedFeature.crossFeature, true)
                }
            }
        }
    }

    /**
     * Default values are skipped. For other values, the valued feature ends up holding a binding
     * connector between the value's result and itself, and that connector receives featuring
     * types.
     */
    fun checkFeatureValueBindingConnector(symbol: FeatureValue) {
        safeRun(symbol, "checkFeatureValueBindingConnector") {
            if (symbol.isIsDefault) return@safeRun

            // find returns the first owned BindingConnector, so an existing connector is reused
            // rather than a second one being built.
            var bindingConnector = symbol.featureWithValue.ownedMember.find { it is BindingConnector } as? BindingConnector

            // value.result == refFeature
            val paraFeature = symbol.value?.result

            // A new connector is built only when none exists and the value has a result. It binds
            // the chain of the value and its result to the valued feature, and it is added to the
            // valued feature inside a new OwningMembership.
            if (bindingConnector == null && symbol.value != null && paraFeature != null) {
                val refFeature = createFeatureChain(symbol.value, paraFeature)
                if (refFeature != null) {
                    bindingConnector = constructBindingConnector(refFeature, symbol.featureWithValue)
                    val memeber = SysmlFactory.eINSTANCE.createOwningMembership()
                    memeber.ownedRelatedElement.add(bindingConnector)
                    symbol.featureWithValue.ownedRelationship.add(memeber)
                }
            }

            // A non-initial value copies every featuring type of the valued feature onto the
            // connector. When no connector exists, the safe call skips this.
            if (!symbol.isIsInitial) {
                symbol.featureWithValue.featuringType.forEach {
                    bindingConnector?.addTypeFeaturing(it)
                }
            } else {
                // featuringType 为 that.startShot
                val that = resolveLibrary("Base::things::that", symbol) as? Feature
                val startShot = resolveLibrary("Occurrences::Occurrence::startShot", symbol) as? Feature
                if (that != null && startShot != null && bindingConnector != null) {
                    val feature = createFeatureChain(that, startShot)
                    bindingConnector.addTypeFeaturing(feature as Type)
                }
            }
        }
    }

    /**
     * Each end is a new Feature in its own FeatureMembership that reference-subsets the given
     * feature. The connector therefore refers to end1 and end2 without owning them, with end1's
     * membership added first. implied defaults to true.
     */
    private fun constructBindingConnector(end1: Feature, end2: Feature, implied: Boolean = true): BindingConnector {
        val bc: BindingConnector = SysmlFactory.eINSTANCE.createBindingConnector()
        bc.isIsImplied = implied

        val endMembership1 = SysmlFactory.eINSTANCE.createFeatureMembership()
        val feature1 = SysmlFactory.eINSTANCE.createFeature()
        feature1.addReferenceSubsetting(end1)
        endMembership1.ownedRelatedElement.add(feature1)

        val endMembership2 = SysmlFactory.eINSTANCE.createFeatureMembership()
        val feature2 = SysmlFactory.eINSTANCE.createFeature()
        endMembership2.ownedRelatedElement.add(feature2)
        feature2.addReferenceSubsetting(end2)

        bc.ownedRelationship.add(endMembership1)
        bc.ownedRelationship.add(endMembership2)
        return bc
    }

    // Actions::ForLoopAction::var
    fun checkForLoopActionUsageVarRedefinition(symbol: ForLoopActionUsage) {
        // Only a loop usage that has a loop variable gets the redefinition.
        safeRun(symbol,"checkForLoopActionUsageVarRedefinition") {
            if (symbol.loopVariable != null) {
                val loopVariable = symbol.loopVariable
                redefinedFeature(loopVariable, "Actions::ForLoopAction::var")
            }
        }
    }

    // 每个type的每个类型为Behavior/Step的supspec，owningtyp第i个feature支持重定义supertype第i个feature
    open fun checkFeatureParameterRedefinition(symbol: Feature) {
        // A parameter is an owned feature with a non-null direction whose membership is not a
        // ReturnParameterMembership. The parameter's position among its owner's parameters is
        // matched against the same position in each Behavior or Step general. For example, with
        // owner parameters in, out and a return, symbol out has index 1; a general with parameters
        // x and y then makes out redefine y.
        safeRun(symbol, "checkFeatureParameterRedefinition") {
            val owner = symbol.owningType ?: return@safeRun

            // 返回参数不参与重定义
            if (symbol.owningFeatureMembership is ReturnParameterMembership) return@safeRun

            // Owners other than Behavior or Step yield no parameter redefinitions.
            if (!(owner is Behavior || owner is Step)) {
                return@safeRun
            }

            // owningType 为 InvocationExpression 且已有非隐式重定义时，不再生成重定义
            if (owner is InvocationExpression && symbol.ownedRedefinition.any { !it.isIsImplied }) return@safeRun

            val ownFeatures = owner.ownedFeature
                .filter {
                    it.direction != null
                }.filter {
                    it.owningFeatureMembership !is ReturnParameterMembership
                }

            val index = ownFeatures.indexOf(symbol)

            // A symbol that is not one of the owner's counted parameters, such as an undirected
            // feature, gets index -1 and nothing is added.
            if (index < 0) return@safeRun

            val ownspec = owner.getOwnedSpec()
                .map { it.general }
                .filter {
                    it is Behavior || it is Step
                }

            ownspec.forEach {
                // The general side is filtered with the same two conditions, so positions are
                // counted the same way in the owner and its generals. When a general has too few
                // parameters, the search continues into that general's own generals.
                val tarFeature = findFeatureInInheritanceChain(it, index) { typ ->
                    typ
                        .ownedFeature.filter {
                            feature -> feature.direction != null
                        }
                        .filter { feature ->
                            feature.owningFeatureMembership !is ReturnParameterMembership
                        }
                }
                // Each Behavior or Step general that yields a feature adds one implied
                // redefinition, so several generals can give the symbol several redefinitions.
                if (tarFeature !== null) symbol.addRedefinition(tarFeature, true)
            }
        }
    }
}
