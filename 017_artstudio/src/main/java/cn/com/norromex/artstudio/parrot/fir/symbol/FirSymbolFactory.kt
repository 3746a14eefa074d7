package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.AstAlias
import cn.com.norromex.artstudio.parrot.ast.node.AstLibraryPackage
import cn.com.norromex.artstudio.parrot.ast.node.AstNamespace
import cn.com.norromex.artstudio.parrot.ast.node.AstPackage
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstComment
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstDocumentation
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstMetadataFeature
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstTextualRepresentation
import cn.com.norromex.artstudio.parrot.ast.node.def.AstActionDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAllocationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstDefinition
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.fir.FirSymbolMembershipAttacher
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import cn.com.norromex.artstudio.parrot.fir.ReferenceIndex
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.binding.ImportBinding
import cn.com.norromex.artstudio.parrot.fir.pass.BindingCollector
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.ActionDefinition
import org.eclipse.syson.sysml.AllocationDefinition
import org.eclipse.syson.sysml.Comment
import org.eclipse.syson.sysml.Definition
import org.eclipse.syson.sysml.Documentation
import org.eclipse.syson.sysml.LibraryPackage
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.MetadataFeature
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.TextualRepresentation

/**
 * Builds SysML symbols from AST nodes by handing each one to the shared SymbolFactory with the
 * matching SysmlPackage EClass, then casting the result to the expected type. The EClass and the
 * cast in each method must name the same type, or the cast throws ClassCastException.
 */
