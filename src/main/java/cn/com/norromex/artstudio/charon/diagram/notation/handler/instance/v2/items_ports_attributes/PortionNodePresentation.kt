package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.PackageableElementOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.FinderWrapper
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.diagram.notation.types.actionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.itemType
import cn.com.norromex.artstudio.charon.diagram.notation.types.occurrenceType
import cn.com.norromex.artstudio.charon.diagram.notation.types.partType
import cn.com.norromex.artstudio.charon.diagram.notation.types.performActionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.stateType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2PortDiagramType
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PortionUsageResolver
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.ViewUsage

/**
 * Presentation-side resolution of a portion / occurrence create-op against the mounting context: the
 * usage class, default name and element type of the freeform node follow the semantic owner of the
 * container.
 */
object PortionNodePresentation {

    /** The owner-dependent default-named freeform creator for [operation], resolved from the mounting container. */
    fun creatorFor(index: ModelIndex, diagramId: String, operation: CreateNodeOperation): NodeNotationCommandCreator {
        // The usage class is derived once from the owner. Both the default name and the element
        // type follow it, so they cannot disagree.
        val owner = resolvedOwner(index, diagramId, operation)
        val eClass = PortionUsageResolver.usageEClass(owner)
        return CreatorFactory.createFreeformNodeCreator(
                true,
                false,
                true,
                false,
                false,
                null,
                PortionUsageResolver.defaultName(eClass),
                elementTypeFor(eClass),
                4.0,
        )
    }

    /**
     * An owning `ViewUsage` is skipped in favour of its own owner (when it has one), except in tree views,
     * which keep the `ViewUsage` itself.
     */
    private fun resolvedOwner(index: ModelIndex, diagramId: String, operation: CreateNodeOperation): EObject {
        // Only the third component of the finder result, the semantic owner, is used.
        val semanticOwner = FinderWrapper(PackageableElementOwnerFinder(index), index)
                .findOwner(operation.containerId, diagramId).component3()
        if (semanticOwner !is ViewUsage) return semanticOwner
        // A diagram with no UView is treated as not a tree view, so the ViewUsage is skipped.
        val uView = index.getUView(diagramId).orElse(null)
        // A ViewUsage with no owner is kept itself, so a non-null owner is always returned.
        return if (uView?.gModelType == "tree-view") semanticOwner else (semanticOwner.owner ?: semanticOwner)
    }

    /**
     * Any usage class not listed falls back to occurrenceType. A port usage maps to the diagram
     * port type, not the border port type.
     */
    private fun elementTypeFor(eClass: EClass): ElementType<*> = when (eClass) {
        SysmlPackage.eINSTANCE.partUsage -> partType
        SysmlPackage.eINSTANCE.actionUsage -> actionType
        SysmlPackage.eINSTANCE.itemUsage -> itemType
        SysmlPackage.eINSTANCE.portUsage -> sysML2PortDiagramType
        SysmlPackage.eINSTANCE.stateUsage -> stateType
        SysmlPackage.eINSTANCE.performActionUsage -> performActionType
        else -> occurrenceType
    }
}
