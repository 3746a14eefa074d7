/*
 * Replaces an if action's argument with a new Expression named by the first selected value.
 * isSupported matches an IfActionUsage with a reference named ifArgument. buildCommands wraps the
 * change in one SimpleCommand, which removes the old expression memberships before adding the new
 * one.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.IfActionUsage
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory

class IfArgumentChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(
        semantic: EObject,
        reference: EReference,
    ): Boolean = semantic is IfActionUsage && reference.name == "ifArgument"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> =
        buildList {
            // Only the first value counts and later entries are ignored. An empty list gives null,
            // so the command only clears the argument.
            val newValue = newValueList.firstOrNull()

            add(
                SimpleCommand(semantic) { obj ->
                    val element = obj as Element

                    // 找到现有的 OwningMembership
                    val existingMemberships =
                        element.ownedRelationship
                            .filterIsInstance<OwningMembership>()
                            .filter { it.ownedRelatedElement.any { e -> e is Expression } }
                            .toList()

                    // Each OwningMembership that owns at least one Expression is dropped, together
                    // with everything else it owns. Afterwards at most one expression membership
                    // remains.
                    if (existingMemberships.isNotEmpty()) {
                        element.ownedRelationship.removeAll(existingMemberships.toSet())
                    }

                    // <UNSPECIFIED> is treated the same as no value. The string becomes the
                    // declaredName of a fresh Expression and is not resolved through the service.
                    if (newValue != null && newValue != "<UNSPECIFIED>") {
                        val expression =
                            SysmlFactory.eINSTANCE.createExpression().also {
                                it.declaredName = newValue
                            }
                        val membership =
                            SysmlFactory.eINSTANCE.createOwningMembership().also {
                                it.ownedRelatedElement.add(expression)
                            }
                        element.ownedRelationship.add(membership)
                    }
                },
            )
        }
}
