/*
 * Builds the "goto" context-menu entries for one selected semantic element, each entry carrying
 * navigation actions that locate a related element in the model tree. getMenuItems looks the
 * element up in the ModelIndex and picks a builder by kind: a ViewUsage lists its types, a
 * TransitionUsage and any other Relationship list their source and target ends, and a Namespace
 * lists the peers of the relationships that touch it. Every leaf item gets its actions from
 * TreeLocateActionFactory, using a tree diagram context plus a path from the
 * ModelTreeDynamicPathResolver, and a builder returns nothing when that context cannot be
 * resolved. Missing endpoints are filled in from succession end memberships and then from the
 * diagram's notation edges.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context.action

import cn.com.norromex.artstudio.charon.diagram.base.config.ArtStudioCustomizationCache
import cn.com.norromex.artstudio.charon.diagram.base.service.modeltree.ModelTreeDynamicPathResolver
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AllocationUsage
import org.eclipse.syson.sysml.Annotation
import org.eclipse.syson.sysml.BindingConnectorAsUsage
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.ConnectorAsUsage
import org.eclipse.syson.sysml.Dependency
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureRedefinition
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.FlowUsage
import org.eclipse.syson.sysml.InterfaceUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.Specialization
import org.eclipse.syson.sysml.Subsetting
import org.eclipse.syson.sysml.Succession
import org.eclipse.syson.sysml.SuccessionAsUsage
import org.eclipse.syson.sysml.SuccessionFlowUsage
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.ViewUsage

/**
 * Produces menu items for the element identified by semanticElementId; the same index is used both
 * to resolve that element and to compare other elements against its id.
 */
