/*
 * Claims only create-node requests whose portKindType argument marks a timeslice or snapshot port.
 * For those requests it builds a freeform creator typed as portionPortType and passes it with
 * PortionPortUsageDefine to a PackageableNodeCreateAdapter, which makes the command. The handles
 * check decides whether this handler sees a request at all.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.portionPortType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PortionPortUsageDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

/**
 * Creates a freeform portion port node for create-ops whose `portKindType` is `timeslice` or `snapshot`.
 */
class PortionPortCreateOperationHandler : SysML2NodeCreateHandler(portionPortType) {
    override fun handles(operation: Operation?): Boolean {
        // Only create-node operations carrying a timeslice or snapshot port kind are handled here.
        val op = operation as? CreateNodeOperation ?: return false
        // A null args map or an absent key gives null, which matches neither value. The comparison
        // is exact, so "Snapshot" with a capital letter is not claimed.
        val kind = op.args?.get("portKindType") as String?
        return kind == "timeslice" || kind == "snapshot"
    }

    /**
     * By the time this runs, handles has already filtered on the port kind, so the kind is not
     * checked again.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The keyword is always "port" for both kinds; the kind only decides whether this handler
        // is used.
        val creator = CreatorFactory.createFreeformNodeCreator(
                true, false, true, false, false, null,
                "port",
                portionPortType,
        )
        // A new adapter per request, built from the current model index and diagram id.
        return PackageableNodeCreateAdapter(
                state.modelIndex, diagramId,
                PortionPortUsageDefine, creator,
        ).createCommand(operation)
    }
}
