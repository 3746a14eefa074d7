/*
 * Offers "goto" context actions for the current selection. The selected id is turned into a
 * semantic element, and every notation element showing that element is found and grouped by the
 * diagram it sits on. Each model tree is added as a further target. Each target becomes one
 * labeled action that centers and then selects the element there. Targets matching the injected
 * diagramId are left out.
 */
package cn.com.norromex.artstudio.charon.diagram.base.context

import cn.com.norromex.artstudio.charon.diagram.base.action.CenterActionExtension
import cn.com.norromex.artstudio.charon.diagram.base.action.LabeledActionExtension
import cn.com.norromex.artstudio.charon.diagram.base.action.SelectActionExtension
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.notation.semanticIdNotNull
import cn.com.norromex.artstudio.charon.diagram.notation.onDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext

import com.google.inject.Inject

import kotlin.jvm.optionals.getOrNull

import org.eclipse.elk.core.util.Quadruple
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.xmi.XMLResource
import org.eclipse.syson.sysml.ViewUsage

class GotoActionProvider: ContextActionsProvider {
    @Inject
    lateinit var state: ModelState

    /**
     * Id of the diagram this provider serves; buildCenterActions drops notation targets with this
     * id and trees whose resource ID equals it.
     */
    @Inject
    @DiagramId
    lateinit var diagramId: String

    override fun getContextId(): String {
        return GOTO_CONTEXT_ID
    }

    override fun getActions(editorContext: EditorContext): List<LabeledAction> {
        // Only the first selected id is used. An empty selection yields no actions.
        val selectedElementId = editorContext.selectedElementIds.firstOrNull() ?: return emptyList()
        val index = state.modelIndex
        // The id is tried first as a semantic element id, then as a notation id whose graph
        // element's semantic id leads to the model element.
        val selectedElement: EObject? = index.getModel(selectedElementId).getOrNull()
            ?: index.getNotation(selectedElementId, UGraphElement::class.java)
                .getOrNull()
                ?.semanticId
                ?.let { index.getModel(it).getOrNull() }
        if (selectedElement == null) {
            return emptyList()
        }
        // Working from the semantic id means that selecting a diagram shape and selecting its
        // model element yield the same targets.
        val selectedSemanticId = index.getModelId(selectedElement)
        val centerActionSet: Set<CenterActionExtension> =
            buildCenterActions(selectedElement, selectedSemanticId!!)
        // Each target yields one labeled action titled by its diagramName, carrying the center
        // action and a select action for the same ids and diagram.
        return centerActionSet.map {
            LabeledActionExtension(
                it.diagramName,
                true,
                true,
                listOf(
                    it,
                    SelectActionExtension(it.elementIds, it.diagramId, it.diagramType, it.diagramName)
                )
            )
        }.toList()
    }

    /**
     * Name order: without a semantic element, the diagram label. For a ViewUsage, its non-blank
     * declaredName, then its non-blank name. Otherwise the label, or an empty string when there is
     * none.
     */
    private fun resolveDiagramName(diagram: UDiagram, modelIndex: ModelIndex): String {
        val semanticId = diagram.getSemantic()?.elementId ?: return diagram.label ?: ""
        val semantic = modelIndex.getModel(semanticId).orElse(null)
        if (semantic is ViewUsage) {
            semantic.declaredName?.takeIf { it.isNotBlank() }?.let { return it }
            semantic.name?.takeIf { it.isNotBlank() }?.let { return it }
        }
        return diagram.label ?: ""
    }

    /**
     * Grouping by diagram id, type and name merges an element drawn several times on one diagram.
     * For example, two shapes on diagram D and one on E give two actions, with D's holding both
     * notation ids. Each diagramName reads as the type, then " - ", then the resolved name.
     */
    fun buildCenterActions(semantic: EObject, selectedElementId: String): Set<CenterActionExtension> {
        val modelIndex = state.modelIndex
        val notationElements = modelIndex.getNotations()
            .filterIsInstance<UGraphElement>()
            .filter { it.semanticId != null && it.semanticIdNotNull == selectedElementId }
        // Notation elements with no notation id, or not placed on a diagram, are skipped.
        val actions = notationElements.mapNotNull {
            val id = modelIndex.getNotationId(it) ?: return@mapNotNull null
            val diagram = it.onDiagram() ?: return@mapNotNull null
            val diagramId = modelIndex.idGen.getOrCreateId(diagram)
            Quadruple(diagramId, diagram.gModelType, resolveDiagramName(diagram, modelIndex), id)
        }
        // Standard notation
        val locationActions = actions.groupBy { Triple(it.getFirst(), it.getSecond(), it.getThird()) }
            .map { (key, elementList) ->
                CenterActionExtension(
                    elementList.map { it.getFourth() },
                    key.first,
                    key.second,
                    key.second + " - " + key.third,
                )
            }.filter { it.diagramId != this.diagramId }.toSet()


        // Model trees other than the current one
        val treeLocation = modelIndex.getAllUTree().filterNotNull()
            .filter { (it.eResource() as XMLResource).getID(it as EObject?) != this.diagramId }.map {
                // Tree targets point at the semantic id itself rather than at a notation id, and
                // are labeled by the tree's label or, failing that, its type.
                CenterActionExtension(listOf(selectedElementId), modelIndex.idGen.getOrCreateId(it as EObject), it.getGModelType(), it.getLabel() ?: it.getGModelType())
            }.toSet()
        // Diagram targets and tree targets are returned together as one set.
        return locationActions + treeLocation
    }

    companion object {
        const val GOTO_CONTEXT_ID: String = "goto"
    }
}
