package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureValue
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAnalysisCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAssertConstraintUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAssignmentActionUsage
import cn.com.norromex.artstudio.parrot.ast.putExplicitStartScope
import cn.com.norromex.artstudio.parrot.ast.removeExplicitStartScope
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.addMembership
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeManager
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import org.eclipse.syson.sysml.AssignmentActionUsage
import org.eclipse.syson.sysml.CalculationUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.ReturnParameterMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.Usage

class FirAstBindingPass(
    private val scopeManager: ScopeManager,
    private val index: FirSymbolIndex,
) : AbstractAstVisitor<Any?>() {

    /**
     * An analysis case gets no scope of its own here and is bound like any other usage.
     */
    override fun visitAstAnalysisCaseUsage(node: AstAnalysisCaseUsage): Any {
        visitAstUsage(node)
        return Unit
    }

    override fun visitAstAssertConstraintUsage(node: AstAssertConstraintUsage): Any {
        val symbol = index[node]?.symbol

        val scope = if (symbol == null) {
            null
        } else {
            symbol.getScope()
        }
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)
            node.valueExpression?.accept(this)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (_: Exception) {
        } finally {
            // Exit only when a scope was entered, so enter and exit stay paired even when the
            // visit stops early.
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstAssignmentActionUsage(node: AstAssignmentActionUsage): Any {
        val symbol = index[node]?.symbol

        val scope = if (symbol == null) {
            null
        } else {
            symbol.getScope()
        }
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }

            // refError's result stands in for any type here, so it never returns normally and ends
            // the rest of this visit. The finally block still exits the scope that was entered.
            val assignActionUsage = index[node]?.symbol as? AssignmentActionUsage ?: refError(
                "visitAstAssignmentActionUsage",
                node.sourceRange,
            )

            val target = createAssignTarget(node.target)
            val replaceValue = SysmlFactory.eINSTANCE.createParameterMembership()
            val replaceValueRef = SysmlFactory.eINSTANCE.createReferenceUsage()
            replaceValueRef.direction = FeatureDirectionKind.IN
            replaceValue.ownedRelatedElement.add(replaceValueRef)

            // The relationships are added in this order: target parameter, then member, then
            // replacement value parameter (line 122). That fixes their position in
            // ownedRelationship.
            assignActionUsage.ownedRelationship.add(target)
            node.target?.accept(this)
            val targetFeature = node.target?.symbol as? Feature
            // For a chained target, featureTarget is the last feature of the chain, so the member
            // is looked up from where the chain ends. An unchained target uses itself.
            val start = targetFeature?.featureTarget ?: targetFeature

            val endScope = if (start == null) {
                null
            } else {
                start.getScope()
            }
            // resolve the member starting from the scope of the assigned target
            val memberNode = node.member
            val member = if (memberNode != null) {
                // Resolve the member from the assigned target's scope, and restore whatever start
                // scope the member node had before. Otherwise the override would leak into later
                // resolutions of the same node.
                val previous = memberNode.putExplicitStartScope(endScope)
                try {
                    node.member?.accept(this) as? Element
                } finally {
                    if (previous == null) {
                        memberNode.removeExplicitStartScope()
                    } else {
                        memberNode.putExplicitStartScope(previous)
                    }
                }
            } else {
                node.member?.accept(this) as? Element
            } ?: refError(
                "visitAstAssignmentActionUsage",
                node.sourceRange

            )
            assignActionUsage.addMembership(member)

            assignActionUsage.ownedRelationship.add(replaceValue)
            val replacementValue = node.replacementValues?.accept(this) as? Element
                ?: refError("visitAstAssignmentActionUsage", node.sourceRange)
            val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()
            featureValue.ownedRelatedElement.add(
                replacementValue.toExpressionElement()
            )
            replaceValueRef.ownedRelationship.add(featureValue)
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (_: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    /**
     * Builds an IN reference parameter whose value is the target expression. Below it sit two
     * nested reference features, one for the start feature and one for the accessed feature.
     */
    private fun createAssignTarget(target: AstNode?): ParameterMembership {
        val targetParameter = SysmlFactory.eINSTANCE.createParameterMembership()
        val targetRefFeature = SysmlFactory.eINSTANCE.createReferenceUsage()
        targetRefFeature.direction = FeatureDirectionKind.IN
        targetParameter.ownedRelatedElement.add(targetRefFeature)
        // A null target gives the parameter no FeatureValue at all.
        target?.let {
            val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()
            targetRefFeature.ownedRelationship.add(featureValue)
            val targetElement = target.accept(this) as? Element
                ?: refError("visitAstAssignmentActionUsage", target.sourceRange)
            featureValue.ownedRelatedElement.add(targetElement.toExpressionElement())
        }

        val fromStartFeatureMembership = SysmlFactory.eINSTANCE.createFeatureMembership()
        val fromStartFeature = SysmlFactory.eINSTANCE.createReferenceUsage()
        fromStartFeatureMembership.ownedRelatedElement.add(fromStartFeature)
        targetRefFeature.ownedRelationship.add(fromStartFeatureMembership)

        val accessedFeatureMembership = SysmlFactory.eINSTANCE.createFeatureMembership()
        val accessedFeature = SysmlFactory.eINSTANCE.createReferenceUsage()
        accessedFeatureMembership.ownedRelatedElement.add(accessedFeature)
        fromStartFeature.ownedRelationship.add(accessedFeatureMembership)
        return targetParameter
    }

    /**
     * Default and initial flags come only from an AstFeatureValue. Any other node, or null, leaves
     * the factory values.
     */
    private fun createFeatureValue(expression: AstNode?): FeatureValue {
        val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()
        if (expression is AstFeatureValue) {
            featureValue.setIsDefault(expression.isDefault)
            featureValue.setIsInitial(expression.isInitial)
        }
        return featureValue
    }

    fun Element.toExpressionElement(): Expression {
        // A detached expression that is not a Usage can be owned directly as a value. Anything
        // else is wrapped so that the element keeps its current owner.
        if (this.eContainer() == null && this !is Usage && this is Expression) {
            return this
        }
        if (this is Feature) {
            val hasFeatureChaining =
                ownedRelationship.filterIsInstance<FeatureChaining>().isNotEmpty()
            if (hasFeatureChaining) {
                return this.handleFeatureChainExpression()
            }
        }
        return this.handelFeatureReferenceExpression()
    }

    /**
     * A chained feature is owned directly by the reference expression instead of being turned into
     * a FeatureChainExpression.
     */
    fun Element.handleSatisfactionReferenceExpression(): Expression {
        if (this is Feature) {
            val hasFeatureChaining =
                ownedRelationship.filterIsInstance<FeatureChaining>().isNotEmpty()
            if (hasFeatureChaining) {
                val featureReferenceExpression = SysmlFactory.eINSTANCE.createFeatureReferenceExpression()
                val ownedFeatureChainMember = SysmlFactory.eINSTANCE.createOwningMembership()
                ownedFeatureChainMember.ownedRelatedElement.add(this)
                featureReferenceExpression.ownedRelationship.add(ownedFeatureChainMember)
                featureReferenceExpression.ownedRelationship.add(handelResultParameter())
                return featureReferenceExpression
            }
        }
        return this.handelFeatureReferenceExpression()
    }

    fun Element.handleFeatureChainExpression(): FeatureChainExpression {
        val featureChainExpression = SysmlFactory.eINSTANCE.createFeatureChainExpression()
        featureChainExpression.operator = "."
        val featureChainingParameter = SysmlFactory.eINSTANCE.createParameterMembership()
        // The first chaining that has a chaining feature supplies the input of the chain
        // expression.
        val firstFeature =
            ownedRelationship.filterIsInstance<FeatureChaining>().firstNotNullOfOrNull {
                it.chainingFeature
            }
        val inParameter = SysmlFactory.eINSTANCE.createFeature()
        inParameter.direction = FeatureDirectionKind.IN
        featureChainingParameter.ownedRelatedElement.add(inParameter)
        if (firstFeature != null) {
            val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()

            // A CalculationUsage is also an Expression but is wrapped in a reference rather than
            // owned.
            if (firstFeature is Expression && firstFeature !is CalculationUsage) {
                featureValue.ownedRelatedElement.add(firstFeature)
            } else {
                featureValue.ownedRelatedElement.add(firstFeature.handelFeatureReferenceExpression())
            }
            inParameter.ownedRelationship.add(featureValue)
        }
        val inParameterMembership = SysmlFactory.eINSTANCE.createFeatureMembership()
        val inSource = SysmlFactory.eINSTANCE.createFeature()
        inParameterMembership.ownedRelatedElement.add(inSource)
        inParameter.ownedRelationship.add(inParameterMembership)

        featureChainExpression.ownedRelationship.add(featureChainingParameter)

        val secondFeatureChainMember = SysmlFactory.eINSTANCE.createOwningMembership()
        val secondFeatureChainingFeatures =
            this.ownedRelationship.filterIsInstance<FeatureChaining>()
        // With more than two chainings, say a.b.c.d, a becomes the input value and the chainings
        // for b, c and d move into one new Feature. Adding them to that Feature's containment
        // takes them away from this element.
        if (secondFeatureChainingFeatures.size > 2) {
            val chainingFeature = SysmlFactory.eINSTANCE.createFeature()
            secondFeatureChainingFeatures.drop(1).forEach { featureChaining ->
                chainingFeature.ownedRelationship.add(featureChaining)
            }
            secondFeatureChainMember.ownedRelatedElement.add(chainingFeature)
            featureChainExpression.ownedRelationship.add(secondFeatureChainMember)
        } else if (secondFeatureChainingFeatures.size == 2) {
            featureChainExpression.apply {
                addMembership(secondFeatureChainingFeatures[1].chainingFeature)
            }
        }

        val resultParameter = handelResultParameter()
        featureChainExpression.ownedRelationship.add(resultParameter)
        return featureChainExpression
    }

    fun Element?.handelFeatureReferenceExpression(): FeatureReferenceExpression {
        val featureReferenceExpression = SysmlFactory.eINSTANCE.createFeatureReferenceExpression()
        if (this != null) {
            // A feature without a container is owned by the new membership so it ends up inside
            // the model tree. A contained element is only referenced.
            if (this is Feature && this.eContainer() == null) {
                val fm = SysmlFactory.eINSTANCE.createFeatureMembership()
                fm.memberElement = this
                fm.ownedRelatedElement.add(this)
                featureReferenceExpression.ownedRelationship.add(fm)
            } else {
                featureReferenceExpression.addMembership(this)
            }
        }
        val resultParameterMembership = handelResultParameter()
        featureReferenceExpression.ownedRelationship.add(resultParameterMembership)
        return featureReferenceExpression
    }

    /**
     * Every expression built here ends with this OUT result parameter.
     */
    fun handelResultParameter(): ReturnParameterMembership {
        val resultParameterMembership = SysmlFactory.eINSTANCE.createReturnParameterMembership()
        val resultParameter = SysmlFactory.eINSTANCE.createFeature()
        resultParameter.direction = FeatureDirectionKind.OUT
        resultParameterMembership.ownedRelatedElement.add(resultParameter)
        return resultParameterMembership
    }

}
