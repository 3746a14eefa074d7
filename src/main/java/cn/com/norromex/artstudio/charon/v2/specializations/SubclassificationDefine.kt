/*
 * Builds the command that creates a Subclassification edge between two Namespace endpoints.
 * doCreate climbs from the given owner to the nearest enclosing Namespace and passes it, the
 * element and both endpoints to a SemanticEdgeCreateCommand. That command's lambda names the
 * element, requires both ends to be Classifiers and sets the sub and super sides.
 */
package cn.com.norromex.artstudio.charon.v2.specializations

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.Subclassification
import org.eclipse.syson.sysml.SysmlPackage

object SubclassificationDefine : AbstractV2EdgeDefine<Subclassification, Namespace, Namespace>() {

    override fun schemaId() = "Core-Classifiers-Subclassification"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.subclassification

    override fun doCreate(
        owner: EObject,
        element: Subclassification,
        source: Namespace,
        target: Namespace
    ): DeferredResultCommand<Subclassification> {
        // If no Namespace is found on the owner or any of its containers, creation fails with
        // IllegalContainerException and no command is returned.
        val namespaceOwner = findNearestNamespace(owner) ?: throw IllegalContainerException()
        return SemanticEdgeCreateCommand(namespaceOwner, element, source, target) { o: Namespace, e: Subclassification, s: Namespace, t: Namespace ->
            generateDefaultName(o, e)
            // Direction follows the edge. For example, an edge from Car to Vehicle makes Car the
            // subclassifier and Vehicle the superclassifier. The source Car then owns the
            // relationship through ownedRelationship.
            if (s is Classifier && t is Classifier) {
                e.subclassifier = s
                e.superclassifier = t
                s.ownedRelationship.add(e)
            } else {
                // Any non-Classifier end aborts the lambda, and the message names the EClass of
                // both endpoints.
                throw IllegalArgumentException("Subclassification 的端点必须是 Classifier 类型，但实际是 source: ${s.eClass().name}, target: ${t.eClass().name}")
            }
        }
    }

    override fun getDefaultName(element: Subclassification): String = ""

    /**
     * Walks up from obj through eContainer. It returns the first Namespace, which may be obj
     * itself, or null at the root.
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
