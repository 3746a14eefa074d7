package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import cn.com.norromex.artstudio.charon.glsp.server.ext.dispatcher.OverrideDefaultActionDispatcher
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex

import org.eclipse.uml2.uml.Behavior

/**
 * Strategy for running an Activity. ExecutionOperationHandler picks the implementation from the
 * activity's applied stereotypes.
 */
interface ExecutionPolicy {

    fun execute(elementId: String, behavior: Behavior, diagramId: String, index: ModelIndex, originClientId: String, dispatcher: OverrideDefaultActionDispatcher)
}
