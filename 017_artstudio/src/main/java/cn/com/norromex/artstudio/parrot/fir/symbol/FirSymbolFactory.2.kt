package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.node.def.AstAnalysisCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAttributeDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstCalculationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConcernDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConjugatedPortDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConnectionDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConstraintDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstEnumerationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstFlowDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstInterfaceDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstItemDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstMetadataDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstOccurrenceDefinition
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.AnalysisCaseDefinition
import org.eclipse.syson.sysml.AttributeDefinition
import org.eclipse.syson.sysml.CalculationDefinition
import org.eclipse.syson.sysml.CaseDefinition
import org.eclipse.syson.sysml.ConcernDefinition
import org.eclipse.syson.sysml.ConjugatedPortDefinition
import org.eclipse.syson.sysml.ConnectionDefinition
import org.eclipse.syson.sysml.ConstraintDefinition
import org.eclipse.syson.sysml.EnumerationDefinition
import org.eclipse.syson.sysml.FlowDefinition
import org.eclipse.syson.sysml.InterfaceDefinition
import org.eclipse.syson.sysml.ItemDefinition
import org.eclipse.syson.sysml.MetadataDefinition
import org.eclipse.syson.sysml.OccurrenceDefinition
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Maps each supported AST definition node kind to its SysML definition symbol. Every method hands
 * the shared SymbolFactory the node and the parent scope. It also passes the kind's SysML EClass,
 * the common IdentificationFiller::identification, and the kind's own scope and binding functions.
 * Only the EClass, the scope function, the binding function and the cast target differ between
 * methods. To add a kind, write a method in which all four name that same kind.
 */
class FirSymbolFactory(private val factory: SymbolFactory) {

    /**
     * parentScope is passed through unchanged, and this class neither reads nor checks it. The
     * caller decides which scope encloses the new symbol.
     */
    fun createAnalysisCaseDefinitionSymbol(node: AstAnalysisCaseDefinition, parentScope: Scope): AnalysisCaseDefinition {
        // The `as` cast is checked only at run time. If createSymbol returns an object that is not
        // an AnalysisCaseDefinition, this line throws ClassCastException rather than returning a
        // wrongly typed symbol. Keep the EClass argument and the cast target naming the same kind,
        // because the compiler will not flag a mismatch between them.
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.analysisCaseDefinition,
            IdentificationFiller::identification,
            ScopeFactory::analysisCaseDefinitionScope,
            BindingFactory::analysisCaseDefinitionBinding
        ) as AnalysisCaseDefinition
    }

    fun createAttributeDefinitionSymbol(node: AstAttributeDefinition, parentScope: Scope): AttributeDefinition {
        // Same pattern as the method above. A copied block that keeps one stale EClass, scope,
        // binding or cast name fails only at run time or misbehaves silently, so review all four
        // together.
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.attributeDefinition,
            IdentificationFiller::identification,
            ScopeFactory::attributeDefinitionScope,
            BindingFactory::attributeDefinitionBinding
        ) as AttributeDefinition
    }

    fun createCalculationDefinitionSymbol(node: AstCalculationDefinition, parentScope: Scope): CalculationDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.calculationDefinition,
            IdentificationFiller::identification,
            ScopeFactory::calculationDefinitionScope,
            BindingFactory::calculationDefinitionBinding
        ) as CalculationDefinition
    }

    fun createCaseDefinitionSymbol(node: AstCaseDefinition, parentScope: Scope): CaseDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.caseDefinition,
            IdentificationFiller::identification,
            ScopeFactory::caseDefinitionScope,
            BindingFactory::caseDefinitionBinding
        ) as CaseDefinition
    }

    fun createConcernDefinitionSymbol(node: AstConcernDefinition, parentScope: Scope): ConcernDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.concernDefinition,
            IdentificationFiller::identification,
            ScopeFactory::concernDefinitionScope,
            BindingFactory::concernDefinitionBinding
        ) as ConcernDefinition
    }

    /**
     * Conjugated port definitions get their own EClass, scope function and binding function here.
     * They do not reuse the ones for any other definition kind.
     */
    fun createConjugatedPortDefinitionSymbol(node: AstConjugatedPortDefinition, parentScope: Scope): ConjugatedPortDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.conjugatedPortDefinition,
            IdentificationFiller::identification,
            ScopeFactory::conjugatedPortDefinitionScope,
            BindingFactory::conjugatedPortDefinitionBinding
        ) as ConjugatedPortDefinition
    }

    fun createConnectionDefinitionSymbol(node: AstConnectionDefinition, parentScope: Scope): ConnectionDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.connectionDefinition,
            IdentificationFiller::identification,
            ScopeFactory::connectionDefinitionScope,
            BindingFactory::connectionDefinitionBinding
        ) as ConnectionDefinition
    }

    fun createConstraintDefinitionSymbol(node: AstConstraintDefinition, parentScope: Scope): ConstraintDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.constraintDefinition,
            IdentificationFiller::identification,
            ScopeFactory::constraintDefinitionScope,
            BindingFactory::constraintDefinitionBinding
        ) as ConstraintDefinition
    }

    fun createEnumerationDefinitionSymbol(node: AstEnumerationDefinition, parentScope: Scope): EnumerationDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.enumerationDefinition,
            IdentificationFiller::identification,
            ScopeFactory::enumerationDefinitionScope,
            BindingFactory::enumerationDefinitionBinding
        ) as EnumerationDefinition
    }

    fun createFlowDefinitionSymbol(node: AstFlowDefinition, parentScope: Scope): FlowDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.flowDefinition,
            IdentificationFiller::identification,
            ScopeFactory::flowDefinitionScope,
            BindingFactory::flowDefinitionBinding
        ) as FlowDefinition
    }

    fun createInterfaceDefinitionSymbol(node: AstInterfaceDefinition, parentScope: Scope): InterfaceDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.interfaceDefinition,
            IdentificationFiller::identification,
            ScopeFactory::interfaceDefinitionScope,
            BindingFactory::interfaceDefinitionBinding
        ) as InterfaceDefinition
    }

    fun createItemDefinitionSymbol(node: AstItemDefinition, parentScope: Scope): ItemDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.itemDefinition,
            IdentificationFiller::identification,
            ScopeFactory::itemDefinitionScope,
            BindingFactory::itemDefinitionBinding
        ) as ItemDefinition
    }

    fun createMetadataDefinitionSymbol(node: AstMetadataDefinition, parentScope: Scope): MetadataDefinition {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.metadataDefinition,
            IdentificationFiller::identification,
            ScopeFactory::metadataDefinitionScope,
            BindingFactory::metadataDefinitionBinding
        ) as MetadataDefinition
    }

    fun createOccurrenceDefinitionSymbol(node: AstOccurrenceDefinition, parentScope: Scope): OccurrenceDefinition {
        // Occurrence definitions follow the same steps. The result is still cast, so the EClass
        // passed must produce an OccurrenceDefinition, or this call throws ClassCastException.
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.occurrenceDefinition,
            IdentificationFiller::identification,
            ScopeFactory::occurrenceDefinitionScope,
            BindingFactory::occurrenceDefinitionBinding
        ) as OccurrenceDefinition
    }
}
