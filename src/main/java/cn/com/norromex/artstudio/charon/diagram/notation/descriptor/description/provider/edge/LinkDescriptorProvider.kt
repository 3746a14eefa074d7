/*
 * Builds descriptors for relationship link edges, where every edge gets the graph type of linkType
 * whatever its semantic element is. It extends AbstractEdgeDescriptorProvider directly and has its
 * own copy of the Edge builder. Unlike EdgeDescriptorProvider, it sets no router kind, CSS class,
 * semantic type or decorations, and takes only the suppliers and the routing points.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.GModelTypeProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.AbstractEdgeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.DefaultEdgeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.types.linkType
import java.util.function.Supplier
import org.eclipse.emf.ecore.EObject

/**
 * 关系链接边默认描述提供器
 * @param config 提供器配置信息
 * @param keywordValue 主题的符号取值
 */
class LinkDescriptorProvider(config: DescriptorProviderConfig?, val keywordValue: String? = null) :
    AbstractEdgeDescriptorProvider(config) {
    /**
     * getDescriptor 获取边的渲染描述信息
     * @param semanticElement 语义元素
     * @param sourceNotationSupplier 源节点
     * @param targetNotationSupplier 目标节点
     * @param args 其他参数
     * @return AbstractEdgeDescriptor
     */
    override fun getDescriptor(
        semanticElement: Supplier<out EObject?>?,
        sourceSemantic: Supplier<out EObject?>?,
        sourceNotationSupplier: Supplier<out UContainable?>?,
        targetSemantic: Supplier<out EObject?>?,
        targetNotationSupplier: Supplier<out UContainable?>?,
        args: Map<String, Any?>,
    ): AbstractEdgeDescriptor = Edge {
        // Set on each call from a new anonymous provider; the type it returns does not depend on
        // semanticElement.
        this.gModelTypeProvider = linkGModelTypeProvider()
        semanticSupplier = semanticElement
        this.sourceNotationSupplier = sourceNotationSupplier;
        this.targetNotationSupplier = targetNotationSupplier
        // A missing "routingPoints" key gives null; a value that is not a List throws
        // ClassCastException.
        this.routingPoints = args["routingPoints"] as List<GPoint>?
        if (showHeadStereotype()) {
            StereotypeLabel()
        }
        if (showHeadNamedLabel()) {
            NamedLabel()
        }
        if (showHeadKeyword()) {
            KeywordLabel(keywordValue)
        }
    }

    /**
     * Edge 创建默认边描述，并通过接收者函数进行配置
     * @param recevier 配置函数
     * @return DefaultEdgeDescriptor
     */
    fun Edge(recevier: DefaultEdgeDescriptor.() -> Unit): DefaultEdgeDescriptor {
        // Each call returns a new descriptor configured by the receiver lambda, the same builder
        // as in EdgeDescriptorProvider.
        val descriptor = DefaultEdgeDescriptor()
        descriptor.recevier()
        return descriptor
    }

    /**
     * linkGModelTypeProvider 获取模型类型提供器
     * @return GModelTypeProvider
     */
    private fun linkGModelTypeProvider(): GModelTypeProvider = object : GModelTypeProvider {
        // Both parameters are unused, so the fallback type passed in is always replaced by the
        // link type id.
        override fun gModelType(
            defaultGModelType: String,
            semanticSupplier: Supplier<out EObject?>?
        ): String {
            // 所有关系统一使用链接类型的图形类型
            return linkType.elementTypeId
        }
    }
}
