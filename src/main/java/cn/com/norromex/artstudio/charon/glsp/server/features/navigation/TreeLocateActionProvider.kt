package cn.com.norromex.artstudio.charon.glsp.server.features.navigation

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession

/**
 * Builds the actions that reveal an element in the model tree of a project.
 */
interface TreeLocateActionProvider {
    fun buildLocateActions(projectSession: ProjectSession, elementId: String): List<Action>
}
