/*
 * Serves as the base for handlers of CreateNodeOperation. It passes the label and element type id
 * to AbstractOperationHandler and receives the model state, diagram id, project id and id
 * generator through Guice field injection.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.handler.AbstractOperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.di.project.annotation.ProjectId
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation

import com.google.inject.Inject

/**
 * 抽象图元 - 节点创建handler
 */
abstract class NodeCreateHandler(label: String, elementTypeId: String) :
    AbstractOperationHandler<CreateNodeOperation>(label, elementTypeId) {
    @Inject
    lateinit var state: ModelState

    /**
     * This is a lambda rather than a stored value, so the model index is read from state on each
     * call; calling it before injection throws.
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
}
