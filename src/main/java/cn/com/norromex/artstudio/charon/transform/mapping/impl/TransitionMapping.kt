/*
 * Turns a UML state machine transition into a SysML transition usage with the same name. It then
 * records the transition's source vertex, target vertex and kind as annotation entries, so those
 * links survive only as names.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.uml2.uml.Transition

class TransitionMapping : MainMapping<Transition, TransitionUsage> {
    override val sourceType: Class<Transition> = Transition::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.transitionUsage

    override fun transform(source: Transition, context: TransformContext): TransitionUsage {
        val usage = SysmlFactory.eINSTANCE.createTransitionUsage()
        // Only a null name falls back to transition; an empty name is kept as it is.
        usage.declaredName = source.name ?: "transition"
        return usage
    }

    override fun postProcess(source: Transition, target: TransitionUsage, context: TransformContext) {
        // A missing source, target or kind is written as unknown, unknown or external rather than
        // left out, so the annotation always has all three keys.
        val from = source.source?.name ?: "unknown"
        val to = source.target?.name ?: "unknown"
        context.addAnnotation(target, "Transition", mapOf("source" to from, "target" to to, "kind" to (source.kind?.name ?: "external")))
    }
}
