/*
 * Answers a paged table-data request by collecting row objects from a SysML model, turning each
 * into an ordered map of cell values, and writing the total row count and the requested page as
 * JSON into the editor context's args. For a view, collectRowObjects asks
 * resolveExposeCollectionPlan for query roots and a depth setting, then merges the rows that
 * collectTableRowsForConfig returns for each root. That method walks containment through
 * visitContained, can add type feature rows and one-hop reference targets, and then filters rows
 * by EClass name. The library namespaces of the resource set are populated before each walk.
 * Results travel only through args, because both returns in getActions give an empty list.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.grid.provider

import cn.com.norromex.artstudio.charon.diagram.v2.grid.data.TableFeatureRowCollector
import cn.com.norromex.artstudio.charon.diagram.v2.grid.resolver.TableColumnResolver
import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.ColumnDescriptor
import cn.com.norromex.artstudio.charon.diagram.v2.grid.schema.DataConditionConfig
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.LibraryNamespaceProviderSupport
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.MembershipExpose
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.Usage
import org.eclipse.syson.sysml.ViewUsage
import org.eclipse.syson.sysml.util.LibraryNamespaceProvider

/**
 * 表格数据 Provider：按分页返回表格行数据。
 *
 * 查询根口径：
 * 1) 若 ViewUsage.exposedElement 非空，则以其为查询根。
 * 2) 否则以 ownedImport 中各 MembershipExpose 的 importedMembership.memberElement 为查询根。
 * 3) 均不可用时，以该 ViewUsage 的 owner 为查询根。
 */
class TableDataContextProvider : AbstractTableContextProvider() {

    override fun getContextId(): String = "tablediagram-data"

    override fun getActions(editorContext: EditorContext): List<LabeledAction> {
        // When no table semantic resolves, the method returns before touching args, so the caller
        // receives no total or data.
        val semantic = resolveTableSemantic(editorContext) ?: return emptyList()
        // Zero or negative arguments are raised to 1, so page 0 is read as page 1 and size -5 as a
        // page of one row.
        val page = parseIntArg(editorContext, "page", 1).coerceAtLeast(1)
        val size = parseIntArg(editorContext, "size", 10).coerceAtLeast(1)

        val config = resolveTableViewConfig(editorContext)

        // 依据 semantic 重新解析列；非视图时使用配置中的列
        val columns = when (val u = semantic as? ViewUsage) {
            // Non-view semantics, and views whose columns cannot be resolved, use the configured
            // columns, as the schema does.
            null -> config.columns
            else -> TableColumnResolver.resolve(u) ?: config.columns
        }

        val rowObjects = collectRowObjects(semantic, config.rowSource, tableView = semantic as? ViewUsage)
        val rows = rowObjects.map { buildRow(it, columns) }

        // Both indices are clamped to the row count: with 25 rows and size 10, page 3 gives 20..25
        // (5 rows) and page 4 gives 25..25, an empty page rather than an exception.
        val fromIndex = ((page - 1) * size).coerceAtMost(rows.size)
        val toIndex = (fromIndex + size).coerceAtMost(rows.size)
        val pageRows = rows.subList(fromIndex, toIndex)

        // A new map replaces args, so the incoming page and size entries are not kept alongside
        // total and data.
        editorContext.args = linkedMapOf(
            "total" to rows.size.toString(),
            "data" to objectMapper.writeValueAsString(pageRows),
        )
        return emptyList()
    }

    /**
     * The id is written first and the columns follow in order; a column whose fieldKey repeats an
     * earlier key, including "id", overwrites that value.
     */
    private fun buildRow(child: EObject, columns: List<ColumnDescriptor>): LinkedHashMap<String, Any?> {
        val row = linkedMapOf<String, Any?>()
        row["id"] = resolveRowId(child)
        columns.forEach { col ->
            row[col.fieldKey] = col.cellValue(child)
        }
        return row
    }

    /**
     * The model index id is preferred, then a non-blank elementId, and the empty string when
     * neither exists.
     */
    private fun resolveRowId(rowObject: EObject): String {
        val index = state.modelIndex
        return index.getModelId(rowObject)
            ?: (rowObject as? Element)?.elementId?.takeIf { it.isNotBlank() }
            ?: ""
    }

    /**
     * A linked set merges the rows of several roots, keeping first-seen order and dropping an
     * object reached from two roots. For a view the plan always returns at least one root, so the
     * final line serves non-view semantics.
     */
    private fun collectRowObjects(semantic: EObject, rowSource: DataConditionConfig, tableView: ViewUsage? = null): List<EObject> {
        if (semantic is ViewUsage) {
            val (roots, effectiveConfig) = resolveExposeCollectionPlan(semantic, rowSource)
            if (roots.isNotEmpty()) {
                val merged = linkedSetOf<EObject>()
                roots.forEach { root ->
                    merged += collectTableRowsForConfig(root, effectiveConfig, semantic)
                }
                return merged.toList()
            }
        }
        return collectTableRowsForConfig(semantic, rowSource, tableView = tableView)
    }

