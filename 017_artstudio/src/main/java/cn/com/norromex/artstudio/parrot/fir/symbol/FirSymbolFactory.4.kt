package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstFunction
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstInteraction
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstMetaclass
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstPredicate
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstStructure
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstType
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstActorMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstAnnotation
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstConjugation
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstCrossSubsetting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstDependency
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstDifferencing
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstDisjoining
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstElementFilterMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstFramedConcernMembership
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.ActorMembership
import org.eclipse.syson.sysml.Annotation
import org.eclipse.syson.sysml.Conjugation
import org.eclipse.syson.sysml.CrossSubsetting
import org.eclipse.syson.sysml.Dependency
import org.eclipse.syson.sysml.Differencing
import org.eclipse.syson.sysml.Disjoining
import org.eclipse.syson.sysml.ElementFilterMembership
import org.eclipse.syson.sysml.FramedConcernMembership
import org.eclipse.syson.sysml.Function
import org.eclipse.syson.sysml.Interaction
import org.eclipse.syson.sysml.Metaclass
import org.eclipse.syson.sysml.Predicate
import org.eclipse.syson.sysml.Structure
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Type

/**
 * Builds the SysML symbols for the classifier, relationship and membership
 * node kinds, each created from its AST node, the parent scope and the shared
 * symbol factory.
 */
class FirSymbolFactory(
    private val factory: SymbolFactory
) {

    /**
     * Every method here follows one pattern. The EClass taken from SysmlPackage.eINSTANCE selects
     * what createSymbol builds, and the trailing cast must name the matching interface, otherwise
     * it throws ClassCastException at run time. The identification, scope and binding callbacks
     * are the same for every kind in this class.
     */
    fun createFunctionSymbol(
        node: AstFunction,
        parentScope: Scope
    ): Function = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.function, IdentificationFiller::fillIdentification, ScopeFactory::createScope, BindingFactory::createBinding) as Function

    fun createInteractionSymbol(
        node: AstInteraction,
        parentScope: Scope
    ): Interaction = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.interaction, IdentificationFiller::fillIdentification, ScopeFactory::createScope, BindingFactory::createBinding) as Interaction

    fun createMetaclassSymbol(
        node: AstMetaclass,
        parentScope: Scope
    ): Metaclass = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.metaclass, IdentificationFiller::fillIdentification, ScopeFactory::createScope, BindingFactory::createBinding) as Metaclass

    fun createPredicateSymbol(
        node: AstPredicate,
        parentScope: Scope
    ): Predicate = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.predicate, IdentificationFiller::fillIdentification, ScopeFactory::createScope, BindingFactory::createBinding) as Predicate

    fun createStructureSymbol(
        node: AstStructure,
        parentScope: Scope
    ): Structure = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.structure, IdentificationFiller::fillIdentification, ScopeFactory::createScope, BindingFactory::createBinding) as Structure

    /**
     * Passes the general type EClass rather than a more specific one, so the cast to Type holds
     * but no more specific interface can be assumed of the result.
     */
    fun createTypeSymbol(
        node: AstType,
        parentScope: Scope
    ): Type = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.type, IdentificationFiller::fillIdentification, ScopeFactory::createScope, BindingFactory::createBinding) as Type

    fun createActorMembershipSymbol(
        node: AstActorMembership,
        parentScope: Scope
    ): ActorMembership = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.actorMembership, IdentificationFiller::fillIdentification, ScopeFactory::createScope, BindingFactory::createBinding) as ActorMembership

    /**
     * Uses the same EClass and callbacks as the nullable overload below. Keep the two in step, or
     * an annotation's symbol would depend on which overload the caller's static type selects.
     */
    fun createAnnotationSymbol(
        node: AstAnnotation,
        parentScope: Scope
    ): Annotation = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.annotation, IdentificationFiller::fillIdentification, ScopeFactory::createScope, BindingFactory::createBinding) as Annotation

    /**
     * Accepts any AST node or null, so a caller without an AstAnnotation can still get an
     * Annotation symbol. Kotlin picks the AstAnnotation overload above for an AstAnnotation
     * argument, and this one for a bare null or any other node type. The node is forwarded as is,
     * so how null is handled is up to createSymbol.
     */
    fun createAnnotationSymbol(
        node: AstNode?,
        parentScope: Scope
    ): Annotation = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.annotation, IdentificationFiller::fillIdentification, ScopeFactory::createScope, BindingFactory::createBinding) as Annotation

    fun createConjugationSymbol(
        node: AstConjugation,
        parentScope: Scope
    ): Conjugation = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.conjugation, IdentificationFiller::fillIdentification, ScopeFactory::createScope, BindingFactory::createBinding) as Conjugation

    fun createCrossSubsettingSymbol(
        node: AstCrossSubsetting,
        parentScope: Scope
    ): CrossSubsetting = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.crossSubsetting, IdentificationFiller::fillIdentification, ScopeFactory::createScope, BindingFactory::createBinding) as CrossSubsetting

    fun createDependencySymbol(
        node: AstDependency,
        parentScope: Scope
    ): Dependency = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.dependency, IdentificationFiller::fillIdentification, ScopeFactory::createScope, BindingFactory::createBinding) as Dependency

    fun createDifferencingSymbol(
        node: AstDifferencing,
        parentScope: Scope
    ): Differencing = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.differencing, IdentificationFiller::fillIdentification, ScopeFactory::createScope, BindingFactory::createBinding) as Differencing

    fun createDisjoiningSymbol(
        node: AstDisjoining,
        parentScope: Scope
    ): Disjoining = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.disjoining, IdentificationFiller::fillIdentification, ScopeFactory::createScope, BindingFactory::createBinding) as Disjoining

    fun createElementFilterMembershipSymbol(
        node: AstElementFilterMembership,
        parentScope: Scope
    ): ElementFilterMembership = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.elementFilterMembership, IdentificationFiller::fillIdentification, ScopeFactory::createScope, BindingFactory::createBinding) as ElementFilterMembership

    fun createFramedConcernMembershipSymbol(
        node: AstFramedConcernMembership,
        parentScope: Scope
    ): FramedConcernMembership = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.framedConcernMembership, IdentificationFiller::fillIdentification, ScopeFactory::createScope, BindingFactory::createBinding) as FramedConcernMembership
}
