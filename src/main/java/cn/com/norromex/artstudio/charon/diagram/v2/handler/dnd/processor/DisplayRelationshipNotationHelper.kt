/*
 * Shows relationships that already exist in the SysML semantic model as edges on a diagram,
 * creating any endpoint nodes that are missing first. appendDisplayCommands scans the outermost
 * namespace above the first selected semantic element. It keeps relationships whose classified
 * type equals the requested one and that touch the selection, and it appends one lazy command per
 * relationship to the caller's compound command. When such a command runs,
 * displayConnectorWithMissingEnds finds or creates notation for each source/target pair, skips
 * pairs already drawn or nested inside each other, picks an EdgeDisplaySpec and builds the edge
 * through a descriptor command. Selection matching and endpoint creation both climb from a feature
 * to its owner through featureOwner, capped at 32 steps. The object keeps no state of its own, and
 * every lookup goes through the passed ModelIndex.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.addChild
import cn.com.norromex.artstudio.charon.diagram.notation.onDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.AbstractEdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.BindEdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.DerivationEdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.EdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.MulLabelEdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.EdgeOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.types.EdgeRoutingType
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.diagram.notation.types.GDecorationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.types.transitionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.allocationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.bindType
import cn.com.norromex.artstudio.charon.diagram.notation.types.derivationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.connectionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.flowType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2InterfaceType
import cn.com.norromex.artstudio.charon.diagram.notation.types.successionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.successionFlowType
import cn.com.norromex.artstudio.charon.diagram.notation.types.subclassificationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.featureTypingType
import cn.com.norromex.artstudio.charon.diagram.notation.types.referenceSubsettingType
import cn.com.norromex.artstudio.charon.diagram.notation.types.redefinitionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.subsettingType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2DependencyType
import cn.com.norromex.artstudio.charon.diagram.notation.types.annotationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.stateSubactionMembershipDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.owningMembershipType
import cn.com.norromex.artstudio.charon.diagram.notation.types.subjectMembershipType
import cn.com.norromex.artstudio.charon.diagram.notation.types.actorMembershipType
import cn.com.norromex.artstudio.charon.diagram.notation.types.stakeholderMembershipType
import cn.com.norromex.artstudio.charon.diagram.notation.types.featureMembershipType
import cn.com.norromex.artstudio.charon.diagram.notation.types.namespaceImportType
import cn.com.norromex.artstudio.charon.diagram.v2.context.action.RelationshipDisplayClassifier
import cn.com.norromex.artstudio.charon.diagram.v2.context.action.RelationshipType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.v2.connectors.FlowEndHostPolicy

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Annotation
import org.eclipse.syson.sysml.Comment
import org.eclipse.syson.sysml.Documentation
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FlowEnd
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.SuccessionAsUsage
import org.eclipse.syson.sysml.TransitionUsage

/**
 * 将已捕获到模型中的 semantic relationship 元素续显到图中。
 */
object DisplayRelationshipNotationHelper {

    /**
     * Binds each semantic endpoint to the live notation chosen for it, so the duplicate check, the
     * nesting check and the command builder all work on the same four values.
     */
    private data class ResolvedEdgeEnds(
        val sourceSemantic: Element,
        val sourceNotation: UContainable,
        val targetSemantic: Element,
        val targetNotation: UContainable,
    )

    /**
     * The semanticIds drive every relatedness check, while notations supplies the object the lazy
     * command is tied to and the preferred candidates when one endpoint has several notations on
     * the diagram.
     */
    data class SelectionContext(
        /**
         * 当前选择中的图形元素集合。
         */
        val notations: Set<UGraphElement>,
        /**
         * 当前选择中的语义元素 id 集合。端点只要能归属到其中一个，就认为该端点与选中集合有关。
         */
        val semanticIds: Set<String>,
        /**
         * 是否为多选：多选时连线两端都须与选中集合有关，否则任一端有关即可。
         */
        val multiSelect: Boolean,
    )

    /**
     * Only appends commands and never executes them; with no selected id, an unresolvable element,
     * no enclosing namespace or no selected notation, it returns without appending anything.
     */
    fun appendDisplayCommands(
        index: ModelIndex,
        diagramId: String,
        selection: SelectionContext,
        relationshipType: RelationshipType,
        compoundCommand: CompoundCommand,
    ) {
        /**
         * Only the first id in set iteration order picks the scan scope, so relationships under a
         * different root than that element's are not considered here.
         */
        val referenceSemanticId = selection.semanticIds.firstOrNull() ?: return
        val semantic = index.getModel(referenceSemanticId).orElse(null) as? Element ?: return
        /**
         * The scope is the outermost Namespace found among the element's containers, so the whole
         * model tree above the selection is scanned.
         */
        val rootNs = findRootNamespace(semantic) ?: return
        /**
         * The first selected notation becomes the EObject the lazy command reports as its owner;
         * which one that is depends on the set's iteration order.
         */
        val commandRoot = selection.notations.firstOrNull() ?: return

        /**
         * The collector uses the requested type only to decide pruning and also returns
         * relationships of other types, so the type filter here is still needed.
         */
        collectDisplayableEdgesFromRoot(rootNs, relationshipType)
            .filter { matchesDisplayType(it, relationshipType) }
            .filter { isConnectedToSelection(index, it, selection) }
            .forEach { edgeSemantic ->
                val endpointPairs = collectEndpointPairs(index, edgeSemantic, selection).ifEmpty { return@forEach }
                // The first lambda supplies the owner object and the second holds the work, which
                // runs only when the compound command is executed.
                val displayCommand = LazySimpleCommand(
                    { commandRoot as EObject },
                    // 命令执行时才逐对补出端点与连线。
                    { _ ->
                        endpointPairs.forEach { (sourceSemantic, targetSemantic) ->
                            displayConnectorWithMissingEnds(
                                index,
                                diagramId,
                                edgeSemantic,
                                sourceSemantic,
                                targetSemantic,
                                selection.notations,
                            )
                        }
                    },
                )
                // One command per relationship, appended in scan order, so edges are created in
                // the order the relationships were found.
                compoundCommand.append(displayCommand)
            }
    }

