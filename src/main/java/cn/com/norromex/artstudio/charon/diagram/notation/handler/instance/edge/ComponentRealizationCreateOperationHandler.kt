/*
 * Creates component realization edges from a classifier to the component it realizes. The
 * realization is owned by the target component rather than by a package. Its instance and semantic
 * command come from ComponentRealizationDefine, and no head stereotype is shown.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.edge

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.componentRealizationType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.ComponentRealizationDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Classifier
import org.eclipse.uml2.uml.Component
import org.eclipse.uml2.uml.ComponentRealization

class ComponentRealizationCreateOperationHandler
    : EdgeCreateHandler<ComponentRealization, Classifier, Component>(
    componentRealizationType.label, componentRealizationType.elementTypeId
) {
    override fun createSemanticCommand(
        owner: EObject,
        semantic: ComponentRealization,
        source: Classifier,
        target: Component
    ): DeferredResultCommand<ComponentRealization> {
        // The source is the realizing classifier and the target is the realized component,
        // matching the generic order Classifier, Component.
        return ComponentRealizationDefine.createCommand(owner, semantic, source, target)
    }

    override fun getSemanticOwnerFunc(sourceSemantic: Classifier, targetSemantic: Component): (Classifier) -> EObject {
        // In this two-argument form the owner is the target component. The source classifier is
        // ignored, and so is the lambda's own argument.
        return { _ -> targetSemantic }
    }

    override fun getSemanticOwnerFunc(sourceSemantic: Classifier): (Classifier) -> EObject {
        TODO("Implement either getSemanticOwnerFunc(S) or getSemanticOwnerFunc(S, T)")
    }

    override fun createSemanticInstance(): ComponentRealization {
        return ComponentRealizationDefine.newInstance() as ComponentRealization
    }

    override fun showHeadStereotype(): Boolean {
        return false
    }
}
