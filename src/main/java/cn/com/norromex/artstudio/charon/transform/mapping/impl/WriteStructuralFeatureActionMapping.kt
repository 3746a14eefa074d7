/*
 * Maps a UML WriteStructuralFeatureAction to a SysML ActionUsage that carries only its name; the
 * feature, object and value the action writes are not carried over. postProcess records the source
 * kind in an Action annotation under the type key, which keeps these usages distinguishable from
 * other actions mapped to ActionUsage.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.WriteStructuralFeatureAction

/**
 * WriteStructuralFeatureAction 映射
 * UML::WriteStructuralFeatureAction -> SysML::ActionUsage
 */
class WriteStructuralFeatureActionMapping : MainMapping<WriteStructuralFeatureAction, ActionUsage> {
    override val sourceType: Class<WriteStructuralFeatureAction> = WriteStructuralFeatureAction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: WriteStructuralFeatureAction, context: TransformContext): ActionUsage {
        val usage = SysmlFactory.eINSTANCE.createActionUsage()
        // Unnamed actions get the placeholder "writeStructural".
        usage.declaredName = source.name ?: "writeStructural"
        return usage
    }

    override fun postProcess(source: WriteStructuralFeatureAction, target: ActionUsage, context: TransformContext) {
        context.addAnnotation(target, "Action", mapOf("type" to "WriteStructuralFeatureAction"))
    }
}
