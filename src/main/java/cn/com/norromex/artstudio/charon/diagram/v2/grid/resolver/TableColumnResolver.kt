/*
 * Derives table column descriptors for a SysML v2 view from its definitions. resolve takes the
 * usage's ViewDefinition and the generals reachable from it, finds the first owned feature named
 * "column", and picks the asTable renderings owned directly by each definition. It then walks each
 * rendering's owned tree for column views that subset that slot and turns each one into a
 * ColumnDescriptor. A missing definition, slot, rendering or column makes the whole result null,
 * never an empty list. The object keeps no state; every helper only reads the model.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.grid.resolver

import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.ColumnDescriptor
import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.ColumnValueSource
import cn.com.norromex.artstudio.charon.meta.property.obj.ControlType

import kotlin.collections.ArrayDeque

import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.RenderingUsage
import org.eclipse.syson.sysml.Subclassification
import org.eclipse.syson.sysml.Subsetting
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.ViewDefinition
import org.eclipse.syson.sysml.ViewRenderingMembership
import org.eclipse.syson.sysml.ViewUsage

/**
 * 根据视图的 ViewDefinition 自动解析表格列。
 *
 * ## 继承模型
 *
 * 调用方给出顶层 [ViewUsage]，解析器沿 [Subclassification]（general 表示父类型）
 * 收集该视图的有效 [ViewDefinition]（含传递闭包，自身在前、祖先在后）。
 * 列槽 `column` 按该顺序在各定义的 owned feature 中查找，取第一个命中的。
 *
 * ## 匹配规则
 *
 * 1. 每个有效定义的 [ViewRenderingMembership] 中，只有满足 [isStrictAsTableRendering] 的
 *   RenderingUsage 才被视为 asTable 渲染；
 * 2. 在这些渲染的子树中，类型为 [TYPE_COLUMN_BY_FEATURE] / [TYPE_COLUMN_BY_EXPRESSION]
 *   且通过 [Subsetting] 子集到列槽的 ViewUsage 才被解析为列定义。
 */
object TableColumnResolver {
    /**
     * Both type names are compared case-insensitively with the name of the first type a column
     * view is typed by.
     */
    private const val TYPE_COLUMN_BY_FEATURE = "ColumnByFeatureView"
    private const val TYPE_COLUMN_BY_EXPRESSION = "ColumnByExpressionView"
    /**
     * Feature names are compared exactly, with no case folding.
     */
    private const val FEATURE_AS_TABLE = "asTable"
    private const val FEATURE_RENDERING = "rendering"
    private const val FEATURE_COLUMN_SLOT = "column"
    private const val FEATURE_COLUMN_FEATURE = "columnFeature"
    private const val FEATURE_ITEM = "item"
    /**
     * Serves twice: as the fixed fieldKey of every expression column, and as a case-insensitive
     * substring test on feature column titles.
     */
    private const val FIELD_DOCUMENTATION = "documentation"

    /** 解析视图的列定义。无法解析时返回 null。 */
    fun resolve(viewUsage: ViewUsage): List<ColumnDescriptor>? {
        val rootView = viewUsage.viewDefinition ?: return null
        val effectiveDefs = resolveEffectiveViewDefinitions(rootView)
        if (effectiveDefs.isEmpty()) return null

        // The slot is looked up in closure order, so a "column" feature owned by the view's own
        // definition shadows one owned by an ancestor.
        val columnSlot = findColumnSlotFeature(effectiveDefs) ?: return null
        // distinct drops a rendering object that turns up more than once, so its columns are not
        // parsed twice.
        val asTableRenderings = effectiveDefs
            .flatMap(::findStrictAsTableRenderings)
            .distinct()
        if (asTableRenderings.isEmpty()) return null

        // Keyed by fieldKey in insertion order. For example, two expression columns both get the
        // key "documentation", so only the second descriptor is kept, in the first one's position.
        val columns = linkedMapOf<String, ColumnDescriptor>()
        asTableRenderings.forEach { asTableRendering ->
            findStrictColumnViews(asTableRendering, columnSlot).forEach { columnView ->
                val column = parseColumnDescriptor(columnView, columnSlot) ?: return@forEach
                columns[column.fieldKey] = column
            }
        }
        // An empty result becomes null, so callers get a single signal for "nothing resolvable".
        return columns.values.toList().ifEmpty { null }
    }

