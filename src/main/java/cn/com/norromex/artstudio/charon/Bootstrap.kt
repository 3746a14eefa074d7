/*
 * Process entry point that brings up the SysML GLSP server and an LSP server in a fixed order:
 * library preload, CLI parsing, parallel initializers, model-state hooks, one Guice injector, the
 * LSP bootstrap, an auto-backup scheduler, then the websocket launcher. AppInitializer ties them
 * together at exit, because the LSP bootstrap is registered with it and a JVM shutdown hook calls
 * its shutdown. Everything after the preload runs in one try, so any Exception there stops the
 * remaining steps and prints the CLI help instead.
 */
package cn.com.norromex.artstudio.charon

import cn.com.norromex.artstudio.charon.common.ServerStatus
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.ImplicitSpecializationContentAdapter
import cn.com.norromex.artstudio.charon.glsp.server.di.DefaultConnectionRegistry
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerModule
import cn.com.norromex.artstudio.charon.glsp.server.di.server.scope.ServerScopeModule
import cn.com.norromex.artstudio.charon.glsp.server.ext.backup.BackupConfig
import cn.com.norromex.artstudio.charon.glsp.server.ext.backup.BackupScheduler
import cn.com.norromex.artstudio.charon.glsp.server.ext.backup.BackupServiceImpl
import cn.com.norromex.artstudio.charon.glsp.server.launch.DefaultCLIParser
import cn.com.norromex.artstudio.charon.glsp.server.util.ModelStateInitHooks
import cn.com.norromex.artstudio.charon.glsp.server.utils.LaunchUtil
import cn.com.norromex.artstudio.charon.glsp.server.utils.ModuleUtil
import cn.com.norromex.artstudio.charon.glsp.server.websocket.WebsocketModule
import cn.com.norromex.artstudio.charon.glsp.server.websocket.WebsocketServerLauncher
import cn.com.norromex.artstudio.charon.project.implied.ImpliedRelationshipLoadHook
import cn.com.norromex.artstudio.charon.uml.api.DefineScanner
import cn.com.norromex.artstudio.charon.uml.base.deduce.RelationBuilder
import cn.com.norromex.artstudio.charon.common.serverConfig
import cn.com.norromex.artstudio.parrot.di.server.ServerBootstrap
import cn.com.norromex.artstudio.parrot.model.LibraryLoader
import com.google.inject.Guice
import org.eclipse.emf.ecore.util.EcoreUtil
import java.util.concurrent.Callable
import java.util.concurrent.ForkJoinPool
import org.slf4j.LoggerFactory

object Bootstrap {
    private val logger = LoggerFactory.getLogger(Bootstrap::class.java)

