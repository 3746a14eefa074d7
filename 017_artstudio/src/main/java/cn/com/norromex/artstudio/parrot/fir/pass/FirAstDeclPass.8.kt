package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstFeatureDirectionKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeature
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstEventOccurrenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstExhibitStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstFlowUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstForLoopActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstForkNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstIfActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstIncludeUseCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstInterfaceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstItemUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstJoinNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstLoopActionUsage
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeStack
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Visitor pass that turns usage nodes into symbols, opens their scope while their children
 * are visited, and links parameters, sources, targets and iteration parts to those symbols.
 */
open class FirAstDeclPass: AbstractAstVisitor<Any>() {
    /**
     * The top of the stack is the scope that new symbols are created in. Every push in this pass
     * is paired with a pop.
     */
    private val scopeStack: ScopeStack
    private val factory: FirSymbolFactory

    override fun visitAstEventOccurrenceUsage(node: AstEventOccurrenceUsage): Any {
        // The symbol is created under the enclosing scope, the current top of the stack. Its own
        // scope is pushed only for visiting its children.
        val usageSymbol = factory.createEventOccurrenceUsageSymbol(node, scopeStack.peek())
        val scope = usageSymbol.getScope()
        // When the symbol has no scope, none of the children are visited: metadata, declaration
        // and body are all skipped.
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
        // The visit result carries no information; the work is done through the factory and scope
        // side effects.
        return Unit
    }

    override fun visitAstExhibitStateUsage(node: AstExhibitStateUsage): Any {
        val usageSymbol = factory.createExhibitStateUsageSymbol(node, scopeStack.peek())
        val scope = usageSymbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                // The parallel flag is set before any child is visited, so children see the final
                // value.
                usageSymbol.setIsParallel(node.isParallel)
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

    override fun visitAstFlowUsage(node: AstFlowUsage): Any {
        val flowSymbol = factory.createFlowUsageSymbol(node, scopeStack.peek())
        val scope = flowSymbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                node.ofNode?.accept(this)
                // With parameters present, sources and targets are not visited. Each parameter
                // adds one ParameterMembership holding a new EventOccurrenceUsage with direction
                // IN, so two parameters add two memberships to the flow symbol.
                if (node.parameters.isNotEmpty()) {
                    node.parameters.forEach {
                        val parameterMembership = SysmlFactory.eINSTANCE.createParameterMembership()
                        val value = SysmlFactory.eINSTANCE.createEventOccurrenceUsage()
                        value.direction = FeatureDirectionKind.IN
                        parameterMembership.ownedRelatedElement.add(value)
                        flowSymbol.ownedRelationship.add(parameterMembership)
                    }
                } else {
                    node.sources.forEach { it.accept(this) }
                    node.targets.forEach { it.accept(this) }
                }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstForkNode(node: AstForkNode): Any {
        val forkNodeSymbol = factory.createForkNodeSymbol(node, scopeStack.peek())
        val scope = forkNodeSymbol.getScope()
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

    override fun visitAstForLoopActionUsage(node: AstForLoopActionUsage): Any {
        val loopActionUsageSymbol = factory.createForLoopActionUsageSymbol(node, scopeStack.peek())
        val scope = loopActionUsageSymbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                // The iteration variable must be an AstFeature, or the cast throws and the finally
                // block still pops the loop scope. It is registered in the loop's own scope, so
                // the loop body can resolve it.
                factory.createReferenceUsageSymbol(node.iterationVariable as AstFeature, scopeStack.peek())
                node.iterationTarget?.let {
                    // The iteration target is owned through a parameter membership and is always
                    // IN. An empty FeatureValue is attached to it.
                    val result = factory.createReferenceUsageSymbol(it, scopeStack.peek(), SysmlPackage.eINSTANCE.parameterMembership)
                    result.direction = FeatureDirectionKind.IN
                    val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()
                    result.ownedRelationship.add(featureValue)
                }
                // The direction is set on the AST modifier before the visit, so the symbol built
                // for the for-body already gets IN. A body that is not an AstDeclNode throws here.
                node.forBody?.let {
                    (it as AstDeclNode).modifier.direction = AstFeatureDirectionKind.IN
                    it.accept(this)
                }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstIfActionUsage(node: AstIfActionUsage): Any {
        val ifActionUsageSymbol = factory.createIfActionUsageSymbol(node, scopeStack.peek())
        val scope = ifActionUsageSymbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.thenCluse?.accept(this)
                node.elseCluse?.accept(this)
                // Runs after both clauses are visited, so parameter memberships they added are
                // included, and before the body. Every Expression or ActionUsage owned by such a
                // membership is set to IN.
                ifActionUsageSymbol.ownedRelationship.filterIsInstance<ParameterMembership>().forEach { parameterMembership ->
                    parameterMembership.ownedRelatedElement.forEach { ownerElement ->
                        if (ownerElement is Expression || ownerElement is ActionUsage) {
                            (ownerElement as Feature).direction = FeatureDirectionKind.IN
                        }
                    }
                }
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstIncludeUseCaseUsage(node: AstIncludeUseCaseUsage): Any {
        val includeUseCaseUsage = factory.createIncludeUseCaseUsageSymbol(node, scopeStack.peek())
        val scope = includeUseCaseUsage.getScope()
        if (scope != null) {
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

    override fun visitAstInterfaceUsage(node: AstInterfaceUsage): Any {
        val interfaceUsage = factory.createInterfaceUsageSymbol(node, scopeStack.peek())
        val scope = interfaceUsage.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                node.sources.forEach { it.accept(this) }
                node.targets.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstItemUsage(node: AstItemUsage): Any {
        val itemUsageSymbol = factory.createItemUsageSymbol(node, scopeStack.peek())
        val scope = itemUsageSymbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                // Here the value expression is visited before the body. The other usages visit it
                // after the body.
                node.valueExpression?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstJoinNode(node: AstJoinNode): Any {
        val joinNodeSymbol = factory.createJoinNodeSymbol(node, scopeStack.peek())
        val scope = joinNodeSymbol.getScope()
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

    override fun visitAstLoopActionUsage(node: AstLoopActionUsage): Any {
        val loopActionUsageSymbol = factory.createLoopActionUsageSymbol(node, scopeStack.peek())
        val scope = loopActionUsageSymbol.getScope()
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

}
