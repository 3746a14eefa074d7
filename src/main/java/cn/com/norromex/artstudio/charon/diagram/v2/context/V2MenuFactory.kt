/*
 * Builds the entries of a diagram's right-click menu from the selected notation id, semantic id,
 * EClass and current feature state. Each public method returns one MenuItem, or null when nothing
 * applies, tagged with a group name and a sort string ("A", "B", "C", "D", "E", "aa", "bb", "bc",
 * "cc", "ee", "f", "g", "hh", "ii", "jj", "kk", "ll") that places it within the assembled menu.
 * Relationship leaves come from customization-cache lookups resolved through SchemaIdConverter and
 * DefineRegistry. Refactor entries depend on SemanticResolver's source kind and on notation
 * ancestry. Property toggles and exclusive choices wrap set-operations whose new value is computed
 * from the current state. The object keeps no fields, so its methods can be called in any order.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context

import cn.com.norromex.artstudio.charon.diagram.base.action.ASRequestEvaluationAction
import cn.com.norromex.artstudio.charon.diagram.base.config.ArtStudioCustomizationCache
import cn.com.norromex.artstudio.charon.diagram.base.service.EvaluationSupportedTypes
import cn.com.norromex.artstudio.charon.diagram.base.service.modeltree.ModelTreeDynamicPathResolver
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.isDiagram
import cn.com.norromex.artstudio.charon.diagram.v2.context.action.DisplayMenuItemProvider
import cn.com.norromex.artstudio.charon.diagram.v2.context.action.GotoMenuItemProvider
import cn.com.norromex.artstudio.charon.diagram.v2.context.action.SpecificationAction
import cn.com.norromex.artstudio.charon.diagram.v2.context.action.StyleAction
import cn.com.norromex.artstudio.charon.diagram.v2.context.action.TreeLocateActionFactory
import cn.com.norromex.artstudio.charon.diagram.v2.handler.ChangeNotationCompOperation
import cn.com.norromex.artstudio.charon.diagram.v2.handler.OpenEditorOperation
import cn.com.norromex.artstudio.charon.diagram.v2.handler.RedefineOperation
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SelectTargetRequestAction
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetFeatureDirectionOperation
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetFeatureDirectionTarget
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetIsCompositeOperation
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetIsEndOperation
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetIsIndividualOperation
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetIsNegatedOperation
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetIsParallelOperation
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetPortionKindOperation
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetPortionKindTarget
import cn.com.norromex.artstudio.charon.diagram.v2.handler.extract.ExtractDefinitionOperation
import cn.com.norromex.artstudio.charon.diagram.v2.handler.extract.ExtractUsageOperation
import cn.com.norromex.artstudio.charon.diagram.v2.handler.extract.ExtractUsageSupport
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.v2.registry.DefineRegistry
import cn.com.norromex.artstudio.charon.v2.registry.SchemaIdConverter
import java.net.URL
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.PortionKind

/**
 * 右键菜单组装工厂
 *
 * 每个方法构建一个菜单项或子菜单，并设置其所属分组与排序串。
 */
object V2MenuFactory {

    /** Specification 菜单项 */
    fun buildSpecificationMenuItem(selectedElementId: String): MenuItem {
        // Always enabled, no icon, sort string "A"; Style below uses "B" in the same baseGroup.
        return MenuItem(
            "specification", "Specification",
            listOf(SpecificationAction(selectedElementId)), true,
            null, "A"
        ).apply { group = "baseGroup" }
    }

    /** Style 菜单项 */
    fun buildStyleMenuItem(selectedElementId: String): MenuItem {
        return MenuItem(
            "style", "Style",
            listOf(StyleAction(selectedElementId)), true,
            null, "B"
        ).apply { group = "baseGroup" }
    }

