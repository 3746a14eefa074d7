/*
 * Sets the endpoint of a FlowDefinition's flowEnd through one SimpleCommand. When it runs, the
 * command removes memberships whose exact class is OwningMembership and that own an element whose
 * exact class is Usage. It then, if the first value is present and not "<UNSPECIFIED>", creates a
 * new Usage, wraps it in a new OwningMembership and appends that membership to ownedRelationship.
 * The submitted string becomes the Usage's declaredName directly and is not resolved through the
 * service.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.FlowDefinition
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Usage

/**
 * FlowDefinition.flowEnd 引用修改策略
 *
 * flowEnd 通过 OwningMembership 创建端点 Usage。
 * 输入为空或 <UNSPECIFIED> 时仅删除端点。
 */
class FlowEndChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean =
        semantic is FlowDefinition && reference.name == "flowEnd"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): MutableList<Command> {
        val commands = mutableListOf<Command>()
        // Only the first entry is read; an empty list leaves the command with deletion only.
        val newValue = newValueList.firstOrNull()
        // semantic is cast to Element only inside the command, which relies on isSupported having
        // matched a FlowDefinition.
        commands += SimpleCommand(semantic) {
            @Suppress("UNCHECKED_CAST")
            val element = it as Element

            // 删除 membership（同时清理内部的 Usage）
            val existingMemberships = element.getOwnedRelationship()
                .filterIsInstance<OwningMembership>()
                .filter { om -> om.eClass() == SysmlPackage.eINSTANCE.getOwningMembership() }
                .filter { om ->
                    om.getOwnedRelatedElement().any { el ->
                        el is Usage && el.eClass() == SysmlPackage.eINSTANCE.getUsage()
                    }
                }
                .toList()
            // Only plain OwningMemberships that own a plain Usage (the endpoints created here)
            // are removed, so each call replaces earlier endpoints and keeps other features.
            if (existingMemberships.isNotEmpty()) {
                element.ownedRelationship.removeAll(existingMemberships.toSet())
            }

            // 创建新的端点 Usage
            if (newValue != null && newValue != "<UNSPECIFIED>") {
                // createUsage yields an object whose eClass is exactly Usage, which the filter
                // above matches on the next edit; calling with "a" and then "b" leaves a single
                // endpoint named "b".
                val usage = SysmlFactory.eINSTANCE.createUsage()
                usage.declaredName = newValue
                val membership = SysmlFactory.eINSTANCE.createOwningMembership()
                // The Usage goes into the membership's ownedRelatedElement, so the membership owns
                // it and removing the membership later removes the endpoint with it.
                membership.getOwnedRelatedElement().add(usage)
                element.getOwnedRelationship().add(membership)
            }
        }
        return commands
    }
}
