/*
 * Maps UML state machines that pass TransformHelpers.isInsideBusinessPackage to SysML state
 * definitions named after the source. Each definition is annotated with "StateMachine", then
 * passed to TransformHelpers.attachToParent together with the source and the context. Unlike the
 * name-defaulting mappings, this one copies the name without a fallback.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.StateMachine as UmlStateMachine

/**
 * 示例：状态机。
 */
class StateMachineMapping : MainMapping<UmlStateMachine, StateDefinition> {
    override val sourceType: Class<UmlStateMachine> = UmlStateMachine::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.stateDefinition

    override fun filter(source: UmlStateMachine): Boolean {
        // The decision rests wholly on the helper; this mapping adds no stereotype or name check
        // of its own.
        return TransformHelpers.isInsideBusinessPackage(source)
    }

    override fun transform(source: UmlStateMachine, context: TransformContext): StateDefinition {
        return SysmlFactory.eINSTANCE.createStateDefinition().apply {
            // A null source name stays null here, because no default is supplied.
            declaredName = source.name
        }
    }

    override fun postProcess(source: UmlStateMachine, target: StateDefinition, context: TransformContext) {
        context.addAnnotation(target, "StateMachine", emptyMap())
        // This call runs after the annotation is added, so the target already carries it when it
        // reaches the helper.
        TransformHelpers.attachToParent(source, context, target)
    }
}
