/*
 * Turns UML Interfaces inside a business package into SysML Classes with the same declared name.
 * transform only creates and names the class. postProcess then labels it "Interface" and hands it
 * to TransformHelpers.attachToParent along with the source and the context.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Interface
import org.eclipse.syson.sysml.Class as SysmlClass

/**
 * Interface → Class
 * UML Interface 在 SysML v2 中映射为 Class
 */
class InterfaceMapping : MainMapping<Interface, SysmlClass> {

    override val sourceType = Interface::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.class_

    override fun filter(source: Interface): Boolean {
        return TransformHelpers.isInsideBusinessPackage(source)
    }

    override fun transform(source: Interface, context: TransformContext): SysmlClass {
        return SysmlFactory.eINSTANCE.createClass().apply {
            // A null UML name is copied as it is; unlike JoinNodeMapping and LifelineMapping, no
            // fallback name is supplied.
            declaredName = source.name
        }
    }

    override fun postProcess(source: Interface, target: SysmlClass, context: TransformContext) {
        context.addAnnotation(target, "Interface", emptyMap())
        // 关联到父元素
        TransformHelpers.attachToParent(source, context, target)
    }
}
