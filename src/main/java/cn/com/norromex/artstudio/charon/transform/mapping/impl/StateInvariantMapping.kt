/*
 * Replaces each UML StateInvariant it is given with a new, empty SysML Comment and marks it with a
 * "StateInvariant" annotation that carries no entries.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.StateInvariant
import org.eclipse.syson.sysml.Element as SysmlElement

/**
 * 示例：状态不变式。
 */
class StateInvariantMapping : MainMapping<StateInvariant, SysmlElement> {
    override val sourceType: Class<StateInvariant> = StateInvariant::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    override fun transform(source: StateInvariant, context: TransformContext): SysmlElement {
        // No part of the source is copied, so the annotation added in postProcess is the only link
        // back to what kind of element this Comment came from.
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: StateInvariant, target: SysmlElement, context: TransformContext) {
        // The empty map means the annotation records only the kind, with no extra data.
        context.addAnnotation(target, "StateInvariant", emptyMap())
    }
}
