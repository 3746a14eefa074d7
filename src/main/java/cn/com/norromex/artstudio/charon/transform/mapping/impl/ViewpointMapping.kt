/*
 * Maps UML classes carrying a Viewpoint stereotype to SysML Classes with the same declared name.
 * postProcess then adds an empty Viewpoint annotation so the stereotype stays visible in the
 * output.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Class as UmlClass

/**
 * Viewpoint 映射
 * UML::Class(with Viewpoint stereotype) -> SysML::Class，并添加 Viewpoint 注解
 */
class ViewpointMapping : MainMapping<UmlClass, org.eclipse.syson.sysml.Class> {
    override val sourceType: Class<UmlClass> = UmlClass::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.class_

    override fun filter(source: UmlClass): Boolean {
        // Any stereotype whose qualified name contains Viewpoint as a substring qualifies; a null
        // qualified name does not.
        return source.appliedStereotypes.any { it.qualifiedName?.contains("Viewpoint") == true }
    }

    override fun transform(source: UmlClass, context: TransformContext): org.eclipse.syson.sysml.Class {
        val c = SysmlFactory.eINSTANCE.createClass()
        // The name is copied as is, so an unnamed class yields a class with a null declared name.
        c.declaredName = source.name
        return c
    }

    override fun postProcess(source: UmlClass, target: org.eclipse.syson.sysml.Class, context: TransformContext) {
        context.addAnnotation(target, "Viewpoint", emptyMap())
    }
}
