/*
 * Keeps process-wide startup state. initialize reloads the ArtStudio customization once, and
 * shutdown stops the LSP server bootstrap that Bootstrap registers, then resets everything so
 * initialize may run again. All three mutators are synchronized on the object, so the flag and the
 * bootstrap reference change under one lock.
 */
package cn.com.norromex.artstudio.charon

import cn.com.norromex.artstudio.charon.diagram.base.config.ArtStudioCustomizationLoader
import cn.com.norromex.artstudio.parrot.di.server.ServerBootstrap
import org.slf4j.LoggerFactory

/**
 * Application Initializer
 *
 *
 * Responsible for loading ArtStudio customization and for stopping the
 * registered LSP bootstrap on shutdown.
 */
object AppInitializer {

    private val logger = LoggerFactory.getLogger(AppInitializer::class.java)
    /**
     * Set only after reload succeeds, so a failed initialize leaves it false and the next call
     * retries.
     */
    private var initialized = false
    private var lspBootstrap: ServerBootstrap? = null

    val isInitialized: Boolean
        get() = initialized

    /**
     * Initialize the application
     *
     *
     * Reloads the ArtStudio customization configurations. Subsequent calls are
     * ignored until [shutdown] is called.
     */
    @Synchronized
    fun initialize() {
        if (initialized) {
            logger.warn("AppInitializer already initialized, skipping...")
            return
        }

        logger.info("Starting application initialization...")

        try {
            // Load ArtStudio customization
            ArtStudioCustomizationLoader.reload()
            logger.info("ArtStudio customization loaded: {}", ArtStudioCustomizationLoader.getStatus())

            initialized = true
            logger.info("Application initialization completed")
        } catch (e: Exception) {
            logger.error("Failed to initialize application", e)
            // Rethrown after logging so the caller sees the failure, while initialized stays
            // false.
            throw e
        }
    }

    @Synchronized
    fun registerLspBootstrap(bootstrap: ServerBootstrap) {
        lspBootstrap = bootstrap
    }

    @Synchronized
    fun shutdown() {
        logger.info("Starting application shutdown...")
        try {
            // Stopped only when it is running, started or starting; a null or already stopped
            // bootstrap is left alone.
            lspBootstrap
                ?.takeIf { it.isRunning || it.isStarted || it.isStarting }
                ?.stop()
        } catch (t: Throwable) {
            logger.warn("Failed to stop lsp bootstrap", t)
        } finally {
            lspBootstrap = null
            initialized = false
            logger.info("Application shutdown completed")
        }
    }
}
