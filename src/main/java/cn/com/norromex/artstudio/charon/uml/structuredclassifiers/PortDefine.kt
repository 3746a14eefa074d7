/*
 * Builds the command that creates a Port on an EncapsulatedClassifier, such as a Class or
 * Component, adding it to the owner's owned ports and then generating its name. Owners that cannot
 * own ports make doCreate throw IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.uml.structuredclassifiers

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.EncapsulatedClassifier
import org.eclipse.uml2.uml.Port
import org.eclipse.uml2.uml.UMLPackage

object PortDefine : AbstractNodeDefine<Port>() {
    override val eClass: EClass
        get() = UMLPackage.Literals.PORT

    override fun doCreate(owner: EObject, element: Port): DeferredResultCommand<Port> {
        // The check is on the UML supertype, so every encapsulated classifier subtype is accepted
        // without a branch of its own.
        if (owner is EncapsulatedClassifier) {
            return SemanticNodeCreateCommand(owner, element) { o, p ->
                o.ownedPorts.add(p)
                p.name = generateNamedElementName(p)
            }
        }
        throw IllegalContainerException()
    }
}
