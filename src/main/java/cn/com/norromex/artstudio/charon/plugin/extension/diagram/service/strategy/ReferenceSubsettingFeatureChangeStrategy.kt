/*
 * Sets the referencedFeature of a ReferenceSubsetting from the first id in the list, using a
 * single SimpleCommand. The id is resolved through the service inside the command's block, not
 * while the list is built. Any result other than a Feature clears the reference.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.ReferenceSubsetting

class ReferenceSubsettingFeatureChangeStrategy: ReferenceChangeStrategy {
    override fun isSupported(
        semantic: EObject,
        reference: EReference
    ): Boolean {
        return semantic is ReferenceSubsetting && reference.name == "referencedFeature"
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // 获取当前引用子集实例
        val referenceSubsetting = semantic as ReferenceSubsetting
        // Only the first id counts. An empty list gives null, and the command turns that into a
        // cleared referencedFeature.
        val newValue = newValueList.firstOrNull()
        commands.add(SimpleCommand(referenceSubsetting) {
            val referenceSubsetting = it as ReferenceSubsetting
            val newFeature = newValue?.let {
                // A resolved object that is not a Feature also becomes null through the safe cast.
                service.resolveNewObject(referenceSubsetting, it) as? Feature
            }
            referenceSubsetting.referencedFeature = newFeature
        })
        return commands
    }
}
