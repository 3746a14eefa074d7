/*
 * Builds the command that creates a Connector between two connectable elements inside an owning
 * Class, which holds the connector in its owned connectors. Any other owner makes doCreate throw
 * IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.uml.structuredclassifiers

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Class
import org.eclipse.uml2.uml.ConnectableElement
import org.eclipse.uml2.uml.Connector
import org.eclipse.uml2.uml.UMLPackage

object ConnectorDefine : AbstractEdgeDefine<Connector, ConnectableElement, ConnectableElement>() {

    override val eClass: EClass
        get() = UMLPackage.Literals.CONNECTOR

    override fun doCreate(
        owner: EObject,
        element: Connector,
        source: ConnectableElement,
        target: ConnectableElement
    ): DeferredResultCommand<Connector> {
        if (owner is Class) {
            return SemanticEdgeCreateCommand(
                owner,
                element,
                source,
                target,
            ) { clazz, connector, s, t ->
                clazz.ownedConnectors.add(connector)

                // Each createEnd call appends a new ConnectorEnd, so the first end always carries
                // the source role and the second the target; swapping these lines reverses the
                // connector's end order.
                connector.createEnd().role = s
                connector.createEnd().role = t
            }
        }
        throw IllegalContainerException()
    }
}
