package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstReferenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSendActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionFlowUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstTerminateActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstTransitionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUseCaseUsage
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeStack
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import org.eclipse.syson.sysml.AcceptActionUsage
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.TransitionFeatureKind
import org.eclipse.syson.sysml.TransitionFeatureMembership

/**
 * Declaration pass. Each visit creates a symbol under the scope on top of scopeStack, then pushes
 * that symbol's scope while its children are visited, so nested symbols get it as their parent.
 */
class FirAstDeclPass(
    private val scopeStack: ScopeStack,
    private val factory: FirSymbolFactory,
) : AbstractAstVisitor<Any?>() {

    override fun visitAstSendActionUsage(node: AstSendActionUsage): Any {
        val sendActionUsage = factory.createSendActionUsageSymbol(node, scopeStack.peek())
        val sendActionUsageScope = sendActionUsage.getScope()
        // With no scope, no child of this node is visited and nothing is pushed. The finally block
        // pops even when a child visit throws, so the stack stays balanced.
        if (sendActionUsageScope != null) {
            scopeStack.push(sendActionUsageScope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                // A missing payload or sender gets a placeholder parameter so later arguments keep their positions
                when (val payload = node.payload) {
                    null -> if (node.sender != null || node.receiver != null) {
                        // The payload placeholder goes in front of any relationships already added
                        // by metadata, the declaration or the body, so the payload slot comes
                        // first.
                        sendActionUsage.ownedRelationship.add(0, createReferenceParameter())
                    }
                    is AstReferenceUsage -> handleAstReferenceUsage(payload, SysmlPackage.eINSTANCE.parameterMembership)
                    else -> payload.accept(this)
                }
                when (val sender = node.sender) {
                    null -> if (node.receiver != null) {
                        // Index 1 follows the payload slot. A missing receiver gets no placeholder
                        // because no later argument depends on its position.
                        sendActionUsage.ownedRelationship.add(1, createReferenceParameter())
                    }
                    is AstReferenceUsage -> handleAstReferenceUsage(sender, SysmlPackage.eINSTANCE.parameterMembership)
                    else -> sender.accept(this)
                }
                when (val receiver = node.receiver) {
                    is AstReferenceUsage -> handleAstReferenceUsage(receiver, SysmlPackage.eINSTANCE.parameterMembership)
                    else -> receiver?.accept(this)
                }
                // This runs after payload, sender and receiver are all visited, so parameters
                // created by the visitor are also forced to IN, not just the placeholders.
                sendActionUsage.ownedRelationship.filterIsInstance<ParameterMembership>().forEach { pm ->
                    pm.ownedRelatedElement.filterIsInstance<Feature>().forEach { f ->
                        f.direction = FeatureDirectionKind.IN
                    }
                }
            } finally {
                scopeStack.pop()
            }
        }
        // A non-null Unit is returned so callers can tell that the node was visited.
        return Unit
    }

    // A parameter membership owning an input reference usage
    private fun createReferenceParameter(): ParameterMembership =
        SysmlFactory.eINSTANCE.createParameterMembership().apply {
            ownedRelatedElement.add(
                SysmlFactory.eINSTANCE.createReferenceUsage().apply { direction = FeatureDirectionKind.IN }
            )
        }

    override fun visitAstStateUsage(node: AstStateUsage): Any {
        val stateUsage = factory.createStateUsageSymbol(node, scopeStack.peek())
        val stateUsageScope = stateUsage.getScope()
        if (stateUsageScope != null) {
            scopeStack.push(stateUsageScope)
            try {
                // The parallel flag is set before the body is visited, so nested states see it
                // while they are built.
                stateUsage.setIsParallel(node.isParallel)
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

    override fun visitAstSuccessionAsUsage(node: AstSuccessionAsUsage): Any {
        val succession = factory.createSuccessionAsUsageSymbol(node, scopeStack.peek())
        val scope = succession.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                node.first?.accept(this)
                node.then?.accept(this)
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

    override fun visitAstSuccessionFlowUsage(node: AstSuccessionFlowUsage): Any {
        val flow = factory.createSuccessionFlowUsageSymbol(node, scopeStack.peek())
        val scope = flow.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                node.ofNode?.accept(this)
                visitAstDeclaration(node.declaration)
                node.sources.forEach { it.accept(this) }
                node.targets.forEach { it.accept(this) }
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstTerminateActionUsage(node: AstTerminateActionUsage): Any {
        val terminateActionUsage = factory.createTerminateActionUsageSymbol(node, scopeStack.peek())
        val terminateActionUsageScope = terminateActionUsage.getScope()
        if (terminateActionUsageScope != null) {
            scopeStack.push(terminateActionUsageScope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                when (val target = node.target) {
                    is AstReferenceUsage -> handleAstReferenceUsage(target, SysmlPackage.eINSTANCE.parameterMembership)
                    else -> target?.accept(this)
                }
                // Direction is set after the target is visited, so a parameter created for the
                // target is included.
                terminateActionUsage.ownedMembership.filterIsInstance<ParameterMembership>().forEach {
                    it.ownedMemberFeature.direction = FeatureDirectionKind.IN
                }
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstTransitionUsage(node: AstTransitionUsage): Any {
        val transitionUsage =
            factory.createTransitionUsageSymbol(node, scopeStack.peek())
        val scope = transitionUsage.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.source?.accept(this)
                // Every transition gets this leading IN parameter, even with no source or trigger.
                // It is added before triggers and effects are visited, so it comes before them.
                transitionUsage.ownedRelationship.add(
                    SysmlFactory.eINSTANCE.createParameterMembership().apply {
                        ownedRelatedElement.add(
                            SysmlFactory.eINSTANCE.createReferenceUsage().apply { direction = FeatureDirectionKind.IN },
                        )
                    },
                )
                // A second IN parameter is added only when triggers exist, ahead of the trigger
                // memberships.
                if (node.trigger.isNotEmpty()) {
                    transitionUsage.ownedRelationship.add(createReferenceParameter())
                }
                node.trigger.forEach { it.accept(this) }
                node.effects.forEach { it.accept(this) }
                // Kinds are assigned only after triggers and effects are visited.
                // AcceptActionUsage must be tested before ActionUsage because it is a subtype.
                // Memberships with no element, or whose first element is neither type, keep their
                // current kind.
                transitionUsage.ownedRelationship.forEach { rel ->
                    if (rel is TransitionFeatureMembership) {
                        if (rel.ownedRelatedElement.isNotEmpty()) {
                            when (rel.ownedRelatedElement[0]) {
                                is AcceptActionUsage -> rel.kind = TransitionFeatureKind.TRIGGER
                                is ActionUsage -> rel.kind = TransitionFeatureKind.EFFECT
                            }
                        }
                    }
                }
                // The target is visited only when there is no succession or its visit returns
                // null. The visits in this class return Unit, never null.
                if (node.succession?.accept(this) == null) node.target?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstUseCaseUsage(node: AstUseCaseUsage): Any {
        val useCaseUsage =
            factory.createUseCaseUsageSymbol(node, scopeStack.peek())
        val scope = useCaseUsage.getScope()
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
