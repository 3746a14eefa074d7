/*
 * Builds the declaration tree for each document in a request. It checks that parsing produced an
 * AST, runs FirAstDeclPass to get a root Namespace, and stores that namespace on the document
 * result. It then registers the namespace through filler under the document's URI and walks it to
 * infer reference state on usages. The pass receives the context's shared binding collectors,
 * which the later resolution and type-check phases read. A failure in one document is reported
 * against that document, and the loop moves on to the next.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticDebugInfo
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.pass.FirAstDeclPass
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeStack
import cn.com.norromex.artstudio.parrot.fir.validation.ValidationRule
import cn.com.norromex.artstudio.parrot.interpreter.filler
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.Usage

internal class SymbolDeclarationPhase : InterpretPhase {
    override val stage: InterpretStage = InterpretStage.SymbolDeclaration

    override fun execute(context: InterpretRequestContext) {
        for (result in context.requestTextDocumentResults) {
            val ast: AstNode? = result.astNode
            try {
                // A missing AST is reported as a lexical error attributed to the AST-construction
                // stage and the parser rather than to this phase, and the document is skipped.
                if (ast == null) {
                    result.report(
                        Diagnostic(
                            code = DiagnosticCode.LexicalError,
                            severity = DiagnosticSeverity.Error,
                            message = "${result.id.documentId.uri} parsed ast failed",
                            range = null,
                            stage = InterpretStage.AstConstruction,
                            source = DiagnosticSource.Parser,
                            sourceSnapshotId = result.id,
                        ),
                    )
                    continue
                }

                // A fresh ScopeStack rooted at the global scope is made for each document, while
                // the factory, index and collectors are shared by every document in the request.
                val pass = FirAstDeclPass(
                    scopeStack = ScopeStack(context.globalScope),
                    factory = context.symbolFactory,
                    index = context.symbolIndex,
                    typeHierarchyBindingCollector = context.typeHierarchyBindingCollector,
                    redefinitionBindingCollector = context.redefinitionBindingCollector,
                    featureRelationshipBindingCollector = context.featureRelationshipBindingCollector,
                    typeCheckBindingCollector = context.typeCheckBindingCollector,
                    aliasBindingCollector = context.aliasBindingCollector,
                )

                val symbol = pass.accept(ast) as? Namespace
                // Null here covers both a null result and a root that is not a Namespace. In
                // either case the document's symbol stays unset.
                if (symbol == null) {
                    result.report(
                        Diagnostic(
                            code = DiagnosticCode.DeclarationError,
                            severity = DiagnosticSeverity.Error,
                            message = "${result.id.documentId.uri} parsed symbol failed",
                            range = null,
                            stage = stage,
                            source = DiagnosticSource.SymbolDeclaration,
                            sourceSnapshotId = result.id,
                        ),
                    )
                    continue
                }
                // The symbol is set before filler and inference run, so if either throws, it
                // remains stored while an internal error is still reported.
                result.symbol = symbol
                filler(context.resourceSet, result.id.documentId.uri, symbol)
                inferReferenceState(symbol, ValidationRule())
            } catch (error: Exception) {
                result.report(
                    Diagnostic(
                        code = DiagnosticCode.InternalError,
                        severity = DiagnosticSeverity.Error,
                        message = error.message ?: error::class.java.simpleName,
                        range = ast?.sourceRange,
                        stage = stage,
                        source = DiagnosticSource.SymbolDeclaration,
                        sourceSnapshotId = result.id,
                        debug = DiagnosticDebugInfo(
                            exceptionClass = error::class.java.name,
                            stackTrace = error.stackTraceToString(),
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Applies one ValidationRule instance to every Usage in the tree. It uses the same pre-order
     * walk: owned related elements for relationships and owned relationships for other elements.
     */
    private fun inferReferenceState(element: Element, inference: ValidationRule) {
        if (element is Usage) inference.checkUsageIsReference(element)
        (
                if (element is Relationship) element.ownedRelatedElement
                else element.ownedRelationship
                ).toList()
            .forEach { inferReferenceState(it, inference) }
    }
}
