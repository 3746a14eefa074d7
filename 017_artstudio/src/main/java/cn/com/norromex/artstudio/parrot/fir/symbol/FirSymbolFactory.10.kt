package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBindingConnector
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBooleanExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstCollectExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConjugatedPortTyping
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConnector
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConstructorExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstEndFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeature
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureChainExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureChaining
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureInverting
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureReferenceExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureTyping
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.BindingConnector
import org.eclipse.syson.sysml.BooleanExpression
import org.eclipse.syson.sysml.CollectExpression
import org.eclipse.syson.sysml.ConjugatedPortTyping
import org.eclipse.syson.sysml.Connector
import org.eclipse.syson.sysml.ConstructorExpression
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.FeatureInverting
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Typed front end over SymbolFactory. Every method hands the generic createSymbol the AST node,
 * its enclosing scope, the SysML metaclass from SysmlPackage.eINSTANCE, and the
 * IdentificationFiller, ScopeFactory and BindingFactory references for that one kind. Adding a
 * kind means adding one method here plus the three helper functions it names.
 */
class FirSymbolFactory(private val factory: SymbolFactory) {
    /**
     * In this and every method below, the metaclass, the three helper references and the return
     * cast must all name the same kind. The compiler does not check the `as` cast against the
     * metaclass. A copied method that changes the metaclass but keeps the old cast still compiles,
     * then throws ClassCastException when it is called.
     */
    fun createBindingConnectorSymbol(node: AstBindingConnector, parentScope: Scope): BindingConnector =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.bindingConnector,
            IdentificationFiller::createBindingConnectorSymbol,
            ScopeFactory::createBindingConnectorSymbol,
            BindingFactory::createBindingConnectorSymbol,
        ) as BindingConnector

    fun createBooleanExpressionSymbol(node: AstBooleanExpression, parentScope: Scope): BooleanExpression =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.booleanExpression,
            IdentificationFiller::createBooleanExpressionSymbol,
            ScopeFactory::createBooleanExpressionSymbol,
            BindingFactory::createBooleanExpressionSymbol,
        ) as BooleanExpression

    fun createCollectExpressionSymbol(node: AstCollectExpression, parentScope: Scope): CollectExpression =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.collectExpression,
            IdentificationFiller::createCollectExpressionSymbol,
            ScopeFactory::createCollectExpressionSymbol,
            BindingFactory::createCollectExpressionSymbol,
        ) as CollectExpression

    /**
     * In SysML, ConjugatedPortTyping specializes FeatureTyping, but it gets its own metaclass and
     * helpers here. Its nodes belong in this method, not createFeatureTypingSymbol, so that the
     * created symbol is of the conjugated kind.
     */
    fun createConjugatedPortTypingSymbol(node: AstConjugatedPortTyping, parentScope: Scope): ConjugatedPortTyping =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.conjugatedPortTyping,
            IdentificationFiller::createConjugatedPortTypingSymbol,
            ScopeFactory::createConjugatedPortTypingSymbol,
            BindingFactory::createConjugatedPortTypingSymbol,
        ) as ConjugatedPortTyping

    fun createConnectorSymbol(node: AstConnector, parentScope: Scope): Connector =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.connector,
            IdentificationFiller::createConnectorSymbol,
            ScopeFactory::createConnectorSymbol,
            BindingFactory::createConnectorSymbol,
        ) as Connector

    fun createConstructorExpressionSymbol(node: AstConstructorExpression, parentScope: Scope): ConstructorExpression =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.constructorExpression,
            IdentificationFiller::createConstructorExpressionSymbol,
            ScopeFactory::createConstructorExpressionSymbol,
            BindingFactory::createConstructorExpressionSymbol,
        ) as ConstructorExpression

    fun createEndFeatureMembershipSymbol(node: AstEndFeatureMembership, parentScope: Scope): EndFeatureMembership =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.endFeatureMembership,
            IdentificationFiller::createEndFeatureMembershipSymbol,
            ScopeFactory::createEndFeatureMembershipSymbol,
            BindingFactory::createEndFeatureMembershipSymbol,
        ) as EndFeatureMembership

    /**
     * In SysML, Expression is the supertype of BooleanExpression, CollectExpression,
     * ConstructorExpression, FeatureChainExpression and FeatureReferenceExpression. This method
     * passes only the plain expression metaclass and helpers. Nodes of those kinds should go
     * through their own methods to get their specific metaclass and helpers.
     */
    fun createExpressionSymbol(node: AstExpression, parentScope: Scope): Expression =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.expression,
            IdentificationFiller::createExpressionSymbol,
            ScopeFactory::createExpressionSymbol,
            BindingFactory::createExpressionSymbol,
        ) as Expression

    /**
     * In SysML, Connector, Expression and their subtypes are also Features. This method supplies
     * only the base feature metaclass and the Feature-level helpers, so the more specific kinds
     * use their own methods above.
     */
    fun createFeatureSymbol(node: AstFeature, parentScope: Scope): Feature =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.feature,
            IdentificationFiller::createFeatureSymbol,
            ScopeFactory::createFeatureSymbol,
            BindingFactory::createFeatureSymbol,
        ) as Feature

    fun createFeatureChainExpressionSymbol(node: AstFeatureChainExpression, parentScope: Scope): FeatureChainExpression =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.featureChainExpression,
            IdentificationFiller::createFeatureChainExpressionSymbol,
            ScopeFactory::createFeatureChainExpressionSymbol,
            BindingFactory::createFeatureChainExpressionSymbol,
        ) as FeatureChainExpression

    fun createFeatureChainingSymbol(node: AstFeatureChaining, parentScope: Scope): FeatureChaining =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.featureChaining,
            IdentificationFiller::createFeatureChainingSymbol,
            ScopeFactory::createFeatureChainingSymbol,
            BindingFactory::createFeatureChainingSymbol,
        ) as FeatureChaining

    fun createFeatureInvertingSymbol(node: AstFeatureInverting, parentScope: Scope): FeatureInverting =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.featureInverting,
            IdentificationFiller::createFeatureInvertingSymbol,
            ScopeFactory::createFeatureInvertingSymbol,
            BindingFactory::createFeatureInvertingSymbol,
        ) as FeatureInverting

    fun createFeatureMembershipSymbol(node: AstFeatureMembership, parentScope: Scope): FeatureMembership =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.featureMembership,
            IdentificationFiller::createFeatureMembershipSymbol,
            ScopeFactory::createFeatureMembershipSymbol,
            BindingFactory::createFeatureMembershipSymbol,
        ) as FeatureMembership

    fun createFeatureReferenceExpressionSymbol(
        node: AstFeatureReferenceExpression,
        parentScope: Scope,
    ): FeatureReferenceExpression =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.featureReferenceExpression,
            IdentificationFiller::createFeatureReferenceExpressionSymbol,
            ScopeFactory::createFeatureReferenceExpressionSymbol,
            BindingFactory::createFeatureReferenceExpressionSymbol,
        ) as FeatureReferenceExpression

    fun createFeatureTypingSymbol(node: AstFeatureTyping, parentScope: Scope): FeatureTyping =
        factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.featureTyping,
            IdentificationFiller::createFeatureTypingSymbol,
            ScopeFactory::createFeatureTypingSymbol,
            BindingFactory::createFeatureTypingSymbol,
        ) as FeatureTyping

}
