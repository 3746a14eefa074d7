/*
 * Converts UML Interfaces inside a business package into named SysML Classes tagged
 * "InterfaceBlock". It uses the same source type, filter and transform as InterfaceMapping. It
 * differs in the annotation name and in never calling attachToParent, so the class it builds is
 * not linked to a parent here.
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
 * Interface → Class（与 InterfaceMapping 类似）
 */
class InterfaceBlockMapping : MainMapping<Interface, SysmlClass> {

    override val sourceType = Interface::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.class_

    override fun filter(source: Interface): Boolean {
        return TransformHelpers.isInsideBusinessPackage(source)
    }

    override fun transform(source: Interface, context: TransformContext): SysmlClass {
        return SysmlFactory.eINSTANCE.createClass().apply {
            declaredName = source.name
        }
    }

    override fun postProcess(source: Interface, target: SysmlClass, context: TransformContext) {
        context.addAnnotation(target, "InterfaceBlock", emptyMap())
    }
}
