/*
 * Defines the timeslice variant of an occurrence usage: creation goes to PortionUsageFactory with
 * PortionKind.TIMESLICE, and the default name comes from PortionUsageResolver. Both identifiers
 * are built from schemaId, so editing it renames both.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.others.AbstractFeatureDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.PortionKind
import org.eclipse.syson.sysml.SysmlPackage

object TimesliceDefine : AbstractFeatureDefine<OccurrenceUsage>() {
    override fun schemaId(): String = "Systems-Occurrences-PortionKind-timeslice"
    override val semanticTypeId: String
        get() = "${SYSML2}_${schemaId()}"
    override val identify: String
        get() = "timeslice_usage"
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.occurrenceUsage

    override fun createCommand(owner: EObject, element: OccurrenceUsage): DeferredResultCommand<OccurrenceUsage> {
        // The factory gets the owner and the timeslice kind; the lambda lets it ask getIndex for
        // an index for a given namespace and usage.
        return PortionUsageFactory.create(owner, PortionKind.TIMESLICE) { namespace, usage ->
            getIndex(namespace, usage)
        }
    }

    override fun getDefaultName(element: OccurrenceUsage): String {
        // The name depends only on the element's EClass, so every occurrence usage gets the same
        // default whatever its portion kind.
        return PortionUsageResolver.defaultName(element.eClass())
    }
}
