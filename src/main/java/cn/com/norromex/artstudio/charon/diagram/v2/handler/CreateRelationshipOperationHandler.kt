/*
 * Handler whose createCommand returns Optional.empty for every CreateRelationshipOperation and
 * ignores both of its fields.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler

import java.util.Optional

import org.eclipse.emf.common.command.Command

class CreateRelationshipOperationHandler : BasicOperationHandler<CreateRelationshipOperation>() {
    override fun createCommand(operation: CreateRelationshipOperation): Optional<Command> {
        return Optional.empty()
    }

}
