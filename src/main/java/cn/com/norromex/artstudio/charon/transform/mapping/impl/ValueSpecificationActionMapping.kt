/*
 * Maps a UML value specification action to a named SysML action usage and records its metaclass in
 * an Action annotation. The specified value and the result pin are not carried over.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.ValueSpecificationAction

class ValueSpecificationActionMapping : MainMapping<ValueSpecificationAction, ActionUsage> {
    override val sourceType: Class<ValueSpecificationAction> = ValueSpecificationAction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: ValueSpecificationAction, context: TransformContext): ActionUsage {
        val usage = SysmlFactory.eINSTANCE.createActionUsage()
        // A null name falls back to valueSpecification.
        usage.declaredName = source.name ?: "valueSpecification"
        return usage
    }

    override fun postProcess(source: ValueSpecificationAction, target: ActionUsage, context: TransformContext) {
        // This uses the same Action key as the unmarshall mapping and is distinguished only by its
        // type entry.
        context.addAnnotation(target, "Action", mapOf("type" to "ValueSpecificationAction"))
    }
}
