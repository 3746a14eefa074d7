/*
 * Runs backups on a fixed delay on one named scheduler thread, and skips any cycle that comes less
 * than one interval after the last recorded error. start() initializes the service when it is the
 * concrete implementation and schedules the cycles. stop() cancels the schedule, destroys the
 * implementation and shuts the executor down. Each cycle first rereads the config file, if a path
 * was given, and adopts a changed config, rescheduling from inside the running cycle. The config,
 * the started flag and the error timestamp are shared between caller threads and the scheduler
 * thread.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.backup

import java.nio.file.Path
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 备份调度器
 *
 * 负责按固定间隔触发备份，集成稳定性检测（距上次错误超过一个间隔周期才执行备份）。
 */
public class BackupScheduler(
    private var config: BackupConfig,
    private val backupService: BackupService,
    private val configPath: Path? = null
) {
    private val logger: Logger = LoggerFactory.getLogger(BackupScheduler::class.java)
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "backup-scheduler")
    }

    /**
     * Holds the one live schedule; scheduleNext replaces it and stop clears it.
     */
    private var scheduledFuture: ScheduledFuture<*>? = null
    /**
     * Null means no error has been recorded, and isSystemStable treats that as stable; nanoTime
     * keeps wall-clock changes out of the elapsed check.
     */
    @Volatile private var lastErrorTimestampNanos: Long? = null
    @Volatile private var started = false

    /**
     * 启动调度器
     *
     * 如果配置 enabled=false，不会启动调度循环。
     */
    public fun start() {
        // This check comes before the started flag is set, so a scheduler started while disabled
        // stays unstarted, and a later stop returns at once.
        if (!config.enabled) {
            logger.info("Backup is disabled by configuration, scheduler will not start")
            return
        }

        if (started) {
            logger.warn("BackupScheduler already started")
            return
        }

        started = true

        // 如果 backupService 是实现类，先进行初始化
        if (backupService is BackupServiceImpl) {
            backupService.initialize()
        }

        scheduleNext()
        logger.info("BackupScheduler started with interval={}min, maxBackups={}", config.intervalMinutes, config.maxBackups)
    }

    private fun scheduleNext() {
        // Converting to Long before multiplying avoids Int overflow; for example, 15 minutes gives
        // 900000 ms, and the first cycle runs one full interval after start rather than at once.
        val intervalMs = config.intervalMinutes.toLong() * 60 * 1000
        val newFuture = executor.scheduleWithFixedDelay(
            { runBackupCycle() },
            intervalMs,
            intervalMs,
            TimeUnit.MILLISECONDS
        )
        // The old schedule is cancelled only once the new one is in place, so an interval that
        // cannot be scheduled keeps the old one running. cancel(false) does not interrupt a running
        // cycle. This matters because rescheduling happens from inside runBackupCycle, which
        // cancels its own future and then finishes normally.
        scheduledFuture?.cancel(false)
        scheduledFuture = newFuture
    }

    /**
     * 停止调度器
     *
     * 优雅关闭：取消当前任务，不再执行新任务。
     */
    public fun stop() {
        if (!started) return

        started = false
        scheduledFuture?.cancel(false)
        scheduledFuture = null

        // 销毁 backupService 实现类持有的资源
        if (backupService is BackupServiceImpl) {
            backupService.destroy()
        }

        executor.shutdown()
        try {
            // Waits up to five seconds for a cycle that is still running, then interrupts it.
            if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
                executor.shutdownNow()
            }
        } catch (e: InterruptedException) {
            executor.shutdownNow()
            // Restores the interrupt flag so the caller still sees the interruption.
            Thread.currentThread().interrupt()
        }

        logger.info("BackupScheduler stopped")
    }

    /**
     * 手动记录一次错误时间戳
     *
     * 用于稳定性检测。
     */
    public fun recordError() {
        lastErrorTimestampNanos = System.nanoTime()
        logger.debug("Backup error timestamp updated")
    }

    /**
     * 检查系统是否稳定（距离上次错误是否超过 interval 周期）
     */
    private fun isSystemStable(): Boolean {
        val lastError = lastErrorTimestampNanos
        if (lastError == null) return true

        // Example: with a 10-minute interval and an error 4 minutes ago, 240e9 ns is less than
        // 600e9 ns, so the cycle is skipped.
        val elapsedNanos = System.nanoTime() - lastError
        val intervalNanos = TimeUnit.MINUTES.toNanos(config.intervalMinutes.toLong())
        return elapsedNanos >= intervalNanos
    }

    /**
     * 重新加载配置并检查是否需要更新调度
     */
    private fun reloadConfigIfNeeded() {
        // Without a path, the config given at construction never changes.
        if (configPath == null) return

        try {
            val newConfig = BackupConfig.fromFile(configPath)
            if (config.hasChanged(newConfig)) {
                logger.info(
                    "Backup config changed: enabled {} -> {}, interval {} -> {} min, maxBackups {} -> {}, backupPath '{}' -> '{}'",
                    config.enabled, newConfig.enabled,
                    config.intervalMinutes, newConfig.intervalMinutes,
                    config.maxBackups, newConfig.maxBackups,
                    config.backupPath, newConfig.backupPath
                )
                // The new config is assigned before scheduleNext, so the new interval is the one
                // read.
                config = newConfig

                // 同时更新 backupService 的配置
                if (backupService is BackupServiceImpl) {
                    backupService.updateConfig(newConfig)
                }

                // 如果调度器已启动，重新调度
                if (started) {
                    // Runs on the scheduler thread and cancels the current future; the next cycle
                    // comes one new interval after this one.
                    scheduleNext()
                    logger.info("Rescheduled with new interval={}min", newConfig.intervalMinutes)
                }
            }
        } catch (e: Exception) {
            // A failed read keeps the old config, and the cycle goes on with it.
            logger.warn("Failed to reload backup config", e)
        }
    }

    /**
     * 执行一次备份周期
     */
    private fun runBackupCycle() {
        try {
            // 检查配置是否变更（每次备份周期都检查）
            reloadConfigIfNeeded()

            // The schedule keeps running while backup is disabled, so a later re-enable in the
            // file takes effect at the next reload.
            if (!config.enabled) {
                logger.debug("Backup disabled, skipping cycle")
                return
            }

            if (!isSystemStable()) {
                logger.debug("Backup cycle skipped: system unstable (error occurred within last {}min)", config.intervalMinutes)
                return
            }

            logger.debug("Backup cycle triggered (interval={}min)", config.intervalMinutes)
            // Failed results are only counted and logged; the error timestamp changes only through
            // recordError.
            val results = backupService.backupAll()
            val successCount = results.count { it.success }
            val failCount = results.count { !it.success }
            logger.debug(
                "Backup cycle completed: {} success, {} failed (tracked sessions: {})",
                successCount, failCount, results.size
            )
        } catch (t: Throwable) {
            // Catching Throwable matters because scheduleWithFixedDelay stops all later runs once
            // a task throws.
            logger.error("Backup cycle failed unexpectedly", t)
        }
    }

    /**
     * 获取最近一次错误时间戳
     */
    public fun getLastErrorTimestampNanos(): Long? = lastErrorTimestampNanos
}
