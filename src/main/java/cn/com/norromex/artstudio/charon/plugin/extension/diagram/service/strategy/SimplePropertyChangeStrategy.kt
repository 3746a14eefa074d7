/*
 * Sets a plain attribute, picked by name, from the first submitted string. The check matches only
 * on reference names, so the owner can be of any type. The value is parsed into the feature's type
 * when the queued command runs.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference

open class SimplePropertyChangeStrategy(
    private val supportedPropertyNames: Set<String>
) : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return supportedPropertyNames.contains(reference.name)
    }

    /**
     * One command is returned. An empty value list gives a null value, which still gets written.
     */
    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        val commands = mutableListOf<Command>()
        val newValue = newValueList.firstOrNull()
        // The feature is looked up by name on the object's own class when the command runs. If
        // that class has no such feature, the command changes nothing.
        commands.add(SimpleCommand(semantic) { obj ->
            obj?.eClass()?.getEStructuralFeature(reference.name)?.let { feature ->
                val convertedValue = convertValue(newValue, feature.eType.instanceClassName)
                obj.eSet(feature, convertedValue)
            }
        })
        return commands
    }

    /**
     * Unparseable input becomes null, e.g. "abc" for Integer, or "TRUE" for Boolean, because
     * strict parsing accepts only "true" and "false". Primitive names such as int are treated
     * like their wrapper types. Any other type name keeps the raw string.
     */
    protected fun convertValue(value: String?, targetType: String?): Any? {
        if (value == null) return null
        return when (targetType) {
            "java.lang.String" -> value
            "java.lang.Integer", "int" -> value.toIntOrNull()
            "java.lang.Float", "float" -> value.toFloatOrNull()
            "java.lang.Boolean", "boolean" -> value.toBooleanStrictOrNull()
            "java.lang.Long", "long" -> value.toLongOrNull()
            "java.lang.Double", "double" -> value.toDoubleOrNull()
            else -> value
        }
    }
}
