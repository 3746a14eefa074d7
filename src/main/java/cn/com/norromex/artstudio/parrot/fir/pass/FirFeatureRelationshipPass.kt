/*
 * Resolves the explicit feature relationships recorded for one source snapshot and attaches them
 * to SysML model elements. execute takes the pending binding records from the collector and sorts
 * them: typings and featurings come first, then subsettings, then every other kind, and records of
 * the same kind go by source offset. Each record is resolved against its declaration scope through
 * one shared FirTypeReferenceResolver and becomes a relationship on the owner symbol found in the
 * symbol index. Feature typings are also passed to a second collector for type checking. A failure
 * becomes a TypeResolutionError diagnostic unless a lookup diagnostic was already reported for
 * that record, and every record is marked processed.
 */
package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.ref.AstConjugatedPortTypingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstCrossSubsettingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstDifferencingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstDisjoiningReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureChainingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureConjugationReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureInvertingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureTypingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstIntersectingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstReferenceSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeFeaturingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstUnioningReference
import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.ReferenceIndex
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget
import cn.com.norromex.artstudio.parrot.fir.addCrossSubsetting
import cn.com.norromex.artstudio.parrot.fir.addFeatureTyping
import cn.com.norromex.artstudio.parrot.fir.addReferenceSubsetting
import cn.com.norromex.artstudio.parrot.fir.addSubsetting
import cn.com.norromex.artstudio.parrot.fir.addTypeFeaturing
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.scope.GlobalScope
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.fir.type.TypeCheckPayload
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import org.eclipse.syson.sysml.ConjugatedPortTyping
import org.eclipse.syson.sysml.Conjugation
import org.eclipse.syson.sysml.Differencing
import org.eclipse.syson.sysml.Disjoining
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureInverting
import org.eclipse.syson.sysml.Intersecting
import org.eclipse.syson.sysml.PortDefinition
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.Unioning

/**
 * The collector supplies the pending relationship records and is told when each one is processed;
 * typeCheckBindingCollector only receives feature-typing records. All model changes go to the
 * symbols that symbolIndex returns for each record's owner node.
 */
