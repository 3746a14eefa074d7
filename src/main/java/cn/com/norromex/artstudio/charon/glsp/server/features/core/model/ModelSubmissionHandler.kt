/*
 * Declares the contract for turning the current model into actions for the client, with overloads
 * that take an optional reason or a diagram id, direct variants, and a shared lock object.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.core.model

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action

/**
 * Handler for submitting a model to the client.
 */
interface ModelSubmissionHandler
{
    val modelLock: Any

    fun setRequestModelAction(requestAction: RequestModelAction)

    fun submitModel(): List<Action>

    fun submitModel(reason: String?): List<Action>

    fun submitModel(diagramId: String, reason: String?): List<Action>

    fun submitModelDirectly(reason: String?): List<Action>

    fun submitModelDirectly(): List<Action>
}
