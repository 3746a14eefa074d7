/*
 * Plugs annotation edges into the generic SysML2 edge creation flow. It supplies a fresh
 * Annotation and hands the building of the deferred create command to AnnotationDefine. The
 * annotating source element becomes the owner of the new relationship, and the edge is drawn
 * dashed with no head stereotype.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.otherRelationShips

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.annotationType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.AnnotationDefine

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AnnotatingElement
import org.eclipse.syson.sysml.Annotation
import org.eclipse.syson.sysml.Element

class AnnotationCreateOperationHandler: SysML2EdgeCreateHandler<Annotation, AnnotatingElement, Element>(annotationType) {
    override fun createSemanticCommand(
        owner: EObject,
        semantic: Annotation,
        source: AnnotatingElement,
        target: Element,
    ): DeferredResultCommand<Annotation> {
        return AnnotationDefine.createCommand(owner, semantic, source, target)
    }

    override fun createSemanticInstance(): Annotation {
        return AnnotationDefine.newInstance()
    }

    override fun showHeadStereotype(): Boolean {
        return false
    }

    /**
     * The returned function ignores its argument and always yields the source captured here, so
     * ownership never depends on the target.
     */
    override fun getSemanticOwnerFunc(sourceSemantic: AnnotatingElement, targetSemantic: Element): (AnnotatingElement) -> EObject {
        return { _: AnnotatingElement -> sourceSemantic }
    }

    override fun IsDashedLine(): Boolean {
        return true
    }
}
