package cn.com.norromex.artstudio.parrot.fir.symbol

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
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.RenderingUsage
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.SatisfyRequirementUsage
import org.eclipse.syson.sysml.SendActionUsage
import org.eclipse.syson.sysml.StateUsage
import org.eclipse.syson.sysml.SuccessionAsUsage
import org.eclipse.syson.sysml.SuccessionFlowUsage
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.TerminateActionUsage
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.syson.sysml.UseCaseUsage
import org.eclipse.syson.sysml.VerificationCaseUsage
import org.eclipse.syson.sysml.ViewUsage
import org.eclipse.syson.sysml.ViewpointUsage
import org.eclipse.syson.sysml.WhileLoopActionUsage

// Creates SysML usage symbols from their AST nodes, each within a given parent scope.
class FirSymbolFactory(private val factory: SymbolFactory) {

    /**
     * Builds the symbol for a rendering usage inside parentScope. Every create method here follows
     * this pattern, differing only in the EClass and the three handler references.
     */
    fun createRenderingUsageSymbol(node: AstRenderingUsage, parentScope: Scope): RenderingUsage {
        // The EClass and the filler, scope and binder references must all name the same usage
        // kind. The references are passed unbound, so createSymbol alone decides when
        // identification filling, scope creation and binding run.
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.renderingUsage,
            IdentificationFiller::fillRenderingUsage,
            ScopeFactory::createRenderingUsageScope,
            BindingFactory::bindRenderingUsage
        )

        // This cast succeeds only if createSymbol returns an instance of the EClass passed above.
        // On a mismatch it throws ClassCastException; it never returns null.
        return symbol as RenderingUsage
    }

    fun createRequirementUsageSymbol(node: AstRequirementUsage, parentScope: Scope): RequirementUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.requirementUsage,
            IdentificationFiller::fillRequirementUsage,
            ScopeFactory::createRequirementUsageScope,
            BindingFactory::bindRequirementUsage
        )

        return symbol as RequirementUsage
    }

    fun createSatisfyRequirementUsageSymbol(node: AstSatisfyRequirementUsage, parentScope: Scope): SatisfyRequirementUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.satisfyRequirementUsage,
            IdentificationFiller::fillSatisfyRequirementUsage,
            ScopeFactory::createSatisfyRequirementUsageScope,
            BindingFactory::bindSatisfyRequirementUsage
        )

        return symbol as SatisfyRequirementUsage
    }

    fun createSendActionUsageSymbol(node: AstSendActionUsage, parentScope: Scope): SendActionUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.sendActionUsage,
            IdentificationFiller::fillSendActionUsage,
            ScopeFactory::createSendActionUsageScope,
            BindingFactory::bindSendActionUsage
        )

        return symbol as SendActionUsage
    }

    fun createStateUsageSymbol(node: AstStateUsage, parentScope: Scope): StateUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.stateUsage,
            IdentificationFiller::fillStateUsage,
            ScopeFactory::createStateUsageScope,
            BindingFactory::bindStateUsage
        )

        return symbol as StateUsage
    }

    /**
     * Only succession-as usages take a membership EClass. It defaults to null and is forwarded
     * unchanged, so createSymbol decides what a missing membership means.
     */
    fun createSuccessionAsUsageSymbol(node: AstSuccessionAsUsage, parentScope: Scope, membership: EClass? = null): SuccessionAsUsage {
        // membership is the seventh argument. The other create methods leave it out, so they rely
        // on createSymbol's default or overload for that position.
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.successionAsUsage,
            IdentificationFiller::fillSuccessionAsUsage,
            ScopeFactory::createSuccessionAsUsageScope,
            BindingFactory::bindSuccessionAsUsage,
            membership
        )

        // As above, the cast relies on createSymbol producing a SuccessionAsUsage for the
        // successionAsUsage EClass, whatever membership was passed.
        return symbol as SuccessionAsUsage
    }

    fun createSuccessionFlowUsageSymbol(node: AstSuccessionFlowUsage, parentScope: Scope): SuccessionFlowUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.successionFlowUsage,
            IdentificationFiller::fillSuccessionFlowUsage,
            ScopeFactory::createSuccessionFlowUsageScope,
            BindingFactory::bindSuccessionFlowUsage
        )

        return symbol as SuccessionFlowUsage
    }

    fun createTerminateActionUsageSymbol(node: AstTerminateActionUsage, parentScope: Scope): TerminateActionUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.terminateActionUsage,
            IdentificationFiller::fillTerminateActionUsage,
            ScopeFactory::createTerminateActionUsageScope,
            BindingFactory::bindTerminateActionUsage
        )

        return symbol as TerminateActionUsage
    }

    fun createTransitionUsageSymbol(node: AstTransitionUsage, parentScope: Scope): TransitionUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.transitionUsage,
            IdentificationFiller::fillTransitionUsage,
            ScopeFactory::createTransitionUsageScope,
            BindingFactory::bindTransitionUsage
        )

        return symbol as TransitionUsage
    }

    fun createUseCaseUsageSymbol(node: AstUseCaseUsage, parentScope: Scope): UseCaseUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.useCaseUsage,
            IdentificationFiller::fillUseCaseUsage,
            ScopeFactory::createUseCaseUsageScope,
            BindingFactory::bindUseCaseUsage
        )

        return symbol as UseCaseUsage
    }

    fun createVerificationCaseUsageSymbol(node: AstVerificationCaseUsage, parentScope: Scope): VerificationCaseUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.verificationCaseUsage,
            IdentificationFiller::fillVerificationCaseUsage,
            ScopeFactory::createVerificationCaseUsageScope,
            BindingFactory::bindVerificationCaseUsage
        )

        return symbol as VerificationCaseUsage
    }

    fun createViewpointUsageSymbol(node: AstViewpointUsage, parentScope: Scope): ViewpointUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.viewpointUsage,
            IdentificationFiller::fillViewpointUsage,
            ScopeFactory::createViewpointUsageScope,
            BindingFactory::bindViewpointUsage
        )

        return symbol as ViewpointUsage
    }

    /**
     * viewUsage and viewpointUsage are separate EClasses with separate handlers. When editing
     * either method, keep each EClass paired with its same-named filler, scope and binder, or the
     * cast below fails at runtime.
     */
    fun createViewUsageSymbol(node: AstViewUsage, parentScope: Scope): ViewUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.viewUsage,
            IdentificationFiller::fillViewUsage,
            ScopeFactory::createViewUsageScope,
            BindingFactory::bindViewUsage
        )

        return symbol as ViewUsage
    }

    fun createWhileLoopActionUsageSymbol(node: AstWhileLoopActionUsage, parentScope: Scope): WhileLoopActionUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.whileLoopActionUsage,
            IdentificationFiller::fillWhileLoopActionUsage,
            ScopeFactory::createWhileLoopActionUsageScope,
            BindingFactory::bindWhileLoopActionUsage
        )

        return symbol as WhileLoopActionUsage
    }
}
