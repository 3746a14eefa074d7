package cn.com.norromex.artstudio.charon.glsp.server.ext.backup

/**
 * 备份服务接口
 */
public interface BackupService {

    /**
     * 对所有已认识的 session 执行备份。
     */
    public fun backupAll(): List<BackupResult>

    /**
     * 强制对所有当前已认识的 session 执行备份。
     */
    public fun forceBackupAll(): List<BackupResult>

    /**
     * 对指定项目执行备份
     *
     * @param projectName 项目名称
     * @return 备份结果，可能为 null
     */
    public fun backup(projectName: String): BackupResult?

    /**
     * 列出指定项目的备份
     */
    public fun listBackups(projectName: String): List<BackupInfo>

    /**
     * 清理过期备份
     *
     * @param projectName 项目名称
     * @return 被删除的备份数量
     */
    public fun prune(projectName: String): Int
}
