/*
 * Registry type mapping string package ids to ResourceSetFiller instances.
 */
package cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.set

import cn.com.norromex.artstudio.charon.glsp.server.registry.Registry

interface ResourceSetFillerRegistry : Registry<String, ResourceSetFiller> {
}
