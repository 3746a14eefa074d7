/*
 * Converts UML properties that have the flow-property stereotype applied into SysML attribute
 * usages. filter admits only such properties. transform copies the name and records the
 * stereotype's direction tag as a "flowDirection" annotation. postProcess passes the source,
 * context and new usage to TransformHelpers.attachToParent.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Property

/**
 * Maps a UML [Property] with FlowProperty stereotype to a SysML [AttributeUsage].
 *
 *   UML Property (FlowProperty stereotype) → SysML AttributeUsage
 *   Tags: direction
 */
class FlowPropertyMapping : MainMapping<Property, AttributeUsage> {
    override val sourceType: Class<Property> = Property::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.attributeUsage

    override fun filter(source: Property): Boolean {
        // The stereotype is found by the qualified name in FlowStereotypes, and a property without
        // it applied is skipped by this mapping.
        return source.getAppliedStereotype(FlowStereotypes.FLOW_PROPERTY) != null
    }

    override fun transform(source: Property, context: TransformContext): AttributeUsage {
        val target = SysmlFactory.eINSTANCE.createAttributeUsage()
        // The name is copied as is, so an unnamed property gives a usage with a null declared
        // name.
        target.declaredName = source.name

        // Read FlowProperty stereotype tags
        val stereo = source.getAppliedStereotype(FlowStereotypes.FLOW_PROPERTY)
        // The stereotype is looked up again rather than assumed from filter; a null result just
        // leaves the usage without a direction annotation.
        if (stereo != null) {
            val direction = source.getValue(stereo, "direction")
            if (direction != null) {
                // The tag value is stored as its toString() text under the key "direction"; if the
                // tag has no value, no annotation is added.
                context.addAnnotation(target, "flowDirection", mapOf("direction" to direction.toString()))
            }
        }
        return target
    }

    override fun postProcess(source: Property, target: AttributeUsage, context: TransformContext) {
        TransformHelpers.attachToParent(source, context, target)
    }
}
