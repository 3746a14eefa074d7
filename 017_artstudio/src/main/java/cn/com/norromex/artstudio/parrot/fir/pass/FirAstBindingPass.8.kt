package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstForLoopActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstForkNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstIfActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstIncludeUseCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstInterfaceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstItemUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstJoinNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstLoopActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstMergeNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstMetadataUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstOccurrenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPartUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPerformActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPortUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstReferenceUsage
import cn.com.norromex.artstudio.parrot.ast.ref.AstReferenceSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.addReferenceSubsetting
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeManager
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.ForLoopActionUsage
import org.eclipse.syson.sysml.IfActionUsage
import org.eclipse.syson.sysml.InterfaceUsage
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.SysmlFactory

class FirAstBindingPass(
    private val scopeManager: ScopeManager,
    private val index: FirSymbolIndex
) : AbstractAstVisitor<Any>() {

    override fun visitAstForkNode(node: AstForkNode): Any {
        val scope = index.get(node)?.symbol?.getScope()

        // Any exception thrown while visiting this node's children, including a refError, is
        // swallowed here and ends the node's visit early. The finally block still runs, so every
        // enterScope is paired with an exitScope.
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }

            visitAstDeclaration(node.declaration)

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstForLoopActionUsage(node: AstForLoopActionUsage): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            node.iterationVariable?.accept(this)

            val forLoopActionUsage = index.get(node)?.symbol as? ForLoopActionUsage
                ?: refError("visitAstSequenceMemberExpression", node.sourceRange)
            // This uses the first FeatureValue on input parameter 0. If there is none, first()
            // throws, and the catch below ends the visit with the body unvisited.
            val featureValue = forLoopActionUsage.inputParameter(0)?.ownedRelationship?.filterIsInstance<FeatureValue>()
                ?.first() ?: refError("visitAstSequenceMemberExpression", node.iterationTarget?.sourceRange?:node.sourceRange)

            val iterationTargetElement = node.iterationTarget?.accept(this) as? Element ?: refError("visitAstForLoopActionUsage", node.iterationTarget?.sourceRange?:node.sourceRange)
            // The bound iteration target is wrapped as an expression and becomes the value of that
            // parameter.
            featureValue.ownedRelatedElement.add(toExpressionElement(iterationTargetElement))

            node.forBody?.accept(this)
            node.metadata.forEach { it.accept(this) }

        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstIfActionUsage(node: AstIfActionUsage): Any {
        // A refError here is not inside a try, so this method does not catch it.
        val ifActionUsage = (index.get(node)?.symbol as? IfActionUsage) ?: refError("visitAstUsage", node.sourceRange)
        (node.ifExpression?.accept(this))?.let {
            if (it is Expression) {
                val parameterMembership = SysmlFactory.eINSTANCE.createParameterMembership()
                it.direction = FeatureDirectionKind.IN
                parameterMembership.ownedRelatedElement.add(it)
                // Inserting at index 0 puts the condition membership ahead of every existing owned
                // relationship.
                ifActionUsage.ownedRelationship.add(0, parameterMembership)
            }
        }
        // The then and else clauses are also visited outside this node's scope.
        node.thenCluse?.accept(this)
        node.elseCluse?.accept(this)

        val scope = index.get(node)?.symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }

            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstIncludeUseCaseUsage(node: AstIncludeUseCaseUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstInterfaceUsage(node: AstInterfaceUsage): Any {
        // A node not bound to an InterfaceUsage is skipped silently and yields Unit instead of the
        // usage.
        val interfaceUsage = (index.get(node)?.symbol as? InterfaceUsage) ?: return Unit
        // Source ends are added before target ends, which fixes their order in ownedRelationship.
        // An end whose visit does not yield a Relationship is dropped.
        node.sources.forEach {
            (it.accept(this) as? Relationship)?.let { sourceEnd -> interfaceUsage.ownedRelationship.add(sourceEnd) }
        }
        node.targets.forEach {
            (it.accept(this) as? Relationship)?.let { targetEnd -> interfaceUsage.ownedRelationship.add(targetEnd) }
        }

        visitAstUsage(node)

        return interfaceUsage
    }

    override fun visitAstItemUsage(node: AstItemUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstJoinNode(node: AstJoinNode): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstLoopActionUsage(node: AstLoopActionUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstMergeNode(node: AstMergeNode): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstMetadataUsage(node: AstMetadataUsage): Any {
        // The about-binding runs before the generic usage visit.
        bindMetadataAbout(node)
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstOccurrenceUsage(node: AstOccurrenceUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstPartUsage(node: AstPartUsage): Any {
        // Reports an error when the node is not bound to a part usage
        val partUsage = index.get(node)?.symbol as? PartUsage ?: refError("visitAstUsage", node.sourceRange)

        val scope = index.get(node)?.symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // The value expression is bound before the declaration and body.
            node.valueExpression?.accept(this)
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstPerformActionUsage(node: AstPerformActionUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstPortUsage(node: AstPortUsage): Any {
        // A node without a symbol stops here, before any scope is entered.
        val symbol = index.get(node)?.symbol ?: refError("visitAstPortUsage", node.sourceRange)
        val scope = symbol.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            node.subsetting?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        // This runs after exitScope, in the enclosing scope.
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstReferenceUsage(node: AstReferenceUsage): Any {
        val referenceUsage = (index.get(node)?.symbol as? ReferenceUsage) ?: refError("visitAstReferenceUsage", node.sourceRange)

        val scope = referenceUsage.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }

            // A subsetting entry is bound only by its own visit. An expression or type reference
            // instead yields a Feature that is added as a reference subsetting.
            if (node.subsetting is AstReferenceSubsettingEntry) {
                node.subsetting?.accept(this)
            } else if (node.subsetting is AstExpression || node.subsetting is AstTypeReference) {
                // The subsetting is treated as optional when the "isImplied" metadata is true. A
                // missing value counts as false.
                val referenceSubsettingOptional = (node.getNodeMetaData("isImplied") as Boolean?) ?: false
                addReferenceSubsetting(referenceUsage, node.subsetting?.accept(this) as? Feature, referenceSubsettingOptional)
            }
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }

        // This runs after exitScope, in the enclosing scope.
        visitAstUsage(node)
        return Unit
    }

}
