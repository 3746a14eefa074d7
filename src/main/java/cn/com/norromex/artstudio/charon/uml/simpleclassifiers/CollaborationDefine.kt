/*
 * Builds the create command for a UML Collaboration node and picks how to attach it from the
 * owner's runtime type. A Package takes it as a packaged element, and a Class or Interface takes
 * it as a nested classifier. In each case the element is then given a generated name. Any other
 * owner raises IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.uml.simpleclassifiers

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Class
import org.eclipse.uml2.uml.Collaboration
import org.eclipse.uml2.uml.Interface
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.UMLPackage

object CollaborationDefine : AbstractNodeDefine<Collaboration>() {
    override fun doCreate(owner: EObject, element: Collaboration): DeferredResultCommand<Collaboration> {
        // Branches are tested in order, so an owner matches the first type it is an instance of. A
        // Package owner never reaches the Class case.
        return when (owner) {
            is Package   -> SemanticNodeCreateCommand<Package, Collaboration>(owner, element) { pkg, dt ->
                pkg.packagedElements.add(dt)
                dt.name = generateNamedElementName(dt)
            }

            is Class     -> SemanticNodeCreateCommand<Class, Collaboration>(owner, element) { clazz, ele ->
                clazz.nestedClassifiers.add(ele)
                ele.name = generateNamedElementName(ele)
            }

            is Interface -> SemanticNodeCreateCommand<Interface, Collaboration>(owner, element) { o, cla ->
                o.nestedClassifiers.add(element)
                cla.name = generateNamedElementName(cla)
            }

            else         -> throw IllegalContainerException()
        }
    }

    override val eClass: EClass = UMLPackage.Literals.COLLABORATION
}
