/*
 * Turns UML properties that carry a Discrete stereotype into an empty SysML Comment, which
 * postProcess marks with a "Discrete" annotation of type "MetadataUsage". No value from the
 * property is copied.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Property

/**
 * 离散值 Discrete → SysML::Annotation (MetadataUsage)
 */
class DiscreteMapping : MainMapping<Property, Element> {

    override val sourceType = Property::class.java
    override val targetType = SysmlPackage.eINSTANCE.element

    /**
     * Matching is a substring test on each stereotype's qualified name, so "Lib::Discrete"
     * matches. A stereotype with a null qualified name never matches.
     */
    override fun filter(source: Property): Boolean =
        source.appliedStereotypes.any { it.qualifiedName?.contains("Discrete") == true }

    override fun transform(
        source: Property, context: TransformContext
    ): Element = SysmlFactory.eINSTANCE.createComment()

    override fun postProcess(
        source: Property, target: Element, context: TransformContext
    ) {
        context.addAnnotation(
            target, "Discrete", mapOf("type" to "MetadataUsage")
        )
    }
}
