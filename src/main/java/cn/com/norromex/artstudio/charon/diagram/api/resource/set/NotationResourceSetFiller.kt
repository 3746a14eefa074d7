/*
 * Supplies the notation package ID for a resource set without registering any package or factory.
 */
package cn.com.norromex.artstudio.charon.diagram.api.resource.set

import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.set.ResourceSetFiller

import org.eclipse.emf.ecore.resource.ResourceSet

class NotationResourceSetFiller : ResourceSetFiller {
    override fun getPackageId(): String = "http://www.norromex.com/artstudio/graph/notation"

    /**
     * Adds no package entry, so the resource set's packageRegistry is left unchanged.
     */
    override fun setRegistry(resourceSet: ResourceSet) {

    }

    override fun setFactoryRegistry(resourceSet: ResourceSet) {

    }
}
