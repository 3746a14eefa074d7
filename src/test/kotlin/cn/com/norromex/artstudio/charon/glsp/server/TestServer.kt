/*
 * Builds a single Guice injector for the test JVM from the server module. The workspace provider
 * is swapped for one under a temporary folder, and the injector and a connection registry are
 * published through ServerManager. Tests read injector before they use ServerManager so that this
 * registration has already happened.
 */
package cn.com.norromex.artstudio.charon.glsp.server

import cn.com.norromex.artstudio.charon.glsp.server.di.DefaultConnectionRegistry
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerModule
import cn.com.norromex.artstudio.charon.glsp.server.di.server.scope.ServerScopeModule
import cn.com.norromex.artstudio.charon.glsp.server.emf.workspace.WorkspaceProvider
import com.google.inject.Guice
import com.google.inject.Injector
import com.google.inject.util.Modules
import java.nio.file.Files
import java.nio.file.Path

/**
 * Test helper: the server injector as Bootstrap builds it, registered once per test JVM in
 * ServerManager, with the workspace in a temporary folder.
 */
object TestServer {
    /**
     * Created when the object is first touched. Tests resolve their archives, backup folders and
     * the workspace under this folder.
     */
    val root: Path = Files.createTempDirectory("charon-test")

    val injector: Injector by lazy {
        val serverModule = ServerModule().apply { serverScopeModule = ServerScopeModule() }
        val workspace = object : WorkspaceProvider {
            override val dir: Path = Files.createDirectories(root.resolve("workspace"))
        }
        // Modules.override lets this test binding of WorkspaceProvider take precedence over any
        // binding the server module makes.
        Guice.createInjector(Modules.override(serverModule).with({ it.bind(WorkspaceProvider::class.java).toInstance(workspace) }))
            .also {
                ServerManager.registerInjector(it)
                ServerManager.registerConnectionRegistry(DefaultConnectionRegistry())
            }
    }
}
