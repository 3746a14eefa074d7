/*
 * Configures the generic edge-creation handler for UML generalizations between two classifiers,
 * passing only the type's label and id to the base class. GeneralizationDefine supplies both the
 * new instance and its creation command, the source classifier owns the result, and the head
 * stereotype is not shown.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.edge

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.generalizationType
import cn.com.norromex.artstudio.charon.uml.classification.GeneralizationDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Classifier
import org.eclipse.uml2.uml.Generalization

/**
 * 泛化关系实现
 *
 */
 class GeneralizationCreateOperationHandler :
    EdgeCreateHandler<Generalization, Classifier, Classifier>(
        generalizationType.label,
        generalizationType.elementTypeId
    ) {

    override fun createSemanticCommand(
        owner: EObject,
        semantic: Generalization,
        source: Classifier,
        target: Classifier
    ) = GeneralizationDefine.createCommand(owner, semantic, source, target)

    override fun getSemanticOwnerFunc(sourceSemantic: Classifier): (Classifier) -> EObject {
        // The source classifier owns the generalization: for an edge from Car to Vehicle, Car is
        // the owner. The argument is ignored.
        return {
            sourceSemantic
        }
    }

    override fun createSemanticInstance(): Generalization = GeneralizationDefine.newInstance()

    override fun showHeadStereotype() = false
}
