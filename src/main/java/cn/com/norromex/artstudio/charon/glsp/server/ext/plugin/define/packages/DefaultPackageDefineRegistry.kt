/*
 * Map registry keyed by packageId, filled at construction from every injected PackageDefine;
 * duplicate IDs get whatever MapRegistry.register does with them.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages

import cn.com.norromex.artstudio.charon.glsp.server.internal.registry.MapRegistry
import com.google.inject.Inject

class DefaultPackageDefineRegistry @Inject
    constructor(defines: Set<PackageDefine>) :
    PackageDefineRegistry,
    MapRegistry<String, PackageDefine>() {
    init {
        defines.forEach { define -> register(define.packageId, define) }
    }
}
