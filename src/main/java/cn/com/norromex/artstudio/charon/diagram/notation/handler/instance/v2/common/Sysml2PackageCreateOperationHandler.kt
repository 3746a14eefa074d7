/*
 * Builds the command that creates a SysML2 package node on a diagram. createCommand gets a
 * package-node creator from CreatorFactory. It wraps that creator in a
 * PackageableNodeCreateAdapter together with the model index, the diagram id, the package
 * definition and a fixed-size style, and returns whatever command the adapter builds. Each call
 * makes a new creator, adapter and style provider, so nothing is kept between calls.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.Style
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.StyleProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2Package2Type
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import cn.com.norromex.artstudio.charon.v2.common.Syml2PackageDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class Sysml2PackageCreateOperationHandler : SysML2NodeCreateHandler(sysML2Package2Type) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The arguments are positional and unnamed. This call differs from the
        // textual-representation one in the three leading flags, the "package" name string and the
        // last flag, so a change in argument order changes what gets created.
        val creator = CreatorFactory.createPackageNodeCreator(
            false,
            false,
            true,
            null,
            "package",
            sysML2Package2Type,
            null,
            false
        )

        val adapter = PackageableNodeCreateAdapter(
            state.modelIndex,
            diagramId,
            Syml2PackageDefine as NodeDefine<*>,
            creator as NodeNotationCommandCreator,
            PageStyleProvider() as Style,
        )

        return adapter.createCommand(operation)
    }

    /**
     * Only the dimension is overridden, and it ignores the operation, so every package node made
     * here starts at 120 by 70.
     */
    class PageStyleProvider : StyleProvider() {
        override fun getDimension(operation: CreateNodeOperation): GDimension? {
            return GraphUtil.dimension(120.0, 70.0)
        }
    }
}
