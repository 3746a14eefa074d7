package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.AstNode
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
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstViewRenderingMembership
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.OperatorExpression
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.PayloadFeature
import org.eclipse.syson.sysml.RequirementConstraintMembership
import org.eclipse.syson.sysml.ResultExpressionMembership
import org.eclipse.syson.sysml.SelectExpression
import org.eclipse.syson.sysml.StateSubactionMembership
import org.eclipse.syson.sysml.Step
import org.eclipse.syson.sysml.Succession
import org.eclipse.syson.sysml.SuccessionFlow
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.TransitionFeatureMembership
import org.eclipse.syson.sysml.TriggerInvocationExpression
import org.eclipse.syson.sysml.ViewRenderingMembership

// Creates SysML symbols for AST nodes; identification, scope and binding are delegated
// to IdentificationFiller, ScopeFactory and BindingFactory.
class FirSymbolFactory(private val factory: SymbolFactory) {
    /**
     * This overload takes any AstNode, including null, and passes it unchanged to createSymbol. A
     * call whose argument is statically an AstOperatorExpression resolves to the overload below
     * instead, so the two must keep the same EClass and functions.
     */
    fun createOperatorExpressionSymbol(node: AstNode?, parentScope: Scope): OperatorExpression {
        // The EClass is fetched from the EMF package singleton. It must name the same SysML kind
        // as the fill, scope and bind functions and the cast target, or the symbol would be
        // created as one kind and filled as another.
        val operatorExpressionEClass = SysmlPackage.eINSTANCE.operatorExpression
        // The as-cast throws ClassCastException if createSymbol returns anything other than an
        // OperatorExpression. Because the target type is non-null, the cast also throws if
        // createSymbol returns null.
        return factory.createSymbol(
            node, parentScope, operatorExpressionEClass,
            IdentificationFiller::fillOperatorExpression,
            ScopeFactory::createOperatorExpressionScope,
            BindingFactory::bindOperatorExpression
        ) as OperatorExpression
    }

    /**
     * This overload is identical to the AstNode? one above; change both together.
     */
    fun createOperatorExpressionSymbol(node: AstOperatorExpression, parentScope: Scope): OperatorExpression {
        val operatorExpressionEClass = SysmlPackage.eINSTANCE.operatorExpression
        return factory.createSymbol(
            node, parentScope, operatorExpressionEClass,
            IdentificationFiller::fillOperatorExpression,
            ScopeFactory::createOperatorExpressionScope,
            BindingFactory::bindOperatorExpression
        ) as OperatorExpression
    }

    /**
     * Every factory method below follows one pattern: one EClass, one filler, one scope builder
     * and one binder, all for the same kind, then a cast to that kind. Copying a method for a new
     * kind means replacing all five names.
     */
    fun createParameterMembershipSymbol(node: AstParameterMembership, parentScope: Scope): ParameterMembership {
        val parameterMembershipEClass = SysmlPackage.eINSTANCE.parameterMembership
        return factory.createSymbol(
            node, parentScope, parameterMembershipEClass,
            IdentificationFiller::fillParameterMembership,
            ScopeFactory::createParameterMembershipScope,
            BindingFactory::bindParameterMembership
        ) as ParameterMembership
    }

    fun createPayloadFeatureSymbol(node: AstPayloadFeature, parentScope: Scope): PayloadFeature {
        val payloadFeatureEClass = SysmlPackage.eINSTANCE.payloadFeature
        return factory.createSymbol(
            node, parentScope, payloadFeatureEClass,
            IdentificationFiller::fillPayloadFeature,
            ScopeFactory::createPayloadFeatureScope,
            BindingFactory::bindPayloadFeature
        ) as PayloadFeature
    }

    /**
     * The EClass here, requirementConstraintMembership, differs from the ones for the other
     * membership kinds in this class, so none of them may be reused for it.
     */
    fun createRequirementConstraintMembershipSymbol(node: AstRequirementConstraintMembership, parentScope: Scope): RequirementConstraintMembership {
        val requirementConstraintMembershipEClass = SysmlPackage.eINSTANCE.requirementConstraintMembership
        return factory.createSymbol(
            node, parentScope, requirementConstraintMembershipEClass,
            IdentificationFiller::fillRequirementConstraintMembership,
            ScopeFactory::createRequirementConstraintMembershipScope,
            BindingFactory::bindRequirementConstraintMembership
        ) as RequirementConstraintMembership
    }

