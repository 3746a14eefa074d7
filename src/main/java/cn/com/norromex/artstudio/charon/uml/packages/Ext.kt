/*
 * Finds the outermost package by climbing nesting packages until one has no owner.
 */
package cn.com.norromex.artstudio.charon.uml.packages

fun org.eclipse.uml2.uml.Package.getRootPackage(): org.eclipse.uml2.uml.Package {
    if (owner == null) {
        return this
    }
    return nestingPackage.getRootPackage()
}
