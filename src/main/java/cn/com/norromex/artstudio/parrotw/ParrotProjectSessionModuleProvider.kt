/*
 * Supplies a Guice module for a project session that binds ParrotProjectEventBridge in the
 * ProjectSingleton scope.
 */
package cn.com.norromex.artstudio.parrotw

import cn.com.norromex.artstudio.charon.glsp.server.di.project.ProjectSessionModuleProvider
import cn.com.norromex.artstudio.charon.glsp.server.di.project.scope.ProjectSingleton
import com.google.inject.AbstractModule
import com.google.inject.Module

class ParrotProjectSessionModuleProvider : ProjectSessionModuleProvider {

    /**
     * A new anonymous module is built on each call; the binding itself names no implementation, so
     * Guice constructs ParrotProjectEventBridge directly.
     */
    override fun createModule(): Module = object : AbstractModule() {
        override fun configure() {
            bind(ParrotProjectEventBridge::class.java).`in`(ProjectSingleton::class.java)
        }
    }
}
