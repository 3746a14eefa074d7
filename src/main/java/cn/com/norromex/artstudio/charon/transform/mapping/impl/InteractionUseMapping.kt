/*
 * Handles UML InteractionUse with the same pattern: each one becomes an unnamed SysML Comment, and
 * postProcess tags it with an "InteractionUse" annotation that has no attributes. No filter is
 * overridden here, and none of the source's own properties are copied into the target.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.InteractionUse
import org.eclipse.syson.sysml.Element as SysmlElement

class InteractionUseMapping : MainMapping<InteractionUse, SysmlElement> {

    override val sourceType = InteractionUse::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    override fun transform(source: InteractionUse, context: TransformContext): SysmlElement {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: InteractionUse, target: SysmlElement, context: TransformContext) {
        context.addAnnotation(target, "InteractionUse", emptyMap())
    }
}
