package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.MetaDataHandler
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.node.AstAlias
import cn.com.norromex.artstudio.parrot.ast.node.AstLibraryPackage
import cn.com.norromex.artstudio.parrot.ast.node.AstNamespace
import cn.com.norromex.artstudio.parrot.ast.node.AstPackage
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstAnnotatingElement
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstComment
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstDocumentation
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstMetadataFeature
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstTextualRepresentation
import cn.com.norromex.artstudio.parrot.ast.putExplicitStartScope
import cn.com.norromex.artstudio.parrot.ast.removeExplicitStartScope
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.ReferenceIndex
import cn.com.norromex.artstudio.parrot.fir.addFeatureTyping
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.implied.ImpliedRule
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeCalculator
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeManager
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import org.eclipse.syson.sysml.Comment
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.Type

/**
 * Walks the AST and attaches each indexed symbol's relationships (annotations, metadata typings),
 * visiting children inside the symbol's scope so references resolve there.
 */
class FirAstBindingPass(
    private val referenceIndex: ReferenceIndex,
    private val scopeManager: ScopeManager,
    private val nameResolver: NameResolver,
    private val reporter: DiagnosticReporter,
    val index: FirSymbolIndex,
    val firSymbolContentVisitor: FirSymbolContentVisitor,
    val impliedRule: ImpliedRule,
    private val applyImpliedSemantics: Boolean = true,
    private val diagnosticStage: InterpretStage = InterpretStage.DeclarationSemantics,
    private val diagnosticSource: DiagnosticSource = DiagnosticSource.DeclarationSemantics,
    private val includeExplicitRelationships: Boolean = true,
) : AbstractAstVisitor<Any?>() {

    private val scopeCalculator = ScopeCalculator(scopeManager.globalScope)


    /**
     * 进入 symbol 对应的作用域，执行 block。
     * 对使用 index + getScope(symbol) 的 visit 方法统一封装。
     */
    private inline fun withScope(node: AstNode, block: () -> Unit) {
        // A node without an index entry or symbol still runs block, just without entering a scope.
        val descriptor = index[node]
        val symbol = descriptor?.symbol
        withScopeIfPresent(symbol, block)
    }

    /**
     * 用给定 Element 的 scope 包裹并执行 block。
     * Element 无 scope 时仍执行 block。
     */
    private inline fun withScopeIfPresent(symbol: Element?, block: () -> Unit): Boolean {
        val scope = symbol?.let { getScope(it) }
        return withScope(scope, block)
    }

    /**
     * 在给定 scope 内执行 block；scope 为 null 时直接执行。
     * block 抛出异常时返回 false。
     */
    private inline fun withScope(scope: Scope?, block: () -> Unit): Boolean {
        // Exceptions thrown by block never propagate; they are swallowed and reported as false.
        // The scope is still exited, so the scope stack stays balanced.
        return try {
            if (scope != null) scopeManager.enterScope(scope)
            block()
            true
        } catch (ex: Exception) {
            false
        } finally {
            if (scope != null) scopeManager.exitScope()
        }
    }

    /**
     * 在 node 上临时设置显式 start scope 并执行 block，结束后恢复原值。
     * node 为 null 时仅执行 block。
     */
    private inline fun <T> withStartScope(node: AstNode?, scope: Scope?, block: () -> T): T {
        if (node == null) return block()
        // Precondition: every non-null node passed here must implement MetaDataHandler, or this
        // cast throws.
        val handler = node as MetaDataHandler
        val previous = handler.putExplicitStartScope(scope)
        return try {
            block()
        } finally {
            // A null previous value means no explicit start scope was set before, so the key is
            // removed instead of being stored as null.
            if (previous == null) {
                handler.removeExplicitStartScope()
            } else {
                handler.putExplicitStartScope(previous)
            }
        }
    }

    override fun visitAstAlias(node: AstAlias): Any {
        // Only a Membership symbol is accepted. Anything else reports an error and skips the
        // declaration and body.
        val symbol = index.get(node)?.symbol as? Membership
            ?: return refError("visitAstAlias", node.sourceRange)

        withScope(node) {
            visitAstDeclaration(node.getDeclaration())
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstLibraryPackage(node: AstLibraryPackage): Any {
        return visitAstNamespace(node)
    }

    override fun visitAstNamespace(node: AstNamespace): Any {
        withScope(node) {
            visitAstDeclaration(node.getDeclaration())
            node.body?.accept(this)

            // Metadata is visited after the body, still inside the namespace's scope.
            node.metadata.forEach { meta ->
                meta.accept(this)
            }
        }
        return Unit
    }


    override fun visitAstPackage(node: AstPackage): Any {
        // A package without a symbol reports an error and skips the whole namespace traversal.
        val symbol = index[node]?.symbol ?: return refError("visitAstPackage", node.sourceRange)
        node.metadata.forEach { meta ->
            meta.accept(this)
        }
        return visitAstNamespace(node)
    }


    fun handleMetaData(element: Element, node: AstDeclNode){
        node.metadata.forEach { metaUsageRef ->
            val membership = SysmlFactory.eINSTANCE.createOwningMembership()
            element.ownedRelationship += membership
            val metadataUsage = SysmlFactory.eINSTANCE.createMetadataUsage()
            membership.ownedRelatedElement += metadataUsage
            // The membership and usage are already attached before the type resolves. An
            // unresolved type returns from handleMetaData, because forEach is inline, so later
            // metadata entries are not processed.
            val type = metaUsageRef.accept(this) as? Type ?: return refError("Metadata type not found", metaUsageRef.sourceRange)
            metadataUsage.addFeatureTyping(type)
        }
    }
    private fun bindMetadataAbout(node: AstMetadataFeature) {
        val metadataUsage = index[node]?.symbol
            ?: return refError("visitAstMetadataFeature", node.sourceRange)

        node.about.forEach { aboutRef ->
            val annotation = SysmlFactory.eINSTANCE.createAnnotation()
            // An annotation is created for every about entry, even one that fails to resolve.
            metadataUsage.ownedRelationship += annotation
            annotation.annotatedElement = aboutRef.accept(this) as? Element
        }
    }

    override fun visitAstAnnotatingElement(node: AstAnnotatingElement): Any {
        withScope(node) {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstComment(node: AstComment): Any {
        val descriptor = index.get(node)

        val result = descriptor?.symbol as? Comment
            ?:return  refError("visitAstComment", node.sourceRange)

        // No scope is entered for a comment, so about references resolve in whatever scope is
        // current.
        node.about.forEach { aboutRef ->
            val annotation = SysmlFactory.eINSTANCE.createAnnotation()
            result.ownedRelationship += annotation
            // When the reference does not resolve to an Element, the annotation stays attached
            // with annotatedElement set to null.
            annotation.annotatedElement = aboutRef.accept(this) as? Element
        }
        return Unit
    }

    override fun visitAstDocumentation(node: AstDocumentation): Any {
        return visitAstAnnotatingElement(node)
    }

    override fun visitAstMetadataFeature(node: AstMetadataFeature): Any {
        // The about annotations are bound before entering the feature's scope, so about references
        // resolve in the enclosing scope rather than inside the feature.
        bindMetadataAbout(node)
        withScope(node) {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstTextualRepresentation(node: AstTextualRepresentation): Any {
        return visitAstAnnotatingElement(node)
    }
}
