/*
 * Creates Annotation edges from an annotating element to any element. The owner must itself be an
 * AnnotatingElement. The command's lambda links the annotation to its target and makes the source
 * own it.
 */
package cn.com.norromex.artstudio.charon.v2.otherRelationShips

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AnnotatingElement
import org.eclipse.syson.sysml.Annotation
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlPackage

object AnnotationDefine : AbstractV2EdgeDefine<Annotation, AnnotatingElement, Element>() {

    override fun schemaId(): String = "Root-Annotations-Annotation"

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.annotation

    override fun doCreate(owner: EObject, element: Annotation, source: AnnotatingElement, target: Element): DeferredResultCommand<Annotation> {
        // A wrong owner type fails here, before any command is built.
        val semanticOwner = owner as? AnnotatingElement
            ?: throw IllegalContainerException()

        // The lambda ignores its owner argument, so the annotation is always owned by the source
        // edge end, not by owner.
        return SemanticEdgeCreateCommand(semanticOwner, element, source, target) { _, e, s, t ->
            e.annotatedElement = t
            // Both directions of ownership are set: the annotation points to the source, and the
            // source lists it among its owned relationships.
            e.owningRelatedElement = s
            s.ownedRelationship.add(e)
        }
    }

    /**
     * An empty default name leaves annotations unnamed.
     */
    override fun getDefaultName(element: Annotation): String = ""
}
