/*
 * Configures a resource set's registries. getPackageId gives the key the filler is registered
 * under.
 */
package cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.set

import org.eclipse.emf.ecore.resource.ResourceSet

interface ResourceSetFiller {

    fun getPackageId(): String

    fun setRegistry(resourceSet: ResourceSet)

    fun setFactoryRegistry(resourceSet: ResourceSet)

}
