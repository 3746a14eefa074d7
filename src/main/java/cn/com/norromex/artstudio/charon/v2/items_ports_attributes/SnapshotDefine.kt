/*
 * Defines the snapshot portion child, whose creation is handed to PortionUsageFactory with
 * PortionKind.SNAPSHOT. The factory's indexOf callback is wired to this define's getIndex, so
 * numbering follows the inherited rule.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.PortionKind
import org.eclipse.syson.sysml.SysmlPackage

/**
 * A {@code snapshot} portion child ({@code OccurrenceUsage} + {@code PortionKind.SNAPSHOT}).
 */
object SnapshotDefine : AbstractV2NodeDefine<OccurrenceUsage>() {
    override fun schemaId(): String = "Systems-Occurrences-PortionKind-snapshot"
    override val identify: String get() = "snapshot_usage"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.occurrenceUsage
    /**
     * For a plain OccurrenceUsage the resolver strips Usage and lowercases the first letter,
     * giving occurrence.
     */
    override fun getDefaultName(element: OccurrenceUsage): String =
        PortionUsageResolver.defaultName(element.eClass())
    /**
     * The factory builds its own element from the owner's resolved class, so the element argument
     * is not passed on.
     */
    override fun createCommand(
        owner: EObject,
        element: OccurrenceUsage,
    ): DeferredResultCommand<OccurrenceUsage> =
        PortionUsageFactory.create(owner, PortionKind.SNAPSHOT) { namespace, usage -> getIndex(namespace, usage) }
}
