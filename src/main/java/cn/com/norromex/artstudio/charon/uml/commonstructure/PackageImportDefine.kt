/*
 * Builds the command that creates a UML PackageImport edge from a namespace to a package. doCreate
 * accepts only a Package owner. The lambda adds the import to that package's package imports and
 * sets the imported package to the target. Other owners raise IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.uml.commonstructure

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Namespace
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.PackageImport
import org.eclipse.uml2.uml.UMLPackage

object PackageImportDefine : AbstractEdgeDefine<PackageImport, Namespace, Package>() {
    override val eClass: EClass get() = UMLPackage.Literals.PACKAGE_IMPORT

    override fun doCreate(
        owner: EObject, element: PackageImport, source: Namespace, target: Package
    ): DeferredResultCommand<PackageImport> {
        // Unlike ElementImportDefine, a Class owner is not accepted here and throws.
        return when (owner) {
            is Package -> SemanticEdgeCreateCommand(owner, element, source, target) { o: Package, e: PackageImport, s: Namespace, t: Package ->
                o.packageImports.add(e)
                // The target package becomes the imported package, and the owner's packageImports
                // list holds the import.
                e.importedPackage = t
            }

            else -> throw IllegalContainerException()
        }
    }
}
