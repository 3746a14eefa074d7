/*
 * Resolves the redefinition entries still pending for one source snapshot and installs each one on
 * the feature that owns it. For each record, the owner is looked up in the symbol index. The
 * target is found in one of two ways: plain name expressions go through the redefinition-specific
 * resolver and are then bound, and any other expression goes through the general type-reference
 * resolver. Both owner and target must be Features. After a redefinition is installed, a
 * redefining feature with no declared name or short name is defined in the enclosing scope under
 * the redefined feature's effective name. Every failure becomes an error diagnostic, and every
 * record is marked processed whether it succeeded or not.
 */
package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.ref.AstRedefinitionEntry
import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.ReferenceIndex
import cn.com.norromex.artstudio.parrot.fir.addRedefinition
import cn.com.norromex.artstudio.parrot.fir.binding.BindingKind
import cn.com.norromex.artstudio.parrot.fir.binding.DeclarationBinding
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.redefinition.RedefinitionTargetResolver
import cn.com.norromex.artstudio.parrot.fir.scope.GlobalScope
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import org.eclipse.syson.sysml.Feature

/**
 * REDEFINITION_RESOLUTION。
 *
 * 名称 expression 在安装 redefinition 前由 parrot 解析。
 */
internal class FirRedefinitionPass(
    private val sourceSnapshotId: SourceSnapshotId,
    private val collector: BindingCollector<AstRedefinitionEntry, RelationshipBindingPayload>,
    private val globalScope: GlobalScope,
    private val nameResolver: NameResolver,
    private val symbolIndex: FirSymbolIndex,
    private val referenceIndex: ReferenceIndex,
    private val reporter: DiagnosticReporter,
) {
    /**
     * Both resolvers are built on the same global scope and name resolver, so the name-expression
     * path and the general path look names up against the same scopes.
     */
    private val redefinitionResolver = RedefinitionTargetResolver(nameResolver, globalScope)
    private val typeReferenceResolver = FirTypeReferenceResolver(
        globalScope = globalScope,
        nameResolver = nameResolver,
        symbolIndex = symbolIndex,
        referenceIndex = referenceIndex,
    )

    fun execute() {
        // Records are resolved one at a time in the order pendingForSnapshot returns them, so
        // scope entries defined for an earlier record already exist when a later record is
        // resolved.
        pending().forEach(::resolve)
    }

    private fun pending(): List<BindingRecord<AstRedefinitionEntry, RelationshipBindingPayload>> =
        collector.pendingForSnapshot(sourceSnapshotId)

    private fun resolve(binding: BindingRecord<AstRedefinitionEntry, RelationshipBindingPayload>) {
        try {
            // A missing index entry and a symbol that is not a Feature both give null here, and
            // both are reported with the same message.
            val redefining = symbolIndex.get(binding.payload.ownerNode)?.symbol as? Feature
            if (redefining == null) {
                invalid(binding.key, "redefinition owner is not a Feature")
                return
            }

            // A name expression is resolved with the redefining feature as context and the
            // declaration scope as fallback, and that result goes through
            // typeReferenceResolver.bind. A non-Feature return fails the check below.
            val redefined = if (binding.key.expression is AstNameExpression) {
                typeReferenceResolver.bind(
                    node = binding.key.expression,
                    result = redefinitionResolver.resolve(
                        name = binding.key.expression.name,
                        redefiningFeature = redefining,
                        fallback = binding.declarationScope,
                        range = binding.key.expression.sourceRange,
                    ),
                ) as? Feature
            } else {
                // Any other expression shape is resolved through the general path against the
                // declaration scope only, with no redefining-feature context.
                typeReferenceResolver.resolve(binding.key, binding.declarationScope) as? Feature
            }
            if (redefined == null) {
                invalid(binding.key, "redefinition target is not a Feature")
                return
            }

            // The redefinition is added only after both ends are confirmed to be Features, so a
            // failed lookup never leaves a half-installed relationship.
            redefining.addRedefinition(redefined)
            exposeImplicitRedefinitionName(binding, redefining, redefined)
        } catch (error: Exception) {
            // An exception thrown while resolving or installing becomes an error diagnostic
            // carrying its message, or its class name when the message is null. This keeps one bad
            // entry from stopping the loop in execute.
            invalid(binding.key, error.message ?: error.javaClass.simpleName)
        } finally {
            // Marking in finally covers the early returns and the exception path alike, so no
            // record stays pending after this pass.
            collector.markProcessed(binding.key)
        }
    }

    private fun exposeImplicitRedefinitionName(
        binding: BindingRecord<AstRedefinitionEntry, RelationshipBindingPayload>,
        redefining: Feature,
        redefined: Feature,
    ) {
        // Name and short name are checked separately. For example, a feature with a declared name
        // but no short name exposes only the redefined feature's effective short name.
        if (redefining.declaredName == null) {
            redefined.effectiveName()?.let { inheritedName ->
                defineImplicitRedefinition(binding, inheritedName, redefining)
            }
        }
        if (redefining.declaredShortName == null) {
            redefined.effectiveShortName()?.let { inheritedShortName ->
                defineImplicitRedefinition(binding, inheritedShortName, redefining)
            }
        }
    }

    private fun defineImplicitRedefinition(
        binding: BindingRecord<AstRedefinitionEntry, RelationshipBindingPayload>,
        effectiveName: String,
        redefining: Feature,
    ) {
        // The entry goes into the parent of the declaration scope, which is the scope holding the
        // owner. When there is no parent, it goes into the declaration scope itself.
        val ownerScope = binding.declarationScope.parent ?: binding.declarationScope
        // The qualified name joins the owner's qualified name and the inherited name with "::".
        // For example, "Pkg::Car" and "wheels" give "Pkg::Car::wheels". With no owning symbol or a
        // null qualified name, the result is just "wheels".
        ownerScope.define(
            DeclarationBinding(
                visibleName = effectiveName,
                qualifiedName = listOfNotNull(ownerScope.owningSymbol?.qualifiedName, effectiveName)
                    .joinToString("::"),
                symbol = redefining,
                sourceRange = binding.sourceRange,
                kind = BindingKind.Membership,
            ),
        )
    }

    /**
     * Every redefinition failure is reported as an Error-severity TypeResolutionError. The range
     * comes from the entry's own range and falls back to its expression's range when that is null.
     */
    private fun invalid(reference: AstRedefinitionEntry, message: String) {
        reporter.report(
            Diagnostic(
                code = DiagnosticCode.TypeResolutionError,
                severity = DiagnosticSeverity.Error,
                message = message,
                range = reference.sourceRange ?: reference.expression.sourceRange,
                stage = InterpretStage.RedefinitionResolution,
                source = DiagnosticSource.RedefinitionResolution,
                sourceSnapshotId = sourceSnapshotId,
                semanticRuleId = "kerml.explicit.redefinitions",
            ),
        )
    }
}
