/*
 * Opens a project that lives directly in the workspace directory, with no archive or temporary
 * copy. The model files sit under the project's "model" path, from which the semantic and notation
 * URIs are derived and loaded through the base class. The project is opened from the constructor,
 * so a missing semantic model file fails construction with a GLSPServerException naming both the
 * file and the project directory.
 */
package cn.com.norromex.artstudio.charon.glsp.server.emf.storage

import cn.com.norromex.artstudio.charon.glsp.server.di.project.annotation.ProjectName
import cn.com.norromex.artstudio.charon.glsp.server.emf.workspace.WorkspaceProvider
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.model.resource.Notation
import cn.com.norromex.artstudio.charon.glsp.server.model.resource.ResourceProvider
import cn.com.norromex.artstudio.charon.glsp.server.model.resource.Semantic
import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException

import jakarta.inject.Inject

import java.nio.file.Files
import java.nio.file.Path

import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.emf.edit.domain.EditingDomain

class DefaultModelStorage @Inject constructor(
	editingDomain: EditingDomain,
	resourceSet: ResourceSet,
	@Semantic
	semanticResourceProvider: ResourceProvider,
	@Notation
	notationResourceProvider: ResourceProvider,
	state: ModelState,
	@ProjectName
	projectName: String,
	val workspaceProvider: WorkspaceProvider
) : AbstractModelStorage(
	editingDomain, resourceSet, semanticResourceProvider, notationResourceProvider, state
) {

	private val logger: Logger = LogManager.getLogger(DefaultModelStorage::class.java)

	init {
		this.openProject(projectName)
	}

	override fun openProject(projectName: String, options: Map<String, String>): URI {
		// projectName is resolved against the workspace directory, e.g. workspace /ws and "demo"
		// give /ws/demo/model as the base resource URI.
		val projectDir = workspaceProvider.dir.resolve(projectName)
		val resourceURI = URI.createFileURI(
			projectDir.resolve("model").toAbsolutePath().toString()
		)
		val semanticURI = deriveSemanticModelURI(resourceURI)
		val semanticFilePath = Path.of(semanticURI.toFileString())
		// Only the semantic file is checked; the notation URI is passed to loadResource without a
		// check.
		if (!Files.exists(semanticFilePath)) {
			val message = "项目模型文件不存在: $semanticFilePath（项目目录: ${projectDir.toAbsolutePath()}）"
			logger.error(message)
			throw GLSPServerException(message)
		}
		loadResource(semanticURI, deriveNotationModelURI(resourceURI))
		// Returns the base model URI, not the semantic one.
		return resourceURI
	}


	override fun openProject(projectName: String): URI {
		return this.openProject(projectName, emptyMap())
	}

	override fun updateProject(dir: java.nio.file.Path, projectName: String, newName: String) {
	}

	override fun deleteProject(dir: java.nio.file.Path, projectName: String): Boolean = true

}
