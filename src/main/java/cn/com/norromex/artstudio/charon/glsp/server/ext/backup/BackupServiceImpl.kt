/*
 * Tracks open project sessions through the session-listener callbacks and copies each project's
 * files into timestamped backup folders, then deletes the oldest ones beyond a limit. Backup calls
 * pick sessions from the shared activeSessions map and pass each one to backupSession. That method
 * finds the storage and project root, may check the dirty flag, saves the project and chooses a
 * backup root. It then copies either the single .aszip file or the whole project directory, and
 * prunes old backups. initialize must run before anything is tracked, and the config may be
 * replaced at any time. Folder names of the form "<name>_<timestamp>" link backupSession,
 * listBackups and prune through backupFolders and parseTimestamp.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.backup

import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager
import cn.com.norromex.artstudio.charon.glsp.server.emf.storage.AsZipModelStorage
import cn.com.norromex.artstudio.charon.glsp.server.emf.storage.DefaultModelStorage
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.SourceModelStorage
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSessionListener
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSessionManager
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Comparator
import java.util.concurrent.ConcurrentHashMap
import kotlin.io.path.exists
import kotlin.io.path.isDirectory
import kotlin.io.path.listDirectoryEntries
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 备份服务实现。
 */
class BackupServiceImpl(
    config: BackupConfig,
    private val sessionManager: ProjectSessionManager,
) : BackupService, ProjectSessionListener {

    private val logger: Logger = LoggerFactory.getLogger(BackupServiceImpl::class.java)

    /**
     * Volatile so that a config swapped in by updateConfig is visible to threads running backups.
     * Every use of config reads this field again, so one backup run can see values from two
     * different configs.
     */
    @Volatile
    private var config: BackupConfig = config

    /**
     * The fixed-width digit stamp sorts in the same order as time, and pruneBackups relies on
     * that. Two backups of one project within the same second get the same folder name, and the
     * second copy overwrites the first because it uses REPLACE_EXISTING.
     */
    private val timestampFormatter = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")

    /** 当前活跃 session，projectId -> ProjectSession */
    private val activeSessions = ConcurrentHashMap<String, ProjectSession>()

    /**
     * 初始化：注册为 ProjectSessionListener，开始跟踪 session 生命周期。
     */
    fun initialize() {
        // Until this registration, sessionCreated is never called by the manager, so
        // activeSessions stays empty and every backup call returns an empty result.
        sessionManager.addListener(this)
        logger.info("BackupServiceImpl initialized")
    }

    /**
     * 销毁：取消注册。
     */
    fun destroy() {
        sessionManager.removeListener(this)
        // Clearing the map drops the session references, so later backup or list calls find
        // nothing until sessions are created again.
        activeSessions.clear()
        logger.info("BackupServiceImpl destroyed")
    }

    fun updateConfig(newConfig: BackupConfig) {
        // The new values take effect the next time config is read, including inside a backup that
        // is already running.
        this.config = newConfig
        logger.info("BackupServiceImpl config updated")
    }

    // ── ProjectSessionListener ──────────────────────────────────────────

    override fun sessionCreated(session: ProjectSession) {
        // Keyed by projectId, so a second session with the same id replaces the first in tracking.
        activeSessions[session.projectId] = session
        logger.info("Backup tracking session: {} (type={}, total={})", session.projectId, session.projectType, activeSessions.size)
    }

    override fun sessionDisposed(session: ProjectSession) {
        activeSessions.remove(session.projectId)
        logger.info("Backup removed session: {} (remaining={})", session.projectId, activeSessions.size)
    }

    // ── BackupService 实现 ─────────────────────────────────────────────

    override fun backupAll(): List<BackupResult> {
        // Only backupAll checks the enabled flag; forceBackupAll and backup(projectName) run even
        // when backups are disabled.
        if (!config.enabled) {
            logger.debug("Backup disabled")
            return emptyList()
        }

        // getActiveSessions also removes sessions that the session manager no longer knows about.
        val sessions = getActiveSessions()
        if (sessions.isEmpty()) {
            logger.debug("No active sessions, skipping backup")
            return emptyList()
        }

        // backupSession never returns null, so each valid session yields one result. An exception
        // becomes a failed result, so one failing project does not stop the backups of the others.
        return sessions.mapNotNull { session ->
            try {
                backupSession(session, dirtyOnly = true)
            } catch (e: Exception) {
                logger.error("Backup failed for session: ${session.projectId}", e)
                // Prefers the .aszip base name or root folder name, and falls back to the raw
                // projectId when neither can be resolved.
                val name = resolveProjectDisplayName(session) ?: session.projectId
                BackupResult(name, nowTimestamp(), emptyList(), 0, false)
            }
        }
    }

    /**
     * Uses dirtyOnly = false, so every tracked session is saved and copied whether or not it has
     * unsaved changes.
     */
    override fun forceBackupAll(): List<BackupResult> {
        val sessions = getActiveSessions()
        if (sessions.isEmpty()) {
            return emptyList()
        }
        return sessions.mapNotNull { session ->
            try {
                backupSession(session, dirtyOnly = false)
            } catch (e: Exception) {
                logger.error("Force backup failed: ${session.projectId}", e)
                val name = resolveProjectDisplayName(session) ?: session.projectId
                BackupResult(name, nowTimestamp(), emptyList(), 0, false)
            }
        }
    }

    /**
     * Returns null only when no tracked session matches the name; any failure inside the backup
     * becomes a failed result that carries the caller's name.
     */
    override fun backup(projectName: String): BackupResult? {
        val session = findSession(projectName) ?: return null
        return try {
            backupSession(session, dirtyOnly = true)
        } catch (e: Exception) {
            logger.error("Backup failed for: $projectName", e)
            BackupResult(projectName, nowTimestamp(), emptyList(), 0, false)
        }
    }

    override fun listBackups(projectName: String): List<BackupInfo> {
        val session = findSession(projectName) ?: return emptyList()
        // Returns nothing when the backup root cannot be found or does not exist yet.
        val backupRootDir = getBackupRootDir(session) ?: return emptyList()
        if (!backupRootDir.isDirectory()) return emptyList()

        // The prefix comes from the project root folder name, as backupSession names folders
        // after it. The caller's name is used when the root cannot be resolved.
        val folderName = resolveBackupFolderName(session) ?: projectName
        val prefix = "${folderName}_"
        return backupFolders(backupRootDir, prefix)
            .mapNotNull { dir ->
                val timestamp = dir.fileName.toString().removePrefix(prefix)
                val allFiles = mutableListOf<String>()
                var totalSize = 0L
                // The walk goes into subdirectories, so the listed names are paths relative to the
                // backup folder, and a file whose size cannot be read counts as 0 bytes.
                Files.walk(dir).use { stream ->
                    stream.forEach { file ->
                        if (Files.isRegularFile(file)) {
                            allFiles.add(dir.relativize(file).toString())
                            totalSize += runCatching { Files.size(file) }.getOrDefault(0L)
                        }
                    }
                }
                // A backup folder with no regular files in it is left out of the list.
                if (allFiles.isEmpty()) return@mapNotNull null
                // The reported name is the caller's projectName, not the folder prefix, and the
                // list is sorted newest first by the parsed stamp.
                BackupInfo(projectName, timestamp, allFiles, totalSize, parseTimestamp(timestamp))
            }
            .sortedByDescending { it.createdAt }
            .toList()
    }

    override fun prune(projectName: String): Int {
        val session = findSession(projectName) ?: return 0
        val backupRootDir = getBackupRootDir(session) ?: return 0
        // Uses the same prefix rule as listBackups, so prune and list agree on which folders
        // belong to the project.
        return pruneBackups(backupRootDir, resolveBackupFolderName(session) ?: projectName)
    }

    private fun resolveBackupFolderName(session: ProjectSession): String? {
        return try {
            // Any failure, including a missing storage binding, yields null, and callers then fall
            // back to the name they were given.
            val storage = session.injector.getInstance(SourceModelStorage::class.java)
            resolveProjectRoot(session, storage)?.fileName?.toString()
        } catch (e: Exception) {
            null
        }
    }

    // ── 内部逻辑 ───────────────────────────────────────────────────────

    private fun backupSession(session: ProjectSession, dirtyOnly: Boolean): BackupResult {
        // The stamp is taken once and used both in the folder name and in the result, even if
        // saving and copying take several seconds.
        val timestamp = nowTimestamp()
        // 安全获取 sessionId，session 可能已 dispose
        val sessionId = try {
            // Reading projectId can throw once the session is disposed; the entry is then removed
            // by value, because no key is available.
            session.projectId
        } catch (e: Exception) {
            activeSessions.values.remove(session)
            return BackupResult("unknown", timestamp, emptyList(), 0, false)
        }

        // Resolve storage & project root
        val storage = try {
            session.injector.getInstance(SourceModelStorage::class.java)
        } catch (e: Exception) {
            logger.warn("Cannot get SourceModelStorage for session {}, removing from tracking", sessionId)
            // Removing the session from tracking means later backupAll calls skip it until
            // sessionCreated registers it again.
            activeSessions.remove(sessionId)
            return BackupResult(sessionId, timestamp, emptyList(), 0, false)
        }
        val projectRoot = resolveProjectRoot(session, storage) ?: run {
            logger.warn("Project root not found for: $sessionId")
            activeSessions.remove(sessionId)
            return BackupResult(sessionId, timestamp, emptyList(), 0, false)
        }
        if (!projectRoot.exists()) {
            logger.warn("Project root not found for: $sessionId")
            activeSessions.remove(sessionId)
            return BackupResult(sessionId, timestamp, emptyList(), 0, false)
        }

        // For .aszip projects the root is the directory holding the file, so this name is that
        // directory's name, not the .aszip base name that resolveProjectDisplayName reports.
        val projectName = projectRoot.fileName.toString()

        // dirty 检查
        if (dirtyOnly) {
            val state = try {
                session.getInstance(ModelState::class.java)
            } catch (e: Exception) {
                logger.warn("Cannot get ModelState for $projectName, removing from tracking")
                activeSessions.remove(sessionId)
                return BackupResult(projectName, timestamp, emptyList(), 0, false)
            }
            // A clean model counts as success with no files, so callers can tell a skip (success,
            // empty list) apart from a failure.
            if (!state.isDirty) {
                logger.debug("Backup skipped for $projectName: no unsaved changes")
                return BackupResult(projectName, timestamp, emptyList(), 0, true)
            }
            logger.info("Backup proceeding for $projectName: unsaved changes detected")
        }

        // 先 saveProject()
        storage.saveProject()

        // 强制备份时，saveProject 完成后清除 isDirty
        if (!dirtyOnly) {
            // After a forced save the dirty flag is cleared, so the next dirty-only backup skips
            // this project until it changes again. A failure here is ignored because the save has
            // already happened.
            try {
                session.getInstance(ModelState::class.java).saveIsDone()
            } catch (_: Exception) {
                // ignore
            }
        }

        // 确定备份根目录
        val backupRootDir = getBackupRootDir(session) ?: run {
            logger.warn("Cannot determine backup root dir for: $projectName")
            return BackupResult(projectName, timestamp, emptyList(), 0, false)
        }
        // Created before the copy, so the backup folder can be resolved and created inside it.
        Files.createDirectories(backupRootDir)

        // For example, project "Demo" produces a folder "Demo_" followed by the stamp.
        // backupFolders and parseTimestamp read this pattern back.
        val backupDir = backupRootDir.resolve("${projectName}_$timestamp")

        val copiedFiles = mutableListOf<String>()
        var totalSize = 0L

        if (isAsZipProject(session)) {
            // ── Standalone .aszip: copy .aszip file ──
            val zipPath = resolveAsZipFilePath(session)
            // Storage is checked again here, and a missing mapping or missing file gives a failed
            // result before anything is copied.
            if (zipPath == null || !zipPath.exists()) {
                logger.warn("Cannot find .aszip file for: $projectName")
                return BackupResult(projectName, timestamp, emptyList(), 0, false)
            }
            logger.info("Backup (standalone): {} -> {}", zipPath.fileName, backupDir)
            try {
                Files.createDirectories(backupDir)
                val target = backupDir.resolve(zipPath.fileName)
                // A copy failure here is only logged. copiedFiles then stays empty, so the result
                // is a failure, but pruning still runs.
                Files.copy(zipPath, target, StandardCopyOption.REPLACE_EXISTING)
                totalSize = Files.size(target)
                copiedFiles.add(zipPath.fileName.toString())
            } catch (e: Exception) {
                logger.error("Failed to copy .aszip file: $zipPath", e)
            }
        } else {
            // ── Cloud/extracted directory mode: copy entire directory ──
            logger.info("Backup (cloud): {} -> {}", projectRoot, backupDir)
            try {
                // Files.walk visits each directory before its contents, so target directories
                // exist before files are copied into them.
                Files.walk(projectRoot).use { stream ->
                    stream.forEach { source ->
                        val relPath = projectRoot.relativize(source)
                        // Skips a folder named artstudio_backup directly under the project root,
                        // along with everything beneath it. Path.startsWith compares whole path
                        // elements, so a name like "artstudio_backup2" is still copied.
                        if (relPath.startsWith(BACKUP_ROOT_DIR)) return@forEach
                        val target = backupDir.resolve(relPath)
                        if (source.isDirectory()) {
                            Files.createDirectories(target)
                        } else {
                            Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING)
                            // The size is read from the copy, so totalSize counts bytes that
                            // actually reached the backup folder.
                            totalSize += Files.size(target)
                            copiedFiles.add(relPath.toString())
                        }
                    }
                }
            } catch (e: Exception) {
                logger.error("Failed to copy project directory: $projectRoot", e)
                return BackupResult(projectName, timestamp, emptyList(), 0, false)
            }
        }

        // 清理旧备份
        pruneBackups(backupRootDir, projectName)

        // success only means at least one file was copied. A directory copy that stops partway
        // returns a failed result above, before any pruning.
        val result = BackupResult(projectName, timestamp, copiedFiles.toList(), totalSize, copiedFiles.isNotEmpty())
        if (copiedFiles.isNotEmpty()) {
            logger.info("Backup complete: {} -> {} ({} files, {} bytes)", projectName, backupDir.fileName, copiedFiles.size, totalSize)
        }
        return result
    }

    /**
     * 判断是否为 standalone .aszip 项目（而非 cloud/extracted 模式）。
     */
    private fun isAsZipProject(session: ProjectSession): Boolean {
        return try {
            // Any failure to get the storage counts as directory mode, which sends backupSession
            // down the directory-copy branch.
            session.injector.getInstance(SourceModelStorage::class.java) is AsZipModelStorage
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 从 session 解析 .aszip 文件路径（仅 standalone 模式）。
     */
    private fun resolveAsZipFilePath(session: ProjectSession): Path? {
        return try {
            if (session.injector.getInstance(SourceModelStorage::class.java) !is AsZipModelStorage) return null
            val mgr = ServerManager.projectMappingManager
            // The mapping manager stores a path string for each projectId; with no entry there is
            // no .aszip path.
            val zipPath = mgr.findPathByProjectId(session.projectId) ?: return null
            Paths.get(zipPath)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 从 SourceModelStorage 解析项目根目录。
     */
    private fun resolveProjectRoot(session: ProjectSession, storage: SourceModelStorage): Path? {
        // In directory mode the root is the directory that holds the semantic resource file; for
        // example, a resource at /work/demo/model.xmi gives /work/demo.
        return when (storage) {
            is DefaultModelStorage -> {
                val state = try {
                    session.getInstance(ModelState::class.java)
                } catch (e: Exception) {
                    logger.warn("Cannot get ModelState for session {}", session.projectId)
                    return null
                }
                // A model with no loaded resource or no URI has no root, and callers treat that as
                // "project root not found".
                val uri = state.semanticResource?.uri ?: return null
                val semanticPath = Paths.get(uri.toFileString())
                semanticPath.parent
            }
            is AsZipModelStorage -> {
                val mgr = ServerManager.projectMappingManager
                val zipPath = mgr.findPathByProjectId(session.projectId) ?: return null
                // In standalone mode the root is the directory that contains the .aszip file.
                Paths.get(zipPath).parent
            }
            else -> {
                logger.warn("Unknown storage type: ${storage::class.java.name}")
                null
            }
        }
    }

    /**
     * 获取项目的显示名称（用于 BackupResult）。
     */
    private fun resolveProjectDisplayName(session: ProjectSession): String? {
        return try {
            if (isAsZipProject(session)) {
                val zipPath = resolveAsZipFilePath(session) ?: return null
                // Strips only the last extension, so "Demo.aszip" becomes "Demo".
                zipPath.fileName.toString().substringBeforeLast('.')
            } else {
                val storage = session.injector.getInstance(SourceModelStorage::class.java)
                val root = resolveProjectRoot(session, storage)
                root?.fileName?.toString()
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取备份根目录。
     * 优先使用 config.backupPath，否则使用默认值。
     */
    private fun getBackupRootDir(session: ProjectSession): Path? {
        // 配置的 backupPath
        if (config.backupPath.isNotBlank()) {
            val customPath = Paths.get(config.backupPath)
            // An existing configured directory is used as is; otherwise it is created, and only if
            // creation fails do the defaults apply.
            if (customPath.isDirectory()) return customPath
            try {
                Files.createDirectories(customPath)
                return customPath
            } catch (e: Exception) {
                logger.warn("Cannot create custom backup path: {}, falling back to default", customPath)
            }
        }

        if (isAsZipProject(session)) {
            // standalone 模式默认: DEFAULT_STANDALONE_BACKUP_PATH
            try {
                // All standalone projects share this one default root, so their folders are told
                // apart only by the name prefix.
                if (!DEFAULT_STANDALONE_BACKUP_PATH.exists()) {
                    Files.createDirectories(DEFAULT_STANDALONE_BACKUP_PATH)
                }
                return DEFAULT_STANDALONE_BACKUP_PATH
            } catch (e: Exception) {
                logger.warn("Cannot create default standalone backup path: {}, falling back to .aszip parent", DEFAULT_STANDALONE_BACKUP_PATH)
                // fallback: 回退到 .aszip 文件目录下的 artstudio_backup
                val zipPath = resolveAsZipFilePath(session) ?: return null
                // The fallback is artstudio_backup next to the .aszip file, which is also inside
                // its project root. The directory copy excludes that folder, but the standalone
                // branch never walks the root.
                return zipPath.parent.resolve(BACKUP_ROOT_DIR)
            }
        }

        // cloud 模式: 默认为 parent/artstudio_backup
        val parentDir = resolveProjectParentDir(session) ?: return null
        // The default root sits beside the project root, not inside it. For /work/demo the backups
        // go to /work/artstudio_backup.
        return parentDir.resolve(BACKUP_ROOT_DIR)
    }

    /**
     * 获取项目的 parent 目录。
     */
    private fun resolveProjectParentDir(session: ProjectSession): Path? {
        // This getInstance call is not guarded, so an exception here propagates to the caller of
        // getBackupRootDir.
        val storage = session.injector.getInstance(SourceModelStorage::class.java)
        val root = resolveProjectRoot(session, storage) ?: return null
        return root.parent
    }

    /**
     * 清理旧备份，保留最新 maxBackups 份。
     */
    private fun pruneBackups(backupRootDir: Path, projectName: String): Int {
        if (!backupRootDir.isDirectory()) return 0

        val prefix = "${projectName}_"
        // All names share the same prefix and differ only in the stamp, so sorting the paths puts
        // the oldest backup first.
        val backups = backupFolders(backupRootDir, prefix)
            .sorted()
            .toList()

        // With maxBackups = 5 and 7 folders, toDelete is 2, and the two oldest folders are
        // removed.
        if (backups.size <= config.maxBackups) return 0

        val toDelete = backups.size - config.maxBackups
        var deleted = 0
        for (i in 0 until toDelete) {
            try {
                // Reverse order deletes files and subfolders before the folders that contain them,
                // which directory deletion requires.
                Files.walk(backups[i]).sorted(Comparator.reverseOrder()).forEach { Files.deleteIfExists(it) }
                // A folder counts only when the whole walk succeeded; a failure can leave it
                // partly deleted and uncounted.
                deleted++
            } catch (e: Exception) {
                logger.error("Failed to delete old backup: ${backups[i]}", e)
            }
        }
        if (deleted > 0) {
            logger.info("Pruned {} old backup(s) for '{}' (maxBackups={})", deleted, projectName, config.maxBackups)
        }
        return deleted
    }

    private fun getActiveSessions(): List<ProjectSession> {
        val result = mutableListOf<ProjectSession>()
        // ConcurrentHashMap's iterator allows removal during iteration and does not throw if
        // sessions change at the same time.
        val iterator = activeSessions.entries.iterator()
        while (iterator.hasNext()) {
            val (id, session) = iterator.next()
            if (isSessionValid(session)) {
                result.add(session)
            } else {
                logger.info("Removing stale session from tracking: {}", id)
                iterator.remove()
            }
        }
        return result
    }

    /**
     * 检查 session 是否仍然有效：projectId 可访问，且 sessionManager 中仍存在。
     */
    private fun isSessionValid(session: ProjectSession): Boolean {
        return try {
            val id = session.projectId
            // A session is valid only while the manager still returns a session for its id.
            sessionManager.getProjectSessionByProjectId(id).isPresent
        } catch (e: Exception) {
            false
        }
    }

    private fun findSession(projectName: String): ProjectSession? {
        return activeSessions.values.firstOrNull { session ->
            try {
                // The substring match means "demo" also matches "demo-2". When several ids match,
                // the first one in the map's iteration order wins.
                session.projectId == projectName || session.projectId.contains(projectName)
            } catch (_: Exception) {
                false
            }
        }
    }

    /**
     * Uses the local clock and time zone, so folder stamps follow local time.
     */
    private fun nowTimestamp(): String = LocalDateTime.now().format(timestampFormatter)

    /** Folders under [backupRootDir] named [prefix] followed by a backup timestamp. */
    private fun backupFolders(backupRootDir: Path, prefix: String): Sequence<Path> =
        backupRootDir.listDirectoryEntries()
            .asSequence()
            .filter {
                // A folder belonging to another project whose name extends this one, such as
                // "Demo_2_" plus a stamp under prefix "Demo_", leaves "2_" plus the stamp, which
                // fails to parse and is excluded.
                it.isDirectory() && it.fileName.toString().startsWith(prefix) &&
                    parseTimestamp(it.fileName.toString().removePrefix(prefix)) != LocalDateTime.MIN
            }

    private fun parseTimestamp(name: String): LocalDateTime {
        // A stamp that does not parse becomes LocalDateTime.MIN; such folders (e.g. those of a
        // project named "<name>_x") are not taken as backups of the project.
        return runCatching { LocalDateTime.parse(name, timestampFormatter) }.getOrDefault(LocalDateTime.MIN)
    }

    companion object {
        private const val BACKUP_ROOT_DIR = "artstudio_backup"
        /**
         * The default standalone root is the Documents/artstudio_backup folder under the user's
         * home directory.
         */
        private val DEFAULT_STANDALONE_BACKUP_PATH: Path =
            Paths.get(System.getProperty("user.home"), "Documents", "artstudio_backup")
    }
}
