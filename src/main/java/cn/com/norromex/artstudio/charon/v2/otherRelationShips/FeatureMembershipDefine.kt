/*
 * Moves a Feature under a Type by wrapping it in a new FeatureMembership. The owner must be a
 * Namespace. The command's lambda checks the endpoint kinds and rejects containment cycles. It
 * then detaches the target from its previous owning relationship, marks it composite where
 * allowed, and attaches it through the new membership.
 */
package cn.com.norromex.artstudio.charon.v2.otherRelationShips

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.SysmlPackage

object FeatureMembershipDefine :
    AbstractV2EdgeDefine<FeatureMembership, Namespace, Namespace>() {

    override fun schemaId(): String = "Core-Types-FeatureMembership"

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.featureMembership

    override fun doCreate(
        owner: EObject,
        element: FeatureMembership,
        source: Namespace,
        target: Namespace,
    ): DeferredResultCommand<FeatureMembership> {
        val semanticOwner = owner as? Namespace
            ?: throw IllegalContainerException()
        return SemanticEdgeCreateCommand(semanticOwner, element, source, target) { o, e, s, t ->
            generateDefaultName(o, e)
            // These checks run inside the lambda, unlike the owner check, so a wrong endpoint
            // surfaces when the command body runs.
            if (s !is Type || t !is Feature) {
                throw IllegalArgumentException(
                    "FeatureMembership 的端点必须是 Type→Feature，但实际是 source: " +
                            s.eClass().name + ", target: " + t.eClass().name
                )
            }
            // isAncestor(t, s) is true when s is t or lies inside t; moving t under such an s
            // would put t inside itself.
            if (s === t || EcoreUtil.isAncestor(t, s)) {
                throw IllegalArgumentException(
                    "FeatureMembership 不能把成员挂到自身或其后代下: source=" +
                            s.eClass().name + ", target=" + t.eClass().name
                )
            }

            // The target is first removed from its old owning relationship, so it ends up with
            // only one containing membership.
            val parent = t.owningRelationship
            if (parent != null) {
                // If t was the old relationship's only member, the whole relationship is dropped
                // from its owner instead of being left empty. If the relationship held, say, three
                // elements, only t is removed.
                if (parent.ownedRelatedElement.size == 1) {
                    parent.owningRelatedElement?.ownedRelationship?.remove(parent)
                } else {
                    parent.ownedRelatedElement.remove(t)
                }
            }

            // Attribute and reference usages keep their existing composite flag; any other feature
            // becomes composite.
            if (t !is AttributeUsage && t !is ReferenceUsage) {
                t.setIsComposite(true)
            }

            // The membership takes t before it is added to s.
            e.ownedRelatedElement.add(t)
            s.ownedRelationship.add(e)
        }
    }

    override fun getDefaultName(element: FeatureMembership): String {
        return ""
    }
}
