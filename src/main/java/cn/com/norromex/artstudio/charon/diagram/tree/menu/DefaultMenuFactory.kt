/*
 * Builds the context-menu entries for one selected model element and returns them as GLSP menu
 * items. buildMenu always assembles fixed entries (element, diagram and relationship groups,
 * properties, goto, delete, simulation, plus rename when eligible). When the metaclass relation
 * pool has a child relation for the element's class, buildMenu also adds semantic menus, filtered
 * by the TOML menu config. assignSortStrings then gives every menu a letter key by position, and
 * only after that does each Menu convert itself with the snapped position and selected id.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.menu

import cn.com.norromex.artstudio.charon.common.readTomlConfig
import cn.com.norromex.artstudio.charon.diagram.base.config.ArtStudioCustomizationCache
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.DiagramDefineRegistry
import cn.com.norromex.artstudio.charon.diagram.base.handler.editText.GetEditTextContextActionsProvider
import cn.com.norromex.artstudio.charon.diagram.base.handler.editText.OpenLabelEditorAction
import cn.com.norromex.artstudio.charon.diagram.base.handler.implied.ImpliedRelationshipTrigger
import cn.com.norromex.artstudio.charon.diagram.base.keyboard.GotoMenuItem
import cn.com.norromex.artstudio.charon.diagram.base.service.modeltree.ModelTreeDynamicPathResolver
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.tree.menu.item.DiagramGroup
import cn.com.norromex.artstudio.charon.diagram.tree.menu.item.Menu
import cn.com.norromex.artstudio.charon.diagram.tree.menu.item.MenuGroup
import cn.com.norromex.artstudio.charon.diagram.tree.menu.item.OpenPropertyMenu
import cn.com.norromex.artstudio.charon.diagram.tree.menu.item.SemanticMenu
import cn.com.norromex.artstudio.charon.diagram.tree.menu.item.SimulationMenu
import cn.com.norromex.artstudio.charon.diagram.tree.menu.item.V2ElementMenuGroup
import cn.com.norromex.artstudio.charon.diagram.tree.menu.item.V2RelationshipMenuGroup
import cn.com.norromex.artstudio.charon.diagram.v2.context.action.GotoMenuItemProvider
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.clipboard.ClipService
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.RequestContextActions
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.DeleteOperation
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext
import cn.com.norromex.artstudio.charon.uml.base.deduce.MetaclassRelationPool
import cn.com.norromex.artstudio.charon.uml.base.deduce.descriptor.ChildMappingDescriptor
import cn.com.norromex.artstudio.charon.uml.base.deduce.descriptor.MappingDescriptor
import com.google.inject.Inject
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AnnotatingElement
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.syson.sysml.Type

class DefaultMenuFactory @Inject constructor(
    private val pool: MetaclassRelationPool,
    private val diagramDefineRegistry: DiagramDefineRegistry,
    private val getEditTextContextActionsProvider: GetEditTextContextActionsProvider,
    private val clipService: ClipService,
    private val state: ModelState,
    private val modelTreeDynamicPathResolver: ModelTreeDynamicPathResolver
) : MenuFactory {

    /**
     * The config is parsed once, when the factory is constructed, and is shared by every buildMenu
     * call; each call wraps it in a fresh TomlConfigHelper.
     */
    private val menuConfig: Map<*, *> = readTomlConfig("menu-config.toml", Map::class.java) as Map<*, *>

    override fun buildMenu(
        selectedElementId: String,
        selectedElement: EObject,
        snappedPosition: GPoint,
        registeredDiagramTypes: Set<String>
    ): List<MenuItem> {
        val eClass = selectedElement.eClass()
        val configHelper = TomlConfigHelper(menuConfig)


        // A group with no menus becomes null so that listOfNotNull drops it instead of showing an
        // empty submenu.
        val v2ElementGroup = V2ElementMenuGroup(eClass)
            .let { if (it.menus.isNotEmpty()) it else null }
        val diagramGroup = DiagramGroup(eClass)
            .let { if (it.menus.isNotEmpty()) it else null }
        // The relationship group is also dropped when the class equals Namespace exactly;
        // subclasses of Namespace keep it.
        val v2RelationshipGroup = V2RelationshipMenuGroup(eClass)
            .let { if (it.menus.isNotEmpty() && eClass != SysmlPackage.eINSTANCE.namespace) it else null }

        val openPropertyMenu = OpenPropertyMenu()
        // The goto entries are not resolved here; GotoMenu computes them lazily in toMenuItem.
        val gotoMenu = GotoMenu(selectedElementId, selectedElement, state.modelIndex, modelTreeDynamicPathResolver)
        val renameMenu = buildRenameMenu(selectedElement, selectedElementId)
        val deleteMenu = buildDeleteMenu(selectedElement, selectedElementId)
        val simulationMenu = SimulationMenu(eClass)

        // With no child relation, this returns early with the same order as the main path minus
        // the semantic menus; both lists must be kept in the same order.
        val semanticMenu = pool.findChildRelation(eClass)
            ?: return assignSortStrings(
                mutableListOf<Menu>().apply {
                    addAll(listOfNotNull(v2ElementGroup, diagramGroup, v2RelationshipGroup))
                    add(openPropertyMenu)
                    add(gotoMenu)
                    if (renameMenu != null) add(renameMenu)
                    add(deleteMenu)
                    add(simulationMenu)
                }
            ).map {
                it.toMenuItem(
                    snappedPosition,
                    selectedElementId,
                )
            }

        // 按 meta 类名读取菜单过滤配置
        val filterGroup = configHelper.getFilterGroup(eClass.name)
        // The group filter drops targets whose class or any supertype has a listed name, while the
        // item filter matches only the exact class name. For a target of class X with supertype Y,
        // the group filter "Y" removes it, but only the item filter "X" does.
        val filterItems = configHelper.getFilterItems(eClass.name)
        val semanticMenus = buildChildMenu(filterGroup, filterItems, semanticMenu)

        // Semantic menus sit between delete and simulation, so they take sort letters after
        // delete's and push simulation to the end.
        return assignSortStrings(
            mutableListOf<Menu>().apply {
                addAll(listOfNotNull(v2ElementGroup, diagramGroup, v2RelationshipGroup))
                add(openPropertyMenu)
                add(gotoMenu)
                if (renameMenu != null) add(renameMenu)
                add(deleteMenu)
                addAll(semanticMenus)
                add(simulationMenu)
            }
        ).map {
            it.toMenuItem(
                snappedPosition,
                selectedElementId,
            )
        }
    }

    /**
     * Each menu gets the letter at its position, so the first becomes "a", the second "b", and so
     * on. Non-empty MenuGroup children are renumbered recursively from "a" within their own group,
     * which keeps sorting local to each level. The same list is returned after being changed in
     * place.
     */
    private fun assignSortStrings(menus: List<Menu>): List<Menu> {
        menus.forEachIndexed { index, menu ->
            menu.sortString = ('a' + index).toString()
            if (menu is MenuGroup && menu.menus.isNotEmpty()) assignSortStrings(menu.menus)
        }
        return menus
    }

    /**
     * The constructor's selectedElementId is the one used for the goto lookup, not the toMenuItem
     * parameter with the same name.
     */
    private class GotoMenu(
        private val selectedElementId: String,
        private val selectedElement: EObject,
        private val index: ModelIndex,
        private val pathResolver: ModelTreeDynamicPathResolver
    ) : Menu("goto-menu-item", "Goto", null, true) {

        override fun toMenuItem(snappedPosition: GPoint, selectedElementId: String): MenuItem {
            // Relationships and transitions get concrete child items computed now, with a single
            // "none" item when the provider finds nothing.
            if (selectedElement is Relationship || selectedElement is TransitionUsage) {
                val provider = GotoMenuItemProvider(index, this.selectedElementId, pathResolver)
                val children = provider.getMenuItems().ifEmpty { provider.buildNoneMenuItem() }
                return MenuItem("goto-menu-item", "Goto", children, null, sortString)
            }

            // Other elements get a GotoMenuItem carrying a "goto" context-action request for this
            // element; hasDynamic marks it for children supplied by that later request.
            return GotoMenuItem(
                "goto-menu-item", "Goto", listOf(
                    RequestContextActions().apply {
                        contextId = "goto"
                        editorContext = EditorContext().apply {
                            selectedElementIds = listOf(this@GotoMenu.selectedElementId)
                        }
                    }
                ),
                true, null, sortString
            ).apply {
                hasDynamic = true
            }
        }
    }

    /**
     * 判断粘贴菜单是否可用：只做校验，不执行粘贴。
     *
     * 1. 剪贴板为空 → 不可用。
     * 2. 通过 `getSchemaIdByMetaName` 查找目标 EClass 对应的 schema；未命中且剪贴板含精确
     *    `Namespace` 实例（非子类）时回退到 `Root-Namespaces-Namespace`，仍无 schema → 不可用。
     * 3. 目标 schema 的 allowedMembers 为空 → 不可用；否则任一剪贴板元素的 schema 或其父类型
     *    在 allowedMembers 中即可用。
     */
    private fun evaluatePasteEnabled(eClass: EClass): Boolean {
        if (clipService.isEmpty()) return false
        val cliped = clipService.getClipedElements()
        if (cliped.isEmpty()) return false

        val targetMetaName = eClass.name
        var targetSchemaId: String? = ArtStudioCustomizationCache.INSTANCE.getSchemaIdByMetaName(targetMetaName)

        // 目标无 schema 时：剪贴板内含精确 Namespace 实例（非子类）则回退到通用 namespace schema
        if (targetSchemaId == null) {
            val hasExactNamespace = cliped.any { it.eClass() == SysmlPackage.eINSTANCE.namespace }
            if (hasExactNamespace) {
                targetSchemaId = "Root-Namespaces-Namespace"
            }
        }
        if (targetSchemaId == null) return false

        val allowed = ArtStudioCustomizationCache.INSTANCE.getAllowedMembers(targetSchemaId)
        if (allowed.isEmpty()) return false

        return cliped.any { element ->
            val meta = element.eClass().name
            val memberSchemaId = ArtStudioCustomizationCache.INSTANCE.getSchemaIdByMetaName(meta) ?: return@any false
            if (allowed.contains(memberSchemaId)) return@any true
            var current: String? = memberSchemaId
            while (current != null) {
                val parent = ArtStudioCustomizationCache.INSTANCE.getSuperType(current)
                if (parent == null) break
                if (allowed.contains(parent)) return@any true
                current = parent
            }
            false
        }
    }


    /**
     * Delete is disabled for activity, state machine and sequence diagrams. It is also disabled
     * for implied relationships that ImpliedRelationshipTrigger.isParrotCreated reports for the
     * resolved id; everything else stays enabled.
     */
    private fun buildDeleteMenu(element: EObject, selectedElementId: String): Menu {
        val enable = when (element) {
            // 对图表删除的修改
            is UDiagram -> element.gModelType != "activity-diagram"
                    && element.gModelType != "statemachine-diagram"
                    && element.gModelType != "sequence-diagram"

            is Relationship -> if (element.isIsImplied) {
                // The check uses the model index's id for the model when one is found. It falls
                // back to the selected id when the model is missing or has no id.
                val model = this.state.modelIndex.getModel(selectedElementId).orElse(null)
                val modelId = if (model != null) {
                    this.state.modelIndex.getModelId(model as EObject) ?: selectedElementId
                } else {
                    selectedElementId
                }
                // 由 Parrot 创建的隐含关系，不允许被直接删除
                !ImpliedRelationshipTrigger.isParrotCreated(modelId)
            } else {
                true
            }

            else -> true
        }
        // The delete operation uses the id passed to toMenuItem; buildMenu passes the same id it
        // built the menu for.
        return object : Menu("Delete", "Delete", null, enable) {
            override fun toMenuItem(snappedPosition: GPoint, selectedElementId: String): MenuItem {
                return MenuItem(
                    id,
                    label,
                    listOf(DeleteOperation(listOf(selectedElementId))),
                    isEnable,
                    icon,
                    sortString
                )
            }
        }
    }


    /**
     * Rename is offered for types, annotating elements, packages, and explicit relationships that
     * are not owning memberships. For anything else it returns null and buildMenu leaves the entry
     * out.
     */
    private fun buildRenameMenu(selectedElement: EObject, selectedElementId: String): Menu? {
        if (
            selectedElement is Type
            || selectedElement is AnnotatingElement
            || selectedElement is org.eclipse.syson.sysml.Package
            || (selectedElement is Relationship && !selectedElement.isIsImplied && selectedElement !is OwningMembership)
        ) {
            // 以当前文本预填，打开标签编辑器
            val editText = getEditTextContextActionsProvider.resolveEditText(selectedElementId)
            val action = OpenLabelEditorAction(
                selectedElementId,
                editText,
            )
            return object : Menu("rename", "Rename", null, true) {
                override fun toMenuItem(snappedPosition: GPoint, selectedElementId: String): MenuItem {
                    return MenuItem(id, label, listOf(action), isEnable, icon, sortString)
                }
            }
        }
        return null
    }


    /**
     * Targets are grouped by class, with groupBy keeping the order in which each class first
     * appears. A class reached through several features becomes a MenuGroup, while a class with
     * one target becomes a plain SemanticMenu. For example, class C via features a and b yields
     * group "C" with "C -> a" and "C -> b".
     */
    private fun buildChildMenu(
        filterGroup: Set<String>,
        filterItems: Set<String>,
        descriptor: MappingDescriptor
    ): List<Menu> {
        val targetMenu = (descriptor as ChildMappingDescriptor).target
        val filteredGroup = targetMenu.filter { f ->
            if (filterGroup.isEmpty()) {
                true
            } else {
                // A target is kept only when no filter name matches its class or any of its
                // supertypes.
                filterGroup.none { filter ->
                    f.eClass.eAllSuperTypes.map { it.name }.contains(filter)
                            || f.eClass.name == filter
                }
            }
        }
        val filteredItems = filteredGroup.filter {
            if (filterItems.isEmpty()) {
                true
            } else {
                !filterItems.contains(it.eClass.name)
            }
        }

        return filteredItems.groupBy { it.eClass }
            .map { item ->
                if (item.value.size > 1) {
                    val menus = item.value.map {
                        SemanticMenu(
                            // 带上连接类型
                            it.eClass,
                            "${it.eClass.name} -> ${it.feature.name}"
                        )
                    }
                    MenuGroup(item.key.name, item.key.name, menus)
                } else {
                    SemanticMenu(item.value[0].eClass)
                }
            }
    }

}
