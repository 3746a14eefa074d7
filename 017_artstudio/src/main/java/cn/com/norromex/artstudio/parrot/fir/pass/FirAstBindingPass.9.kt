package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstMemberExpression
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstRenderingUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstRequirementUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSatisfyRequirementUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSendActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionFlowUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstTerminateActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstTransitionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUseCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstVerificationCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstViewUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstViewpointUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstWhileLoopActionUsage
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.addMembership
import cn.com.norromex.artstudio.parrot.fir.addParameterFeature
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeManager
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.RenderingUsage
import org.eclipse.syson.sysml.SuccessionAsUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.TransitionFeatureKind
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.syson.sysml.WhileLoopActionUsage

// Binds AST usage nodes to their resolved model elements, entering the matching scope
// while their children are visited.
class FirAstBindingPass(
    private val scopeManager: ScopeManager,
    private val index: FirSymbolIndex
) : AbstractAstVisitor<Any>() {

    override fun visitAstRenderingUsage(node: AstRenderingUsage): Any {
        val renderingUsage =
            index[node]?.symbol as? RenderingUsage ?: refError("visitAstRenderingUsage", node.sourceRange)
        handleMetaData(renderingUsage, node)
        // When the symbol has no scope, nothing is entered, and the finally block exits nothing
        // either, so enters and exits stay paired.
        val scope = index[node]?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.valueExpression?.accept(this)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (ex: Exception) {

        } finally {
            // This runs on every path, including after a caught exception, so a scope entered
            // above is always exited.
            scope?.let { scopeManager.exitScope() }
        }

        return Unit
    }

    override fun visitAstRequirementUsage(node: AstRequirementUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstSatisfyRequirementUsage(node: AstSatisfyRequirementUsage): Any {
        visitAstUsage(node)
        node.by?.accept(this)
        return Unit
    }

    /**
     * Payload, sender and receiver are visited before visitAstUsage runs for the node itself.
     */
    override fun visitAstSendActionUsage(node: AstSendActionUsage): Any {
        node.payload?.accept(this)
        node.sender?.accept(this)
        node.receiver?.accept(this)

        visitAstUsage(node)
        return Unit
    }


    override fun visitAstStateUsage(node: AstStateUsage): Any {
        visitAstUsage(node)
        return Unit
    }


    override fun visitAstSuccessionAsUsage(node: AstSuccessionAsUsage): Any {
        // A succession with no bound SuccessionAsUsage is skipped without an error, unlike the
        // rendering and transition cases.
        val successionAsUsage = index[node]?.symbol as? SuccessionAsUsage ?: return Unit
        val scope = index[node]?.symbol?.getScope()

        try {
            scope?.let { scopeManager.enterScope(it) }
            node.first?.accept(this)
            node.then?.accept(this)
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (ex: Exception) {
            // The element is still returned after a failed child visit, so callers treat the
            // succession as bound.
            return successionAsUsage
        } finally {
            scope?.let { scopeManager.exitScope() }
        }

        return successionAsUsage
    }

    override fun visitAstSuccessionFlowUsage(node: AstSuccessionFlowUsage): Any {
        val scope = index[node]?.symbol?.getScope()

        try {
            scope?.let { scopeManager.enterScope(it) }

            node.ofNode?.accept(this)
            visitAstDeclaration(node.declaration)
            node.valueExpression?.accept(this)
            node.sources.forEach { it.accept(this) }
            node.targets.forEach { it.accept(this) }
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (ex: Exception) {

        } finally {
            scope?.let { scopeManager.exitScope() }
        }

        return Unit
    }

    override fun visitAstTerminateActionUsage(node: AstTerminateActionUsage): Any {
        // The target is visited before visitAstUsage runs for the node itself.
        node.target?.accept(this)
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstTransitionUsage(node: AstTransitionUsage): Any {
        val transitionUsage =
            index[node]?.symbol as? TransitionUsage ?: refError("visitAstTransitionUsage", node.sourceRange)
        val scope = index[node]?.symbol?.getScope()

        try {
            scope?.let { scopeManager.enterScope(it) }

            // The source is resolved before triggers, guards and effects, so it is already in
            // place when they are added.
            val source = node.source?.accept(this) as? Element
            if (source != null) {
                if (node.source is AstMemberExpression) {
                    val ownerMembership = SysmlFactory.eINSTANCE.createOwningMembership()
                    ownerMembership.ownedRelatedElement.add(source)

                    // The source goes in at position 0 so it comes first among the transition's
                    // owned relationships. A member-expression source is wrapped in a new
                    // OwningMembership that owns it; any other source goes through addMembership.
                    transitionUsage.ownedRelationship.add(0, ownerMembership)
                } else {
                    transitionUsage.addMembership(source, false, 0)
                }
            }

            node.trigger.forEach { it.accept(this) }
            node.guards.forEach {
                val membership = SysmlFactory.eINSTANCE.createTransitionFeatureMembership()
                membership.kind = TransitionFeatureKind.GUARD

                val value = it.accept(this) as? Element ?: refError("visitAstTransitionUsage", node.sourceRange)
                val element = toExpressionElement(value)
                membership.ownedRelatedElement.add(element)

                // The slot is recomputed for each guard and sits just after the last
                // ParameterMembership. When there is none, indexOfLast gives -1, so the guard goes
                // in at position 0.
                val insertIndex = transitionUsage.ownedRelationship.indexOfLast { r -> r is ParameterMembership }
                transitionUsage.ownedRelationship.add(insertIndex + 1, membership)
            }
            node.effects.forEach { it.accept(this) }

            // The target is visited only when there is no succession or visiting it yields null.
            // The succession visitor returns the bound element even after a failure, so a bound
            // succession always suppresses the target.
            if (node.succession?.accept(this) == null) {
                node.target?.accept(this)
            }
        } catch (ex: Exception) {
        } finally {
            scope?.let { scopeManager.exitScope() }
        }

        // This runs after the transition's scope has been exited, so the usage itself is handled
        // in the enclosing scope.
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstUseCaseUsage(node: AstUseCaseUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstVerificationCaseUsage(node: AstVerificationCaseUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstViewpointUsage(node: AstViewpointUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstViewUsage(node: AstViewUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstWhileLoopActionUsage(node: AstWhileLoopActionUsage): Any {
        val whileLoopAction = index[node]?.symbol as? WhileLoopActionUsage
            ?: refError("visitAstWhileLoopActionUsage", node.sourceRange)
        if (node.whileExpression != null) {
            // The first ParameterMembership, if there is one, is taken out before the while
            // condition is inserted at position 0.
            val placeHolderMembership = whileLoopAction.ownedRelationship.filterIsInstance<ParameterMembership>()
                .firstOrNull()

            whileLoopAction.ownedRelationship.remove(placeHolderMembership)

            val whileFeature =
                node.whileExpression.accept(this) as? Element
                    ?: refError(
                        "visitAstWhileLoopActionUsage could not resolve while condition",
                        node.whileExpression.sourceRange ?: node.sourceRange
                    )

            whileLoopAction.addParameterFeature(
                feature = toExpressionElement(whileFeature),
                direction = FeatureDirectionKind.IN,
                index = 0
            )
        }

        // The then clause is visited after the while condition has been bound and before the until
        // condition is added.
        node.thenCluse?.accept(this)

        if (node.untilExpression != null) {
            val untilFeature = node.untilExpression.accept(this) as? Element
                ?: refError(
                    "visitAstWhileLoopActionUsage could not resolve until condition",
                    node.untilExpression.sourceRange ?: node.sourceRange
                )

            whileLoopAction.addParameterFeature(toExpressionElement(untilFeature))
        }

        visitAstUsage(node)
        return Unit
    }

}