open class GotoMenuItemProvider(
    val index: ModelIndex,
    val semanticElementId: String,
    private val pathResolver: ModelTreeDynamicPathResolver
) {


    /**
     * Edge group definitions: each entry declares the source-side group name,
     * the target-side group name (also used as the edge-menu root label), and a
     * predicate to match the relationship type.
     */
    private data class EdgeGroupDef(
        val sourceGroupName: String,
        val targetGroupName: String,
        val matcher: (Relationship) -> Boolean
    ) {
        /**
         * Delegates to the predicate, so a group matches any subtype of the checked metaclass as
         * well.
         */
        fun matches(rel: Relationship): Boolean = matcher(rel)
    }

    /**
     * Groups used when the selection is a node: the source-side name labels relationships where
     * the node is a source, the target-side name labels those where it is only a target.
     * Dependency is matched by two entries, so an outgoing Dependency yields both a "derivationTo"
     * and a "supplier" submenu. List order sets the submenu order.
     */
    private val NODE_RELATION_EDGE_GROUPS: List<EdgeGroupDef> = listOf(
        EdgeGroupDef("connectionTo", "connectionTo") { it is ConnectionUsage },
        EdgeGroupDef("derivationTo", "derivationFrom") { it is Dependency },
        EdgeGroupDef("allocationTo", "allocationFrom") { it is AllocationUsage },
        EdgeGroupDef("binding", "binding") { it is BindingConnectorAsUsage },
        EdgeGroupDef("flowTo", "flowFrom") { it is FlowUsage },
        EdgeGroupDef("interfaceTo", "interfaceTo") { it is InterfaceUsage },
        EdgeGroupDef("successionTo", "successionFrom") { it is SuccessionAsUsage },
        EdgeGroupDef("successionFlowTo", "successionFlowFrom") { it is SuccessionFlowUsage },
        EdgeGroupDef("superclassifier", "superclassifier") { it is Specialization },
        EdgeGroupDef("type", "typed Feature") { it is FeatureTyping },
        EdgeGroupDef("referencedFeature", "referencingFeature") { it is ReferenceSubsetting },
        EdgeGroupDef("redefinedFeature", "redefiningFeature") { it is FeatureRedefinition },
        EdgeGroupDef("subsettedFeature", "subsettingFeature") { it is Subsetting },
        EdgeGroupDef("supplier", "client") { it is Dependency }
    )

    /**
     * Groups used when the selection is itself a relationship; the first matching entry wins, so
     * entry order decides which names label the Source and Target sections.
     */
    private val EDGE_GROUPS: List<EdgeGroupDef> = listOf(
        EdgeGroupDef("sourceFeature", "targetFeature") { it is ConnectorAsUsage },

        EdgeGroupDef("sourceFeature", "targetFeature") { it is AllocationUsage },

        EdgeGroupDef("sourceFeature", "targetFeature") { it is BindingConnectorAsUsage },

        EdgeGroupDef("sourceFeature", "targetFeature") { it is FlowUsage },

        EdgeGroupDef("sourceFeature", "targetFeature") { it is SuccessionFlowUsage },

        EdgeGroupDef("sourceFeature", "targetFeature") { it is Succession },

        EdgeGroupDef("sourceFeature", "targetFeature") { it is InterfaceUsage },

        EdgeGroupDef("sourceFeature", "targetFeature") { it is SuccessionAsUsage },

        EdgeGroupDef("subclassifier", "superclassifier") { it is Specialization },

        EdgeGroupDef("typedFeature", "type") { it is FeatureTyping },

        EdgeGroupDef("referencingFeature", "referencedFeature") { it is ReferenceSubsetting },

        EdgeGroupDef("redefiningFeature", "redefinedFeature") { it is FeatureRedefinition },

        EdgeGroupDef("subsettingFeature", "subsettedFeature") { it is Subsetting },

        EdgeGroupDef("client", "supplier") { it is Dependency },

        EdgeGroupDef("Annotating Element", "Annotated Element") { it is Annotation }

    )


    /**
     * Used both to keep only grouped relationships and to decide where the containment walk is
     * pruned.
     */
    private fun isEdgeGroupRelation(rel: Relationship): Boolean {
        return NODE_RELATION_EDGE_GROUPS.any { it.matches(rel) }
    }

    /**
     * Build the goto menu items for the selected semantic element, depending on its kind.
     *
     * @return
     */
    fun getMenuItems(): List<MenuItem> {
        val opt = index.getModel(semanticElementId)
        // An id the index does not know gives null, which reaches the else branch and yields the
        // single "None" item.
        val semantic = opt.orElse(null)

        // More specific kinds are tested first, so a ViewUsage or TransitionUsage that is also a
        // Namespace never takes the Namespace branch.
        return when (semantic) {
            is ViewUsage -> buildViewUsageTypeGroupMenuItem(index, semanticElementId, semantic)
            is TransitionUsage -> buildTransitionUsageGroupMenuItem(index, semanticElementId, semantic)
            is Relationship -> buildRelationshipGroupMenuItem(index, semanticElementId, semantic)
            is Namespace -> buildNamespaceGroupMenuItem(index, semanticElementId, semantic)
            else -> buildNoneMenuItem()
        }
    }

    private fun buildViewUsageTypeGroupMenuItem(
        modelIndex: ModelIndex,
        semanticElementId: String,
        semantic: ViewUsage
    ): List<MenuItem> {
        val menuItems = mutableListOf<MenuItem>()
        val groupItems = mutableListOf<MenuItem>()

        // Without a tree diagram context no goto actions can be built, so no menu is offered.
        val treeContext = TreeLocateActionFactory.resolveTreeDiagramContext(modelIndex) ?: return mutableListOf()

        // Types without a resolvable id are skipped; the type's position is appended to the item
        // id so two entries for the same type stay distinct.
        semantic.type.forEachIndexed{ typeIdx, t ->

            val typeEleId = resolveTypeSemanticId(modelIndex, t) ?: return@forEachIndexed
            val label = typeLabel(t)

            val dynamicPath = pathResolver.resolve(typeEleId)
            // The dynamic path from the resolver is handed to the factory together with the id of
            // the element to locate.
            val actions = TreeLocateActionFactory.buildGotoActions(typeEleId, treeContext, true, dynamicPath)

            groupItems.add(
                MenuItem(
                    "goto_type_${typeEleId}-$typeIdx",
                    "treeModel.$label",
                    actions,
                    true,
                )
            )
        }

        // only create the group entry if there are actual items to show
        if (groupItems.isNotEmpty()) {
            // Leaf items are nested under a single "Type" parent rather than listed at top level.
            menuItems.add(
                MenuItem(
                    "goto_type", "Type", groupItems, "gotoAndSelectGroup"
                )
            )
        }

        return menuItems

    }

    /**
     * The index id is preferred; the element's own elementId is used only when the index gives
     * none, and a blank value counts as missing.
     */
    private fun resolveTypeSemanticId(modelIndex: ModelIndex, type: Type): String? {
        val semanticId = modelIndex.getModelId(type)
        if (!semanticId.isNullOrBlank()) {
            return semanticId
        }
        return (type as? Element)?.elementId?.takeIf { it.isNotBlank() }
    }

    /**
     * Falls back from declared name to name to the metaclass name, so the label is never empty.
     */
    private fun typeLabel(type: Type): String {
        val element = type as? Element
        return element?.declaredName?.takeIf { it.isNotBlank() }
            ?: element?.name?.takeIf { it.isNotBlank() }
            ?: type.eClass().name
    }

    /**
     * Scans every relationship under the outermost namespace, keeps those involving the selected
     * node, and emits one submenu per group and direction.
     */
    private fun buildNamespaceGroupMenuItem(
        modelIndex: ModelIndex,
        semanticElementId: String,
        semantic: Namespace
    ): List<MenuItem> {
        val menuItems = mutableListOf<MenuItem>()

        // Collect recursively: own relationships + nested relationships.
        // We traverse children but prune (skip descend into) edge-group relationships
        // so their nested contents are not visited.
        var rootNamespace = findRootNamespace(semantic) ?: return mutableListOf()
        // Only relationships matching some node group are considered; implied relationships were
        // already dropped during collection.
        val allRels = collectRelationshipsFromRoot(rootNamespace).filter{ isEdgeGroupRelation(it) }
        if (allRels.isEmpty()) {
            return mutableListOf()
        }

        // Relationships related to current selected Node
        val relationships = allRels.filter { rel ->
            rel.source.any { isSameElement(it, semanticElementId) } || rel.target.any { isSameElement(it, semanticElementId) }
        }

        // No relationship touches the node, so no submenu is built.
        if (relationships.isEmpty()) return menuItems

        for (groupDef in NODE_RELATION_EDGE_GROUPS) {
            val targetRels = relationships.filter { groupDef.matches(it) }
            // A relationship with the node on both ends lands in the outgoing list because only
            // source membership is tested.
            val (outgoingRels, incomingRels) = targetRels.partition { rel ->
                rel.source.any { isSameElement(it, semanticElementId) }
            }
            // Outgoing and incoming relationships of one group become separate submenus, outgoing
            // first.
            for (sideRels in listOf(outgoingRels, incomingRels)) {
                if (sideRels.isNotEmpty()) {
                    val relationMenuItems = buildNodeConnEdgeMenuItem(modelIndex, semanticElementId, sideRels, groupDef)
                    menuItems.addAll(relationMenuItems)
                }
            }
        }

        return menuItems

    }

    /**
     * Locate the outermost Namespace in the containment chain of the given namespace (itself included).
     */
    private fun findRootNamespace(semantic: Namespace): Namespace? {
        // Walks up the eContainer chain, overwriting root at every Namespace, so the last one kept
        // is the outermost; since the walk starts at the given namespace, the result is never
        // null.
        var current: EObject? = semantic
        var root: Namespace? = null
        while (current != null) {
            if (current is Namespace) {
                root = current
            }
            current = current.eContainer()
        }
        return root
    }

    /**
     * Collect all relationships from root namespace.
     */
    private fun collectRelationshipsFromRoot(rootNamespace: Namespace): List<Relationship> {
        // The linked set removes duplicates while keeping discovery order, since a relationship
        // can be reached both as an owned relationship and through the content walk.
        val result = LinkedHashSet<Relationship>()

        // Add root-level own relationships
        result.addAll(rootNamespace.ownedRelationship)

        // Traverse all children via eAllContents
        val iter = rootNamespace.eAllContents()
        // Owned relationships of the root are added before this walk without the implied check;
        // nested ones must not be implied to be kept.
        while (iter.hasNext()) {
            val obj = iter.next()

            // Add all non-implied relationships found in contents
            if (obj is Relationship && !obj.isIsImplied) {
                result.add(obj)
            }

            // Prune: if this child is an edge-group relationship, skip visiting its children.
            if (obj is Relationship && isEdgeGroupRelation(obj)) {
                // A grouped relationship is still added itself, but its contents are not walked,
                // so relationships nested inside it are never collected.
                iter.prune()
            }
        }

        return result.toList()
    }

    /**
     * Builds at most one submenu whose children navigate to the other ends of the given
     * relationships.
     */
    private fun buildNodeConnEdgeMenuItem(
        modelIndex: ModelIndex,
        semanticElementId: String,
        relationships: List<Relationship>,
        groupDef: EdgeGroupDef
    ): List<MenuItem> {
        val itemElements = mutableListOf<MenuItem>()

        // determine whether semanticElementId appears on the source side
        val semanticIsSource = relationships.any { rel ->
            rel.source.any { isSameElement(it, semanticElementId) }
        }

        // Callers pass one partition side at a time, so every relationship here has the node on
        // the same side and this flag reflects that side.
        val menuLabel = if (semanticIsSource) groupDef.sourceGroupName else groupDef.targetGroupName

        // use first relationship type, the group and the side as the id key
        val relTypeName = relationships.first().eClass().name
        // For a Dependency metaclass in the "derivationTo" group with the node as source, the key
        // is "Dependency_derivationTo_source".
        val idKey = "${relTypeName}_${groupDef.sourceGroupName}_${if (semanticIsSource) "source" else "target"}"

        // Returns an empty list rather than a submenu with no actions when the tree context is
        // missing.
        val treeContext = TreeLocateActionFactory.resolveTreeDiagramContext(modelIndex)
            ?: return itemElements

        // Collect the peer elements (the other end) for each relationship.
        val peerElements = LinkedHashSet<Element>()
        // Peers from both ends are gathered minus the node itself; a peer linked by several
        // relationships appears once.
        relationships.forEach { rel ->
            peerElements.addAll(rel.source.filterNot { isSameElement(it, semanticElementId) })
            peerElements.addAll(rel.target.filterNot { isSameElement(it, semanticElementId) })
        }


        // Build goto items for each peer element and collect them into
        // a flat list to become the displayed group items directly
        val gotoItems = mutableListOf<MenuItem>()
        // The index counts skipped peers too, so item ids may have gaps but remain unique within
        // the submenu.
        peerElements.forEachIndexed { idx, peer ->
            val peerId = resolveElementId(modelIndex, peer) ?: return@forEachIndexed
            val dynamicPath = pathResolver.resolve(peerId)
            val actions = TreeLocateActionFactory.buildGotoActions(peerId, treeContext, true, dynamicPath)
            val label = elementLabel(peer)
            gotoItems.add(
                MenuItem(
                    "${idKey}_goto_${peerId}-$idx",
                    "treeModel.$label",
                    actions,
                    true,
                )
            )
        }

        // Group menu items directly under their parent group label, no contains wrapper.
        if (gotoItems.isNotEmpty()) {
            // The list is still empty at this point, so inserting at zero makes the group its only
            // entry.
            itemElements.add(0, MenuItem(
                "goto_edge_${idKey}",
                menuLabel,
                gotoItems,
            ))
        }

        return itemElements
    }

    /**
     * Check whether an Element is the same as the one identified by semantic id.
     * Tries: ModelIndex.getModelId(element) == semanticId  OR  element.elementId == semanticId
     */
    private fun isSameElement(el: Element, semanticId: String): Boolean {
        // A blank index id never matches; otherwise either the index id or the element's own
        // elementId may equal the given id.
        val byIndex = index.getModelId(el)
        if (!byIndex.isNullOrBlank() && byIndex == semanticId) return true
        return el.elementId == semanticId
    }

    /**
     * Same preference as resolveTypeSemanticId, applied to any element; null means the element
     * cannot be navigated to and its item is dropped.
     */
    private fun resolveElementId(modelIndex: ModelIndex, el: Element): String? {
        val idByIndex = modelIndex.getModelId(el)
        if (!idByIndex.isNullOrBlank()) return idByIndex
        return el.elementId?.takeIf { it.isNotBlank() }
    }

    /**
     * Joins keyword and name with a space and drops blank parts, so an unnamed element shows only
     * its keyword.
     */
    private fun elementLabel(el: Element): String {
        val typeKeyword = resolveTypeKeyword(el)
        val name = el.declaredName?.takeIf { it.isNotBlank() }
            ?: el.name?.takeIf { it.isNotBlank() }
            ?: ""
        return listOf(typeKeyword, name).filter { it.isNotBlank() }.joinToString(" ")
    }

    private fun resolveTypeKeyword(el: Element): String {
        // Uses the customization entry's abbreviation when one is registered and non-blank for the
        // metaclass; otherwise the metaclass name is shown.
        val schemaId = ArtStudioCustomizationCache.INSTANCE.getSchemaIdByMetaName(el.eClass().name)
        return schemaId?.let {
            val entry = ArtStudioCustomizationCache.INSTANCE.getEntry(it)
            entry?.abbreviation?.takeIf { a -> a.isNotBlank() }
        } ?: el.eClass().name
    }

    /**
     * The icon key is the schema id registered for the metaclass, or the metaclass name when none
     * is registered.
     */
    private fun elementIcon(el: Element): String {
        return ArtStudioCustomizationCache.INSTANCE.getSchemaIdByMetaName(el.eClass().name)
            ?: el.eClass().name
    }

    private fun buildTransitionUsageGroupMenuItem(
        modelIndex: ModelIndex, semanticElementId: String, semantic: TransitionUsage
    ): List<MenuItem> {
        // Endpoints come from a chain of fallbacks rather than from the relationship's own source
        // and target lists.
        val (sourceElements, targetElements) = resolveTransitionEndpoints(modelIndex, semanticElementId, semantic)
        // Fixed "Source" and "Target" labels are used here, and the metaclass name prefixes every
        // item id.
        return buildGroupedEndpointMenuItems(modelIndex, sourceElements, targetElements, "Source", "Target", semantic.eClass().name)
    }

    private fun buildRelationshipGroupMenuItem(
        modelIndex: ModelIndex, semanticElementId: String, semantic: Relationship
    ): List<MenuItem> {
        // A relationship matching no edge group gets no goto menu at all.
        val groupDef = EDGE_GROUPS.firstOrNull { it.matches(semantic) } ?: return mutableListOf()

        // 1) Prefer resolved relationship endpoints from semantic tree.
        val sources = LinkedHashSet<Element>()
        // Linked sets keep endpoint order and drop an element listed twice on the same side.
        sources.addAll(semantic.source)
        val targets = LinkedHashSet<Element>()
        targets.addAll(semantic.target)

        // 2) Fallback to endpoints inferred from notation edges.
        if (sources.isEmpty() && targets.isEmpty()) {
            // Notation edges are consulted only when both semantic sides are empty, never to fill
            // just one side.
            val (fallbackSources, fallbackTargets) = resolveEndpointsFromNotation(modelIndex, semanticElementId)
            sources.addAll(fallbackSources)
            targets.addAll(fallbackTargets)
        }

        return buildGroupedEndpointMenuItems(
            modelIndex, sources, targets,
            groupDef.sourceGroupName, groupDef.targetGroupName, semantic.eClass().name
        )
    }

    /**
     * Build grouped goto items for multi-end connection-like semantics.
     * Groups endpoints by role (Target/Source) under headers.
     */
    private fun buildGroupedEndpointMenuItems(
        modelIndex: ModelIndex,
        sources: Collection<Element>,
        targets: Collection<Element>,
        sourceGroupName: String,
        targetGroupName: String,
        relTypeName: String
    ): List<MenuItem> {
        // Produces a flat list: a header item followed by its leaf items, first for targets then
        // for sources.
        val treeContext = TreeLocateActionFactory.resolveTreeDiagramContext(modelIndex) ?: return mutableListOf()
        val menuItems = mutableListOf<MenuItem>()

        val targetItems = buildEndpointLeafItems(modelIndex, treeContext, targets, "${relTypeName}_target", targetGroupName)
        // A section whose elements all lack a resolvable id is omitted together with its header.
        if (targetItems.isNotEmpty()) {
            menuItems.add(groupHeader("goto_${relTypeName}_target_header", targetGroupName, targetGroupName))
            menuItems.addAll(targetItems)
        }

        val sourceItems = buildEndpointLeafItems(modelIndex, treeContext, sources, "${relTypeName}_source", sourceGroupName)
        if (sourceItems.isNotEmpty()) {
            menuItems.add(groupHeader("goto_${relTypeName}_source_header", sourceGroupName, sourceGroupName))
            menuItems.addAll(sourceItems)
        }

        return menuItems
    }

    /**
     * A header carries an explicitly empty action list, so choosing it navigates nowhere.
     */
    private fun groupHeader(id: String, label: String, group: String): MenuItem =
        MenuItem(id, label, null, group, null).apply { setActions(emptyList()) }

    private fun buildEndpointLeafItems(
        modelIndex: ModelIndex,
        treeContext: TreeContext,
        elements: Collection<Element>,
        idPrefix: String,
        groupName: String
    ): List<MenuItem> {
        val items = mutableListOf<MenuItem>()
        // Each leaf records its group name, and the position suffix keeps ids unique when one
        // element repeats.
        elements.forEachIndexed { idx, element ->
            val elementId = resolveElementId(modelIndex, element) ?: return@forEachIndexed
            val dynamicPath = pathResolver.resolve(elementId)
            val actions = TreeLocateActionFactory.buildGotoActions(elementId, treeContext, true, dynamicPath)
            items.add(
                MenuItem(
                    "${idPrefix}_${elementId}-$idx",
                    "treeModel.${elementLabel(element)}",
                    actions,
                    elementIcon(element),
                    null,
                    groupName,
                    null,
                    true,
                    false,
                    emptyList(),
                )
            )
        }
        return items
    }

    private fun resolveTransitionEndpoints(
        modelIndex: ModelIndex, semanticElementId: String, transition: TransitionUsage
    ): Pair<List<Element>, List<Element>> {
        // Exceptions from reading the derived source or target are swallowed and treated as no
        // endpoint.
        val semanticSource = runCatching { transition.source }.getOrNull() as? Element
        val semanticTarget = runCatching { transition.target }.getOrNull() as? Element
        // Unnamed end features are filtered out at every stage, so a side may stay empty after all
        // fallbacks.
        var sources = listOfNotNull(semanticSource).filter { isDisplayableEndpoint(it) }
        var targets = listOfNotNull(semanticTarget).filter { isDisplayableEndpoint(it) }

        // Fill missing sides from the succession ends.
        if (sources.isEmpty() || targets.isEmpty()) {
            // Only the sides still empty are replaced; a side already resolved from the transition
            // is kept.
            val successionEnds = resolveSuccessionEnds(transition)
            if (sources.isEmpty()) sources = successionEnds.first.filter { isDisplayableEndpoint(it) }
            if (targets.isEmpty()) targets = successionEnds.second.filter { isDisplayableEndpoint(it) }
        }

        // Fill still missing sides from notation edges.
        if (sources.isEmpty() || targets.isEmpty()) {
            // Last fallback: the first diagram edge drawn for the transition supplies any side
            // still missing.
            val (fallbackSources, fallbackTargets) = resolveEndpointsFromNotation(modelIndex, semanticElementId)
            if (sources.isEmpty()) sources = fallbackSources.filter { isDisplayableEndpoint(it) }
            if (targets.isEmpty()) targets = fallbackTargets.filter { isDisplayableEndpoint(it) }
        }

        return Pair(sources, targets)
    }

    /**
     * With two or more resolvable ends, the first is the source and the second the target, and
     * later ends are ignored; a single end fills only the source side.
     */
    private fun resolveSuccessionEnds(transition: TransitionUsage): Pair<List<Element>, List<Element>> {
        val succession = runCatching { transition.succession }.getOrNull() as? Relationship
            ?: return Pair(emptyList(), emptyList())
        // Ends that cannot be resolved are dropped before indexing, so an unresolvable first end
        // shifts the second into the source position.
        val ends = succession.ownedRelationship.filterIsInstance<EndFeatureMembership>().mapNotNull {
            resolveEndMembershipElement(it)
        }
        if (ends.size >= 2) {
            return Pair(listOf(ends[0]), listOf(ends[1]))
        }

        if (ends.size == 1) {
            return Pair(listOf(ends[0]), emptyList())
        }

        // No end memberships: fall back to relationship endpoints.
        return Pair(succession.source.toList(), succession.target.toList())
    }

    private fun resolveEndMembershipElement(endMembership: EndFeatureMembership): Element? {
        // The end feature is taken from the membership's owned related elements, else from its
        // member element; anything else gives null.
        val feature = endMembership.ownedRelatedElement.filterIsInstance<Feature>().firstOrNull()
            ?: endMembership.memberElement as? Feature
            ?: return null
        // A referenced feature is preferred, falling back to the subsetted feature of the same
        // reference subsetting.
        val referenced = feature.ownedRelationship.filterIsInstance<ReferenceSubsetting>().mapNotNull {
            it.referencedFeature ?: it.subsettedFeature
        }.firstOrNull()
        // Without a reference, the feature target is tried, then the end feature itself.
        val resolved = referenced ?: runCatching { feature.featureTarget }.getOrNull() ?: feature
        return if (resolved is Feature) {
            // A resolved Feature is narrowed once more to its own feature target when one can be
            // read, so the menu points at the chained target rather than the intermediate feature.
            runCatching { resolved.featureTarget }.getOrNull() ?: resolved
        } else {
            resolved
        }
    }

    private fun isDisplayableEndpoint(element: Element): Boolean {
        // Only end features are ever rejected; any other element, including a non-end Feature,
        // counts as displayable.
        val feature = element as? Feature ?: return true
        // If reading the end flag throws, the feature is treated as not an end and kept.
        val isEnd = runCatching { feature.isIsEnd }.getOrDefault(false)
        if (!isEnd) return true
        // An end feature is shown only when it has a non-blank declared name or name.
        return !feature.declaredName.isNullOrBlank() || !feature.name.isNullOrBlank()
    }

    private fun resolveEndpointsFromNotation(
        modelIndex: ModelIndex, semanticId: String
    ): Pair<List<Element>, List<Element>> {
        // Notations from every entry of the returned map are merged and the first edge among them
        // is used; with no edge both sides are empty.
        val notations = modelIndex.getNotationsBySemantic(semanticId).values.flatten()
        val edge = notations.filterIsInstance<UEdge>().firstOrNull() ?: return Pair(emptyList(), emptyList())
        // Each side yields at most one element, and an edge end without a semantic element gives
        // an empty side.
        val sources = listOfNotNull(notationSemantic(modelIndex, edge.source))
        val targets = listOfNotNull(notationSemantic(modelIndex, edge.target))
        return Pair(sources, targets)
    }

    private fun notationSemantic(modelIndex: ModelIndex, notation: UGraphElement): Element? {
        // Only typed notation elements carry a semantic id; a blank id is treated as none.
        val id = (notation as? UTypeElement)?.let {
            it.semanticId
        }?.takeIf { it.isNotBlank() } ?: return null
        // A semantic object that is not a SysML Element is discarded.
        return modelIndex.getModel(id).orElse(null) as? Element
    }


    /**
     * Open so subclasses can replace the placeholder shown when the selection has no supported
     * kind.
     */
    open fun buildNoneMenuItem(): List<MenuItem> {
        val list = mutableListOf<MenuItem>()
        // The fallback is a single item with id "none" and label "None" and no actions.
        list.add(MenuItem("none", "None", null, true))
        return list
    }


}
