/*
 * Builds the edit that repoints one end of a SysML Subsetting, either its subsetted or its
 * subsetting feature. isSupported filters by element type and reference name, and buildCommands
 * wraps the change in a single SimpleCommand whose body resolves the chosen id through
 * DefaultPropertyChangeService when the command runs.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Subsetting

class SubsettingChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return semantic is Subsetting && (reference.name == "subsettedFeature" || reference.name == "subsettingFeature")
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        val subsetting = semantic as Subsetting
        // Only the first id is used; an empty list leaves newValue null, which clears the chosen
        // end.
        val newValue = newValueList.firstOrNull()

        commands.add(SimpleCommand(subsetting) { obj ->
            val sub = obj as Subsetting
            val newFeature = if (newValue != null) {
                // An id that resolves to nothing or to a non-Feature also gives null through the
                // safe cast, so the end is cleared instead of the command failing.
                service.resolveNewObject(sub, newValue) as? Feature
            } else null

            when (reference.name) {
                "subsettedFeature" -> sub.subsettedFeature = newFeature
                "subsettingFeature" -> sub.subsettingFeature = newFeature
            }
        })
        return commands
    }
}
