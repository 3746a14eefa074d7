package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureValue
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFlow
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFlowEnd
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInstantiationExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInvariant
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralBoolean
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInfinity
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInteger
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralRational
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralString
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMetadataAccessExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicity
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.addRedefinition
import cn.com.norromex.artstudio.parrot.fir.addReferenceSubsetting
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.implied.applyFeatureChainResultSubsetting
import cn.com.norromex.artstudio.parrot.fir.implied.applyFeatureChainSourceTargetRedefinition
import cn.com.norromex.artstudio.parrot.fir.implied.applyFeatureValuationSubsetting
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeManager
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.FlowEnd
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.SysmlFactory

// Binds AST nodes to their SysML model elements, entering each node's scope
// while its declaration and body are visited.
internal class FirAstBindingPass(
    private val scopeManager: ScopeManager,
    private val index: FirSymbolIndex,
    private val diagnosticStage: InterpretStage
) : AbstractAstVisitor<Any>() {

    override fun visitAstInstantiationExpression(node: AstInstantiationExpression): Any {
        withScope(node) {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstInvariant(node: AstInvariant): Any {
        withScope(node) {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstMultiplicity(node: AstMultiplicity): Any {
        // A multiplicity is bound the same way as any other feature.
        visitAstFeature(node)
        return Unit
    }

    override fun visitAstFeatureValue(node: AstFeatureValue): Any {
        val descriptor = index[node]
        // A descriptor that is missing or is not a FeatureValue ends the visit through refError,
        // so from here on featureValueSymbol is non-null.
        val featureValueSymbol = descriptor?.symbol as? FeatureValue ?: run {
            refError("visitAstFeatureValue", node.sourceRange)
        }
        // The feature value opens no scope of its own, so its declaration, expression and body are
        // bound in the scope that is already current.
        val targetScope = scopeManager.currentScope
        withScope(targetScope) {
            visitAstDeclaration(node.declaration)
            // Only an Element result is kept. Visits that return Unit give no expression.
            // Satisfaction references are converted separately from ordinary expressions.
            val expressionElement = (node.expression?.accept(this) as? Element)?.let {
                if (node.isSatisfactionReference) {
                    handleSatisfactionReferenceExpression(it)
                } else {
                    toExpressionElement(it)
                }
            }
            if (expressionElement != null) {
                // The expression is attached before the implied relationships below are applied.
                featureValueSymbol.ownedRelatedElement.add(expressionElement)
                // Implied redefinition and subsetting are added only in the ExpressionResolution
                // stage. Other stages only attach the expression.
                if (diagnosticStage == InterpretStage.ExpressionResolution) {
                    if (expressionElement is FeatureChainExpression) {
                        expressionElement.applyFeatureChainSourceTargetRedefinition()
                        expressionElement.applyFeatureChainResultSubsetting()
                    }
                    val feature = featureValueSymbol.getFeatureWithValue()
                    feature.applyFeatureValuationSubsetting()
                }
            }
            node.body?.accept(this)
        }
        // The FeatureValue itself is returned, unlike the scope-only visits that return Unit, so a
        // caller can use it as an Element.
        return featureValueSymbol
    }

    override fun visitAstFlow(node: AstFlow): Any {
        withScope(node) {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstFlowEnd(node: AstFlowEnd): Any {
        val descriptor = index[node]
        val existingSymbol = descriptor?.symbol as? FlowEnd ?: run {
            refError("visitAstFlowEnd", node.sourceRange)
        }
        val symbol = existingSymbol
        // The subsetting is visited first because its target decides where the feature member is
        // resolved.
        val subsetTarget = node.subsetting?.accept(this) as? Feature
        subsetTarget?.also {
            symbol.addReferenceSubsetting(it)
        }
        node.featureMember?.also { member ->
            // The member is resolved from the subsetted feature's target, or the feature itself.
            val startScope = (subsetTarget?.getFeatureTarget() ?: subsetTarget)?.getScope()
            val targetSymbol = withStartScope(member, startScope) {
                member.accept(this)
            } as? Feature
            targetSymbol?.also { target ->
                val elementMembership = SysmlFactory.eINSTANCE.createFeatureMembership()
                symbol.ownedRelationship.add(elementMembership)

                val featureUsage = SysmlFactory.eINSTANCE.createReferenceUsage().apply {
                    direction = FeatureDirectionKind.OUT
                }
                elementMembership.ownedRelatedElement.add(featureUsage)
                featureUsage.addRedefinition(target)
            }
        }
        // The flow end's own scope is entered only after its subsetting and member have been
        // resolved in the enclosing scope.
        withScope(node) {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstMetadataAccessExpression(node: AstMetadataAccessExpression): Any {
        withScope(node) {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstLiteralExpression(node: AstLiteralExpression): Any {
        withScope(node) {
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        }
        return Unit
    }

    override fun visitAstLiteralBoolean(node: AstLiteralBoolean): Any {
        val descriptor = index[node]
        val existingSymbol = descriptor?.symbol
        // Only boolean literals check the index. A symbol that is already bound is returned
        // without being added to a membership again.
        if (existingSymbol != null) {
            return existingSymbol
        }
        val literalSymbol = SysmlFactory.eINSTANCE.createLiteralBoolean().apply {
            isValue = node.value
        }
        // The symbol is recorded on the node so later lookups of this literal find it.
        node.symbol = literalSymbol
        val currentOwningSymbol = scopeManager.currentScope.owningSymbol
        (currentOwningSymbol as? Membership)?.also {
            it.ownedRelatedElement.add(literalSymbol)
        }
        return literalSymbol
    }

    override fun visitAstLiteralInfinity(node: AstLiteralInfinity): Any {
        val literalSymbol = SysmlFactory.eINSTANCE.createLiteralInfinity()
        node.symbol = literalSymbol
        val currentOwningSymbol = scopeManager.currentScope.owningSymbol
        (currentOwningSymbol as? Membership)?.also {
            it.ownedRelatedElement.add(literalSymbol)
        }
        return literalSymbol
    }

    override fun visitAstLiteralInteger(node: AstLiteralInteger): Any {
        val literalSymbol = SysmlFactory.eINSTANCE.createLiteralInteger().apply {
            value = node.value
        }
        node.symbol = literalSymbol
        val currentOwningSymbol = scopeManager.currentScope.owningSymbol
        (currentOwningSymbol as? Membership)?.also {
            it.ownedRelatedElement.add(literalSymbol)
        }
        return literalSymbol
    }

    override fun visitAstLiteralRational(node: AstLiteralRational): Any {
        val literalSymbol = SysmlFactory.eINSTANCE.createLiteralRational().apply {
            value = node.value
        }
        node.symbol = literalSymbol
        val currentOwningSymbol = scopeManager.currentScope.owningSymbol
        (currentOwningSymbol as? Membership)?.also {
            it.ownedRelatedElement.add(literalSymbol)
        }
        return literalSymbol
    }

    override fun visitAstLiteralString(node: AstLiteralString): Any {
        val literalSymbol = SysmlFactory.eINSTANCE.createLiteralString().apply {
            value = node.valueText()
        }
        node.symbol = literalSymbol
        val currentOwningSymbol = scopeManager.currentScope.owningSymbol
        (currentOwningSymbol as? Membership)?.also {
            it.ownedRelatedElement.add(literalSymbol)
        }
        return literalSymbol
    }
}