    /**
     * 当 bind/flow 等连接缺少一端 notation 时，根据语义端点锚定自动建出 ContainerNode 或 BorderNode（含端合成）后再补连线。
     */
    internal fun displayConnectorWithMissingEnds(
        index: ModelIndex,
        diagramId: String,
        edgeSemantic: Element,
        sourceSemantic: Element,
        targetSemantic: Element,
        preferredNotations: Set<UGraphElement>,
    ) {
        // Source is resolved, and possibly materialized, before target; if either end yields no
        // notation, no edge is drawn for this pair.
        val sourceNotation = ensureEndpointNotationChain(index, diagramId, sourceSemantic, preferredNotations) ?: return
        val targetNotation = ensureEndpointNotationChain(index, diagramId, targetSemantic, preferredNotations) ?: return
        // Both endpoints can resolve to the same node, for example when the endpoint lookup falls
        // back to a shared owner node, and a self-loop is not drawn then.
        if (sourceNotation === targetNotation) {
            return
        }
        val ends = ResolvedEdgeEnds(
            sourceSemantic = sourceSemantic,
            sourceNotation = sourceNotation,
            targetSemantic = targetSemantic,
            targetNotation = targetNotation,
        )
        // An edge counts as already shown only when a live edge for the same semantic element
        // links exactly this source notation to this target notation; an edge drawn in the
        // opposite direction does not match.
        if (isEdgeAlreadyDisplayed(index, diagramId, edgeSemantic, ends)) {
            return
        }
        // 若连线端点之一与另一端互为「容器/边框内嵌父子」，不再补线。
        if (shouldSkipDueToNestedContainment(ends)) {
            return
        }
        // A null spec means the relationship kind has no edge styling here, so nothing is drawn.
        val spec = resolveEdgeDisplaySpec(edgeSemantic) ?: return
        val command = createEdgeNotationCommand(edgeSemantic, ends, spec) ?: return
        // For descriptor commands the edge is built by visit, then placed under the owner that
        // EdgeOwnerFinder computes from the two end notations and registered in the index;
        // registering lets the duplicate check for later pairs find it. Any other command is
        // executed as is.
        if (command is VisitDescriptorCommand) {
            val edge = command.visit() ?: return
            val finder = EdgeOwnerFinder()
            val owner = finder.findEdgeNotationOwner(ends.sourceNotation as UGraphElement, ends.targetNotation as UGraphElement)
            owner.addChild(edge)
            index.updateNotation(edge as EObject, false)
        } else {
            command.execute()
        }
    }

    /**
     * Forms the cross product of sources and targets and keeps each pair that passes the selection
     * rule. Example: sources [A] and targets [B, C] give candidates (A,B) and (A,C).
     */
    private fun collectEndpointPairs(
        index: ModelIndex,
        edgeSemantic: Element,
        selection: SelectionContext,
    ): List<Pair<Element, Element>> {
        val sources = relationshipSources(edgeSemantic)
        val targets = relationshipTargets(edgeSemantic)
        val pairs = mutableListOf<Pair<Element, Element>>()

        for (sourceSemantic in sources) {
            for (targetSemantic in targets) {
                // A target with neither an index id nor a non-blank elementId is skipped; the id
                // is needed for the self-pair check below.
                val targetId = resolveElementId(index, targetSemantic) ?: continue
                // Drops pairs whose two ends are the same element, compared by index id or by
                // elementId.
                if (sameElement(index, sourceSemantic, targetId)) {
                    continue
                }

                // Multi-select needs both ends related to the selection, single select needs
                // either. Example: with part P alone selected, a flow from P.out to Q.in is kept
                // because P.out climbs to P.
                if (selection.multiSelect) {
                    val sourceIn = isEndpointRelatedToSelection(index, sourceSemantic, selection)
                    val targetIn = isEndpointRelatedToSelection(index, targetSemantic, selection)
                    if (!sourceIn || !targetIn) {
                        continue
                    }
                } else if (!isEndpointRelatedToSelection(index, sourceSemantic, selection) &&
                    !isEndpointRelatedToSelection(index, targetSemantic, selection)
                ) {
                    continue
                }

                pairs.add(sourceSemantic to targetSemantic)
            }
        }

        return pairs
    }

    /**
     * 仅当已解析端点 notation 之间存在嵌套关系时跳过。已在图中的连线由 [isEdgeAlreadyDisplayed] 处理。
     */
    private fun shouldSkipDueToNestedContainment(ends: ResolvedEdgeEnds): Boolean {
        // Ends that are not graph elements cannot be checked for nesting, so they are never
        // skipped here.
        val sourceGraph = ends.sourceNotation as? UGraphElement ?: return false
        val targetGraph = ends.targetNotation as? UGraphElement ?: return false
        return DisplayNotationUnderOwnerHelper.isNestedUnderOwner(sourceGraph, targetGraph) ||
            DisplayNotationUnderOwnerHelper.isNestedUnderOwner(targetGraph, sourceGraph)
    }

    /**
     * A linked set removes duplicates while keeping discovery order; relationships owned directly
     * by the root come first, then the rest in depth-first containment order.
     */
    private fun collectDisplayableEdgesFromRoot(rootNs: Namespace, relationshipType: RelationshipType): List<Element> {
        val result = linkedSetOf<Element>()
        // 遍历作用域内的所有 Element，捕获 root 容器直接持有与嵌套 namespace 中所有符合条件的 Relationship。
        rootNs.ownedRelationship.filterIsInstance<Relationship>()
            .filterNot { isTransitionOwnedSuccession(it) }
            .forEach(result::add)

        // eAllContents walks depth-first, and prune stops the walk from entering the subtree of
        // the object just returned.
        val iter = rootNs.eAllContents()
        while (iter.hasNext()) {
            val obj = iter.next() as EObject
            // A transition is collected whole and its subtree is skipped, so the successions and
            // memberships inside it are not collected as separate edges.
            if (obj is TransitionUsage) {
                result.add(obj)
                iter.prune()
                continue
            }
            // Implied relationships are neither collected nor pruned, so relationships nested
            // under them are still visited.
            if (obj is Relationship && !obj.isIsImplied) {
                if (!isTransitionOwnedSuccession(obj)) {
                    result.add(obj)
                }
                // 剪枝子树，缩小遍历范围，避免处理已捕获关系的后代。
                if (shouldPrune(obj, relationshipType)) {
                    iter.prune()
                }
            }
        }
        return result.toList()
    }