    /**
     * Create Relationship 分组（二级结构）。
     *
     * 一级项为 `Incoming` / `Outgoing`，各自下挂对应方向的 relationship leaf items：
     * - `1_1_*`：Incoming。
     * - `1_2_*`：Outgoing。
     *
     * 两个方向都没有可用关系时返回 null。
     */
    fun buildCreateRelationMenuItem(sourceSemanticId: String, selectedElementClass: EClass?): MenuItem? {
        // Each direction is queried on its own. The literal "inward" is also passed on to
        // SelectTargetRequestAction, and the helper treats any other string as outgoing.
        val inboundChildren = buildDirectionalRelationshipLeafItems(sourceSemanticId, selectedElementClass, "inward")
        val outboundChildren = buildDirectionalRelationshipLeafItems(sourceSemanticId, selectedElementClass, "outward")

        val createRelationshipChildren = mutableListOf<MenuItem>()
        // A direction with no resolvable relationship is left out entirely rather than shown as an
        // empty submenu; "1_1" matches the leaves' "1_1_" prefix.
        if (inboundChildren.isNotEmpty()) {
            createRelationshipChildren += MenuItem(
                "incoming",
                "Incoming",
                inboundChildren,
                null,
                "1_1"
            )
        }
        if (outboundChildren.isNotEmpty()) {
            createRelationshipChildren += MenuItem(
                "outgoing",
                "Outgoing",
                outboundChildren,
                null,
                "1_2"
            )
        }

        // Both lists are empty when, for example, selectedElementClass is null or has no schema
        // id, so no Create Relationship entry is shown.
        if (createRelationshipChildren.isEmpty()) return null

        return MenuItem(
            "createRelationship",
            "Create Relationship",
            createRelationshipChildren,
            "createRelationGroup",
            "C"
        )
    }

    /**
     * Looks up the relationship schema ids allowed for the selected element's schema in one
     * direction. Each id that maps to a define name and a registered define becomes a leaf that
     * requests target selection for that relationship type.
     */
    private fun buildDirectionalRelationshipLeafItems(
        sourceSemanticId: String,
        selectedElementClass: EClass?,
        direction: String
    ): List<MenuItem> {
        // A null class or an unknown meta name gives no leaves, before the cache is asked for
        // relationships.
        val schemaId = getElementSchemaId(selectedElementClass) ?: return emptyList()
        val relationshipSchemaIds = if (direction == "inward") {
            ArtStudioCustomizationCache.INSTANCE.getIncomingRelationships(schemaId)
        } else {
            ArtStudioCustomizationCache.INSTANCE.getOutgoingRelationships(schemaId)
        }

        // mapIndexedNotNull keeps the original list index even when entries are dropped, so sort
        // strings can have gaps: if the second of three ids has no define name, the leaves get
        // "1_1_000" and "1_1_002".
        return relationshipSchemaIds.mapIndexedNotNull { idx, relSchemaId ->
            val defineName = SchemaIdConverter.schemaIdToDefineName(relSchemaId) ?: return@mapIndexedNotNull null
            val relDefine = DefineRegistry.findByName(defineName) ?: return@mapIndexedNotNull null

            val requestAction = SelectTargetRequestAction(
                sourceSemanticId,
                relDefine.semanticTypeId,
                direction
            )

            // The prefix mirrors the parent's sort string, Incoming "1_1" or Outgoing "1_2".
            val sortPrefix = if (direction == "inward") "1_1_" else "1_2_"
            // Zero-padding to three digits keeps string order equal to numeric order up to 999,
            // e.g. 7 -> "007" and 12 -> "012". At 1000 no padding is added, and "1000" sorts
            // before "999".
            val idx3 = idx.toString().padStart(3, '0')
            val entry = ArtStudioCustomizationCache.INSTANCE.getEntry(relDefine.identify)
            // Falls back to the define's identify when the cache has no entry or its metaName is
            // null; the label is then prefixed with "display.".
            val menuLabel = entry?.metaName ?: relDefine.identify

            // The id combines the lowercased EClass name with the direction, so the same
            // relationship offered both ways gets two distinct ids, e.g.
            // "relationship-dependency-inward" and "relationship-dependency-outward".
            MenuItem(
                "relationship-${relDefine.eClass.name.lowercase()}-$direction",
                "display.$menuLabel",
                listOf(requestAction),
                true,
                extractIconFileName(relDefine.iconUrl),
                "$sortPrefix$idx3"
            )
        }
    }

    /**
     * Keeps only the last path segment, splitting on '/' and then '\\', and strips a trailing
     * ".svg": "file:/icons/rel/Foo.svg" -> "Foo". A null URL gives a null icon, and other
     * extensions are kept.
     */
    private fun extractIconFileName(url: URL?): String? {
        return url?.toString()
            ?.substringAfterLast('/')
            ?.substringAfterLast('\\')
            ?.removeSuffix(".svg")
    }