    // 沿 Subclassification 从根开始做闭包，保持 BFS 顺序。
    private fun resolveEffectiveViewDefinitions(root: ViewDefinition): List<ViewDefinition> {
        val ordered = LinkedHashSet<ViewDefinition>()
        val queue = ArrayDeque<ViewDefinition>()
        queue.add(root)
        while (queue.isNotEmpty()) {
            val current = queue.removeFirst()
            // add returns false for an already-visited definition, which stops cycles and
            // diamonds. With A→B, A→C, B→D and C→D, D is queued twice but kept once, giving the
            // order A, B, C, D.
            if (!ordered.add(current)) continue
            current.ownedRelationship
                .filterIsInstance<Subclassification>()
                .forEach { sub ->
                    val general = sub.general
                    // A general that is not a ViewDefinition is ignored, and nothing beyond it is
                    // followed.
                    if (general is ViewDefinition && general !in ordered) queue.add(general)
                }
        }
        return ordered.toList()
    }

    /**
     * The first definition in closure order that owns a feature named "column" decides the slot.
     */
    private fun findColumnSlotFeature(effectiveDefs: List<ViewDefinition>): Feature? {
        effectiveDefs.forEach { def ->
            val feature = findOwnedFeatureByName(def, FEATURE_COLUMN_SLOT)
            if (feature != null) return feature
        }
        return null
    }

    // 收集 def 自身 ownedRelationship 中所有 ViewRenderingMembership 里满足严格 asTable 判定的 RenderingUsage。
    // 不扫描子树。
    private fun findStrictAsTableRenderings(viewDef: ViewDefinition): List<RenderingUsage> {
        return viewDef.ownedRelationship
            .filterIsInstance<ViewRenderingMembership>()
            .mapNotNull(::resolveOwnedRendering)
            .filter(::isStrictAsTableRendering)
    }

    /**
     * Uses ownedRendering when it is set; otherwise falls back to the first RenderingUsage among
     * the membership's owned related elements.
     */
    private fun resolveOwnedRendering(membership: ViewRenderingMembership): RenderingUsage? {
        val owned = membership.ownedRendering
        if (owned != null) return owned
        return membership.ownedRelatedElement.filterIsInstance<RenderingUsage>().firstOrNull()
    }

    // 严格 asTable：必须是以下两种形式之一：
    // - rendering 重定义 asTable（redefine asTable）；
    // - rendering 重定义 rendering，且同时通过 ReferenceSubsetting 引用 asTable。
    private fun isStrictAsTableRendering(rendering: RenderingUsage): Boolean {
        val redefinitions = rendering.ownedRelationship.filterIsInstance<Redefinition>()
        // Without any Redefinition the rendering is rejected, even if it reference-subsets
        // asTable.
        if (redefinitions.isEmpty()) return false
        if (redefinitions.any { it.redefinedFeature?.readFeatureName() == FEATURE_AS_TABLE }) return true

        val redefinesRendering = redefinitions.any { it.redefinedFeature?.readFeatureName() == FEATURE_RENDERING }
        val referencesAsTable = rendering.ownedRelationship
            .filterIsInstance<ReferenceSubsetting>()
            .any { it.referencedFeature?.readFeatureName() == FEATURE_AS_TABLE }
        return redefinesRendering && referencesAsTable
    }

