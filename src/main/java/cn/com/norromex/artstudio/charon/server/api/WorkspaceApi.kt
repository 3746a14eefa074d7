/*
 * Exposes project workspace operations over HTTP under the "workspace" path. Each handler unpacks
 * a JSON body, path variable or multipart file and hands it to WorkspaceService. Most handlers
 * pass the service result to success to build a Response; export instead returns raw bytes as a
 * file download. Apart from the injected service the class holds no state, so handlers need no
 * particular call order.
 */
package cn.com.norromex.artstudio.charon.server.api

import cn.com.norromex.artstudio.charon.server.service.WorkspaceService
import cn.com.norromex.artstudio.parrot.ParrotRuntimeConfig

import io.swagger.v3.oas.annotations.Operation
import io.swagger.v3.oas.annotations.Parameter

import java.nio.charset.StandardCharsets

import org.springframework.http.ContentDisposition
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpStatus
import org.springframework.http.MediaType
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.PutMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RestController
import org.springframework.web.multipart.MultipartFile

@RestController
@RequestMapping("workspace")
class WorkspaceApi(
    val workspaceService: WorkspaceService
) {

    /**
     * The let only names the request as it; the project name and profile list are forwarded
     * unchanged.
     */
    @PostMapping("/project/create")
    fun createProject(@RequestBody projectCreateRequest: ProjectCreateRequest): Response =
        projectCreateRequest.let { success(workspaceService.createProject(it.projectName, it.profiles)) }

    @GetMapping("/project/profiles")
    fun getApplicableProfiles(): Response = success(workspaceService.profiles())

    @GetMapping("/project/list")
    fun getProjects(): Response = success(workspaceService.projectList())

    @PutMapping("/project/update")
    fun updateProject(@RequestBody updater: ProjectUpdater): Response {
        // Any result of the rename is dropped, so the caller gets a bare success() with no
        // payload.
        workspaceService.updateProject(updater.projectName, updater.newName)
        return success()
    }

    @PostMapping("/project/delete/{projectName}")
    fun deleteProject(@PathVariable projectName: String): Response = success(workspaceService.deleteProject(projectName))

    @GetMapping("/project/export/{projectName}")
    fun exportProject(@PathVariable projectName: String): ResponseEntity<ByteArray> {
        val zipData = workspaceService.exportProject(projectName)
        // For example, project "demo" downloads as "demo.aszip".
        val filename = "$projectName.aszip"

        val headers = HttpHeaders().apply {
            contentType = MediaType.APPLICATION_OCTET_STREAM
            // Passing UTF-8 lets Spring encode non-ASCII project names in the Content-Disposition
            // header instead of only plain ASCII.
            contentDisposition =
                ContentDisposition.attachment().filename(filename, StandardCharsets.UTF_8).build()
        }
        // The status is always 200 here; a failing export surfaces as an exception thrown from
        // exportProject, not as a different status.
        return ResponseEntity(zipData, headers, HttpStatus.OK)
    }

    @Operation(summary = "导入工程", description = "上传.aszip格式的工程文件进行导入，如果工程名重复会自动添加后缀(_2, _3等)")
    @PostMapping(value = ["/project/import"], consumes = [MediaType.MULTIPART_FORM_DATA_VALUE])
    fun importProject(
        @Parameter(description = "工程文件(.aszip格式)", required = true)
        @org.springframework.web.bind.annotation.RequestParam("file") file: MultipartFile
    ): Response = success(workspaceService.importProject(file))

    @Operation(summary = "导入UML文件", description = "上传.uml格式的UML文件，自动转换为SysML v2并创建新工程")
    @PostMapping(value = ["/project/import-uml"], consumes = [MediaType.MULTIPART_FORM_DATA_VALUE])
    fun importUmlFile(
        @Parameter(description = "UML文件(.uml格式)", required = true)
        @org.springframework.web.bind.annotation.RequestParam("file") file: MultipartFile
    ): Response = success(workspaceService.importUmlFile(file))

    @Operation(summary = "修改 Parrot 配置项", description = "修改指定活动项目的 Parrot 运行时配置，全量传入所有配置")
    @PostMapping(value = ["/project/updateParrotConfig"], consumes = [MediaType.APPLICATION_JSON_VALUE])
    fun updateParrotConfig(@RequestBody request: UpdateParrotConfigRequest): Response {
        // require throws IllegalArgumentException for an empty or whitespace-only id, before the
        // service is called.
        require(request.projectId.isNotBlank()) { "projectId must not be blank" }
        // The whole config object from the body is forwarded, not selected fields.
        workspaceService.updateParrotConfig(request.projectId, request.config)
        return success()
    }

    /**
     * The defaults let a body that omits either field still construct, with an empty name or an
     * empty profile list.
     */
    data class ProjectCreateRequest(val projectName: String = "", val profiles: List<String> = ArrayList())
    data class ProjectUpdater(val projectName: String, val newName: String)

    /**
     * Neither field has a default, so both must be present in the body to construct this.
     */
    data class UpdateParrotConfigRequest(
        val projectId: String,
        val config: ParrotRuntimeConfig
    )
}
