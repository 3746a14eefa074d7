/*
 * Loads UML packages from resource sets, applies profiles and their nested sub-profiles with
 * matching package imports, finds root packages, and looks up types by name. Name lookup first
 * searches the package and its enclosing packages, then scans the whole resource set. Type
 * collections are TreeSets ordered by TypeNameComparator, so types that share a name collapse into
 * one entry.
 */
package cn.com.norromex.artstudio.charon.uml.base

import java.util.TreeSet

import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.Profile
import org.eclipse.uml2.uml.Type
import org.eclipse.uml2.uml.UMLPackage

/**
 * getResource is called with loading on demand; returns the first Package among the resource's
 * top-level contents, or null if there is none.
 */
fun loadPackage(resourceSet: ResourceSet, uri: URI): Package? {
    val resource = resourceSet.getResource(uri, true)
    return resource?.let { EcoreUtil.getObjectByType(it.contents, UMLPackage.Literals.PACKAGE) as Package? }
}

/**
 * Returns true only when the profile was actually applied. An undefined profile, or one whose
 * qualified name already matches an applied profile, leaves the package unchanged.
 */
fun applyProfile(package_: Package, profileToApply: Profile, withSubProfiles: Boolean): Boolean {
    var isChanged = false
    if (!profileToApply.isDefined) {
        return isChanged
    }

    val qualifiedName = profileToApply.qualifiedName
    if (isProfileApplied(package_, qualifiedName)) {
        return isChanged
    }

    // Apply profile to package and do an import of the related types
    package_.applyProfile(profileToApply)
    importTypes(package_, profileToApply)
    isChanged = true
    // Sub-profiles are applied without the already-applied check used for the top profile.
    if (withSubProfiles) {
        val subProfiles = getSubProfiles(profileToApply)
        subProfiles.forEach {
            package_.applyProfile(it)
            importTypes(package_, it)
        }
    }
    return isChanged
}

private fun isProfileApplied(currentPackage: Package, profileQualifiedName: String): Boolean {
    // Name match ignores case, so profiles differing only in letter case count as already applied.
    return currentPackage.allAppliedProfiles.any { profileQualifiedName.equals(it.qualifiedName, ignoreCase = true) }
}

fun importPackage(package_: Package, packageToImport: Package) {
    if (package_.importedPackages.contains(packageToImport)) {
        return
    }
    importTypes(package_, packageToImport)
}

/**
 * Depth-first walk that also goes through non-profile packages. Any undefined profile it meets
 * gets defined, which changes the model.
 */
fun getSubProfiles(package_: Package): List<Profile> {
    val subProfiles = mutableListOf<Profile>()
    package_.nestedPackages.forEach {
        if (it is Profile) {
            if (!it.isDefined) {
                it.define()
            }
            subProfiles.add(it)
            subProfiles.addAll(getSubProfiles(it))
        } else if (it != null) {
            subProfiles.addAll(getSubProfiles(it))
        }
    }
    return subProfiles
}

/**
 * Import all types of profile to apply
 */
private fun importTypes(pack: Package, profileToApply: Package) {
    val visibleMembers = profileToApply.visibleMembers()
    pack.createPackageImport(profileToApply)
    visibleMembers.forEach {
        if (it is Package) {
            pack.createPackageImport(it)
        }
    }
}

fun getImportedPackagesNames(pkg: Package): List<String> {
    // Entries can be null when an imported package has no name.
    return pkg.packageImports.map { it.importedPackage.name }.toList()
}

fun defineProfiles(thePackage: Package) {
    if (thePackage is Profile && !thePackage.isDefined) {
        thePackage.define()
    }

    thePackage.nestedPackages.forEach { defineProfiles(it) }
}

fun getRootPackage(element: Element): Package? {
    val nearestPackage = element.nearestPackage ?: return null
    return getRootPackage(nearestPackage)
}

/**
 * Climbs past non-package owners to the nearest enclosing package and repeats. For P1 containing
 * P2 containing this package, the walk goes to P2, then P1, whose owner is null, so P1 is
 * returned.
 */
fun getRootPackage(package_: Package): Package {
    var owner = package_.owner
    while (owner != null && !(owner is Package)) {
        owner = owner.owner
    }
    if (owner == null) {
        return package_
    }
    return getRootPackage(owner as Package)
}

/**
 * Names match exactly, including case. Because the set holds one type per name in name order, the
 * hit is that name's first entry; otherwise the first match in resource-set traversal order, or
 * null.
 */
fun findTypeByName(pack: Package, name: String): Type? {
    // First search in the accessible types
    val allAccessibleTypes = getAccessibleTypes(pack)
    allAccessibleTypes.forEach { type: Type -> if (name == type.name) return type }

    return pack.eResource()?.resourceSet?.let { findTypeByName(it, name) }
}

private fun findTypeByName(resourceSet: ResourceSet, name: String): Type? {
    val iterator = resourceSet.allContents
    while (iterator.hasNext()) {
        val next = iterator.next()
        if (next is Type && name == next.name) {
            return next
        }
    }
    return null
}

fun getAccessibleTypes(pkg: Package): TreeSet<Type> {
    // Types with the same name keep only the entry added first, so a type from this package wins
    // over one from an enclosing package.
    val types = TreeSet<Type>(TypeNameComparator())

    pkg.members.filterIsInstance<Type>().forEach { types.add(it) }

    // Search names of accessible types in parent packages
    if (pkg.owner != null && pkg.owner is Package) {
        types.addAll(getAccessibleTypes(pkg.nestingPackage))
    }
    return types
}

fun getAllTypes(element: Element): Set<Type> {
    val types: MutableSet<Type> = TreeSet<Type>(TypeNameComparator())
    // An element not in a resource set gets an empty set; unnamed types are skipped.
    val resourceSet = element.eResource()?.resourceSet ?: return types
    val contents = resourceSet.allContents
    while (contents.hasNext()) {
        val next = contents.next()
        if (next is Type && next.name != null) {
            types.add(next)
        }
    }
    return types
}
