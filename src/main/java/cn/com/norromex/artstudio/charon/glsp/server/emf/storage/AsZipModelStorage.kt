/*
 * Opens a project stored as a zip archive by extracting it into a temporary directory, loading the
 * semantic and notation resources from its model files, then deleting that directory. The project
 * mapping manager links this storage's projectId to the archive path, and both save paths look
 * that path up again each time. Saving writes the resources through the base class, restores
 * project.toml and any entries the save did not write from the current archive, then hands the
 * directory to ZipFileUtils.repackToZipFile at the target path and deletes it.
 */
package cn.com.norromex.artstudio.charon.glsp.server.emf.storage

import cn.com.norromex.artstudio.charon.glsp.server.di.project.annotation.ProjectId
import cn.com.norromex.artstudio.charon.glsp.server.di.project.annotation.ProjectName
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.tomlMapper
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.model.resource.Notation
import cn.com.norromex.artstudio.charon.glsp.server.model.resource.ResourceProvider
import cn.com.norromex.artstudio.charon.glsp.server.model.resource.Semantic
import cn.com.norromex.artstudio.charon.glsp.server.storage.ProjectDefinition
import cn.com.norromex.artstudio.charon.glsp.server.storage.ProjectMappingManager
import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException
import cn.com.norromex.artstudio.charon.glsp.server.util.ZipFileUtils

import jakarta.inject.Inject

import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.util.UUID
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.emf.edit.domain.EditingDomain

