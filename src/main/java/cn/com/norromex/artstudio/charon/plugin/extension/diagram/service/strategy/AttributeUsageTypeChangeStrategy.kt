/*
 * Brings the FeatureTyping relationships of a Feature in line with a list of chosen types, for
 * several type-like reference names. The string ids are resolved through the service's
 * resolveNewObject before the command is built, keeping only Type results and dropping duplicates.
 * The single SimpleCommand removes typings whose type was not chosen, then adds typings for chosen
 * types not yet present. Whatever reference name matched, the edit is always made through
 * FeatureTyping.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.Type

class AttributeUsageTypeChangeStrategy : ReferenceChangeStrategy {
    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        if (semantic !is Feature) return false
        val validRefs = listOf("type", "behavior", "function", "definition", "verifiedRequirement")
        // Besides the listed names, any name ending in Definition, such as partDefinition, is
        // accepted.
        return reference.name in validRefs || reference.name.endsWith("Definition")
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        val commands = mutableListOf<Command>()
        val feature = semantic as Feature

        // 预解析出要设置的类型对象
        val newObjects = newValueList
            .filterNotNull()
            .mapNotNull { service.resolveNewObject(semantic, it) }
            .filterIsInstance<Type>()
            .toSet()

        commands.add(SimpleCommand(feature) { ownerObj ->
            val ownerFeature = ownerObj as Feature

            // Step 1: 移除不在新列表里的 FeatureTyping
            val existingTypings = ownerFeature.ownedRelationship
                .filterIsInstance<FeatureTyping>()
                .toList()

            // Example: a feature typed by A and B, given the new list [B, C], loses the A typing,
            // keeps B, and gets C added below. An empty list removes every typing.
            val toRemove = existingTypings.filter { typing -> typing.type !in newObjects }
            ownerFeature.ownedRelationship.removeAll(toRemove)

            // Step 2: 添加新列表中有但当前缺失的类型
            val existingTypes = ownerFeature.ownedRelationship
                .filterIsInstance<FeatureTyping>()
                .mapNotNull { it.type }
                .toSet()

            // Types are re-read after the removal so that typings already kept are not added a
            // second time.
            val toAdd = newObjects.filter { it !in existingTypes }
            toAdd.forEach { newType ->
                val featureTyping = SysmlFactory.eINSTANCE.createFeatureTyping().apply {
                    this.typedFeature = ownerFeature
                    this.type = newType
                }
                ownerFeature.ownedRelationship.add(featureTyping)
            }
        })

        return commands
    }
}