    /**
     * 无独立 GEdge 的 [SuccessionAsUsage]（状态转移等内部串联）不单独图形化。
     */
    private fun isTransitionOwnedSuccession(rel: Relationship): Boolean {
        // Walks every container up to the root, so a succession at any depth inside a transition
        // counts as owned by it.
        if (rel !is SuccessionAsUsage) return false
        var cur: EObject? = rel.eContainer()
        while (cur != null) {
            if (cur is TransitionUsage) return true
            cur = cur.eContainer()
        }
        return false
    }

    /**
     * 判断是否应在 [collectDisplayableEdgesFromRoot] 遍历中裁剪子树：仅裁剪类型匹配且不是 [OwningMembership] 的关系。
     */
    private fun shouldPrune(rel: Relationship, relationshipType: RelationshipType): Boolean {
        // A relationship whose type differs from the request is never pruned, so matching
        // relationships nested below it can still be found.
        if (!matchesDisplayType(rel, relationshipType)) {
            return false
        }
        // 类型匹配时，非 OwningMembership 的关系（例如 NamespaceImport）剪枝其子树。
        if (rel is OwningMembership) {
            return false
        }
        return true
    }

    /**
     * Matching is exact equality of the classifier's result with the requested type.
     */
    private fun matchesDisplayType(ele: Element, relationshipType: RelationshipType): Boolean =
        RelationshipDisplayClassifier.classifyElement(ele) == relationshipType

    /**
     * Source lookup order: transition ends, then connector ends, then a membership's owning
     * namespace, then the relationship's own source list.
     */
    private fun relationshipSources(ele: Element): List<Element> {
        if (ele is TransitionUsage) return resolveTransitionEndpoints(ele).first
        val rel = ele as? Relationship ?: return emptyList()
        val endpoints = resolveConnectorEndpoints(rel).first
        if (endpoints.isNotEmpty()) return endpoints
        if (rel is Membership) {
            // For a membership the source is the namespace that owns it, for example the
            // definition that owns a feature.
            val owner = rel.membershipOwningNamespace as? Element
            if (owner != null) return listOf(owner)
        }
        return rel.source
    }

    private fun relationshipTargets(ele: Element): List<Element> {
        if (ele is TransitionUsage) return resolveTransitionEndpoints(ele).second
        val rel = ele as? Relationship ?: return emptyList()
        val endpoints = resolveConnectorEndpoints(rel).second
        if (endpoints.isNotEmpty()) return endpoints
        if (rel is Membership) {
            // The member element is used first, falling back to the first owned related element
            // when it is null.
            val member = rel.memberElement ?: (rel.ownedRelatedElement.firstOrNull() as? Element)
            if (member != null) return listOf(member)
        }
        return rel.target
    }

    /**
     * Reads the succession inside runCatching, so a failing derived lookup falls back to the
     * transition's own source and target. End elements are deduplicated by identity. Example: ends
     * resolving to states S1 and S2 give ([S1], [S2]), and two ends resolving to the same state
     * give ([S1], []).
     */
    private fun resolveTransitionEndpoints(transition: TransitionUsage): Pair<List<Element>, List<Element>> {
        val succession = runCatching { transition.succession }.getOrNull() as? Relationship
        if (succession != null) {
            val endMembers = succession.ownedRelationship.filterIsInstance<EndFeatureMembership>()
            val normalizedEnds = endMembers.mapNotNull { endMembership ->
                resolveEndMembershipElement(endMembership)
            }.distinctBy { resolveElementIdentity(it) }
            if (normalizedEnds.size >= 2) {
                return listOf(normalizedEnds[0]) to listOf(normalizedEnds[1])
            }
            if (normalizedEnds.size == 1) {
                return listOf(normalizedEnds.first()) to emptyList()
            }
            // With no end memberships the succession goes through the connector path, which yields
            // nothing unless the classifier treats it as connector-like.
            val ends = resolveConnectorEndpoints(succession)
            if (ends.first.isNotEmpty() || ends.second.isNotEmpty()) {
                return ends
            }
        }

        // The fallback also uses runCatching, and a missing end becomes an empty list instead of
        // null.
        val source = runCatching { transition.source }.getOrNull() as? Element
        val target = runCatching { transition.target }.getOrNull() as? Element
        return listOfNotNull(source) to listOfNotNull(target)
    }

    /**
     * The first normalized end becomes the only source and the second the only target; any further
     * ends are not used.
     */
    private fun resolveConnectorEndpoints(rel: Relationship): Pair<List<Element>, List<Element>> {
        if (!isConnectorLike(rel)) return emptyList<Element>() to emptyList()
        val normalizedEnds = collectNormalizedConnectorEnds(rel)
        if (normalizedEnds.isEmpty()) return emptyList<Element>() to emptyList()
        if (normalizedEnds.size == 1) {
            return listOf(normalizedEnds.first()) to emptyList()
        }
        return listOf(normalizedEnds[0]) to listOf(normalizedEnds[1])
    }

