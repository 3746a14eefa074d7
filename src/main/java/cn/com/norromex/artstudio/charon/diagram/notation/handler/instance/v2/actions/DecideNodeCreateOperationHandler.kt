/*
 * Creates a decision node as a fixed-size simple node. createCommand pairs DecisionNodeDefine with
 * a simple node creator for decideType and hands the result to SimpleNodeCreateAdapter. A
 * StyleProvider held in a property supplies the dimensions. Because the property is initialized
 * when the handler is constructed, it already exists by the time createCommand reads it, even
 * though it is declared after that method.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SimpleNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.StyleProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.decideType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.actions.DecisionNodeDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class DecideNodeCreateOperationHandler : SysML2NodeCreateHandler(decideType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Creator for decideType, with false as its second argument.
        val creator = CreatorFactory.createSimpleNodeCreator(decideType, false)
        return SimpleNodeCreateAdapter(
            index = state.modelIndex,
            diagramId = diagramId,
            define = DecisionNodeDefine,
            simpleNodeCreator = creator,
            styleProvider = styleProvider
        ).createCommand(operation)
    }

    val styleProvider: StyleProvider = object : StyleProvider() {
        override fun getDimension(operation: CreateNodeOperation): GDimension? {
            // Example: every decision node gets width 24.0 and height 12.0, and the operation
            // argument is not consulted.
            return GraphUtil.dimension(24.0, 12.0)
        }
    }
}