    // 以 asTable 渲染为根，沿 ownedRelationship -> ownedRelatedElement 做 BFS，
    // 收集所有满足严格列视图判定的 ViewUsage。
    private fun findStrictColumnViews(asTableRendering: RenderingUsage, columnSlot: Feature): List<ViewUsage> {
        // The walk starts at the rendering itself and also descends into matched column views, so
        // nested column views are collected too. There is no visited set, so the walk depends on
        // ownership forming a tree.
        val result = mutableListOf<ViewUsage>()
        val queue = ArrayDeque<Element>()
        queue.add(asTableRendering)
        while (queue.isNotEmpty()) {
            val node = queue.removeFirst()
            if (node is ViewUsage && isStrictColumnView(node, columnSlot)) {
                result += node
            }
            enqueueOwnedElements(node, queue)
        }
        return result
    }

    private fun isStrictColumnView(columnView: ViewUsage, columnSlot: Feature): Boolean {
        // Only the first typed type is considered; a column view with no FeatureTyping is not a
        // column.
        val typed = resolveFeatureTypingTypeName(columnView) ?: return false
        val isColumnType = typed.equals(TYPE_COLUMN_BY_FEATURE, ignoreCase = true)
                || typed.equals(TYPE_COLUMN_BY_EXPRESSION, ignoreCase = true)
        if (!isColumnType) return false
        // The Subsetting must be owned by the column view, name that view as its subsetting
        // feature, and point at the exact slot object found earlier. A subset of a shadowed
        // ancestor's "column" feature does not count.
        return columnView.ownedRelationship
            .filterIsInstance<Subsetting>()
            .any { sub -> sub.subsettingFeature == columnView && sub.subsettedFeature == columnSlot }
    }

    // 一个列视图对应一个 descriptor；按列视图的类型名分派到表达式列或特性列。
    private fun parseColumnDescriptor(columnView: ViewUsage, columnSlot: Feature): ColumnDescriptor? {
        val title = columnView.readFeatureName()
        // When both declaredName and name are blank the column has no title and is dropped.
        if (title.isBlank()) return null
        val typeName = resolveFeatureTypingTypeName(columnView) ?: return null
        return when {
            typeName.equals(TYPE_COLUMN_BY_EXPRESSION, ignoreCase = true) -> {
                parseExpressionColumn(columnView, title)
            }

            typeName.equals(TYPE_COLUMN_BY_FEATURE, ignoreCase = true) -> parseFeatureColumn(
                columnView,
                title
            )

            else -> null
        }
    }

    /**
     * Expression columns take no key from the model; multiline depends only on whether a
     * redefinition of isMultiline exists, not on any value it sets.
     */
    private fun parseExpressionColumn(columnView: ViewUsage, title: String): ColumnDescriptor {
        val multiline = hasMultilineRedefinition(columnView)
        return ColumnDescriptor(
            fieldKey = FIELD_DOCUMENTATION,
            title = title,
            controlType = if (multiline) ControlType.TextArea else ControlType.Input,
            valueSource = ColumnValueSource.MODEL_NAME
        )
    }

    /**
     * Looks only at attributes directly owned through the column view's relationships, not deeper.
     */
    private fun hasMultilineRedefinition(columnView: ViewUsage): Boolean {
        return columnView.ownedRelationship
            .flatMap { it.ownedRelatedElement }
            .filterIsInstance<AttributeUsage>()
            .any { attr ->
                attr.ownedRelationship
                    .filterIsInstance<Redefinition>()
                    .any { it.redefinedFeature?.readFeatureName() == "isMultiline" }
            }
    }

    private fun parseFeatureColumn(columnView: ViewUsage, title: String): ColumnDescriptor? {
        val fieldKey = resolveFeatureColumnKey(columnView) ?: return null
        // For example, the title "Documentation notes" gives a TextArea, while "Name" gives an
        // Input.
        val multiline = title.contains(FIELD_DOCUMENTATION, ignoreCase = true)
        return ColumnDescriptor(
            fieldKey = fieldKey,
            title = title,
            controlType = if (multiline) ControlType.TextArea else ControlType.Input,
            valueSource = ColumnValueSource.MODEL_NAME
        )
    }

