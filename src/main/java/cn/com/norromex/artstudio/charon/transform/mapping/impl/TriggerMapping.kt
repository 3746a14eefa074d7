/*
 * Maps every UML trigger to an empty SysML comment and marks it with a Trigger annotation that has
 * no entries. The trigger's event and other details are not carried over.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Trigger

class TriggerMapping : MainMapping<Trigger, Element> {
    override val sourceType: Class<Trigger> = Trigger::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    override fun transform(source: Trigger, context: TransformContext): Element {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: Trigger, target: Element, context: TransformContext) {
        // The empty map means the annotation records only that the element came from a trigger.
        context.addAnnotation(target, "Trigger", emptyMap())
    }
}