    /** 选中元素对应的 schema id；Namespace 固定映射到根命名空间。 */
    private fun getElementSchemaId(selectedElementClass: EClass?): String? {
        // A null class gives no schema id, which empties both relationship directions.
        if (selectedElementClass == null) return null
        // Compares instanceClass for an exact match, so only an EClass whose instance class is
        // Namespace itself takes this fixed id; other classes go through the meta-name lookup.
        if (selectedElementClass.instanceClass == Namespace::class.java) return "Root-Namespaces-Namespace"
        return ArtStudioCustomizationCache.INSTANCE.getSchemaIdByMetaName(selectedElementClass.name)
    }

    /** Select in Containment Tree 菜单项。 */
    fun buildSelectedInContainmentTreeMenuItem(index: ModelIndex, semanticElementId: String, pathResolver: ModelTreeDynamicPathResolver): MenuItem {
        // Wraps the single id in a list, so both overloads share the filtering and empty-case
        // handling below.
        return buildSelectedInContainmentTreeMenuItem(index, listOf(semanticElementId), pathResolver)
    }

    /**
     * Select in Containment Tree：单个或多个元素在模型树视图中的 locate 入口，
     * 使用 [TreeLocateActionFactory] 统一构建 action。
     */
    fun buildSelectedInContainmentTreeMenuItem(index: ModelIndex, semanticElementIds: List<String>, pathResolver: ModelTreeDynamicPathResolver): MenuItem {
        val ctx = TreeLocateActionFactory.resolveTreeDiagramContext(index)
        // Blank ids are dropped and duplicates removed first, so each target is resolved and
        // located once. For ["a", "", "a", "b"] this gives ["a", "b"].
        val ids = semanticElementIds.filter { it.isNotBlank() }.distinct()
        // With no tree diagram context or no usable ids, the item is still returned enabled but
        // with an empty action list.
        val actions = if (ctx == null || ids.isEmpty()) {
            emptyList()
        } else {
            TreeLocateActionFactory.buildGotoActions(
                targetIds = ids,
                treeContext = ctx,
                path = ids.map { pathResolver.resolve(it) }
            )
        }
        return MenuItem(
            "selectInTree",
            "Select in Containment Tree",
            actions, true,
            null, "D"
        ).apply { group = "gotoAndSelectGroup" }
    }

    /**
     * Go To：子项由 [GotoMenuItemProvider] 提供，为空时显示 None 项。
     */
    fun buildGotoMenuItem(index: ModelIndex, semanticElementId: String, pathResolver: ModelTreeDynamicPathResolver): MenuItem {
        // The fallback means Go To always has at least one child: the provider's None item when it
        // finds no targets.
        val provider = GotoMenuItemProvider(index, semanticElementId, pathResolver)
        var children = provider.getMenuItems()
        if (children.isEmpty()) children = provider.buildNoneMenuItem()
        return MenuItem(
            "goto", "Go To",
            children,
            "gotoAndSelectGroup",
            "E"
        )
    }

    /**
     * Display：子项由 [DisplayMenuItemProvider] 提供。
     */
    fun buildDisplayMenuGroup(index: ModelIndex, semanticElementId: String, selectedElementIds: List<String>): MenuItem {
        // Children are passed through unchanged, even when the provider returns none.
        val provider = DisplayMenuItemProvider(index, semanticElementId, selectedElementIds)
        val itemList = provider.getMenuItems()
        return MenuItem(
            "display", "Display",
            itemList,
            "propertiesGroup",
            "aa"
        )
    }