    /**
     * 解析 expose 收集规则并返回查询根集合与有效配置。
     *
     * `exposedElement` 与 `MembershipExpose` 二选一；
     * 两者同时存在时优先使用 `exposedElement` 作为收集根。
     *
     * 收集根为 `exposedElement`，或 `ownedImport` 里各 `MembershipExpose` 的
     * `importedMembership.memberElement`（去重）时：
     *   任一 `MembershipExpose` 的 `isRecursive=true` 则 `containmentMaxDepth` 覆盖为 `Int.MAX_VALUE`，
     *   否则覆盖为 `1`。
     *
     * 无 MembershipExpose 或其无可用 memberElement 时：
     *   收集根为当前视图的 `owner`，配置保持不变。
     *
     * @return 解析后的收集根集合与有效配置。
     */
    private fun resolveExposeCollectionPlan(
        view: ViewUsage,
        base: DataConditionConfig,
    ): Pair<List<EObject>, DataConditionConfig> {
        // distinct keeps the first occurrence of each exposed element in its original order.
        val exposedRoots = view.exposedElement.distinct()

        val memberships = view.ownedImport.filterIsInstance<MembershipExpose>()
        if (exposedRoots.isNotEmpty()) {
            // The recursive flag comes from the MembershipExpose imports even when the roots come
            // from exposedElement.
            val hasRecursiveMembership = memberships.any { it.isIsRecursive }
            val depthOverride = if (hasRecursiveMembership) Int.MAX_VALUE else 1
            return exposedRoots to base.copy(containmentMaxDepth = depthOverride)
        }
        if (memberships.isEmpty()) {
            return fallbackViewCollectionRoots(view) to base
        }
        val roots = memberships
            .mapNotNull { m -> m.importedMembership?.memberElement }
            .distinct()
        if (roots.isEmpty()) {
            return fallbackViewCollectionRoots(view) to base
        }
        val hasRecursiveMembership = memberships.any { it.isIsRecursive }
        val depthOverride = if (hasRecursiveMembership) Int.MAX_VALUE else 1
        return roots to base.copy(containmentMaxDepth = depthOverride)
    }

    private fun fallbackViewCollectionRoots(view: ViewUsage): List<EObject> {
        // 以视图的 owner 作为收集根
        return listOf(view.owner)
    }

    private fun collectTableRowsForConfig(
        root: EObject,
        config: DataConditionConfig,
        tableView: ViewUsage? = null,
    ): List<EObject> {
        ensureLibraryNamespacesIfNeeded(root)

        // A depth below 1 is raised to 1, and Int.MAX_VALUE acts as the unlimited sentinel, which
        // also collects the root and turns on phase B.
        val containmentMax = config.containmentMaxDepth.coerceAtLeast(1)
        val unlimited = containmentMax == Int.MAX_VALUE

        // 阶段 A：递归收集 containment 子节点
        val fromContainment = LinkedHashSet<EObject>()
        // A root that is not an Element yields no containment rows, and phase C then has nothing
        // to scan either.
        if (config.includeElementMemberRows && root is Element) {
            visitContained(root, 0, fromContainment, containmentMax, unlimited, config, tableView)
        }

        val ordered = ArrayList<EObject>()
        if (config.includeElementMemberRows) ordered.addAll(fromContainment)

        // 阶段 B：无界深度时补充类型特征行，按 elementId 去重。
        if (unlimited && config.includeTypeFeatureRows) {
            // Seeds fall back to the root only when containment produced no Element.
            val structuralSeeds = fromContainment.filterIsInstance<Element>().toMutableList()
            if (structuralSeeds.isEmpty() && root is Element) {
                structuralSeeds.add(root)
            }
            val fromFeatures = TableFeatureRowCollector.collectFeatureRows(structuralSeeds, config)
            // Feature rows are deduplicated by elementId rather than by identity, and a feature
            // with a null elementId is skipped.
            val seenIds = ordered.mapNotNull { (it as? Element)?.elementId }.toMutableSet()
            fromFeatures.forEach { f ->
                val id = f.elementId ?: return@forEach
                if (seenIds.add(id)) ordered.add(f)
            }
        }

        // 阶段 C：非 containment 引用目标行。
        if (config.includeNonContainmentReferenceTargets) {
            // Only containment rows are scanned for references, so targets are followed one hop
            // only. Seeding the set with the rows collected so far stops a target that is already
            // a row from being added again.
            val withRefs = LinkedHashSet<EObject>(ordered)
            // Each return@forEach below leaves only the current structural feature, so an eGet
            // failure or a null value skips that reference and the scan continues. Values that are
            // neither an EObject nor a Collection are ignored.
            fromContainment.forEach { e ->
                e.eClass().eAllStructuralFeatures.forEach { f ->
                    if (f is EReference && !f.isContainment) {
                        val raw = try {
                            e.eGet(f)
                        } catch (ex: Exception) {
                            return@forEach
                        }
                        when (raw) {
                            null -> return@forEach
                            is EObject -> resolveAndAddReferenceTarget(raw, withRefs, ordered, tableView)
                            is Collection<*> -> raw.forEach { item ->
                                if (item is EObject) resolveAndAddReferenceTarget(item, withRefs, ordered, tableView)
                            }
                        }
                    }
                }
            }
        }

        // The candidate check runs again here because feature rows from phase B never passed it;
        // the table's own view is also removed.
        return applyRowTypeFilter(ordered, config.rowEClassNamesInclude, tableView)
    }

