/*
 * Maps a UML Constraint to a SysML Comment element and records the constraint's specification text
 * as an annotation on it. transform only creates the empty comment, and postProcess adds the
 * annotation through the context.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Constraint

/**
 * UML Constraint → SysML 2.0 Element（Comment + 注释）。
 */
class ConstraintMapping : MainMapping<Constraint, Element> {
    override val sourceType: Class<Constraint> = Constraint::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    override fun transform(source: Constraint, context: TransformContext): Element {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: Constraint, target: Element, context: TransformContext) {
        // A missing specification yields an empty string, so the annotation always carries a
        // specification entry.
        val spec = source.specification?.stringValue() ?: ""
        context.addAnnotation(target, "Constraint", mapOf("specification" to spec))
    }
}
