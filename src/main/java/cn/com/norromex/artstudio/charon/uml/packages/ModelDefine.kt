/*
 * Creates UML models as packaged elements, returning a command that attaches and names the new
 * model when it runs.
 */
package cn.com.norromex.artstudio.charon.uml.packages

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Class
import org.eclipse.uml2.uml.Model
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.UMLPackage

object ModelDefine : AbstractNodeDefine<Model>() {

    override fun doCreate(owner: EObject, element: Model): DeferredResultCommand<Model> {
        return if (owner is Package) {
            // The model is added to the package before generateNamedElementName runs, so the name
            // is generated with the model already contained.
            SemanticNodeCreateCommand(owner, element) { pkg, elm ->
                pkg.packagedElements += elm
                elm.name = generateNamedElementName(elm)
            }
        } else if (owner is Class) {
            // A class holds no packaged elements, so the model goes into the class's nearest
            // package instead.
            SemanticNodeCreateCommand(owner, element) { cls, elm ->
                val nearestPackage = cls.nearestPackage
                nearestPackage.packagedElements += elm
                elm.name = generateNamedElementName(elm)
            }
        } else {
            // Owners that are neither packages nor classes are rejected.
            throw IllegalContainerException()
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.MODEL
    }
}
