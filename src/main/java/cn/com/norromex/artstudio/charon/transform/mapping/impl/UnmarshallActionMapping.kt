/*
 * Maps a UML unmarshall action to a SysML action usage that keeps the action's name. It records
 * the original metaclass in an Action annotation whose type entry is UnmarshallAction.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.UnmarshallAction

class UnmarshallActionMapping : MainMapping<UnmarshallAction, ActionUsage> {
    override val sourceType: Class<UnmarshallAction> = UnmarshallAction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: UnmarshallAction, context: TransformContext): ActionUsage {
        val usage = SysmlFactory.eINSTANCE.createActionUsage()
        // A null name becomes unmarshall, so the usage always has a declared name.
        usage.declaredName = source.name ?: "unmarshall"
        return usage
    }

    override fun postProcess(source: UnmarshallAction, target: ActionUsage, context: TransformContext) {
        // The shared Action key is told apart from the value specification action's annotation
        // only by this type value.
        context.addAnnotation(target, "Action", mapOf("type" to "UnmarshallAction"))
    }
}
