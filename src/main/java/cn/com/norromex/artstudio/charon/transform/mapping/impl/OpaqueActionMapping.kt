/*
 * Converts a UML OpaqueAction into a SysML ActionUsage in two passes: transform creates and names
 * the usage, and postProcess, given the same source and the produced target, records the action's
 * opaque content as an "Action" annotation through the context.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.OpaqueAction

/**
 * UML OpaqueAction → SysML Behavior::ActionUsage
 *
 * OpaqueAction 表示由不透明表达式（body + language）描述的行为。
 * 映射为 ActionUsage，opaque body 保留在注解中。
 */
class OpaqueActionMapping : MainMapping<OpaqueAction, ActionUsage> {
    override val sourceType = OpaqueAction::class.java
    override val targetType = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: OpaqueAction, context: TransformContext): ActionUsage {
        val action = SysmlFactory.eINSTANCE.createActionUsage()
        // A missing UML name falls back to the fixed name "opaqueAction", so the usage is never
        // left unnamed.
        action.declaredName = source.name ?: "opaqueAction"
        return action
    }

    override fun postProcess(
        source: OpaqueAction,
        target: ActionUsage,
        context: TransformContext,
    ) {
        // Only the first entry of each list is kept; a null or empty list becomes an empty string,
        // so the annotation always carries all three keys.
        val body = source.bodies?.firstOrNull() ?: ""
        val language = source.languages?.firstOrNull() ?: ""
        context.addAnnotation(
            target,
            "Action",
            mapOf(
                "type" to "OpaqueAction",
                "body" to body,
                "language" to language,
            ),
        )
    }
}
