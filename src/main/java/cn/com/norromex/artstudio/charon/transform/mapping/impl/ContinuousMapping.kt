/*
 * Handles UML properties with a stereotype whose qualified name mentions Continuous. filter
 * selects those properties, transform turns each into a SysML Comment element, and postProcess
 * tags it with a Continuous annotation whose type entry is MetadataUsage.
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
 * Continuous → MetadataUsage。
 */
class ContinuousMapping : MainMapping<Property, Element> {
    override val sourceType: Class<Property> = Property::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    /**
     * This is a substring match. A stereotype with a null qualified name counts as no match, and a
     * property with no applied stereotypes returns false.
     */
    override fun filter(source: Property): Boolean = source.appliedStereotypes.any {
        it.qualifiedName?.contains("Continuous") == true
    }

    override fun transform(source: Property, context: TransformContext): Element {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: Property, target: Element, context: TransformContext) {
        context.addAnnotation(target, "Continuous", mapOf("type" to "MetadataUsage"))
    }
}
