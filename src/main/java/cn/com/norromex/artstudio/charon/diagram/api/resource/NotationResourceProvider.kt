/*
 * Provides notation resources whose root is a single empty UViewpoint, and fills that root with
 * one tree view. The tree view is linked to the root of the injected semantic provider. Creating
 * the root and registering the notation package come from the three overrides, and the surrounding
 * base class drives them.
 */
package cn.com.norromex.artstudio.charon.diagram.api.resource

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage
import cn.com.norromex.artstudio.charon.diagram.notation.UTree
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.createSemanticReference
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.AbstractResourceProvider
import cn.com.norromex.artstudio.charon.glsp.server.model.resource.ResourceProvider
import cn.com.norromex.artstudio.charon.glsp.server.model.resource.Semantic

import jakarta.inject.Inject

import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EPackage
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.emf.ecore.xmi.XMLResource

class NotationResourceProvider @Inject constructor(
    @Semantic
    val resourceProvider: ResourceProvider,
    rs: ResourceSet,
) : AbstractResourceProvider<UViewpoint>(rs) {


    /**
     * Builds one UTree, gives it the fixed model type and XML ID, and points its semantic
     * reference at the semantic provider's root; args is ignored.
     */
    override fun fillRootContent(root: UViewpoint, args: Map<String, Any?>) {
        val uTree = NotationFactory.eINSTANCE.createUTree().apply {
            gModelType = "tree-view"
            // Adding the tree to root.view first attaches it to the root's resource, so the
            // eResource() call on the next line finds that resource.
            root.view.add(this)
            (this.eResource() as XMLResource).setID(this, "default-model-explorer")
            // The cast needs the @Semantic provider to be a V2ResourceProvider, or it throws
            // ClassCastException.
            this.semantic = createSemanticReference((resourceProvider as V2ResourceProvider).getRoot().get() as EObject)
        }
    }

    override fun createRoot(): List<UViewpoint> = listOf(
        NotationFactory.eINSTANCE.createUViewpoint()
    )

    override fun getEPackage(): EPackage = NotationPackage.eINSTANCE

}
