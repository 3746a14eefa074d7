/*
 * Builds the command that creates a ReferenceSubsetting edge between two Namespace endpoints.
 * doCreate finds the nearest enclosing Namespace of the given owner and passes it, the element and
 * both endpoints to a SemanticEdgeCreateCommand. That command's lambda names the element, checks
 * that both ends are Features and wires the relationship.
 */
package cn.com.norromex.artstudio.charon.v2.specializations

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.SysmlPackage

object ReferenceSubsettingDefine : AbstractV2EdgeDefine<ReferenceSubsetting, Namespace, Namespace>() {

    override fun schemaId() = "Core-Features-ReferenceSubsetting"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.referenceSubsetting

    override fun doCreate(
        owner: EObject,
        element: ReferenceSubsetting,
        source: Namespace,
        target: Namespace
    ): DeferredResultCommand<ReferenceSubsetting> {
        // The owner may be any EObject. If neither it nor any of its containers is a Namespace,
        // creation fails with IllegalContainerException before any command is built.
        val namespaceOwner = findNearestNamespace(owner) ?: throw IllegalContainerException()
        return SemanticEdgeCreateCommand(namespaceOwner, element, source, target) { o: Namespace, e: ReferenceSubsetting, s: Namespace, t: Namespace ->
            generateDefaultName(o, e)
            // Only the target is stored on the element, as referencedFeature. The element itself
            // is added to the source Feature's ownedRelationship list.
            if (s is Feature && t is Feature) {
                e.referencedFeature = t
                s.ownedRelationship.add(e)
            } else {
                // The message reports the actual EClass names of both endpoints.
                throw IllegalArgumentException("ReferenceSubsetting 的端点必须是 (Feature, Feature)，但实际是 source: ${s.eClass().name}, target: ${t.eClass().name}")
            }
        }
    }

    override fun getDefaultName(element: ReferenceSubsetting): String = ""

    /**
     * Returns obj itself when it is a Namespace, otherwise the first Namespace found up the
     * eContainer chain, or null once the root is passed.
     */
    private fun findNearestNamespace(obj: EObject): Namespace? {
        var current: EObject? = obj
        while (current != null) {
            if (current is Namespace) return current
            current = current.eContainer()
        }
        return null
    }
}
