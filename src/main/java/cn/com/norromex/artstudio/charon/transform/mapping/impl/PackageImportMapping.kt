/*
 * Represents a UML PackageImport as an empty SysML Comment and keeps only the imported package's
 * name, in a "PackageImport" annotation added during postProcess; no SysML import relationship is
 * built.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.PackageImport

/**
 * UML PackageImport → SysML Comment (导入包名保留在注解中)
 */
class PackageImportMapping : MainMapping<PackageImport, Element> {
    override val sourceType = PackageImport::class.java
    override val targetType = SysmlPackage.eINSTANCE.element

    override fun transform(
        source: PackageImport,
        context: TransformContext,
    ): Element {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(
        source: PackageImport,
        target: Element,
        context: TransformContext,
    ) {
        // A null imported package or a package without a name is both recorded as "unknown".
        val importedPkg = source.importedPackage?.name ?: "unknown"
        context.addAnnotation(
            target,
            "PackageImport",
            mapOf("importedPackage" to importedPkg),
        )
    }
}
