/*
 * Creates an EMF resource in the given resource set, fills it through the two subclass hooks,
 * saves it and keeps its first root. Loading simply demand-loads the URI from the same set.
 * getRoot returns a supplier that reads the root lazily, so it must not be invoked before
 * createResource has run.
 */
package cn.com.norromex.artstudio.charon.glsp.server.emf.resouce

import cn.com.norromex.artstudio.charon.glsp.server.model.resource.ResourceProvider
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.resource.ResourceSet
import java.util.Collections
import java.util.function.Supplier

abstract class AbstractResourceProvider<R : EObject>(protected val resourceSet: ResourceSet): ResourceProvider {

    private lateinit var root: R

    override fun createResource(resourceURI: URI, args: Map<String, Any?>): Resource {
        val resource = resourceSet.createResource(resourceURI)

        val roots = createRoot()
        resource.contents.addAll(roots)
        // createRoot must return at least one element. Every root is added to the resource, but
        // only the first receives args and becomes the remembered root.
        fillRootContent(roots[0], args)
        root = roots[0]

        resource.save(Collections.EMPTY_MAP)
        return resource
    }

    override fun loadResource(resourceURI: URI): Resource {
        return resourceSet.getResource(resourceURI, true)
    }

    abstract fun fillRootContent(root: R, args: Map<String, Any?>)

    abstract fun createRoot(): List<R>

    fun getRoot(): Supplier<R> = Supplier {
        // Reading this before any createResource call throws UninitializedPropertyAccessException,
        // because root is lateinit.
        root
    }
}
