package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstStakeholderMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubclassification
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubjectMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubsetting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstTypeFeaturing
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstUnioning
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstVariantMembership
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAcceptActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAllocationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUsage
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeManager
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import org.eclipse.syson.sysml.AcceptActionUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.SysmlFactory

/**
 * Binding pass over the AST. Each visit looks up the symbol bound to the node in the index, enters
 * that symbol's scope if it has one, visits the children, then exits the scope. Every visit
 * returns Unit.
 */
class FirAstBindingPass(
    private val scopeManager: ScopeManager,
    private val index: FirSymbolIndex
) : AbstractAstVisitor<Any>() {


    override fun visitAstStakeholderMembership(node: AstStakeholderMembership): Any {
        val symbol = index[node]?.symbol
        val scope = symbol?.let { getScope(it) }

        // With no indexed symbol, or no scope for it, the children are visited in the enclosing
        // scope.
        scope?.let { scopeManager.enterScope(it) }
        try {
            // An exception in any child stops the remaining children of this node only. It is
            // caught here, so sibling nodes in the parent are still visited.
            node.targets.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            // Exit only when a scope was entered above, so each enterScope is matched by exactly
            // one exitScope and the scope stack stays balanced even when a child throws.
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstSubclassification(node: AstSubclassification): Any {
        val symbol = index[node]?.symbol
        val scope = symbol?.let { getScope(it) }

        scope?.let { scopeManager.enterScope(it) }
        try {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }


    override fun visitAstSubjectMembership(node: AstSubjectMembership): Any {
        val symbol = index[node]?.symbol
        val scope = symbol?.let { getScope(it) }

        scope?.let { scopeManager.enterScope(it) }
        try {
            node.sources.forEach { it.accept(this) }
            node.targets.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstSubsetting(node: AstSubsetting): Any {
        val symbol = index[node]?.symbol
        val scope = symbol?.let { getScope(it) }

        scope?.let { scopeManager.enterScope(it) }
        try {
            node.sources.forEach { it.accept(this) }
            node.targets.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstTypeFeaturing(node: AstTypeFeaturing): Any {
        val symbol = index[node]?.symbol
        val scope = symbol?.let { getScope(it) }

        scope?.let { scopeManager.enterScope(it) }
        try {
            node.sources.forEach { it.accept(this) }
            node.targets.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstUnioning(node: AstUnioning): Any {
        val symbol = index[node]?.symbol
        val scope = symbol?.let { getScope(it) }

        scope?.let { scopeManager.enterScope(it) }
        try {

            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstVariantMembership(node: AstVariantMembership): Any {
        val symbol = index[node]?.symbol
        val scope = symbol?.let { getScope(it) }

        scope?.let { scopeManager.enterScope(it) }
        try {
            node.targets.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstUsage(node: AstUsage): Any {
        // Unlike the relationship visits, a usage must have an indexed symbol. refError is reached
        // outside the try, before any scope is entered, so nothing needs to be exited.
        val symbol = index[node]?.symbol ?: refError("visitAstUsage", node.sourceRange)
        val scope = getScope(symbol)

        scope?.let { scopeManager.enterScope(it) }
        try {
            node.valueExpression?.accept(this)
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstAcceptActionUsage(node: AstAcceptActionUsage): Any {
        // The symbol must be an AcceptActionUsage, because the receiver parameter is attached
        // directly to its owned relationships below.
        val symbol = index[node]?.symbol as? AcceptActionUsage ?: refError("visitAstAcceptActionUsage", node.sourceRange)
        val scope = getScope(symbol)

        scope?.let { scopeManager.enterScope(it) }
        try {
            visitAstDeclaration(node.declaration)
            node.payload?.accept(this)
            // Resulting shape: symbol owns a ParameterMembership, which owns an IN ReferenceUsage,
            // which owns a FeatureValue, which owns the receiver expression.
            if (node.receiver != null) {
                // The receiver becomes an "in" reference parameter whose value is the receiver expression
                val pm = SysmlFactory.eINSTANCE.createParameterMembership()
                val param = SysmlFactory.eINSTANCE.createReferenceUsage()
                param.direction = FeatureDirectionKind.IN
                val fv = SysmlFactory.eINSTANCE.createFeatureValue()
                param.ownedRelationship += fv
                pm.ownedRelatedElement += param
                // The parameter is attached to the symbol before the receiver is visited, so the
                // receiver expression is built while the new membership is already in place.
                symbol.ownedRelationship += pm
                // The receiver's visit result must be an Element. Otherwise refError is reached
                // inside the try, so the catch below handles it and the scope is still exited.
                val value = node.receiver?.accept(this) as? Element ?: refError("visitAstAcceptActionUsage receiver", node.sourceRange)
                fv.ownedRelatedElement += toExpressionElement(value)
            }
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstActionUsage(node: AstActionUsage): Any {
        // Action usages get exactly the usage handling, with its required-symbol rule and visit
        // order.
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstAllocationUsage(node: AstAllocationUsage): Any {
        // The symbol is optional here. A missing entry only skips the scope change and still
        // visits the sources, targets, declaration and body.
        val symbol = index[node]?.symbol
        val scope = symbol?.let { getScope(it) }

        scope?.let { scopeManager.enterScope(it) }
        try {
            node.sources.forEach { it.accept(this) }
            node.targets.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.valueExpression?.accept(this)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (e: Exception) {
            // Errors are swallowed; the scope is still exited below
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

}
