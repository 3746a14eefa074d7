/*
 * Resolves every pending import binding against the global scope, then links the result back into
 * the syntax tree and the model. For each binding the resolver fills in the target. The import
 * node's path expression then gets the target element as its symbol. The node's MembershipImport
 * or NamespaceImport symbol gets the imported membership or namespace. An exception in any step
 * becomes an internal-error diagnostic for that binding only, and the binding is marked processed
 * either way, so one failing import does not stop the rest.
 */
package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstImport
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.binding.ImportBinding
import cn.com.norromex.artstudio.parrot.fir.binding.ScopeTarget
import cn.com.norromex.artstudio.parrot.fir.binding.SymbolTarget
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.scope.GlobalScope
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolDescriptor
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.MembershipImport
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.NamespaceImport

/**
 * 用于管理所有import的内容.
 */
internal class FirImportPass(
    val importBindingCollector: BindingCollector<ImportBinding, Unit>,
    val globalScope: GlobalScope,
    val resolver: NameResolver,
    val index: FirSymbolIndex,
    val reporter: DiagnosticReporter,
) : AbstractAstVisitor<Any>() {

    fun execute() {
        importBindingCollector.pending().forEach { record ->
            val binding = record.key
            try {
                resolver.resolveImportBinding(binding, globalScope)
                // 将resolve完成的AstImport绑定到Element中
                bindImport(binding)
            } catch (e: Exception) {
                reportInternalError(binding, e)
            } finally {
                importBindingCollector.markProcessed(binding)
            }
        }
    }

    /**
     * Reports at the binding's own range. The message falls back to the exception class's simple
     * name when the exception carries no message.
     */
    private fun reportInternalError(binding: ImportBinding, error: Exception) {
        val range = binding.sourceRange
        reporter.report(
            Diagnostic(
                code = DiagnosticCode.InternalError,
                severity = DiagnosticSeverity.Error,
                message = error.message ?: error::class.java.simpleName,
                range = range,
                stage = InterpretStage.ImportResolution,
                source = DiagnosticSource.ImportResolution,
                sourceSnapshotId = range?.sourceFile?.snapshotId,
            )
        )
    }

    private fun bindImport(binding: ImportBinding) {
        val astNode = binding.astNode
        // The binding is attached to the node even when no target element is found below.
        astNode?.importBinding = binding
        // A symbol target yields its symbol, and a scope target yields the element that owns the
        // scope. Any other target kind, or a null element, ends binding here.
        val targetElement = when (val target = binding.target) {
            is SymbolTarget -> target.symbol
            is ScopeTarget -> target.scope.owningSymbol
            else -> return
        } ?: return
        // Both steps return without change when the node is null.
        bindImportAst(astNode, targetElement)
        bindImportSymbol(astNode, targetElement)
    }

    private fun bindImportAst(astNode: AstImport?, targetElement: Element) {
        val pathExpression: AstExpression = astNode?.pathExpression ?: return
        pathExpression.symbol = targetElement
    }

    private fun bindImportSymbol(astNode: AstImport?, targetElement: Element) {
        astNode ?: return
        // Only import nodes indexed as symbols get their model import updated.
        val descriptor: FirSymbolDescriptor = index.get(astNode) ?: return
        val importSymbol = descriptor.symbol ?: return
        when (importSymbol) {
            is MembershipImport -> {
                // A MembershipImport needs a Membership, so a target that is not one is replaced
                // by the membership that owns it. That owning membership may be null.
                val targetMembership = (targetElement as? Membership) ?: targetElement.owningMembership
                importSymbol.importedMembership = targetMembership
            }

            is NamespaceImport -> {
                // A NamespaceImport whose target is not a Namespace is left unchanged. Import
                // symbols of other kinds match neither branch and are ignored.
                if (targetElement !is Namespace) return
                importSymbol.importedNamespace = targetElement
            }
        }
    }

}
