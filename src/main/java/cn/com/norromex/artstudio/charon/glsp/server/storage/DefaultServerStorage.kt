/*
 * Manages projects on disk. Each project is a directory whose project.toml file holds a
 * ProjectDefinition. Workspace projects are listed, created, renamed, deleted and saved under the
 * directory that WorkspaceProvider supplies. Every name-based call goes through
 * resolveProjectPath, which keeps names inside that directory. Rename and delete also go through
 * checkValidProject, which refuses a project that has an open session. Projects can also be
 * exported to and imported from .aszip archives. A standalone zip project is handled in four
 * steps: it is unpacked into a temporary directory, flattened, reconciled with the ID-to-path
 * records in ProjectMappingManager, and repacked only when its project.toml was rewritten.
 */
package cn.com.norromex.artstudio.charon.glsp.server.storage

import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager
import cn.com.norromex.artstudio.charon.glsp.server.emf.plugin.ProfileData
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.ProjectAlreadyExistException
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.ProjectNotExistException
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.UserIllegalOperationException
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.tomlMapper
import cn.com.norromex.artstudio.charon.glsp.server.emf.workspace.WorkspaceProvider
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.SourceModelStorage
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSessionManager
import cn.com.norromex.artstudio.charon.glsp.server.util.ZipFileUtils
import cn.com.norromex.artstudio.charon.glsp.server.utils.FactoriesLoader

import com.google.inject.Inject
import com.google.inject.Injector

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.time.LocalDateTime
import java.util.Comparator
import java.util.UUID
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

import kotlin.io.path.absolutePathString
import kotlin.io.path.exists
import kotlin.io.path.inputStream
import kotlin.io.path.isDirectory
import kotlin.io.path.notExists
import kotlin.jvm.optionals.getOrNull

import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import org.eclipse.emf.ecore.resource.Resource

