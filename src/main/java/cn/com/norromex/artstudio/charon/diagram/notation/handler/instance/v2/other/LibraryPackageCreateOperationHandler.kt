/*
 * Creates library package nodes on a diagram. Unlike the freeform handlers beside it, it uses a
 * package node creator and supplies its own StyleProvider. The adapter therefore receives a fixed
 * starting size in addition to the model index, the diagram id and LibraryPackageDefine.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.StyleProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.libraryPackage2Type
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.LibraryPackageDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class LibraryPackageCreateOperationHandler : SysML2NodeCreateHandler(libraryPackage2Type) {

    class PageStyleProvider : StyleProvider() {
        /**
         * Ignores the operation entirely, so every new library package gets the same 120 by 70
         * dimension, wherever it is requested.
         */
        override fun getDimension(operation: CreateNodeOperation): GDimension? {
            return GraphUtil.dimension(120.0, 70.0)
        }
    }

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // No corner radius is passed here, unlike the freeform creators in this package.
        val creator = CreatorFactory.createPackageNodeCreator(false, keywordValue = "library package", elementType = libraryPackage2Type)
        val adapter = PackageableNodeCreateAdapter(state.modelIndex, diagramId, LibraryPackageDefine, creator, PageStyleProvider())
        return adapter.createCommand(operation)
    }
}
