package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.AstAlias
import cn.com.norromex.artstudio.parrot.ast.node.AstElement
import cn.com.norromex.artstudio.parrot.ast.node.AstLibraryPackage
import cn.com.norromex.artstudio.parrot.ast.node.AstNamespace
import cn.com.norromex.artstudio.parrot.ast.node.AstPackage
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstAnnotatingElement
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstComment
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstDocumentation
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstMetadataFeature
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstTextualRepresentation
import cn.com.norromex.artstudio.parrot.ast.node.def.AstActionDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAllocationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstDefinition
import cn.com.norromex.artstudio.parrot.ast.ref.AstRedefinitionEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSpecificationEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeStack
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.fir.type.TypeCheckPayload
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Namespace

/**
 * FIR 阶段 1：声明索引 + 消歧预收集。
 *
 * 遍历 AST 构建 Namespace/PartDefinition/Feature 等符号，建立 1:1 AST 映射索引。
 * 同时收集 RedefinitionEntry 和 TypedBy 引用的中间信息（用于消歧和阶段 2 绑定）。
 */
open class FirAstDeclPass(
    val scopeStack: ScopeStack,
    val factory: FirSymbolFactory,
    val index: FirSymbolIndex,
    val typeHierarchyBindingCollector: BindingCollector<AstSpecificationEntry, RelationshipBindingPayload>,
    val redefinitionBindingCollector: BindingCollector<AstRedefinitionEntry, RelationshipBindingPayload>,
    val featureRelationshipBindingCollector: BindingCollector<AstTypeReference, RelationshipBindingPayload>,
    val typeCheckBindingCollector: BindingCollector<AstNode, TypeCheckPayload>,
    val aliasBindingCollector: BindingCollector<AstAlias, Unit>,
) : AbstractAstVisitor<Any>() {

    /** Runs [block] with the symbol's scope pushed; returns null when the symbol has no scope. */
    private inline fun <T> withScope(symbol: Element, block: () -> T): T? {
        // When the symbol has no scope, block never runs, so that node's metadata, declaration and
        // body are not visited at all.
        val scope = symbol.getScope() ?: return null
        scopeStack.push(scope)
        // The try/finally pops the scope even if block throws, so the stack stays balanced for
        // sibling nodes.
        try {
            return block()
        } finally {
            scopeStack.pop()
        }
    }

    /** Traverses metadata, declaration and body without opening a new scope. */
    override fun visitAstElement(node: AstElement): Any {
        // No scope is pushed here, so metadata, declaration and body register their symbols in the
        // enclosing scope.
        node.metadata.forEach { it.accept(this) }
        visitAstDeclaration(node.declaration)
        node.body?.accept(this)
        return Unit
    }

    // ── Alias ──

    override fun visitAstAlias(node: AstAlias): Any {
        // The enclosing scope is read before the alias's own scope is pushed, so the binding
        // record resolves the target where the alias is declared.
        val declarationScope = scopeStack.peek()
        val alias = factory.createAliasSymbol(node, declarationScope)
        // 记录别名目标，供后续绑定
        aliasBindingCollector.record(
            BindingRecord(node, declarationScope, node.forNode.sourceRange ?: node.sourceRange, Unit),
        )
        // The binding record is already stored at this point, so it exists even when the alias has
        // no scope and its children are skipped.
        withScope(alias) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    // ── Namespace & Package ──

    override fun visitAstLibraryPackage(node: AstLibraryPackage): Any {
        val lp = factory.createLibraryPackageSymbol(node, scopeStack.peek())
        withScope(lp) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        // The standard flag is set after traversal and outside withScope, so it is applied even
        // when the package has no scope.
        lp.setIsStandard(node.isStandard)
        return Unit
    }

    /**
     * Unlike most visitors here, this one returns the created symbol typed as Namespace.
     */
    override fun visitAstNamespace(node: AstNamespace): Namespace {
        val ns = factory.createNamespaceSymbol(node, scopeStack.peek())
        withScope(ns) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return ns
    }

    override fun visitAstPackage(node: AstPackage): Any {
        val pkg = factory.createPackageSymbol(node, scopeStack.peek())
        withScope(pkg) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    // ── Annotating Elements ──
    // Concrete annotating types (comment, documentation, metadata feature,
    // textual representation) have their own visitors below.

    override fun visitAstAnnotatingElement(node: AstAnnotatingElement): Any {
        // Intentionally empty — no symbol is created and children are not traversed.
        return Unit
    }

    override fun visitAstComment(node: AstComment): Any {
        // Locale and body are set before withScope, so the comment carries its text even when its
        // children are skipped.
        val comment = factory.createCommentSymbol(node, scopeStack.peek()).apply {
            locale = node.localeText()
            body = node.bodyText()
        }
        withScope(comment) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstDocumentation(node: AstDocumentation): Any {
        // Locale and body are set before withScope, so they are kept even when the documentation
        // has no scope.
        val doc = factory.createDocumentationSymbol(node, scopeStack.peek()).apply {
            locale = node.localeText()
            body = node.bodyText()
        }
        withScope(doc) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return doc
    }

    override fun visitAstMetadataFeature(node: AstMetadataFeature): Any {
        val mf = factory.createMetadataFeatureSymbol(node, scopeStack.peek())
        withScope(mf) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            // The value expression is visited last and inside the feature's scope, after the body.
            node.valueExpression?.accept(this)
        }
        return mf
    }

    override fun visitAstTextualRepresentation(node: AstTextualRepresentation): Any {
        // Body and language are set before withScope, so they are kept even when the children are
        // skipped.
        val textRep = factory.createTextualRepresentationSymbol(node, scopeStack.peek()).apply {
            body = node.bodyText()
            language = node.languageText()
        }
        withScope(textRep) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return textRep
    }

    // ── Definitions ──

    override fun visitAstDefinition(node: AstDefinition): Any {
        val def = factory.createDefinitionSymbol(node, scopeStack.peek())
        withScope(def) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return def
    }

    // ── AstActionDefinition ──

    override fun visitAstActionDefinition(node: AstActionDefinition): Any {
        val ad = factory.createActionDefinitionSymbol(node, scopeStack.peek())
        withScope(ad) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            // Multiplicity is visited after the declaration and before the body, inside the
            // definition's scope.
            node.multiplicity?.accept(this)
            node.body?.accept(this)
        }
        return ad
    }

    // ── AstAllocationDefinition ──

    override fun visitAstAllocationDefinition(node: AstAllocationDefinition): Any {
        val ad = factory.createAllocationDefinitionSymbol(node, scopeStack.peek())
        withScope(ad) {
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            // Multiplicity is visited after the declaration and before the body, inside the
            // definition's scope, as for action definitions.
            node.multiplicity?.accept(this)
            node.body?.accept(this)
        }
        return ad
    }

}