class DefaultServerStorage @Inject constructor(
    val injector: Injector,
    val workspaceProvider: WorkspaceProvider,
    val projectMappingManager: ProjectMappingManager
) : ServerStorage {
    companion object {
        /**
         * System property read by isStandaloneMode. When it equals "standalone" in any letter
         * case, projectList reports no projects, and so loadProjectById then always throws.
         */
        private const val DEPLOY_MODE_PROPERTY = "charon.deploy.mode"
    }

    private val logger: Logger = LogManager.getLogger(DefaultServerStorage::class.java)
    /**
     * Holds one resource factory per project type, so FactoriesLoader is consulted at most once
     * for each type string that loads successfully.
     */
    private val resourceFactoryCache = mutableMapOf<String, ProjectResourceFactory>()


    /**
     * Checks each direct entry of the workspace directory with findProject. Entries without a
     * readable project.toml are dropped silently. The rest are sorted newest createTime first.
     */
    override fun projectList(): List<ProjectDefinition> {
        // 独立模式下不支持 workspace 相关操作
        if (isStandaloneMode()) {
            return emptyList() 
        }
        
        val workspaceDir = workspaceProvider.dir
        // Files.list holds an open directory handle, hence the use block. The !! in the comparator
        // cannot fail, because null results are filtered out before sorting.
        val projectDefines = Files.list(workspaceDir).use { s ->
            s.map { d -> findProject(d) }
                .filter { it != null }
                .sorted(Comparator.comparing<ProjectDefinition?, LocalDateTime> { p -> p!!.createTime }.reversed())
                .toList()
        }
        // The stream's element type stays nullable after the filter, so this cast only narrows the
        // type; the nulls were already removed.
        @Suppress("UNCHECKED_CAST")
        return projectDefines as List<ProjectDefinition>
    }

    /**
     * Resolves the target directory and lets the type's factory create the resources there. It
     * then records their file names in a new project.toml. The profile takes the project type for
     * both of its fields.
     */
    override fun createProject(projectName: String, projectType: String): ProjectDefinition {
        val workspaceDir = workspaceProvider.dir
        // An invalid name fails here with IllegalArgumentException, before the factory writes
        // anything to disk.
        val projectPath = resolveProjectPath(workspaceDir, projectName)
        val resourceFactory = loadProjectResourceFactory(projectType)
        val resources = resourceFactory.createProjectResources(projectPath, projectType)
        val profileData = ProfileData(projectType, projectType)
        return createProjectDefinition(projectName, projectType, projectName, projectPath, resources,
            listOf(profileData))
    }

    /**
     * When FactoriesLoader finds no implementation, the IllegalStateException leaves the cache
     * untouched, because getOrPut stores only a returned value. A later call for the same type
     * therefore tries again.
     */
    private fun loadProjectResourceFactory(projectType: String): ProjectResourceFactory {
        return resourceFactoryCache.getOrPut(projectType) {
            FactoriesLoader.loadFactories(ProjectResourceFactory::class.java, javaClass.classLoader)
                .firstOrNull()
                ?: throw IllegalStateException("No ProjectResourceFactory implementation found for projectType=${projectType}")
        }
    }

    private fun <T> temporaryProjectSession(projectType: String, f: (ProjectSession) -> T): T {
        val projectSessionManager = injector.getInstance(ProjectSessionManager::class.java)
        val projectSession = projectSessionManager.createTemporaryProjectSession("temporary", projectType)
        val result = f(projectSession)
        projectSessionManager.disposeTemporaryProjectSession(projectSession.projectId)
        return result
    }

    /**
     * Assigns a fresh random UUID and lists each resource by the last segment of its URI; for
     * example, a resource ending in /model.sysml is listed as "model.sysml". The author defaults
     * to the JVM's user.name property.
     */
    private fun createProjectDefinition(
        projectName: String,
        projectType: String,
        projectRelativePath: String,
        projectFullPath: Path,
        resources: List<Resource>,
        profiles: List<ProfileData>,
        createByVersion: String = "1",
        author: String = System.getProperty("user.name")
    ): ProjectDefinition {
        val files = resources.map { it.uri.lastSegment() }.toList()
        val id = UUID.randomUUID().toString()
        val definition = ProjectDefinition(
            id,
            projectName,
            projectRelativePath,
            projectType,
            files,
            profiles,
            createByVersion,
            author,
        )
        // Any existing project.toml is overwritten. If writing fails, the resources already
        // created stay behind without a config, and recognizeDirToProject will not treat that
        // directory as a project.
        val configPath = projectFullPath.resolve("project.toml")
        tomlMapper.writeValue(configPath.toFile(), definition)
        return definition
    }

    /**
     * Both paths are normalized, so ".." segments collapse before the containment check. With
     * workspace /ws: "../x" becomes /x and is rejected; "" and "." equal /ws and are rejected;
     * "a/b" gives /ws/a/b and is accepted. startsWith compares whole name elements, so /ws2 does
     * not count as inside /ws.
     */
    private fun resolveProjectPath(workspaceDir: Path, projectName: String): Path {
        val base = workspaceDir.toAbsolutePath().normalize()
        val projectPath = base.resolve(projectName).normalize()
        if (projectPath == base || !projectPath.startsWith(base)) {
            throw IllegalArgumentException("Invalid project name: $projectName")
        }
        return projectPath
    }

    /**
     * Returns null when the directory or its project.toml is missing, or when the file cannot be
     * parsed.
     */
    override fun loadProject(projectName: String): ProjectDefinition? {
        val workspaceDir = workspaceProvider.dir
        val projectPath = resolveProjectPath(workspaceDir, projectName)
        return recognizeDirToProject(projectPath)
    }

    /**
     * Scans the full, freshly read project list on every call, so each lookup reads every
     * project.toml in the workspace.
     */
    override fun loadProjectById(projectId: String): ProjectDefinition {
        return projectList().firstOrNull() {
            it.id == projectId
        } ?: throw ProjectNotExistException(projectId)
    }

    /**
     * Only renames. When the two names are equal, it returns the current definition, which may be
     * null, without touching the disk or checking for open sessions.
     */
    override fun updateProject(projectName: String, updater: ProjectUpdater): ProjectDefinition? {
        val newProjectName = updater.newProjectName
        val projectDefinition = loadProject(projectName)
        if (projectName == newProjectName) {
            return projectDefinition
        }
        val workspaceDir = workspaceProvider.dir
        val oldProjectPath = resolveProjectPath(workspaceDir, projectName)
        val newProjectPath = resolveProjectPath(workspaceDir, newProjectName)
        // Throws before any move when the old project is missing, is unrecognized, or has an open
        // session.
        val toml = checkValidProject(oldProjectPath)
        // The rename is refused when anything at all already exists at the new path, even a plain
        // file.
        if (newProjectPath.exists()) {
            throw ProjectAlreadyExistException(newProjectName)
        }
        Files.move(oldProjectPath, newProjectPath)
        // Only the name and path fields change. The rest of the stored definition is kept.
        val newToml = toml.copy(name = newProjectName, path = newProjectName)
        // Written under the new path, because the directory has already been moved.
        tomlMapper.writeValue(newProjectPath.resolve("project.toml").toFile(), newToml)
        return newToml
    }

    /**
     * A reverse-sorted walk lists deeper paths before their parents (/p/a/f before /p/a before
     * /p), so each directory is already empty when its turn to be deleted comes.
     */
    override fun deleteProject(projectName: String): Boolean {
        val workspaceDir = workspaceProvider.dir
        val projectPath = resolveProjectPath(workspaceDir, projectName)
        checkValidProject(projectPath)
        Files.walk(projectPath).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete)
        return true
    }

    override fun findProject(dir: Path): ProjectDefinition? {
        if (!dir.isDirectory()) {
            return null
        }
        return recognizeDirToProject(dir)
    }

    /**
     * When the directory has no recognizable project.toml, a null id is used for the lookup. When
     * no session is open, nothing is saved. In both cases the method returns true.
     */
    override fun saveProject(projectName: String): Boolean {
        val workspaceDir = workspaceProvider.dir
        val projectPath = resolveProjectPath(workspaceDir, projectName)
        val projectDefinition = recognizeDirToProject(projectPath)
        val projectSessionManager = ServerManager.projectSessionManager
        // getOrNull turns the returned Optional into a nullable session.
        val concurrentProjectSession = projectSessionManager.getProjectSessionByProjectId(projectDefinition?.id)
        val projectSession = concurrentProjectSession.getOrNull()
        val saveModelApi = projectSession?.injector?.getInstance(SourceModelStorage::class.java)
        saveModelApi?.saveProject()
        return true
    }

    /**
     * Throws whenever a session exists, whatever the number of diagram sessions. The count in the
     * message is null when the session has no diagram session manager.
     */
    private fun throwUsedProjectCount(projectSession: ProjectSession?) {
        projectSession?.let {
            val diagramSessionManager = it.diagramSessionManager
            val diagramSessions = diagramSessionManager?.diagramSessions
            val count = diagramSessions?.size
            throw UserIllegalOperationException("当前项目正在被${count}人使用，请保证项目全部关闭后再进行该操作")
        }
    }

    /**
     * The session lookup goes through the global ServerManager rather than the injected Injector.
     */
    private fun checkNotOpenProject(projectDefinition: ProjectDefinition) {
        val projectSessionManager = ServerManager.projectSessionManager
        val concurrentProjectSession = projectSessionManager.getProjectSessionByProjectId(projectDefinition.id)
        val projectSession = concurrentProjectSession.getOrNull()
        throwUsedProjectCount(projectSession)

    }

    /**
     * Two different failures raise ProjectNotExistException with the absolute path: a missing
     * directory, and a directory without a readable project.toml.
     */
    private fun checkValidProject(projectPath: Path): ProjectDefinition {
        if (projectPath.notExists()) {
            throw ProjectNotExistException(projectPath.absolutePathString())
        }
        val projectDefinition =
            recognizeDirToProject(projectPath) ?: throw ProjectNotExistException(projectPath.absolutePathString())
        checkNotOpenProject(projectDefinition)
        return projectDefinition
    }

    /**
     * Any parse exception turns into null, so a corrupt project.toml looks the same as a directory
     * that is not a project. `or` is the non-short-circuit Boolean function, so both checks always
     * run.
     */
    private fun recognizeDirToProject(dir: Path): ProjectDefinition? {
        val f = dir.resolve("project.toml")
        if (f.notExists() or f.isDirectory()) {
            return null
        }
        return try {
            tomlMapper.readValue(f.toFile(), ProjectDefinition::class.java)
        } catch (e: Exception) {
            null
        }
    }



    // ========== 导入/导出功能实现 ==========

    override fun exportProject(projectName: String): ByteArray {
        val workspaceDir = workspaceProvider.dir
        val projectPath = resolveProjectPath(workspaceDir, projectName)
        
        // File.exists also accepts a regular file with the project's name, not only a directory.
        if (!projectPath.toFile().exists()) {
            throw IllegalArgumentException("Project directory not found: $projectName")
        }
        
        // The whole archive is built in memory. toByteArray runs only after use has closed the
        // ZipOutputStream, which writes the archive's central directory; without the close the
        // bytes would not form a complete zip.
        val baos = ByteArrayOutputStream()
        ZipOutputStream(baos).use { zipOut ->
            ZipFileUtils.addFileToZip(projectPath.toFile(), projectPath, zipOut)
        }
        return baos.toByteArray()
    }

    /**
     * Runs in order: check the extension, pick a free name, extract, flatten, then restamp
     * project.toml with a new id, the new name and the current times. The new id keeps the import
     * distinct from the project it was exported from.
     */
    override fun importProject(inputStream: InputStream, fileName: String): ProjectDefinition {
        validateFileName(fileName)
        
        val workspaceDir = workspaceProvider.dir
        // The unique name is still passed through resolveProjectPath, so a file name that contains
        // separators or ".." is rejected there.
        val projectName = generateUniqueProjectName(workspaceDir, fileName)
        val projectPath = resolveProjectPath(workspaceDir, projectName)
        
        extractZipFile(inputStream, projectPath)
        flattenIfNested(projectPath)  // 处理多层嵌套目录
        
        updateProjectConfig(
            projectPath = projectPath,
            newProjectId = UUID.randomUUID().toString(),
            newProjectName = projectName,
            newCreateTime = LocalDateTime.now(),
            newUpdateTime = LocalDateTime.now()
        )
        
        // If project.toml is still missing after flattening, updateProjectConfig does nothing and
        // loadProject returns null, so this throws while the extracted files stay in the
        // workspace.
        return loadProject(projectName) ?: throw IllegalStateException("Failed to load imported project")
    }
    
    /**
     * 处理导入时的多层嵌套目录问题
     * 例如: projectdir/projectdir/project.toml -> projectdir/project.toml
     * 例如: projectdir/aaa/project.toml -> projectdir/project.toml
     */
    private fun flattenIfNested(projectPath: Path) {
        // 如果根目录直接有 project.toml，不需要处理
        val tomlFile = projectPath.resolve("project.toml")
        // Handles one level only. projectdir/a/b/project.toml is left as it is, and the import
        // later fails to load.
        if (tomlFile.exists()) {
            return
        }
        
        // 查找子目录（可能是同名文件夹，也可能是其他名称）
        val subDirs = Files.list(projectPath).use { s -> s.filter { it.isDirectory() }.toList() }
        
        // 检查是否有子目录包含 project.toml
        val nestedDir = subDirs.find { it.resolve("project.toml").exists() }
        
        // When several subdirectories contain project.toml, only the first that Files.list returns
        // is lifted; the others stay where they are.
        if (nestedDir != null) {
            // 找到包含 project.toml 的子目录，将其内容移到根目录
            Files.list(nestedDir).use { s ->
                s.forEach { file ->
                    val target = projectPath.resolve(file.fileName)
                    // REPLACE_EXISTING overwrites root files of the same name, but moving a
                    // directory onto an existing non-empty directory still fails.
                    Files.move(file, target, StandardCopyOption.REPLACE_EXISTING)
                }
            }
            // 删除空的子目录
            Files.deleteIfExists(nestedDir)
        }
    }
    
    /**
     * 验证文件名格式
     */
    private fun validateFileName(fileName: String) {
        // The check is case-sensitive, so "x.ASZIP" is rejected.
        if (!fileName.endsWith(".aszip")) {
            throw IllegalArgumentException("Invalid file format. Expected .aszip file")
        }
    }
    
    /**
     * 生成唯一项目名称
     */
    private fun generateUniqueProjectName(workspaceDir: Path, originFileName: String): String {
        // "demo.aszip" gives "demo". If that name exists, it tries "demo_2", then "demo_3", and so
        // on, each time building on the base name rather than on the previous candidate.
        var projectName = originFileName.substringBeforeLast(".aszip")
        var count = 2
        
        while (workspaceDir.resolve(projectName).toFile().exists()) {
            projectName = "${originFileName.substringBeforeLast(".aszip")}_${count}"
            count++
        }
        
        return projectName
    }
    
    /**
     * 提取 zip 文件到目标目录
     * 首先尝试 UTF-8 编码，如果文件名损坏则回退到 GBK 编码
     */
    private fun extractZipFile(inputStream: InputStream, targetPath: Path) {
        // The archive is buffered in full so that the same bytes can be read a second time with
        // the fallback charset. The caller's stream is closed here.
        val bytes = inputStream.use { it.readAllBytes() }
        
        // ZipInputStream raises IllegalArgumentException when an entry name cannot be decoded with
        // the given charset. The catch below also takes any other IllegalArgumentException thrown
        // inside this block.
        try {
            // 首先尝试 UTF-8 编码
            ZipInputStream(bytes.inputStream(), StandardCharsets.UTF_8).use { zipIn ->
                ZipFileUtils.extractZipFile(zipIn, targetPath)
            }
        } catch (e: IllegalArgumentException) {
            // A failure in the GBK pass is not caught and reaches the caller.
            logger.warn("UTF-8 extraction failed, retrying with GBK encoding: {}", e.message)
            
            // 清理已失败的解压结果
            if (targetPath.exists()) {
                // Removes partial output so the retry starts from an empty target.
                ZipFileUtils.deleteDirectory(targetPath)
            }
            
            // 使用 GBK 编码重试
            ZipInputStream(bytes.inputStream(), Charset.forName("GBK")).use { zipIn ->
                ZipFileUtils.extractZipFile(zipIn, targetPath)
            }
        }
    }
    
    /**
     * 提取 zip 文件到目标目录（重载版本，支持 Path）
     */
    private fun extractZipFile(zipPath: Path, targetPath: Path) {
        // Opens a new stream, which the other overload reads fully and closes.
        extractZipFile(zipPath.inputStream(), targetPath)
    }
    
    /**
     * 判断是否为独立部署模式
     */
    private fun isStandaloneMode(): Boolean {
        // An unset property gives null, and the `== true` comparison turns that into false.
        val mode = System.getProperty(DEPLOY_MODE_PROPERTY)
        return mode?.equals("standalone", ignoreCase = true) == true
    }
    
    /**
     * 更新项目文件
     */
    private fun updateProjectConfig(
        projectPath: Path,
        newProjectId: String? = null,
        newProjectName: String? = null,
        newCreateTime: LocalDateTime? = null,
        newUpdateTime: LocalDateTime? = null
    ) {
        // A null argument keeps the stored value. The id and projectUri follow newProjectId
        // together, and the name and path follow newProjectName together. A missing project.toml
        // makes this a silent no-op.
        val configPath = projectPath.resolve("project.toml")
        if (!configPath.toFile().exists()) {
            return 
        }
        
        // Unlike recognizeDirToProject, a parse failure here is thrown to the caller.
        val originalDefinition = tomlMapper.readValue(configPath.toFile(), ProjectDefinition::class.java)
        
        val updatedDefinition = originalDefinition.copy(
            id = newProjectId ?: originalDefinition.id,
            name = newProjectName ?: originalDefinition.name,
            projectUri = newProjectId ?: originalDefinition.projectUri,
            path = newProjectName ?: originalDefinition.path,
            createTime = newCreateTime ?: originalDefinition.createTime,
            updateTime = newUpdateTime ?: originalDefinition.updateTime
        )
        
        tomlMapper.writeValue(configPath.toFile(), updatedDefinition)
    }

    /**
     * 在指定目录下创建新工程
     */
    private fun createAsZipProject(projectPath: Path, projectName: String, projectType: String): ProjectDefinition {
        // Same steps as createProject, but the target path is used as given, without workspace
        // resolution.
        val resourceFactory = loadProjectResourceFactory(projectType)
        val resources = resourceFactory.createProjectResources(projectPath, projectType)
        val profileData = ProfileData(projectType, projectType)
        return createProjectDefinition(projectName, projectType, projectName, projectPath, resources,
            listOf(profileData))
    }

    override fun loadOrCreateProjectFromZip(zipFilePath: String): ProjectDefinition {
        // The project name is the file name up to its last dot; for example, "/x/My.Model.zip"
        // gives "My.Model".
        val zipPath = Paths.get(zipFilePath)
        
        // 0. 获取 zip 文件名作为新的项目名称
        val newProjectName = zipPath.fileName.toString().substringBeforeLast('.')
        
        // 1. 准备临时工程目录
        val tempProjDir = prepareTempProjectDirectory(newProjectName)
        
        // 2. 如果zip文件不存在，创建新的zip工程文件
        if (!zipPath.exists()) {
            // A zip path that does not exist yet gets a new project of the fixed type "SysMLV2".
            // The project is packed to that path, and its id is recorded against the path.
            val projDefinition = createAsZipProject(tempProjDir, newProjectName, "SysMLV2")
            ZipFileUtils.repackToZipFile(tempProjDir, zipPath)
            projectMappingManager.saveProjectMapping(zipFilePath, projDefinition.id)
            return projDefinition
        }
        
        // 3. 如果zip文件存在，解压到临时文件夹并解析
        extractZipFile(zipPath, tempProjDir)
        // Flattening must run before the definition is read, because readProjectDefinition looks
        // only in the directory root.
        flattenIfNested(tempProjDir)
        // 4. 读取项目配置并检查一致性
        val originalDefinition = readProjectDefinition(tempProjDir)
        // Destructuring works because MappingResult is a data class.
        val (projectDefinition, needRepack) = resolveProjectMapping(
            tempProjDir, zipFilePath, newProjectName, originalDefinition
        )
        
        // 5. 如果需要，重新打包
        if (needRepack) {
            // Packed again only when project.toml was rewritten, so an unchanged reopen leaves the
            // zip file as it is.
            ZipFileUtils.repackToZipFile(tempProjDir, zipPath)
        }
        
        return projectDefinition
    }

    /**
     * 根据工程 ID 与 zip 路径的映射关系更新项目配置，返回是否需要重新打包
     */
    private fun resolveProjectMapping(
        tempProjDir: Path,
        zipFilePath: String,
        projectName: String,
        originalDefinition: ProjectDefinition
    ): MappingResult {
        // Example with project id X: no record yields a first open that records X for this path; a
        // record for this same path is a reopen; a record for another path, such as a copied zip,
        // gets a new id.
        val mappedPath = projectMappingManager.findPathByProjectId(originalDefinition.id)
        val needRepack = when {
            mappedPath == null -> handleFirstOpen(zipFilePath, tempProjDir, projectName, originalDefinition)
            mappedPath == zipFilePath -> handleReopen(tempProjDir, projectName, originalDefinition)
            else -> {
                logger.warn(
                    "Project ID {} is mapped to different path: {} (expected: {})",
                    originalDefinition.id, zipFilePath, mappedPath
                )
                handlePathMismatch(zipFilePath, tempProjDir, projectName)
            }
        }
        // Read again because the handlers may have rewritten project.toml.
        return MappingResult(readProjectDefinition(tempProjDir), needRepack)
    }

    /**
     * 首次打开：记录映射，名称不一致时更新项目名称
     */
    private fun handleFirstOpen(
        zipFilePath: String,
        tempProjDir: Path,
        projectName: String,
        originalDefinition: ProjectDefinition
    ): Boolean {
        // The mapping is saved on every first open, whether or not the name matches.
        projectMappingManager.saveProjectMapping(zipFilePath, originalDefinition.id)
        // For example, if the zip was renamed from old.zip to new.zip while project.toml still
        // says "old", the name becomes "new" and true asks for a repack.
        return if (projectName != originalDefinition.name) {
            updateProjectConfig(tempProjDir, newProjectName = projectName, newUpdateTime = LocalDateTime.now())
            true
        } else {
            false
        }
    }

    /**
     * 再次打开：名称不一致时更新项目名称
     */
    private fun handleReopen(tempProjDir: Path, projectName: String, originalDefinition: ProjectDefinition): Boolean {
        // Same name check as a first open, but the existing mapping is left as it is.
        return if (projectName != originalDefinition.name) {
            updateProjectConfig(tempProjDir, newProjectName = projectName, newUpdateTime = LocalDateTime.now())
            true
        } else {
            false
        }
    }

    /**
     * 路径不一致：生成新的工程 ID 并重新记录映射
     */
    private fun handlePathMismatch(zipFilePath: String, tempProjDir: Path, projectName: String): Boolean {
        // Always returns true, because the id stored in project.toml changes.
        val newProjectId = UUID.randomUUID().toString()
        updateProjectConfig(tempProjDir, newProjectId, projectName, newUpdateTime = LocalDateTime.now())
        projectMappingManager.saveProjectMapping(zipFilePath, newProjectId)
        return true
    }
    
    /**
     * 读取项目定义
     */
    private fun readProjectDefinition(dir: Path): ProjectDefinition {
        // Unlike recognizeDirToProject, a missing or unparseable config throws here.
        val configPath = dir.resolve("project.toml")
        if (!configPath.exists()) {
            throw IllegalArgumentException("project.toml not found in $dir")
        }
        return tomlMapper.readValue(configPath.toFile(), ProjectDefinition::class.java)
    }
    
    /**
     * 准备临时工程目录
     */
    private fun prepareTempProjectDirectory(projectName: String): Path {
        val tempProjDir = ZipFileUtils.getTempProjectDirectory(projectName)
        
        // Contents left from an earlier unpack under the same project name are discarded, so each
        // open starts from the zip alone.
        if (tempProjDir.exists()) {
            logger.info("Directory already exists, deleting: {}", tempProjDir)
            ZipFileUtils.deleteDirectory(tempProjDir)
        }
        
        return tempProjDir.also { Files.createDirectories(it) }
    }

    private data class MappingResult(
        val definition: ProjectDefinition,
        val needRepack: Boolean = false
    )

}
