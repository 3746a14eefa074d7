/*
 * Converts UML Interactions that lie inside a business package into SysML Classes carrying the
 * interaction's name. transform only creates and names the class. postProcess then receives that
 * class, tags it with an "Interaction" annotation that has no attributes, and passes it to
 * TransformHelpers.attachToParent together with the source and context.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Interaction
import org.eclipse.syson.sysml.Class as SysmlClass

class InteractionMapping : MainMapping<Interaction, SysmlClass> {

    override val sourceType = Interaction::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.class_

    /**
     * Interactions outside a business package fail this check, so no Class is built for them.
     */
    override fun filter(source: Interaction): Boolean {
        return TransformHelpers.isInsideBusinessPackage(source)
    }

    override fun transform(source: Interaction, context: TransformContext): SysmlClass {
        return SysmlFactory.eINSTANCE.createClass().apply {
            declaredName = source.name
        }
    }

    override fun postProcess(source: Interaction, target: SysmlClass, context: TransformContext) {
        context.addAnnotation(target, "Interaction", emptyMap())
        TransformHelpers.attachToParent(source, context, target)
    }
}
