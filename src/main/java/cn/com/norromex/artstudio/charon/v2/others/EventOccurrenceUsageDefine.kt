/*
 * Binds EventOccurrenceUsage to the shared node-define base through a schema id, its SysML EClass
 * and a default name; all other behavior is inherited.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.EventOccurrenceUsage
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Node define for EventOccurrenceUsage.
 */
object EventOccurrenceUsageDefine : AbstractV2NodeDefine<EventOccurrenceUsage>() {

    /**
     * The schema id is a fixed string under the Systems-Occurrences group.
     */
    override fun schemaId(): String = "Systems-Occurrences-EventOccurrenceUsage"

    /**
     * This is a getter, so the EClass is fetched from the SysML package singleton on every access.
     */
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.eventOccurrenceUsage

    /**
     * Default name prefix used for new event occurrence usages.
     */
    override fun getDefaultName(element: EventOccurrenceUsage): String = "eventOccurrence"
}
