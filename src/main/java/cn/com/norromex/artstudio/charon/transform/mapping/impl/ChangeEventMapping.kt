/*
 * Represents a UML ChangeEvent on the SysML side by a bare Comment element. postProcess then
 * labels that comment with a "ChangeEvent" annotation through the TransformContext.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.ChangeEvent

class ChangeEventMapping : MainMapping<ChangeEvent, Element> {

    override val sourceType: Class<ChangeEvent> = ChangeEvent::class.java
    /**
     * The target type is the general Element, because transform returns a Comment rather than a
     * usage.
     */
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    override fun transform(source: ChangeEvent, context: TransformContext): Element {
        // The ChangeEvent is represented by an empty Comment
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: ChangeEvent, target: Element, context: TransformContext) {
        // The annotation is the only mark on the target that this comment stands for a
        // ChangeEvent.
        context.addAnnotation(target, "ChangeEvent", emptyMap())
    }
}
