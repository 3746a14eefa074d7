/*
 * Turns the pending specialization bindings of one source snapshot into inheritance relationships
 * in the model graph. For each binding it looks up the owner's symbol and resolves the referenced
 * general type through FirTypeReferenceResolver with a MEMBER target. It records a
 * TypeCheckPayload for later type checking, then adds a subclassification when both ends are
 * Classifiers or a specialization when both ends are Types. A mismatch or a thrown exception
 * becomes a TypeResolutionError diagnostic and does not stop the loop over the remaining bindings.
 */
package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.ref.AstSpecificationEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSubclassificationEntry
import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.ReferenceIndex
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget
import cn.com.norromex.artstudio.parrot.fir.addSpecialization
import cn.com.norromex.artstudio.parrot.fir.addSubclassification
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.scope.GlobalScope
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.fir.type.TypeCheckPayload
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Type

/**
 * 类型层次解析器 (Type Hierarchy Resolver)。
 * 负责 TypeHierarchyResolution 阶段。
 *
 * 核心职责:
 * 1. 为每个待处理的特化条目记录类型检查载荷 (Specialization / Subclassification)。
 * 2. 校验特化两端的符号类型 (Subclassification 要求 Classifier，Specialization 要求 Type)，不合法时报告诊断。
 * 3. 将收集到的绑定直接提升为主 EMF 图中的正式继承关系 (Specialization / Subclassification)。
 */
class FirTypeHierarchyPass(
    private val sourceSnapshotId: SourceSnapshotId,
    private val collector: BindingCollector<AstSpecificationEntry, RelationshipBindingPayload>,
    private val globalScope: GlobalScope,
    private val nameResolver: NameResolver,
    private val symbolIndex: FirSymbolIndex,
    private val referenceIndex: ReferenceIndex,
    private val reporter: DiagnosticReporter,
    private val typeCheckBindingCollector: BindingCollector<AstNode, TypeCheckPayload>,
) {
    /**
     * Built from the same scope, name resolver and indexes as this pass, so the symbols it binds
     * and the references it records land in the indexes this pass reads.
     */
    private val referenceResolver = FirTypeReferenceResolver(globalScope, nameResolver, symbolIndex, referenceIndex)

    fun execute() {
        // Bindings are handled one at a time in the collector's order, and each one is isolated by
        // its own try block in resolve.
        pending().forEach(::resolve)
    }

    private fun pending() = collector.pendingForSnapshot(sourceSnapshotId)

    private fun resolve(binding: BindingRecord<AstSpecificationEntry, RelationshipBindingPayload>) {
        try {
            // This is null when the owner node has no entry in the symbol index, and that case
            // ends in the "owner is not" diagnostic below.
            val specificSymbol = symbolIndex.get(binding.payload.ownerNode)?.symbol
            val generalSymbol =
                referenceResolver.resolve(
                    reference = binding.key,
                    scope = binding.declarationScope,
                    target = ResolveTarget.MEMBER,
                )
            // The payload is recorded before the kind checks, so it is stored even when either end
            // is null or of the wrong kind.
            typeCheckBindingCollector.record(
                BindingRecord(
                    key = binding.key,
                    declarationScope = binding.declarationScope,
                    sourceRange = binding.sourceRange,
                    payload =
                        if (binding.key is AstSubclassificationEntry) {
                            TypeCheckPayload.Subclassification(
                                ownerNode = binding.payload.ownerNode,
                                specific = specificSymbol,
                                general = generalSymbol,
                            )
                        } else {
                            TypeCheckPayload.Specialization(
                                ownerNode = binding.payload.ownerNode,
                                specific = specificSymbol,
                                general = generalSymbol,
                            )
                        },
                ),
            )
            // The subclassification case returns here, so only non-subclassification entries reach
            // the Type checks below.
            if (binding.key is AstSubclassificationEntry) {
                // The safe cast plus elvis treats null and a wrong kind alike, and the return
                // inside run leaves resolve, yet the finally block still runs.
                val specific = specificSymbol as? Classifier ?: run {
                    invalid(binding.key, "subclassification owner is not a Classifier")
                    return
                }
                val general = generalSymbol as? Classifier ?: run {
                    invalid(binding.key, "subclassification target is not a Classifier")
                    return
                }
                specific.addSubclassification(general)
                return
            }
            val specific = specificSymbol as? Type ?: run {
                invalid(binding.key, "specialization owner is not a Type")
                return
            }
            val general = generalSymbol as? Type ?: run {
                invalid(binding.key, "specialization target is not a Type")
                return
            }
            specific.addSpecialization(general)
        } catch (error: Exception) {
            // The exception is not rethrown; its message, or its class name when the message is
            // null, becomes the diagnostic text.
            invalid(binding.key, error.message ?: error.javaClass.simpleName)
        } finally {
            // This runs on every path, including the early returns and caught exceptions, so a
            // failed binding is still marked processed.
            collector.markProcessed(binding.key)
        }
    }

    private fun invalid(
        reference: AstSpecificationEntry,
        message: String,
    ) {
        // Every diagnostic from this pass shares one code, severity, stage and rule id. Only the
        // message and the range differ, and the range falls back to the expression's range when
        // the entry has none.
        reporter.report(
            Diagnostic(
                code = DiagnosticCode.TypeResolutionError,
                severity = DiagnosticSeverity.Error,
                message = message,
                range = reference.sourceRange ?: reference.expression.sourceRange,
                stage = InterpretStage.TypeHierarchyResolution,
                source = DiagnosticSource.TypeHierarchyResolution,
                sourceSnapshotId = sourceSnapshotId,
                semanticRuleId = "kerml.explicit.type-hierarchy",
            ),
        )
    }
}
