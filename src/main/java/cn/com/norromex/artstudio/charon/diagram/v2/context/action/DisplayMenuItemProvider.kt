/*
 * Builds the "Display" context-menu entries for a diagram selection. getMenuItems resolves the
 * semantic element behind the first selected notation and chooses a menu by its type: view usages
 * get an exposed-elements entry, relationships get a single placeholder entry, and namespaces
 * (including part usages) get a node menu. The node menu joins several small builder lists in a
 * fixed order, and the header items among them carry no actions. Every entry targets the first id
 * in selectedElementIds, so that list must not be empty; only the in-between relationship entries
 * use the whole selection.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context.action

import cn.com.norromex.artstudio.charon.diagram.base.factory.MenuStaticFactory
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.CreateElementByRefOperation
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UPort
import cn.com.norromex.artstudio.charon.diagram.v2.context.SemanticResolver
import cn.com.norromex.artstudio.charon.diagram.v2.handler.DisplayPortOperation
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetDisplayRelationshipOperation
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SetDisplaySwimlanesOperation
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex

import org.eclipse.syson.sysml.ActionDefinition
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.ConstraintDefinition
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.ControlNode
import org.eclipse.syson.sysml.Definition
import org.eclipse.syson.sysml.IncludeUseCaseUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.PerformActionUsage
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.TerminateActionUsage
import org.eclipse.syson.sysml.UseCaseDefinition
import org.eclipse.syson.sysml.UseCaseUsage
import org.eclipse.syson.sysml.ViewUsage

/**
 * 显示子菜单
 */
