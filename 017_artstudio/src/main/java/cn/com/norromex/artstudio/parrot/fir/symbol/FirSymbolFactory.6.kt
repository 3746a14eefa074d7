package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubjectMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubsetting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstTypeFeaturing
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstUnioning
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstVariantMembership
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAcceptActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAllocationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAnalysisCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAssertConstraintUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAssignmentActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAttributeUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstBindingConnectorAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUsage
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.AcceptActionUsage
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.AllocationUsage
import org.eclipse.syson.sysml.AnalysisCaseUsage
import org.eclipse.syson.sysml.AssertConstraintUsage
import org.eclipse.syson.sysml.AssignmentActionUsage
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.BindingConnectorAsUsage
import org.eclipse.syson.sysml.SubjectMembership
import org.eclipse.syson.sysml.Subsetting
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.TypeFeaturing
import org.eclipse.syson.sysml.Unioning
import org.eclipse.syson.sysml.Usage
import org.eclipse.syson.sysml.VariantMembership

/**
 * Each method ties one AST node type to its SysML metaclass from SysmlPackage.eINSTANCE and to the
 * matching fill, scope and bind functions, then casts the built object to that SysML interface.
 * For any one kind, the EClass, the three function references and the cast target must all name
 * the same kind. Adding a kind means adding all of them together.
 */
class FirSymbolFactory {

    fun createSubjectMembershipSymbol(node: AstSubjectMembership, parentScope: Scope): SubjectMembership {
        // The `as` cast throws ClassCastException at run time if the built object is not a
        // SubjectMembership. The compiler does not check the EClass against the cast target, so
        // keeping them in step is up to the author. A null result also fails at this cast rather
        // than being returned, because the target type is non-null.
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getSubjectMembership(),
            IdentificationFiller::fillSubjectMembership,
            ScopeFactory::createSubjectMembershipScope,
            BindingFactory::bindSubjectMembership
        ) as SubjectMembership
        return symbol
    }

    fun createSubsettingSymbol(node: AstSubsetting, parentScope: Scope): Subsetting {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getSubsetting(),
            IdentificationFiller::fillSubsetting,
            ScopeFactory::createSubsettingScope,
            BindingFactory::bindSubsetting
        ) as Subsetting
        return symbol
    }

    fun createTypeFeaturingSymbol(node: AstTypeFeaturing, parentScope: Scope): TypeFeaturing {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getTypeFeaturing(),
            IdentificationFiller::fillTypeFeaturing,
            ScopeFactory::createTypeFeaturingScope,
            BindingFactory::bindTypeFeaturing
        ) as TypeFeaturing
        return symbol
    }

    fun createUnioningSymbol(node: AstUnioning, parentScope: Scope): Unioning {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getUnioning(),
            IdentificationFiller::fillUnioning,
            ScopeFactory::createUnioningScope,
            BindingFactory::bindUnioning
        ) as Unioning
        return symbol
    }

    fun createVariantMembershipSymbol(node: AstVariantMembership, parentScope: Scope): VariantMembership {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getVariantMembership(),
            IdentificationFiller::fillVariantMembership,
            ScopeFactory::createVariantMembershipScope,
            BindingFactory::bindVariantMembership
        ) as VariantMembership
        return symbol
    }

    /**
     * This passes the general Usage EClass and the Usage fill, scope and bind functions. A node of
     * a narrower usage type sent here therefore goes through the plain Usage path, not the one its
     * own method below would use.
     */
    fun createUsageSymbol(node: AstUsage, parentScope: Scope): Usage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getUsage(),
            IdentificationFiller::fillUsage,
            ScopeFactory::createUsageScope,
            BindingFactory::bindUsage
        ) as Usage
        return symbol
    }

    // membership is handed on to the symbol factory; null keeps its default
    fun createAcceptActionUsageSymbol(
        node: AstAcceptActionUsage,
        parentScope: Scope,
        membership: EClass? = null,
    ): AcceptActionUsage {
        // Only this method forwards a membership EClass. Every other method here calls
        // createSymbol without one.
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getAcceptActionUsage(),
            IdentificationFiller::fillAcceptActionUsage,
            ScopeFactory::createAcceptActionUsageScope,
            BindingFactory::bindAcceptActionUsage,
            membership
        ) as AcceptActionUsage
        return symbol
    }

    /**
     * Unlike createAcceptActionUsageSymbol, this takes no membership argument, so an action usage
     * always goes through createSymbol's default.
     */
    fun createActionUsageSymbol(
        node: AstActionUsage,
        parentScope: Scope,
    ): ActionUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getActionUsage(),
            IdentificationFiller::fillActionUsage,
            ScopeFactory::createActionUsageScope,
            BindingFactory::bindActionUsage
        ) as ActionUsage
        return symbol
    }

    fun createAllocationUsageSymbol(
        node: AstAllocationUsage,
        parentScope: Scope,
    ): AllocationUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getAllocationUsage(),
            IdentificationFiller::fillAllocationUsage,
            ScopeFactory::createAllocationUsageScope,
            BindingFactory::bindAllocationUsage
        ) as AllocationUsage
        return symbol
    }

    fun createAnalysisCaseUsageSymbol(
        node: AstAnalysisCaseUsage,
        parentScope: Scope,
    ): AnalysisCaseUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getAnalysisCaseUsage(),
            IdentificationFiller::fillAnalysisCaseUsage,
            ScopeFactory::createAnalysisCaseUsageScope,
            BindingFactory::bindAnalysisCaseUsage
        ) as AnalysisCaseUsage
        return symbol
    }

    fun createAssertConstraintUsageSymbol(
        node: AstAssertConstraintUsage,
        parentScope: Scope,
    ): AssertConstraintUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getAssertConstraintUsage(),
            IdentificationFiller::fillAssertConstraintUsage,
            ScopeFactory::createAssertConstraintUsageScope,
            BindingFactory::bindAssertConstraintUsage
        ) as AssertConstraintUsage
        return symbol
    }

    fun createAssignmentActionUsageSymbol(
        node: AstAssignmentActionUsage,
        parentScope: Scope,
    ): AssignmentActionUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getAssignmentActionUsage(),
            IdentificationFiller::fillAssignmentActionUsage,
            ScopeFactory::createAssignmentActionUsageScope,
            BindingFactory::bindAssignmentActionUsage
        ) as AssignmentActionUsage
        return symbol
    }

    fun createAttributeUsageSymbol(
        node: AstAttributeUsage,
        parentScope: Scope,
    ): AttributeUsage {
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getAttributeUsage(),
            IdentificationFiller::fillAttributeUsage,
            ScopeFactory::createAttributeUsageScope,
            BindingFactory::bindAttributeUsage
        ) as AttributeUsage
        return symbol
    }

    fun createBindingConnectorAsUsageSymbol(
        node: AstBindingConnectorAsUsage,
        parentScope: Scope,
    ): BindingConnectorAsUsage {
        // The same cast rule applies here. The EClass from getBindingConnectorAsUsage and the cast
        // to BindingConnectorAsUsage must change together.
        val symbol = factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.getBindingConnectorAsUsage(),
            IdentificationFiller::fillBindingConnectorAsUsage,
            ScopeFactory::createBindingConnectorAsUsageScope,
            BindingFactory::bindBindingConnectorAsUsage
        ) as BindingConnectorAsUsage
        return symbol
    }


}
