/*
 * Maps a UML WriteVariableAction to a SysML ActionUsage named after the action. postProcess tags
 * it with an Action annotation whose type is WriteVariableAction. The variable and value being
 * written are not carried over.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.WriteVariableAction

/**
 * WriteVariableAction 映射
 * UML::WriteVariableAction -> SysML::ActionUsage
 */
class WriteVariableActionMapping : MainMapping<WriteVariableAction, ActionUsage> {
    override val sourceType: Class<WriteVariableAction> = WriteVariableAction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: WriteVariableAction, context: TransformContext): ActionUsage {
        val usage = SysmlFactory.eINSTANCE.createActionUsage()
        // The placeholder "writeVariable" replaces a null name, so two unnamed actions end up with
        // the same declared name.
        usage.declaredName = source.name ?: "writeVariable"
        return usage
    }

    override fun postProcess(source: WriteVariableAction, target: ActionUsage, context: TransformContext) {
        context.addAnnotation(target, "Action", mapOf("type" to "WriteVariableAction"))
    }
}
