/*
 * Base handler for creating SysML nodes of one ElementType. The element type supplies the handler
 * label and the single semantic type id given to AbstractOperationHandler. Model state, diagram
 * id, project id and id generator are field-injected, so they are usable only after injection.
 * Trigger actions carry the element type's id, plus args that hold its semantic type id.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.handler.AbstractOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerNodeCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.di.project.annotation.ProjectId
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import com.google.inject.Inject

abstract class SysML2NodeCreateHandler(val elementType: ElementType<*>) :
    AbstractOperationHandler<CreateNodeOperation>(elementType.label, *arrayOf(elementType.define.semanticTypeId)) {

    @Inject
    lateinit var state: ModelState

    /**
     * The lambda reads state.modelIndex on every call, so callers always see the current index.
     * Calling it before state is injected throws UninitializedPropertyAccessException.
     */
    val index: () -> ModelIndex = { state.modelIndex }

    @Inject
    @DiagramId
    lateinit var diagramId: String

    @Inject
    @ProjectId
    lateinit var applicationId: String

    @Inject
    lateinit var idGenerator: IdGenerator

    /**
     * The parameter is ignored; the map always holds exactly one entry, semanticTypeId.
     */
    override fun createTriggerArgs(elementTypeId: String?): MutableMap<String, String>? =
        mutableMapOf("semanticTypeId" to elementType.define.semanticTypeId)

    /**
     * The action's type id comes from elementType, not from the parameter, which only feeds the
     * ghost element.
     */
    override fun createTriggerNodeCreationAction(elementTypeId: String): TriggerNodeCreationAction =
        TriggerNodeCreationAction(
            elementType.elementTypeId,
            createTriggerArgs(elementType.define.semanticTypeId),
            createTriggerGhostElement(elementTypeId),
        )
}
