/*
 * Maps a SysML relationship drawn as a connector to the canvas spec for its node: keyword, node
 * element type, end layout and end child size. resolve picks the spec by running the
 * RelationshipDisplayClassifier checks in a fixed order. collectOwnedEnds gathers the end
 * features, and endNotationSpec chooses how each end child node is drawn. Derivation ends are
 * reordered so #original comes before #derive. The node element types are built once in the
 * companion and shared by every spec that resolve returns.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor

import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.diagram.notation.types.Typer
import cn.com.norromex.artstudio.charon.diagram.notation.types.flowEndType
import cn.com.norromex.artstudio.charon.diagram.notation.types.portionPortType
import cn.com.norromex.artstudio.charon.diagram.notation.types.refType
import cn.com.norromex.artstudio.charon.diagram.notation.types.requirementType
import cn.com.norromex.artstudio.charon.diagram.v2.context.action.RelationshipDisplayClassifier
import cn.com.norromex.artstudio.charon.v2.connectors.AllocationUsageDefine
import cn.com.norromex.artstudio.charon.v2.connectors.BindingConnectorAsUsageDefine
import cn.com.norromex.artstudio.charon.v2.connectors.ConnectionDefine
import cn.com.norromex.artstudio.charon.v2.connectors.DerivationDefine
import cn.com.norromex.artstudio.charon.v2.connectors.FlowUsageDefine
import cn.com.norromex.artstudio.charon.v2.connectors.InterfaceUsageDefine
import cn.com.norromex.artstudio.charon.v2.connectors.SuccessionAsUsageDefine
import cn.com.norromex.artstudio.charon.v2.connectors.SuccessionFlowUsageDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FlowEnd
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.Relationship

/**
 * 连接件以节点形式展现时的画布规格。
 *
 * 本类集中"语义到规格"的映射：[resolve] 按连接件类型给出节点规格，
 * [endNotationSpec] 给出各端点子节点的展现规格。
 */