    /**
     * Refactor 分组。
     *
     *  - `Extract Usage` / `Extract Definition`：仅项目模型中的 Usage
     *    （Extract Usage 还需 [ExtractUsageSupport.canExtract]）
     *  - `Redefine`：Usage 且为 Feature，来自标准库或作为继承成员显示
     *  - `unlock`：选中的 notation 是图节点
     *
     * 无任何子项时返回 null。
     */
    fun buildRefactorMenuItem(
        index: ModelIndex,
        selectedNotationId: String,
        semanticEleId: String,
        semanticIsUsage: Boolean,
    ): MenuItem? {
        // 子菜单项
        val subRefactorItem = mutableListOf<MenuItem>()
        // The semantic element is resolved from both the notation and the semantic id. Its source
        // kind then decides which refactor entries apply.
        val semanticEle = SemanticResolver.resolve(index, selectedNotationId, semanticEleId)
        val kind = SemanticResolver.resolveSourceKind(index, semanticEleId, semanticEle)
        // Extract entries are offered only for elements in the project model, not in the standard
        // library or other sources.
        if (kind == SemanticResolver.ModelSourceKind.PROJECT_MODEL) {
            // Extract Usage needs both the usage flag and canExtract, while Extract Definition
            // below needs only the usage flag.
            if (semanticIsUsage && ExtractUsageSupport.canExtract(semanticEle)) {
                subRefactorItem.add(
                    MenuItem(
                        "ExtractUsage",
                        "Extract Usage",
                        listOf(ExtractUsageOperation().apply { notationElementId = selectedNotationId }),
                        true
                    )
                )
            }

            val edOp = ExtractDefinitionOperation().apply {
                notationElementId = selectedNotationId
            }
            if (semanticIsUsage) {
                subRefactorItem.add(
                    MenuItem(
                        "ExtractDefinition",
                        "Extract Definition",
                        listOf(edOp),
                        true
                    )
                )
            }
        }

        // Redefine needs a Usage that is also a Feature and that either comes from the standard
        // library or is shown as an inherited member. A project-model feature shown directly does
        // not get it.
        if (
            semanticIsUsage && semanticEle is Feature
            && (kind == SemanticResolver.ModelSourceKind.STANDARD_LIBRARY
                || isInheritedDisplayedMember(index, selectedNotationId)
                )
        ) {
            subRefactorItem.add(
                MenuItem(
                    "redefine",
                    "Redefine",
                    listOf(RedefineOperation().apply {
                        // Redefine carries both ids, unlike the extract operations, which are
                        // given only the notation id.
                        notationElementId = selectedNotationId
                        semanticElementId = semanticEleId
                    }),
                    true,
                )
            )
        }

        // The notation id must exist in the index: Optional.get() throws NoSuchElementException
        // when it is absent.
        val unlockableOwner = index.getNotation(selectedNotationId).get()
        // Unlock is offered for diagram nodes and sends ChangeNotationCompOperation with
        // isChange2Diagram set to false.
        if(unlockableOwner is UNode && unlockableOwner.isDiagram) {
            subRefactorItem.add(
                MenuItem(
                    "unlock",
                    "unlock",
                    listOf(ChangeNotationCompOperation().apply { elementId = selectedNotationId ; isChange2Diagram = false }),
                    true
                )
            )
        }

        // When none of the extract, redefine or unlock checks pass, no Refactor entry is added.
        if(subRefactorItem.size > 0) {
            return MenuItem(
                "refactor", "Refactor",
                subRefactorItem,
                "propertiesGroup",
                "bb"
            )
        }
        return null

    }

    /**
     * Walks from the notation up through its owners while each one is a UContainable. It returns
     * true at the first UNode whose "displayMemberInherited" argument is exactly the string
     * "true".
     */
    private fun isInheritedDisplayedMember(index: ModelIndex, notationId: String): Boolean {
        // A missing notation or a non-UContainable one starts the walk at null, so the result is
        // false.
        var current: UContainable? = index.getNotation(notationId).orElse(null) as? UContainable
        while (current != null) {
            if (current is UNode && current.args["displayMemberInherited"] == "true") {
                return true
            }
            // The loop ends when an owner is null or not a UContainable.
            current = current.owner as? UContainable
        }
        return false
    }

    /** Edit Compartments 菜单项 */
    fun buildEditCompartmentsMenuItem(semanticElementId: String): MenuItem {
        // Built with null actions and disabled, so it only shows under "bc" in propertiesGroup.
        return MenuItem(
            "edit_compartments", "Edit Compartments",
            null, false,
            null, "bc"
        ).apply { group = "propertiesGroup" }
    }

    /** Properties（分组标题）菜单项 */
    fun buildPropertiesGroupMenuItem(): MenuItem {
        // Title entry: the group is set after construction and actions is replaced with an empty
        // list, so selecting it triggers nothing.
        return MenuItem(
            "properties", "properties",
            null, null,
            "cc"
        ).apply {
            group = "propertiesGroup"
            actions = emptyList()
        }
    }

