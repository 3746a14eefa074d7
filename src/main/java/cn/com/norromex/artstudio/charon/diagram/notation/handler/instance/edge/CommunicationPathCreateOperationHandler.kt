/*
 * Creates communication path edges between two deployment nodes. The path is owned by the package
 * nearest the source node. Its instance and semantic command come from CommunicationPathDefine.
 * The edge is drawn with the association descriptor provider under the communication path type id,
 * with both ends marked navigable and no head stereotype.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.edge

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.associaition.AssociationDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.AbstractEdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.communicationPathType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.deployments.CommunicationPathDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.CommunicationPath
import org.eclipse.uml2.uml.Node

class CommunicationPathCreateOperationHandler
    : EdgeCreateHandler<CommunicationPath, Node, Node>(
    communicationPathType.label, communicationPathType.elementTypeId,
) {
    // The target node is ignored; ownership always follows the source node's nearest package.
    override fun getSemanticOwnerFunc(sourceSemantic: Node): (Node) -> EObject {
        return { _ -> sourceSemantic.nearestPackage }
    }

    override fun createSemanticCommand(
        owner: EObject,
        semantic: CommunicationPath,
        source: Node,
        target: Node
    ): DeferredResultCommand<CommunicationPath> {
        return CommunicationPathDefine.createCommand(owner, semantic, source, target)
    }

    override fun createSemanticInstance(): CommunicationPath {
        return CommunicationPathDefine.newInstance() as CommunicationPath
    }

    override fun showHeadStereotype(): Boolean {
        return false
    }

    override fun getDescriptorProvider(config: DefaultDescriptorProviderConfig): AbstractEdgeDescriptorProvider {
        // Both ends are always navigable. There is no per-operation kind to consult, so the
        // descriptor looks the same for every path.
        config.put("sourceNavigable", true)
        config.put("targetNavigable", true)
        return AssociationDescriptorProvider(communicationPathType.elementTypeId, config)
    }
}
