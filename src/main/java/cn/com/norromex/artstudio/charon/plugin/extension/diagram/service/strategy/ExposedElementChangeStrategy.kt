/*
 * Builds a single command that rewrites a view usage's exposed elements when the changed reference
 * is named exposedElement. When the command runs, it first removes every Expose among the
 * element's owned relationships. Then it takes the first new value, unless it is missing or the
 * "<UNSPECIFIED>" marker, and resolves it through the property-change service. A resolved Element
 * is linked by a new membership expose to that element's owning membership.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expose
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.ViewUsage

/**
 * Replaces a view usage's exposed elements with at most one element, referenced through a new
 * membership expose.
 */
class ExposedElementChangeStrategy: ReferenceChangeStrategy {

    /**
     * Both checks must hold; any other reference on a ViewUsage, or an exposedElement reference on
     * another type, returns false.
     */
    override fun isSupported(semantic: EObject, reference: EReference): Boolean =
        semantic is ViewUsage && "exposedElement" == reference.name

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()

        // 获取新值的 ID
        val newValue = newValueList.firstOrNull()

        // command: 清空 exposedElement 并设置新值
        commands.add(SimpleCommand(semantic) { obj ->
            val element = obj as Element

            // 先找到所有已有的 exposedElement membership
            val existingMemberships = element.ownedRelationship
                .filterIsInstance<Expose>()
            // 存在数据 => 删除
            if (existingMemberships.isNotEmpty()) {
                // Only the expose relationships are removed; other owned members stay.
                element.ownedRelationship.removeAll(
                    existingMemberships.toSet()
                )
            }

            // 添加新值（如果有且合法）
            if (newValue != null && newValue != "<UNSPECIFIED>") {
                // Resolution happens when the command executes, not when it is built; if it yields
                // something that is not an Element, the old exposes are already gone and the view
                // ends with none.
                val referencedElement = service.resolveNewObject(
                    element,
                    newValue
                )
                if (referencedElement is Element) {
                    val existingMembership = SysmlFactory.eINSTANCE.createMembershipExpose()
                    // The expose targets the resolved element's owning membership rather than the
                    // element itself, so an element with no owning membership leaves this
                    // reference null.
                    existingMembership.importedMembership = referencedElement.owningMembership
                    element.ownedRelationship.add(existingMembership)
                }
            }
        })

        // The list always holds exactly one command, since clearing and adding happen inside the
        // same command.
        return commands
    }
}
