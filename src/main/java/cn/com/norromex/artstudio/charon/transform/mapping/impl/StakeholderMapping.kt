/*
 * Maps UML classes that have a stereotype with "Stakeholder" in its qualified name to SysML
 * classes of the same name. Each result is then tagged with a "Stakeholder" annotation whose
 * "type" entry is "StakeholderData".
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Class as SysmlClass
import org.eclipse.uml2.uml.Class as UmlClass

/**
 * 示例：利益相关者。
 */
class StakeholderMapping : MainMapping<UmlClass, SysmlClass> {
    override val sourceType: Class<UmlClass> = UmlClass::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.class_

    override fun filter(source: UmlClass): Boolean {
        // Returns true as soon as one applied stereotype's qualified name contains "Stakeholder".
        // Null names and classes without stereotypes give false.
        return source.appliedStereotypes.any { it.qualifiedName?.contains("Stakeholder") == true }
    }

    override fun transform(source: UmlClass, context: TransformContext): SysmlClass {
        return SysmlFactory.eINSTANCE.createClass().apply {
            // The name is copied with no fallback, so an unnamed UML class gives a SysML class
            // whose declared name is null.
            declaredName = source.name
        }
    }

    override fun postProcess(source: UmlClass, target: SysmlClass, context: TransformContext) {
        context.addAnnotation(target, "Stakeholder", mapOf("type" to "StakeholderData"))
    }
}
