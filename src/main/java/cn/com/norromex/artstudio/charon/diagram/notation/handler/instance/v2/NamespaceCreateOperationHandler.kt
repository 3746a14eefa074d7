package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.namespaceType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.NamespaceDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.syson.sysml.Namespace

/**
 * 命名空间创建命令处理器
 */
class NamespaceCreateOperationHandler : SysML2NodeCreateHandler(namespaceType) {
    /**
     * Builds a new Namespace and returns a compound command with two steps in order:
     * NamespaceDefine.doCreate attaches it under the model's root namespaces in the semantic
     * resource, and then a SimpleCommand registers it in the model index. The order places the
     * index update after the creation step. The cast throws ClassCastException if newInstance
     * returns a different type.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val namespace = NamespaceDefine.newInstance() as Namespace
        return Optional.of(CompoundCommand().apply {
            append(NamespaceDefine.doCreate(state.model.rootNamespaces, state.semanticResource, namespace))
            append(SimpleCommand(namespace) {
                state.modelIndex.updateModel(namespace, false)
            })
        })
    }
}
