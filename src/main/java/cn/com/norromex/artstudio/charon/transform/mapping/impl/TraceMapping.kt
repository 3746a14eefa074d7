/*
 * Picks UML abstractions that carry a stereotype whose qualified name mentions Trace and creates
 * an empty SysML comment for each. It then tags that comment with a Trace annotation of type
 * traceData. Nothing else from the abstraction is copied, so the annotation alone records where
 * the element came from.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Abstraction

/**
 * 追溯关系映射。
 *
 * 带 Trace stereotype 的 Abstraction，
 * 映射为 SysMLv2 的 Comment + 注解。
 */
class TraceMapping : MainMapping<Abstraction, Element> {
    override val sourceType: Class<Abstraction> = Abstraction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    /**
     * This is a substring test, so a null qualified name never matches and an abstraction with no
     * stereotypes is rejected.
     */
    override fun filter(source: Abstraction): Boolean =
        source.appliedStereotypes.any { it.qualifiedName?.contains("Trace") == true }

    override fun transform(source: Abstraction, context: TransformContext): Element {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: Abstraction, target: Element, context: TransformContext) {
        context.addAnnotation(target, "Trace", mapOf("type" to "traceData"))
    }
}
