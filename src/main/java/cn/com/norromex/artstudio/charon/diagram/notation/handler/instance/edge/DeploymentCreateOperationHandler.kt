/*
 * Configures the generic edge-creation handler for UML deployments between two named elements.
 * Besides the type's label and id, the base constructor gets DefaultDescriptorProviderConfig(true,
 * false, true) and the string deploy. DeploymentDefine supplies both the new instance and the
 * command that creates it, and the source element becomes the owner.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.edge

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.deploymentType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.deployments.DeploymentDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Deployment
import org.eclipse.uml2.uml.NamedElement

/**
 * 部署连接线处理器
 *
 */
class DeploymentCreateOperationHandler :
    EdgeCreateHandler<Deployment, NamedElement, NamedElement>(
        deploymentType.label,
        deploymentType.elementTypeId,
        DefaultDescriptorProviderConfig(true, false, true),
        "deploy"
    ) {

    override fun getSemanticOwnerFunc(sourceSemantic: NamedElement): (NamedElement) -> EObject {
        // The owner is the source element captured when the function is built, and the function's
        // argument is ignored; for an edge from node N to artifact A, N owns the deployment.
        return {
            sourceSemantic
        }
    }

    override fun createSemanticCommand(
        owner: EObject,
        semantic: Deployment,
        source: NamedElement,
        target: NamedElement
    ): DeferredResultCommand<Deployment> {
        return DeploymentDefine.createCommand(
            owner = owner,
            element = semantic,
            source = source,
            target = target
        )
    }

    override fun createSemanticInstance(): Deployment = DeploymentDefine.newInstance()
}
