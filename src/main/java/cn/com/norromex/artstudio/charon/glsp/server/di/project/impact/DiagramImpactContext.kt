/*
 * Bundles the command, the current diagram and session, the model state, the project session and
 * the id generator that impact contributors inspect.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.project.impact

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession

import org.eclipse.emf.common.command.Command

data class DiagramImpactContext(
    val command: Command,
    val diagramId: String,
    val sessionId: String,
    val modelState: ModelState,
    val projectSession: ProjectSession,
    val idGenerator: IdGenerator,
) {
    /**
     * Read from the command on each access rather than stored, so it is not part of the data class
     * equality.
     */
    val affectedObjects: Collection<*>
        get() = command.affectedObjects
}
