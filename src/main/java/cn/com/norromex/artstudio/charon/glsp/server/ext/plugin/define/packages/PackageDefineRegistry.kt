/*
 * Registry interface for PackageDefine entries, looked up by String key.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.plugin.define.packages

import cn.com.norromex.artstudio.charon.glsp.server.registry.Registry

interface PackageDefineRegistry : Registry<String, PackageDefine>
