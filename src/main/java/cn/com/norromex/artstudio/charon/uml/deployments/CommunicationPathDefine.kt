/*
 * Defines creation of a CommunicationPath edge between two Nodes: only a Package owner is
 * accepted, and the returned command's lambda hands all wiring to
 * AssociationOperations.createAssociation rather than adding the element itself.
 */
package cn.com.norromex.artstudio.charon.uml.deployments

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.AssociationOperations
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.AggregationKind
import org.eclipse.uml2.uml.CommunicationPath
import org.eclipse.uml2.uml.Node
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.UMLPackage

object CommunicationPathDefine : AbstractEdgeDefine<CommunicationPath, Node, Node>() {
    override fun doCreate(
        owner: EObject,
        element: CommunicationPath,
        source: Node,
        target: Node
    ): DeferredResultCommand<CommunicationPath> {
        // Other owners raise IllegalContainerException, so no command is built for them.
        return if (owner is Package) {
            SemanticEdgeCreateCommand(owner, element, source, target){ o, e, s, t ->
                AssociationOperations.createAssociation(e,
                    s, true, AggregationKind.NONE_LITERAL, "", 1, 1,
                    t, true, AggregationKind.NONE_LITERAL, "", 1, 1)
            }
        } else {
            throw IllegalContainerException()
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.COMMUNICATION_PATH
    }
}
