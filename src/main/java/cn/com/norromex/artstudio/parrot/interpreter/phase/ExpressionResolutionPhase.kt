/*
 * Binds names and expressions in each requested document's AST by running an AST binding pass with
 * a fresh name resolver, implied rule, content visitor and scope manager per document, all
 * reporting to that document's diagnostics. The symbol factory, symbol index, reference index and
 * global scope come from the shared request context, so whatever the pass records there
 * accumulates across documents. Unlike AST construction, documents with earlier errors are not
 * skipped; only a missing AST stops work on a document. Any failure becomes an internal-error
 * diagnostic, so one document cannot halt the rest.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticDebugInfo
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.implied.ImpliedRule
import cn.com.norromex.artstudio.parrot.fir.pass.FirAstBindingPass
import cn.com.norromex.artstudio.parrot.fir.pass.FirSymbolContentVisitor
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeManager
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

class ExpressionResolutionPhase : InterpretPhase {

    override val stage: InterpretStage = InterpretStage.ExpressionResolution


    override fun execute(context: InterpretRequestContext) {
        val documentResults = context.requestTextDocumentResults
        for (documentResult in documentResults) {
            val diagnosticsReporter = documentResult.reporter
            val nameResolver = NameResolver(
                diagnosticsReporter,
                stage,
                DiagnosticSource.ExpressionResolution
            )
            // The ImpliedRule is handed both to the content visitor and to the pass, even though
            // the pass below runs with applyImpliedSemantics set to false.
            val impliedRule = ImpliedRule(
                nameResolver,
                context.symbolFactory,
                context.symbolIndex,
                diagnosticsReporter,
                context.globalScope,
                stage
            )
            val firSymbolContentVisitor = FirSymbolContentVisitor(impliedRule)
            val astNode = documentResult.astNode
            // With no AST there is nothing to bind, so an internal-error diagnostic without a
            // range is recorded against the document id and the loop moves to the next document.
            if (astNode == null) {
                documentResult.report(
                    Diagnostic(
                        code = DiagnosticCode.InternalError,
                        severity = DiagnosticSeverity.Error,
                        message = "ast node is null in expression-resolution stage",
                        range = null,
                        stage = stage,
                        source = DiagnosticSource.ExpressionResolution,
                        sourceSnapshotId = documentResult.id,
                        debug = DiagnosticDebugInfo(
                            exceptionClass = this.javaClass.name,
                            stackTrace = null
                        )
                    )
                )
                continue
            }
            try {
                // Implied semantics and explicit relationships are both switched off for this
                // pass; each document gets a new ScopeManager rooted at the shared global scope,
                // so scope state does not carry over between documents.
                val bindingPass = FirAstBindingPass(
                    referenceIndex = context.referenceIndex,
                    scopeManager = ScopeManager(context.globalScope),
                    nameResolver = nameResolver,
                    reporter = diagnosticsReporter,
                    index = context.symbolIndex,
                    firSymbolContentVisitor = firSymbolContentVisitor,
                    impliedRule = impliedRule,
                    applyImpliedSemantics = false,
                    diagnosticStage = stage,
                    diagnosticSource = DiagnosticSource.ExpressionResolution,
                    includeExplicitRelationships = false,
                )
                bindingPass.accept(astNode)
            } catch (e: Exception) {
                // Unlike AST construction, the message is the exception message or, when that is
                // null, the simple class name; the range spans the AST root, and the stack trace
                // goes only into the debug info.
                documentResult.report(
                    Diagnostic(
                        code = DiagnosticCode.InternalError,
                        severity = DiagnosticSeverity.Error,
                        message = e.message ?: e.javaClass.simpleName,
                        range = astNode.sourceRange,
                        stage = stage,
                        source = DiagnosticSource.ExpressionResolution,
                        sourceSnapshotId = documentResult.id,
                        debug = DiagnosticDebugInfo(
                            exceptionClass = e.javaClass.name,
                            stackTrace = e.stackTraceToString()
                        )
                    )
                )
            }
        }
    }
}
