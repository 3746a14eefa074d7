/*
 * Turns a semantic element and its source and target notation suppliers into a
 * DefaultEdgeDescriptor for rendering. getDescriptor runs the Edge builder, which makes a new
 * descriptor per call and applies the configuration lambda to it; when an element type is set,
 * gModelTypeProvider pins the graph type to that type's id. Subclasses such as the derivation
 * provider call the same helpers and read the public properties.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.GModelTypeProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.AbstractEdgeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.DefaultEdgeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import java.util.function.Supplier
import org.eclipse.emf.ecore.EObject

/**
 * 默认边描述提供器
 * @param config 提供器配置信息
 * @param keywordValue 主题的符号取值
 * @param elementType 主题的类型定义
 * @param decors 边的附加装饰描述信息
 * @param dashedLine 是否以虚线样式展示
 */
open class EdgeDescriptorProvider(
    config: DescriptorProviderConfig?,
    val keywordValue: String? = null,
    val elementType: ElementType<*>? = null,
    var decors: List<GDecoration>? = listOf(),
    val dashedLine: Boolean = false
) : AbstractEdgeDescriptorProvider(config) {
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
        this.semanticSupplier = semanticElement
        this.sourceNotationSupplier = sourceNotationSupplier
        this.targetNotationSupplier = targetNotationSupplier
        // Optional inputs come from args: "routingPoints" is cast without checking its element
        // type, and "routerKind" is copied only when present and non-null.
        this.routingPoints = args["routingPoints"] as List<GPoint>?
        (args["routerKind"] as String?)?.let {
            this.args["routerKind"] = it
        }
        if (elementType != null && dashedLine) {
            this.args["cssClasses"] = listOf("as-dashed-line")
        }
        elementType?.also {
            this.gModelTypeProvider = gModelTypeProvider(it.elementTypeId)
            this.args["semanticType"] = it.define.semanticTypeId
        }
        // decors is a var that is read on each call, so reassigning it changes only descriptors
        // built afterwards.
        this.decorations = decors
        // Stereotype, named and keyword labels are added in this order, each only when its show
        // flag is true.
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
        // A new descriptor is made on every call, and the receiver lambda configures it before it
        // is returned.
        val descriptor = DefaultEdgeDescriptor()
        descriptor.recevier()
        return descriptor
    }

    /**
     * gModelTypeProvider 获取模型类型提供器
     * @param elementTypeId 元素类型的id
     * @return GModelTypeProvider
     */
    fun gModelTypeProvider(elementTypeId: String): GModelTypeProvider =
        object : GModelTypeProvider {
            // Ignores both the default type and the semantic supplier: for elementTypeId "x",
            // every element yields "x".
            override fun gModelType(
                defaultGModelType: String,
                semanticSupplier: Supplier<out EObject?>?
            ): String = elementTypeId
        }
}
