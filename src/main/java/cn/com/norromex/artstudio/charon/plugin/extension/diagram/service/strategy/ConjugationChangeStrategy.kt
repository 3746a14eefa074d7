/*
 * Sets either the conjugatedType or the originalType of a Conjugation, selected by the reference
 * name. buildCommands returns a single SimpleCommand. When that command executes, it resolves the
 * first new value against the conjugation and assigns the result to the chosen end.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Conjugation
import org.eclipse.syson.sysml.Type

/**
 * ConjugationChangeStrategy changes the `conjugatedType` or `originalType` reference of a [Conjugation].
 */
class ConjugationChangeStrategy : ReferenceChangeStrategy {
    override fun isSupported(semantic: EObject, reference: EReference) =
        semantic is Conjugation && (reference.name == "conjugatedType" || reference.name == "originalType")

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ) = mutableListOf<Command>().apply {
        semantic as Conjugation

        val newValue = newValueList.firstOrNull()

        add(
            SimpleCommand(semantic) {
                it as Conjugation
                // The result is null when the list is empty or the value does not resolve to a
                // Type. Assigning null clears the reference.
                val newType = newValue?.let { value ->
                    service.resolveNewObject(it, value) as? Type
                }
                // Any other reference name changes nothing. isSupported admits only these two
                // names.
                when (reference.name) {
                    "conjugatedType" -> it.conjugatedType = newType
                    "originalType" -> it.originalType = newType
                }
            }
        )
    }
}
