/*
 * Base for table context-action providers that resolves an editor context's target id to the
 * table's semantic element, title and view config through the injected model index. A target id is
 * first read as a diagram whose semantic id names a ViewUsage, and only then as a model or
 * notation id. The lateinit state must be injected before any lookup helper runs.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.grid.provider

import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.v2.grid.TableContext
import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.TableSchema
import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.TableViewConfig
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.inject.Inject

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.ViewUsage

/**
 * Shared utilities for grid-backed table context providers.
 */
abstract class AbstractTableContextProvider : ContextActionsProvider {
    @Inject
    lateinit var state: ModelState

    protected val objectMapper = ObjectMapper()

    /**
     * A missing key and a non-integer value such as "abc" both yield defaultValue.
     */
    protected fun parseIntArg(
        editorContext: EditorContext,
        key: String,
        defaultValue: Int,
    ): Int =
        editorContext.args[key]?.toIntOrNull() ?: defaultValue

    protected fun modelById(id: String): EObject? {
        val modelIndex = state.modelIndex
        // The id is tried as a semantic model id first, then as a notation id mapped to its model.
        return modelIndex.getModel(id).orElse(null) ?: modelIndex.getModelByNotation(id).orElse(null)
    }

    protected fun resolveTableViewUsage(tableDiagramId: String?): ViewUsage? {
        if (tableDiagramId.isNullOrBlank()) return null
        // Returns null for a blank id, a non-diagram notation, a diagram with no semantic id, or a
        // semantic element that is not a ViewUsage.
        val diagram = state.modelIndex.getNotation(tableDiagramId).orElse(null) as? UDiagram ?: return null
        val semanticId = diagram.semanticId ?: return null
        return state.modelIndex.getModel(semanticId).orElse(null) as? ViewUsage
    }

    protected fun resolveTableSemantic(editorContext: EditorContext): EObject? {
        val targetId = TableContext.resolveTargetId(editorContext) ?: return null
        return resolveTableViewUsage(targetId)
            ?: modelById(targetId)
    }

    /**
     * Blank names count as absent, so a declaredName of "" with a name of "Parts" yields "Parts".
     */
    protected fun readTableTitle(element: EObject): String {
        if (element is Element) {
            element.declaredName?.takeIf { it.isNotBlank() }?.let { return it }
            element.name?.takeIf { it.isNotBlank() }?.let { return it }
        }
        return readModelName(element)
    }

    protected fun readModelName(element: EObject): String {
        // The name feature is found by reflection, so this also works for non-SysML objects, and
        // it returns "" when the feature or its value is missing.
        val nameFeature = element.eClass().getEStructuralFeature("name") ?: return ""
        return element.eGet(nameFeature)?.toString() ?: ""
    }

    protected fun resolveTableDiagramType(tableDiagramId: String?): String? {
        if (tableDiagramId.isNullOrBlank()) return null
        return (state.modelIndex.getNotation(tableDiagramId).orElse(null) as? UDiagram)?.gModelType
    }

    protected fun resolveTableViewConfig(editorContext: EditorContext): TableViewConfig {
        val targetId = TableContext.resolveTargetId(editorContext)
        return TableSchema.configFor(resolveTableDiagramType(targetId))
    }

}