class AsZipModelStorage @Inject constructor(
	editingDomain: EditingDomain,
	resourceSet: ResourceSet,
	@Semantic semanticResourceProvider: ResourceProvider,
	@Notation notationResourceProvider: ResourceProvider,
	state: ModelState,
	@param:ProjectId val projectId: String,
	@param:ProjectName projectName: String,
	val projectMappingManager: ProjectMappingManager
) : AbstractModelStorage(
	editingDomain,
	resourceSet,
	semanticResourceProvider,
	notationResourceProvider,
	state
) {

	/**
	 * Runs at construction, after projectId and projectMappingManager are assigned as primary
	 * constructor properties, so the project is open as soon as the storage exists; a missing
	 * mapping or model file makes construction throw.
	 */
	init {
		openProject(projectName)
	}

	override fun openProject(projectName: String, options: Map<String, String>): URI {
		val tempProjDir: java.nio.file.Path = ZipFileUtils.getTempProjectDirectory(projectName)

		// An existing temporary directory is reused as is; only when it is absent is the archive
		// located through the mapping and extracted, throwing IllegalStateException if the project
		// ID has no mapping.
		if (!Files.exists(tempProjDir)) {
			val zipFilePath = projectMappingManager.findPathByProjectId(projectId)
				?: throw IllegalStateException("No mapping found for project ID: $projectId")

			Files.createDirectories(tempProjDir)
			ZipFileUtils.extractZipFile(
				ZipInputStream(Files.newInputStream(Paths.get(zipFilePath))),
				tempProjDir,
			)
		}

		val resourceURI = URI.createFileURI(
			tempProjDir.resolve("model").toAbsolutePath().toString(),
		)
		val semanticURI = deriveSemanticModelURI(resourceURI)
		val semanticFilePath = Path.of(
			semanticURI.toFileString(),
		)
		if (!Files.exists(semanticFilePath)) {
			// Removing the extracted copy before failing means the next open extracts again
			// instead of reusing the same directory.
			ZipFileUtils.deleteDirectory(tempProjDir)
			val message = "项目模型文件不存在: $semanticFilePath（请检查 .aszip 文件是否包含 model.sysml）"
			LOGGER.error(message)
			throw GLSPServerException(message)
		}
		loadResource(
			semanticURI,
			deriveNotationModelURI(
				resourceURI,
			),
		)
		// After loading, the extracted files are removed, so the archive is the only on-disk copy
		// until a save rebuilds the directory at the semantic resource's location.
		ZipFileUtils.deleteDirectory(tempProjDir)
		return resourceURI
	}

	override fun openProject(projectName: String): URI = this.openProject(projectName, emptyMap())

	override fun updateProject(dir: java.nio.file.Path, projectName: String, newName: String) {
	}

	override fun deleteProject(dir: java.nio.file.Path, projectName: String): Boolean = true

	/**
	 * Save project as aszip format to target path
	 */
	override fun saveProjectAs(targetPath: java.nio.file.Path) {
		val zipFileDir = projectMappingManager.findPathByProjectId(projectId)
		// A target equal to the archive already mapped to this project, compared as plain path
		// strings, is an ordinary save; any other target gets a copy with a new identity.
		if (!zipFileDir.isNullOrBlank() && zipFileDir == targetPath.toString()) {
			this.saveProject()
			return
		}

		super.saveProject()
		// The base save writes the resources; repackaging then copies the remaining entries from
		// the current archive and rewrites project.toml for the new target.
		repackageZipFile(zipFileDir, targetPath, updateConfig = true)
	}

	companion object {
		private val LOGGER: Logger = LogManager.getLogger(AsZipModelStorage::class.java)
	}

	/**
	 * Save project in aszip format
	 */
	override fun saveProject() {
		super.saveProject()

		// Without a mapped archive the resources are still saved by the base class, but nothing is
		// repacked.
		val zipFileDir = projectMappingManager.findPathByProjectId(projectId) ?: return
		val path = Paths.get(zipFileDir)
		repackageZipFile(zipFileDir, path, updateConfig = false)
	}

	/**
	 * Repackage project files into aszip format
	 */
	private fun repackageZipFile(zipFileDir: String?, targetPath: Path, updateConfig: Boolean) {
		// The repack directory is the parent of the semantic resource's file; with no semantic
		// resource or no parent, the method returns without doing anything.
		val uri = state.semanticResource
			?.uri
			?: return
		val tmpProjPath = Paths.get(uri.toFileString())
			.parent
			?: return

		try {
			// project.toml, and every other entry the save did not write, is copied from the current
			// archive so it ends up in the repacked one.
			// Any exception below is logged and rethrown as RuntimeException.
			extractProjectToml(zipFileDir, tmpProjPath)
			// Runs after extraction because it reads the project.toml just copied in.
			if (updateConfig) {
				updateProjectConfigAndMapping(tmpProjPath, targetPath)
			}

			ZipFileUtils.repackToZipFile(tmpProjPath, targetPath)
			// Deleted only after a successful repack; on failure the directory stays in place.
			ZipFileUtils.deleteDirectory(tmpProjPath)
		} catch (e: Exception) {
			LOGGER.error("Failed to repackage zip file: {}", targetPath, e)
			throw RuntimeException("Failed to repackage zip file: $targetPath", e)
		}
	}

	/**
	 * Extract project.toml, and the entries not already in the target path (the files extracted
	 * at open are deleted after loading), from zip to target path
	 */
	private fun extractProjectToml(zipFileDir: String?, projectPath: Path) {
		if (zipFileDir.isNullOrBlank()) return
		ZipFile(zipFileDir)
			.use { zip ->
				for (entry in zip.entries()) {
					val targetFile = projectPath.resolve(entry.name).normalize()
					// Directory entries and entries that normalize outside projectPath, such as
					// "../x", are skipped.
					if (entry.isDirectory || !targetFile.startsWith(projectPath.normalize())) continue
					// project.toml always overwrites the local copy, while any other entry is
					// copied only if absent, so files the save wrote are kept.
					if (entry.name != "project.toml" && Files.exists(targetFile)) continue
					Files.createDirectories(targetFile.parent)
					zip.getInputStream(
						entry,
					)
						.use     { input ->
							Files.copy(
								input,
								targetFile,
								StandardCopyOption.REPLACE_EXISTING,
							)
						}
				}
			}
	}

	/**
	 * Update project.toml and mapping record
	 */
	private fun updateProjectConfigAndMapping(tmpProjPath: Path, targetPath: Path) {
		// Drops only the last extension: "Demo.aszip" gives "Demo", "a.b.aszip" gives "a.b", and a
		// name without a dot stays whole.
		val newProjectName = targetPath.fileName.toString().substringBeforeLast('.')
		var toml = tomlMapper.readValue(
			tmpProjPath.resolve("project.toml").toFile(),
			ProjectDefinition::class.java,
		)
		// A fresh random id keeps the copy distinct from the source project, and that id is what
		// the mapping records for the target path.
		toml = toml.copy(
			id = UUID.randomUUID().toString(),
			name = newProjectName,
			label = newProjectName,
		)
		tomlMapper.writeValue(tmpProjPath.resolve("project.toml").toFile(), toml)
		projectMappingManager.saveProjectMapping(targetPath.toString(), toml.id)
	}
}
