/*
 * Keeps a list of root namespaces and maps an element to the root namespace at the top of its
 * containment chain. The mutators replace the list reference rather than editing the list in
 * place.
 */
package org.eclipse.syson.sysml

import org.eclipse.emf.ecore.EObject

/**
 * Holds the root namespaces and finds the one containing a given element.
 */
class GlobalNamespace {
    private var _rootNamespaces: List<Namespace> = listOf()

    val rootNamespaces: List<Namespace>
        get() = _rootNamespaces

    fun setNamespaces(namespaces: List<Namespace>) {
        _rootNamespaces = namespaces
    }

    fun addNamespace(namespace: Namespace) {
        // Builds a new list with the namespace appended and does not skip duplicates.
        _rootNamespaces = _rootNamespaces + namespace
    }

    fun clearNamespaces() {
        _rootNamespaces = listOf()
    }

    fun size(): Int = _rootNamespaces.size

    val isEmpty: Boolean
        get() = _rootNamespaces.isEmpty()

    fun contains(namespace: Namespace): Boolean {
        return _rootNamespaces.contains(namespace)
    }

    /**
     * Finds the element's topmost container and returns the first root namespace equal to it;
     * first throws NoSuchElementException when nothing matches.
     */
    fun getRootNamespace(element: Element): Namespace {
        return _rootNamespaces.first { element.getRoot() == it }
    }

    /**
     * Follows eContainer until it returns null, so an object with no container is its own root.
     */
    fun EObject.getRoot(): EObject? {
        var root: EObject? = this
        while (root?.eContainer() != null) {
            root = root.eContainer()
        }
        return root
    }
}
