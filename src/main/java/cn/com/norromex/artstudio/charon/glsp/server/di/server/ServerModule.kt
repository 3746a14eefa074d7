/*
 * Supplies the server-wide Guice bindings. Each service interface is bound to its default
 * implementation in Guice's Singleton scope, so one injector hands out a single shared project
 * session manager, session factory, module manager, storage, workspace provider, project mapping
 * manager and project action registry. An optional extra module, set on the instance before Guice
 * runs configure, is installed into the same injector along with these bindings.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.server

import cn.com.norromex.artstudio.charon.glsp.server.di.ModuleManager
import cn.com.norromex.artstudio.charon.glsp.server.emf.workspace.DefaultWorkspaceProvider
import cn.com.norromex.artstudio.charon.glsp.server.emf.workspace.WorkspaceProvider
import cn.com.norromex.artstudio.charon.glsp.server.internal.session.project.DefaultProjectSessionFactory
import cn.com.norromex.artstudio.charon.glsp.server.internal.session.project.DefaultProjectSessionManager
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSessionFactory
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSessionManager
import cn.com.norromex.artstudio.charon.glsp.server.storage.DefaultServerStorage
import cn.com.norromex.artstudio.charon.glsp.server.storage.ProjectMappingManager
import cn.com.norromex.artstudio.charon.glsp.server.storage.ServerStorage
import com.google.inject.AbstractModule
import com.google.inject.Module
import com.google.inject.Singleton

/**
 * The server-wide bindings: project sessions, modules, storage, workspace, the project action
 * registry. GLSPServer itself is bound per diagram session (DiagramSessionInfoModule); the websocket
 * endpoint gets a new DefaultGLSPServer per connection. The server scope module is installed when set.
 */
open class ServerModule : AbstractModule() {
    /**
     * Must be assigned before Guice calls configure; a value assigned afterwards is never
     * installed. Left null, no extra module is added.
     */
    var serverScopeModule: Module? = null

    override fun configure() {
        // Installed only when non-null, so its bindings, such as a scope like ServerScopeModule's,
        // become part of this injector.
        serverScopeModule?.let { install(it) }
        bind(ProjectSessionManager::class.java).to(DefaultProjectSessionManager::class.java).`in`(Singleton::class.java)
        bind(ProjectSessionFactory::class.java).to(DefaultProjectSessionFactory::class.java).`in`(Singleton::class.java)
        bind(ModuleManager::class.java).to(DefaultModuleManager::class.java).`in`(Singleton::class.java)
        bind(ServerStorage::class.java).to(DefaultServerStorage::class.java).`in`(Singleton::class.java)
        bind(WorkspaceProvider::class.java).to(DefaultWorkspaceProvider::class.java).`in`(Singleton::class.java)
        // Binds the concrete class to itself with no interface, so it is injected by its own type
        // and still shared as one instance.
        bind(ProjectMappingManager::class.java).`in`(Singleton::class.java)
        bind(ProjectActionRegistry::class.java).to(DefaultProjectActionRegistry::class.java).`in`(Singleton::class.java)
    }
}
