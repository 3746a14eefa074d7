/*
 * Creates an OutReferenceUsage as an outgoing border node. It builds a border-node notation
 * creator for outRefType with PortDirection.OUT and pairs it with OutReferenceUsageDefine in a
 * NodeCreateAdapter. The adapter's command is then handed to DirectionalPortSubjectEnsure.wrap,
 * together with the original operation.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.PortDirection
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.outRefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.actions.OutReferenceUsageDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

/**
 * 创建 OutReferenceUsage 边界节点的处理器
 */
class OutReferenceUsageCreateOperationHandler : SysML2NodeCreateHandler(outRefType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The direction is fixed to OUT here, and the 1.0 is passed through unchanged to the
        // factory.
        val notationCommandCreator = CreatorFactory.createBorderNodeCreator(
            outRefType,
            PortDirection.OUT,
            1.0
        )
        // The adapter's command is built first, and only then wrapped, so the wrap step always
        // receives the adapter's result for this same operation.
        val nodeCreateAdapter = NodeCreateAdapter(
            state.modelIndex,
            diagramId,
            OutReferenceUsageDefine,
            notationCommandCreator
        )
        // 使用 DirectionalPortSubjectEnsure 包装命令，确保端口的 subject 存在
        return DirectionalPortSubjectEnsure.wrap(
            state.modelIndex,
            diagramId,
            operation,
            nodeCreateAdapter.createCommand(operation)
        )
    }
}
