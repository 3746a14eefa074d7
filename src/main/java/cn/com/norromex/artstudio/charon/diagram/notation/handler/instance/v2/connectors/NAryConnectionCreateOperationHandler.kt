/*
 * Creates n-ary connection nodes on a diagram. Each request builds a simple node creator for
 * nAryConnectionType. The creator is passed with NAryConnectionDefine and a fixed-size style
 * provider to a PackageableNodeCreateAdapter, which turns the CreateNodeOperation into an EMF
 * command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.NodeCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.StyleProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.nAryConnectionType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.connectors.NAryConnectionDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

class NAryConnectionCreateOperationHandler : SysML2NodeCreateHandler(nAryConnectionType) {
    /**
     * Builds a fresh creator and adapter on each call, so nothing carries over between operations;
     * the returned Optional is exactly what the adapter produces.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val creator: NodeCreator = CreatorFactory.createSimpleNodeCreator(nAryConnectionType)
        val adapter = PackageableNodeCreateAdapter(state.modelIndex, diagramId, NAryConnectionDefine, creator, styleProvider)
        return adapter.createCommand(operation)
    }

    /**
     * Set once when the handler is constructed and shared by every adapter it builds. The size
     * ignores the operation, so each new node is 13 by 13.
     */
    val styleProvider: StyleProvider = object : StyleProvider() {
        override fun getDimension(operation: CreateNodeOperation): GDimension? = GraphUtil.dimension(13.0, 13.0)
    }
}
