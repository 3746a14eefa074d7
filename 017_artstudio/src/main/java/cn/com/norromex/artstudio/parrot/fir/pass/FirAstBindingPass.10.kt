package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBindingConnector
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBooleanExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConjugatedPortTyping
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConnector
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstEndFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeature
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureChainExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureChaining
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureInverting
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureReferenceExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureTyping
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeManager
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import org.eclipse.syson.sysml.Feature

/**
 * Binding pass. The visitor methods for binding connectors, boolean expressions,
 * port typings, connectors, memberships, chains, inversions, references and typings
 * each enter the scope of their bound element while the declaration and body are
 * visited; errors raised while visiting are swallowed.
 */
class FirAstBindingPass(
    private val scopeManager: ScopeManager,
    private val index: FirSymbolIndex,
) : AbstractAstVisitor<Any>() {
    /**
     * Every visitor in this pass has the same shape: look up the symbol, enter its scope, visit
     * the declaration and then the body, and leave the scope in finally.
     */
    override fun visitAstBindingConnector(node: AstBindingConnector): Any {
        val ownerSymbol = index[node]?.symbol
        // A node missing from the index, or whose symbol yields no scope, enters nothing. Its
        // declaration and body are then visited in whatever scope is current.
        val scope = ownerSymbol?.getScope()
        // Any exception from a child is caught here and dropped. A failing subtree ends only this
        // node's visit, and traversal of its siblings goes on.
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            // The exit is guarded by the same null check as the entry, so the scope stack is
            // popped only when a scope was found for this node. Popping without that check would
            // remove a parent's scope.
            scope?.let { scopeManager.exitScope() }
        }
        // The returned value carries no result, since every visitor in this pass returns Unit.
        return Unit
    }

    override fun visitAstBooleanExpression(node: AstBooleanExpression): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstConjugatedPortTyping(node: AstConjugatedPortTyping): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstConnector(node: AstConnector): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstEndFeatureMembership(node: AstEndFeatureMembership): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstExpression(node: AstExpression): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstFeature(node: AstFeature): Any {
        // A symbol that is not a Feature goes to refError. This check sits before the try, so
        // whatever refError raises is not swallowed by the catch below and reaches the caller.
        val ownerSymbol = index[node]?.symbol as? Feature
            ?: refError("visitAstFeature", node.sourceRange)
        val scope = index[node]?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            // The value expression is visited before the body, and both are visited inside the
            // feature's own scope.
            node.valueExpression?.accept(this)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstFeatureChainExpression(node: AstFeatureChainExpression): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstFeatureChaining(node: AstFeatureChaining): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstFeatureInverting(node: AstFeatureInverting): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstFeatureMembership(node: AstFeatureMembership): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstFeatureReferenceExpression(node: AstFeatureReferenceExpression): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstFeatureTyping(node: AstFeatureTyping): Any {
        val ownerSymbol = index[node]?.symbol
        val scope = ownerSymbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (_: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }
}
