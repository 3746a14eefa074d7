package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureValue
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFlow
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFlowEnd
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInvariant
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInvocationExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralBoolean
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInfinity
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInteger
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralRational
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralString
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMetadataAccessExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicity
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstNullExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstObjectiveMembership
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.Flow
import org.eclipse.syson.sysml.FlowEnd
import org.eclipse.syson.sysml.Invariant
import org.eclipse.syson.sysml.InvocationExpression
import org.eclipse.syson.sysml.LiteralBoolean
import org.eclipse.syson.sysml.LiteralInfinity
import org.eclipse.syson.sysml.LiteralInteger
import org.eclipse.syson.sysml.LiteralRational
import org.eclipse.syson.sysml.LiteralString
import org.eclipse.syson.sysml.MetadataAccessExpression
import org.eclipse.syson.sysml.Multiplicity
import org.eclipse.syson.sysml.MultiplicityRange
import org.eclipse.syson.sysml.NullExpression
import org.eclipse.syson.sysml.ObjectiveMembership
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Typed front for SymbolFactory.createSymbol. Each method pairs one AST node kind with its SysML
 * metaclass from the EMF package singleton SysmlPackage.eINSTANCE. It also passes the
 * identification, scope and binding functions named after that same kind, then narrows the result
 * to the matching interface. The class holds no state beyond the wrapped factory.
 */
class FirSymbolFactory(private val factory: SymbolFactory, ) {

    /**
     * Every method repeats one shape: node type, EClass, identification function, scope function,
     * binding function and cast type. All six must name the same kind. When adding a kind, copy a
     * method and rename all six together, since a half-renamed copy would give one symbol another
     * kind's identification, scope or binding.
     */
    fun createFeatureValueSymbol(node: AstFeatureValue, parentScope: Scope): FeatureValue {
        // The cast assumes createSymbol returns an instance of the EClass passed in. If the EClass
        // and the cast target ever name different metaclasses, `as` throws ClassCastException here
        // instead of yielding null. Keep the two in step when editing any method.
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.featureValue,
            IdentificationFiller::featureValueIdentification,
            ScopeFactory::featureValueScope,
            BindingFactory::featureValueBinding
        ) as FeatureValue
    }

    fun createFlowSymbol(node: AstFlow, parentScope: Scope): Flow {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.flow,
            IdentificationFiller::flowIdentification,
            ScopeFactory::flowScope,
            BindingFactory::flowBinding
        ) as Flow
    }

    /**
     * Flow and FlowEnd are separate kinds with their own EClass and functions. Swapping flow for
     * flowEnd here would make the FlowEnd cast fail.
     */
    fun createFlowEndSymbol(node: AstFlowEnd, parentScope: Scope): FlowEnd {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.flowEnd,
            IdentificationFiller::flowEndIdentification,
            ScopeFactory::flowEndScope,
            BindingFactory::flowEndBinding
        ) as FlowEnd
    }

    fun createInvariantSymbol(node: AstInvariant, parentScope: Scope): Invariant {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.invariant,
            IdentificationFiller::invariantIdentification,
            ScopeFactory::invariantScope,
            BindingFactory::invariantBinding
        ) as Invariant
    }

    fun createInvocationExpressionSymbol(node: AstInvocationExpression, parentScope: Scope): InvocationExpression {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.invocationExpression,
            IdentificationFiller::invocationExpressionIdentification,
            ScopeFactory::invocationExpressionScope,
            BindingFactory::invocationExpressionBinding
        ) as InvocationExpression
    }

    fun createLiteralBooleanSymbol(node: AstLiteralBoolean, parentScope: Scope): LiteralBoolean {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.literalBoolean,
            IdentificationFiller::literalBooleanIdentification,
            ScopeFactory::literalBooleanScope,
            BindingFactory::literalBooleanBinding
        ) as LiteralBoolean
    }

    fun createLiteralInfinitySymbol(node: AstLiteralInfinity, parentScope: Scope): LiteralInfinity {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.literalInfinity,
            IdentificationFiller::literalInfinityIdentification,
            ScopeFactory::literalInfinityScope,
            BindingFactory::literalInfinityBinding
        ) as LiteralInfinity
    }

    /**
     * Integer and rational literals use distinct metaclasses. The cast below must stay
     * LiteralInteger to match literalInteger.
     */
    fun createLiteralIntegerSymbol(node: AstLiteralInteger, parentScope: Scope): LiteralInteger {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.literalInteger,
            IdentificationFiller::literalIntegerIdentification,
            ScopeFactory::literalIntegerScope,
            BindingFactory::literalIntegerBinding
        ) as LiteralInteger
    }

    fun createLiteralRationalSymbol(node: AstLiteralRational, parentScope: Scope): LiteralRational {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.literalRational,
            IdentificationFiller::literalRationalIdentification,
            ScopeFactory::literalRationalScope,
            BindingFactory::literalRationalBinding
        ) as LiteralRational
    }

    fun createLiteralStringSymbol(node: AstLiteralString, parentScope: Scope): LiteralString {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.literalString,
            IdentificationFiller::literalStringIdentification,
            ScopeFactory::literalStringScope,
            BindingFactory::literalStringBinding
        ) as LiteralString
    }

    /**
     * The parameters are wrapped only for line length. The body follows the same pairing rule as
     * the other methods.
     */
    fun createMetadataAccessExpressionSymbol(
        node: AstMetadataAccessExpression,
        parentScope: Scope
    ): MetadataAccessExpression {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.metadataAccessExpression,
            IdentificationFiller::metadataAccessExpressionIdentification,
            ScopeFactory::metadataAccessExpressionScope,
            BindingFactory::metadataAccessExpressionBinding
        ) as MetadataAccessExpression
    }

    fun createMultiplicitySymbol(node: AstMultiplicity, parentScope: Scope): Multiplicity {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.multiplicity,
            IdentificationFiller::multiplicityIdentification,
            ScopeFactory::multiplicityScope,
            BindingFactory::multiplicityBinding
        ) as Multiplicity
    }

    /**
     * This method takes the multiplicityRange EClass, not multiplicity. The narrower cast to
     * MultiplicityRange only holds because of that choice.
     */
    fun createMultiplicityRangeSymbol(node: AstMultiplicityRange, parentScope: Scope): MultiplicityRange {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.multiplicityRange,
            IdentificationFiller::multiplicityRangeIdentification,
            ScopeFactory::multiplicityRangeScope,
            BindingFactory::multiplicityRangeBinding
        ) as MultiplicityRange
    }

    fun createNullExpressionSymbol(node: AstNullExpression, parentScope: Scope): NullExpression {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.nullExpression,
            IdentificationFiller::nullExpressionIdentification,
            ScopeFactory::nullExpressionScope,
            BindingFactory::nullExpressionBinding
        ) as NullExpression
    }

    fun createObjectiveMembershipSymbol(node: AstObjectiveMembership, parentScope: Scope): ObjectiveMembership {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.objectiveMembership,
            IdentificationFiller::objectiveMembershipIdentification,
            ScopeFactory::objectiveMembershipScope,
            BindingFactory::objectiveMembershipBinding
        ) as ObjectiveMembership
    }
}
