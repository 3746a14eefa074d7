/*
 * Lets a diagram create a UML Substitution edge between two classifiers. It hands
 * EdgeCreateHandler the type's label and element type id, then supplies the owner lookup, the
 * blank instance and the command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.edge

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.substitutionType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.classification.SubstitutionDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Classifier
import org.eclipse.uml2.uml.Substitution

/**
 * Substitution连接创建处理程序
 *
 */
class SubstitutionCreateOperationHandler :
    EdgeCreateHandler<Substitution, Classifier, Classifier>(
        substitutionType.label,
        substitutionType.elementTypeId
    ) {

    /**
     * The owner, the new Substitution and both classifiers go straight to SubstitutionDefine.
     */
    override fun createSemanticCommand(
        owner: EObject,
        semantic: Substitution,
        source: Classifier,
        target: Classifier
    ): DeferredResultCommand<Substitution> =
        SubstitutionDefine.createCommand(owner, semantic, source, target)

    /**
     * The returned lambda disregards its parameter and answers the captured source's nearest
     * package, so that package owns the Substitution.
     */
    override fun getSemanticOwnerFunc(sourceSemantic: Classifier): (Classifier) -> EObject =
        { sourceSemantic.nearestPackage }

    override fun createSemanticInstance(): Substitution {
        // A ClassCastException follows if SubstitutionDefine hands back anything but a
        // Substitution.
        return SubstitutionDefine.newInstance() as Substitution
    }
}
