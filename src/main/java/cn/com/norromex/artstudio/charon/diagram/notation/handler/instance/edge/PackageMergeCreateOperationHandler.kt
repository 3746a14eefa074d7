/*
 * Creates a UML PackageMerge edge between two packages through the EdgeCreateHandler hooks, shown
 * with the keyword "merge" and no head stereotype. A blank PackageMerge from
 * PackageMergeDefine.newInstance is passed with both packages to PackageMergeDefine.createCommand.
 * The source package owns the result.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.edge

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.packageMergeType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.packages.PackageMergeDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.PackageMerge

/**
 * PackageMergeCreateOperationHandler
 * PackageMerge创建操作处理器
 */
class PackageMergeCreateOperationHandler :
    EdgeCreateHandler<PackageMerge, Package, Package>(
        packageMergeType.label,
        packageMergeType.elementTypeId,
        DefaultDescriptorProviderConfig(
            showHeadKeyword = true,
            showHeadStereotype = false,
            showHeadNamedLabel = true,
        ),
        keywordValue = "merge",
    ) {

    override fun createSemanticCommand(
        owner: EObject,
        semantic: PackageMerge,
        source: Package,
        target: Package,
    ): DeferredResultCommand<PackageMerge> = PackageMergeDefine.createCommand(
        owner,
        semantic,
        source,
        target,
    )

    /**
     * Ignores its argument and returns the captured source package, so ownership follows the
     * edge's start rather than its end.
     */
    override fun getSemanticOwnerFunc(sourceSemantic: Package): (Package) -> EObject = { sourceSemantic }

    override fun createSemanticInstance(): PackageMerge =
        PackageMergeDefine.newInstance() as PackageMerge

}
