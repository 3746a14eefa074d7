/*
 * Lets a diagram create a UML Realization edge between any two named elements. It passes the
 * type's label and element type id to EdgeCreateHandler and overrides the hooks for ownership,
 * instance creation and command building.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.edge

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.realizationType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.commonstructure.RealizationDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.Realization

/**
 * Realization连接创建处理程序
 *
 */
class RealizationCreateOperationHandler :
    EdgeCreateHandler<Realization, NamedElement, NamedElement>(
        realizationType.label,
        realizationType.elementTypeId
    ) {


    /**
     * Overriding this to false keeps any stereotype out of this edge's head label.
     */
    override fun showHeadStereotype(): Boolean = false

    override fun getSemanticOwnerFunc(sourceSemantic: NamedElement): (NamedElement) -> EObject {
        // The lambda captures the source and returns its nearest package, so the Realization lands
        // in that package, not in the source element.
        return { sourceSemantic.nearestPackage }
    }

    override fun createSemanticInstance(): Realization {
        // The cast throws ClassCastException if RealizationDefine returns another type.
        return RealizationDefine.newInstance() as Realization
    }

    /**
     * The command is built by RealizationDefine from the resolved owner, the new instance and both
     * ends.
     */
    override fun createSemanticCommand(
        owner: EObject,
        semantic: Realization,
        source: NamedElement,
        target: NamedElement
    ): DeferredResultCommand<Realization> =
        RealizationDefine.createCommand(owner, semantic, source, target)

}
