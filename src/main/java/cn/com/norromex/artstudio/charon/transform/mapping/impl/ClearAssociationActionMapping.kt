/*
 * Converts a UML ClearAssociationAction into a SysML ActionUsage. transform sets only the name,
 * and postProcess tags the same target with an "Action" annotation whose "type" entry names the
 * UML kind.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.ClearAssociationAction

/**
 * UML ClearAssociationAction -> SysML ActionUsage
 */
class ClearAssociationActionMapping : MainMapping<ClearAssociationAction, ActionUsage> {

    override val sourceType: Class<ClearAssociationAction> = ClearAssociationAction::class.java
    /**
     * Declares actionUsage as the target EClass, consistent with the object transform returns.
     */
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: ClearAssociationAction, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            // A null name becomes "clearAssociation"; a non-null name, even an empty one, is
            // copied unchanged.
            declaredName = source.name ?: "clearAssociation"
        }
    }

    override fun postProcess(source: ClearAssociationAction, target: ActionUsage, context: TransformContext) {
        context.addAnnotation(target, "Action", mapOf("type" to "ClearAssociationAction"))
    }
}
