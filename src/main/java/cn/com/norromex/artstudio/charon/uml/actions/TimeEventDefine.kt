/*
 * Builds the command that creates a UML TimeEvent under its owner. Only a Package is accepted as
 * owner: the event is added to its packaged elements and then given a generated name. Any other
 * owner throws IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.uml.actions

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.TimeEvent
import org.eclipse.uml2.uml.UMLPackage

object TimeEventDefine: AbstractNodeDefine<TimeEvent>() {

    override fun doCreate(owner: EObject, element: TimeEvent): DeferredResultCommand<TimeEvent> {
        // Dispatch is on the owner's runtime type, so a Package subtype also takes the Package
        // branch.
        return when(owner) {
            is Package -> SemanticNodeCreateCommand(owner, element) { o, t ->
                o.packagedElements.add(t)
                // The name is generated after the add, so the event is already in the package at
                // that point.
                t.name = generateNamedElementName(t)
            }
            else -> throw IllegalContainerException()
        }
    }

    /**
     * A getter returns the metaclass literal on every access.
     */
    override val eClass: EClass get() {
        return UMLPackage.Literals.TIME_EVENT
    }
}
