/*
 * Configures the generic edge-creation handler for UML element imports, drawn from a namespace to
 * a packageable element. The base constructor gets DefaultDescriptorProviderConfig(true, false,
 * true) and the string import. ElementImportDefine supplies both the new instance and its creation
 * command, the source namespace owns the import, and the head named label is not shown.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.edge

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.elementImportType
import cn.com.norromex.artstudio.charon.uml.commonstructure.ElementImportDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.ElementImport
import org.eclipse.uml2.uml.Namespace
import org.eclipse.uml2.uml.PackageableElement

/**
 * 导入类型的实现
 *
 */
class ElementImportCreateOperationHandler :
    EdgeCreateHandler<ElementImport, Namespace, PackageableElement>(
        elementImportType.label,
        elementImportType.elementTypeId,
        DefaultDescriptorProviderConfig(true, false, true),
        "import"
    ) {

    override fun createSemanticCommand(
        owner: EObject,
        semantic: ElementImport,
        source: Namespace,
        target: PackageableElement
    ) = ElementImportDefine.createCommand(owner, semantic, source, target)

    override fun getSemanticOwnerFunc(sourceSemantic: Namespace): (Namespace) -> EObject {
        // The importing namespace owns the import, so for package P importing class C the owner is
        // P; the lambda's argument is unused.
        return {
            sourceSemantic
        }
    }

    override fun createSemanticInstance() = ElementImportDefine.newInstance()

    override fun showHeadNamedLabel() = false
}
