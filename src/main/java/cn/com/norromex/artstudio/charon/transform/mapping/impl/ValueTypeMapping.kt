/*
 * Picks out UML classes stereotyped as value types and builds a SysML class with the same name. It
 * adds a ValueType annotation whose type entry says to read the class as an attribute definition.
 * Classes without such a stereotype are rejected by the filter.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

/**
 * 带 ValueType Stereotype 的 UML Class → SysMLv2 Class，
 * 并以注解标记为 AttributeDefinition。
 */
class ValueTypeMapping : MainMapping<org.eclipse.uml2.uml.Class, org.eclipse.syson.sysml.Class> {
    override val sourceType: Class<org.eclipse.uml2.uml.Class> = org.eclipse.uml2.uml.Class::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.class_

    /**
     * This is a substring test: any stereotype whose qualified name contains ValueType qualifies,
     * and a null qualified name never matches.
     */
    override fun filter(source: org.eclipse.uml2.uml.Class): Boolean =
        source.appliedStereotypes.any { it.qualifiedName?.contains("ValueType") == true }

    override fun transform(source: org.eclipse.uml2.uml.Class, context: TransformContext): org.eclipse.syson.sysml.Class {
        val sysmlClass = SysmlFactory.eINSTANCE.createClass()
        // Unlike the other mappings there is no fallback here, so a null UML name leaves the
        // declared name null.
        sysmlClass.declaredName = source.name
        return sysmlClass
    }

    override fun postProcess(
        source: org.eclipse.uml2.uml.Class,
        target: org.eclipse.syson.sysml.Class,
        context: TransformContext,
    ) {
        context.addAnnotation(target, "ValueType", mapOf("type" to "AttributeDefinition"))
    }
}