data class ConnectorAsNodeSpec(
    /** 节点关键字。 */
    val mainKeyword: String,
    /** 节点所用元素类型。 */
    val mainElementType: ElementType<*>,
    /** 端点子节点在节点框内的排布。 */
    val layout: EndLayout,
    /** 端点子节点宽。 */
    val endWidth: Double = 45.0,
    /** 端点子节点高。 */
    val endHeight: Double = 35.0,
) {

    /** 端点子节点排布：横排 / 纵排。 */
    enum class EndLayout { HORIZONTAL, VERTICAL }

    /**
     * 单个端点子节点的展现规格。
     *
     * @param keyword 子节点关键字
     * @param elementType 子节点元素类型
     * @param refreshStereotype 是否需同步刷新构造型
     */
    data class EndNotationSpec(
        val keyword: String,
        val elementType: ElementType<*>,
        val refreshStereotype: Boolean,
    )

    /**
     * Each node type is created once, when the companion initializes, from a define object and a
     * keyword lambda, so repeated resolve calls reuse the same ElementType instances.
     */
    companion object {

        // ── 各连接件类型的节点元素类型 ──

        /** connection 节点类型。 */
        private val CONNECTION_SHAPE = Typer.genNodeType(ConnectionDefine) { "connection" }

        /** derivation 节点类型。 */
        private val DERIVATION_SHAPE = Typer.genNodeType(DerivationDefine) { "derivation" }

        /** bind 节点类型。 */
        private val BIND_SHAPE = Typer.genNodeType(BindingConnectorAsUsageDefine) { "bind" }

        /** allocation 节点类型。 */
        private val ALLOCATION_SHAPE = Typer.genNodeType(AllocationUsageDefine) { "allocation" }

        /** flow 节点类型。 */
        private val FLOW_SHAPE = Typer.genNodeType(FlowUsageDefine) { "flow" }

        /** interface 节点类型。 */
        private val INTERFACE_SHAPE = Typer.genNodeType(InterfaceUsageDefine) { "interface" }

        /** succession 节点类型。 */
        private val SUCCESSION_SHAPE = Typer.genNodeType(SuccessionAsUsageDefine) { "succession" }

        /** succession flow 节点类型。 */
        private val SUCCESSION_FLOW_SHAPE = Typer.genNodeType(SuccessionFlowUsageDefine) { "succession flow" }

        /**
         * 判定连接件类型并返回对应规格；非连接件返回 `null`。
         *
         * 仅接受 [Relationship] 及其子类；其他语义或未识别的关系返回 `null`。
         */
        fun resolve(semantic: EObject): ConnectorAsNodeSpec? {
            // Anything that is not a Relationship returns null before any classifier check runs.
            val rel = semantic as? Relationship ?: return null
            // The first true check decides the spec. If a relationship satisfies more than one
            // predicate, the earlier branch wins.
            return when {
                RelationshipDisplayClassifier.isAllocationUsage(rel) ->
                    ConnectorAsNodeSpec("allocation", ALLOCATION_SHAPE, EndLayout.HORIZONTAL)

                RelationshipDisplayClassifier.isInterfaceUsage(rel) ->
                    ConnectorAsNodeSpec("interface", INTERFACE_SHAPE, EndLayout.VERTICAL)

                // This check comes before the isFlowUsage branch. A relationship matching both
                // predicates therefore gets the succession flow keyword and shape, not the plain
                // flow ones.
                RelationshipDisplayClassifier.isSuccessionFlowUsage(rel) ->
                    ConnectorAsNodeSpec("succession flow", SUCCESSION_FLOW_SHAPE, EndLayout.VERTICAL)

                RelationshipDisplayClassifier.isFlowUsage(rel) ->
                    ConnectorAsNodeSpec("flow", FLOW_SHAPE, EndLayout.VERTICAL)

                RelationshipDisplayClassifier.isBindingConnector(rel) ->
                    ConnectorAsNodeSpec("bind", BIND_SHAPE, EndLayout.HORIZONTAL)

                RelationshipDisplayClassifier.isSuccessionUsage(rel) ->
                    ConnectorAsNodeSpec("succession", SUCCESSION_SHAPE, EndLayout.HORIZONTAL)

                // Only derivation overrides the end size, using 90 by 42 instead of the default 45
                // by 35. It is also the only keyword that starts with '#'.
                RelationshipDisplayClassifier.isDerivationUsage(rel) ->
                    ConnectorAsNodeSpec("#derivation", DERIVATION_SHAPE, EndLayout.VERTICAL, endWidth = 90.0, endHeight = 42.0)

                // Connection is tested last, so it applies only when none of the earlier
                // predicates matched. Any other relationship falls through to null.
                RelationshipDisplayClassifier.isConnectionUsage(rel) ->
                    ConnectorAsNodeSpec("connection", CONNECTION_SHAPE, EndLayout.HORIZONTAL)

                else -> null
            }
        }

        /**
         * 收集连接件的拥有端。
         *
         * 优先取 [EndFeatureMembership] 解析出的端；没有时取 [FeatureMembership] 中标为端的特征
         * （读取端标记出错视为非端）。派生关系的端按 `#original`、`#derive` 排序。
         *
         * @param rel 连接件语义
         */
        fun collectOwnedEnds(rel: Relationship): List<Feature> {
            // Each EndFeatureMembership goes through resolveOwnedEndFeature. Memberships for which
            // no Feature can be found are dropped.
            val fromEndMembership = rel.ownedRelationship.filterIsInstance<EndFeatureMembership>()
                .mapNotNull { resolveOwnedEndFeature(it) }
            // A non-empty result from end memberships is final, and the FeatureMembership fallback
            // below is not consulted.
            if (fromEndMembership.isNotEmpty()) return orderDerivationEnds(rel, fromEndMembership)
            // For the fallback, the owned member feature is preferred, then the member element if
            // it is a Feature. The isIsEnd read is wrapped in runCatching, so a read that throws
            // marks that feature as not an end instead of aborting the collection.
            val ends = rel.ownedRelationship.filterIsInstance<FeatureMembership>()
                .mapNotNull { it.ownedMemberFeature ?: it.memberElement as? Feature }
                .filter { runCatching { it.isIsEnd }.getOrDefault(false) }
            // Both paths pass through the same derivation ordering, so callers get #original
            // before #derive either way.
            return orderDerivationEnds(rel, ends)
        }

        /**
         * 返回端点子节点的展现规格。`#original`/`#derive` 端 → 需求类型；流端 → flow end；
         * 端口用法 → port；其余 → ref。
         *
         * @param end 端点语义元素
         */
        fun endNotationSpec(end: Feature): EndNotationSpec = when (end.declaredName) {
            "#original", "#derive" -> EndNotationSpec(
                "end ${end.declaredName}",
                requirementType,
                refreshStereotype = false,
            )

            else -> when (end) {
                is FlowEnd -> EndNotationSpec("flow end", flowEndType, false)
                is PortUsage -> EndNotationSpec("port", portionPortType, true)
                else -> EndNotationSpec("ref", refType, true)
            }
        }

        private fun orderDerivationEnds(rel: Relationship, ends: List<Feature>): List<Feature> {
            // For non-derivation relationships the list is returned exactly as collected, in
            // membership order.
            if (!RelationshipDisplayClassifier.isDerivationUsage(rel)) return ends
            // sortedBy is stable, so ends with equal rank keep their relative order. For example,
            // [x, #derive, #original] gives ranks [2, 1, 0] and becomes [#original, #derive, x].
            return ends.sortedBy { end ->
                when (end.declaredName) {
                    "#original" -> 0
                    "#derive" -> 1
                    else -> 2
                }
            }
        }

        private fun resolveOwnedEndFeature(membership: EndFeatureMembership): Feature? {
            // The first choice is the first Feature among the membership's owned related elements.
            membership.ownedRelatedElement.filterIsInstance<Feature>().firstOrNull()?.let { return it }
            // If there is none, the next choice is the first Feature reachable through
            // FeatureMemberships nested under this membership.
            membership.ownedRelationship.filterIsInstance<FeatureMembership>()
                .mapNotNull { it.ownedMemberFeature ?: it.memberElement as? Feature }
                .firstOrNull()?.let { return it }
            // The last resort is the membership's own member element. The result is null when that
            // is not a Feature either, and collectOwnedEnds then skips this membership.
            return membership.memberElement as? Feature
        }
    }
}
