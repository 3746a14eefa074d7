/*
 * Puts every injected ResourceSetFiller into a map registry keyed by its getPackageId value, once,
 * at construction.
 */
package cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.set

import cn.com.norromex.artstudio.charon.glsp.server.internal.registry.MapRegistry
import com.google.inject.Inject

class DefaultResourceSetFillerRegistry @Inject constructor(fillers: Set<ResourceSetFiller>) : MapRegistry<String, ResourceSetFiller>(), ResourceSetFillerRegistry {
    init {
        fillers.forEach { register(it.getPackageId(), it) }
    }
}
