/*
 * Handles node-creation requests for snapshotType: a creator is derived from the request, then
 * given with SnapshotDefine to a PackageableNodeCreateAdapter, whose command is returned.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.snapshotType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.SnapshotDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

class SnapshotCreateOperationHandler : SysML2NodeCreateHandler(
    snapshotType
) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The creator is chosen per request, because creatorFor receives the operation itself
        // along with the model index and the diagram id.
        val creator = PortionNodePresentation.creatorFor(state.modelIndex,diagramId,operation)
        // A new adapter is built on every call and keeps no state between requests.
        return PackageableNodeCreateAdapter(state.modelIndex,diagramId,SnapshotDefine,creator).createCommand(operation)
    }
}
