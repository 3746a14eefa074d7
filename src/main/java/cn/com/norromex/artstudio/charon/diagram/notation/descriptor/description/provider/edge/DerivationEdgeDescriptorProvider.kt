/*
 * Builds the descriptor for a derivation edge, reusing the Edge and gModelTypeProvider helpers and
 * the keywordValue, elementType, decors and dashedLine properties of EdgeDescriptorProvider, with
 * keywordValue defaulting to "derivation". Suppliers, routing, router kind, dashed style, graph
 * type and decorations are set up as in the parent, but the labels differ: two fixed keyword
 * labels with gModel type "label:as_decoration_move" are always added, and the keyword and named
 * labels go into an edge head component rather than onto the edge itself.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.AbstractEdgeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import java.util.function.Supplier
import org.eclipse.emf.ecore.EObject

/**
 * 派生关系的默认边描述提供器
 * @param config 提供器配置信息
 * @param keywordValue 主题的符号取值
 * @param elementType 主题的类型定义
 * @param decors 边的附加装饰描述信息
 * @param isDashedLine 是否以虚线样式展示
 */
class DerivationEdgeDescriptorProvider(
    config: DescriptorProviderConfig?,
    keywordValue: String? = "derivation", elementType: ElementType<*>? = null,
    decors: List<GDecoration>? = listOf(), isDashedLine: Boolean = false
) :
    EdgeDescriptorProvider(config, keywordValue, elementType, decors, isDashedLine) {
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
        // Unchecked cast: a missing key gives null, while a value that is not a List throws
        // ClassCastException.
        this.routingPoints = args["routingPoints"] as List<GPoint>?
        (args["routerKind"] as String?)?.let {
            this.args["routerKind"] = it
        }
        // The dashed CSS class is set only when an element type and the dashed flag are both
        // given; isDashedLine alone has no effect.
        if (elementType != null && dashedLine) {
            this.args["cssClasses"] = listOf("as-dashed-line")
        }
        elementType?.also {
            this.gModelTypeProvider = gModelTypeProvider(it.elementTypeId)
            this.args["semanticType"] = it.define.semanticTypeId
        }
        this.decorations = decors
        // The "#original" label is passed 0.0 and the "#derive" label further down is passed 1.0;
        // both are added whatever the head flags say.
        this.KeywordLabel("#original", 0.0, "label:as_decoration_move")
        // The head component is created only if it will hold at least one label; inside it,
        // this@EdgeHead attaches the labels to the head, not to the edge.
        if (showHeadNamedLabel() || showHeadKeyword()) {
            this.EdgeHead(gmodelType = "comp:as_heading_edge_comp") {
                if (showHeadKeyword()) {
                    this@EdgeHead.KeywordLabel(keywordValue)
                }
                if (showHeadNamedLabel()) {
                    this@EdgeHead.NamedLabel(gModelType = "label:as_heading_edge")
                }
            }
        }
        this.KeywordLabel("#derive", 1.0, "label:as_decoration_move")
    }
}