    private fun collectNormalizedConnectorEnds(rel: Relationship): List<Element> {
        // End feature memberships take priority; the owned features flagged as ends are used only
        // when there are none.
        val endMembers = rel.ownedRelationship.filterIsInstance<EndFeatureMembership>()
        if (endMembers.isNotEmpty()) {
            return endMembers.mapNotNull { resolveEndMembershipElement(it) }
                .distinctBy { resolveElementIdentity(it) }
        }

        return collectIsEndFeatures(rel).mapNotNull { ownedFeature ->
            resolveDisplayEndpointFromFeature(ownedFeature)?.let { resolved ->
                preferFlowEndDisplayEndpoint(ownedFeature, resolved)
            }
        }.distinctBy { resolveElementIdentity(it) }
    }

    private fun collectIsEndFeatures(rel: Relationship): List<Feature> {
        // A feature whose end flag cannot be read counts as a non-end, because the failure
        // defaults to false.
        return rel.ownedRelationship.filterIsInstance<FeatureMembership>()
            .mapNotNull { it.ownedMemberFeature ?: (it.memberElement as? Feature) }
            .filter { runCatching { it.isIsEnd }.getOrDefault(false) }
    }

    private fun resolveEndMembershipElement(endMembership: EndFeatureMembership): Element? {
        // Owned related features come before features reached through nested feature memberships;
        // resolveDisplayEndpointFromFeature never returns null, so the first candidate decides the
        // result.
        val featureCandidates = buildList<Feature> {
            addAll(endMembership.ownedRelatedElement.filterIsInstance<Feature>())
            endMembership.ownedRelationship.filterIsInstance<FeatureMembership>()
                .mapNotNullTo(this) { membership ->
                    membership.ownedMemberFeature ?: (membership.memberElement as? Feature)
                }
        }
        return featureCandidates.firstNotNullOfOrNull { feature ->
            resolveDisplayEndpointFromFeature(feature)?.let { resolved ->
                preferFlowEndDisplayEndpoint(feature, resolved)
            }
        }
    }

    /**
     * SysML `flow` 的端点 [FlowEnd] 优先归一到可渲染的锚点：宿主允许时取显式重定义的端口，
     * 否则取 [ReferenceSubsetting] 指向的特征，再退回到解析结果的 owning type。
     */
    private fun preferFlowEndDisplayEndpoint(endFeature: Feature, resolved: Element): Element {
        // Only flow ends get special handling; every other feature keeps the resolved endpoint.
        if (endFeature !is FlowEnd) {
            return resolved
        }
        // The explicitly redefined feature is used only when the policy offers an end menu for its
        // host type and the host is not kept directly.
        FlowEndHostPolicy.explicitRedefinedFeature(endFeature)?.let { redefinedFeature ->
            val hostType = redefinedFeature.owner as? Namespace
            if (FlowEndHostPolicy.shouldOfferEndMenu(hostType) && !FlowEndHostPolicy.keepsDirectHost(hostType)) {
                return redefinedFeature
            }
        }
        // The first reference subsetting gives the endpoint, preferring its subsetted feature over
        // its referenced feature, reduced to the tail of any feature chain.
        val endType = endFeature.ownedRelationship
            .filterIsInstance<ReferenceSubsetting>()
            .mapNotNull { it.subsettedFeature ?: it.referencedFeature }
            .firstOrNull()
        if (endType != null) {
            return unwrapFeatureChainTail(endType)
        }
        // Without a reference subsetting, a resolved feature is replaced by its owning type; a
        // resolved element with no owning type is returned unchanged.
        if (resolved is Feature) {
            (resolved.owningType as? Element)?.let { return it }
        }
        return resolved
    }

    /**
     * Tries, in order: the tail of its own chain, its owned reference subsetting, its first
     * redefinition, any reference subsetting, then a proxy from a nested member feature, and
     * finally the feature itself. Example: a feature chained as a.b resolves to b.
     */
    private fun resolveDisplayEndpointFromFeature(feature: Feature): Element? {
        unwrapFeatureChainTail(feature).let { unwrapped ->
            if (unwrapped !== feature) {
                return unwrapped
            }
        }
        feature.ownedReferenceSubsetting?.referencedFeature?.let { referenced ->
            return unwrapFeatureChainTail(referenced)
        }
        (feature.ownedRedefinition.firstOrNull() as? Redefinition)?.redefinedFeature?.let { redefined ->
            return unwrapFeatureChainTail(redefined)
        }
        feature.ownedRelationship.filterIsInstance<ReferenceSubsetting>()
            .mapNotNull { it.referencedFeature }
            .firstOrNull()
            ?.let { referenced -> return unwrapFeatureChainTail(referenced) }

        feature.ownedRelationship.filterIsInstance<FeatureMembership>()
            .mapNotNull { it.ownedMemberFeature ?: (it.memberElement as? Feature) }
            .firstNotNullOfOrNull { nested ->
                if (nested === feature) {
                    null
                } else {
                    resolveEndProxyFeature(nested)
                }
            }?.let { return it }

        return feature
    }

    /**
     * Applies the first four steps of resolveDisplayEndpointFromFeature without the nested-member
     * step, so resolution stops after one level of nesting.
     */
    private fun resolveEndProxyFeature(feature: Feature): Element? {
        unwrapFeatureChainTail(feature).let { unwrapped ->
            if (unwrapped !== feature) {
                return unwrapped
            }
        }
        feature.ownedReferenceSubsetting?.referencedFeature?.let { referenced ->
            return unwrapFeatureChainTail(referenced)
        }
        (feature.ownedRedefinition.firstOrNull() as? Redefinition)?.redefinedFeature?.let { redefined ->
            return unwrapFeatureChainTail(redefined)
        }
        feature.ownedRelationship.filterIsInstance<ReferenceSubsetting>()
            .mapNotNull { it.referencedFeature }
            .firstOrNull()
            ?.let { referenced -> return unwrapFeatureChainTail(referenced) }
        return feature
    }

