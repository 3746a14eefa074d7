/*
 * Spring component that fronts project management for the server. Most calls pass straight to
 * ServerStorage, the module manager supplies project types, and runtime config changes go out on
 * the event bus of an open Parrot session. The largest path imports an uploaded .uml file in
 * order: the name is checked, a free directory name is picked in the workspace, and the upload is
 * copied to a temp file. The transformation service then converts it, the result is written as
 * model.sysml, a notation file with one tree view is written beside it, and project.toml with a
 * fresh UUID comes last. If a step fails after the directory exists, the directory is deleted, and
 * the temp file is removed in every case.
 */
package cn.com.norromex.artstudio.charon.server.service

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage
import cn.com.norromex.artstudio.charon.glsp.server.di.ModuleManager
import cn.com.norromex.artstudio.charon.glsp.server.emf.plugin.ProfileData
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.tomlMapper
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.UUIDXMIResourceFactory
import cn.com.norromex.artstudio.charon.glsp.server.emf.workspace.WorkspaceProvider
import cn.com.norromex.artstudio.charon.glsp.server.storage.ProjectDefinition
import cn.com.norromex.artstudio.charon.glsp.server.storage.ProjectUpdater
import cn.com.norromex.artstudio.charon.glsp.server.storage.ServerStorage
import cn.com.norromex.artstudio.charon.transform.mapping.TransformResult
import cn.com.norromex.artstudio.charon.transform.service.TransformationService
import cn.com.norromex.artstudio.parrot.ParrotRuntimeConfig
import cn.com.norromex.artstudio.parrot.di.server.ServerManager
import cn.com.norromex.artstudio.parrot.event.EventBus
import cn.com.norromex.artstudio.parrot.event.lsp.RuntimeConfigUpdated

import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.time.LocalDateTime
import java.util.UUID

import org.eclipse.emf.common.util.URI
import org.eclipse.syson.sysml.ConnectionDefinition
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Component
import org.springframework.web.multipart.MultipartFile

