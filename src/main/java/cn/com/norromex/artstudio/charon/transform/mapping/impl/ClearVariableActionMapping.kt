/*
 * Maps a UML ClearVariableAction to a SysML ActionUsage. transform builds the usage with a name,
 * then postProcess tags the target with an Action annotation whose type attribute records the UML
 * metaclass.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.ClearVariableAction

class ClearVariableActionMapping : MainMapping<ClearVariableAction, ActionUsage> {
    override val sourceType: Class<ClearVariableAction> = ClearVariableAction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: ClearVariableAction, context: TransformContext): ActionUsage {
        // An unnamed action falls back to the fixed name clearVariable.
        val name = source.name ?: "clearVariable"
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            declaredName = name
        }
    }
    override fun postProcess(source: ClearVariableAction, target: ActionUsage, context: TransformContext) {
        context.addAnnotation(target, "Action", mapOf("type" to "ClearVariableAction"))
    }
}