    /**
     * Returns the last chaining feature, for example r for a chain p.q.r, or the feature itself
     * when it has no chaining.
     */
    private fun unwrapFeatureChainTail(feature: Feature): Feature {
        return (feature.ownedFeatureChaining.lastOrNull() as? FeatureChaining)?.chainingFeature ?: feature
    }

    /**
     * Elements with a blank or null elementId fall back to an identity hash, so distinct objects
     * without ids are not merged by distinctBy.
     */
    private fun resolveElementIdentity(ele: Element): String =
        ele.elementId?.takeIf(String::isNotBlank) ?: System.identityHashCode(ele).toString()

    /**
     * A coarse relationship-level check run before pairing; collectEndpointPairs applies the same
     * rule per pair, so a relationship can pass here and still yield no pair.
     */
    private fun isConnectedToSelection(
        index: ModelIndex,
        edgeSemantic: Element,
        selection: SelectionContext,
    ): Boolean {
        val sources = relationshipSources(edgeSemantic)
        val targets = relationshipTargets(edgeSemantic)
        return if (selection.multiSelect) {
            val sourceInSelection = sources.any { source -> isEndpointRelatedToSelection(index, source, selection) }
            val targetInSelection = targets.any { target -> isEndpointRelatedToSelection(index, target, selection) }
            sourceInSelection && targetInSelection
        } else {
            sources.any { source -> isEndpointRelatedToSelection(index, source, selection) } ||
                targets.any { target -> isEndpointRelatedToSelection(index, target, selection) }
        }
    }

    private fun isEndpointRelatedToSelection(
        index: ModelIndex,
        endpoint: Element,
        selection: SelectionContext,
    ): Boolean {
        // Climbs through featureOwner for at most 32 elements, the endpoint included. Example:
        // with definition D selected, port p inside usage u inside D matches on the third element.
        var current: Element? = endpoint
        var depth = 0
        while (current != null && depth < 32) {
            val element = current
            if (selection.semanticIds.any { semanticId -> sameElement(index, element, semanticId) }) {
                return true
            }
            current = featureOwner(element)
            depth++
        }
        return false
    }

    /**
     * Prefers the feature's owning type; otherwise the climb through containers stops at the first
     * feature membership (its owning type, else its namespace), owning membership (its namespace)
     * or non-relationship element.
     */
    private fun featureOwner(element: Element): Element? {
        if (element is Feature) {
            // Reading owningType is wrapped in runCatching, so a failing lookup falls through to
            // the container climb instead of aborting the walk.
            val type = runCatching { element.owningType }.getOrNull()
            if (type != null) {
                return type
            }
        }
        var cur: EObject? = element.eContainer()
        while (cur != null) {
            if (cur is FeatureMembership) {
                return (cur.owningType as? Element) ?: (cur.membershipOwningNamespace as? Element)
            }
            if (cur is OwningMembership) {
                return cur.membershipOwningNamespace as? Element
            }
            if (cur is Element && cur !is Relationship) {
                return cur
            }
            cur = cur.eContainer()
        }
        return null
    }

    private fun ensureEndpointNotationChain(
        index: ModelIndex,
        diagramId: String,
        endpoint: Element,
        preferredNotations: Set<UGraphElement>,
    ): UContainable? {
        // Fast path: the endpoint already has a live container or border node on this diagram.
        resolveNotationEnd(index, diagramId, endpoint, preferredNotations)?.let { return it }

        // Collects, innermost first, every element on the owner chain that has no notation, until
        // an ancestor with notation is reached or 32 steps pass.
        val missingFromEndpoint = mutableListOf<Element>()
        var ancestorNotation: UContainable? = null
        var current: Element? = endpoint
        var depth = 0
        while (current != null && depth < 32) {
            val ancestor = resolveNotationEnd(index, diagramId, current, preferredNotations)
            if (ancestor != null) {
                ancestorNotation = ancestor
                break
            }
            missingFromEndpoint.add(current)
            current = featureOwner(current)
            depth++
        }

        // Without an ancestor that has graph notation there is no node to build under, so the
        // endpoint cannot be drawn.
        val parent = (ancestorNotation as? UGraphElement) ?: return null
        if (missingFromEndpoint.isEmpty()) {
            return ancestorNotation
        }

        var ownerNotation: UGraphElement = parent
        // Creates the chain from the outermost missing element inward. Example: missing [p, u]
        // under D's node is processed as u under D, then p under u's node.
        for (feature in missingFromEndpoint.asReversed()) {
            val underOwner = DisplayNotationUnderOwnerHelper.findNestedNodeUnderOwner(
                index,
                ownerNotation,
                feature as EObject,
                false,
            )
            // An existing nested node is reused only while it is still attached and on this
            // diagram.
            if (underOwner != null && isLiveEndpointNotation(index, underOwner as UContainable, diagramId)) {
                ownerNotation = underOwner
                continue
            }

            // Falls back to any live notation of the element on this diagram, which may sit
            // outside the current owner node.
            val existing = resolveNotationEnd(index, diagramId, feature, preferredNotations)
            if (existing != null) {
                ownerNotation = existing as UGraphElement
                continue
            }

            // 图上尚无该层 notation 时，按边框端口物化；无法解析为端口或物化失败时放弃本次补线。
            DisplayBorderPortResolver.resolve(feature) ?: return null
            val semanticOwner = featureOwner(feature) ?: return null
            DisplayBorderPortNotationHelper.createBorderPortNotations(
                notationOwner = ownerNotation,
                features = listOf(feature),
                semanticOwner = semanticOwner,
                executeImmediately = true,
            )
            // Looks up the created node under the owner, then falls back to a tree walk by
            // elementId.
            val created = DisplayNotationUnderOwnerHelper.findNestedNodeUnderOwner(
                index,
                ownerNotation,
                feature as EObject,
                false,
            )
                ?: findChildBySemanticElementId(ownerNotation, feature)
                ?: return null
            // A node that is not attached to a resource and a container is treated as a failed
            // creation.
            if (created.eResource() == null || created.eContainer() == null) {
                return null
            }
            ownerNotation = created
        }

        return ownerNotation as? UContainable
    }

