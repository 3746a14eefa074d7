/*
 * Gives static, Java-callable access to server-wide services. Its wrapper objects are created when
 * the object is loaded, and registerInjector and registerConnectionRegistry must run before any
 * service property is read. Each service property asks the injector again on every read, so
 * nothing is cached here.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.server

import cn.com.norromex.artstudio.charon.glsp.server.di.ModuleManager
import cn.com.norromex.artstudio.charon.glsp.server.emf.workspace.WorkspaceProvider
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSessionManager
import cn.com.norromex.artstudio.charon.glsp.server.storage.ProjectMappingManager
import cn.com.norromex.artstudio.charon.glsp.server.storage.ServerStorage

import com.google.inject.Injector

/**
 * <p>
 * 关于跨方法API的统一对象
 * </p>
 *
 **/
object ServerManager {

    /**
     * Created eagerly so that injector can be returned before registration; reading any service
     * through it before registerInjector throws.
     */
    private val globalInjector = DelegatingInjector()

    @JvmStatic
    val injector: Injector
        get() = globalInjector

    @JvmStatic
    val projectSessionManager: ProjectSessionManager
        get() = injector.getInstance(ProjectSessionManager::class.java)

    @JvmStatic
    val moduleManager: ModuleManager
        get() = injector.getInstance(ModuleManager::class.java)

    @JvmStatic
    val storage: ServerStorage
        get() = injector.getInstance(ServerStorage::class.java)

    @JvmStatic
    val workspaceProvider: WorkspaceProvider
        get() = injector.getInstance(WorkspaceProvider::class.java)

    @JvmStatic
    val projectMappingManager: ProjectMappingManager
        get() = injector.getInstance(ProjectMappingManager::class.java)

    @JvmStatic
    fun registerInjector(injector: Injector) {
        // Calling this again with the same injector does nothing; passing a different one throws
        // IllegalStateException.
        globalInjector.register(injector)
    }


    private val globalConnectionRegistry = DelegatingConnectionRegistry()

    @JvmStatic
    val connectionRegistry: ConnectionRegistry
        get() = globalConnectionRegistry

    @JvmStatic
    fun registerConnectionRegistry(connectionRegistry: ConnectionRegistry) {
        globalConnectionRegistry.register(connectionRegistry)
    }

}
