/*
 * Builds the command that creates a Subsetting edge between two Namespace endpoints. doCreate
 * resolves the nearest Namespace that encloses the owner, then hands it, the element and both
 * endpoints to a SemanticEdgeCreateCommand. That command's lambda names the element, requires
 * Feature ends and assigns both sides of the subsetting.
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
import org.eclipse.syson.sysml.Subsetting
import org.eclipse.syson.sysml.SysmlPackage

object SubsettingDefine : AbstractV2EdgeDefine<Subsetting, Namespace, Namespace>() {

    override fun schemaId() = "Core-Features-Subsetting"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.subsetting

    override fun doCreate(
        owner: EObject,
        element: Subsetting,
        source: Namespace,
        target: Namespace
    ): DeferredResultCommand<Subsetting> {
        // An owner with no Namespace anywhere up its container chain causes an
        // IllegalContainerException.
        val namespaceOwner = findNearestNamespace(owner) ?: throw IllegalContainerException()
        return SemanticEdgeCreateCommand(namespaceOwner, element, source, target) { o: Namespace, e: Subsetting, s: Namespace, t: Namespace ->
            generateDefaultName(o, e)
            // For an edge from feature a to feature b, a becomes subsettingFeature and b becomes
            // subsettedFeature. The element is stored in a's ownedRelationship list.
            if (s is Feature && t is Feature) {
                e.subsettingFeature = s
                e.subsettedFeature = t
                s.ownedRelationship.add(e)
            } else {
                // The message names the EClass of both endpoints.
                throw IllegalArgumentException("Subsetting 的端点必须是 Feature 类型，但实际是 source: ${s.eClass().name}, target: ${t.eClass().name}")
            }
        }
    }

    override fun getDefaultName(element: Subsetting): String = ""

    /**
     * Returns obj when it is a Namespace, otherwise the nearest Namespace among its containers, or
     * null when none exists.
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
