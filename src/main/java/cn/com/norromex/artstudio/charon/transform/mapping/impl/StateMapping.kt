/*
 * Converts each UML State it is given into a SysML StateUsage, defaulting the name to "state" when
 * the source has none. The usage is annotated as "State" and then handed to
 * TransformHelpers.attachToParent. No filter is overridden.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.StateUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.State as UmlState

/**
 * 示例：状态。
 */
class StateMapping : MainMapping<UmlState, StateUsage> {
    override val sourceType: Class<UmlState> = UmlState::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.stateUsage

    override fun transform(source: UmlState, context: TransformContext): StateUsage {
        return SysmlFactory.eINSTANCE.createStateUsage().apply {
            // Only null triggers the default, so several unnamed states all end up declared as
            // "state".
            declaredName = source.name ?: "state"
        }
    }

    override fun postProcess(source: UmlState, target: StateUsage, context: TransformContext) {
        context.addAnnotation(target, "State", emptyMap())
        // The helper receives the UML source alongside the target and the context; this mapping
        // sets no owner on the target itself.
        TransformHelpers.attachToParent(source, context, target)
    }
}
