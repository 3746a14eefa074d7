package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstFunction
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstInteraction
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstMetaclass
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstPredicate
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstStructure
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstType
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstActorMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstAnnotation
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstConjugation
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstCrossSubsetting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstDependency
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstDifferencing
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstDisjoining
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstElementFilterMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstExpose
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstFramedConcernMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstImport
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.createSymbolAliasId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeStack
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import org.eclipse.syson.sysml.Type

/**
 * Visitor pass that creates a symbol for each declaration or relationship node
 * and visits the node's metadata, declaration, targets and body while the
 * symbol's scope is pushed.
 */
open class FirAstDeclPass(
    private val scopeStack: ScopeStack,
    private val factory: FirSymbolFactory,
    private val index: FirSymbolIndex,
) : AbstractAstVisitor<Any>() {

    // ! 归纳：symbol创建，symbol创建Binding与关联，symbol更新相关域
    override fun visitAstFunction(node: AstFunction): Any {
        // The symbol is created against the enclosing scope, read before its own scope is pushed.
        val symbol = factory.createFunctionSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        // When the symbol has no scope, its metadata, declaration and body are skipped entirely
        // rather than visited in the parent scope.
        if (scope != null) { // todo 为什么要加判空的分支
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        // Every visit method in this pass returns Unit.
        return Unit
    }

    override fun visitAstInteraction(node: AstInteraction): Any {
        val symbol = factory.createInteractionSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstMetaclass(node: AstMetaclass): Any {
        val symbol = factory.createMetaclassSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstPredicate(node: AstPredicate): Any {
        val symbol = factory.createPredicateSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstStructure(node: AstStructure): Any {
        val symbol = factory.createStructureSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstType(node: AstType): Any {
        val symbol = factory.createTypeSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstActorMembership(node: AstActorMembership): Any {
        // Captured before the push. It is both the scope the membership symbol is created in and
        // the scope the alias is defined in after the children are visited.
        val scope = scopeStack.peek() // Parent scope
        val symbol = factory.createActorMembershipSymbol(node, scope)
        val childScope = symbol.getScope()
        if (childScope != null) {
            scopeStack.push(childScope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.targets.forEach { it.accept(this) }
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        // This runs only after the child scope is popped, so the alias is defined in the parent
        // scope captured above. When the member element is null or has no indexed symbol, neither
        // alias nor binding is created.
        val memberElement = symbol.memberElement
        val originSymbolId = memberElement?.let { index.get(it)?.id }
        if (memberElement != null && originSymbolId != null) {
            // Local alias for the member element in the scope of ActorMembership
            val aliasSymbolId = createSymbolAliasId(memberElement, scope, originSymbolId.sourceRange)
            BindingFactory.createDeclarationBindingAndDefine(
                origin = originSymbolId,
                declared = aliasSymbolId,
                symbol = symbol,
                scope = scope
            )
        }
        return Unit
    }

    override fun visitAstAnnotation(node: AstAnnotation): Any {
        val scope = scopeStack.peek() // Parent scope
        val symbol = factory.createAnnotationSymbol(node, scope)
        // Read from the parent scope before the push. After the push, the top of the stack is the
        // annotation's own scope.
        symbol.annotatedElement = scope.owningSymbol
        val childScope = symbol.getScope()
        if (childScope != null) {
            scopeStack.push(childScope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstConjugation(node: AstConjugation): Any {
        val scope = scopeStack.peek() // Parent scope
        val symbol = factory.createConjugationSymbol(node, scope)
        val owner = scope.owningSymbol
        // Owners that are not a Type leave conjugatedType unset.
        if (owner is Type) {
            symbol.conjugatedType = owner
        }
        val childScope = symbol.getScope()
        if (childScope != null) {
            scopeStack.push(childScope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstCrossSubsetting(node: AstCrossSubsetting): Any {
        val symbol = factory.createCrossSubsettingSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstDependency(node: AstDependency): Any {
        val symbol = factory.createDependencySymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstDifferencing(node: AstDifferencing): Any {
        val symbol = factory.createDifferencingSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstDisjoining(node: AstDisjoining): Any {
        val symbol = factory.createDisjoiningSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstElementFilterMembership(node: AstElementFilterMembership): Any {
        val symbol = factory.createElementFilterMembershipSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstExpose(node: AstExpose): Any {
        // Expose nodes get no symbol, and none of their children are visited.
        return Unit
    }

    override fun visitAstFramedConcernMembership(node: AstFramedConcernMembership): Any {
        val symbol = factory.createFramedConcernMembershipSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                // Targets are visited before the declaration here, whereas actor membership visits
                // them after it.
                node.targets.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstImport(node: AstImport): Any {
        // Import nodes get no symbol, and none of their children are visited.
        return Unit
    }
}
