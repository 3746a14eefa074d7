package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstAssociation
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstAssociationStructure
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstBehavior
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClass
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClassifier
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstDataType
import cn.com.norromex.artstudio.parrot.ast.node.def.AstPartDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstPortDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstRenderingDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstRequirementDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstStateDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstUseCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstVerificationCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstViewDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstViewpointDefinition
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Association
import org.eclipse.syson.sysml.AssociationStructure
import org.eclipse.syson.sysml.Behavior
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.DataType
import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.PortDefinition
import org.eclipse.syson.sysml.RenderingDefinition
import org.eclipse.syson.sysml.RequirementDefinition
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.UseCaseDefinition
import org.eclipse.syson.sysml.VerificationCaseDefinition
import org.eclipse.syson.sysml.ViewDefinition
import org.eclipse.syson.sysml.ViewpointDefinition

/**
 * Creates SysML symbols from AST nodes. Each method passes four things that must describe the same
 * kind: the SysmlPackage EClass, the IdentificationFiller function, the ScopeFactory function and
 * the BindingFactory function. If the EClass does not match the cast type, the unchecked cast at
 * the end of the line throws ClassCastException at run time, not at compile time.
 */
class FirSymbolFactory {
    /**
     * Every create method shares this one instance, so whatever state SymbolFactory keeps is
     * common to all symbol kinds built through this object.
     */
    private val factory = SymbolFactory()

    // @formatter:off
    fun createPartDefinitionSymbol(node: AstPartDefinition, parentScope: Scope): PartDefinition = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.partDefinition, IdentificationFiller::partDefinitionIdentifier, ScopeFactory::partDefinitionScope, BindingFactory::partDefinitionBinding) as PartDefinition
    /**
     * To add a kind, copy one of these lines and change all five kind-specific names together: the
     * EClass, the identifier, scope and binding references, and the cast type. If one is left
     * unchanged, it still compiles but builds a mismatched symbol or fails the cast.
     */
    fun createPortDefinitionSymbol(node: AstPortDefinition, parentScope: Scope): PortDefinition = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.portDefinition, IdentificationFiller::portDefinitionIdentifier, ScopeFactory::portDefinitionScope, BindingFactory::portDefinitionBinding) as PortDefinition
    fun createRenderingDefinitionSymbol(node: AstRenderingDefinition, parentScope: Scope): RenderingDefinition = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.renderingDefinition, IdentificationFiller::renderingDefinitionIdentifier, ScopeFactory::renderingDefinitionScope, BindingFactory::renderingDefinitionBinding) as RenderingDefinition
    fun createRequirementDefinitionSymbol(node: AstRequirementDefinition, parentScope: Scope): RequirementDefinition = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.requirementDefinition, IdentificationFiller::requirementDefinitionIdentifier, ScopeFactory::requirementDefinitionScope, BindingFactory::requirementDefinitionBinding) as RequirementDefinition
    fun createStateDefinitionSymbol(node: AstStateDefinition, parentScope: Scope): StateDefinition = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.stateDefinition, IdentificationFiller::stateDefinitionIdentifier, ScopeFactory::stateDefinitionScope, BindingFactory::stateDefinitionBinding) as StateDefinition
    fun createUseCaseDefinitionSymbol(node: AstUseCaseDefinition, parentScope: Scope): UseCaseDefinition = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.useCaseDefinition, IdentificationFiller::useCaseDefinitionIdentifier, ScopeFactory::useCaseDefinitionScope, BindingFactory::useCaseDefinitionBinding) as UseCaseDefinition
    fun createVerificationCaseDefinitionSymbol(node: AstVerificationCaseDefinition, parentScope: Scope): VerificationCaseDefinition = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.verificationCaseDefinition, IdentificationFiller::verificationCaseDefinitionIdentifier, ScopeFactory::verificationCaseDefinitionScope, BindingFactory::verificationCaseDefinitionBinding) as VerificationCaseDefinition
    fun createViewDefinitionSymbol(node: AstViewDefinition, parentScope: Scope): ViewDefinition = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.viewDefinition, IdentificationFiller::viewDefinitionIdentifier, ScopeFactory::viewDefinitionScope, BindingFactory::viewDefinitionBinding) as ViewDefinition
    fun createViewpointDefinitionSymbol(node: AstViewpointDefinition, parentScope: Scope): ViewpointDefinition = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.viewpointDefinition, IdentificationFiller::viewpointDefinitionIdentifier, ScopeFactory::viewpointDefinitionScope, BindingFactory::viewpointDefinitionBinding) as ViewpointDefinition

    /**
     * The classifier kinds below follow the same pattern. Classifier is the most general of them,
     * so a node can be built as Classifier even when a narrower method exists. The caller chooses
     * which one applies.
     */
    fun createAssociationSymbol(node: AstAssociation, parentScope: Scope): Association = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.association, IdentificationFiller::associationIdentifier, ScopeFactory::associationScope, BindingFactory::associationBinding) as Association
    fun createAssociationStructureSymbol(node: AstAssociationStructure, parentScope: Scope): AssociationStructure = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.associationStructure, IdentificationFiller::associationStructureIdentifier, ScopeFactory::associationStructureScope, BindingFactory::associationStructureBinding) as AssociationStructure
    fun createBehaviorSymbol(node: AstBehavior, parentScope: Scope): Behavior = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.behavior, IdentificationFiller::behaviorIdentifier, ScopeFactory::behaviorScope, BindingFactory::behaviorBinding) as Behavior
    /**
     * Without the package prefix, Kotlin's default imports would resolve a bare Class to
     * java.lang.Class. The EClass accessor is class_ because class is reserved.
     */
    fun createClassSymbol(node: AstClass, parentScope: Scope): org.eclipse.syson.sysml.Class = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.class_, IdentificationFiller::classIdentifier, ScopeFactory::classScope, BindingFactory::classBinding) as org.eclipse.syson.sysml.Class
    fun createClassifierSymbol(node: AstClassifier, parentScope: Scope): Classifier = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.classifier, IdentificationFiller::classifierIdentifier, ScopeFactory::classifierScope, BindingFactory::classifierBinding) as Classifier
    fun createDataTypeSymbol(node: AstDataType, parentScope: Scope): DataType = factory.createSymbol(node, parentScope, SysmlPackage.eINSTANCE.dataType, IdentificationFiller::dataTypeIdentifier, ScopeFactory::dataTypeScope, BindingFactory::dataTypeBinding) as DataType
    // @formatter:on
}
