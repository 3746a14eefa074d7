/*
 * Registers the AnyTimeslice schema against the SysML OccurrenceUsage class and tags it with the
 * identify string timeslice_usage.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.v2.others.AbstractFeatureDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.SysmlPackage

object AnyTimesliceDefine : AbstractFeatureDefine<OccurrenceUsage>() {
    override fun schemaId(): String = "AnyTimeslice"
    /**
     * AnySnapshotDefine uses the same eClass, so this value and the schema id are what tell the
     * two apart.
     */
    override val identify: String get() = "timeslice_usage"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.occurrenceUsage
}
