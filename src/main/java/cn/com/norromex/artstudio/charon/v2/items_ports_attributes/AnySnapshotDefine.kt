/*
 * Registers the AnySnapshot schema against the SysML OccurrenceUsage class and tags it with the
 * identify string snapshot_usage.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.v2.others.AbstractFeatureDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.SysmlPackage

object AnySnapshotDefine : AbstractFeatureDefine<OccurrenceUsage>() {
    override fun schemaId(): String = "AnySnapshot"
    /**
     * This string and the schema id are what set it apart from AnyTimeslice, which maps the same
     * eClass.
     */
    override val identify: String get() = "snapshot_usage"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.occurrenceUsage
}
