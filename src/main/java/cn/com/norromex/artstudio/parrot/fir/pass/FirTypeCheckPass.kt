/*
 * Runs type checks on the pending records of one source snapshot, choosing a check by payload
 * kind. Specialization and subclassification checks confirm that both ends have the required
 * metaclass. Feature typing first checks the typed feature, then records its type through
 * TypeResolver. Expression checks infer the expression's type, store it on the expression, and
 * compare it with the owning feature's declared type. Problems found here are reported as
 * warnings, while error types returned by the resolver or inference engine have their own
 * diagnostics forwarded unchanged. Each record is marked processed in finally.
 */
package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.fir.type.FirErrorType
import cn.com.norromex.artstudio.parrot.fir.type.FirReferenceType
import cn.com.norromex.artstudio.parrot.fir.type.FirType
import cn.com.norromex.artstudio.parrot.fir.type.TypeCheckPayload
import cn.com.norromex.artstudio.parrot.fir.type.TypeInferenceEngine
import cn.com.norromex.artstudio.parrot.fir.type.TypeResolver
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Type

/**
 * TYPE_CHECK。
 *
 * 本 pass 消费 typed payload 并对表达式类型做兼容检查。
 */
internal class FirTypeCheckPass(
    private val sourceSnapshotId: SourceSnapshotId,
    private val collector: BindingCollector<AstNode, TypeCheckPayload>,
    private val symbolIndex: FirSymbolIndex,
    private val typeResolver: TypeResolver,
    private val typeInferenceEngine: TypeInferenceEngine,
    private val reporter: DiagnosticReporter,
) {
    fun execute() {
        pending().forEach { binding ->
            try {
                when (val payload = binding.payload) {
                    is TypeCheckPayload.Specialization -> checkSpecialization(payload, binding)
                    is TypeCheckPayload.Subclassification -> checkSubclassification(payload, binding)
                    is TypeCheckPayload.FeatureTyping -> checkFeatureTyping(payload, binding)
                    is TypeCheckPayload.Expression -> checkExpression(payload, binding)
                }
            } catch (error: Exception) {
                // An exception from any check becomes a TypeMismatch warning, not an error, and
                // the loop continues with the next record.
                reportWarning(
                    code = DiagnosticCode.TypeMismatch,
                    message = error.message ?: error.javaClass.simpleName,
                    sourceRange = binding.sourceRange,
                )
            } finally {
                // Marking in finally means a record that threw is also removed from the pending
                // set.
                collector.markProcessed(binding.key)
            }
        }
    }

    private fun pending(): List<BindingRecord<AstNode, TypeCheckPayload>> =
        collector.pendingForSnapshot(sourceSnapshotId)

    private fun checkSpecialization(
        payload: TypeCheckPayload.Specialization,
        binding: BindingRecord<AstNode, TypeCheckPayload>,
    ) {
        // A null specific also fails the Type check and appears as "unresolved" in the message.
        if (payload.specific !is Type) {
            reportWarning(
                code = DiagnosticCode.TypeMismatch,
                message = "Specialization specific must be a Type, but got ${payload.specific?.eClass()?.name ?: "unresolved"}",
                sourceRange = binding.sourceRange,
            )
            // Returning here means a record with both ends wrong gets one warning, about the
            // specific end only.
            return
        }
        if (payload.general !is Type) {
            reportWarning(
                code = DiagnosticCode.TypeMismatch,
                message = "Specialization general must be a Type, but got ${payload.general?.eClass()?.name ?: "unresolved"}",
                sourceRange = binding.sourceRange,
            )
        }
    }

    private fun checkSubclassification(
        payload: TypeCheckPayload.Subclassification,
        binding: BindingRecord<AstNode, TypeCheckPayload>,
    ) {
        // Subclassification needs Classifier on both ends, which is narrower than Type. It follows
        // the same specific-first, one-warning order as specialization.
        if (payload.specific !is Classifier) {
            reportWarning(
                code = DiagnosticCode.TypeMismatch,
                message = "Subclassification specific must be a Classifier, but got ${payload.specific?.eClass()?.name ?: "unresolved"}",
                sourceRange = binding.sourceRange,
            )
            return
        }
        if (payload.general !is Classifier) {
            reportWarning(
                code = DiagnosticCode.TypeMismatch,
                message = "Subclassification general must be a Classifier, but got ${payload.general?.eClass()?.name ?: "unresolved"}",
                sourceRange = binding.sourceRange,
            )
        }
    }

    private fun checkFeatureTyping(
        payload: TypeCheckPayload.FeatureTyping,
        binding: BindingRecord<AstNode, TypeCheckPayload>,
    ) {
        if (payload.typedFeature !is Feature) {
            reportWarning(
                code = DiagnosticCode.TypeMismatch,
                message = "FeatureTyping typedFeature must be a Feature, but got ${payload.typedFeature?.eClass()?.name ?: "unresolved"}",
                sourceRange = binding.sourceRange,
            )
            return
        }

        // typedFeature is smart-cast to Feature by the check above, but target is passed on
        // unchecked, so TypeResolver decides what an unresolved or wrong target gives.
        val resolved = typeResolver.recordFeatureType(
            feature = payload.typedFeature,
            target = payload.target,
            sourceRange = binding.sourceRange,
            sourceSnapshotId = sourceSnapshotId,
        )
        // Only an error result produces output here; any other returned type is not used further
        // in this pass.
        if (resolved is FirErrorType) {
            reporter.report(resolved.diagnostic)
        }
    }

    private fun checkExpression(
        payload: TypeCheckPayload.Expression,
        binding: BindingRecord<AstNode, TypeCheckPayload>,
    ) {
        val inferred = typeInferenceEngine.inferType(payload.expression, binding.declarationScope, sourceSnapshotId)
        // The inferred type is stored before the error check, so an error type is stored on the
        // expression too.
        payload.expression.inferredType = inferred
        if (inferred is FirErrorType) {
            reporter.report(inferred.diagnostic)
            return
        }

        // The comparison runs only when the owner node maps to a Feature. Otherwise the inferred
        // type is kept, but no mismatch can be reported.
        val owner = symbolIndex.get(payload.ownerNode)?.symbol as? Feature ?: return
        val expected = typeResolver.resolveFeatureType(owner, payload.expression.sourceRange, sourceSnapshotId)
        // An error type for the expected type has its diagnostic forwarded. Null means the owner
        // has no resolvable declared type, so nothing is compared. An incompatible pair is warned
        // at the expression's range rather than the binding's.
        when {
            expected is FirErrorType -> reporter.report(expected.diagnostic)
            expected == null -> Unit
            !typeInferenceEngine.isCompatible(inferred, expected) -> reportWarning(
                code = DiagnosticCode.IncompatibleTypes,
                message = "Expression type ${inferred.describe()} is incompatible with declared type ${expected.describe()}",
                sourceRange = payload.expression.sourceRange,
            )
        }
    }

    /**
     * For example, a reference type with qualified name "Pkg::Mass" and element id e prints as
     * "Pkg::Mass(e)". The name falls back to the declared name and then to the element id. Other
     * types print their Kotlin class name, or "FirType" when that name is null.
     */
    private fun FirType.describe(): String =
        when (this) {
            is FirReferenceType -> "${symbol.qualifiedName ?: symbol.declaredName ?: elementId}($elementId)"
            else -> this::class.simpleName ?: "FirType"
        }

    /**
     * All warnings from this pass carry the TypeCheck stage and source and the same semantic rule
     * id. A null range is passed through as is.
     */
    private fun reportWarning(code: DiagnosticCode, message: String, sourceRange: SourceRange?) {
        reporter.report(
            Diagnostic(
                code = code,
                severity = DiagnosticSeverity.Warning,
                message = message,
                range = sourceRange,
                stage = InterpretStage.TypeCheck,
                source = DiagnosticSource.TypeCheck,
                sourceSnapshotId = sourceSnapshotId,
                semanticRuleId = "kerml.type-check",
            ),
        )
    }
}
