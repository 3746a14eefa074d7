/*
 * Converts any UML action into a SysML action usage. transform sets the name, defaulting to
 * "action", and postProcess stores the concrete UML metaclass name in an "Action" annotation, so
 * this one generic mapping still keeps which kind of action each usage came from.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Action

/**
 * Maps UML Action to SysML ActionUsage.
 */
class ActionMapping : MainMapping<Action, ActionUsage> {

    override val sourceType: Class<Action> = Action::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: Action, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            declaredName = source.name ?: "action"
        }
    }

    override fun postProcess(
        source: Action,
        target: ActionUsage,
        context: TransformContext
    ) {
        // Store action type information as annotation
        val actionType = source.eClass().name
        // eClass() returns the runtime metaclass, so an OpaqueAction passed in is annotated with
        // type "OpaqueAction", not "Action".
        context.addAnnotation(target, "Action", mapOf("type" to actionType))
    }
}
