/*
 * Represents each UML InteractionOperand as a bare SysML Comment and records its origin only
 * through an "InteractionOperand" annotation added in postProcess. No name or other source
 * property is copied into the comment.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.InteractionOperand
import org.eclipse.syson.sysml.Element as SysmlElement

class InteractionOperandMapping : MainMapping<InteractionOperand, SysmlElement> {

    override val sourceType = InteractionOperand::class.java

    /**
     * Declared as the general Element metaclass even though transform creates a Comment, which is
     * one of its subtypes.
     */
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    override fun transform(source: InteractionOperand, context: TransformContext): SysmlElement {
        return SysmlFactory.eINSTANCE.createComment()
    }

    /**
     * No attachToParent call is made, so this mapping does not link the comment to any parent.
     */
    override fun postProcess(source: InteractionOperand, target: SysmlElement, context: TransformContext) {
        context.addAnnotation(target, "InteractionOperand", emptyMap())
    }
}
