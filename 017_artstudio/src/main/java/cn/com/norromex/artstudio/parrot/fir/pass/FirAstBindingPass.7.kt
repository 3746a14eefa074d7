package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAttributeUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstBindingConnectorAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstCalculationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConcernUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConnectionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConnectorAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConstraintUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstControlNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstDecisionNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstEnumerationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstEventOccurrenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstExhibitStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstFlowUsage
import cn.com.norromex.artstudio.parrot.ast.result.AstConnectorEnd
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.addReferenceSubsetting
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeManager
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import org.eclipse.syson.sysml.BindingConnectorAsUsage
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.EnumerationUsage
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FlowUsage
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.SysmlFactory

/**
 * Walks AST usages and re-enters each node's symbol scope, looked up through the index, so that
 * references in child nodes resolve inside that scope. Visits return Unit unless a caller needs a
 * built element.
 */
class FirAstBindingPass(
    private val scopeManager: ScopeManager,
    private val index: FirSymbolIndex
) : AbstractAstVisitor<Any>() {

    override fun visitAstAttributeUsage(node: AstAttributeUsage): Any {
        val fc = index[node]
        val f = fc?.symbol
        val scope = f?.getScope()
        try {
            // Enter and exit share the same null check, so the scope stack stays balanced. The
            // finally block exits even after an exception from a child, which is caught here and
            // stops only this node's remaining steps.
            if (scope != null) scopeManager.enterScope(scope)

            node.valueExpression?.accept(this)
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (ex: Exception) {

        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

    override fun visitAstBindingConnectorAsUsage(node: AstBindingConnectorAsUsage): Any {
        val fc = index[node]
        // A node whose symbol is not a BindingConnectorAsUsage is skipped entirely and yields
        // Unit. Otherwise the symbol itself is returned.
        val f = fc?.symbol as? BindingConnectorAsUsage ?: return Unit
        visitAstUsage(node)
        val fc2 = index[node]
        val f2 = fc2?.symbol
        val scope = f2?.getScope()
        try {
            if (scope != null) scopeManager.enterScope(scope)
            node.sources.forEach { it.accept(this) }
            node.targets.forEach { it.accept(this) }
        } catch (ex: Exception) {

        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return f
    }

    override fun visitAstConnectorEnd(node: AstConnectorEnd): Any {
        val end = SysmlFactory.eINSTANCE.createEndFeatureMembership()
        val ref = SysmlFactory.eINSTANCE.createReferenceUsage()
        // Marks the reference usage as an end feature. It is owned by the EndFeatureMembership on
        // the next line.
        ref.isEnd = true
        end.ownedRelatedElement.add(ref)
        // When the subsetting does not produce a Relationship, the end still carries an empty end
        // reference usage.
        val subsetting = node.subsetting.accept(this) as? Relationship ?: return end
        ref.ownedRelationship.add(subsetting)
        return end
    }

    override fun visitAstCalculationUsage(node: AstCalculationUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstCaseUsage(node: AstCaseUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstConcernUsage(node: AstConcernUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstConnectionUsage(node: AstConnectionUsage): Any {
        val fc = index[node]
        // Requires the index to map this node to a ConnectionUsage. The cast sits outside the try,
        // so any other symbol, or none, ends this visit with an exception.
        val f = fc?.symbol as ConnectionUsage
        val fc2 = index[node]
        val f2 = fc2?.symbol
        val scope = f2?.getScope()
        try {
            if (scope != null) scopeManager.enterScope(scope)
            visitAstDeclaration(node.declaration)
            node.sources.forEach { it.accept(this) }
            node.targets.forEach { it.accept(this) }
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (ex: Exception) {

        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

    override fun visitAstConnectorAsUsage(node: AstConnectorAsUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstConstraintUsage(node: AstConstraintUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstControlNode(node: AstControlNode): Any {

        val fc = index[node]
        val f = fc?.symbol
        val scope = f?.getScope()
        try {
            if (scope != null) scopeManager.enterScope(scope)
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {

        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

    override fun visitAstDecisionNode(node: AstDecisionNode): Any {

        val fc = index[node]
        val f = fc?.symbol
        val scope = f?.getScope()
        try {
            if (scope != null) scopeManager.enterScope(scope)
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {

        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

    override fun visitAstEnumerationUsage(node: AstEnumerationUsage): Any {
        val fc = index[node]
        // The lookup happens outside the try, so a missing or wrongly typed symbol is reported
        // through refError before any scope is entered.
        val f = (fc?.symbol as? EnumerationUsage) ?: refError("visitAstEnumerationUsage",node.sourceRange)
        val fc2 = index[node]
        val f2 = fc2?.symbol
        val scope = f2?.getScope()
        try {
            if (scope != null) scopeManager.enterScope(scope)
            visitAstDeclaration(node.declaration)
            node.valueExpression?.accept(this)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (ex: Exception) {

        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

    override fun visitAstEventOccurrenceUsage(node: AstEventOccurrenceUsage): Any {
        visitAstUsage(node)
        return Unit
    }


    override fun visitAstExhibitStateUsage(node: AstExhibitStateUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstFlowUsage(node: AstFlowUsage): Any {
        val descriptor = this.index[node]
        // Same precondition as ConnectionUsage: the symbol must be a FlowUsage, and the cast is
        // outside the try.
        val sym = descriptor?.symbol as FlowUsage
        val fc2 = index[node]
        val f2 = fc2?.symbol
        val scope = f2?.getScope()
        try {
            if (scope != null) scopeManager.enterScope(scope)
            node.ofNode?.accept(this)
            if (node.parameters.isNotEmpty()) {
                // Node parameters are matched to the symbol's parameters by position. Node
                // parameter 0 adds a reference subsetting to sym.parameter[0], and so on. Extra
                // node parameters throw an index error, which the catch below absorbs, skipping
                // the declaration, body and metadata.
                node.parameters.forEachIndexed { idx, p ->
                    val parameter = sym.parameter[idx]
                    val f = p.accept(this) as? Feature ?: refError("message FlowUsage parameter must be Feature",p.sourceRange)
                    parameter.addReferenceSubsetting(f)
                }
            } else {
                node.sources.forEach { it.accept(this) }
                node.targets.forEach { it.accept(this) }
            }

            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (ex: Exception) {

        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

}
