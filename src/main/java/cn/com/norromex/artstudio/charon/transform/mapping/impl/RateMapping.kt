/*
 * Maps stereotyped UML properties onto empty SysML Comments. Each comment is then tagged through
 * the context with a "Rate" annotation whose type entry is "MetadataUsage".
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Property

/**
 * Rate 映射 — UML Property<<Rate>> → SysML Comment（以 MetadataUsage 类型标注）
 */
class RateMapping : MainMapping<Property, Element> {
    override val sourceType = Property::class.java
    override val targetType = SysmlPackage.eINSTANCE.element

    override fun filter(source: Property): Boolean {
        // The match is a substring test on each applied stereotype's qualified name, so any
        // stereotype whose qualified name contains "Rate" passes. Stereotypes with a null
        // qualified name are skipped.
        return source.appliedStereotypes.any {
            it.qualifiedName?.contains("Rate") == true
        }
    }

    override fun transform(source: Property, context: TransformContext): Element {
        // The comment gets no body or name; everything this mapping records goes into the
        // annotation added in postProcess.
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: Property, target: Element, context: TransformContext) {
        context.addAnnotation(target, "Rate", mapOf("type" to "MetadataUsage"))
    }
}
