/*
 * Creates n-ary dependency nodes. For each CreateNodeOperation it builds a
 * PackageableNodeCreateAdapter from the model index, the inherited diagram id,
 * NAryDependencyDefine, a simple node creator for nAryDependencyType and this handler's style
 * provider, then lets that adapter produce the command. The style provider fixes the node size.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.otherRelationShips

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.Style
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.StyleProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.nAryDependencyType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.NAryDependencyDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class NAryDependencyCreateOperationHandler : SysML2NodeCreateHandler(nAryDependencyType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val creator = CreatorFactory.createSimpleNodeCreator(nAryDependencyType)
        val modelIndex: ModelIndex = state.getModelIndex()

        return PackageableNodeCreateAdapter(
            modelIndex,
            diagramId,
            NAryDependencyDefine as NodeDefine<*>,
            creator as NodeNotationCommandCreator,
            styleProvider as Style
        ).createCommand(operation)
    }

    /**
     * Initialised once per handler and reused by every createCommand call. The operation is
     * ignored and each new node is given a 13 by 13 size.
     */
    val styleProvider = object : StyleProvider() {
        override fun getDimension(operation: CreateNodeOperation): GDimension? {
            return GraphUtil.dimension(13.0, 13.0)
        }
    }
}
