/*
 * Creates a TerminateActionUsage node as a small simple node decorated with a cross. createCommand
 * builds a simple-node creator for terminateType. SimpleNodeCreateAdapter then combines it with
 * TerminateActionUsageDefine and the fixed-size style declared here. Unlike the start handler, it
 * does no owner or library lookup and writes nothing into operation.args.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SimpleNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.Style
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.StyleProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.terminateType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import cn.com.norromex.artstudio.charon.v2.actions.TerminateActionUsageDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class TerminateActionUsageCreatorOperationHandler : SysML2NodeCreateHandler(terminateType) {

    /**
     * Every terminate node gets 13 by 13, the same size as a circle start node; the operation
     * argument is ignored.
     */
    val styleProvider: StyleProvider = object : StyleProvider() {
      override fun getDimension(operation: CreateNodeOperation): GDimension? {
        return GraphUtil.dimension(13.0, 13.0)
      }
    }

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
      // The true is passed positionally, whereas the start circle passes withInnerRectangle =
      // false by name. decorType selects the cross decoration.
      val notationCommandCreator = CreatorFactory.createSimpleNodeCreator(
        terminateType,
        true,
        decorType = "as_cross"
      )
      // The adapter's command is returned as it comes, with no wrapping.
      return SimpleNodeCreateAdapter(
        state.modelIndex,
        diagramId,
        TerminateActionUsageDefine as NodeDefine<*>,
        notationCommandCreator as NodeNotationCommandCreator,
        styleProvider as Style
      ).createCommand(operation)
    }
}
