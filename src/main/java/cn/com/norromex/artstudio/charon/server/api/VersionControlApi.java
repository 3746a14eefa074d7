/*
 * Exposes Git operations on workspace projects as REST endpoints. Each handler first turns the
 * client's project ID into an absolute directory through covertIdToProjectPath, then delegates to
 * VersionControlService and wraps the result with success. ID-to-path lookups share one Caffeine
 * cache across all handlers. A cached entry is rechecked against the file system on each use, so a
 * deleted project directory forces a fresh lookup. Blank IDs, unknown IDs and missing directories
 * surface as IllegalArgumentException.
 */
package cn.com.norromex.artstudio.charon.server.api;

import static cn.com.norromex.artstudio.charon.server.api.ResponseKt.success;

import cn.com.norromex.artstudio.charon.glsp.server.emf.workspace.WorkspaceProvider;
import cn.com.norromex.artstudio.charon.glsp.server.storage.ProjectDefinition;
import cn.com.norromex.artstudio.charon.server.dto.CommitHistoryResponse;
import cn.com.norromex.artstudio.charon.server.dto.CommitRequest;
import cn.com.norromex.artstudio.charon.server.dto.StatusDTO;
import cn.com.norromex.artstudio.charon.server.service.VersionControlService;
import cn.com.norromex.artstudio.charon.server.service.WorkspaceService;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.eclipse.jgit.api.errors.GitAPIException;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/version-control")
public class VersionControlApi {

    private final VersionControlService versionControlService;
    private final WorkspaceService workspaceService;
    private final WorkspaceProvider workspaceProvider;

    /**
     * Holds at most 1000 project IDs, each dropped 24 hours after it was written. Reads do not
     * extend that time, so even a busy project is looked up again daily.
     */
    private final Cache<String, String> projectPathCache = Caffeine.newBuilder()
            .maximumSize(1_000)
            .expireAfterWrite(24, TimeUnit.HOURS)
            .build();

    public VersionControlApi(VersionControlService versionControlService, WorkspaceService workspaceService, WorkspaceProvider workspaceProvider) {
        this.versionControlService = versionControlService;
        this.workspaceService = workspaceService;
        this.workspaceProvider = workspaceProvider;
    }

    @PostMapping("/commit")
    public Response commit(@RequestBody CommitRequest commitRequest) throws Exception {
        String realProjectPath = covertIdToProjectPath(commitRequest.getProjectDir());
        versionControlService.commit(realProjectPath, commitRequest.getMessage(), commitRequest.getAuthor(), commitRequest.getEmail());
        return success("Commit successful");
    }

    @GetMapping("/history")
    public Response getAllHistory(
            @RequestParam(name = "projectDir") String projectDir,
            @RequestParam(name = "maxCount", defaultValue = "100") int maxCount) throws Exception {
        String realProjectPath = covertIdToProjectPath(projectDir);
        CommitHistoryResponse response = versionControlService.getCommitHistory(realProjectPath, maxCount);
        return success(response);
    }

    @PostMapping("/checkout")
    public Response checkoutCommit(
            @RequestParam(name = "projectDir") String projectDir,
            @RequestParam(name = "commitId") String commitId) throws Exception {
        String realProjectPath = covertIdToProjectPath(projectDir);
        versionControlService.checkoutCommit(realProjectPath, commitId);
        return success("Checkout successful");
    }

    @GetMapping("/status")
    public Response getGitStatus(
            @RequestParam(name = "projectDir") String projectDir) throws Exception {
        String realProjectPath = covertIdToProjectPath(projectDir);
        StatusDTO response = versionControlService.getGitStatus(realProjectPath);
        return success(response);
    }

    @PostMapping("/revert")
    public Response revertChanges(
            @RequestParam(name = "projectDir") String projectDir) throws GitAPIException, IOException {
        String realProjectPath = covertIdToProjectPath(projectDir);
        versionControlService.revertChangesAndStayOnCommit(realProjectPath);
        return success("Revert successful");
    }

    /**
     * A cache hit is used only while its directory still exists. Otherwise the entry is
     * invalidated and rebuilt. Example: "p1" is cached as "/ws/Demo"; after "/ws/Demo" is deleted,
     * the next call looks "p1" up again, and that lookup throws if the folder is still absent.
     */
    private String covertIdToProjectPath(String projectId) {
        if (projectId == null || projectId.isBlank()) {
            throw new IllegalArgumentException("Project ID is required");
        }

        String cachedPath = projectPathCache.getIfPresent(projectId);
        if (cachedPath != null) {
            Path projectPath = Path.of(cachedPath);
            if (!Files.exists(projectPath)) {
                projectPathCache.invalidate(projectId);
                return loadAndCacheProjectPath(projectId);
            }
            return cachedPath;
        }

        return loadAndCacheProjectPath(projectId);
    }

    private String loadAndCacheProjectPath(String projectId) {
        // Cache.get runs the loader only when the key is absent and stores its result. An
        // exception from the loader propagates and nothing is cached, so a later call retries.
        return projectPathCache.get(projectId, id -> {
            // The project's name, not its ID, names the folder under the workspace directory. If
            // IDs repeat, the first matching project wins.
            String projectName = workspaceService.projectList().stream()
                    .filter(project -> id.equals(project.getId()))
                    .map(ProjectDefinition::getName)
                    .findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("Project not found: " + id));

            String projectPath = workspaceProvider.getDir().resolve(projectName).toString();
            // Checking existence here keeps a path to a folder that was never created out of the
            // cache.
            if (!Files.exists(Path.of(projectPath))) {
                throw new IllegalArgumentException("Project path does not exist: " + projectPath);
            }
            return projectPath;
        });
    }
}
