/*
 * Turns a create-node operation into one compound command that adds a diagram. The command has up
 * to three parts: a semantic element, optional compartment notation children, and the diagram
 * itself. createCommand resolves the semantic owner from the container id, asks subclasses for the
 * semantic and diagram commands, and lets getDiagramOwner choose what the diagram attaches to.
 * Protected helpers build SysML ViewUsage elements typed by a ViewDefinition from the
 * StandardViewDefinitions library or from the model's root namespace, and they number default
 * names by counting existing views of the same type. The injected state and idGenerator must be
 * set before any command is built.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram

import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint
import cn.com.norromex.artstudio.charon.diagram.notation.compoundCommandOf
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.notation.handler.AbstractOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.navigation.ViewUsageDiagramTypeResolver
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.MembershipHelper
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.v2.others.ViewUsageDefine
import cn.com.norromex.artstudio.parrot.model.LibraryLoader

import com.google.inject.Inject

import java.util.Optional
import java.util.function.Supplier

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.ViewDefinition
import org.eclipse.syson.sysml.ViewUsage
import org.eclipse.uml2.uml.State

/**
 * elementTypeId is the single type id handed to the base handler, and it is also the key for every
 * lookup in diagramViewDefinitionIds.
 */
abstract class AbstractDiagramCreateHandler<E : UView>(
    label: String, val elementTypeId: String
) : AbstractOperationHandler<CreateNodeOperation>(label, mutableListOf(elementTypeId)) {
    /**
     * Maps diagram type ids to qualified names of view definitions; a type with no entry yields
     * null, which changes both the counting and the naming below.
     */
    private val diagramViewDefinitionIds = ViewUsageDiagramTypeResolver.diagramTypeToViewDefinitionId
    @Inject
    lateinit var state: ModelState
    /**
     * A lambda so that modelIndex is read when it is called, after injection; reading the lateinit
     * state while constructing would throw.
     */
    val index = { state.modelIndex }

    @Inject
    lateinit var idGenerator: IdGenerator
    @Inject
    lateinit var diagramId: String

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // A missing container id fails with IllegalContainerException before any command is built.
        val containerId = operation.containerId ?: throw IllegalContainerException()
        // An optional argument; a value that is not a String makes this cast throw
        // ClassCastException.
        val featureName = operation.args["featureName"] as String?
        val semanticOwner =
            index().getModel(containerId).orElse(null) ?: state.model.rootNamespaces.first()

        // With a featureName, the feature-specific variant is tried first, and its default null
        // result falls back to the general variant.
        val semanticCommand = if (featureName != null) {
            createSemanticCommand(semanticOwner, featureName)
                ?: createSemanticCommand(semanticOwner)
        } else {
            createSemanticCommand(semanticOwner)
        }
        // Built only when featureName is given, so it may be null.
        val compartmentCommand = featureName?.let { createCompartmentChildCommand(semanticOwner, semanticCommand, it) }
        val viewpoint = state.viewpoint
        // The owner is returned as a function and evaluated later, so an override can return the
        // element that semanticCommand creates.
        val diagramOwner = getDiagramOwner(semanticOwner, semanticCommand)
        val diagramCommand = createDiagramCommand(viewpoint, { diagramOwner() }, semanticOwner)

        // Parts are listed in the order semantic, compartment, diagram, so the later parts come
        // after the element they refer to.
        return Optional.of(compoundCommandOf(*arrayOf(semanticCommand, compartmentCommand, diagramCommand)))
    }


    open fun createSemanticCommand(semanticOwner: EObject, featureName: String): DeferredResultCommand<out EObject>? {
        return null
    }

    abstract fun createSemanticCommand(semanticOwner: EObject): DeferredResultCommand<out EObject>?

    open fun getDiagramOwner(
        semanticOwner: EObject, semanticCommand: DeferredResultCommand<out EObject>?
    ): () -> EObject {
        return { semanticOwner }
    }

    abstract fun createDiagramCommand(
        uViewpoint: UViewpoint,
        semanticOwnerSupplier: Supplier<EObject>,
        semanticOwner: EObject
    ): DeferredResultCommand<*>

    /**
     * Counts only ViewUsages directly owned by owner; for a mapped type, only those whose
     * definition has the mapped qualified name. Example: two owned usages with one matching gives
     * 1, and an unmapped type gives 2.
     */
    protected fun countSameTypeViewUsages(owner: Namespace): Int {
        val viewQName = diagramViewDefinitionIds[elementTypeId]
        val viewUsages = owner.ownedMember.filterIsInstance<ViewUsage>()
        return if (viewQName == null) viewUsages.size else viewUsages.count {
            it.viewDefinition?.qualifiedName == viewQName
        }
    }

    /**
     * For a mapped type in a Namespace, the first view is "view" and the next is "view1".
     * Otherwise the count of viewpoint children with the same gModelType is always appended, so
     * the first becomes "view0".
     */
    protected open fun defaultViewLabel(semanticOwner: EObject, uViewpoint: UViewpoint): String? {
        val viewQName = diagramViewDefinitionIds[elementTypeId]
        if ((semanticOwner is Namespace)  && viewQName != null) {
            val labelId = countSameTypeViewUsages(semanticOwner)
            return getViewUsageDefaultName() + if (labelId > 0) labelId.toString() else ""
        }
        val labelId = uViewpoint.children.count { it.gModelType == elementTypeId }
        return getViewUsageDefaultName() + labelId.toString()
    }
    open fun createCompartmentChildCommand(
        semanticOwner: EObject, semanticCommand: DeferredResultCommand<out EObject>?, featureName: String
    ): Command? {
        val compoundCommand = CompoundCommand()
        // Applies only to a State whose named feature has a type named Behavior.
        if (semanticOwner is State && "Behavior" == semanticOwner.eClass().getEStructuralFeature(featureName).eType.getName()) {
            val creator = CreatorFactory.createLabelCompartmentChildCreator("StateBehaviors", featureName);
            val modelIndex = state.modelIndex
            // Every graph notation of this state, except its heading node and head compartment,
            // receives a StateBehaviors label child for the feature.
            modelIndex.getNotations().asSequence().filterIsInstance<UGraphElement>().filter {
                idGenerator.getOrCreateId(semanticOwner) == (it as UTypeElement).semanticId
                        && it.notationType != "t-diagram-heading-node"
                        && it.notationType != "THeadCompartment"
            }.toList().forEach {
                compoundCommand.append(
                    creator.createNodeNotationCommand(
                        { it }, semanticCommand?.get()?.let { function -> Supplier { function() } }, null, null, emptyMap()
                    )
                )
            }
        }
        // Returns null instead of an empty compound when nothing was appended.
        return if (compoundCommand.commandList.isEmpty()) null else compoundCommand
    }

    /**
     * Subclasses override this to change the prefix used by both naming paths.
     */
    protected open fun getViewUsageDefaultName():String = "view"

    /**
     * Returns null when the owner is not a Namespace, so no ViewUsage is created there.
     */
    protected fun createViewUsageSemanticCommand(semanticOwner: EObject, viewDefinitionName: String): DeferredResultCommand<out EObject>? {
        if (semanticOwner !is Namespace) return null
        return SemanticNodeCreateCommand(semanticOwner, ViewUsageDefine.newInstance(), { owner: Namespace, viewUsage: ViewUsage ->
            val index = countSameTypeViewUsages(owner)
            // The count is taken before this usage joins owner, so the first view in a namespace
            // gets no number.
            viewUsage.setDeclaredName(getViewUsageDefaultName() + if (index > 0) index.toString() else "")
            // The usage becomes a member of owner only through this membership, which is attached
            // afterwards.
            val owningMembership: OwningMembership = MembershipHelper.determineMembershipType(owner, viewUsage)
            owningMembership.getOwnedRelatedElement().add(viewUsage)
            owner.getOwnedRelationship().add(owningMembership)

            // A definition from the standard library is preferred; otherwise the root namespace's
            // ViewDefinition of that name is reused, or created there.
            val viewDefinition: ViewDefinition = findStandardLibrary() ?: findOrCreateViewDefinition(owner, viewDefinitionName)
            // Feature typing makes the usage's view definition resolve to viewDefinition.
            val featureTyping = SysmlFactory.eINSTANCE.createFeatureTyping()
            featureTyping.setTypedFeature(viewUsage)
            featureTyping.setType(viewDefinition)
            viewUsage.getOwnedRelationship().add(featureTyping)
        })
    }
    /**
     * Matches only by the qualified name mapped for elementTypeId, and returns null when the
     * library package is absent or the type is unmapped.
     */
    private fun findStandardLibrary():ViewDefinition? {
        // Preloading happens before the library packages are listed.
        LibraryLoader.preloadStandardLibraries()
        val roots = LibraryLoader.getAllLibraryPackage()
        val rs=roots.find { (it as Namespace).qualifiedName == "StandardViewDefinitions" } as Namespace?
        if(rs!=null){
            val s = diagramViewDefinitionIds[elementTypeId]
            if(s !=null){
                return findViewDefinitionByName(rs, s) ?: return null
            }
        }
        return null
    }
    /**
     * Looks only among the root namespace's direct members by declared name, so repeated calls
     * with the same name reuse one definition instead of adding duplicates.
     */
    private fun findOrCreateViewDefinition(owner: Namespace, name: String): ViewDefinition {
        val rootNamespace = findRootNamespace(owner)
        rootNamespace.ownedMember.filterIsInstance<ViewDefinition>().firstOrNull { it.declaredName == name }?.let { return it }
        val viewDef = SysmlFactory.eINSTANCE.createViewDefinition()
        viewDef.setDeclaredName(name)
        val owningMembership = MembershipHelper.determineMembershipType(rootNamespace, viewDef)
        owningMembership.getOwnedRelatedElement().add(viewDef)
        rootNamespace.getOwnedRelationship().add(owningMembership)
        return viewDef
    }

    /**
     * Climbs while the owner is a Namespace, stopping at the first owner that is not a Namespace,
     * or at none.
     */
    private fun findRootNamespace(namespace: Namespace): Namespace {
        var current = namespace
        while (current.getOwner() is Namespace) {
            current = current.getOwner() as Namespace
        }
        return current
    }

    /**
     * Depth-first search in member order that returns the first ViewDefinition whose qualified
     * name equals id.
     */
    private fun findViewDefinitionByName(namespace: Namespace, id: String): ViewDefinition? {
        for (member in namespace.ownedMember) {
            if (member is ViewDefinition && member.qualifiedName == id) {
                return member
            } else if (member is Namespace) {
                val found = findViewDefinitionByName(member, id)
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    /**
     * Finds the library package by declared name rather than by qualified name, then searches it
     * by the given qualified name.
     */
    private fun findStandardViewDefinition(name: String): ViewDefinition? {
        LibraryLoader.preloadStandardLibraries()
        val standardViewDefinitions =LibraryLoader.getAllLibraryPackage().find { (it as Namespace).declaredName == "StandardViewDefinitions" } as Namespace? ?: return null
        return findViewDefinitionByName(standardViewDefinitions, name)
    }
}