class DisplayMenuItemProvider(
    val index: ModelIndex,
    val semanticElementId: String,
    val selectedElementIds: List<String>,
) {

    /**
     * Kotlin's first() throws NoSuchElementException on an empty selection, so every builder that
     * calls this needs at least one selected id.
     */
    private fun getPrimarySelectedElementId(): String = selectedElementIds.first()

    fun getMenuItems(): List<MenuItem> {
        // The semantic element is resolved from the primary notation id together with
        // semanticElementId, so the menu reflects the element behind the first selected shape.
        val semantic = SemanticResolver.resolve(index, getPrimarySelectedElementId(), semanticElementId)
        // Branch order matters: ViewUsage is tested before the Namespace branches, so a view usage
        // gets only the exposed-elements entry and not the node menu. Anything matching no branch
        // gets an empty list.
        return when (semantic) {
            is ViewUsage -> buildViewUsageTypMenuItem(semanticElementId)

            is Relationship -> buildEdgeMenuItem()

            is PartUsage -> buildNodeMenuItem(index, semanticElementId, semantic)

            is Namespace -> buildNodeMenuItem(index, semanticElementId, semantic)

            else -> mutableListOf()
        }
    }

    /**
     * 为 ViewUsage 类型构建菜单项：
     * - "Display Exposed Elements"：使用 CreateElementByRefOperation，通过 args 传递 displayNotationsOption=displayRelatedElements
     */
    private fun buildViewUsageTypMenuItem(semanticElementId: String): List<MenuItem> {
        val result = mutableListOf<MenuItem>()
        result.add(
            MenuItem(
                DISPLAY_EXPOSED_ELEMENTS_ID,
                DISPLAY_EXPOSED_ELEMENTS_LABEL,
                listOf(
                    CreateElementByRefOperation(
                        "",
                        semanticElementId,
                        null,
                        mapOf("displayNotationsOption" to "displayRelatedElements"),
                    )
                ),
                true
            )
        )
        return result
    }

    /**
     * Example: a single selected ActionUsage from the project model that is not port-like yields
     * the nested-view header with Features, Parts and Actions, then the Relationships header with
     * Connectors, Specializations and Others, then Parameters. It gets no Ports entry, because
     * actionUsage is not in the eClass list.
     */
    private fun buildNodeMenuItem(modelIndex: ModelIndex, semanticElementId: String, semantic: Namespace): List<MenuItem> {
        val result = mutableListOf<MenuItem>()

        // Both flags suppress the nested-view entries below; the control-node flag also suppresses
        // the Ports and Parameters entries.
        val isPortLikeNotation = isPortLikeNotation(getPrimarySelectedElementId())
        val isControlNode = isControlNode(semantic)

        val modelKind = SemanticResolver.resolveSourceKind(modelIndex, semanticElementId, semantic)

        // 元模型视图中不展示 Parts/Actions/Features
        if (modelKind == SemanticResolver.ModelSourceKind.PROJECT_MODEL && !isPortLikeNotation && !isControlNode) {
            result.addAll(buildNestedViewStyleMenuItem(semantic))
            result.addAll(buildTreeViewStyleMenuItem())
        }
        // Relationship entries are added for every node kind, including control nodes and
        // port-like shapes.
        result.addAll(buildRelationshipsMenuItem(semantic))
        // In-between relationships only make sense with two or more selected shapes.
        if (selectedElementIds.size > 1) {
            result.addAll(buildInBetweenRelationsMenuItem())
        }

        // ProjectModel 支持 Ports / Parameters 展开
        if (modelKind == SemanticResolver.ModelSourceKind.PROJECT_MODEL && !isControlNode) {
            // This is an exact eClass comparison, so it matches only these six classes and not
            // their subclasses. The parameter test below uses `is`, which does accept subtypes.
            when (semantic.eClass()) {
                SysmlPackage.eINSTANCE.partDefinition,
                SysmlPackage.eINSTANCE.partUsage,
                SysmlPackage.eINSTANCE.portUsage,
                SysmlPackage.eINSTANCE.portDefinition,
                SysmlPackage.eINSTANCE.interfaceDefinition,
                SysmlPackage.eINSTANCE.connectionDefinition,
                    -> {
                    result.addAll(buildPortsMenuItem())
                }
            }

            // 参数显示（Actions / Constraints 的定义与用法）
            if (semantic is ActionDefinition || semantic is ActionUsage
                || semantic is ConstraintDefinition || semantic is ConstraintUsage
            ) {
                result.addAll(buildParametersMenuItem())
            }
        }

        return result
    }

    private fun isPortLikeNotation(notationId: String): Boolean {
        // getNotation returns an Optional here; a missing notation, or one that is not a
        // UContainable, counts as not port-like.
        val notation = index.getNotation(notationId).orElse(null) as? UContainable ?: return false
        // A shape counts as port-like either by its UPort type or by the "TBorderNode" notation
        // type string.
        return notation is UPort || notation.notationType == "TBorderNode"
    }

    private fun isControlNode(semantic: Namespace): Boolean =
        semantic is ControlNode || semantic is TerminateActionUsage

    /**
     * 构建嵌套视图样式菜单项：
     * ├── Features (features)
     * ├── Parts (parts)
     * ├── Actions (actions)
     * ├── Swimlanes (仅执行动作与用例相关元素)
     */
    private fun buildNestedViewStyleMenuItem(semantic: Namespace): List<MenuItem> {
        val result = mutableListOf<MenuItem>()

        result.add(
            MenuItem(
                "Nested_view_Style",
                "Nested-view Style",
                null,
                "1_1",
                "1_0"
            )
        )

        // Features - 显示特征/属性
        result.add(MenuStaticFactory.buildDisplayFeaturesMenuItem(getPrimarySelectedElementId()).let {
            // Each of the three display entries below gets a plain click that shows one level and
            // a long-press alternative that shows all levels; see withRecursiveAltAction.
            withRecursiveAltAction(it).apply { group = "1_1" }
        })

        // Parts (结构部件) - 显示嵌套部件
        result.add(
            MenuStaticFactory.buildDisplayPartsMenuItem(getPrimarySelectedElementId()).let {
                withRecursiveAltAction(it).apply { group = "1_1" }
            }
        )

        // Actions - 显示行为动作
        result.add(
            MenuStaticFactory.buildDisplayActionsMenuItem(getPrimarySelectedElementId()).let {
                withRecursiveAltAction(it).apply { group = "1_1" }
            }
        )

        // ActionFlows (泳道) - 显示相关的执行动作
        // 只有有意义的场景（执行动作、用例），才显示 swimlane
        if (semantic is PerformActionUsage && semantic.owner is PartUsage) {
            // For a perform-action usage owned by a part, the swimlanes are tied to that owning
            // part. For the use-case kinds below, they are tied to the element itself.
            val ownerPart = semantic.owner as PartUsage
            val action = SetDisplaySwimlanesOperation().apply {
                notationElementId = getPrimarySelectedElementId()
                // Falls back to the element's own elementId when the index has no model id for it.
                this.ownerElementId = index.getModelId(ownerPart) ?: ownerPart.elementId
            }
            result.add(
                MenuItem(
                    "Display_swimlanes",
                    "Display Swimlanes",
                    listOf(action),
                    true,
                    null,
                    "1_4"
                ).apply { group = "1_1" }
            )
        } else if (
            semantic is IncludeUseCaseUsage || semantic is UseCaseUsage || semantic is UseCaseDefinition
        ) {
            val action = SetDisplaySwimlanesOperation().apply {
                notationElementId = getPrimarySelectedElementId()
                ownerElementId = index.getModelId(semantic) ?: semantic.elementId
            }
            result.add(
                MenuItem(
                    "Display_swimlanes",
                    "Display Swimlanes",
                    listOf(action),
                    true,
                    null,
                    "1_4"
                ).apply { group = "1_1" }
            )
        }
        return result
    }

    /**
     * Replaces op.args with a new HashMap that adds the "recursive" flag as "true" or "false". The
     * map that was there before is not changed, so other holders of it do not see the flag.
     */
    private fun withDisplayRecursive(item: MenuItem, recursive: Boolean): MenuItem {
        // Only the first action is looked at, and only when it is a CreateElementByRefOperation;
        // otherwise the item is returned unchanged.
        val op = item.actions?.firstOrNull() as? CreateElementByRefOperation
        if (op != null) {
            val baseArgs = (op.args ?: emptyMap())
            op.args = HashMap(baseArgs).apply { put("recursive", recursive.toString()) }
        }
        return item
    }

    /**
     * 为显示操作配置长按替代：
     * - 普通点击：仅显示当前一级（recursive=false）
     * - 长按：递归显示所有层级（recursive=true）
     */
    private fun withRecursiveAltAction(item: MenuItem): MenuItem {
        val op = item.actions?.firstOrNull() as? CreateElementByRefOperation
        if (op != null) {
            // This copy is the common base for both variants, so the plain and long-press
            // arguments differ only in the "recursive" value.
            val baseArgs = HashMap(op.args ?: emptyMap())
            // 普通点击dispath为 recursive=false
            val op = op.apply {
                // The existing operation is changed in place, so the item's plain-click action
                // itself now carries recursive=false.
                args = HashMap(baseArgs).apply { put("recursive", "false") }
            }

            // 复制一份参数用于长按触发，并将 recursive 覆盖为 true
            val containerId = op.containerId
            val refElementId = op.refElementId
            val location = op.location
            val recursiveArgs = HashMap(baseArgs).apply { put("recursive", "true") }
            // A separate operation with the same container, reference and location is built, so
            // the long-press action does not share an args map with the plain one.
            val recursiveOp = CreateElementByRefOperation(
                containerId,
                refElementId,
                location,
                recursiveArgs,
            )
            return item.apply {
                this.altIcon = RECURSIVE_ALT_ICON
                // label here is the item's own label, so an item labelled L gets the hint "L
                // Recursively".
                this.altHint = "$label Recursively"
                // All three recursive entries share RECURSIVE_ALT_ICON as their alternative icon.
                this.altActions = arrayOf<Action>(recursiveOp)
            }
        }
        // Items whose first action is not a CreateElementByRefOperation get no alternative action.
        return item
    }

    private fun buildTreeViewStyleMenuItem(): List<MenuItem> {
        return mutableListOf<MenuItem>()
    }

    /**
     * 构建关系菜单项，包含以下子项：
     * ├── Connectors (连接器，非 Definition 时)
     * ├── Specializations (特化)
     * ├── Others (其他)
     */
    private fun buildRelationshipsMenuItem(semantic: Namespace): List<MenuItem> {
        val result = mutableListOf<MenuItem>()

        // Relationships 主菜单项
        result.add(MenuItem("Relationships", "Relationships", null, "3_1", "3_0"))

        // Unlike the in-between menu, these actions are given only the primary shape, even when
        // several are selected.
        val selectedElementId = listOf(selectedElementIds[0])

        // Connectors (连接器) - 显示连接关系
        if (semantic !is Definition) {
            // Connectors are not offered when the element is a Definition.
            val connAction = SetDisplayRelationshipOperation().apply {
                notationElementId = getPrimarySelectedElementId()
                notationElementIds = selectedElementId
                relationshipType = RelationshipType.CONNECTORS
            }
            result.add(
                MenuItem(
                    "connectors",
                    "Display Connectors",
                    listOf(connAction),
                    true,
                    null,
                    "3_1"
                ).apply { group = "3_1" }
            )
        }

        // Specializations (特化) - 显示继承/特化关系
        val specAction = SetDisplayRelationshipOperation().apply {
            notationElementId = getPrimarySelectedElementId()
            notationElementIds = selectedElementId
            relationshipType = RelationshipType.SPECIALIZATIONS
        }
        result.add(
            MenuItem(
                "specialization",
                "Display Specializations",
                listOf(specAction),
                true,
                null,
                "3_2"
            ).apply { group = "3_1" }
        )

        // Others (其他) - 显示其他关系
        val otherAction = SetDisplayRelationshipOperation().apply {
            notationElementId = getPrimarySelectedElementId()
            notationElementIds = selectedElementId
            relationshipType = RelationshipType.OTHERS
        }
        result.add(
            MenuItem(
                "others",
                "Display Others",
                listOf(otherAction),
                true,
                null,
                "3_2"
            ).apply { group = "3_1" }
        )

        return result
    }

    /**
     * 构建“注入元素之间关系”菜单项
     */
    private fun buildInBetweenRelationsMenuItem(): List<MenuItem> {
        val result = mutableListOf<MenuItem>()

        // In-Between Relationships 主菜单项
        result.add(MenuItem("between_relationships", "In-Between Relationships", null, "4_1", "4_0"))

        // 注入连接器
        val connAction = SetDisplayRelationshipOperation().apply {
            notationElementId = getPrimarySelectedElementId()
            // Here the whole selection is passed, so the operation can work on relationships among
            // all the selected shapes.
            notationElementIds = selectedElementIds
            relationshipType = RelationshipType.CONNECTORS
        }
        result.add(
            MenuItem(
                "between_connectors",
                "Display Connectors",
                listOf(connAction),
                true,
                null,
                "4_1"
            ).apply { group = "4_1" }
        )

        // 注入特化
        val specAction = SetDisplayRelationshipOperation().apply {
            notationElementId = getPrimarySelectedElementId()
            notationElementIds = selectedElementIds
            relationshipType = RelationshipType.SPECIALIZATIONS
        }
        result.add(
            MenuItem(
                "between_specialization",
                "Display Specializations",
                listOf(specAction),
                true,
                null,
                "4_2"
            ).apply { group = "4_1" }
        )

        // 注入其他
        val otherAction = SetDisplayRelationshipOperation().apply {
            notationElementId = getPrimarySelectedElementId()
            notationElementIds = selectedElementIds
            relationshipType = RelationshipType.OTHERS
        }
        result.add(
            MenuItem(
                "between_others",
                "Display Others",
                listOf(otherAction),
                true,
                null,
                "4_3"
            ).apply { group = "4_1" }
        )

        return result
    }

    /**
     * 构建端口菜单项
     */
    private fun buildPortsMenuItem(): List<MenuItem> {
        val result = mutableListOf<MenuItem>()

        // Ports and Parameters both dispatch a DisplayPortOperation on the primary shape; they
        // differ only in id, label and ordering string.
        val action = DisplayPortOperation().apply {
            notationElementId = getPrimarySelectedElementId()
        }

        result.add(MenuItem("Display_ports", "Display Ports", listOf(action), true, "", "5_1").apply { group = "5_1" })

        return result
    }

    private fun buildParametersMenuItem(): List<MenuItem> {
        val result = mutableListOf<MenuItem>()
        val action = DisplayPortOperation().apply {
            notationElementId = getPrimarySelectedElementId()
        }
        // Although the ordering string is "5_5", the group is set to "5_1", the same group as the
        // Ports entry.
        result.add(MenuItem("Display_parameters", "Display Parameters", listOf(action), true, "", "5_5").apply { group = "5_1" })
        return result
    }

    /**
     * Relationships selected on the diagram get a single "None" entry that carries no actions.
     */
    private fun buildEdgeMenuItem(): MutableList<MenuItem> {
        val result = mutableListOf<MenuItem>()
        result.add(MenuItem("none", "None", null, true))
        return result
    }

    private companion object {
        /**
         * Used as altIcon by withRecursiveAltAction for every entry that gets a long-press
         * recursive variant.
         */
        const val RECURSIVE_ALT_ICON = "display_features"
        const val DISPLAY_EXPOSED_ELEMENTS_ID = "display_exposed_elements"
        const val DISPLAY_EXPOSED_ELEMENTS_LABEL = "Display Exposed Elements"
    }
}
