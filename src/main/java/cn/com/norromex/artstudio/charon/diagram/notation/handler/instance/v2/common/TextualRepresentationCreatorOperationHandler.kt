/*
 * Builds the command that creates a textual representation node on a diagram. createCommand asks
 * CreatorFactory for a container-node creator. It hands that creator to a
 * PackageableNodeCreateAdapter together with the model index, the diagram id, the textual
 * representation definition and this handler's style provider, and returns the adapter's command.
 * The style provider is made once per handler when the handler is constructed, and it fixes each
 * new node's size at 150 by 80.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.StyleProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.textualRepresentationType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.common.TextualRepresentationDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class TextualRepresentationCreatorOperationHandler : SysML2NodeCreateHandler(textualRepresentationType) {


    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Unlike the package handler, this uses the container-node creator with the name string
        // "rep" and the last flag set to true.
        val creator = CreatorFactory.createContainerNodeCreator(
            true,
            false,
            false,
            null,
            "rep",
            textualRepresentationType,
            null,
            true
        )

        val adapter = PackageableNodeCreateAdapter(
            state.modelIndex, diagramId,
            TextualRepresentationDefine as cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine<*>,
            creator,
            styleProvider,
        )

        return adapter.createCommand(operation)
    }

    /**
     * The provider is kept as a property, so every createCommand call on this handler shares one
     * instance; its getDimension ignores the operation.
     */
    val styleProvider = object : StyleProvider() {

        override fun getDimension(operation: CreateNodeOperation): GDimension? {
            return GraphUtil.dimension(150.0, 80.0)
        }
    }
}
