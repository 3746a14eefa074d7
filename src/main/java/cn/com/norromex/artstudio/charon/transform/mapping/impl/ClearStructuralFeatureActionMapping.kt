/*
 * Turns a UML ClearStructuralFeatureAction into a SysML ActionUsage. The usage gets the source
 * name in transform, and postProcess records the UML kind on it through the TransformContext, so
 * it stays distinguishable from other action usages.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.ClearStructuralFeatureAction

/**
 * UML ClearStructuralFeatureAction -> SysML ActionUsage
 */
class ClearStructuralFeatureActionMapping : MainMapping<ClearStructuralFeatureAction, ActionUsage> {

    override val sourceType: Class<ClearStructuralFeatureAction> = ClearStructuralFeatureAction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: ClearStructuralFeatureAction, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            // The fallback name "clearStructural" is shorter than the UML kind, and only a null
            // name triggers it.
            declaredName = source.name ?: "clearStructural"
        }
    }

    override fun postProcess(source: ClearStructuralFeatureAction, target: ActionUsage, context: TransformContext) {
        // The "type" value is the full UML kind name, unlike the shortened default name above.
        context.addAnnotation(target, "Action", mapOf("type" to "ClearStructuralFeatureAction"))
    }
}