    /** Direction 子菜单（互斥：IN / INOUT / OUT / None）。 */
    fun buildDirectionMenuItem(selectedNotationId: String, feature: Feature): MenuItem {
        // Checked states: in, inout and out are checked only when a direction is explicitly set
        // and equals that kind. None is checked exactly when the direction is unset.
        val dir = feature.getDirection()
        val isSet = feature.isSetDirection
        val children = listOf(
            buildDirectionMenuItemLeaf(selectedNotationId, "direction_in", "in", SetFeatureDirectionTarget.IN, isSet && dir == FeatureDirectionKind.IN, "properties-direction", "1_1"),
            buildDirectionMenuItemLeaf(selectedNotationId, "direction_inout", "inout", SetFeatureDirectionTarget.INOUT, isSet && dir == FeatureDirectionKind.INOUT, "properties-direction", "1_2"),
            buildDirectionMenuItemLeaf(selectedNotationId, "direction_out", "out", SetFeatureDirectionTarget.OUT, isSet && dir == FeatureDirectionKind.OUT, "properties-direction", "1_3"),
            buildDirectionMenuItemLeaf(selectedNotationId, "direction_none", "None", SetFeatureDirectionTarget.NONE, !isSet, "properties-direction-none", "1_4")
        )
        return MenuItem(
            "direction", "Direction",
            children,
            "propertiesGroup",
            "ee"
        )
    }

    /** Is Composite toggle。 */
    fun buildIsCompositeMenuItem(selectedNotationId: String, feature: Feature): MenuItem {
        // The operation is given the inverse of the current value, so choosing the item flips it:
        // a composite feature yields checked = false. The toggle shows the current value.
        val isComposite = feature.isIsComposite
        val operation = SetIsCompositeOperation().apply {
            notationElementId = selectedNotationId
            checked = !isComposite
        }
        return V2PropertySubmenuLeafFactory.toggleLeaf("isComposite", "Is Composite", isComposite, "properties-boolean", operation as Action, "f")
            .apply { group = "propertiesGroup" }
    }

    /** Is End toggle（通用，任意 Feature）。 */
    fun buildIsEndMenuItem(selectedNotationId: String, feature: Feature): MenuItem {
        val operation = SetIsEndOperation().apply {
            notationElementId = selectedNotationId
            // Same inversion as Is Composite, reading isIsEnd once for the operation and once for
            // the displayed state.
            checked = !feature.isIsEnd
        }
        return V2PropertySubmenuLeafFactory.toggleLeaf("isEnd", "Is End", feature.isIsEnd, "properties-boolean", operation as Action, "f1")
            .apply { group = "propertiesGroup" }
    }

    /** Is Individual toggle。 */
    fun buildIsIndividualMenuItem(selectedNotationId: String, isIndividual: Boolean): MenuItem {
        val operation = SetIsIndividualOperation().apply {
            notationElementId = selectedNotationId
            // The caller supplies the current state; the operation sets its inverse.
            checked = !isIndividual
        }
        return V2PropertySubmenuLeafFactory.toggleLeaf("isIndividual", "Is Individual", isIndividual, "properties-boolean", operation as Action, "g")
            .apply { group = "propertiesGroup" }
    }

    /** Is Negated toggle。 */
    fun buildIsNegatedMenuItem(selectedNotationId: String, isIsNegated: Boolean): MenuItem {
        val operation = SetIsNegatedOperation().apply {
            notationElementId = selectedNotationId
            // This operation takes the new value through isNegated rather than checked, again as
            // the inverse of the current state.
            isNegated = !isIsNegated
        }
        return V2PropertySubmenuLeafFactory.toggleLeaf("isNegated", "Is Negated", isIsNegated, "properties-boolean", operation as Action, "g1")
            .apply { group = "propertiesGroup" }
    }

    /** Is Parallel toggle。 */
    fun buildIsParallelMenuItem(selectedNotationId: String, isParallel: Boolean): MenuItem {
        val operation = SetIsParallelOperation().apply {
            notationElementId = selectedNotationId
            // Parallel is set with the inverse of the current value.
            isIsParallel = !isParallel
        }
        return V2PropertySubmenuLeafFactory.toggleLeaf("isParallel", "Is Parallel", isParallel, "properties-boolean", operation as Action, "g2")
            .apply { group = "propertiesGroup" }
    }