    private fun visitContained(
        node: EObject,
        depthFromRoot: Int,
        fromContainment: MutableSet<EObject>,
        containmentMax: Int,
        unlimited: Boolean,
        config: DataConditionConfig,
        tableView: ViewUsage?,
    ) {
        // A rejected node also cuts off its subtree, so nothing under a nested view is visited.
        if (!isTableDataRowCandidate(node, tableView)) return

        // 有界时仅收集第 1..containmentMax 层节点；无界时包括根在内全部收集。
        if (shouldIncludeContainmentRow(depthFromRoot, containmentMax, unlimited)) {
            // In unlimited mode every visited node is collected, so one already present has been walked.
            if (!fromContainment.add(node) && unlimited) return
        }

        // In bounded mode children are visited only while the depth is below the maximum: with max
        // 1 the root at depth 0 is not collected, its children at depth 1 are, and their children
        // are not visited. Bounded mode does not stop on revisits, so depth alone limits the walk.
        if (!unlimited && depthFromRoot >= containmentMax) return

        nextRowChildren(node, config).forEach { child ->
            visitContained(child, depthFromRoot + 1, fromContainment, containmentMax, unlimited, config, tableView)
        }
    }

    /**
     * Every ViewUsage is rejected, not only the table's own view.
     */
    private fun isTableDataRowCandidate(node: EObject, tableView: ViewUsage?): Boolean {
        if (node is ViewUsage) return false
        if (tableView != null && node == tableView) return false
        return true
    }

    private fun shouldIncludeContainmentRow(
        depthFromRoot: Int,
        containmentMax: Int,
        unlimited: Boolean,
    ): Boolean {
        // With max 2, depths 1 and 2 pass and depth 0 (the root) fails.
        if (unlimited) return true
        return depthFromRoot in 1..containmentMax
    }

    /**
     * A Namespace contributes ownedMember and any other Element contributes ownedElement; the
     * linked set drops duplicates while keeping order.
     */
    private fun nextRowChildren(node: EObject, config: DataConditionConfig): List<EObject> {
        val children = LinkedHashSet<EObject>()
        when (node) {
            is Namespace -> node.ownedMember.forEach { children.add(it) }
            is Element -> node.ownedElement.forEach { children.add(it) }
            else -> Unit
        }
        // The definitions of a Usage are walked as children only when type feature rows are turned
        // off.
        if (!config.includeTypeFeatureRows && node is Usage) {
            node.definition.forEach { children.add(it) }
        }
        return children.toList()
    }

    private fun resolveAndAddReferenceTarget(
        o: EObject,
        withRefs: MutableSet<EObject>,
        ordered: MutableList<EObject>,
        tableView: ViewUsage?,
    ) {
        // A proxy is resolved against its own resource; a missing resource or an exception drops
        // that target silently.
        val resolved: EObject? = when {
            !o.eIsProxy() -> o
            else -> try {
                val r = o.eResource() ?: return
                EcoreUtil.resolve(o, r)
            } catch (ex: Exception) {
                return
            }
        }
        if (resolved == null) return
        if (!isTableDataRowCandidate(resolved, tableView)) return
        // withRefs was seeded with the earlier rows, so a target that is already a row, or is
        // reached from two sources, is appended only once.
        if (withRefs.add(resolved)) ordered.add(resolved)
    }

    private fun applyRowTypeFilter(
        rows: List<EObject>,
        includeNames: Set<String>?,
        tableView: ViewUsage?,
    ): List<EObject> {
        // 行集过滤：排除视图元素及表格视图自身。
        val withoutViews = rows.filter { isTableDataRowCandidate(it, tableView) }
        // A null or empty set disables type filtering; otherwise rows are matched on the simple
        // EClass name, for example "PartUsage".
        if (includeNames == null || includeNames.isEmpty()) return withoutViews
        return withoutViews.filter { includeNames.contains(it.eClass().name) }
    }

    /**
     * 所属 ResourceSet 的库命名空间尚未就绪时，填充一次 [LibraryNamespaceProvider]。
     */
    private fun ensureLibraryNamespacesIfNeeded(root: EObject) {
        // An object with no resource or resource set skips population entirely.
        val set = root.eResource()?.resourceSet ?: return
        if (isLibraryNamespacesReady(set)) return
        LibraryNamespaceProviderSupport.populateLibraryNamespaceProvider(set)
    }

    // 以能否从库中找到 Parts::parts 判断库命名空间是否已就绪
    private fun isLibraryNamespacesReady(rs: ResourceSet): Boolean {
        // With no provider registered the namespaces count as not ready, so population is tried
        // again on each walk until the lookup succeeds.
        val provider = LibraryNamespaceProvider.get(rs) ?: return false
        return provider.getNamespaceFromLibrary("Parts::parts",
            Feature::class.java) != null
    }

}
