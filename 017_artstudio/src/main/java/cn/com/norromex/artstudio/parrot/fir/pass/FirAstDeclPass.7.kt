package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAllocationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAnalysisCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAssertConstraintUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAssignmentActionUsage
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
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeStack
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory

// Visitors for usage nodes: each one creates its symbol, enters the symbol's scope
// while visiting its children, and leaves the scope afterwards.
internal class FirAstDeclPass(
    private val scopeStack: ScopeStack,
    private val factory: FirSymbolFactory
) : AbstractAstVisitor<Any?>() {

    /**
     * Creates the allocation symbol in the enclosing scope, then visits metadata, sources,
     * targets, declaration and body inside the symbol's own scope. Child symbols are created in
     * that order.
     */
    override fun visitAstAllocationUsage(node: AstAllocationUsage): Any {
        // The parent is read with peek() before this node's scope is pushed, so the new symbol
        // belongs to the enclosing scope, not to itself.
        val symbol = factory.createAllocationUsageSymbol(node, scopeStack.peek())
        // When the symbol has no scope, the symbol is still created but none of the node's
        // children are visited, so nothing nested under it gets a symbol.
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            // Every child visited here sees this node's scope on top of the stack, so symbols they
            // create take this node's symbol scope as parent.
            try {
                node.metadata.forEach { it.accept(this) }
                node.sources.forEach { it.accept(this) }
                node.targets.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                // The pop runs in finally so that one push is always matched by one pop, even when
                // a child visit throws; otherwise later siblings would be parented to this node's
                // scope.
                scopeStack.pop()
            }
        }
        // The result carries no information; callers of this pass rely only on the symbols created
        // as a side effect.
        return Unit
    }

    /**
     * Same pattern as the allocation usage. The value expression is visited after the body, so its
     * symbols come after those of the body.
     */
    override fun visitAstAnalysisCaseUsage(node: AstAnalysisCaseUsage): Any {
        val symbol = factory.createAnalysisCaseUsageSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstAssertConstraintUsage(node: AstAssertConstraintUsage): Any {
        val symbol = factory.createAssertConstraintUsageSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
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

    override fun visitAstAssignmentActionUsage(node: AstAssignmentActionUsage): Any {
        val symbol = factory.createAssignmentActionUsageSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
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

    /**
     * The value expression is visited before the body here, unlike the case and calculation
     * usages, so its symbols are created first.
     */
    override fun visitAstAttributeUsage(node: AstAttributeUsage): Any {
        val symbol = factory.createAttributeUsageSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.valueExpression?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    /**
     * Sources and targets are visited after the declaration and body, while the allocation usage
     * visits them before its declaration.
     */
    override fun visitAstBindingConnectorAsUsage(node: AstBindingConnectorAsUsage): Any {
        val symbol = factory.createBindingConnectorAsUsageSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.sources.forEach { it.accept(this) }
                node.targets.forEach { it.accept(this) }
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstCalculationUsage(node: AstCalculationUsage): Any {
        val symbol = factory.createCalculationUsageSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstCaseUsage(node: AstCaseUsage): Any {
        val symbol = factory.createCaseUsageSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstConcernUsage(node: AstConcernUsage): Any {
        val symbol = factory.createConcernUsageSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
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

    /**
     * Visits the value expression between the body and the sources and targets, all inside the
     * connection's scope.
     */
    override fun visitAstConnectionUsage(node: AstConnectionUsage): Any {
        val symbol = factory.createConnectionUsageSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
                node.sources.forEach { it.accept(this) }
                node.targets.forEach { it.accept(this) }
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstConnectorAsUsage(node: AstConnectorAsUsage): Any = Unit

    override fun visitAstConstraintUsage(node: AstConstraintUsage): Any {
        val symbol = factory.createConstraintUsageSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstControlNode(node: AstControlNode): Any {
        val symbol = factory.createControlNodeSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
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

    override fun visitAstDecisionNode(node: AstDecisionNode): Any {
        val symbol = factory.createDecisionNodeSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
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

    /**
     * Follows the attribute usage order: the value expression is visited before the body.
     */
    override fun visitAstEnumerationUsage(node: AstEnumerationUsage): Any {
        val symbol = factory.createEnumerationUsageSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.valueExpression?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }
}