class FirSymbolFactory(
    val referenceIndex: ReferenceIndex,
    val index: FirSymbolIndex,
    val importBindingCollector: BindingCollector<ImportBinding, Unit>,
) {
    /**
     * Declared before factory because factory's initializer reads it. The attacher and the factory
     * share the same index, so memberships they attach land in the index this class was given.
     */
    val attacher: FirSymbolMembershipAttacher = FirSymbolMembershipAttacher(index)
    val factory: SymbolFactory = SymbolFactory(referenceIndex, index, attacher)
    /**
     * The alias fields are read through a safe cast to AstDeclNode. When that cast yields null,
     * each field falls back: the default modifier, no declaration, an empty AstIdentification,
     * PUBLIC visibility, no source range and no astPhase. The Membership EClass is paired with the
     * final cast to Membership.
     */
    fun createAliasSymbol(node: AstAlias, parentScope: Scope): Membership = factory.createAliasSymbol(
        modifier = (node as? AstDeclNode)?.modifier ?: AstModifier.default_(),
        declaration = (node as? AstDeclNode)?.declaration,
        identification = (node as? AstDeclNode)?.declaration?.identification ?: AstIdentification(),
        visibilityKind = (node as? AstDeclNode)?.visibilityKind ?: AstVisibilityKind.PUBLIC,
        sourceRange = (node as? AstDeclNode)?.sourceRange,
        astPhase = (node as? AstDeclNode) as AstNode?,
        scope = parentScope,
        emClass = SysmlPackage.eINSTANCE.getMembership(),
        identify = IdentificationFiller::fillIdentification,
        makeScope = ScopeFactory::createScope,
        makeBinding = BindingFactory::createBinding,
    ) as Membership

    /**
     * The hard cast of node to AstNode throws if the node type is not an AstNode. The same holds
     * in every method below.
     */
    fun createLibraryPackageSymbol(node: AstLibraryPackage, parentScope: Scope): LibraryPackage = factory.createSymbol(
        astPhase = node as AstNode,
        scope = parentScope,
        emClass = SysmlPackage.eINSTANCE.getLibraryPackage(),
        identify = IdentificationFiller::fillIdentification,
        makeScope = ScopeFactory::createScope,
        makeBinding = BindingFactory::createBinding,
    ) as LibraryPackage

    fun createNamespaceSymbol(node: AstNamespace, parentScope: Scope): Namespace = factory.createSymbol(
        astPhase = node as AstNode,
        scope = parentScope,
        emClass = SysmlPackage.eINSTANCE.getNamespace(),
        identify = IdentificationFiller::fillIdentification,
        makeScope = ScopeFactory::createScope,
        makeBinding = BindingFactory::createBinding,
    ) as Namespace

    fun createPackageSymbol(node: AstPackage, parentScope: Scope): org.eclipse.syson.sysml.Package = factory.createSymbol(
        astPhase = node as AstNode,
        scope = parentScope,
        emClass = SysmlPackage.eINSTANCE.getPackage(),
        identify = IdentificationFiller::fillIdentification,
        makeScope = ScopeFactory::createScope,
        makeBinding = BindingFactory::createBinding,
    ) as org.eclipse.syson.sysml.Package

    /**
     * Only the four annotating kinds (comment, documentation, metadata feature, textual
     * representation) let the caller pick an attachment policy. Each defaults to
     * SymbolAttachmentPolicy.Default when the caller omits it. The other methods leave the policy
     * to the factory.
     */
    fun createCommentSymbol(
        node: AstComment,
        parentScope: Scope,
        attachmentPolicy: SymbolAttachmentPolicy = SymbolAttachmentPolicy.Default,
    ): Comment = factory.createSymbol(
        astPhase = node as AstNode,
        scope = parentScope,
        emClass = SysmlPackage.eINSTANCE.getComment(),
        identify = IdentificationFiller::fillIdentification,
        makeScope = ScopeFactory::createScope,
        makeBinding = BindingFactory::createBinding,
        attachmentPolicy = attachmentPolicy,
    ) as Comment

    fun createDocumentationSymbol(
        node: AstDocumentation,
        parentScope: Scope,
        attachmentPolicy: SymbolAttachmentPolicy = SymbolAttachmentPolicy.Default,
    ): Documentation = factory.createSymbol(
        astPhase = node as AstNode,
        scope = parentScope,
        emClass = SysmlPackage.eINSTANCE.getDocumentation(),
        identify = IdentificationFiller::fillIdentification,
        makeScope = ScopeFactory::createScope,
        makeBinding = BindingFactory::createBinding,
        attachmentPolicy = attachmentPolicy,
    ) as Documentation

    fun createMetadataFeatureSymbol(
        node: AstMetadataFeature,
        parentScope: Scope,
        attachmentPolicy: SymbolAttachmentPolicy = SymbolAttachmentPolicy.Default,
    ): MetadataFeature = factory.createSymbol(
        astPhase = node as AstNode,
        scope = parentScope,
        emClass = SysmlPackage.eINSTANCE.getMetadataFeature(),
        identify = IdentificationFiller::fillIdentification,
        makeScope = ScopeFactory::createScope,
        makeBinding = BindingFactory::createBinding,
        attachmentPolicy = attachmentPolicy,
    ) as MetadataFeature

    fun createTextualRepresentationSymbol(
        node: AstTextualRepresentation,
        parentScope: Scope,
        attachmentPolicy: SymbolAttachmentPolicy = SymbolAttachmentPolicy.Default,
    ): TextualRepresentation = factory.createSymbol(
        astPhase = node as AstNode,
        scope = parentScope,
        emClass = SysmlPackage.eINSTANCE.getTextualRepresentation(),
        identify = IdentificationFiller::fillIdentification,
        makeScope = ScopeFactory::createScope,
        makeBinding = BindingFactory::createBinding,
        attachmentPolicy = attachmentPolicy,
    ) as TextualRepresentation

    /**
     * Uses the general Definition EClass. Action and allocation definitions have their own methods
     * with their own EClasses, so routing one of them here would create a plain Definition.
     */
    fun createDefinitionSymbol(node: AstDefinition, parentScope: Scope): Definition = factory.createSymbol(
        astPhase = node as AstNode,
        scope = parentScope,
        emClass = SysmlPackage.eINSTANCE.getDefinition(),
        identify = IdentificationFiller::fillIdentification,
        makeScope = ScopeFactory::createScope,
        makeBinding = BindingFactory::createBinding,
    ) as Definition

    /**
     * Specialized EClass for action definitions. The result is cast to ActionDefinition, so the
     * two must change together.
     */
    fun createActionDefinitionSymbol(node: AstActionDefinition, parentScope: Scope): ActionDefinition =
        factory.createSymbol(
            astPhase = node as AstNode,
            scope = parentScope,
            emClass = SysmlPackage.eINSTANCE.getActionDefinition(),
            identify = IdentificationFiller::fillIdentification,
            makeScope = ScopeFactory::createScope,
            makeBinding = BindingFactory::createBinding,
        ) as ActionDefinition

    /**
     * Specialized EClass for allocation definitions. The result is cast to AllocationDefinition,
     * so the two must change together.
     */
    fun createAllocationDefinitionSymbol(node: AstAllocationDefinition, parentScope: Scope): AllocationDefinition =
        factory.createSymbol(
            astPhase = node as AstNode,
            scope = parentScope,
            emClass = SysmlPackage.eINSTANCE.getAllocationDefinition(),
            identify = IdentificationFiller::fillIdentification,
            makeScope = ScopeFactory::createScope,
            makeBinding = BindingFactory::createBinding,
        ) as AllocationDefinition
}
