/*
 * Builds GDecoration objects through the GraphFactory EMF singleton: edge decorations anchored at
 * a named position, or shape decorations with alignment, gap and scale. Each one gets a fresh UUID
 * id and is stamped with EDGE_DECOR_TYPE or NODE_SHAPE_DECOR_PLACEMENT from the shared type
 * constants. source and target are shorthands that route through edge. The copy path rebuilds a
 * decoration and its placement as new objects, and copyAll applies it to each element of a list.
 * No state is held, so calls may come in any order.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.glsp.graph.GEdgeDecorationPlacement
import cn.com.norromex.artstudio.charon.glsp.graph.GShapeDecorationPlacement
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory
import org.eclipse.emf.ecore.util.EcoreUtil

/**
 * [GDecoration] 工厂，统一封装常用的创建逻辑。
 */
object GDecorationFactory {
    /** 生成装饰器 id（UUID） */
    fun newId(): String = EcoreUtil.generateUUID()

    /**
     * 创建边装饰器。
     *
     * @param position 边上的位置，通常为 "source"/"target"
     * @param decorationType 装饰类型
     */
    fun edge(position: String, decorationType: String): GDecoration =
        GraphFactory.eINSTANCE.createGDecoration().apply {
            // Each call draws a new UUID, so two decorations built from the same arguments still
            // get distinct ids.
            id = newId()
            type = EDGE_DECOR_TYPE
            this.decorationType = decorationType
            // A new placement object is created for each decoration and stores the position string
            // exactly as passed. target and source pass the literals "target" and "source".
            decorationPlacement = GraphFactory.eINSTANCE.createGEdgeDecorationPlacement().apply {
                decorationPosition = position
            }
        }

    /** 目标端边装饰器的简写 */
    fun target(decorationType: String): GDecoration = edge("target", decorationType)

    /** 源端边装饰器的简写 */
    fun source(decorationType: String): GDecoration = edge("source", decorationType)

    /**
     * 创建可配置偏移/对齐的形状装饰器。
     *
     * @param hAlign 水平对齐（可选）
     * @param vAlign 垂直对齐（可选）
     * @param hGap 水平间距
     * @param vGap 垂直间距
     * @param scaleX X 方向缩放（可选）
     * @param scaleY Y 方向缩放（可选）
     */
    fun shapePlacement(
        hAlign: String? = null,
        vAlign: String? = null,
        hGap: Double = 0.0,
        vGap: Double = 0.0,
        scaleX: Double? = null,
        scaleY: Double? = null
    ): GDecoration =
        GraphFactory.eINSTANCE.createGDecoration().apply {
            id = newId()
            type = NODE_SHAPE_DECOR_PLACEMENT
            decorationPlacement = GraphFactory.eINSTANCE.createGShapeDecorationPlacement().apply {
                // A null alignment or scale argument leaves the placement's own value untouched.
                // hGap and vGap are always written, falling back to 0.0 when not given.
                if (hAlign != null) this.hAlign = hAlign
                if (vAlign != null) this.vAlign = vAlign
                this.hGap = hGap
                this.vGap = vGap
                scaleX?.let { this.scaleX = it }
                scaleY?.let { this.scaleY = it }
            }
        }

    /** 深复制一个 GDecoration，新建对象并保留原始属性 */
    fun copy(source: GDecoration): GDecoration =
        GraphFactory.eINSTANCE.createGDecoration().apply {
            type = source.type
            // A null or blank id is replaced with a new UUID; any other id is kept. For example,
            // "abc" stays "abc", while "" or "  " becomes a fresh UUID.
            id = source.id?.ifBlank { newId() } ?: newId()
            decorationType = source.decorationType
            // A null placement stays null. Otherwise a new placement of the matching subtype is
            // built and its fields are copied one by one.
            decorationPlacement = source.decorationPlacement?.let { placement ->
                when (placement) {
                    is GEdgeDecorationPlacement -> GraphFactory.eINSTANCE.createGEdgeDecorationPlacement().apply {
                        decorationPosition = placement.decorationPosition
                        scaleX = placement.scaleX
                        scaleY = placement.scaleY
                    }
                    is GShapeDecorationPlacement -> GraphFactory.eINSTANCE.createGShapeDecorationPlacement().apply {
                        hAlign = placement.hAlign
                        vAlign = placement.vAlign
                        hGap = placement.hGap
                        vGap = placement.vGap
                        scaleX = placement.scaleX
                        scaleY = placement.scaleY
                    }
                    else -> GraphFactory.eINSTANCE.createGEdgeDecorationPlacement().apply {
                        scaleX = placement.scaleX
                        scaleY = placement.scaleY
                    }
                }
            }
        }

    /** 批量深复制 */
    fun copyAll(decorations: List<GDecoration>): List<GDecoration> = decorations.map(::copy)
}
