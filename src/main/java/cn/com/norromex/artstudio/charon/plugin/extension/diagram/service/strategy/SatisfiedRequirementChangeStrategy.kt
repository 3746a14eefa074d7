/*
 * Handles a change of satisfiedRequirement on a SatisfyRequirementUsage with one SimpleCommand
 * that writes the feature named assertedConstraint on that usage. The first new value and the
 * element are passed to the service's resolveNewObject, and the returned object is set. A missing
 * value or <UNSPECIFIED> sets the feature to null instead.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SatisfyRequirementUsage

/**
 * 处理 SatisfyRequirementUsage 的 satisfiedRequirement 属性变化。
 */
class SatisfiedRequirementChangeStrategy : ReferenceChangeStrategy {
    override fun isSupported(
        semantic: EObject,
        reference: EReference,
    ): Boolean =
        semantic is SatisfyRequirementUsage &&
            reference.name == "satisfiedRequirement"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        val commands = mutableListOf<Command>()
        val newValue: String? = newValueList.firstOrNull()

        commands.add(
            SimpleCommand(semantic) { obj ->
                val element = obj as Element
                // Found by name on the element's EClass. If the class lacks this feature, the
                // command neither sets nor clears anything.
                val constraintFeature = element.eClass().getEStructuralFeature("assertedConstraint")

                if (constraintFeature != null) {
                    if (newValue != null && newValue != "<UNSPECIFIED>") {
                        // The returned object goes straight into eSet, with no check of its own in
                        // this command.
                        val newObject = service.resolveNewObject(element, newValue)
                        element.eSet(constraintFeature, newObject)
                    } else {
                        // Both an empty value list, where newValue is null, and the <UNSPECIFIED>
                        // placeholder end here.
                        element.eSet(constraintFeature, null)
                    }
                }
            },
        )
        return commands
    }
}
