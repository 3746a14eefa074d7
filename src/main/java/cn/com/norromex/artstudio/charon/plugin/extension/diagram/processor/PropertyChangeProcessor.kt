/*
 * Handles label edits whose label id has the form "elementId*featureName" by turning them into a
 * property-change command on the element behind that id. isSupport and process both split the id
 * on "*" with getSelectedIdAndName. process finds the semantic object through getSemantic and asks
 * the injected PropertyChangeService for a command. It pairs that command with the objects from
 * getEffectObjects, which are the objects whose views must refresh. Both injected fields must be
 * set before either method is called.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.processor

import cn.com.norromex.artstudio.charon.diagram.api.service.OperationProcessor
import cn.com.norromex.artstudio.charon.diagram.api.service.ProcessResult
import cn.com.norromex.artstudio.charon.diagram.api.service.emptyProcessResult
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.onEdge
import cn.com.norromex.artstudio.charon.diagram.notation.onNode
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.ApplyLabelEditOperation
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.PropertyChangeService
import com.google.inject.Inject
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.ecore.EObject

open class PropertyChangeProcessor : OperationProcessor {

    @Inject
    lateinit var state: ModelState

    @Inject
    lateinit var propertyChangeService: PropertyChangeService

    override fun isSupport(operation: Operation): Boolean {
        val support = operation is ApplyLabelEditOperation
        if (support) {
            val (selectedId, _) = getSelectedIdAndName(operation.labelId)
            // The first part differs from the whole id only when the split gives exactly two
            // parts. So "n1*name" is supported, while "n1" and "a*b*c" keep the full id and are
            // rejected.
            return selectedId != operation.labelId
        } else {
            return false
        }
    }

    override fun process(operation: Operation): ProcessResult {
        val realOp = operation as ApplyLabelEditOperation
        val labelId = realOp.labelId
        val (selectedId, featureName) = getSelectedIdAndName(labelId)

        val semantic = getSemantic(selectedId)

        // A null command means the service offers no change for this feature, so an empty result
        // is returned instead.
        val command = propertyChangeService.createCommand(selectedId, semantic, featureName, realOp.text)
            ?: return emptyProcessResult()
        val effectObjects = getEffectObjects(semantic, selectedId)
        return ProcessResult(Optional.of(command), effectObjects)
    }

    protected open fun getSemantic(selectedId: String): EObject {
        // The id is first treated as a notation id and mapped to its semantic model; only if that
        // finds nothing is it looked up directly as a model id.
        return state.modelIndex.getModelByNotation(selectedId)
            .orElseGet { state.modelIndex.getModel(selectedId).get() as EObject }
    }

    override fun getEffectObjects(semantic: EObject, selectedId: String): Set<EObject> {
        val notation = state.modelIndex.getNotation(selectedId, UGraphElement::class.java).getOrNull()
        // The notation's owning node is preferred over its owning edge; the result is null when
        // the id has no UGraphElement notation.
        val notationOwner = notation?.let { it.onNode() ?: it.onEdge() }

        return if (notationOwner != null) setOf(semantic, notationOwner) else {
            // With no notation owner, every diagram found for the semantic object's container is
            // refreshed together with the object itself.
            state.modelIndex.getAllDiagramBySemantic(semantic.eContainer()).filterNotNull().toSet() + semantic
        }
    }

    private fun getSelectedIdAndName(labelId: String): Pair<String, String> {
        val parts = labelId.split("*")
        return if (parts.size == 2) {
            Pair(parts[0], parts[1])
        } else Pair(labelId, "")
    }
}
