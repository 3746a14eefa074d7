/*
 * Turns an edge request into a single VisitDescriptorCommand. A subclass supplies the edge
 * descriptor provider from the constructor's config, and createEdgeNotationCommand passes that
 * provider along with the owner, the optional semantic element, the source and target suppliers
 * and the args. None of the suppliers is read here; each is handed on as it came.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.AbstractEdgeDescriptorProvider

import java.util.function.Supplier

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject

/**
 * 抽取边图形表示创建的通用代码
 *
 */
abstract class AbstractEdgeNotationCommandCreator(val config: DescriptorProviderConfig?) :
    EdgeNotationCommandCreator {
    /**
     * Called on every createEdgeNotationCommand call with the config given at construction, which
     * may be null, so implementations must accept a null config.
     */
    abstract fun getDescriptorProvider(config: DescriptorProviderConfig?): AbstractEdgeDescriptorProvider

    /**
     * 创建边图形表示的command
     *
     * @param notationOwner        图形表示的宿主
     * @param semanticElement      语义元素，可能为空
     * @param sourceNotationSupplier 源节点
     * @param targetNotationSupplier 目标节点
     * @param args                 额外的自定义参数
     */
    @Override
    override fun createEdgeNotationCommand(
        notationOwner: Supplier<UContainable>,
        semanticElement: Supplier<out EObject?>?,
        sourceNotationSupplier: Supplier<UContainable>,
        targetNotationSupplier: Supplier<UContainable>,
        args: Map<String, kotlin.Any?>
    ): Command {
        val descriptorProvider: AbstractEdgeDescriptorProvider = getDescriptorProvider(config)

        // Arguments are positional: each null sits just before the source or the target supplier,
        // so reordering them would bind values to the wrong slots.
        return VisitDescriptorCommand.createCommand(
            notationOwner,
            descriptorProvider,
            semanticElement,
            null,
            sourceNotationSupplier,
            null,
            targetNotationSupplier,
            args
        )
    }
}
