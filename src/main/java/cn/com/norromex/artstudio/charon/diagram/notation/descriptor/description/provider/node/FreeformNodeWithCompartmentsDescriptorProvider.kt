package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.GModelTypeProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.AbstractNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import java.util.function.Supplier
import org.eclipse.emf.ecore.EObject

/**
 * 自由多容器节点.
 *
 *  - 头区 = Keyword + Stereotype + NamedLabel, 依次按开关添加.
 *  - 每个 compartment 一个 [compartmentSpecs] 条目 (Pair 为子类型 (可带 "comp:" 前缀) 与头标签名).
 *  - [showFreeformSeparator] 控制各 compartment 前的分隔符.
 *  - [gModelTypeProvider] 在设置了 [elementType] 时以其 id 作为 gModelType.
 */
class FreeformNodeWithCompartmentsDescriptorProvider(
    config: DescriptorProviderConfig?,
    /**
     * 元素关键字 (如 "def part", "package").
     */
    val keywordValue: String? = null,
    /**
     * element type. 可选.
     */
    val elementType: ElementType<*>? = null,
    /**
     * 容器圆角.
     */
    val cornerRadius: Double? = null,
    /**
     * compartment 列表 (子语义类型 \ 头标签).
     */
    val compartmentSpecs: List<Pair<String, String>> = emptyList(),
    /**
     * 首个 compartment 的默认描述 (若有, 用 NamedLabel + as_item_label 注册为 label). null 时回退到无默认文案.
     */
    val firstCompartmentDefaultText: String? = null,
) : AbstractNodeDescriptorProvider(config) {
    /**
     * Builds one container node: head labels first, then a separator and a compartment for each
     * compartmentSpecs entry in list order. An empty list gives a node with only the head.
     */
    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?,
        position: GPoint?,
        dimension: GDimension?,
        args: Map<String, Any?>,
    ): AbstractNodeDescriptor {
        val builder = ContainerNode {
            this.semanticSupplier = semanticSupplier
            this.position = position
            this.dimension = dimension

            // The gModelType and "semanticType" are overridden only when elementType is set.
            // Otherwise the ContainerNode defaults stand.
            if (elementType != null) {
                this.gModelTypeProvider = gModelTypeProvider(elementType.elementTypeId)
                this.args["semanticType"] = elementType.define.semanticTypeId
            }
            if (cornerRadius != null) this.args["cornerRadius"] = cornerRadius

            // 容器头 (head) — 关键字 / 构造型 / 名称标签
            Head {
                if (showHeadKeyword()) KeywordLabel(keywordValue)
                if (showHeadStereotype()) StereotypeLabel()
                if (showHeadNamedLabel()) NamedLabel()
            }

            // 容器体: 各 compartment
            for ((index, spec) in compartmentSpecs.withIndex()) {
                val (typeOrSuffix, displayName) = spec
                // The "comp:" prefix is optional: both "comp:parts" and "parts" give "parts",
                // whose compartment semanticType becomes "parts_comp".
                val childSemanticType = if (typeOrSuffix.startsWith("comp:")) {
                    typeOrSuffix.removePrefix("comp:")
                } else typeOrSuffix

                // A separator precedes every compartment, including the first. The same config
                // flag is passed each time.
                Separator(showFreeformSeparator())
                MemberCompartmentWithHead(childSemanticType) {
                    this.args["semanticType"] = "${childSemanticType}_comp"
                    // A blank display name adds no heading at all, not an empty one.
                    if (displayName.isNotBlank()) {
                        Head {
                            NamedLabel(displayName, "label:as_comp_heading")
                        }
                    }
                    // 首个 compartment 可带默认文本标签
                    if (index == 0 && !firstCompartmentDefaultText.isNullOrBlank()) {
                        NamedLabel(firstCompartmentDefaultText, "label:as_item_label")
                    }
                }
            }
        }
        // The cast throws ClassCastException if ContainerNode yields anything other than
        // AbstractNodeDescriptor.
        return builder as AbstractNodeDescriptor
    }

    /** g-model type provider — 固定返回给定的元素类型 id. */
    fun gModelTypeProvider(elementTypeId: String): GModelTypeProvider {
        return object : GModelTypeProvider {
            /**
             * Both arguments are ignored, so every element gets the same fixed id.
             */
            override fun gModelType(defaultGModelType: String, semanticSupplier: Supplier<out EObject?>?): String {
                // elementType 路径: 返回 elementType id 作为 gModelType
                return elementTypeId
            }
        }
    }

    /** 由 config 的 "showFreeformSeparator" 决定, 默认 true. */
    fun showFreeformSeparator(): Boolean = config.getOrDefault("showFreeformSeparator", true)
}
