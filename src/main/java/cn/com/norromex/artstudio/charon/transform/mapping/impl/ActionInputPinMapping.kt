/*
 * Converts a UML action input pin into a SysML action usage, named after the pin or
 * "actionInputPin" when its name is null. postProcess then tags the usage through the
 * TransformContext with an "ActionInputPin" annotation that carries no attributes.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.ActionInputPin

/**
 * Maps UML ActionInputPin to SysML ActionUsage.
 */
class ActionInputPinMapping : MainMapping<ActionInputPin, ActionUsage> {

    override val sourceType: Class<ActionInputPin> = ActionInputPin::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: ActionInputPin, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            declaredName = source.name ?: "actionInputPin"
        }
    }

    override fun postProcess(
        source: ActionInputPin,
        target: ActionUsage,
        context: TransformContext
    ) {
        // The pin kind is the annotation key itself, so the attribute map stays empty instead of
        // holding a type entry.
        context.addAnnotation(target, "ActionInputPin", emptyMap())
    }
}