    @JvmStatic
    fun main(args: Array<String>) {
        // DIAGNOSTIC: verify classpath version of key classes
        try {
            // Prints where the class was loaded from; a missing class, or a null code source that
            // makes the location access throw, is caught and reported without stopping startup.
            val cls = Class.forName("org.eclipse.syson.sysml.helper.ImplicitSpecializationResolver")
            println("*** DIAGNOSTIC: ImplicitSpecializationResolver loaded from: ${cls.protectionDomain.codeSource.location} ***")
        } catch (e: Exception) {
            println("*** DIAGNOSTIC: ImplicitSpecializationResolver NOT FOUND: ${e.message} ***")
        }
        try {
            val cls = Class.forName("org.eclipse.syson.sysml.impl.TypeImpl")
            println("*** DIAGNOSTIC: TypeImpl loaded from: ${cls.protectionDomain.codeSource.location} ***")
        } catch (e: Exception) {
            println("*** DIAGNOSTIC: TypeImpl NOT FOUND: ${e.message} ***")
        }
        // Preload standard libraries.
        logger.info("std beginning preload")
        // Runs outside the try below, so a failure here ends main without the CLI help output.
        LibraryLoader.preloadStandardLibraries()
        logger.info("std loaded")

        val processName = "SysML GLSPServer"
        try {
            val cliParser = DefaultCLIParser(args, processName)
            LaunchUtil.configure(cliParser)
            val deployMode = cliParser.parseMode()
            // Set before ServerStatus and the initializers run, so anything reading this property
            // during startup sees the parsed mode.
            System.setProperty("charon.deploy.mode", deployMode)
            println("[Bootstrap] Deploy mode set to: $deployMode")

            ServerStatus.initialize()

            val tasks = listOf(
                Callable {
                    DefineScanner.initialize()
                },

                Callable {
                    RelationBuilder.initialize()
                },

                Callable {
                    AppInitializer.initialize()
                },
            )
            // invokeAll blocks until all three tasks finish; they run concurrently, so none may
            // rely on another having completed. An exception from a task, including the one
            // AppInitializer rethrows, stays in its Future, which is not read here, so startup
            // goes on.
            ForkJoinPool.commonPool().invokeAll(tasks)

            // Attaches the implicit-specialization adapter to the first root of the semantic
            // resource. A state with no resource or an empty resource is skipped, and the
            // existing-adapter check keeps a second run on the same root from adding a duplicate.
            ModelStateInitHooks.register { modelState ->
                val resource = modelState.semanticResource ?: return@register
                val root = resource.contents.firstOrNull() ?: return@register
                if (EcoreUtil.getExistingAdapter(root, ImplicitSpecializationContentAdapter::class.java) == null) {
                    root.eAdapters().add(ImplicitSpecializationContentAdapter(modelState))
                }
            }
            ModelStateInitHooks.registerAfterLoad { modelState ->
                ImpliedRelationshipLoadHook.handle(modelState)
            }

            val serverModule = ServerModule()
            serverModule.serverScopeModule = ServerScopeModule()
            // The LSP side listens on every interface at port 8009, fixed here, while the GLSP
            // websocket host and port come from serverConfig below.
            val lspModule = object : cn.com.norromex.artstudio.parrot.di.server.ServerModule() {
                override fun bindHostname(): String {
                    return "0.0.0.0"
                }

                override fun bindPort(): Int {
                    return 8009
                }
            }
            val injector = Guice.createInjector(
                ModuleUtil.mixin(serverModule, WebsocketModule()),
                lspModule
            )
            // Registered before the LSP bootstrap is created and before ServerManager's session
            // manager and workspace provider are read.
            ServerManager.registerInjector(injector)
            ServerManager.registerConnectionRegistry(DefaultConnectionRegistry())
            val lspBootstrap = injector.getInstance(ServerBootstrap::class.java)
            lspBootstrap.start()
            // Handed over only after start returns, so AppInitializer.shutdown can stop it; if
            // start throws, it is never registered.
            AppInitializer.registerLspBootstrap(lspBootstrap)

            // Backup setup failures of any Throwable are logged and swallowed, so the websocket
            // server still launches.
            try {
                val sessionManager = ServerManager.projectSessionManager
                val workspaceDir = ServerManager.workspaceProvider.dir
                val configPath = BackupConfig.getConfigPath(workspaceDir)
                val config = BackupConfig.fromFile(configPath)
                val scheduler = BackupScheduler(
                    config,
                    BackupServiceImpl(config, sessionManager),
                    configPath
                )
                scheduler.start()
                logger.info("Auto-backup scheduler started (config: {})", configPath)
            } catch (t: Throwable) {
                logger.error("Auto-backup scheduler failed to start", t)
            }

            val launcher = WebsocketServerLauncher(injector, "", cliParser.parseLogLevel())
            launcher.start(serverConfig.glsp.bootHost, serverConfig.glsp.getBootPort())
            // Registered last, so the hook exists only when every earlier step in the try
            // completed without throwing.
            Runtime.getRuntime().addShutdownHook(Thread { AppInitializer.shutdown() })
        } catch (ex: Exception) {
            ex.printStackTrace()
            LaunchUtil.printHelp(processName, DefaultCLIParser.getDefaultOptions())
        }
    }
}
