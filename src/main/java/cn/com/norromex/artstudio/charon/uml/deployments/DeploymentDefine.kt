/*
 * Defines creation of a Deployment edge from a deployment target to a deployed artifact. doCreate
 * checks owner, source and target in a fixed order and throws on the first failure. Only after
 * every check passes does it return a command whose lambda adds the deployment to the owner and
 * records the target as its deployed artifact. iconUrl supplies a GIF icon.
 */
package cn.com.norromex.artstudio.charon.uml.deployments

import cn.com.norromex.artstudio.charon.common.getIcon
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalArgException
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine
import java.net.URL
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.DeployedArtifact
import org.eclipse.uml2.uml.Deployment
import org.eclipse.uml2.uml.DeploymentTarget
import org.eclipse.uml2.uml.InstanceSpecification
import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.UMLPackage

object DeploymentDefine : AbstractEdgeDefine<Deployment, NamedElement, NamedElement>() {
    override fun doCreate(
        owner: EObject,
        element: Deployment,
        source: NamedElement,
        target: NamedElement
    ): DeferredResultCommand<Deployment> {
        // The owner must be a DeploymentTarget because the lambda adds the deployment to its
        // deployments list.
        if (owner !is DeploymentTarget) {
            throw IllegalContainerException()
        }
        if (source !is DeploymentTarget) {
            throw IllegalArgException("Source must be DeploymentTarget")
        }
        if (target !is DeployedArtifact) {
            throw IllegalArgException("Target must be DeployedArtifact")
        }
        // Named checks bind tighter than !=, so this acts as an exclusive-or: an instance source
        // with a type-level target, or the reverse, is rejected, while two instances or two types
        // pass.
        if (source is InstanceSpecification != target is InstanceSpecification) {
            throw IllegalArgException("Deployment between instance level and type level is not allowed")
        }
        if (source is InstanceSpecification && target is InstanceSpecification) {
            // Reached only when both ends are instances; a DeployedArtifact among the source's
            // classifiers, or a DeploymentTarget among the target's, stops creation.
            source.classifiers.filterIsInstance<DeployedArtifact>().firstOrNull()
                ?.let {
                    throw IllegalArgException("Source classifier can't be DeployedArtifact")
                }
            target.classifiers.filterIsInstance<DeploymentTarget>().firstOrNull()
                ?.let {
                    throw IllegalArgException("Target classifier can't be DeploymentTarget")
                }
        }
        // The lambda does not use s, so the deployment is owned by the owner rather than by the
        // validated source.
        return SemanticEdgeCreateCommand(owner, element, source, target){ o, e, s, t ->
            o.deployments.add(e)
            e.deployedArtifacts.add(t)
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.DEPLOYMENT
    }

    override val iconUrl: URL? get() {
        // The icon path joins identify under notation with a .gif suffix.
        return getIcon("notation/${identify}.gif").toUri().toURL()
    }
}
