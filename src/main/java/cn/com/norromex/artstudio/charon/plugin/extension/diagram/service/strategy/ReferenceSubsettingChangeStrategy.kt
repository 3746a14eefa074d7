/*
 * Replaces every ReferenceSubsetting owned by a Feature with new ones built from a list of ids.
 * buildCommands first queues deletions of the existing relationships through the service. It then
 * adds one SimpleCommand per id that resolves to a Feature, and each such command creates a fresh
 * ReferenceSubsetting pointing at that Feature.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.SysmlFactory

class ReferenceSubsettingChangeStrategy: ReferenceChangeStrategy {
    override fun isSupported(
        semantic: EObject,
        reference: EReference
    ): Boolean {
        // The reference argument is not checked, so this matches any reference asked about on a
        // Feature.
        return semantic is Feature
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // 获取当前特征实例
        val feature = semantic as Feature
        // 获取当前的所有旧的子特征引用的关系的列表的所有关系并删除
        val oldSiblingFeatureRelationshipList = feature.ownedRelationship.filterIsInstance<ReferenceSubsetting>().toList()
        // Deletions are queued ahead of the additions. With an empty id list only these deletions
        // remain, which clears all reference subsettings.
        service.addDeleteCommands(commands, oldSiblingFeatureRelationshipList)
        // 遍历新的引用子特征id列表，为每个新的特征创建引用子集关系
        newValueList.forEach {
            val obj = service.resolveNewObject(semantic, it)
            // 验证一下符合sysml规定否
            if (obj is Feature) {
                commands.add(SimpleCommand(feature) {
                    val f = it as Feature?
                    val rs = SysmlFactory.eINSTANCE.createReferenceSubsetting()
                    // 新的子特征的引用设置给referencedFeature
                    rs.referencedFeature = obj
                    // 之后添加到当前特征的关系列表中。
                    f!!.ownedRelationship.add(rs)
                })
            }
        }
        return commands
    }
}
