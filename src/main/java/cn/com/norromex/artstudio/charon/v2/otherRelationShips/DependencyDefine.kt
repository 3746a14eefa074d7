/*
 * Creates Dependency edges with the source as client and the target as supplier. The owner is
 * resolved to the nearest Namespace. Inside the command, a membership chosen by MembershipHelper
 * wraps the dependency. That membership is placed in the namespace above an annotating source, or
 * otherwise in the resolved owner.
 */
package cn.com.norromex.artstudio.charon.v2.otherRelationShips

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.MembershipHelper
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AnnotatingElement
import org.eclipse.syson.sysml.Dependency
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

object DependencyDefine : AbstractV2EdgeDefine<Dependency, Element, Element>() {

    override fun schemaId(): String = "Root-Dependencies-Dependency"

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.dependency

    override fun doCreate(owner: EObject, element: Dependency, source: Element, target: Element): DeferredResultCommand<Dependency> {
        // findNearestNamespace accepts owner itself or any container above it; only a chain with
        // no Namespace at all throws.
        val semanticOwner = findNearestNamespace(owner) ?: throw IllegalContainerException()

        return SemanticEdgeCreateCommand(semanticOwner, element, source, target) { o, e, s, t ->
            generateDefaultName(o, e)
            e.client.add(s)
            e.supplier.add(t)
            // The membership kind is picked from the owner and the dependency, and the membership
            // then owns the dependency.
            val membership = MembershipHelper.determineMembershipType(o, e)
            membership.ownedRelatedElement.add(e)

            // An annotating source places the membership in its nearest enclosing namespace
            if (s is AnnotatingElement) {
                // This walk follows Element.owner, not eContainer, and stops at the first
                // Namespace found.
                var current: Element? = s.owner
                while (current != null) {
                    if (current is Namespace) {
                        current.ownedRelationship.add(membership)
                        break
                    }
                    current = current.owner
                }
            } else {
                // For every other source, the membership goes into the namespace resolved from
                // owner.
                o.ownedRelationship.add(membership)
            }
        }
    }

    /**
     * Returns obj when it is a Namespace; otherwise it climbs eContainer links and returns null at
     * the root.
     */
    private fun findNearestNamespace(obj: EObject): Namespace? {
        var current: EObject? = obj
        while (current != null) {
            if (current is Namespace) {
                return current
            }
            current = current.eContainer()
        }
        return null
    }

    override fun getDefaultName(element: Dependency): String = ""
}