@Component
class WorkspaceService @Autowired constructor(
    private val moduleManager: ModuleManager,
    private val storage: ServerStorage,
    private val workspaceProvider: WorkspaceProvider,
    private val transformationService: TransformationService
) {

    companion object {
        /**
         * Metadata file that importUmlFile writes into each new project directory.
         */
        private const val CONFIG_FILE_NAME = "project.toml"
    }

    /**
     * Each registered project module becomes one ProfileData, with the module's projectType passed
     * as both constructor arguments, in the iteration order of the map's values.
     */
    fun profiles(): List<ProfileData> {
        return moduleManager.projectModules.values.map {
            ProfileData(it.projectType, it.projectType)
        }
    }

    fun projectList(): List<ProjectDefinition> {
        return storage.projectList()
    }

    fun findProject(dir: Path): ProjectDefinition? {
        return storage.findProject(dir)
    }

    /**
     * The project type is the first key of projectModules, so first() throws
     * NoSuchElementException when no project module is registered.
     */
    fun createProject(projectName: String, profileStringList: List<String>): ProjectDefinition {
        val projectType = moduleManager.projectModules.keys.first()
        return storage.createProject(projectName, projectType)
    }

    fun updateProject(projectName: String, newName: String) {
        storage.updateProject(projectName, ProjectUpdater(newName))
    }

    fun deleteProject(projectName: String): Boolean {
        return storage.deleteProject(projectName)
    }

    fun exportProject(projectName: String): ByteArray {
        return storage.exportProject(projectName)
    }

    fun importProject(file: MultipartFile): ProjectDefinition {
        return storage.importProject(file.inputStream, file.originalFilename ?: "")
    }

    fun updateParrotConfig(projectId: String, config: ParrotRuntimeConfig) {
        // The session is looked up by project id; an unknown id or a closed session raises
        // IllegalStateException, otherwise the EventBus comes from that session's interpreter
        // injector and receives a RuntimeConfigUpdated event.
        val session = ServerManager.connectMap[projectId]
            ?: throw IllegalStateException("Parrot connect session not found: $projectId")
        if (session.isClosed()) {
            throw IllegalStateException("Parrot connect session is closed: $projectId")
        }
        val eventBus = session.interpreterInjector.getInstance(EventBus::class.java)
        eventBus.publish(RuntimeConfigUpdated(config))
    }

    /**
     * 导入 .uml 文件并转换为 SysML 格式
     *
     * 该方法执行完整的导入流程：
     * 1. 验证文件格式
     * 2. 创建项目目录
     * 3. 转换 UML 到 SysML
     * 4. 保存 model.sysml 和 model.notation
     * 5. 生成 project.toml 元数据
     *
     * @param file 上传的 .uml 文件
     * @return ProjectDefinition 项目定义
     * @throws IllegalArgumentException 如果文件格式无效
     * @throws IOException 如果文件操作失败
     */
    fun importUmlFile(file: MultipartFile): ProjectDefinition {
        // 1. 验证文件格式
        val fileName = file.originalFilename ?: ""
        // require throws IllegalArgumentException before anything is created, so a rejected name
        // leaves no directory or temp file behind.
        validateUmlFileName(fileName)

        // 2. 生成唯一的项目名称
        val workspaceDir = workspaceProvider.dir
        // For example, "Plant.uml" gives "Plant", or "Plant_2" if a "Plant" entry already exists
        // in the workspace.
        val projectName = generateUniqueProjectName(workspaceDir, fileName)
        val projectPath = workspaceDir.resolve(projectName)

        // 3. 创建项目目录
        Files.createDirectories(projectPath)

        // 4. 保存上传的 UML 文件到临时位置
        val tempUmlFile = Files.createTempFile("import_", ".uml")
        // This copy runs before the main try block, so it does its own cleanup: the temp file and
        // the freshly created project directory are both removed before the exception is rethrown.
        try {
            file.inputStream.use { Files.copy(it, tempUmlFile, StandardCopyOption.REPLACE_EXISTING) }
        } catch (e: Exception) {
            Files.deleteIfExists(tempUmlFile)
            projectPath.toFile().deleteRecursively()
            throw e
        }

        // ===== 打印文件路径信息 =====
        println("=== UML 文件导入信息 ===")
        println("原始文件名: $fileName")
        println("文件大小: ${file.size} bytes")
        println("临时文件路径: $tempUmlFile")
        println("临时文件大小: ${Files.size(tempUmlFile)} bytes")
        println("源文件绝对路径: ${tempUmlFile.toAbsolutePath()}")

        // If any step below throws, the temp file is still deleted, and the project directory
        // created above is removed.
        try {
            // 5. 转换 UML 到 SysML
            println("开始转换: ${tempUmlFile.toAbsolutePath()}")
            // The converter reads the uploaded model from the temp file's path string.
            val transformResult = transformationService.transform(tempUmlFile.toString())

            // 6. 记录转换错误到日志（不中断导入流程）
            logTransformationIssues(transformResult)

            // 7. 保存转换结果为 .sysml 文件
            val sysmlFile = projectPath.resolve("model.sysml")
            // Problems logged in the previous step do not stop the import; whatever the result
            // holds is still saved.
            saveTransformationResult(transformResult, sysmlFile)

            // 8. 创建空的 notation 文件
            createNotationFile(projectPath)

            // 9. 生成并保存 project.toml 元数据
            val projectId = UUID.randomUUID().toString()
            val time = LocalDateTime.now()
            // The project name fills both the second and third constructor arguments, and
            // createTime and updateTime share one timestamp.
            val projectDefinition = ProjectDefinition(
                projectId,
                projectName,
                projectName,
                "SysMLV2",
                createTime = time,
                updateTime = time
            )
            // Written only after model.sysml and model.notation are saved, so a directory that
            // gets this file already holds both model files.
            tomlMapper.writeValue(projectPath.resolve(CONFIG_FILE_NAME).toFile(), projectDefinition)

            println("UML 文件导入成功: $fileName -> $projectName")
            return projectDefinition

        } catch (e: Exception) {
            // Deletes the whole project directory, including any model files already written, then
            // rethrows; the finally block still removes the temp file on both success and failure.
            projectPath.toFile().deleteRecursively()
            throw e
        } finally {
            // 10. 清理临时文件
            Files.deleteIfExists(tempUmlFile)
        }
    }

    /**
     * 记录转换错误到日志
     */
    private fun logTransformationIssues(result: TransformResult) {
        // 记录警告
        if (result.warnings.isNotEmpty()) {
            // Warnings are printed before errors; the source element line appears only when one is
            // set.
            println("=== 转换警告 (${result.warnings.size} 个) ===")
            result.warnings.forEach {
                println("  [WARNING] ${it.message}")
                if (it.sourceElement != null) {
                    println("    源元素: ${it.sourceElement}")
                }
            }
        }

        // 记录错误
        if (result.errors.isNotEmpty()) {
            println("=== 转换错误 (${result.errors.size} 个) ===")
            result.errors.forEach {
                println("  [ERROR] ${it.message}")
                if (it.sourceElement != null) {
                    println("    源元素: ${it.sourceElement}")
                }
                // The throwable's message is printed only when the issue carries a throwable.
                if (it.throwable != null) {
                    println("    异常: ${it.throwable?.message}")
                }
            }
        }

        // The all-clear message prints only when both lists are empty.
        if (result.warnings.isEmpty() && result.errors.isEmpty()) {
            println("转换完成，无问题")
        }
    }

    /**
     * 保存转换结果到 .sysml 文件
     */
    private fun saveTransformationResult(result: TransformResult, outputPath: Path) {
        // 获取目标 ResourceSet 中的资源
        val resources = result.targetResourceSet.resources
        // Only the first resource of the target set is checked; if there are no resources, or that
        // resource has no roots, a fixed placeholder XML package is written and the method
        // returns.
        if (resources.isEmpty() || resources.first().contents.isEmpty()) {
            println("警告: 转换结果为空，创建空的 SysML 文件")
            // 创建一个空的 SysML 文件作为占位符
            val emptyContent = """<?xml version="1.0" encoding="UTF-8"?>
<sysml:Package xmi:version="2.1" xmlns:xmi="http://www.omg.org/XMI" xmlns:sysml="http://www.eclipse.org/sysml/2023">
</sysml:Package>"""
            Files.writeString(outputPath, emptyContent)
            return
        }

        // 创建一个新的 ResourceSet 用于保存结果
        val resourceSet = ResourceSetImpl()
        // A separate ResourceSet registers the SysML package and maps the "sysml" extension to
        // UUIDXMIResourceFactory, so the resource for model.sysml is made by that factory.
        resourceSet.packageRegistry[SysmlPackage.eINSTANCE.nsURI] = SysmlPackage.eINSTANCE
        resourceSet.resourceFactoryRegistry.extensionToFactoryMap["sysml"] = UUIDXMIResourceFactory()

        // 获取转换后的所有元素
        val targetResource = resources.first()
        
        // 创建内容副本列表
        val contentsCopy = ArrayList(targetResource.contents)
        println("转换结果统计: ${contentsCopy.size} 个根元素")
        contentsCopy.forEachIndexed { index, element ->
            val className = element.eClass().name
            // A root whose declaredName value is null is listed with the fallback label.
            val name = element.eGet(element.eClass().getEStructuralFeature("declaredName")) ?: "未命名"
            println("  [$index] $className: $name")
        }
        
        // 统计所有元素 - 使用同一个副本
        var totalElements = 0
        val allElements = mutableListOf<Any>()
        contentsCopy.forEach { rootElement ->
            rootElement.eAllContents().forEach { element ->
                allElements.add(element)
                totalElements++
            }
        }
        // eAllContents excludes the roots themselves, so the root count is added back; two roots
        // with ten descendants each print 22.
        println("转换后总元素数: ${totalElements + contentsCopy.size} (含根元素)")
        
        // 统计关键元素类型
        val partDefs = allElements.filterIsInstance<PartDefinition>()
        val portUsages = allElements.filterIsInstance<PortUsage>()
        val connectionDefs = allElements.filterIsInstance<ConnectionDefinition>()
        val namespaces = allElements.filterIsInstance<Namespace>()
        
        println("  PartDefinition: ${partDefs.size}")
        println("  PortUsage: ${portUsages.size}")
        println("  ConnectionDefinition: ${connectionDefs.size}")
        println("  Namespace: ${namespaces.size}")

        // 创建资源并添加所有顶级元素（使用副本）
        val outputUri = URI.createFileURI(outputPath.toString())
        val outputResource = resourceSet.createResource(outputUri)
        // contentsCopy is a snapshot; in EMF, adding a root to outputResource removes it from
        // targetResource, so iterating the copy keeps the source list from shrinking during the
        // move.
        outputResource.contents.addAll(contentsCopy)

        // 保存资源
        outputResource.save(null)
        println("SysML 文件已保存: $outputPath")
    }

    /**
     * 创建空的 notation 文件
     */
    private fun createNotationFile(projectPath: Path) {
        // 创建 ResourceSet 并注册包与 UUID 资源工厂
        val resourceSet = ResourceSetImpl().apply {
            // Both packages are registered, and one UUIDXMIResourceFactory instance serves both
            // the "notation" and "sysml" extensions in this set.
            packageRegistry[NotationPackage.eINSTANCE.nsURI] = NotationPackage.eINSTANCE
            packageRegistry[SysmlPackage.eINSTANCE.nsURI] = SysmlPackage.eINSTANCE
            val factory = UUIDXMIResourceFactory()
            resourceFactoryRegistry.extensionToFactoryMap["notation"] = factory
            resourceFactoryRegistry.extensionToFactoryMap["sysml"] = factory
        }

        // 创建 notation 文件
        val notationUri = URI.createFileURI(projectPath.resolve("model.notation").toString())
        val notationResource = resourceSet.createResource(notationUri)

        // 创建根 UViewpoint
        val viewpoint = NotationFactory.eINSTANCE.createUViewpoint()
        // The notation file holds a single UViewpoint root.
        notationResource.contents.add(viewpoint)

        // 创建 UTree 作为默认的视图
        val uTree = NotationFactory.eINSTANCE.createUTree().apply {
            // Its only view is a UTree whose gModelType is "tree-view".
            gModelType = "tree-view"
        }
        viewpoint.view.add(uTree)

        // 保存文件
        notationResource.save(null)
    }

    /**
     * 验证 UML 文件名格式
     */
    private fun validateUmlFileName(fileName: String) {
        // The check is only a case-insensitive suffix test, so "Model.UML" passes.
        require(fileName.endsWith(".uml", ignoreCase = true)) { "Invalid file format. Expected .uml file" }
    }

    /**
     * 生成唯一的项目名称
     */
    private fun generateUniqueProjectName(workspaceDir: Path, fileName: String): String {
        // 去掉路径部分并移除 .uml 扩展名，防止项目目录逃出工作区
        val baseName = fileName.substringAfterLast('/').substringAfterLast('\\').let { it.dropLast(if (it.endsWith(".uml", true)) 4 else 0) }

        // 检查是否已存在同名项目，如果存在则添加数字后缀
        var projectName = baseName
        var counter = 2
        // The base name drops everything up to the last slash or backslash and a trailing ".uml",
        // so "C:\in\Plant.uml" becomes "Plant". The loop then tries base, base_2, base_3 and so on
        // until no file or directory of that name exists, e.g. "Plant_3" when "Plant" and
        // "Plant_2" are taken.
        while (workspaceDir.resolve(projectName).toFile().exists()) {
            projectName = "${baseName}_${counter++}"
        }

        // The name is only checked here, not reserved; the caller creates the directory right
        // after.
        return projectName
    }
}
