/*
 * Handles create-node operations for anyTimesliceType without reading the operation. Every call
 * returns a new CompoundCommand with no sub-commands, so the Optional is never empty even though
 * the command holds nothing.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.anyTimesliceType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import java.util.Optional
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand

class AnyTimesliceCreateOperationHandler : SysML2NodeCreateHandler(anyTimesliceType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // 返回空的复合命令，不创建任何元素
        return Optional.of(CompoundCommand())
    }
}
