/*
 * Registers OccurrenceDefinition as a node definition, linking the schema key
 * "Systems-Occurrences-OccurrenceDefinition" to the matching EClass read from the SysML package
 * singleton on each access.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.OccurrenceDefinition
import org.eclipse.syson.sysml.SysmlPackage

object OccurrenceDefinitionDefine : AbstractV2NodeDefine<OccurrenceDefinition>() {
    override fun schemaId(): String = "Systems-Occurrences-OccurrenceDefinition"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.occurrenceDefinition
}