    fun createResultExpressionMembershipSymbol(node: AstResultExpressionMembership, parentScope: Scope): ResultExpressionMembership {
        val resultExpressionMembershipEClass = SysmlPackage.eINSTANCE.resultExpressionMembership
        return factory.createSymbol(
            node, parentScope, resultExpressionMembershipEClass,
            IdentificationFiller::fillResultExpressionMembership,
            ScopeFactory::createResultExpressionMembershipScope,
            BindingFactory::bindResultExpressionMembership
        ) as ResultExpressionMembership
    }

    fun createSelectExpressionSymbol(node: AstSelectExpression, parentScope: Scope): SelectExpression {
        val selectExpressionEClass = SysmlPackage.eINSTANCE.selectExpression
        return factory.createSymbol(
            node, parentScope, selectExpressionEClass,
            IdentificationFiller::fillSelectExpression,
            ScopeFactory::createSelectExpressionScope,
            BindingFactory::bindSelectExpression
        ) as SelectExpression
    }

    fun createStateSubactionMembershipSymbol(node: AstStateSubactionMembership, parentScope: Scope): StateSubactionMembership {
        val stateSubactionMembershipEClass = SysmlPackage.eINSTANCE.stateSubactionMembership
        return factory.createSymbol(
            node, parentScope, stateSubactionMembershipEClass,
            IdentificationFiller::fillStateSubactionMembership,
            ScopeFactory::createStateSubactionMembershipScope,
            BindingFactory::bindStateSubactionMembership
        ) as StateSubactionMembership
    }

    fun createStepSymbol(node: AstStep, parentScope: Scope): Step {
        val stepEClass = SysmlPackage.eINSTANCE.step
        return factory.createSymbol(
            node, parentScope, stepEClass,
            IdentificationFiller::fillStep,
            ScopeFactory::createStepScope,
            BindingFactory::bindStep
        ) as Step
    }

    /**
     * This method supplies only Succession's own EClass and functions; SuccessionFlow has a
     * separate method below.
     */
    fun createSuccessionSymbol(node: AstSuccession, parentScope: Scope): Succession {
        val successionEClass = SysmlPackage.eINSTANCE.succession
        return factory.createSymbol(
            node, parentScope, successionEClass,
            IdentificationFiller::fillSuccession,
            ScopeFactory::createSuccessionScope,
            BindingFactory::bindSuccession
        ) as Succession
    }

    /**
     * This method uses the successionFlow EClass and the SuccessionFlow functions rather than the
     * Succession ones. Swapping either set in would change what is filled, scoped and bound for
     * flows.
     */
    fun createSuccessionFlowSymbol(node: AstSuccessionFlow, parentScope: Scope): SuccessionFlow {
        val successionFlowEClass = SysmlPackage.eINSTANCE.successionFlow
        return factory.createSymbol(
            node, parentScope, successionFlowEClass,
            IdentificationFiller::fillSuccessionFlow,
            ScopeFactory::createSuccessionFlowScope,
            BindingFactory::bindSuccessionFlow
        ) as SuccessionFlow
    }

    fun createTransitionFeatureMembershipSymbol(node: AstTransitionFeatureMembership, parentScope: Scope): TransitionFeatureMembership {
        val transitionFeatureMembershipEClass = SysmlPackage.eINSTANCE.transitionFeatureMembership
        return factory.createSymbol(
            node, parentScope, transitionFeatureMembershipEClass,
            IdentificationFiller::fillTransitionFeatureMembership,
            ScopeFactory::createTransitionFeatureMembershipScope,
            BindingFactory::bindTransitionFeatureMembership
        ) as TransitionFeatureMembership
    }

    /**
     * The cast below fails at runtime, not at compile time, if the EClass and target type drift
     * apart; keep triggerInvocationExpression in both places.
     */
    fun createTriggerInvocationExpressionSymbol(node: AstTriggerInvocationExpression, parentScope: Scope): TriggerInvocationExpression {
        val triggerInvocationExpressionEClass = SysmlPackage.eINSTANCE.triggerInvocationExpression
        return factory.createSymbol(
            node, parentScope, triggerInvocationExpressionEClass,
            IdentificationFiller::fillTriggerInvocationExpression,
            ScopeFactory::createTriggerInvocationExpressionScope,
            BindingFactory::bindTriggerInvocationExpression
        ) as TriggerInvocationExpression
    }

    fun createViewRenderingMembershipSymbol(node: AstViewRenderingMembership, parentScope: Scope): ViewRenderingMembership {
        val viewRenderingMembershipEClass = SysmlPackage.eINSTANCE.viewRenderingMembership
        return factory.createSymbol(
            node, parentScope, viewRenderingMembershipEClass,
            IdentificationFiller::fillViewRenderingMembership,
            ScopeFactory::createViewRenderingMembershipScope,
            BindingFactory::bindViewRenderingMembership
        ) as ViewRenderingMembership
    }
}
