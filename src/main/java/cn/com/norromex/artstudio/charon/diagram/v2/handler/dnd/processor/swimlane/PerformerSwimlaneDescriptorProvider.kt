/*
 * Builds the descriptor for a performer swimlane node: a dashed container with a header holding a
 * keyword label and a name label, then a separator, then a freeform compartment. getDescriptor
 * sets the node's fields, layers style defaults, caller arguments and a fixed semantic type into
 * args in that order, then declares the child parts. The gModel type comes from partType's element
 * type id, with a rectangle type as the fallback. The companion constants give other code the type
 * id, keyword, CSS class and swimlane flag name.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor.swimlane

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.GModelTypeProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.AbstractNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.AbstractNodeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.types.partType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint

import java.util.function.Supplier

import org.eclipse.emf.ecore.EObject

/**
 * 表演者泳道 descriptor provider。
 *
 * 生成虚线容器节点：头部为关键字 "performer" 与名称标签，分隔线下接 freeform 区。
 */
class PerformerSwimlaneDescriptorProvider : AbstractNodeDescriptorProvider(
    DefaultDescriptorProviderConfig(true, false, true),
) {
    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?,
        position: GPoint?,
        dimension: GDimension?,
        args: Map<String, Any?>,
    ): AbstractNodeDescriptor = ContainerNode {
        this.semanticSupplier = semanticSupplier
        this.position = position
        this.dimension = dimension
        // The provider ignores both the default type and the semantic supplier, so every performer
        // swimlane gets the same gModel type.
        this.gModelTypeProvider = nodeRectTypeProvider()

        // These defaults are written before the caller's args are copied, so a caller key such as
        // cssClass replaces them. A null caller value is skipped and leaves the default in place.
        this.args["cornerRadius"] = 4.0
        this.args["cssClass"] = DASHED_CSS
        this.args["cssClasses"] = listOf(DASHED_CSS)
        this.args[SWIMLANE_ARG] = true
        // 透传调用方参数，跳过已由 descriptor 自身字段承载的键
        args.filterKeys { it !in SKIP_ARG_KEYS }.forEach { (key, value) -> value?.let { this.args[key] = it } }

        // This is written after the caller's args are copied, so a semanticType passed by the
        // caller is always overwritten with TYPE_ID.
        this.args["semanticType"] = TYPE_ID

        Head {
            KeywordLabel(KEYWORD)
            NamedLabel()
        }

        Separator()

        // The compartment is given the same type id and swimlane flag as the node, in its own
        // args.
        FreeformCompartment {
            this.args["semanticType"] = TYPE_ID
            this.args[SWIMLANE_ARG] = true
        }
    }

    /**
     * 节点矩形 gModel 类型：优先用 [partType] 的 elementTypeId；为空白时兜底 `"node:as_rect"`。
     */
    private fun nodeRectTypeProvider(): GModelTypeProvider = object : GModelTypeProvider {
        override fun gModelType(defaultGModelType: String, semanticSupplier: Supplier<out EObject?>?): String {
            val c = partType
            // Both "" and "  " count as blank, so either one falls back to "node:as_rect".
            val id = c.elementTypeId.takeIf { it.isNotBlank() }
            return id ?: "node:as_rect"
        }
    }

    companion object {
        const val TYPE_ID = "sysml2_SwimlanePerformer"
        const val KEYWORD = "performer"
        const val ACTIONS_HEADING = "perform actions"

        /**
         * 表演者泳道内 Action 子元素所用的 compartment 类型（已去掉 `comp:` 前缀）。
         */
        val ACTIONS_COMP_CHILD_TYPE = "comp:as_comp".removePrefix("comp:")

        /**
         * 旧版 actions compartment 的 semanticType。
         */
        const val LEGACY_ACTIONS_COMP = "comp:perform_actions"

        const val DASHED_CSS = "as-dashed-line"
        const val SWIMLANE_ARG = "swimlanePerformer"
        private val SKIP_ARG_KEYS = setOf("semanticSupplier", "position", "dimension", "layoutOptions")
    }
}
