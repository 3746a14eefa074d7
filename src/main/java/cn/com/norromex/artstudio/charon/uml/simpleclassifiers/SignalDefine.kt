/*
 * Builds commands that create a UML Signal inside a given owner, choosing the containment list by
 * the owner's type and then giving the new signal a generated name. A Package takes the signal
 * among its packaged elements, while a Class or an Interface takes it as a nested classifier. Any
 * other owner raises IllegalContainerException, so no command is returned. The eClass property
 * reports the Signal metaclass for this define.
 */
package cn.com.norromex.artstudio.charon.uml.simpleclassifiers

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.uml2.uml.UMLPackage

object SignalDefine : AbstractNodeDefine<org.eclipse.uml2.uml.Signal>() {
    override fun doCreate(
        owner: org.eclipse.emf.ecore.EObject,
        element: org.eclipse.uml2.uml.Signal
    ): DeferredResultCommand<org.eclipse.uml2.uml.Signal> {
        // The owner is tested as Package, then Class, then Interface, and the first type that
        // matches decides which feature holds the signal.
        return if (owner is org.eclipse.uml2.uml.Package) {
            SemanticNodeCreateCommand(owner, element, f = { p, dt ->
                val packagedType = p.packagedElements
                packagedType.add(dt)
                dt.name = generateNamedElementName(dt)
            })
        } else if (owner is org.eclipse.uml2.uml.Class) {
            SemanticNodeCreateCommand(owner, element, f = { p, dt ->
                val nestedClassifiers = p.nestedClassifiers
                nestedClassifiers.add(dt)
                dt.name = generateNamedElementName(dt)
            })
        } else if (owner is org.eclipse.uml2.uml.Interface) {
            SemanticNodeCreateCommand(owner, element,
                f = { p, dt ->
                    val nestedClassifiers = p.nestedClassifiers
                    nestedClassifiers.add(element)
                    dt.name = generateNamedElementName(dt)
                })
        } else {
            throw IllegalContainerException()
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.SIGNAL
    }
}
