/*
 * Looks up SysML elements either by qualified name through a LibraryLoader or by a simple declared
 * name searched outward from a starting element. resolveTarget drives the name search: it tries
 * the element's own members, then its imports, then its owning namespace. Each of those calls back
 * into resolveTarget, so one visited set is threaded through the whole walk.
 */
package cn.com.norromex.artstudio.parrot.fir

import cn.com.norromex.artstudio.parrot.model.LibraryLoader
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Import
import org.eclipse.syson.sysml.LibraryPackage
import org.eclipse.syson.sysml.Namespace

class FirNameResolver(
    private val libraryLoader: LibraryLoader = LibraryLoader,
) {
    /**
     * Resolves a library element by its qualified name.
     */
    fun findByQualifiedName(qualifiedName: String): Element? {
        return libraryLoader.resolveElement(qualifiedName)
    }

    /**
     * Resolves an element by its qualified name in improved libraries.
     */
    fun findImprovedByQualifiedName(qualifiedName: String): Element? {
        return libraryLoader.resolveImprovedElement(qualifiedName)
    }

    /**
     * Resolves [targetName] from the members, then the imports, then the owners of [ele].
     */
    fun resolveTarget(
        ele: Element,
        targetName: String,
        isRecursion: Boolean = false,
        visited: MutableSet<Element> = mutableSetOf(),
    ): Element? {
        // Each element is searched at most once per lookup, and a repeat such as an import cycle
        // yields null, so the walk ends.
        if (!visited.add(ele)) {
            return null
        }

        return resolveMember(ele, targetName, isRecursion, visited)
            ?: resolveImport(ele, targetName, visited)
            ?: resolveOwner(ele, targetName, visited)
    }

    fun resolveMember(
        ele: Element,
        targetName: String,
        isRecursion: Boolean = false,
        visited: MutableSet<Element> = mutableSetOf()
    ): Element? {

        // A root element that holds exactly one LibraryPackage is searched through that package
        // instead of itself.
        val targetEle =
            if (ele.owner == null && ele.ownedElement.size == 1 && ele.ownedElement[0] is LibraryPackage) {
                ele.ownedElement[0] as LibraryPackage
            } else ele

        for (it in targetEle.ownedRelationship) {
            // Implied relationships and members without a declared name are skipped. The first
            // explicit member whose declared name equals targetName wins.
            if (!it.isIsImplied) {
                val member = it.ownedRelatedElement.firstOrNull()
                if (member?.declaredName == null) continue
                if (member.declaredName == targetName) return member
                if (isRecursion) {
                    // In recursive mode each named member is searched in full, including its
                    // imports and owners, before the loop moves on to the next member.
                    return resolveTarget(member, targetName, isRecursion, visited) ?: continue
                }
            }
        }
        return null
    }

    fun resolveOwner(
        ele: Element,
        targetName: String,
        visited: MutableSet<Element> = mutableSetOf()
    ): Element? {
        // Climbs one level to the owning element. Only a Namespace owner is searched, and
        // recursion is off there.
        val owner = ele.owningRelationship?.owningRelatedElement ?: return null
        if (owner is Namespace) {
            return resolveTarget(owner, targetName, visited = visited)
        } else {
            return null
        }
    }

    fun resolveImport(
        ele: Element,
        targetName: String,
        visited: MutableSet<Element> = mutableSetOf()
    ): Element? {
        val importRelations = ele.ownedRelationship.filterIsInstance<Import>()
        importRelations.forEach { import ->
            val importedElement = import.importedElement
            // Nested members of the imported element are also searched when it is a library
            // package or the import is recursive or imports all.
            val isRecursion = importedElement is LibraryPackage || import.isIsRecursive || import.isIsImportAll
            val target =
                resolveTarget(importedElement, targetName, isRecursion, visited)
            if (target != null)
                return target
        }
        return null
    }
}
