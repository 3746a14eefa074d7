/*
 * Given a semantic element ID, finds the element, walks up its containers and returns the IDs of
 * those ancestors whose label in the default model explorer tree is marked dynamic, ordered from
 * outermost to innermost. Lookup tries the model index first, then the semantic resource, then the
 * standard library packages. The walk skips Membership objects and stops after adding a library
 * root package or an ownerless project root namespace.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service.modeltree

import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.parrot.model.LibraryLoader

import com.google.inject.Inject

import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.Namespace

class DefaultModelTreeDynamicPathResolver @Inject constructor(
    private val state: ModelState
) : ModelTreeDynamicPathResolver {

    /**
     * Returns an empty list when the ID cannot be resolved; the target itself is never included,
     * only its containers.
     */
    override fun resolve(targetSemanticId: String): List<String> {
        val target = resolveTargetElement(targetSemanticId) ?: return emptyList()
        return collectAncestorIdsShallowToDeep(target)
            .filter(::isDynamicOnMainTree)
    }

    private fun resolveTargetElement(targetSemanticId: String): Element? {
        // An indexed model is used only while it is attached to a resource; a detached hit falls
        // through to the other lookups.
        state.modelIndex.getModel(targetSemanticId).orElse(null)?.let { indexed ->
            if (indexed.eResource() != null) return indexed as? Element
        }
        state.semanticResource?.let { resource ->
            resource.getEObject(targetSemanticId)?.let { return it as? Element }
            resource.idToEObjectMap?.values?.firstOrNull { obj ->
                (obj as? Element)?.elementId == targetSemanticId
            }?.let { return it as? Element }
        }
        // 在标准库中继续查找
        LibraryLoader.preloadStandardLibraries()
        // Each library root is searched through its containment tree first, then through its whole
        // resource.
        for (libraryRoot in LibraryLoader.getAllLibraryPackage()) {
            findByIdInEObjectTree(libraryRoot, targetSemanticId)?.let { return it }
            libraryRoot.eResource()?.let { libRes ->
                findByIdInResource(libRes, targetSemanticId)?.let { return it }
            }
        }
        return null
    }

    private fun findByIdInResource(resource: Resource, semanticId: String): Element? {
        return resource.allContents.asSequence()
            .firstOrNull { matchesSemanticId(it, semanticId) } as? Element
    }

    private fun findByIdInEObjectTree(root: EObject, semanticId: String): Element? {
        if (matchesSemanticId(root, semanticId)) return root as? Element
        for (child in root.eContents()) {
            findByIdInEObjectTree(child, semanticId)?.let { return it }
        }
        return null
    }

    /**
     * A candidate matches by its own elementId or by the ID the model index assigns it.
     */
    private fun matchesSemanticId(candidate: EObject, semanticId: String): Boolean {
        return (candidate as? Element)?.elementId == semanticId ||
            state.modelIndex.getModelId(candidate) == semanticId
    }

    private fun collectAncestorIdsShallowToDeep(target: Element): List<String> {
        LibraryLoader.preloadStandardLibraries()
        val libraryRoots = LibraryLoader.getAllLibraryPackage()
        val chainDeepToShallow = mutableListOf<String>()
        var current: EObject? = target.eContainer()
        while (current != null) {
            if (current is Element && current !is Membership) {
                // The index ID is preferred over elementId; blank IDs are skipped, but the walk
                // continues.
                val id = state.modelIndex.getModelId(current) ?: current.elementId
                if (!id.isNullOrBlank()) {
                    chainDeepToShallow.add(id)
                }
                // The stopping container's ID is added before the break, so the outermost entry is
                // the library root or project root.
                if (current is Namespace && libraryRoots.any { it === current }) break
                if (current is Namespace && isProjectRootNamespace(current)) break
            }
            current = current.eContainer()
        }
        // Example: if package B sits in root namespace A, the walk collects [B, A], which is
        // reversed to [A, B].
        return chainDeepToShallow.reversed()
    }

    private fun isDynamicOnMainTree(semanticId: String): Boolean {
        val mainLabel = findLabelInMainTree(semanticId) ?: return false
        // Only a Boolean true under "dynamic" counts; a missing label, missing args or any other
        // value gives false.
        return mainLabel.args?.get("dynamic") == true
    }

    private fun findLabelInMainTree(semanticId: String): GLabel? {
        val root = state.getRootByDiagramId("default-model-explorer")
            ?: return null
        return findGLabelById(root, semanticId)
    }

    /**
     * A node with the ID that is not a GLabel yields null and its children are skipped, though its
     * siblings are still searched.
     */
    private fun findGLabelById(element: GModelElement, targetId: String): GLabel? {
        if (element.id == targetId) return element as? GLabel
        element.children.forEach { child ->
            findGLabelById(child, targetId)?.let { return it }
        }
        return null
    }

    private fun isProjectRootNamespace(ns: Namespace): Boolean {
        // An ownerless namespace counts only if it is not a standard library package.
        if (ns.owner != null) return false
        LibraryLoader.preloadStandardLibraries()
        return LibraryLoader.getAllLibraryPackage().none { it === ns }
    }
}
