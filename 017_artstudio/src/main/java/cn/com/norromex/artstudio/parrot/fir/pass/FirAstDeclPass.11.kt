package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBindingConnector
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBooleanExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstCollectExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConjugatedPortTyping
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConnector
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConstructorExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstEndFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeature
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstVerificationCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstViewUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstViewpointUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstWhileLoopActionUsage
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.addParameterFeature
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeStack
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.SysmlFactory

/**
 * Declaration pass: creates a symbol for each AST node, then visits the node's children
 * inside the scope of that symbol.
 */
class FirAstDeclPass(
    private val scopeStack: ScopeStack,
    private val factory: FirSymbolFactory,
) : AbstractAstVisitor<Any>() {

    /**
     * The symbol is created in the enclosing scope, read with peek before this node's own scope is
     * pushed. When getScope gives null, the symbol still exists but none of the node's children
     * are visited. The other visitors follow the same rule.
     */
    override fun visitAstFeature(node: AstFeature): Any {
        val featureSymbol = factory.createFeatureSymbol(node, scopeStack.peek())
        val scope = getScope(featureSymbol) ?: return Unit

        // Children are visited with this scope on top, so their symbols are created inside it. The
        // pop in finally keeps the stack balanced even when a child visit throws.
        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            // The order is metadata, then declaration, then body, then value expression, so
            // symbols are created in that order.
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.valueExpression?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstBindingConnector(node: AstBindingConnector): Any {
        val bindingConnectorSymbol = factory.createBindingConnectorSymbol(node, scopeStack.peek())
        val scope = getScope(bindingConnectorSymbol) ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstWhileLoopActionUsage(node: AstWhileLoopActionUsage): Any {
        val whileLoopActionUsageSymbol = factory.createWhileLoopActionUsageSymbol(node, scopeStack.peek())
        val scope = getScope(whileLoopActionUsageSymbol) ?: return Unit

        scopeStack.push(scope)
        try {
            // Step 1: Create a ReferenceUsage as control feature
            val controlFeature = SysmlFactory.eINSTANCE.createReferenceUsage()
            // The control feature is added as an IN parameter with index 0, and before the then
            // clause or default body, so it is in place before any body parameter.
            addParameterFeature(whileLoopActionUsageSymbol, controlFeature, FeatureDirectionKind.IN, 0)

            // Step 2: Create or get the body feature
            if (node.thenCluse != null) {
                // Visit the then clause
                node.thenCluse?.accept(this)
            } else {
                // If no then clause, add a default ActionUsage as body feature
                val bodyFeature = SysmlFactory.eINSTANCE.createActionUsage()
                // No direction is given here. Step 4 sets this feature to IN along with every
                // other parameter.
                addParameterFeature(whileLoopActionUsageSymbol, bodyFeature)
            }

            // Step 3: Visit other metadata and declarations
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)

            // Step 4: Mark all parameters as input features.
            for (membership in whileLoopActionUsageSymbol.ownedRelationship.filterIsInstance<ParameterMembership>()) {
                for (element in membership.ownedRelatedElement) {
                    (element as Feature).direction = FeatureDirectionKind.IN
                }
            }
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstCollectExpression(node: AstCollectExpression): Any {
        val collectExpressionSymbol = factory.createCollectExpressionSymbol(node, scopeStack.peek())
        val scope = getScope(collectExpressionSymbol) ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstBooleanExpression(node: AstBooleanExpression): Any {
        val bodyExpressionSymbol = factory.createBooleanExpressionSymbol(node, scopeStack.peek())
        val scope = getScope(bodyExpressionSymbol) ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstViewpointUsage(node: AstViewpointUsage): Any {
        val viewpointUsageSymbol = factory.createViewpointUsageSymbol(node, scopeStack.peek())
        val scope = getScope(viewpointUsageSymbol) ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstConstructorExpression(node: AstConstructorExpression): Any {
        val constructorExpressionSymbol = factory.createConstructorExpressionSymbol(node, scopeStack.peek())
        val scope = getScope(constructorExpressionSymbol) ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstViewUsage(node: AstViewUsage): Any {
        val bodyFeatureSymbol = factory.createViewUsageSymbol(node, scopeStack.peek())
        val scope = getScope(bodyFeatureSymbol) ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.valueExpression?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstEndFeatureMembership(node: AstEndFeatureMembership): Any {
        val endFeatureMembershipSymbol = factory.createEndFeatureMembershipSymbol(node, scopeStack.peek())
        val scope = getScope(endFeatureMembershipSymbol) ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            // For end feature memberships, targets are visited before the declaration, so their
            // symbols exist before the declaration's.
            for (target in node.targets) {
                target.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstConnector(node: AstConnector): Any {
        val connectorSymbol = factory.createConnectorSymbol(node, scopeStack.peek())
        val scope = getScope(connectorSymbol) ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.valueExpression?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstVerificationCaseUsage(node: AstVerificationCaseUsage): Any {
        val verificationCaseUsageSymbol = factory.createVerificationCaseUsageSymbol(node, scopeStack.peek())
        val scope = getScope(verificationCaseUsageSymbol) ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.valueExpression?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstExpression(node: AstExpression): Any {
        val expressionSymbol = factory.createExpressionSymbol(node, scopeStack.peek())
        val scope = getScope(expressionSymbol) ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.valueExpression?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }

    override fun visitAstConjugatedPortTyping(node: AstConjugatedPortTyping): Any {
        // The parent scope is captured before this node's scope is pushed. Its owning symbol is
        // the element this typing applies to.
        val parentScope = scopeStack.peek()

        val symbol = factory.createConjugatedPortTypingSymbol(node, parentScope)

        // typedFeature is set only when the owner is a Feature and is otherwise left unset. It is
        // set before the getScope check, so it still applies when the node has no scope and its
        // children are skipped.
        val containingElement = parentScope.owningSymbol
        if (containingElement is Feature) {
            symbol.typedFeature = containingElement
        }

        val scope = getScope(symbol) ?: return Unit

        scopeStack.push(scope)
        try {
            for (metadata in node.metadata) {
                metadata.accept(this)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }

        return Unit
    }
}