    /** Portion Kind 子菜单（timeslice / snapshot / None）。 */
    fun buildPortionKindMenuItem(selectedNotationId: String, occurrence: OccurrenceUsage): MenuItem {
        // Same rule as Direction: timeslice and snapshot are checked only when set and equal, and
        // None when the portion kind is unset.
        val pk = occurrence.getPortionKind()
        val isSet = occurrence.isSetPortionKind
        val children = listOf(
            buildPortionKindMenuItemLeaf(selectedNotationId, "timeslice", "timeslice", SetPortionKindTarget.TIMESLICE, isSet && pk == PortionKind.TIMESLICE, "properties-portion", "1_1"),
            buildPortionKindMenuItemLeaf(selectedNotationId, "snapshot", "snapshot", SetPortionKindTarget.SNAPSHOT, isSet && pk == PortionKind.SNAPSHOT, "properties-portion", "1_2"),
            buildPortionKindMenuItemLeaf(selectedNotationId, "portionkind_none", "None", SetPortionKindTarget.NONE, !isSet, "properties-portion-none", "1_3")
        )
        return MenuItem(
            "portionKind", "Portion Kind",
            children,
            "propertiesGroup",
            "hh"
        )
    }

    /**
     * Model Evaluation（分组标签）。
     */
    fun buildModelEvaluationMenuItem(selectedNotationId: String): MenuItem {
        // Label-only entry built like the properties title, with an empty action list under "ii".
        return MenuItem(
            "model_evaluation", "Model Evaluation",
            null, null,
            "ii"
        ).apply {
            group = "propertiesGroup"
            actions = emptyList()
        }
    }

    /** Evaluate（enabled 由 [EvaluationSupportedTypes] 表驱动）。 */
    fun buildEvaluateMenuItem(selectedNotationId: String,semanticElementClass: EClass? = null): MenuItem {
        // Enabled state comes from the supported-types table, and a null class is passed through
        // to it. The evaluation action is attached either way, so a disabled item still carries
        // it.
        val isEvaluatable = EvaluationSupportedTypes.isEvaluatableType(semanticElementClass)
        val action = ASRequestEvaluationAction(listOf(selectedNotationId))
        return MenuItem(
            "evaluate", "Evaluate",
            listOf(action), isEvaluatable,
            null, "jj"
        ).apply { group = "propertiesGroup" }
    }

    /** Textual Editor（分组标签）。 */
    fun buildTextEditorMenuItem(): MenuItem {
        return MenuItem(
            "textualEditor", "Textual Editor",
            null, null,
            "kk"
        ).apply {
            group = "propertiesGroup"
            actions = emptyList()
        }
    }

    /**
     * Open Text Editor 菜单项，对选中元素触发 [OpenEditorOperation]。
     */
    fun buildOpenEditorMenuItem(selectedElementId: String): MenuItem {
        // Enabled unconditionally; the operation receives the selected element id directly rather
        // than through a property.
        return MenuItem(
            "open_editor", "Open Text Editor",
            listOf(OpenEditorOperation(selectedElementId)), true,
            null, "ll"
        ).apply { group = "propertiesGroup" }
    }

    // --- helpers ---

    /** Direction disjunctive leaf，target 是 [SetFeatureDirectionTarget] 的 name。 */
    private fun buildDirectionMenuItemLeaf(
        selectedNotationId: String,
        id: String,
        label: String,
        target: SetFeatureDirectionTarget,
        toggled: Boolean,
        group: String,
        sortString: String
    ): MenuItem {
        // Every direction leaf gets its own operation instance bound to the same notation id and
        // differing only in target.
        val operation = SetFeatureDirectionOperation().apply {
            notationElementId = selectedNotationId
            // The target is sent as the enum constant's name, e.g. SetFeatureDirectionTarget.INOUT
            // -> "INOUT".
            this.target = target.name
        }
        return V2PropertySubmenuLeafFactory.toggleLeaf(id, label, toggled, group, operation as Action, sortString)
    }

    /** PortionKind disjunctive leaf。 */
    private fun buildPortionKindMenuItemLeaf(
        selectedNotationId: String,
        id: String,
        label: String,
        target: SetPortionKindTarget,
        toggled: Boolean,
        group: String,
        sortString: String
    ): MenuItem {
        val operation = SetPortionKindOperation().apply {
            notationElementId = selectedNotationId
            // Mirrors the direction leaf: the target travels as the constant's name, e.g.
            // SetPortionKindTarget.SNAPSHOT -> "SNAPSHOT".
            this.target = target.name
        }
        return V2PropertySubmenuLeafFactory.toggleLeaf(id, label, toggled, group, operation as Action, sortString)
    }
}
