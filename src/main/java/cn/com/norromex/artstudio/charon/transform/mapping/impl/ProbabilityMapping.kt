/*
 * Marks a UML Property that carries a probability stereotype with an empty SysML Comment. In
 * postProcess, the context annotates that comment as Probability with type MetadataUsage.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Property

/**
 * Property 的概率 Stereotype → SysML Metadata Annotation with MetadataUsage。
 */
class ProbabilityMapping : MainMapping<Property, Element> {

    override val sourceType: Class<Property> = Property::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    override fun filter(source: Property): Boolean {
        // The match is a case-sensitive substring test on each applied stereotype's qualified
        // name, so a name such as "X::ProbabilityExtra" also matches. The == true check skips
        // stereotypes whose qualified name is null.
        return source.appliedStereotypes.any { it.qualifiedName?.contains("Probability") == true }
    }

    override fun transform(source: Property, context: TransformContext): Element {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: Property, target: Element, context: TransformContext) {
        context.addAnnotation(target, "Probability", mapOf("type" to "MetadataUsage"))
    }
}