    private fun findChildBySemanticElementId(owner: UGraphElement, feature: Element): UGraphElement? {
        // Needs a non-blank elementId, because matching is done on the semantic element's id.
        val semanticId = feature.elementId?.takeIf(String::isNotBlank) ?: return null
        val root = owner as? UContainable ?: return null
        return findChildBySemanticElementIdWalk(semanticId, root)
    }

    /**
     * Depth-first search that matches only container and border nodes but descends into every
     * containable child, so a match deep in a nested frame is found.
     */
    private fun findChildBySemanticElementIdWalk(semanticId: String, container: UContainable): UGraphElement? {
        for (child in container.children) {
            val graph = child as? UGraphElement ?: continue
            if (graph.notationType in setOf("TContainerNode", "TBorderNode")) {
                val semantic = graph.semantic
                if (semantic?.elementId == semanticId) {
                    return graph
                }
            }
            if (graph is UContainable) {
                findChildBySemanticElementIdWalk(semanticId, graph)?.let { return it }
            }
        }
        return null
    }

    /**
     * Relationships of these kinds take their endpoints from end features; every other
     * relationship goes through the membership or source/target lookups.
     */
    private fun isConnectorLike(rel: Relationship): Boolean {
        return RelationshipDisplayClassifier.isConnectionUsage(rel) ||
            RelationshipDisplayClassifier.isDerivationUsage(rel) ||
            RelationshipDisplayClassifier.isBindingConnector(rel) ||
            RelationshipDisplayClassifier.isFlowUsage(rel) ||
            RelationshipDisplayClassifier.isInterfaceUsage(rel) ||
            RelationshipDisplayClassifier.isSuccessionUsage(rel) ||
            RelationshipDisplayClassifier.isSuccessionFlowUsage(rel) ||
            RelationshipDisplayClassifier.isAllocationUsage(rel)
    }

    private fun isEdgeAlreadyDisplayed(
        index: ModelIndex,
        diagramId: String,
        edgeSemantic: Element,
        ends: ResolvedEdgeEnds,
    ): Boolean {
        // Compares against edges for this semantic element that are still on this diagram, so
        // removed or detached edges do not block redrawing.
        val liveEdges = findLiveEdgesForSemantic(index, diagramId, edgeSemantic)
        if (liveEdges.any { edge ->
            edge.source == ends.sourceNotation && edge.target == ends.targetNotation
        }) {
            return true
        }
        return false
    }

    /**
     * 仅统计仍在当前 diagram 图形树上的关联边。
     */
    private fun findLiveEdgesForSemantic(
        index: ModelIndex,
        diagramId: String,
        edgeSemantic: Element,
    ): List<UEdge> {
        // Uses the index id, falling back to a non-blank elementId; with neither, no live edges
        // are reported and the edge is drawn.
        val semanticEdgeId = index.getModelId(edgeSemantic as EObject)
            ?: edgeSemantic.elementId?.takeIf(String::isNotBlank)
            ?: return emptyList()
        return index.getNotationBySemanticElement(semanticEdgeId, diagramId)
            .values.flatten()
            .filterIsInstance<UEdge>()
            .filter { edge -> isLiveEdgeOnDiagram(index, edge, diagramId) }
    }

    /**
     * An edge counts only when it is attached, its notation id still resolves in the index, its
     * diagram is this one and the graph model rooted at this diagram contains that id.
     */
    private fun isLiveEdgeOnDiagram(index: ModelIndex, edge: UEdge, diagramId: String): Boolean {
        if (edge.eContainer() == null) return false
        val edgeId = index.getNotationId(edge)?.takeIf { !index.getNotation(it).isEmpty() } ?: return false
        val diagram = edge.onDiagram() ?: return false
        if (index.getNotationId(diagram) != diagramId) return false
        return containsGModelElement(index.getRootByDiagramId(diagramId), edgeId)
    }

    /**
     * Recursive depth-first search of the graph model by element id; a null root means no match.
     */
    private fun containsGModelElement(root: GModelElement?, targetId: String): Boolean {
        if (root == null) return false
        if (root.id == targetId) return true
        return root.children.any { containsGModelElement(it, targetId) }
    }

    /**
     * Among live container and border nodes of the element on this diagram, returns the first
     * related to a preferred notation, else the first candidate in index order.
     */
    private fun resolveNotationEnd(
        index: ModelIndex,
        diagramId: String,
        semantic: Element,
        preferredNotations: Set<UGraphElement> = emptySet(),
    ): UContainable? {
        val semanticId = resolveElementId(index, semantic) ?: return null
        val candidates = index.getNotationBySemanticElement(semanticId, diagramId)
            .values
            .flatten()
            .filterIsInstance<UContainable>()
            .filter { notation -> isLiveEndpointNotation(index, notation, diagramId) }
            .filter { notation -> notation.notationType in setOf("TContainerNode", "TBorderNode") }
        if (candidates.isEmpty()) {
            return null
        }
        return candidates.firstOrNull { candidate ->
            preferredNotations.any { preferred -> notationMatchesPreference(candidate, preferred) }
        } ?: candidates.first()
    }

    /**
     * A candidate matches when it is the preferred notation or either one is nested under the
     * other, for example a border port on a selected node.
     */
    private fun notationMatchesPreference(candidate: UContainable, preferred: UGraphElement): Boolean {
        if (candidate === preferred) {
            return true
        }
        val candGraph = candidate as? UGraphElement ?: return false
        return DisplayNotationUnderOwnerHelper.isNestedUnderOwner(preferred, candGraph) ||
            DisplayNotationUnderOwnerHelper.isNestedUnderOwner(candGraph, preferred)
    }

