/*
 * Turns SysML v2 model elements into a tree of GLabel nodes. Each node carries a composed display
 * text, an icon, a semantic type and, where one exists, a navigation URI to a related table or
 * diagram. A visit starts at visit, which either builds a node and defers or adds its children by
 * depth, or, when forceExpand is set or the depth is -1, builds the whole subtree before the node.
 * Children come from collectSemanticChildObjects, which reshapes owned relationships for
 * specializations, features and types, and each child goes to whichever visitor
 * labelVisitorRegistry holds for its EClass. Plain relationships and relationships that are also
 * features take separate label paths.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2

import cn.com.norromex.artstudio.charon.diagram.base.display.TreeDisplayOptionsContext
import cn.com.norromex.artstudio.charon.diagram.base.palette.iconUrl
import cn.com.norromex.artstudio.charon.diagram.notation.navigation.NavigationUriBuilder
import cn.com.norromex.artstudio.charon.diagram.notation.navigation.ViewUsageDiagramTypeResolver
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.diagram.tree.TreeDiagramIcons
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.AbstractLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.LabelVisitorRegistry
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.project.gmodel.ext.GLabelExtensionBuilder
import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.EdgeLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.NameLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.SpecializationLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.displayNodeName.DisplayNodeName
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.displayNodeName.DisplayNodeNameService
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.resolveConnectorEndpointDisplayName
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.resolveFeatureDisplayName

import com.google.inject.Inject

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.common.util.BasicEList
import org.eclipse.emf.common.util.EList
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.Connector
import org.eclipse.syson.sysml.CrossSubsetting
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.Specialization
import org.eclipse.syson.sysml.Subsetting
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.ViewUsage

open class ElementLabelVisitor : AbstractLabelVisitor() {

    /**
     * Must be injected before any child visit, because visitChildLabels reads it and an
     * uninitialized lateinit property throws on access.
     */
    @Inject
    lateinit var labelVisitorRegistry: LabelVisitorRegistry

    /**
     * Builds the node text from the element's DisplayNodeName, replacing both prefix forms with
     * the keyword type name. When showEssentialOnly is on, it also removes direction words that
     * the type name would otherwise repeat.
     */
    open fun getLabel(element: Element): String? {
        val displayNodeName = buildDisplayNodeName(element)
        val displayOptions = TreeDisplayOptionsContext.resolve()
        // The essential-only display option doubles as the switch for textual keywords, and it is
        // passed twice to compose below.
        val preferTextualKeywords = displayOptions.showEssentialOnly
        val typeName = TreeViewKeywordResolver.resolveTypeName(element, preferTextualKeywords)
        val trimmedPrefixDirection = displayNodeName.prefixDirection.trim()
        // Example: prefixDirection "in " trims to "in", and a type name of "in part" starts with
        // "in ", so the separate direction prefix is dropped to avoid showing "in" twice.
        val shouldDropLeadingDirection = preferTextualKeywords &&
            trimmedPrefixDirection.isNotBlank() &&
            typeName.startsWith("$trimmedPrefixDirection ")
        val effectivePrefixDirection = if (shouldDropLeadingDirection) "" else displayNodeName.prefixDirection
        // In textual mode, direction tokens are cut out of the modifiers and the spaces collapsed.
        // For example, "abstract in ref" becomes "abstract ref".
        val effectivePrefixModifiers = if (preferTextualKeywords) {
            displayNodeName.prefixModifiers
                .replace(DIRECTION_TOKEN_REGEX, " ")
                .split(" ")
                .filter { it.isNotBlank() }
                .joinToString(" ")
        } else {
            displayNodeName.prefixModifiers
        }
        val preferredTypeName = typeName
        val adjustedDisplayNodeName = displayNodeName.copy(
            prefixDirection = effectivePrefixDirection,
            prefixModifiers = effectivePrefixModifiers,
            prefixFull = preferredTypeName,
            prefixTextual = preferredTypeName,
        )
        return DisplayNodeNameService.compose(
            adjustedDisplayNodeName,
            preferTextualKeywords,
            displayOptions.showImplied,
            preferTextualKeywords,
        )
    }

    /**
     * Overridable hook so subclasses can supply a different DisplayNodeName. getLabel always goes
     * through it.
     */
    protected open fun buildDisplayNodeName(element: Element): DisplayNodeName {
        return DisplayNodeNameService.build(element)
    }

    protected fun resolveTypeName(element: Element): String {
        // Any exception while reading the load config is swallowed, and the keyword form then
        // defaults to non-textual.
        val useTextualKeyword = runCatching { treeLoadConfig.useTextualKeyword }.getOrDefault(false)
        return TreeViewKeywordResolver.resolveTypeName(element, useTextualKeyword)
    }

    protected fun writeLabelSegments(label: GLabel, element: Element) {
    }

    /**
     * The base entry point starts children at semantic depth 1 with no forced expansion.
     */
    override fun visitChildren(e: EObject): MutableList<GLabel> {
        return visitChildren(e, 1)
    }

    /**
     * Casts to Element, so a non-Element EObject throws here. Children are visited one level
     * deeper than the parent. A child with no registered visitor, or whose visitor returns null,
     * simply drops out of the list.
     */
    protected open fun visitChildren(e: EObject, semanticDepth: Int, forceExpand: Boolean = false): MutableList<GLabel> {
        val element = e as Element
        val nextDepth = semanticDepth + 1
        return collectSemanticChildObjects(element)
            .flatMap { child -> visitChildLabels(child, nextDepth, forceExpand) }
            .toMutableList()
    }

    private fun visitChildLabels(child: EObject, childDepth: Int, forceExpand: Boolean): List<GLabel> {
        val visitor = labelVisitorRegistry[child.eClass()].getOrNull()
        return listOfNotNull(visitor?.visit(child, childDepth, forceExpand))
    }

    /**
     * Chooses which owned objects appear as tree children and in what order. Relationships that
     * are Specializations, or that match no other branch, also list their owned related elements.
     * Relationships that are Features or Types list only relationship-derived children, like
     * non-relationship elements do. The Feature and Type results are deduplicated by
     * distinctSemanticChildren.
     */
    protected fun collectSemanticChildObjects(element: Element): List<EObject> {
        return when (element) {
            is Relationship -> {
                val ownedRelationship = element.ownedRelationship
                when (element) {
                    is Specialization -> {
                        // When a chained feature exists, the specialization's own FeatureChaining
                        // relationships are hidden. The chained feature is then placed after the
                        // other owned related elements. Without a chained feature,
                        // chainedRelationships is empty and nothing is filtered.
                        val chainedFeature = collectSpecializationFeatureChainChild(element)
                        val chainedRelationships = chainedFeature
                            ?.let { element.ownedRelationship.filterIsInstance<FeatureChaining>().toSet() }
                            .orEmpty()
                        val ownedRelatedElements = element.ownedRelatedElement.filterNot { it === chainedFeature }
                        val remainingOwnedRelationships = element.ownedRelationship.filterNot { it in chainedRelationships }
                        ownedRelatedElements + listOfNotNull(chainedFeature) + remainingOwnedRelationships
                    }

                    is Feature -> {
                        val ownedRelationshipSet = ownedRelationship.toSet()
                        // Chainings that the owning Specialization holds for this feature are
                        // pulled in, so they appear under the feature rather than the
                        // specialization.
                        val ownerChainChildren = collectOwnerChainChildren(element, ownedRelationshipSet)
                        // Owned type featurings already present among the owned relationships are
                        // skipped to avoid listing them twice.
                        val typeFeatureChildren = element.ownedTypeFeaturing.filter { it !in ownedRelationshipSet }
                        distinctSemanticChildren(ownedRelationship + ownerChainChildren + typeFeatureChildren)
                    }

                    is Type -> {
                        val ownedSpecializationSet = ownedRelationship.toSet()
                        distinctSemanticChildren(
                            ownedRelationship + getAllOwnedSpecialization(element).filter { it !in ownedSpecializationSet }
                        )
                    }

                    else -> element.ownedRelatedElement + element.ownedRelationship
                }
            }

            else -> {
                val ownedRelationship = element.ownedRelationship
                when (element) {
                    is Feature -> {
                        val ownedRelationshipSet = ownedRelationship.toSet()
                        val ownerChainChildren = collectOwnerChainChildren(element, ownedRelationshipSet)
                        val typeFeatureChildren = element.ownedTypeFeaturing.filter { it !in ownedRelationshipSet }
                        distinctSemanticChildren(ownedRelationship + ownerChainChildren + typeFeatureChildren)
                    }
                    is Type -> {
                        val ownedSpecializationSet = ownedRelationship.toSet()
                        distinctSemanticChildren(
                            ownedRelationship + getAllOwnedSpecialization(element).filter { it !in ownedSpecializationSet }
                        )
                    }
                    else -> ownedRelationship
                }
            }
        }
    }

    /**
     * Finds the feature whose chain should be shown under a specialization. It tries, in order, a
     * directly owned related Feature that has its own chaining, then the specialization's target
     * feature. The target counts only if the specialization owns it and either the feature or the
     * specialization holds a chaining.
     */
    private fun collectSpecializationFeatureChainChild(specialization: Specialization): Feature? {
        val directChainFeature = specialization.ownedRelatedElement
            .filterIsInstance<Feature>()
            .firstOrNull { it.ownedFeatureChaining.isNotEmpty() }
        if (directChainFeature != null) {
            return directChainFeature
        }

        val targetFeature = specializationFeatureTarget(specialization) ?: return null
        val ownsTargetFeature = targetFeature.owner === specialization ||
            specialization.ownedRelatedElement.any { it === targetFeature }
        val hasChain = targetFeature.ownedFeatureChaining.isNotEmpty() ||
            specialization.ownedRelationship.any { it is FeatureChaining }
        return targetFeature.takeIf { ownsTargetFeature && hasChain }
    }

    /**
     * Returns nothing when the feature chains on its own or is not tied to a Specialization. It is
     * tied when that specialization either targets it or owns it as a related element. Otherwise
     * it returns the specialization's FeatureChaining relationships that the feature does not
     * already own.
     */
    private fun collectOwnerChainChildren(feature: Feature, ownedRelationshipSet: Set<Relationship>): List<FeatureChaining> {
        if (feature.ownedFeatureChaining.isNotEmpty()) {
            return emptyList()
        }
        val owner = feature.owningRelationship as? Specialization ?: return emptyList()
        if (specializationFeatureTarget(owner) !== feature && !owner.ownedRelatedElement.any { it === feature }) {
            return emptyList()
        }
        return owner.ownedRelationship
            .filterIsInstance<FeatureChaining>()
            .filter { it !in ownedRelationshipSet }
    }

    /**
     * A Kotlin when takes the first matching branch, so the Subsetting branch handles only
     * subsettings that the earlier branches did not match. FeatureTyping yields a target only when
     * its type is itself a Feature.
     */
    private fun specializationFeatureTarget(specialization: Specialization): Feature? {
        return when (specialization) {
            is FeatureTyping -> specialization.type as? Feature
            is Redefinition -> specialization.redefinedFeature
            is ReferenceSubsetting -> specialization.referencedFeature
            is CrossSubsetting -> specialization.crossedFeature
            is Subsetting -> specialization.subsettedFeature
            else -> null
        }
    }

    // Keeps only the first specialization per kind and target; other children pass through.
    private fun distinctSemanticChildren(children: List<EObject>): List<EObject> {
        // add returns false for a key seen earlier, which is what makes filter drop later
        // duplicates.
        val seenSemanticKeys = mutableSetOf<String>()
        return children.filter { child ->
            val relationship = child as? Relationship ?: return@filter true
            val key = relationshipSemanticKey(relationship) ?: return@filter true
            seenSemanticKeys.add(key)
        }
    }

    /**
     * The key joins the specialization's EClass name, the general's EClass name and the general's
     * identity with "|". For example, two FeatureTyping links to a PartDefinition with qualified
     * name P::A both get "FeatureTyping|PartDefinition|P::A", so only the first is kept.
     */
    private fun relationshipSemanticKey(relationship: Relationship): String? {
        val specialization = relationship as? Specialization ?: return null
        val general = specialization.general ?: return null
        return listOf(
            specialization.eClass().name,
            general.eClass().name,
            targetSemanticId(general)
        ).joinToString("|")
    }

    /**
     * Uses the first non-null of qualified name, element id, declared name and name. The identity
     * hash is the last resort, so an unnamed target still gets a per-object key.
     */
    private fun targetSemanticId(element: Element): String {
        return element.qualifiedName
            ?: element.elementId
            ?: element.declaredName
            ?: element.name
            ?: System.identityHashCode(element).toString()
    }

    /**
     * Computes the full child list only to test whether it is empty.
     */
    protected fun hasSemanticChildren(element: Element): Boolean {
        return collectSemanticChildObjects(element).isNotEmpty()
    }

    /**
     * Returns null when no element type is registered for the EClass, which callers treat as an
     * unsupported element. Relationships that are neither Classifier nor Feature take the edge
     * path, and Relationship-Features take the connector path. Every other element becomes a
     * labelled node.
     */
    override fun visitSelf(e: EObject): GLabel? {
        val elementType = typeRegistry[e.eClass()].getOrNull() ?: return null
        val element = e as Element

        if (element is Relationship && element !is Classifier && element !is Feature) {
            return visitRelationship(element)
        }
        if (element is Relationship && element is Feature) {
            return visitConnector(element)
        }

        // The id prefers the index's model id and falls back to the element id.
        val extension = GLabelExtensionBuilder(elementType.elementTypeId)
            .id(index().getModelId(e) ?: element.elementId)
            .text(getLabel(element))
            .icon(iconUrl(resolveIconIdentify(element, elementType)))
            .let { builder ->
                val tableNavigationUri = buildTableNavigationUri(element)
                // A related table URI takes precedence, and the diagram URI is looked up only when
                // there is none. Both are stored under the same x_navigation argument.
                if (tableNavigationUri != null) {
                    builder.addArgument("x_navigation", tableNavigationUri)
                } else {
                    buildNavigationUri(element)?.also { builder.addArgument("x_navigation", it) }
                }
                builder
            }
            .build()
        extension.semanticType = elementType.define.semanticTypeId
        return extension
    }

    /**
     * A ViewUsage whose diagram type matches a registered diagram define gets that diagram's tree
     * icon. Every other case, including an unmatched ViewUsage, uses the element type's own icon.
     */
    private fun resolveIconIdentify(element: Element, elementType: ElementType<*>): String {
        return when (element) {
            is ViewUsage -> {
                val diagIcon = ViewUsageDiagramTypeResolver.resolveDiagramTypeId(index(), element)
                    ?.let { typeId -> diagramDefineRegistry.diagramDefines.find { it.diagramTypeId == typeId }?.identify }
                if (diagIcon != null) TreeDiagramIcons.treeNodeIconIdentify(diagIcon) else elementType.iconIdentify
            }
            else -> elementType.iconIdentify
        }
    }

    private fun buildNavigationUri(element: Element): String? {
        return NavigationUriBuilder.getRelatedDiagramUri(index(), element)
    }

    private fun buildTableNavigationUri(element: Element): String? {
        return NavigationUriBuilder.getRelatedTableUri(index(), element)
    }

    override fun visit(e: EObject): GLabel? {
        return visit(e, 1, false)
    }

    override fun visit(e: EObject, semanticDepth: Int): GLabel? {
        // A depth of -1 is the signal for forced full expansion.
        return visit(e, semanticDepth = semanticDepth, forceExpand = semanticDepth == -1)
    }

    override fun visit(e: EObject, semanticDepth: Int, forceExpand: Boolean): GLabel? {
        return if (forceExpand) visitExpanded(e) else visitLazy(e, semanticDepth)
    }

    /**
     * Builds the node, then adds its children now unless markDynamicIfDeferred reports them as
     * deferred. The children's presence is computed first so that decision can use it.
     */
    private fun visitLazy(e: EObject, semanticDepth: Int): GLabel? {
        val self = visitSelf(e)
        if (self == null) {
            // Records and prints each element class that has no registered label type.
            e.eClass().name
                .takeIf { !SUPPORTED_LANGUAGES.contains(it) }
                ?.let {
                    SUPPORTED_LANGUAGES.add(it)
                    println(it)
                }
        }
        if (self != null) {
            val element = e as? Element
            val hasChildren = element != null && hasSemanticChildren(element)
            if (!markDynamicIfDeferred(self, semanticDepth, hasChildren)) {
                // Children are visited with the parent's depth, and visitChildren itself adds one
                // level.
                self.children.addAll(visitChildren(e, semanticDepth))
            }
        }
        return applyNamespaceMarkerIfNeeded(e, self)
    }

    /**
     * Builds all children first, with depth 0 and forceExpand, so the whole subtree is
     * materialised before the node itself.
     */
    private fun visitExpanded(e: EObject): GLabel? {
        val children = visitChildren(e, semanticDepth = 0, forceExpand = true).filterNotNull().toMutableList()
        val self = visitSelf(e)
        if (self == null) {
             // For a relationship without its own node, no children yields null and a single child
             // is promoted in its place. Several children are grouped under the edge label from
             // visitRelationship, if that returns one.
             if (e is Relationship) {
                return when (children.size) {
                    0 -> null
                    1 -> children.first()
                    else -> visitRelationship(e)?.apply {
                        this.children.clear()
                        this.children.addAll(children)
                    }
                }
            }
            return null
        }
        // Clearing first ensures the node's children are exactly the expanded list, whatever
        // visitSelf had attached.
        self.children.clear()
        self.children.addAll(children)
        return applyNamespaceMarkerIfNeeded(e, self)
    }

    private fun applyNamespaceMarkerIfNeeded(e: EObject, self: GLabel?): GLabel? {
        // Only namespaces with no owner, or those the standard-library cache holds by identity,
        // are marked. Any other label, including null, passes through unchanged.
        return if (e is Namespace && self != null && (e.owner == null || StandardLibraryPackageCache.containsIdentity(e))) {
            ElementLabelMarker().mark(e, self, index())
        } else {
            self
        }
    }

    /**
     * Only the first source and first target are used. A membership label wins when available.
     * Otherwise the edge label provider is used when both endpoints exist, and the endpoint-free
     * format when either is missing.
     */
    protected open fun visitRelationship(relationship: Relationship): GLabel? {
        val s = relationship.source.getOrNull(0)
        val t = relationship.target.getOrNull(0)
        val edgeType = typeRegistry[relationship.eClass()].getOrNull() ?: return null
        val edgeLabel = formatMembershipLabel(relationship)
            ?: if (s != null && t != null) {
                EdgeLabelProvider(relationship, s, t, typeName = relationshipTypeName(relationship)).provideLabel().orEmpty()
            } else {
                formatRelationshipWithoutEndpointsLabel(relationship)
            }

        return visitEdge(relationship, edgeType, edgeLabel, iconUrl(edgeType.iconIdentify))
    }

    /**
     * The text is the element's own label plus an endpoint suffix, added only when both a first
     * source and a first target exist.
     */
    protected open fun visitConnector(connector: Relationship): GLabel? {
        val connectorType = typeRegistry[connector.eClass()].getOrNull() ?: return null
        val s = connector.source.getOrNull(0)
        val t = connector.target.getOrNull(0)
        val baseLabel = (getLabel(connector) ?: "")
        val endpointSuffix = if (s != null && t != null) {
            // A non-blank connector endpoint name is preferred, with the endpoint element's own
            // display name as the fallback.
            val sourceElementName = resolveConnectorEndpointName(connector, 0) ?: resolveEndpointNameForConnector(s)
            val targetElementName = resolveConnectorEndpointName(connector, 1) ?: resolveEndpointNameForConnector(t)
            connectorEndpointPart(
                eClassName = connector.eClass().name,
                sourceName = sourceElementName,
                targetName = targetElementName,
                showEssentialOnly = TreeDisplayOptionsContext.resolve().showEssentialOnly,
                showImplied = TreeDisplayOptionsContext.resolve().showImplied,
            )
        } else {
            ""
        }
        val edgeLabel = baseLabel + endpointSuffix

        val extension = GLabelExtensionBuilder(connectorType.elementTypeId)
            .id(index().getModelId(connector) ?: connector.elementId)
            .text(edgeLabel)
            .icon(iconUrl(connectorType.iconIdentify))
            .let { builder ->
                val tableNavigationUri = buildTableNavigationUri(connector)
                if (tableNavigationUri != null) {
                    builder.addArgument("x_navigation", tableNavigationUri)
                } else {
                    buildNavigationUri(connector)?.also { builder.addArgument("x_navigation", it) }
                }
                builder
            }
            .build()
        extension.semanticType = connectorType.define.semanticTypeId
        return extension
    }

    /**
     * Only actual Connectors have endpoint display names. A blank result is turned into null so
     * the caller falls back.
     */
    private fun resolveConnectorEndpointName(connector: Relationship, endpointIndex: Int): String? {
        val connectorElement = connector as? Connector ?: return null
        return resolveConnectorEndpointDisplayName(connectorElement, endpointIndex).takeIf { it.isNotBlank() }
    }

    /**
     * Tries the feature display name for features, then the plain name. The result is empty, never
     * null, when both are blank.
     */
    private fun resolveEndpointNameForConnector(element: Element): String {
        if (element is Feature) {
            resolveFeatureDisplayName(element).takeIf { it.isNotBlank() }?.let {
                return it
            }
        }
        return NameLabelProvider(element).name().takeIf { it.isNotBlank() }.orEmpty()
    }

    /**
     * A keyword type name is produced only in essential-only mode. Otherwise callers fall back to
     * the EClass name.
     */
    protected fun keywordTypeName(element: Element): String? {
        return if (TreeDisplayOptionsContext.resolve().showEssentialOnly) {
            TreeViewKeywordResolver.resolveTypeName(element, true)
        } else {
            null
        }
    }

    protected fun relationshipTypeName(relationship: Relationship): String? {
        return keywordTypeName(relationship)
    }

    /**
     * For a non-owning Membership with short name "e", name "eng" and a PartUsage member named
     * "engine", the result is "Membership [alias <e> eng for PartUsage engine]". An
     * OwningMembership ignores aliases and gives "OwningMembership [PartUsage engine]".
     * Non-memberships return null.
     */
    internal fun formatMembershipLabel(relationship: Relationship): String? {
        val membership = relationship as? Membership ?: return null
        val memberElement = membership.memberElement?.let { member ->
            listOf(
                member.eClass().name,
                NameLabelProvider(member).name(),
            ).filter { it.isNotBlank() }.joinToString(singleSpace().toString())
        }.orEmpty()

        // The member text is blank only when there is no member element, or when both its EClass
        // name and name are blank.
        if (memberElement.isBlank()) {
            return null
        }

        val aliasName = membership.memberName?.takeIf { it.isNotBlank() }
        val aliasShortName = membership.memberShortName?.takeIf { it.isNotBlank() }
        val aliasBody = when {
            membership !is OwningMembership && (aliasName != null || aliasShortName != null) -> listOfNotNull(
                aliasShortName?.let { "<$it>" },
                aliasName
            ).joinToString(singleSpace().toString()).let { aliasIdentification ->
                "alias${singleSpace()}$aliasIdentification${singleSpace()}for${singleSpace()}$memberElement"
            }
            else -> memberElement
        }
        return "${membership.eClass().name}${singleSpace()}[$aliasBody]"
    }

    /**
     * Used when a relationship lacks a source or target. A Feature reuses getLabel. A
     * Specialization gives, for example, "FeatureTyping [x] [implied]". Other relationships give,
     * for example, "Dependency r[PartUsage p]" for a relationship named r that owns a PartUsage
     * named p.
     */
    internal fun formatRelationshipWithoutEndpointsLabel(relationship: Relationship): String {
        return when (relationship) {
            is Feature -> getLabel(relationship) ?: ""
            is Specialization -> {
                val specializationName = SpecializationLabelProvider(relationship).name()
                val typeName = relationshipTypeName(relationship) ?: relationship.eClass().name
                val names = if (specializationName.isNotBlank()) {
                    buildString {
                        append(singleSpace())
                        append("[")
                        append(specializationName)
                        append("]")
                    }
                } else {
                    ""
                }
                // The implied marker is added regardless of the showImplied display option.
                val impliedSuffix = if (relationship.isIsImplied) {
                    "${singleSpace()}[implied]"
                } else {
                    ""
                }
                "$typeName$names$impliedSuffix"
            }
            else -> {
                val ownedRelated = relationship.ownedRelatedElement.getOrNull(0)
                val typeName = relationshipTypeName(relationship) ?: relationship.eClass().name
                val tail = when {
                    ownedRelated == null -> ""
                    else -> {
                        val ownedName = ownedRelated.name?.takeIf { it.isNotBlank() }
                        val ownedLabel = listOfNotNull(ownedRelated.eClass().name, ownedName).joinToString(singleSpace().toString())
                        "[$ownedLabel]"
                    }
                }
                val relationshipName = relationship.name ?: ""
                "$typeName${singleSpace()}$relationshipName$tail"
            }
        }
    }

    /**
     * Builds a leaf label for an edge-like origin. Its id falls back to the element id only when
     * the origin is an Element. An implied relationship also gets an implied argument, provided
     * the label has an args map.
     */
    fun visitEdge(origin: EObject, elementType: ElementType<*>, edgeLabel: String, iconUrl: String?): GLabel {
        val label = GLabelExtensionBuilder(elementType.elementTypeId)
            .id(index().getModelId(origin) ?: (origin as? Element)?.elementId)
            .text(edgeLabel)
            .icon(iconUrl)
            .build()
        label.semanticType = elementType.define.semanticTypeId
        if (origin is Relationship && origin.isIsImplied) {
            label.args?.put("implied", true)
        }
        return label
    }
    /**
     * Returns the type's owned Specializations whose specific side is the type itself. The result
     * is a new, empty list for a null type.
     */
    fun getAllOwnedSpecialization(type: Type?): EList<Specialization> {
        val ownedSpecializations = BasicEList<Specialization>()
        if (type == null) {
            return ownedSpecializations
        }
        type.ownedRelationship
            .filterIsInstance<Specialization>()
            .filter { it.specific === type }
            .forEach { ownedSpecializations.add(it) }
        return ownedSpecializations
    }

    /**
     * Returns the generic SysML Element metaclass from SysmlPackage.
     */
    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.element
    }

    companion object {
        /**
         * A single list shared by every instance. visitLazy appends each unmatched EClass name to
         * it once.
         */
        val SUPPORTED_LANGUAGES = mutableListOf<String>()
        /**
         * Matches in, out or inout as whole words, together with one surrounding whitespace
         * character or a string boundary on each side.
         */
        private val DIRECTION_TOKEN_REGEX = Regex("(^|\\s)(in|out|inout)(\\s|$)")
    }
}

/**
 * Formats the endpoint part of a connector label. Outside essential-only mode it always returns "
 * [a to b]". In essential-only mode it uses a textual form chosen by EClass name, for example "
 * connect a to b" for an InterfaceUsage when implied elements are shown. Unlisted classes keep the
 * bracket form.
 */
fun connectorEndpointPart(
  eClassName: String,
  sourceName: String,
  targetName: String,
  showEssentialOnly: Boolean,
  showImplied: Boolean,
): String {
  val brackets = " [$sourceName to $targetName]"
  if (!showEssentialOnly) return brackets
  return when (eClassName) {
    "InterfaceUsage", "ConnectionUsage" ->
      if (showImplied) " connect $sourceName to $targetName" else " $sourceName to $targetName"

    "FlowUsage", "SuccessionFlowUsage" ->
      if (showImplied) " from $sourceName to $targetName" else " $sourceName to $targetName"

    "SuccessionAsUsage" -> " first $sourceName then $targetName"
    "BindingConnectorAsUsage" -> " $sourceName = $targetName"
    "AllocationUsage" -> " allocate $sourceName to $targetName"
    else -> brackets
  }
}
