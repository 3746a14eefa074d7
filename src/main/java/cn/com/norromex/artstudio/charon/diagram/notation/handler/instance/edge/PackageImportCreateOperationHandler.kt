/*
 * Creates a UML PackageImport edge from a Namespace to a Package through the EdgeCreateHandler
 * hooks. The edge head is set up with the keyword "import" and no stereotype. The semantic element
 * is built by PackageImportDefine from a fresh instance plus the two ends, and the importing
 * namespace owns it.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.edge

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.packageImportType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.commonstructure.PackageImportDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Namespace
import org.eclipse.uml2.uml.PackageImport
import org.eclipse.uml2.uml.Package

/**
 * 创建包导入操作处理器
 */
class PackageImportCreateOperationHandler :
    EdgeCreateHandler<PackageImport, Namespace, Package>(
        packageImportType.label,
        packageImportType.elementTypeId,
        DefaultDescriptorProviderConfig(
            showHeadKeyword = true,
            showHeadStereotype = false,
            showHeadNamedLabel = true,
        ),
        keywordValue = "import",
    ) {

    override fun createSemanticCommand(
        owner: EObject,
        semantic: PackageImport,
        source: Namespace,
        target: Package,
    ): DeferredResultCommand<PackageImport> = PackageImportDefine.createCommand(
        owner,
        semantic,
        source,
        target,
    )

    /**
     * The returned function ignores its argument and gives back the captured source namespace,
     * which becomes the owner of the import.
     */
    override fun getSemanticOwnerFunc(sourceSemantic: Namespace): (Namespace) -> EObject = { sourceSemantic }

    override fun createSemanticInstance(): PackageImport =
        PackageImportDefine.newInstance() as PackageImport

    override fun showHeadNamedLabel(): Boolean = false
}
