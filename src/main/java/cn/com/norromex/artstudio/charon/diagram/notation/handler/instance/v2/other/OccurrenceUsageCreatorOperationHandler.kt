/*
 * Builds the command that creates an occurrence usage node. Each call makes a new freeform creator
 * keyed by occurrenceType, then hands it, with OccurrenceUsageDefine, the model index and the
 * diagram id, to a PackageableNodeCreateAdapter, whose command is returned.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.occurrenceType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.OccurrenceUsageDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

/**
 * Creates occurrence usage nodes. The node type is occurrenceType, while the define is
 * OccurrenceUsageDefine.
 */
class OccurrenceUsageCreatorOperationHandler : SysML2NodeCreateHandler(occurrenceType) {

    /**
     * The occurrenceType given to the creator must stay equal to the type passed to the base
     * constructor.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Radius 4.0 here, whereas the occurrence definition handler passes no radius.
        val creator = CreatorFactory.createFreeformNodeCreator(true, keywordValue = "occurrence", elementType = occurrenceType, cornerRadius = 4.0)
        // No style provider is passed here, unlike the library package handler, which fixes the
        // size at 120 by 70.
        val adapter = PackageableNodeCreateAdapter(state.modelIndex, diagramId, OccurrenceUsageDefine, creator)
        // An empty Optional from the adapter passes straight through as no command.
        return adapter.createCommand(operation)
    }
}
