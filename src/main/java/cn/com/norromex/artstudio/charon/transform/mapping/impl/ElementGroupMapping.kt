/*
 * Creates a SysML package for a UML package, copying only its name, which may be null. Both
 * libraries declare a Package type, so the class uses fully qualified names instead of imports.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

/**
 * UML 包 → SysML 包
 */
class ElementGroupMapping :
    MainMapping<org.eclipse.uml2.uml.Package, org.eclipse.syson.sysml.Package> {

    override val sourceType = org.eclipse.uml2.uml.Package::class.java
    override val targetType = SysmlPackage.eINSTANCE.getPackage()

    override fun transform(
        source: org.eclipse.uml2.uml.Package, context: TransformContext
    ): org.eclipse.syson.sysml.Package {
        val p = SysmlFactory.eINSTANCE.createPackage()
        p.declaredName = source.name
        return p
    }
}
