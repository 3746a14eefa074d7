/*
 * Holds the per-request state that interpreter passes share: session, result, reporter, options,
 * updater, resource set, symbol and reference indexes, global scope and the binding collectors.
 * Defaulted parameters are evaluated once per construction, so each new context gets fresh
 * collectors, an insertion-ordered map for dependency source files, and the text document results
 * read from `result` at that moment. A data-class `copy()` passes the existing property values, so
 * the copy shares these same collector and map instances rather than getting new ones.
 */
package cn.com.norromex.artstudio.parrot.interpreter

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.AstAlias
import cn.com.norromex.artstudio.parrot.ast.ref.AstRedefinitionEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSpecificationEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.fir.ReferenceIndex
import cn.com.norromex.artstudio.parrot.fir.binding.ImportBinding
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticErrorListenerFactory
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.pass.BindingCollector
import cn.com.norromex.artstudio.parrot.fir.pass.RelationshipBindingPayload
import cn.com.norromex.artstudio.parrot.fir.scope.GlobalScope
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.fir.type.TypeCheckPayload
import cn.com.norromex.artstudio.parrot.handle.InterpretOption
import cn.com.norromex.artstudio.parrot.interpreter.result.InterpretResultUpdater
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretResult
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpreterSession
import org.eclipse.emf.ecore.resource.ResourceSet

/**
 * Request-scoped interpreter state: the session, result, reporter, options and the binding collectors
 * shared by the interpreter passes of one request.
 */
data class InterpretRequestContext(
    val interpreterSession: InterpreterSession,
    val result: InterpretResult,
    val sessionReporter: DiagnosticReporter,
    val option: InterpretOption,
    val updater: InterpretResultUpdater,
    val resourceSet: ResourceSet,
    val importBindingCollector: BindingCollector<ImportBinding, Unit>,
    val aliasBindingCollector: BindingCollector<AstAlias, Unit> = BindingCollector(),
    val symbolFactory: FirSymbolFactory,
    val symbolIndex: FirSymbolIndex,
    val globalScope: GlobalScope,
    val referenceIndex: ReferenceIndex,
    val dependencySourceFiles: MutableMap<String, SourceFile> = linkedMapOf(),
    val requestTextDocumentResults: List<TextDocumentResult> = result.getTextDocumentResults(),
    val typeHierarchyBindingCollector: BindingCollector<AstSpecificationEntry, RelationshipBindingPayload> = BindingCollector(),
    val redefinitionBindingCollector: BindingCollector<AstRedefinitionEntry, RelationshipBindingPayload> = BindingCollector(),
    val featureRelationshipBindingCollector: BindingCollector<AstTypeReference, RelationshipBindingPayload> = BindingCollector(),
    val typeCheckBindingCollector: BindingCollector<AstNode, TypeCheckPayload> = BindingCollector(),
) {
    /**
     * Declared in the body, not the constructor, so it is left out of equals, hashCode, toString
     * and copy; each copy builds its own factory over the same `sessionReporter`.
     */
    val diagnosticErrorListenerFactory: DiagnosticErrorListenerFactory = DiagnosticErrorListenerFactory(sessionReporter)

    /**
     * Has no backing field: every read delegates to `option`, so this flag always matches whatever
     * `option.applyImpliedSemantics` returns at that time.
     */
    val applyImpliedSemantics: Boolean
        get() = option.applyImpliedSemantics

}
