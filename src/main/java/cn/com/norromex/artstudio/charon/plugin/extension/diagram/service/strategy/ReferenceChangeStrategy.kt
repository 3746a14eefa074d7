/*
 * Contract for strategies that edit one reference of a semantic element: isSupported tests the
 * element and reference, and buildCommands turns the new ids into commands.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference

interface ReferenceChangeStrategy {
    fun isSupported(semantic: EObject, reference: EReference): Boolean
    fun buildCommands(selectedId: String,semantic: EObject, reference: EReference, newValueList: List<String>, service: DefaultPropertyChangeService): List<Command>
}
