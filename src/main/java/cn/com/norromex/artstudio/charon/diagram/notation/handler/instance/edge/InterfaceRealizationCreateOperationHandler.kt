/*
 * Builds a UML InterfaceRealization edge from a BehavioredClassifier to an Interface by filling
 * the hooks of EdgeCreateHandler, labelled by interfaceRealizationType. A blank realization from
 * createSemanticInstance and the two ends go to InterfaceRealizationDefine.createCommand. The
 * source classifier becomes the owner of the realization, and no stereotype is shown at the edge
 * head.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.edge

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.interfaceRealizationType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.simpleclassifiers.InterfaceRealizationDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.BehavioredClassifier
import org.eclipse.uml2.uml.Interface
import org.eclipse.uml2.uml.InterfaceRealization

/**
 * 创建接口realization操作处理器
 */
class InterfaceRealizationCreateOperationHandler :
    EdgeCreateHandler<InterfaceRealization, BehavioredClassifier, Interface>(
        interfaceRealizationType.label,
        interfaceRealizationType.elementTypeId
    ) {

    override fun createSemanticCommand(
        owner: EObject,
        semantic: InterfaceRealization,
        source: BehavioredClassifier,
        target: Interface,
    ): DeferredResultCommand<InterfaceRealization> =
        InterfaceRealizationDefine.createCommand(
            owner,
            semantic,
            source,
            target,
        )

    /**
     * The returned function ignores its argument and yields the captured source classifier, so the
     * realization is owned by the element it starts from.
     */
    override fun getSemanticOwnerFunc(sourceSemantic: BehavioredClassifier): (BehavioredClassifier) -> EObject = { sourceSemantic }
    override fun createSemanticInstance(): InterfaceRealization = InterfaceRealizationDefine.newInstance() as InterfaceRealization
    override fun showHeadStereotype(): Boolean = false

}
