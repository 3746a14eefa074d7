package cn.com.norromex.artstudio.charon.glsp.server.features.core.model

import cn.com.norromex.artstudio.charon.glsp.server.actions.SaveModelAction
import org.eclipse.emf.common.util.URI
import java.nio.file.Path

/**
 * Loads and saves the source model of a project: its semantic and notation resources, and the
 * project itself (open, save, save as, rename, delete, close).
 */
interface SourceModelStorage {

    fun loadSourceModel(action: RequestModelAction?)

    fun saveSourceModel(action: SaveModelAction)

    fun saveProject()

    fun saveProjectAs(targetPath: Path)

    fun closeProject()

    fun openProject(projectName: String, options: Map<String, String>): URI

    fun openProject(projectName: String): URI

    fun updateProject(dir: Path, projectName: String, newName: String)

    fun deleteProject(dir: Path, projectName: String): Boolean
}