    /**
     * Accepts only graph elements that are attached, in a resource and owned by this diagram.
     */
    private fun isLiveEndpointNotation(index: ModelIndex, notation: UContainable, diagramId: String): Boolean {
        val graph = notation as? UGraphElement ?: return false
        if (graph.eContainer() == null || graph.eResource() == null) return false
        val diagram = graph.onDiagram() ?: return false
        return index.getNotationId(diagram) == diagramId
    }

    private fun createEdgeNotationCommand(
        edgeSemantic: Element,
        ends: ResolvedEdgeEnds,
        spec: EdgeDisplaySpec,
    ): Command? {
        val sourceGraph = ends.sourceNotation as? UGraphElement ?: return null
        val targetGraph = ends.targetNotation as? UGraphElement ?: return null
        // The edge owner is computed from both end notations, the same way the caller places a
        // visited edge.
        val notationOwner = EdgeOwnerFinder().findEdgeNotationOwner(sourceGraph, targetGraph)
        val descriptorProvider = createDescriptorProvider(spec)
        // The router kind is passed only when the spec has one; by default it is the Manhattan
        // router kind.
        val args = mutableMapOf<String, String>()
        spec.routerKind?.let { args["routerKind"] = it }
        return VisitDescriptorCommand.createCommand(
            { notationOwner },
            descriptorProvider,
            { edgeSemantic as EObject },
            { ends.sourceSemantic as EObject },
            { ends.sourceNotation },
            { ends.targetSemantic as EObject },
            { ends.targetNotation },
            args,
        )
    }

    /**
     * The flags are checked in the order multi-label, bind, derivation; with none set, a plain
     * edge provider is used.
     */
    private fun createDescriptorProvider(spec: EdgeDisplaySpec): AbstractEdgeDescriptorProvider =
        when {
            spec.useMulLabel -> MulLabelEdgeDescriptorProvider(
                config = spec.config,
                keywordValue = spec.keyword,
                elementType = spec.elementType,
                decors = spec.decorations,
                isDashedLine = spec.isDashedLine,
            )

            spec.useBindEdgeLabel -> BindEdgeDescriptorProvider(
                config = spec.config,
                elementType = spec.elementType,
                decors = spec.decorations,
                isDashedLine = spec.isDashedLine,
            )

            spec.useDerivationLabel -> DerivationEdgeDescriptorProvider(
                config = spec.config,
                keywordValue = spec.keyword,
                elementType = spec.elementType,
                decors = spec.decorations,
                isDashedLine = spec.isDashedLine,
            )

            else -> EdgeDescriptorProvider(
                config = spec.config,
                keywordValue = spec.keyword,
                elementType = spec.elementType,
                decors = spec.decorations,
                dashedLine = spec.isDashedLine,
            )
        }

    /**
     * The first matching branch wins, so order matters; transitions are checked before the
     * Relationship guard because they are handled apart from relationships.
     */
    private fun resolveEdgeDisplaySpec(edgeSemantic: Element): EdgeDisplaySpec? {
        return when {
            RelationshipDisplayClassifier.isTransitionUsage(edgeSemantic) -> EdgeDisplaySpec(
                elementType = transitionType,
                decorations = listOf(targetDecoration("as-open-arrow")),
            )

            // Any other non-relationship element has no edge styling.
            edgeSemantic !is Relationship -> null
            RelationshipDisplayClassifier.isAllocationUsage(edgeSemantic) -> EdgeDisplaySpec(
                elementType = allocationType,
                keyword = "allocate",
                config = DefaultDescriptorProviderConfig(
                    true,
                    false,
                    true,
                ),
                decorations = listOf(targetDecoration("as-open-arrow")),
                useMulLabel = true,
            )

            RelationshipDisplayClassifier.isBindingConnector(edgeSemantic) -> EdgeDisplaySpec(
                elementType = bindType,
                config = DefaultDescriptorProviderConfig(
                    true,
                    false,
                    true,
                ),
                useBindEdgeLabel = true,
            )

            RelationshipDisplayClassifier.isDerivationUsage(edgeSemantic) -> EdgeDisplaySpec(
                elementType = derivationType,
                keyword = "derivation",
                config = DefaultDescriptorProviderConfig(
                    true,
                    false,
                    true,
                ),
                useDerivationLabel = true,
            )

            RelationshipDisplayClassifier.isConnectionUsage(edgeSemantic) -> EdgeDisplaySpec(connectionType)
            RelationshipDisplayClassifier.isFlowUsage(edgeSemantic) -> EdgeDisplaySpec(
                elementType = flowType,
                decorations = listOf(targetDecoration("as-filled-arrow")),
            )

            RelationshipDisplayClassifier.isInterfaceUsage(edgeSemantic) -> EdgeDisplaySpec(sysML2InterfaceType)
            RelationshipDisplayClassifier.isSuccessionUsage(edgeSemantic) -> EdgeDisplaySpec(
                elementType = successionType,
                decorations = listOf(edgeDecoration("target", "as-open-arrow")),
            )

            RelationshipDisplayClassifier.isSuccessionFlowUsage(edgeSemantic) -> EdgeDisplaySpec(
                elementType = successionFlowType,
                isDashedLine = true,
            )

            RelationshipDisplayClassifier.isSubclassification(edgeSemantic) -> EdgeDisplaySpec(
                elementType = subclassificationType,
                config = specializationEdgeConfig(),
                decorations = listOf(edgeDecoration("target", "as-hollow-arrow")),
            )

            RelationshipDisplayClassifier.isFeatureTyping(edgeSemantic) -> EdgeDisplaySpec(
                elementType = featureTypingType,
                config = specializationEdgeConfig(),
                decorations = listOf(edgeDecoration("target", "as-hollow-arrow-with-dot")),
            )

            RelationshipDisplayClassifier.isReferenceSubsetting(edgeSemantic) -> EdgeDisplaySpec(
                elementType = referenceSubsettingType,
                config = specializationEdgeConfig(),
                decorations = listOf(edgeDecoration("target", "as-hollow-arrow-with-dot2")),
            )

            RelationshipDisplayClassifier.isRedefinition(edgeSemantic) -> EdgeDisplaySpec(
                elementType = redefinitionType,
                config = specializationEdgeConfig(),
                decorations = listOf(edgeDecoration("target", "as-hollow-arrow-with-line")),
            )

            RelationshipDisplayClassifier.isPureSubsetting(edgeSemantic) -> EdgeDisplaySpec(
                elementType = subsettingType,
                config = specializationEdgeConfig(),
                decorations = listOf(edgeDecoration("target", "as-hollow-arrow")),
            )

            RelationshipDisplayClassifier.isDependency(edgeSemantic) -> EdgeDisplaySpec(
                elementType = sysML2DependencyType,
                decorations = listOf(targetDecoration("as-open-arrow")),
                isDashedLine = true,
            )

            edgeSemantic is Annotation -> EdgeDisplaySpec(
                elementType = annotationType,
                isDashedLine = true,
            )

            RelationshipDisplayClassifier.isStateSubactionMembership(edgeSemantic) -> EdgeDisplaySpec(
                elementType = stateSubactionMembershipDefType,
                decorations = listOf(edgeDecoration("source", "as-hollow-diamond")),
            )

            // Membership to a comment or documentation is drawn dashed without a decoration; any
            // other owning membership gets a hollow circle-cross at the source end.
            RelationshipDisplayClassifier.isOwningMembership(edgeSemantic) -> when {
                isOwningMembershipToCommentOrDoc(edgeSemantic) -> EdgeDisplaySpec(
                    elementType = owningMembershipType,
                    isDashedLine = true,
                )

                else -> EdgeDisplaySpec(
                    elementType = owningMembershipType,
                    decorations = listOf(edgeDecoration("source", "as-hollow-circle-cross")),
                )
            }

            RelationshipDisplayClassifier.isSubjectMembership(edgeSemantic) -> EdgeDisplaySpec(
                elementType = subjectMembershipType,
            )

            RelationshipDisplayClassifier.isActorMembership(edgeSemantic) -> EdgeDisplaySpec(
                elementType = actorMembershipType,
            )

            RelationshipDisplayClassifier.isStakeholderMembership(edgeSemantic) -> EdgeDisplaySpec(
                elementType = stakeholderMembershipType,
            )

            // The decoration follows the member feature's composite flag: filled diamond when
            // composite, hollow diamond otherwise.
            RelationshipDisplayClassifier.isFeatureMembership(edgeSemantic) -> {
                val fm = edgeSemantic as FeatureMembership
                val memberFeature = fm.memberElement as Feature
                val decorType = if (memberFeature.isIsComposite) "as-filled-diamond" else "as-hollow-diamond"
                EdgeDisplaySpec(
                    elementType = featureMembershipType,
                    decorations = listOf(edgeDecoration("source", decorType)),
                )
            }

            RelationshipDisplayClassifier.isNamespaceImport(edgeSemantic) -> EdgeDisplaySpec(
                elementType = namespaceImportType,
                keyword = "private import",
                config = DefaultDescriptorProviderConfig(
                    true,
                    false,
                    true,
                ),
                decorations = listOf(edgeDecoration("target", "as-open-arrow")),
                isDashedLine = true,
            )

            else -> null
        }
    }

