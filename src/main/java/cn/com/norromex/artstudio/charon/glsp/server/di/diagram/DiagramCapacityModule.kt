/*
 * Guice module that exposes the given client action kinds as an injectable Set<String> qualified
 * by the CLIENT_ACTIONS name.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.diagram

import com.google.inject.AbstractModule
import com.google.inject.TypeLiteral
import com.google.inject.name.Names

/**
 * 图能力模块
 *
 */
class DiagramCapacityModule(val clientActionKinds: Set<String>) : AbstractModule() {
    override fun configure() {
        super.configure()
        // A mutable copy is bound, so every injection point shares that one copy rather than the
        // constructor's set.
        bind(object : TypeLiteral<Set<String>>() {}).annotatedWith(Names.named(CLIENT_ACTIONS))
            .toInstance(clientActionKinds.toMutableSet())
    }

    companion object {
        const val CLIENT_ACTIONS = "ClientActions"
    }
}
