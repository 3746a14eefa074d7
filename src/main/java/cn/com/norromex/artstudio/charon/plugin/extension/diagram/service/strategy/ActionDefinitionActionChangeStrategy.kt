/*
 * Applies a new list of action references to a SysML element by returning EMF commands that edit
 * its owned relationships. isSupported accepts only a reference named action on an
 * ActionDefinition or a StateSubactionMembership, and buildCommands dispatches on that type. For
 * an ActionDefinition, the ids are resolved to ActionUsage objects first, and one command compares
 * them with the existing FeatureMembership children, removing some memberships and creating
 * others. For a StateSubactionMembership, one command replaces its single owned related element.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference

/**
 * 处理 action 引用的修改，并按需创建 FeatureMembership
 *
 * 背景：
 * ActionDefinition 包含多个 ActionUsage（通过 FeatureMembership 的 ownedMemberFeature 引用）。
 * 为动作定义添加子动作时，需要创建相应的 FeatureMembership 元素。
 *
 * 此策略处理两类元素：
 * 1. ActionDefinition：包含多个子动作（通过 FeatureMembership）
 * 2. StateSubactionMembership：包含单个子动作
 */
class ActionDefinitionActionChangeStrategy : ReferenceChangeStrategy {
    /**
     * Both checks must hold, so an action reference on any other element type, or any other
     * reference on these two types, returns false.
     */
    override fun isSupported(
        semantic: EObject,
        reference: EReference
    ): Boolean {
        // 只处理 action 引用
        // ActionDefinition -> action (多个 ActionUsage)
        // StateSubactionMembership -> action (单个 ActionUsage)
        return reference.name == "action" &&
               (semantic is org.eclipse.syson.sysml.ActionDefinition ||
                semantic is org.eclipse.syson.sysml.StateSubactionMembership)
    }

    /**
     * selectedId and reference are not read here; the result holds one command for either
     * supported type and is empty if semantic is neither.
     */
    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<org.eclipse.emf.common.command.Command> {
        val commands = mutableListOf<org.eclipse.emf.common.command.Command>()

        when (semantic) {
            is org.eclipse.syson.sysml.ActionDefinition -> {
                // ActionDefinition 包含多个 ActionUsage，需要为新增的每个创建 FeatureMembership
                commands.addAll(buildActionDefinitionCommands(semantic, newValueList, service))
            }
            is org.eclipse.syson.sysml.StateSubactionMembership -> {
                // StateSubactionMembership 包含单个 ActionUsage
                commands.addAll(buildStateSubactionCommands(semantic, newValueList, service))
            }
        }

        return commands
    }

    /**
     * 为 ActionDefinition 构建命令
     */
    private fun buildActionDefinitionCommands(
        actionDef: org.eclipse.syson.sysml.ActionDefinition,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<org.eclipse.emf.common.command.Command> {
        val commands = mutableListOf<org.eclipse.emf.common.command.Command>()

        // 解析目标 ActionUsage 对象
        val newObjects = newValueList
            .filterNotNull()
            .mapNotNull { itemId -> service.resolveNewObject(actionDef, itemId) }
            .filterIsInstance<org.eclipse.syson.sysml.ActionUsage>()
            .toSet()

        // The ids are resolved before the command is created, but the existing memberships are
        // read inside the lambda from the object it receives.
        commands.add(SimpleCommand(actionDef) { obj ->
            val def = obj as org.eclipse.syson.sysml.ActionDefinition

            // 获取当前的 FeatureMembership 列表
            val existingMemberships = def.ownedRelationship
                .filterIsInstance<org.eclipse.syson.sysml.FeatureMembership>()
                .toList()

            // 获取当前的动作列表
            val currentActions = existingMemberships
                .mapNotNull { it.ownedMemberFeature }
                .filterIsInstance<org.eclipse.syson.sysml.ActionUsage>()
                .toSet()

            // 删除不再需要的 Membership
            val toRemove = existingMemberships.filter { membership ->
                val feature = membership.ownedMemberFeature
                // Only memberships holding an ActionUsage can be removed, so memberships of other
                // features are kept. For example, current actions {A, B} and new {B, C} remove A's
                // membership here, add one for C below and leave B's untouched.
                feature is org.eclipse.syson.sysml.ActionUsage && feature !in newObjects
            }
            def.ownedRelationship.removeAll(toRemove)

            // 为新添加的动作创建 FeatureMembership
            val toAdd = newObjects.filter { it !in currentActions }
            // toAdd is drawn from a set, so two ids resolving to the same ActionUsage still yield
            // one membership.
            toAdd.forEach { actionUsage ->
                // 创建新的 FeatureMembership
                val membership = org.eclipse.syson.sysml.SysmlFactory.eINSTANCE.createFeatureMembership()
                // Each new membership is appended to ownedRelationship, so it comes after every
                // retained relationship.
                membership.ownedRelatedElement.add(actionUsage)
                def.ownedRelationship.add(membership)
            }
        })

        return commands
    }

    /**
     * 为 StateSubactionMembership 构建命令
     */
    private fun buildStateSubactionCommands(
        membership: org.eclipse.syson.sysml.StateSubactionMembership,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<org.eclipse.emf.common.command.Command> {
        val commands = mutableListOf<org.eclipse.emf.common.command.Command>()

        // 解析目标 ActionUsage 对象
        val newAction = newValueList
            .filterNotNull()
            .mapNotNull { itemId -> service.resolveNewObject(membership, itemId) }
            .filterIsInstance<org.eclipse.syson.sysml.ActionUsage>()
            .firstOrNull()

        // Only the first id that resolves to an ActionUsage is used; any later ids are ignored.
        commands.add(SimpleCommand(membership) { obj ->
            val m = obj as org.eclipse.syson.sysml.StateSubactionMembership

            // 清空旧的引用并设置新的
            m.ownedRelatedElement.clear()
            // If no id resolves to an ActionUsage, including when the list is empty, the
            // membership is left with no owned related element.
            if (newAction != null) {
                m.ownedRelatedElement.add(newAction)
            }
        })

        return commands
    }

}
