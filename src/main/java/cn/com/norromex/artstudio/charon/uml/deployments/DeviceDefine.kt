/*
 * Builds the command that creates a UML device inside a package. doCreate rejects any owner that
 * is not a Package by throwing IllegalContainerException before a command exists. For a package,
 * it passes SemanticNodeCreateCommand a lambda that appends the device to the package's packaged
 * elements and then assigns a generated name, while eClass reports the device metaclass.
 */
package cn.com.norromex.artstudio.charon.uml.deployments

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Device
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.UMLPackage

object DeviceDefine : AbstractNodeDefine<Device>() {

    override fun doCreate(
        owner: EObject,
        element: Device
    ): DeferredResultCommand<Device> =
        when (owner) {
            is Package -> SemanticNodeCreateCommand(
                owner = owner,
                element = element,
                f = { o, e ->
                    o.packagedElements.add(e)
                    e.name = generateNamedElementName(e)
                },
            )

            else -> throw IllegalContainerException()
        }

    override val eClass: EClass get() = UMLPackage.Literals.DEVICE

}