class FirFeatureRelationshipPass(
    private val globalScope: GlobalScope,
    private val nameResolver: NameResolver,
    private val symbolIndex: FirSymbolIndex,
    private val referenceIndex: ReferenceIndex,
    private val reporter: DiagnosticReporter,
    private val sourceSnapshotId: SourceSnapshotId,
    private val collector: BindingCollector<AstTypeReference, RelationshipBindingPayload>,
    private val typeCheckBindingCollector: BindingCollector<AstNode, TypeCheckPayload>,
) {
    /**
     * Built once per pass and handed to every resolve call, so all records of the snapshot use the
     * same resolver instance.
     */
    private val typeReferenceResolver: FirTypeReferenceResolver = FirTypeReferenceResolver(
        globalScope = globalScope,
        nameResolver = nameResolver,
        symbolIndex = symbolIndex,
        referenceIndex = referenceIndex,
    )

    /**
     * Records are resolved strictly one after another, so relationships attached for earlier
     * records are already in the model when later records resolve.
     */
    fun execute() {
        pending().forEach(::resolve)
    }

    /**
     * sortedWith is stable, so ties on both keys keep the collector's order. Example: a subsetting
     * at offset 10 and a feature typing at offset 40 sort as the typing first (priority 0), then
     * the subsetting (priority 1).
     */
    private fun pending(): List<BindingRecord<AstTypeReference, RelationshipBindingPayload>> {
        return collector.pendingForSnapshot(sourceSnapshotId)
            .sortedWith(compareBy<BindingRecord<AstTypeReference, RelationshipBindingPayload>> { relationshipPriority(it.key) }.thenBy { it.sourceOffset })
    }

    /**
     * Priority 0 covers typing, conjugated port typing and type featuring; priority 1 covers the
     * three subsetting kinds; every other reference kind gets 2.
     */
    private fun relationshipPriority(reference: AstTypeReference): Int {
        return when (reference) {
            is AstFeatureTypingReference,
            is AstConjugatedPortTypingReference,
            is AstTypeFeaturingEntry,
            -> 0

            is AstSubsettingEntry,
            is AstReferenceSubsettingEntry,
            is AstCrossSubsettingReference,
            -> 1

            else -> 2
        }
    }

    private fun resolve(binding: BindingRecord<AstTypeReference, RelationshipBindingPayload>) {
        // The number of diagnostics before this record is noted, so that only the diagnostics this
        // record produces are checked for lookup failures afterwards.
        val diagnosticBase = reporter.all().size
        try {
            // The owner is looked up by its declaration node. With no symbol, nothing can be
            // attached, so the record is reported and left. The finally block still marks it
            // processed.
            val owner = symbolIndex[binding.payload.ownerNode]?.symbol
            if (owner == null) {
                invalid(
                    binding.key,
                    "feature relationship owner symbol is missing",
                    InterpretStage.FeatureRelationshipResolution,
                )
                return
            }
            val resolved = resolve(
                relationship = binding.key,
                owner = owner,
                ownerNode = binding.payload.ownerNode,
                scope = binding.declarationScope,
                typeReferenceResolver = typeReferenceResolver,
            )
            // A lookup failure from the resolver already explains why resolution failed, so the
            // generic "could not be resolved" error is added only when no such code was reported
            // for this record.
            val hasLookupFailure = reporter.all().drop(diagnosticBase).any { it.code in lookupFailureCodes }
            if (!resolved && !hasLookupFailure) {
                invalid(
                    binding.key,
                    "feature relationship could not be resolved",
                    InterpretStage.FeatureRelationshipResolution,
                )
            }
        } catch (error: Exception) {
            // Any exception thrown while resolving is turned into one error on this reference.
            // When the exception has no message, its class's simple name is used instead.
            invalid(
                binding.key,
                error.message ?: error::class.java.simpleName,
                InterpretStage.FeatureRelationshipResolution,
            )
        } finally {
            // Runs on success, on the early return for a missing owner and after a caught
            // exception, so no record is left pending after execute.
            collector.markProcessed(binding.key)
        }
    }

    /**
     * Returns true when the relationship was attached, was already present, or needs nothing more.
     * Returns false when the owner has the wrong kind or the target does not resolve to the
     * required kind. Feature typing and feature chaining are the exceptions noted below.
     */
    private fun resolve(
        relationship: AstTypeReference,
        owner: Element,
        ownerNode: AstDeclNode,
        scope: Scope,
        typeReferenceResolver: FirTypeReferenceResolver,
    ): Boolean {
        return when (relationship) {
            is AstFeatureTypingReference -> {
                // Typing targets are always resolved with ResolveTarget.MEMBER rather than the
                // target carried by the reference expression.
                val type = resolveExpression(relationship, scope, typeReferenceResolver, ResolveTarget.MEMBER)
                // The type-check record is written before any checks, so it is written even when
                // the target is null or not a Type. Its range falls back to the expression's range
                // when the reference has none.
                typeCheckBindingCollector.record(
                    BindingRecord(
                        relationship,
                        scope,
                        relationship.sourceRange ?: relationship.expression.sourceRange,
                        TypeCheckPayload.FeatureTyping(
                            ownerNode = ownerNode,
                            typedFeature = owner,
                            target = type,
                        ),
                    ),
                )
                // This branch returns true even when the owner is not a Feature or the target is
                // not a Type. Such cases therefore get no "could not be resolved" error from this
                // pass and are left to the type-check record.
                val feature = owner as? Feature ?: return true
                val resolvedType = type as? Type ?: return true
                feature.addFeatureTyping(resolvedType)
                true
            }

            is AstSubsettingEntry -> {
                val feature = owner as? Feature ?: return false
                // The target must resolve to a Feature. A Type that is not a Feature makes the
                // branch return false.
                val subsetted = resolveExpression(relationship, scope, typeReferenceResolver) as? Feature ?: return false
                feature.addSubsetting(subsetted)
                true
            }

            is AstReferenceSubsettingEntry -> {
                val feature = owner as? Feature ?: return false
                val targetNode = relationship.targetNode
                // When the reference already names its target node, the target's symbol is taken
                // from the index and the expression is not resolved at all. Otherwise the
                // expression is resolved in scope. Either way the result must be a Feature.
                val subsettedFeature = (if (targetNode != null) {
                    symbolIndex[targetNode]?.symbol as? Feature
                } else {
                    resolveExpression(relationship, scope, typeReferenceResolver) as? Feature
                }) ?: return false
                // Absent metadata means the subsetting is not implied.
                val isImplied = relationship.getNodeMetaData("isImplied") as Boolean? ?: false
                feature.addReferenceSubsetting(subsettedFeature, isImplied)
                true
            }

            is AstCrossSubsettingReference -> {
                val feature = owner as? Feature ?: return false
                val crossed = resolveExpression(relationship, scope, typeReferenceResolver) as? Feature ?: return false
                feature.addCrossSubsetting(crossed)
                true
            }

            is AstTypeFeaturingEntry -> {
                val feature = owner as? Feature ?: return false
                val featuringType = resolveExpression(relationship, scope, typeReferenceResolver) as? Type ?: return false
                feature.addTypeFeaturing(featuringType)
                true
            }

            is AstFeatureChainingReference -> {
                val feature = owner as? Feature ?: return false
                // The resolver's own Boolean becomes this record's result. The owner Feature is
                // passed in, so any chain relationships are made by the resolver.
                typeReferenceResolver.resolveFeatureChain(relationship.expression, scope, feature)
            }

            is AstFeatureInvertingReference -> {
                val feature = owner as? Feature ?: return false
                val inverted = resolveExpression(relationship, scope, typeReferenceResolver) as? Feature ?: return false
                // At most one inverting per inverting feature; a repeated entry for the same target
                // adds nothing.
                if (feature.ownedRelationship.filterIsInstance<FeatureInverting>().none { it.invertingFeature == inverted }) {
                    // The inverting relationship is owned by the inverted feature and names it as
                    // featureInverted.
                    feature.ownedRelationship += SysmlFactory.eINSTANCE.createFeatureInverting().apply {
                        featureInverted = feature
                        invertingFeature = inverted
                    }
                }
                true
            }

            is AstFeatureConjugationReference -> {
                val ownerType = owner as? Type ?: return false
                val original = resolveExpression(relationship, scope, typeReferenceResolver) as? Type ?: return false
                // Duplicates are detected by originalType alone. Re-resolving the same entry, or
                // two entries naming one type, leaves a single Conjugation.
                if (ownerType.ownedRelationship.filterIsInstance<Conjugation>().none { it.originalType == original }) {
                    ownerType.ownedRelationship += SysmlFactory.eINSTANCE.createConjugation().apply {
                        conjugatedType = ownerType
                        originalType = original
                    }
                }
                true
            }

            is AstDifferencingReference -> {
                val ownerType = owner as? Type ?: return false
                val differencing = resolveExpression(relationship, scope, typeReferenceResolver) as? Type ?: return false
                if (ownerType.ownedRelationship.filterIsInstance<Differencing>().none { it.differencingType == differencing }) {
                    // Only differencingType is set on the new relationship. Duplicate detection
                    // compares that field alone.
                    ownerType.ownedRelationship += SysmlFactory.eINSTANCE.createDifferencing().apply {
                        differencingType = differencing
                    }
                }
                true
            }

            is AstDisjoiningReference -> {
                val ownerType = owner as? Type ?: return false
                val disjoining = resolveExpression(relationship, scope, typeReferenceResolver) as? Type ?: return false
                if (ownerType.ownedRelationship.filterIsInstance<Disjoining>().none { it.disjoiningType == disjoining }) {
                    // Unlike differencing, intersecting and unioning, both ends are set here:
                    // disjoiningType is the resolved type and typeDisjoined is the owner.
                    ownerType.ownedRelationship += SysmlFactory.eINSTANCE.createDisjoining().apply {
                        disjoiningType = disjoining
                        typeDisjoined = ownerType
                    }
                }
                true
            }

            is AstIntersectingReference -> {
                val ownerType = owner as? Type ?: return false
                val intersecting = resolveExpression(relationship, scope, typeReferenceResolver) as? Type ?: return false
                if (ownerType.ownedRelationship.filterIsInstance<Intersecting>().none { it.intersectingType == intersecting }) {
                    // Duplicate intersecting entries for the same type are skipped by comparing
                    // intersectingType.
                    ownerType.ownedRelationship += SysmlFactory.eINSTANCE.createIntersecting().apply {
                        intersectingType = intersecting
                    }
                }
                true
            }

            is AstUnioningReference -> {
                val ownerType = owner as? Type ?: return false
                val unioning = resolveExpression(relationship, scope, typeReferenceResolver) as? Type ?: return false
                if (ownerType.ownedRelationship.filterIsInstance<Unioning>().none { it.unioningType == unioning }) {
                    // Duplicate unioning entries for the same type are skipped by comparing
                    // unioningType.
                    ownerType.ownedRelationship += SysmlFactory.eINSTANCE.createUnioning().apply {
                        unioningType = unioning
                    }
                }
                true
            }

            is AstConjugatedPortTypingReference -> {
                val feature = owner as? Feature ?: return false
                // The target must be a PortDefinition; any other Type makes the branch return
                // false.
                val port = resolveExpression(relationship, scope, typeReferenceResolver) as? PortDefinition ?: return false
                // A new typing is skipped when the feature already owns a ConjugatedPortTyping
                // whose portDefinition equals the resolved port. The new typing is given the
                // port's conjugatedPortDefinition.
                if (feature.ownedRelationship.none { it is ConjugatedPortTyping && it.portDefinition == port }) {
                    feature.ownedRelationship += SysmlFactory.eINSTANCE.createConjugatedPortTyping().apply {
                        typedFeature = feature
                        conjugatedPortDefinition = port.conjugatedPortDefinition
                    }
                }
                true
            }

            else -> {
                // Other reference kinds only need their expression to resolve.
                resolveExpression(relationship, scope, typeReferenceResolver) != null
            }
        }
    }

    /**
     * Unless a caller overrides it, the resolve target comes from the reference expression. The
     * resolver may return null or an element of any kind, and callers cast the result to the kind
     * they need.
     */
    private fun resolveExpression(
        relationship: AstTypeReference,
        scope: Scope,
        typeReferenceResolver: FirTypeReferenceResolver,
        target: ResolveTarget = relationship.expression.resolveTarget,
    ): Element? {
        return typeReferenceResolver.resolve(relationship, scope, target)
    }

    /**
     * Each diagnostic from this pass has code TypeResolutionError, Error severity, the
     * FeatureRelationshipResolution source and this pass's snapshot id. The range is the
     * reference's range, or the expression's range when the reference has none.
     */
    private fun invalid(
        reference: AstTypeReference,
        message: String,
        stage: InterpretStage,
    ) {
        reporter.report(Diagnostic(
            code = DiagnosticCode.TypeResolutionError,
            severity = DiagnosticSeverity.Error,
            message = message,
            range = reference.sourceRange ?: reference.expression.sourceRange,
            stage = stage,
            source = DiagnosticSource.FeatureRelationshipResolution,
            sourceSnapshotId = sourceSnapshotId,
            semanticRuleId = "kerml.explicit.feature-relationships",
        ))
    }

    private companion object {
        /**
         * A diagnostic with any of these codes, reported while a record resolves, stops the
         * generic unresolved error for that record. Other codes do not stop it.
         */
        val lookupFailureCodes = setOf(
            DiagnosticCode.UnresolvedName,
            DiagnosticCode.AmbiguousReference,
            DiagnosticCode.InvalidReferenceKind,
            DiagnosticCode.UnresolvedImport,
        )
    }
}
