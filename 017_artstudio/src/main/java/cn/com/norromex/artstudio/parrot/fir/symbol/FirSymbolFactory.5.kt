package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstIntersecting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstMembershipExpose
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstMembershipImport
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstNamespaceExpose
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstNamespaceImport
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstOwningMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstPortConjugation
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRedefinition
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstReferenceSubsetting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRequirementVerificationMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstReturnParameterMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSpecialization
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstStakeholderMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubclassification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.binding.ImportBinding
import cn.com.norromex.artstudio.parrot.fir.pass.BindingCollector
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Intersecting
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.MembershipExpose
import org.eclipse.syson.sysml.MembershipImport
import org.eclipse.syson.sysml.NamespaceExpose
import org.eclipse.syson.sysml.NamespaceImport
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.PortConjugation
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.RequirementVerificationMembership
import org.eclipse.syson.sysml.ReturnParameterMembership
import org.eclipse.syson.sysml.Specialization
import org.eclipse.syson.sysml.StakeholderMembership
import org.eclipse.syson.sysml.Subclassification
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Every method hands one SysML relationship kind to SymbolFactory, pairing the node with its
 * EClass from SysmlPackage.eINSTANCE and the matching IdentificationFiller, ScopeFactory and
 * BindingFactory functions. No construction happens here, and parentScope is passed through
 * unchanged. A single importBindingCollector is shared by every import-style method, so that one
 * instance receives the bindings of all of them.
 */
class FirSymbolFactory(
    private val importBindingCollector : BindingCollector<ImportBinding, Unit>,
    private val factory : SymbolFactory
) {

    fun createIntersectingSymbol(node: AstIntersecting, parentScope: Scope): Intersecting {

        // The result is narrowed with as, which throws ClassCastException if the created object is
        // not an Intersecting. In every method the EClass argument and the cast target must name
        // the same metaclass, and the filler and factory references must belong to that metaclass
        // too.
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.intersecting,
            IdentificationFiller::fillIntersecting,
            ScopeFactory::createIntersectingScope,
            BindingFactory::createIntersectingBinding
        ) as Intersecting
    }

    fun createMembershipSymbol(node: AstMembership, parentScope: Scope): Membership {

        return factory.createSymbol(
            node, parentScope, SysmlPackage.eINSTANCE.membership, IdentificationFiller::fillMembership,
            ScopeFactory::createMembershipScope, BindingFactory::createMembershipBinding
        ) as Membership
    }

    fun createMembershipExposeSymbol(node: AstMembershipExpose, parentScope: Scope): MembershipExpose {

        // MembershipExpose is built through createSymbol with its own scope function and is not
        // passed importBindingCollector, unlike NamespaceExpose. Moving it between the two paths
        // changes both of these.
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.membershipExpose,
            IdentificationFiller::fillMembershipExpose,
            ScopeFactory::createMembershipExposeScope,
            BindingFactory::createMembershipExposeBinding
        ) as MembershipExpose
    }

    fun createMembershipImportSymbol(node: AstMembershipImport, parentScope: Scope): MembershipImport {

        // Imports use createImportSymbol instead of createSymbol. That call takes no scope factory
        // and is given importBindingCollector, so no scope function is supplied for this symbol.
        return factory.createImportSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.membershipImport,
            IdentificationFiller::fillMembershipImport,
            BindingFactory::createMembershipImportBinding,
            importBindingCollector
        ) as MembershipImport
    }

    fun createNamespaceExposeSymbol(node: AstNamespaceExpose, parentScope: Scope): NamespaceExpose {

        // NamespaceExpose takes the import path, so its binding goes to the same
        // importBindingCollector as the import symbols.
        return factory.createImportSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.namespaceExpose,
            IdentificationFiller::fillNamespaceExpose,
            BindingFactory::createNamespaceExposeBinding,
            importBindingCollector
        ) as NamespaceExpose
    }

    fun createNamespaceImportSymbol(node: AstNamespaceImport, parentScope: Scope): NamespaceImport {
        // The argument order matches the other import-style calls: node, parent scope, EClass,
        // filler, binding function, collector.
        return factory.createImportSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.namespaceImport,
            IdentificationFiller::fillNamespaceImport,
            BindingFactory::createNamespaceImportBinding,
            importBindingCollector
        ) as NamespaceImport
    }

    fun createOwningMembershipSymbol(node: AstOwningMembership, parentScope: Scope): OwningMembership {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.owningMembership,
            IdentificationFiller::fillOwningMembership,
            ScopeFactory::createOwningMembershipScope,
            BindingFactory::createOwningMembershipBinding
        ) as OwningMembership
    }

    fun createPortConjugationSymbol(node: AstPortConjugation, parentScope: Scope): PortConjugation {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.portConjugation,
            IdentificationFiller::fillPortConjugation,
            ScopeFactory::createPortConjugationScope,
            BindingFactory::createPortConjugationBinding
        ) as PortConjugation
    }

    fun createRedefinitionSymbol(node: AstRedefinition, parentScope: Scope): Redefinition {

        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.redefinition,
            IdentificationFiller::fillRedefinition,
            ScopeFactory::createRedefinitionScope,
            BindingFactory::createRedefinitionBinding
        ) as Redefinition
    }

    fun createReferenceSubsettingSymbol(node: AstReferenceSubsetting, parentScope: Scope): ReferenceSubsetting {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.referenceSubsetting,
            IdentificationFiller::fillReferenceSubsetting,
            ScopeFactory::createReferenceSubsettingScope,
            BindingFactory::createReferenceSubsettingBinding
        ) as ReferenceSubsetting
    }

    fun createRequirementVerificationMembershipSymbol(
        node: AstRequirementVerificationMembership,
        parentScope: Scope
    ): RequirementVerificationMembership {

        // The arguments keep the same order as every other createSymbol call: node, parent scope,
        // EClass, filler, scope function, binding function.
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.requirementVerificationMembership,
            IdentificationFiller::fillRequirementVerificationMembership,
            ScopeFactory::createRequirementVerificationMembershipScope,
            BindingFactory::createRequirementVerificationMembershipBinding
        ) as RequirementVerificationMembership

    }

    fun createReturnParameterMembershipSymbol(
        node: AstReturnParameterMembership,
        parentScope: Scope
    ): ReturnParameterMembership {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.returnParameterMembership,
            IdentificationFiller::fillReturnParameterMembership,
            ScopeFactory::createReturnParameterMembershipScope,
            BindingFactory::createReturnParameterMembershipBinding
        ) as ReturnParameterMembership
    }

    fun createSpecializationSymbol(node: AstSpecialization, parentScope: Scope): Specialization {

        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.specialization,
            IdentificationFiller::fillSpecialization,
            ScopeFactory::createSpecializationScope,
            BindingFactory::createSpecializationBinding
        ) as Specialization
    }

    fun createStakeholderMembershipSymbol(node: AstStakeholderMembership, parentScope: Scope): StakeholderMembership {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.stakeholderMembership,
            IdentificationFiller::fillStakeholderMembership,
            ScopeFactory::createStakeholderMembershipScope,
            BindingFactory::createStakeholderMembershipBinding
        ) as StakeholderMembership
    }

    fun createSubclassificationSymbol(node: AstSubclassification, parentScope: Scope): Subclassification {
        return factory.createSymbol(
            node,
            parentScope,
            SysmlPackage.eINSTANCE.subclassification,
            IdentificationFiller::fillSubclassification,
            ScopeFactory::createSubclassificationScope,
            BindingFactory::createSubclassificationBinding
        ) as Subclassification
    }

}
