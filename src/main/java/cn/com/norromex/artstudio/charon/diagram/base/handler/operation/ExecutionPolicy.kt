package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import cn.com.norromex.artstudio.charon.glsp.server.ext.dispatcher.OverrideDefaultActionDispatcher
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex

import com.google.inject.Injector

import org.eclipse.uml2.uml.Behavior

/**
 * Strategy for running an Activity. ExecutionOperationHandler picks the implementation from the
 * activity's applied stereotypes, and keeps the returned per-run injector to reach the run later.
 */
interface ExecutionPolicy {

    fun execute(elementId: String, behavior: Behavior, diagramId: String, index: ModelIndex, originClientId: String, dispatcher: OverrideDefaultActionDispatcher): Injector
}
