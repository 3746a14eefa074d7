/*
 * Resolves KerML expressions, features and qualified names to FIR types, returning a FirErrorType
 * that carries a warning diagnostic instead of throwing when a step fails. resolveType routes on
 * the symbol already attached to an expression, and resolveTypeByQualifiedName asks the
 * NameResolver for a symbol. Both meet in referenceType, which turns a Type into a
 * FirReferenceType keyed by its element id. The featureTypes cache is filled by resolveFeatureType
 * and recordFeatureType. A type recorded there overrides what resolveFeatureType would later read
 * from the feature's own typings.
 */
package cn.com.norromex.artstudio.parrot.fir.type

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.NameUsage
import cn.com.norromex.artstudio.parrot.fir.ResolveStyle
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget
import cn.com.norromex.artstudio.parrot.fir.binding.CandidateNameResult
import cn.com.norromex.artstudio.parrot.fir.binding.ErrorNameResult
import cn.com.norromex.artstudio.parrot.fir.binding.SingleNameResult
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.scope.GlobalScope
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.Type
import java.util.IdentityHashMap

/**
 * 类型解析器。
 * 将 AST 表达式解析为类型。
 * AST 维度：类型解析
 */
open class TypeResolver(
    private val globalScope: GlobalScope,
    private val nameResolver: NameResolver,
    private val symbolIndex: FirSymbolIndex
) {
    /**
     * Keyed by object identity rather than equals, so two distinct Feature objects never share an
     * entry. The cache can also hold FirErrorType values, for example a conflict stored by
     * recordFeatureType.
     */
    private val featureTypes = IdentityHashMap<Feature, FirType>()

    /**
     * 解析表达式的类型。
     * 通过 AstExpression.symbol 直接获取已解析的符号，然后判断是 Feature 还是 Type。
     */
    open fun resolveType(
        expression: AstExpression,
        scope: Scope,
        sourceSnapshotId: SourceSnapshotId
    ): FirType {
        // A missing symbol means name resolution attached nothing to this expression, so the
        // result is an UnresolvedType error rather than an exception.
        val symbol = expression.symbol
            ?: return FirErrorType(
                diagnostic = Diagnostic(
                    code = DiagnosticCode.UnresolvedType,
                    severity = DiagnosticSeverity.Warning,
                    message = "Cannot resolve symbol for expression",
                    range = expression.sourceRange,
                    stage = InterpretStage.TypeCheck,
                    source = DiagnosticSource.TypeCheck,
                    sourceSnapshotId = sourceSnapshotId,
                    semanticRuleId = "kerml.type-check"
                ),
                context = "expression without symbol: ${expression::class.simpleName}"
            )

        // Feature is tested before Type because in KerML a Feature is itself a Type; swapping the
        // branches would make every feature reference resolve to the feature rather than to its
        // typing.
        return when (symbol) {
            is Feature -> resolveFeatureType(symbol, expression.sourceRange, sourceSnapshotId)
                ?: unresolvedFeatureType(symbol, expression.sourceRange, sourceSnapshotId)
            is Type -> referenceType(symbol, expression.sourceRange, sourceSnapshotId)
            else -> FirErrorType(
                diagnostic = Diagnostic(
                    code = DiagnosticCode.TypeMismatch,
                    severity = DiagnosticSeverity.Warning,
                    message = "Symbol is not a type: ${symbol.eClass()?.name ?: "unknown"}",
                    range = expression.sourceRange,
                    stage = InterpretStage.TypeCheck,
                    source = DiagnosticSource.TypeCheck,
                    sourceSnapshotId = sourceSnapshotId,
                    semanticRuleId = "kerml.type-check"
                ),
                context = "expected Type but got ${symbol.eClass()?.name ?: "unknown"}"
            )
        }
    }

    /**
     * 解析 Feature 通过 FeatureTyping 关系指向的类型，结果按 Feature 缓存。
     */
    open fun resolveFeatureType(
        feature: Feature,
        sourceRange: SourceRange? = null,
        sourceSnapshotId: SourceSnapshotId? = null
    ): FirType? {
        // A cache hit wins even when it is an error type, so a conflict recorded earlier is
        // returned unchanged.
        featureTypes[feature]?.let { return it }

        // Only typings the feature owns directly are considered; typings reached through other
        // relationships are not examined here.
        val typings = feature.ownedRelationship.filterIsInstance<FeatureTyping>()
        if (typings.isEmpty()) {
            // Null rather than an error lets resolveType substitute its own unresolvedFeatureType
            // diagnostic.
            return null
        }
        if (typings.size > 1) {
            // This error is returned without being cached, so each call rebuilds it with the
            // caller's range.
            return errorType(
                code = DiagnosticCode.IncompatibleTypes,
                message = "Feature '${feature.declaredName ?: feature.elementId}' has multiple typing relationships; common supertype inference is not implemented",
                sourceRange = sourceRange,
                sourceSnapshotId = sourceSnapshotId,
                context = "multiple feature typings"
            )
        }
        // A typing whose type is null is reported as an unresolvable feature type and is also left
        // out of the cache.
        val targetType = typings.single().type
            ?: return unresolvedFeatureType(feature, sourceRange, sourceSnapshotId)

        val featureType = referenceType(targetType, sourceRange, sourceSnapshotId)
        // Whatever referenceType returns is cached, including its error for a type without an
        // element id.
        featureTypes[feature] = featureType
        return featureType
    }

    /**
     * 记录 Feature 的声明类型到 FIR 类型。
     * 若与已记录的类型不一致，则记录为错误类型。
     */
    fun recordFeatureType(
        feature: Feature,
        target: Element?,
        sourceRange: SourceRange?,
        sourceSnapshotId: SourceSnapshotId?
    ): FirType {
        // A null target means the declared type could not be found (UnresolvedType), while a
        // non-Type element is a TypeMismatch; both still go through the conflict check below.
        val resolved = when (target) {
            is Type -> referenceType(target, sourceRange, sourceSnapshotId)
            null -> errorType(
                code = DiagnosticCode.UnresolvedType,
                message = "Cannot resolve the declared type of feature '${feature.declaredName ?: feature.elementId}'",
                sourceRange = sourceRange,
                sourceSnapshotId = sourceSnapshotId,
                context = "invalid feature typing target"
            )
            else -> errorType(
                code = DiagnosticCode.TypeMismatch,
                message = "FeatureTyping target must be a Type, but got ${target.eClass()?.name ?: "unknown"}",
                sourceRange = sourceRange,
                sourceSnapshotId = sourceSnapshotId,
                context = "invalid feature typing target"
            )
        }
        val existing = featureTypes[feature]
        // Example: recording Type A caches a reference to A, recording A again passes this check,
        // and recording Type B afterwards fails it, so an IncompatibleTypes error replaces the
        // cached A.
        if (existing != null && !existing.isSameType(resolved)) {
            val error = errorType(
                code = DiagnosticCode.IncompatibleTypes,
                message = "Feature '${feature.declaredName ?: feature.elementId}' has multiple typing relationships; common supertype inference is not implemented",
                sourceRange = sourceRange,
                sourceSnapshotId = sourceSnapshotId,
                context = "multiple feature typings"
            )
            // The error overwrites the earlier entry, so resolveFeatureType returns the conflict
            // from then on.
            return error.also { featureTypes[feature] = it }
        }
        // With no conflict, the new result replaces any entry, which is the same type or absent.
        return resolved.also { featureTypes[feature] = it }
    }

    /**
     * 通过限定名解析类型。
     */
    open fun resolveTypeByQualifiedName(
        qualifiedName: String,
        scope: Scope,
        sourceSnapshotId: SourceSnapshotId
    ): FirType {
        // For example, "Pkg::Sub::T" becomes ["Pkg", "Sub", "T"] and is resolved segment by
        // segment against the given scope and the global scope.
        val segments = qualifiedName.split("::")
        val result = nameResolver.resolveQualifiedName(
            segments = segments,
            localScope = scope,
            globalScope = globalScope,
            usage = NameUsage.TypeName,
            range = null,
            target = ResolveTarget.TYPE,
            style = ResolveStyle.SIMPLE_NAME
        )

        // Only a single unambiguous binding counts; an ambiguous candidate result is treated the
        // same as a failed lookup.
        val symbol = when (result) {
            is SingleNameResult -> result.resolvedBinding.memberElement
            is ErrorNameResult -> null
            is CandidateNameResult -> null
        } ?: return FirErrorType(
            diagnostic = Diagnostic(
                code = DiagnosticCode.UnresolvedType,
                severity = DiagnosticSeverity.Warning,
                message = "Cannot resolve type '$qualifiedName'",
                range = null,
                stage = InterpretStage.TypeCheck,
                source = DiagnosticSource.TypeCheck,
                sourceSnapshotId = sourceSnapshotId,
                semanticRuleId = "kerml.type-check"
            ),
            context = "type reference: $qualifiedName"
        )

        // No source range exists for a bare name string, so diagnostics from this method carry a
        // null range.
        return when (symbol) {
            is Type -> referenceType(symbol, null, sourceSnapshotId)
            else -> FirErrorType(
                diagnostic = Diagnostic(
                    code = DiagnosticCode.TypeMismatch,
                    severity = DiagnosticSeverity.Warning,
                    message = "'$qualifiedName' is not a type",
                    range = null,
                    stage = InterpretStage.TypeCheck,
                    source = DiagnosticSource.TypeCheck,
                    sourceSnapshotId = sourceSnapshotId,
                    semanticRuleId = "kerml.type-check"
                ),
                context = "expected Type but got ${symbol.eClass()?.name ?: "unknown"}"
            )
        }
    }

    /**
     * Builds a FirReferenceType for a Type, so equal types share the same element id.
     */
    private fun referenceType(
        symbol: Type,
        sourceRange: SourceRange?,
        sourceSnapshotId: SourceSnapshotId?
    ): FirType {
        // The indexed symbol's elementId is preferred and the symbol's own elementId is the
        // fallback.
        val typeId = symbolIndex[symbol]?.elementId ?: symbol.elementId
        // A null or blank id would give a reference that cannot be matched by id, so it becomes an
        // UnresolvedType error.
        if (typeId.isNullOrBlank()) {
            return errorType(
                code = DiagnosticCode.UnresolvedType,
                message = "Type '${symbol.declaredName ?: symbol.eClass()?.name}' has no stable elementId",
                sourceRange = sourceRange,
                sourceSnapshotId = sourceSnapshotId,
                context = "type without elementId"
            )
        }

        return FirReferenceType(
            elementId = typeId,
            symbol = symbol,
            false
        )
    }

    /**
     * Shared by resolveType and resolveFeatureType for a feature with no typing or a typing whose
     * type is null.
     */
    private fun unresolvedFeatureType(
        feature: Feature,
        sourceRange: SourceRange?,
        sourceSnapshotId: SourceSnapshotId?
    ): FirErrorType = errorType(
        code = DiagnosticCode.UnresolvedType,
        message = "Feature '${feature.declaredName ?: feature.elementId}' has no resolvable type",
        sourceRange = sourceRange,
        sourceSnapshotId = sourceSnapshotId,
        context = "feature without typing"
    )

    /**
     * Every diagnostic built here has Warning severity, the TypeCheck stage and source, and the
     * "kerml.type-check" rule id; the FirErrorType values built inline in resolveType and
     * resolveTypeByQualifiedName use the same settings.
     */
    private fun errorType(
        code: DiagnosticCode,
        message: String,
        sourceRange: SourceRange?,
        sourceSnapshotId: SourceSnapshotId?,
        context: String
    ): FirErrorType = FirErrorType(
        diagnostic = Diagnostic(
            code = code,
            severity = DiagnosticSeverity.Warning,
            message = message,
            range = sourceRange,
            stage = InterpretStage.TypeCheck,
            source = DiagnosticSource.TypeCheck,
            sourceSnapshotId = sourceSnapshotId,
            semanticRuleId = "kerml.type-check"
        ),
        context = context
    )
}
