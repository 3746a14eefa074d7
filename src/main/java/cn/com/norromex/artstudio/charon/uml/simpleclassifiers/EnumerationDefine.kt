/*
 * Builds the create command for an Enumeration node, using the same three owner cases as the other
 * classifier defines: a packaged element of a Package, or a nested classifier of a Class or
 * Interface. Each case attaches the element first and then gives it a generated name. Other owners
 * throw IllegalContainerException.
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
import org.eclipse.uml2.uml.Enumeration
import org.eclipse.uml2.uml.Interface
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.UMLPackage

object EnumerationDefine : AbstractNodeDefine<Enumeration>() {
    override fun doCreate(owner: EObject, element: Enumeration): DeferredResultCommand<Enumeration> {
        // A DataType or Enumeration owner is neither a Package, a Class nor an Interface, so
        // creating an Enumeration inside one ends in the exception.
        return when (owner) {
            is Package   -> SemanticNodeCreateCommand<Package, Enumeration>(owner, element) { pkg, dt ->
                pkg.packagedElements.add(dt)
                dt.name = generateNamedElementName(dt)
            }

            is Class     -> SemanticNodeCreateCommand<Class, Enumeration>(owner, element) { clazz, dt ->
                clazz.nestedClassifiers.add(dt)
                dt.name = generateNamedElementName(dt)
            }

            is Interface -> SemanticNodeCreateCommand<Interface, Enumeration>(owner, element) { o, cla ->
                o.nestedClassifiers.add(element)
                cla.name = generateNamedElementName(cla)
            }

            else         -> throw IllegalContainerException()
        }
    }

    /**
     * This metaclass literal is exposed as this define's eClass.
     */
    override val eClass: EClass = UMLPackage.Literals.ENUMERATION
}
