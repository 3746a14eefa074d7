/*
 * Maps UML classes that carry a Concern stereotype to SysML classes. filter selects the sources,
 * transform copies the name, and postProcess records the stereotype as a Concern annotation.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

class ConcernMapping : MainMapping<org.eclipse.uml2.uml.Class, org.eclipse.syson.sysml.Class> {
    override val sourceType: Class<org.eclipse.uml2.uml.Class> = org.eclipse.uml2.uml.Class::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.class_

    /**
     * This is a substring test on the qualified name, so any stereotype whose name contains
     * Concern anywhere qualifies. A null qualified name compares as null == true and counts as no
     * match.
     */
    override fun filter(source: org.eclipse.uml2.uml.Class): Boolean =
        source.appliedStereotypes.any { it.qualifiedName?.contains("Concern") == true }

    override fun transform(source: org.eclipse.uml2.uml.Class, context: TransformContext): org.eclipse.syson.sysml.Class =
        SysmlFactory.eINSTANCE.createClass().apply {
            declaredName = source.name
        }

    override fun postProcess(source: org.eclipse.uml2.uml.Class, target: org.eclipse.syson.sysml.Class, context: TransformContext) {
        context.addAnnotation(target, "Concern", emptyMap())
    }
}
