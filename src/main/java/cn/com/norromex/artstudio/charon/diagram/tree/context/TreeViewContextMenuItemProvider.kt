/*
 * Builds the context menu for a tree view from the ids the client selects. Each id is looked up in
 * the model index as a semantic element first, then as a notation object, and objects with no
 * resource are dropped. If nothing resolves, only the special global-namespace id gives a menu: a
 * single Namespace create item. A selection with one semantic element gets a create menu from the
 * injected MenuFactory, limited to the registered diagram types. A selection with several semantic
 * elements gets a single Delete item, and a selection with only notation objects gets nothing.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.context

import cn.com.norromex.artstudio.charon.diagram.base.handler.implied.ImpliedRelationshipTrigger
import cn.com.norromex.artstudio.charon.diagram.notation.snap
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram.AbstractDiagramCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.namespaceType
import cn.com.norromex.artstudio.charon.diagram.tree.menu.MenuFactory
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.ContextMenuItemProvider
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.DeleteOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandler

import com.google.inject.Inject

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Relationship

class TreeViewContextMenuItemProvider : ContextMenuItemProvider {
    @Inject
    lateinit var state: ModelState

    @Inject
    lateinit var operations: Set<OperationHandler<*>>

    @Inject
    lateinit var menuFactory: MenuFactory

    /**
     * The index is read from state on every call, so it reflects the model state at menu time
     * rather than at construction.
     */
    val index: () -> ModelIndex = { state.modelIndex }

    override fun getItems(
        selectedElementIds: List<String>,
        position: GPoint,
        args: Map<String, String>
    ): List<MenuItem> {
        if (selectedElementIds.isEmpty()) return emptyList()
        val snappedPosition = snap(position)
        // Prefer the semantic model element, fall back to the notation; skip detached objects
        val elements0 = selectedElementIds.mapNotNull { id ->
            index().getModel(id).getOrNull()?.takeIf { it.eResource() != null }
                ?: index().getNotation(id).getOrNull()?.takeIf { it.eResource() != null }
        }
        // Keys are true for semantic Element instances and false for everything else. The map is
        // empty only when no selected id resolved to an attached object.
        val selected = elements0.groupBy { it is Element }
        if (selected.isEmpty()) {
            if (selectedElementIds.contains("global-namespace")) {
                val operation = CreateNodeOperation(namespaceType.elementTypeId, snappedPosition, "global-namespace")
                operation.args = mapOf("semanticTypeId" to namespaceType.define.semanticTypeId)
                // The item is enabled, and its operation creates a namespace at the snapped
                // position, passing the global-namespace id along.
                return mutableListOf(MenuItem("namespace-create", "Namespace", listOf(operation), true, null, "a"))
            }
            return emptyList()
        }
        val semantics = selected[true] ?: emptyList()
        val notations = selected[false] ?: emptyList()
        val elements = semantics + notations
        val items = mutableListOf<MenuItem>()

        // A selection made only of notation objects yields an empty menu.
        if (semantics.isEmpty()) {
            return items.toList()
        } else if (semantics.size == 1) {
            // Semantic elements come first in elements, so elements[0] is the single semantic
            // element.
            // The id passed is the selection id that resolved to that element, which need not be
            // the first selected id.
            val semanticId = selectedElementIds.first { id -> index().getModel(id).getOrNull() === elements[0] }
            items.addAll(buildCreateOperation(semanticId, snappedPosition, elements[0]))
        } else if (semantics.size > 1) {
            // All selected ids are passed on, including ids that resolved only to notation or to
            // nothing.
            items.addAll(buildMultiSelectionMenu(selectedElementIds))
        }

        return items.toList()
    }

    private fun buildMultiSelectionMenu(selectedElementIds: List<String>): List<MenuItem> {
        // This is true when any selected id is an implied Relationship that
        // ImpliedRelationshipTrigger reports as parrot-created. The index's model id is checked,
        // falling back to the selection id.
        val hasParrotCreatedRelationship = selectedElementIds.any { id ->
            val element = index().getModel(id).getOrNull()
            if (element is Relationship && element.isIsImplied) {
                val modelId = index().getModelId(element) ?: id
                ImpliedRelationshipTrigger.isParrotCreated(modelId)
            } else false
        }
        // If such a relationship is selected, Delete is still shown but disabled.
        return listOf(
            MenuItem("Delete", "Delete", listOf(DeleteOperation(selectedElementIds)), !hasParrotCreatedRelationship, null, "a")
        )
    }

    fun buildCreateOperation(
        selectedElementId: String,
        snappedPosition: GPoint,
        element: EObject
    ): List<MenuItem> {
        // Diagram types are the element type ids of the injected handlers that are
        // AbstractDiagramCreateHandler instances; the set removes repeated ids.
        val registeredDiagramTypes = operations.filterIsInstance<AbstractDiagramCreateHandler<*>>()
            .map { it.elementTypeId }
            .toSet()
        return menuFactory.buildMenu(selectedElementId, element, snappedPosition, registeredDiagramTypes)
    }
}
