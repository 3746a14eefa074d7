/*
 * Builds a registry keyed by package id from the injected MappingFiller set, registering each
 * filler once at construction.
 */
package cn.com.norromex.artstudio.charon.glsp.server.emf.plugin.mapping

import cn.com.norromex.artstudio.charon.glsp.server.internal.registry.MapRegistry

import com.google.inject.Inject

/**
 * 映射注册表
 *
 * @param mapping 已有的映射集
 */
class DefaultMappingRegistry @Inject constructor(mapping: Set<MappingFiller>) : MapRegistry<String, MappingFiller>(), MappingRegistry {
    init {
        // Registration follows the set's iteration order.
        mapping.forEach { fillMapping -> register(fillMapping.packageId, fillMapping) }
    }
}
