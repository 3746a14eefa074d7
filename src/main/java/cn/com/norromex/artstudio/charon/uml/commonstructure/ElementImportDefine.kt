/*
 * Builds the command that creates a UML ElementImport edge from a namespace to a packageable
 * element. doCreate accepts Package or Class owners. Both branches add the import to the owner's
 * element imports and set the imported element to the target. Any other owner raises
 * IllegalContainerException, and no command is returned.
 */
package cn.com.norromex.artstudio.charon.uml.commonstructure

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Class
import org.eclipse.uml2.uml.ElementImport
import org.eclipse.uml2.uml.Namespace
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.PackageableElement
import org.eclipse.uml2.uml.UMLPackage

object ElementImportDefine : AbstractEdgeDefine<ElementImport, Namespace, PackageableElement>() {
    override val eClass: EClass get() = UMLPackage.Literals.ELEMENT_IMPORT

    override fun doCreate(
        owner: EObject, element: ElementImport, source: Namespace, target: PackageableElement
    ): DeferredResultCommand<ElementImport> {
        // The two branches differ only in the static owner type the lambda receives. Each type
        // exposes its own elementImports list.
        return when (owner) {
            is Package -> SemanticEdgeCreateCommand(owner, element, source, target) { o: Package, e: ElementImport, s: Namespace, t: PackageableElement ->
                o.elementImports.add(e)
                // The owner's elementImports list holds the import, and the edge's target becomes
                // the imported element.
                e.importedElement = t
            }

            is Class -> SemanticEdgeCreateCommand(owner, element, source, target) { o: Class, e: ElementImport, s: Namespace, t: PackageableElement ->
                o.elementImports.add(e)
                // Same wiring as the Package branch, applied to a UML Class owner.
                e.importedElement = t
            }

            else -> throw IllegalContainerException()
        }
    }
}
