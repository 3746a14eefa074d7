/*
 * Turns an edge notation into a GLSP edge. It resolves the edge's own notation id and its source
 * and target graph elements, builds the edge with routing points and arguments, visits child
 * notations such as labels through the visitor registry, and then appends copies of the
 * decorations. Endpoints are looked up in the model index and then among the eagerly built
 * elements in the VisitInfo, so the endpoint nodes must be converted before the edge. The visit
 * writes sourceSemanticId, targetSemanticId and semanticId into the shared VisitInfo, and the
 * label visitors read semanticId. Any unresolved endpoint skips the edge by returning null.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.edge

import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.semanticIdNotNull
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.project.gmodel.copy
import cn.com.norromex.artstudio.charon.project.gmodel.copyDecoration
import cn.com.norromex.artstudio.charon.project.gmodel.ext.GEdgeExtensionBuilder
import cn.com.norromex.artstudio.charon.project.gmodel.registry.VisitorRegistry
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import com.google.inject.Inject
import java.util.logging.Logger

/**
 * 负责转换 Edge Notation
 */
class TEdgeVisitor : AbstractGVisitor() {

    companion object {
        private val logger = Logger.getLogger(TEdgeVisitor::class.java.name)
    }

    @Inject
    lateinit var idGenerator: IdGenerator

    @Inject
    lateinit var visitorRegistry: VisitorRegistry

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement? {
        val index = info.index
        val uEdge = uTypeElement as UEdge
        // An edge that is missing either end is dropped before any lookup, and nothing is logged.
        if (uEdge.source == null || uEdge.target == null) {
            return null
        }
        // A null result means the notation is detached from its resource, so the edge is skipped
        // with a warning.
        val semanticNotationId = info.resolveNotationId(uTypeElement) ?: run {
            logger.warning("跳过边: notation 已脱离资源")
            return null
        }
        // The target is resolved only after the source resolves, so a failed source produces no
        // target warning.
        val gEdge = source(uEdge, index, info)?.let { source ->
            target(uEdge, index, info)?.let { target ->

                val builder = build(uEdge, semanticNotationId, source, target)
                // 设置语义类型
                uEdge.args?.get("semanticType")?.let { it as? String }.orEmpty()
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        builder.semanticType(it)
                    }

                // Every argument, including semanticType and cssClasses, is also passed on as a
                // generic argument.
                uEdge.args.forEach { arg ->
                    builder.addArgument(arg)
                }

                // 记录边的语义元素 id，供子节点使用
                info.semanticId = uEdge.semanticIdNotNull

                // 访问并添加子节点（可能有标签）
                uEdge.children
                    .mapNotNull { visitorRegistry.get(it).visit(it, info) }
                    .forEach(builder::add)

                // 读取 args 中的 cssClasses
                (uEdge.args?.get("cssClasses") as? List<*>)?.let {
                    // An empty list adds nothing, and the filter drops entries that are not
                    // Strings.
                    if (it.isNotEmpty()) {
                        // 只保留 String 元素
                        builder.addCssClasses(it.filterIsInstance<String>())
                    }
                }

                // 注意，Edge 必须在所有参数都配置好后再创建
                builder.build()
            }
        }

        // 将边装饰件加入到 GModel 上
        uEdge.decoration?.also { decoration ->
            gEdge?.children?.addAll(copyDecoration(decoration))
        }

        return gEdge
    }

    fun source(uEdge: UEdge, index: ModelIndex, info: VisitInfo): GModelElement? {
        if (uEdge.source == null) {
            return null
        }

        // 设置源端点
        val sourceNotationId = info.resolveNotationId(uEdge.source!!)
        if (sourceNotationId == null) {
            logger.warning("跳过边 ${edgeSemanticHint(uEdge)}: source notation 已脱离资源")
            return null
        }
        // The notation id, not a semantic id, is what gets stored in sourceSemanticId.
        info.sourceSemanticId = sourceNotationId
        // The index is tried first, then the elements already built eagerly during this visit. The
        // edge is skipped only when both lookups fail.
        val sourceGModel = index.getGModel(sourceNotationId)
            ?: info.findEagerGElementByID(sourceNotationId)
            ?: run {
                logger.warning(
                    "跳过边 ${uEdge.semanticIdNotNull}: 找不到 source GModel($sourceNotationId)"
                )
                return null
            }
        return sourceGModel
    }

    /**
     * Mirrors source() for the target end, and records the resolved notation id in
     * targetSemanticId.
     */
    fun target(uEdge: UEdge, index: ModelIndex, info: VisitInfo): GModelElement? {
        if (uEdge.target == null) {
            return null
        }

        // 设置目标端点
        val targetNotationId = info.resolveNotationId(uEdge.target!!)
        if (targetNotationId == null) {
            logger.warning("跳过边 ${edgeSemanticHint(uEdge)}: target notation 已脱离资源")
            return null
        }
        info.targetSemanticId = targetNotationId
        val targetGModel = index.getGModel(targetNotationId)
            ?: info.findEagerGElementByID(targetNotationId)
            ?: run {
                logger.warning(
                    "跳过边 ${uEdge.semanticIdNotNull}: 找不到 target GModel($targetNotationId)"
                )
                return null
            }

        return targetGModel
    }

    /**
     * The caller's receiver is applied last, so it can override any setting made here. routerKind
     * stays null when args has no such key.
     */
    fun build(
        uEdge: UEdge,
        semanticNotationId: String,
        sourceGModel: GModelElement,
        targetGModel: GModelElement,
        receiver: GEdgeExtensionBuilder.() -> Unit = {}
    ): GEdgeExtensionBuilder {
        return GEdgeExtensionBuilder()
            .type(uEdge.gModelType)
            .id(semanticNotationId)
            .source(sourceGModel)
            .target(targetGModel)
            .addRoutingPoints(uEdge.bendPoints.copy())
            // routerKind 取自 args 中的对应值
            .routerKind(uEdge.args["routerKind"]?.toString())
            .apply(receiver)
    }

    /** source/target resolve 失败时的日志标识，elementId 为空时为 unknown */
    private fun edgeSemanticHint(uEdge: UEdge): String =
        uEdge.semantic?.elementId?.takeIf { it.isNotBlank() } ?: "unknown"
}
