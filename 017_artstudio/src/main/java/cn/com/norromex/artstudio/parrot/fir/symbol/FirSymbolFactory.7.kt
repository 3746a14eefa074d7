package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstCalculationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConcernUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConnectionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConstraintUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstControlNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstDecisionNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstEnumerationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstEventOccurrenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstExhibitStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstFlowUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstForLoopActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstForkNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstIfActionUsage
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.CalculationUsage
import org.eclipse.syson.sysml.CaseUsage
import org.eclipse.syson.sysml.ConcernUsage
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.ControlNode
import org.eclipse.syson.sysml.DecisionNode
import org.eclipse.syson.sysml.EnumerationUsage
import org.eclipse.syson.sysml.EventOccurrenceUsage
import org.eclipse.syson.sysml.ExhibitStateUsage
import org.eclipse.syson.sysml.FlowUsage
import org.eclipse.syson.sysml.ForLoopActionUsage
import org.eclipse.syson.sysml.ForkNode
import org.eclipse.syson.sysml.IfActionUsage
import org.eclipse.syson.sysml.SysmlPackage

// Creates SysML usage and node symbols, each wired with its identification filler,
// scope factory and binding factory.
class FirSymbolFactory(private val factory: SymbolFactory) {

    /**
     * Only five things vary between these methods: the AST node type, the EClass, the filler, the
     * scope factory and the binder. All five must name the same kind, or the symbol is filled,
     * scoped or bound by another kind's callback.
     */
    fun createCalculationUsageSymbol(node: AstCalculationUsage, parentScope: Scope): CalculationUsage {
        // The cast only holds when createSymbol returns a CalculationUsage for the
        // calculationUsage EClass. A mismatched EClass and cast still compiles but throws
        // ClassCastException here at runtime.
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.calculationUsage,
            IdentificationFiller::fillCalculationUsage,
            ScopeFactory::createCalculationUsageScope,
            BindingFactory::bindCalculationUsage
        ) as CalculationUsage
    }


    fun createCaseUsageSymbol(node: AstCaseUsage, parentScope: Scope): CaseUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.caseUsage,
            IdentificationFiller::fillCaseUsage,
            ScopeFactory::createCaseUsageScope,
            BindingFactory::bindCaseUsage
        ) as CaseUsage
    }


    fun createConcernUsageSymbol(node: AstConcernUsage, parentScope: Scope): ConcernUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.concernUsage,
            IdentificationFiller::fillConcernUsage,
            ScopeFactory::createConcernUsageScope,
            BindingFactory::bindConcernUsage
        ) as ConcernUsage
    }


    fun createConnectionUsageSymbol(node: AstConnectionUsage, parentScope: Scope): ConnectionUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.connectionUsage,
            IdentificationFiller::fillConnectionUsage,
            ScopeFactory::createConnectionUsageScope,
            BindingFactory::bindConnectionUsage
        ) as ConnectionUsage
    }


    fun createConstraintUsageSymbol(node: AstConstraintUsage, parentScope: Scope): ConstraintUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.constraintUsage,
            IdentificationFiller::fillConstraintUsage,
            ScopeFactory::createConstraintUsageScope,
            BindingFactory::bindConstraintUsage
        ) as ConstraintUsage
    }


    /**
     * This method uses the generic controlNode EClass and its own filler, scope and binder.
     * Decision and fork nodes have their own methods below, so they get their own EClass and
     * callbacks rather than these.
     */
    fun createControlNodeSymbol(node: AstControlNode, parentScope: Scope): ControlNode {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.controlNode,
            IdentificationFiller::fillControlNode,
            ScopeFactory::createControlNodeScope,
            BindingFactory::bindControlNode
        ) as ControlNode
    }


    /**
     * The AstDecisionNode parameter keeps callers from routing a decision node through
     * createControlNodeSymbol by mistake.
     */
    fun createDecisionNodeSymbol(node: AstDecisionNode, parentScope: Scope): DecisionNode {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.decisionNode,
            IdentificationFiller::fillDecisionNode,
            ScopeFactory::createDecisionNodeScope,
            BindingFactory::bindDecisionNode
        ) as DecisionNode
    }


    fun createEnumerationUsageSymbol(node: AstEnumerationUsage, parentScope: Scope): EnumerationUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.enumerationUsage,
            IdentificationFiller::fillEnumerationUsage,
            ScopeFactory::createEnumerationUsageScope,
            BindingFactory::bindEnumerationUsage
        ) as EnumerationUsage
    }


    /**
     * The eventOccurrenceUsage EClass must pair with the EventOccurrenceUsage cast, not a generic
     * occurrence usage one.
     */
    fun createEventOccurrenceUsageSymbol(node: AstEventOccurrenceUsage, parentScope: Scope): EventOccurrenceUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.eventOccurrenceUsage,
            IdentificationFiller::fillEventOccurrenceUsage,
            ScopeFactory::createEventOccurrenceUsageScope,
            BindingFactory::bindEventOccurrenceUsage
        ) as EventOccurrenceUsage
    }


    /**
     * The exhibitStateUsage EClass is used here, not a plain state usage one, so the cast targets
     * ExhibitStateUsage.
     */
    fun createExhibitStateUsageSymbol(node: AstExhibitStateUsage, parentScope: Scope): ExhibitStateUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.exhibitStateUsage,
            IdentificationFiller::fillExhibitStateUsage,
            ScopeFactory::createExhibitStateUsageScope,
            BindingFactory::bindExhibitStateUsage
        ) as ExhibitStateUsage
    }


    fun createFlowUsageSymbol(node: AstFlowUsage, parentScope: Scope): FlowUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.flowUsage,
            IdentificationFiller::fillFlowUsage,
            ScopeFactory::createFlowUsageScope,
            BindingFactory::bindFlowUsage
        ) as FlowUsage
    }


    /**
     * Fork nodes also have their own method rather than going through createControlNodeSymbol, so
     * they keep their own EClass and callbacks.
     */
    fun createForkNodeSymbol(node: AstForkNode, parentScope: Scope): ForkNode {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.forkNode,
            IdentificationFiller::fillForkNode,
            ScopeFactory::createForkNodeScope,
            BindingFactory::bindForkNode
        ) as ForkNode
    }


    /**
     * The EClass, filler, scope factory and binder here all refer to the for-loop action kind,
     * matching the ForLoopActionUsage cast.
     */
    fun createForLoopActionUsageSymbol(node: AstForLoopActionUsage, parentScope: Scope): ForLoopActionUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.forLoopActionUsage,
            IdentificationFiller::fillForLoopActionUsage,
            ScopeFactory::createForLoopActionUsageScope,
            BindingFactory::bindForLoopActionUsage
        ) as ForLoopActionUsage
    }


    /**
     * The EClass, filler, scope factory and binder here all refer to the if action kind, matching
     * the IfActionUsage cast.
     */
    fun createIfActionUsageSymbol(node: AstIfActionUsage, parentScope: Scope): IfActionUsage {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.ifActionUsage,
            IdentificationFiller::fillIfActionUsage,
            ScopeFactory::createIfActionUsageScope,
            BindingFactory::bindIfActionUsage
        ) as IfActionUsage
    }

}
