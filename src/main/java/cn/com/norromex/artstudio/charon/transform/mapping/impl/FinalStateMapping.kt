/*
 * Turns a UML final state into a SysML state usage named after the source, or "final" when the
 * source has no name. postProcess then tags that usage through the shared context with a
 * "FinalState" annotation that carries no key-value pairs.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.StateUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.FinalState

/**
 * Maps a UML [FinalState] to a SysML [StateUsage].
 *
 *   UML FinalState → SysML StateUsage
 *   Attributes: name = FinalState name (or "final")
 */
class FinalStateMapping : MainMapping<FinalState, StateUsage> {
    override val sourceType: Class<FinalState> = FinalState::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.stateUsage

    override fun transform(source: FinalState, context: TransformContext): StateUsage {
        return SysmlFactory.eINSTANCE.createStateUsage().apply {
            // Example: an unnamed final state yields a usage called "final", while one named
            // "Done" keeps "Done".
            declaredName = source.name ?: "final"
        }
    }

    override fun postProcess(source: FinalState, target: StateUsage, context: TransformContext) {
        // An empty map is passed, so the annotation's label alone marks the usage as a final
        // state.
        context.addAnnotation(target, "FinalState", emptyMap())
    }
}