    // item 必须：
    // 1. 是名为 "item" 的 ReferenceUsage；
    // 2. 声明 `Redefinition item --> <列视图类型上的 columnFeature>`，即重定义 columnFeature；
    // 3. 挂 `ReferenceSubsetting`，其 referencedFeature 的名字就是 fieldKey。
    // 三者缺一不可。
    private fun resolveFeatureColumnKey(columnView: ViewUsage): String? {
        val item = columnView.ownedRelationship
            .flatMap { it.ownedRelatedElement }
            .filterIsInstance<ReferenceUsage>()
            .firstOrNull { it.readFeatureName() == FEATURE_ITEM }
            ?: return null

        // The columnFeature slot comes from the column view's own ViewDefinition type; without it
        // the column cannot be keyed and is dropped.
        val columnFeature = resolveColumnFeatureFromViewType(columnView) ?: return null
        val hasColumnFeatureRedef = item.ownedRelationship
            .filterIsInstance<Redefinition>()
            .any { it.redefiningFeature == item && it.redefinedFeature == columnFeature }
        if (!hasColumnFeatureRedef) return null

        // Only the first ReferenceSubsetting is used. If its referenced feature's name is blank
        // the result is null, even when a later one has a name.
        val subsetting = item.ownedRelationship
            .filterIsInstance<ReferenceSubsetting>()
            .firstOrNull() ?: return null
        return subsetting.referencedFeature?.readFeatureName()?.takeIf { it.isNotBlank() }
    }

    // 取列视图的第一个 ViewDefinition 类型，定位其上的 columnFeature 槽位。
    private fun resolveColumnFeatureFromViewType(columnView: ViewUsage): Feature? {
        // Unlike resolveFeatureTypingTypeName, this skips non-ViewDefinition types and takes the
        // first ViewDefinition among all typings.
        val definition = columnView.ownedRelationship
            .filterIsInstance<FeatureTyping>()
            .mapNotNull { it.type }
            .filterIsInstance<ViewDefinition>()
            .firstOrNull() ?: return null
        return findOwnedFeatureByName(definition, FEATURE_COLUMN_FEATURE)
    }

    private fun resolveFeatureTypingTypeName(feature: Feature): String? {
        val type = feature.ownedRelationship
            .filterIsInstance<FeatureTyping>()
            .mapNotNull { it.type }
            .firstOrNull() ?: return null
        return type.readTypeName()
    }

    /**
     * Searches only features the owner holds directly through its own relationships; inherited
     * features are not seen.
     */
    private fun findOwnedFeatureByName(owner: Element, name: String): Feature? {
        return owner.ownedRelationship
            .flatMap { it.ownedRelatedElement }
            .filterIsInstance<Feature>()
            .firstOrNull { it.readFeatureName() == name }
    }

    /**
     * A null receiver reads as an empty name, so comparisons with the name constants simply fail
     * instead of throwing.
     */
    private fun Feature?.readFeatureName(): String {
        if (this == null) return ""
        return readElementName(this)
    }

    private fun Type?.readTypeName(): String {
        if (this == null) return ""
        return readElementName(this)
    }

    // 优先取非空白的 declaredName，其次非空白的 name，否则返回空串。
    private fun readElementName(element: Element): String {
        element.declaredName?.takeIf { it.isNotBlank() }?.let { return it }
        element.name?.takeIf { it.isNotBlank() }?.let { return it }
        return ""
    }

    /**
     * Every owned related element of every owned relationship is queued, in relationship order,
     * which keeps the search breadth-first.
     */
    private fun enqueueOwnedElements(node: Element, queue: ArrayDeque<Element>) {
        node.ownedRelationship.forEach { rel ->
            rel.ownedRelatedElement
                .filterIsInstance<Element>()
                .forEach(queue::add)
        }
    }
}
