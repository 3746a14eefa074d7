/*
 * Maps UML Classes that carry the Block stereotype to SysML PartDefinitions, copying only the
 * name. postProcess places each definition under its mapped parent via
 * TransformHelpers.attachToParent.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

/**
 * UML Class with <<Block>> stereotype → PartDefinition
 */
class BlockMapping : MainMapping<org.eclipse.uml2.uml.Class, PartDefinition> {
    override val sourceType = org.eclipse.uml2.uml.Class::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.partDefinition

    override fun filter(source: org.eclipse.uml2.uml.Class): Boolean {
        // The match is by qualified stereotype name, so a Class without that exact stereotype
        // applied is left to other mappings.
        return source.getAppliedStereotype(BlockStereotypes.BLOCK) != null
    }

    override fun transform(source: org.eclipse.uml2.uml.Class, context: TransformContext): PartDefinition {
        val target = SysmlFactory.eINSTANCE.createPartDefinition()
        target.declaredName = source.name
        return target
    }

    override fun postProcess(source: org.eclipse.uml2.uml.Class, target: PartDefinition, context: TransformContext) {
        TransformHelpers.attachToParent(source, context, target)
    }
}
