package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.getBooleanMetaData
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstRequirementConstraintKind
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstStateSubactionKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstObjectiveMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstOperatorExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstParameterMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstPayloadFeature
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstRequirementConstraintMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstResultExpressionMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSelectExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstStateSubactionMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstStep
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSuccession
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSuccessionFlow
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstTransitionFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstTriggerInvocationExpression
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeStack
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import cn.com.norromex.artstudio.parrot.fir.toVisibilityKind

import org.eclipse.syson.sysml.RequirementConstraintKind
import org.eclipse.syson.sysml.StateSubactionKind
import org.eclipse.syson.sysml.SysmlFactory

/**
 * Declaration pass that creates the symbols of the syntax tree nodes and walks their
 * metadata, declaration, targets and bodies inside the matching scope.
 */
open class FirAstDeclPass(
    private val scopeStack: ScopeStack,
    private val factory: FirSymbolFactory
) : AbstractAstVisitor<Any>() {

    /**
     * The symbol is created under the enclosing scope, read by peek before this node's own scope
     * is pushed. Children then run in the order metadata, declaration, targets, body. If getScope
     * yields null, no child of this node is visited at all.
     */
    override fun visitAstObjectiveMembership(node: AstObjectiveMembership): Any {
        val symbol = factory.createObjectiveMembershipSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            // The finally block pops even when a child visit throws, so the stack returns to the
            // depth it had on entry.
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.targets.forEach { it.accept(this) }
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstOperatorExpression(node: AstOperatorExpression): Any {
        // The operator expression has no targets. Only metadata, declaration and body are walked
        // inside its scope.
        val symbol = factory.createOperatorExpressionSymbol(node, scopeStack.peek())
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

    override fun visitAstParameterMembership(node: AstParameterMembership): Any {
        val symbol = factory.createParameterMembershipSymbol(node, scopeStack.peek())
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

    override fun visitAstPayloadFeature(node: AstPayloadFeature): Any {
        val symbol = factory.createPayloadFeatureSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                // The value expression is visited last, still inside this feature's scope. Its
                // symbols are created after those of the declaration and body.
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstRequirementConstraintMembership(node: AstRequirementConstraintMembership): Any {
        val symbol = factory.createRequirementConstraintMembershipSymbol(node, scopeStack.peek())
        // The when has no else branch, so a new AstRequirementConstraintKind constant will not
        // compile until it is mapped here. The kind is set before any child is visited.
        symbol.kind = when (node.requirementConstraintKind) {
            AstRequirementConstraintKind.ASSUMPTION -> RequirementConstraintKind.ASSUMPTION
            AstRequirementConstraintKind.REQUIREMENT -> RequirementConstraintKind.REQUIREMENT
        }

        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                // Targets are visited before the declaration here, while the objective membership
                // visits them after it.
                node.targets.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        return Unit
    }

    /**
     * Unlike the other visitors, this one returns the created membership rather than Unit.
     */
    override fun visitAstResultExpressionMembership(node: AstResultExpressionMembership): Any {
        // Nodes flagged with "rawSymbolFactory" get a plain membership attached to the owning symbol
        val symbol = if (node.getBooleanMetaData("rawSymbolFactory")) {
            SysmlFactory.eINSTANCE.createResultExpressionMembership().apply {
                visibility = toVisibilityKind(node.visibilityKind)
                // With no owning symbol, the membership is attached to nothing. It is still
                // recorded on node.symbol.
                scopeStack.peek().owningSymbol?.ownedRelationship?.add(this)
                node.symbol = this
            }
        } else {
            factory.createResultExpressionMembershipSymbol(node, scopeStack.peek())
        }
        // The raw branch never yields null, so this assertion can only throw on a null from the
        // factory.
        getScope(symbol!!)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstSelectExpression(node: AstSelectExpression): Any {
        // Same shape as the operator expression: metadata, declaration, then body, all under the
        // select expression's own scope.
        val symbol = factory.createSelectExpressionSymbol(node, scopeStack.peek())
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

    override fun visitAstStateSubactionMembership(node: AstStateSubactionMembership): Any {
        val symbol = factory.createStateSubactionMembershipSymbol(node, scopeStack.peek())
        // This mapping is exhaustive in the same way: DO, ENTRY and EXIT map one to one onto the
        // SysML kinds.
        symbol.kind = when (node.kind) {
            AstStateSubactionKind.DO -> StateSubactionKind.DO
            AstStateSubactionKind.ENTRY -> StateSubactionKind.ENTRY
            AstStateSubactionKind.EXIT -> StateSubactionKind.EXIT
        }
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                // As with requirement constraints, targets come before the declaration.
                node.targets.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstStep(node: AstStep): Any {
        val symbol = factory.createStepSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                // The value expression is visited after the body and before the pop, so it is
                // nested under the step's scope.
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstSuccession(node: AstSuccession): Any {
        val symbol = factory.createSuccessionSymbol(node, scopeStack.peek())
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

    override fun visitAstSuccessionFlow(node: AstSuccessionFlow): Any {
        val symbol = factory.createSuccessionFlowSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                // The value expression is visited after the body and inside this flow's scope.
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstTransitionFeatureMembership(node: AstTransitionFeatureMembership): Any {
        val symbol = factory.createTransitionFeatureMembershipSymbol(node, scopeStack.peek())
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

    override fun visitAstTriggerInvocationExpression(node: AstTriggerInvocationExpression): Any {
        val symbol = factory.createTriggerInvocationExpressionSymbol(node, scopeStack.peek())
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

}
