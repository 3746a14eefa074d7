/*
 * Maps UML classes with the SysML ConstraintBlock stereotype to SysML ConstraintDefinitions.
 * filter looks the stereotype up by its exact qualified name from ConstraintBlockStereotypes,
 * transform copies the class name, and postProcess hands the pair to
 * TransformHelpers.attachToParent without adding any annotation.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.syson.sysml.ConstraintDefinition
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

class ConstraintBlockMapping : MainMapping<org.eclipse.uml2.uml.Class, ConstraintDefinition> {
    override val sourceType = org.eclipse.uml2.uml.Class::class.java
    override val targetType = SysmlPackage.eINSTANCE.constraintDefinition

    override fun filter(source: org.eclipse.uml2.uml.Class): Boolean =
        source.getAppliedStereotype(ConstraintBlockStereotypes.CONSTRAINT_BLOCK) != null

    override fun transform(source: org.eclipse.uml2.uml.Class, context: TransformContext): ConstraintDefinition {
        val target = SysmlFactory.eINSTANCE.createConstraintDefinition()
        target.declaredName = source.name
        return target
    }

    override fun postProcess(source: org.eclipse.uml2.uml.Class, target: ConstraintDefinition, context: TransformContext) {
        TransformHelpers.attachToParent(source, context, target)
    }
}