    /**
     * The member is the membership's member element, or else the first owned related element.
     */
    private fun isOwningMembershipToCommentOrDoc(rel: Relationship): Boolean {
        val membership = rel as? Membership
        val member: Element? = membership?.memberElement ?: (rel.ownedRelatedElement.firstOrNull() as? Element)
        return member is Comment || member is Documentation
    }

    /**
     * Shared config for subclassification, typing, reference subsetting, redefinition and
     * subsetting edges.
     */
    private fun specializationEdgeConfig(): DefaultDescriptorProviderConfig =
        DefaultDescriptorProviderConfig(
            false,
            false,
            true,
        )

    private fun edgeDecoration(position: String, decorationType: String): GDecoration =
        GDecorationFactory.edge(position, decorationType)

    private fun targetDecoration(decorationType: String): GDecoration =
        GDecorationFactory.target(decorationType)

    /**
     * Keeps the last Namespace met while climbing, which is the outermost one and may be the
     * element itself; null when no container is a Namespace.
     */
    private fun findRootNamespace(element: Element): Namespace? {
        var current: EObject? = element
        var last: Namespace? = null
        while (current != null) {
            if (current is Namespace) {
                last = current
            }
            current = current.eContainer()
        }
        return last
    }

    /**
     * Matches by a non-blank index id first, then by elementId; either match is enough.
     */
    private fun sameElement(index: ModelIndex, ele: Element, semanticId: String): Boolean {
        val idFromIndex = index.getModelId(ele as org.eclipse.emf.ecore.EObject)
        if (!idFromIndex.isNullOrBlank() && idFromIndex == semanticId) {
            return true
        }
        return ele.elementId == semanticId
    }

    /**
     * The index id takes priority, and a blank or null elementId yields null.
     */
    private fun resolveElementId(index: ModelIndex, ele: Element): String? {
        val idFromIndex = index.getModelId(ele as org.eclipse.emf.ecore.EObject)
        if (!idFromIndex.isNullOrBlank()) {
            return idFromIndex
        }
        return ele.elementId?.takeIf(String::isNotBlank)
    }

    /**
     * Defaults give a solid edge without keyword, decorations or special labels, routed with the
     * Manhattan router kind.
     */
    private data class EdgeDisplaySpec(
        val elementType: ElementType<*>,
        val keyword: String? = null,
        val config: DefaultDescriptorProviderConfig = DefaultDescriptorProviderConfig(),
        val decorations: List<GDecoration> = emptyList(),
        val useMulLabel: Boolean = false,
        val useBindEdgeLabel: Boolean = false,
        val useDerivationLabel: Boolean = false,
        val routerKind: String? = EdgeRoutingType.MANHATTAN.routerKind,
        val isDashedLine: Boolean = false,
    )
}
