/*
 * Lets a diagram create a UML Usage edge between two named elements. It configures
 * EdgeCreateHandler with the type's label and element type id, plus a head label that shows the
 * keyword "use" and the name but no stereotype. It then overrides the command, owner and instance
 * hooks.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.edge

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.usageType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.commonstructure.UsageDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.Usage

/**
 * Usage连接创建处理程序
 *
 */
class UsageCreateOperationHandler :
    EdgeCreateHandler<Usage, NamedElement, NamedElement>(
        usageType.label,
        usageType.elementTypeId,
        config = DefaultDescriptorProviderConfig(
            showHeadKeyword = true,
            showHeadStereotype = false,
            showHeadNamedLabel = true
        ),
        keywordValue = "use"
    ) {

    /**
     * UsageDefine receives the owner, the new Usage and both ends unchanged.
     */
    override fun createSemanticCommand(
        owner: EObject,
        semantic: Usage,
        source: NamedElement,
        target: NamedElement
    ): DeferredResultCommand<Usage> =
        UsageDefine.createCommand(owner, semantic, source, target)

    /**
     * The lambda ignores its argument and returns the source's nearest package, so that package
     * owns the Usage.
     */
    override fun getSemanticOwnerFunc(sourceSemantic: NamedElement): (NamedElement) -> EObject =
        { sourceSemantic.nearestPackage }

    override fun createSemanticInstance(): Usage {
        // The unchecked cast fails with ClassCastException if UsageDefine returns another type.
        return UsageDefine.newInstance() as Usage
    }
}
