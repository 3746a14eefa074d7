/*
 * Writes a converted value into a named structural feature of the selected element. It matches by
 * the reference's name alone, so one class can be instantiated per property, each with a converter
 * from the raw string to the value eSet expects. buildCommands returns one SimpleCommand that
 * applies the converted first value.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference

/**
 * 基于枚举的通用属性更改编辑策略
 */
open class EnumPropertyChangeStrategy(
    private val propertyName: String,
    private val enumConverter: (String?) -> Any?
) : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        // Any element type matches; whether the converted value fits the feature is left to eSet.
        return reference.name == propertyName
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        val newValue = newValueList.firstOrNull()

        commands.add(SimpleCommand(semantic) { obj ->
            if (obj != null) {
                // The converter receives null when the list is empty and decides what that means;
                // its result, null included, goes to eSet unchanged.
                val convertedValue = enumConverter(newValue)
                obj.eSet(reference, convertedValue)
            }
        })

        return commands
    }
}
