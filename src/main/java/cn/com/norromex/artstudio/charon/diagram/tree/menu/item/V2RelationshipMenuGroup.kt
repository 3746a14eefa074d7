/*
 * Builds the "Create Relationship" context-menu group for a selected EClass, split into Incoming
 * and Outgoing subgroups. The init block resolves the selection to a schema id and asks
 * ArtStudioCustomizationCache for incoming and outgoing relationship schema ids. It converts those
 * to semanticTypeIds through SchemaIdConverter and wraps each one that has a Define in a
 * DirectionalRelationshipMenu. The group is disabled and left empty when nothing is selected or
 * the selection is a Membership or Specialization. Choosing an item emits a
 * SelectTargetRequestAction rather than creating a node, with element types taken from the shared
 * V2ElementMenuGroupHelper registry.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.menu.item

import cn.com.norromex.artstudio.charon.diagram.base.config.ArtStudioCustomizationCache
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.diagram.v2.handler.SelectTargetRequestAction
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem
import cn.com.norromex.artstudio.charon.uml.base.define.Define
import cn.com.norromex.artstudio.charon.v2.registry.DefineRegistry
import cn.com.norromex.artstudio.charon.v2.registry.SchemaIdConverter

import java.net.URL

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

/**
 * V2 精简版关系菜单组
 * 展示传入/传出关系集合
 */

class V2RelationshipMenuGroup(
    private val selectedElementClass: EClass? = null,
) : MenuGroup(
    "v2-relationships-menu",
    "Create Relationship",
    null,
    isEnable = selectedElementClass != null && !isMembershipOrSpecialization(selectedElementClass),
    mutableListOf()
) {

    /**
     * The helper lives in the companion because it is called in the superclass constructor
     * arguments, where instance members cannot yet be used.
     */
    companion object {

        /**
         * 排除 Membership/Specialization 及其子类
         */
        private fun isMembershipOrSpecialization(eClass: EClass): Boolean {
            val membershipClass = SysmlPackage.eINSTANCE.membership
            val specializationClass = SysmlPackage.eINSTANCE.specialization

            // Checks the class itself and all of its supertypes, so every subclass of Membership
            // or Specialization is excluded too.
            return eClass == membershipClass ||
                    eClass == specializationClass ||
                    eClass.eAllSuperTypes.contains(membershipClass) ||
                    eClass.eAllSuperTypes.contains(specializationClass)
        }
    }

    /**
     * Repeats the isEnable test, so a disabled group also stays without subgroups.
     */
    init {
        // 如果是 Membership/Specialization，直接返回空菜单
        if (selectedElementClass != null && !isMembershipOrSpecialization(selectedElementClass)) {
            val inboundTypeIds = getInboundRelationshipSemanticTypeIds()
            val outboundTypeIds = getOutboundRelationshipSemanticTypeIds()

            if (inboundTypeIds.isNotEmpty() || outboundTypeIds.isNotEmpty()) {
                // 创建入向关系组
                val inwardGroup = MenuGroup(
                    "v2-relationships-inward",
                    "Incoming",
                    mutableListOf()
                )
                // Ids without a Define are skipped silently. The label key and icon are built as
                // in V2ElementMenuGroup, for example metaName "X" gives "display.X".
                inboundTypeIds.forEach { semanticTypeId ->
                    val define = findDefineBySemanticTypeId(semanticTypeId)
                    if (define != null) {
                        // 获取 metaName，缺失时使用 semanticTypeId
                        val appId = ArtStudioCustomizationCache.INSTANCE.getEntry(define.identify)?.metaName
                            ?: semanticTypeId
                        val label = appId
                        val iconFileName = extractIconFileName(define.iconUrl)

                        inwardGroup.menus.add(
                            DirectionalRelationshipMenu(
                                define,
                                semanticTypeId,
                                "display.$label",
                                iconFileName,
                                Direction.INWARD
                            )
                        )
                    }
                }

                // 创建出向关系组
                val outwardGroup = MenuGroup(
                    "v2-relationships-outward",
                    "Outgoing",
                    mutableListOf()
                )
                // Same steps as the incoming loop, differing only in the target subgroup and in
                // Direction.OUTWARD, which becomes "outward" in the emitted action.
                outboundTypeIds.forEach { semanticTypeId ->
                    val define = findDefineBySemanticTypeId(semanticTypeId)
                    if (define != null) {
                        // 获取 metaName，缺失时使用 semanticTypeId
                        val appId = ArtStudioCustomizationCache.INSTANCE.getEntry(define.identify)?.metaName
                            ?: semanticTypeId
                        val label = appId
                        val iconFileName = extractIconFileName(define.iconUrl)

                        outwardGroup.menus.add(
                            DirectionalRelationshipMenu(
                                define,
                                semanticTypeId,
                                "display.$label",
                                iconFileName,
                                Direction.OUTWARD
                            )
                        )
                    }
                }

                // 只添加非空组
                if (inwardGroup.menus.isNotEmpty()) menus.add(inwardGroup)
                // If neither subgroup received a Define-backed item, the enabled group ends with
                // no children even when the cache returned ids.
                if (outwardGroup.menus.isNotEmpty()) menus.add(outwardGroup)
            }
        }
    }

    /**
     * 从图标 URL 中提取图标文件名
     */
    private fun extractIconFileName(url: URL?): String? {
        return url?.let {
            val path = it.toString()
            // Same rule as in V2ElementMenuGroup: "file:/x/Edge.svg" gives "Edge", and a null URL
            // gives null.
            path.substringAfterLast('/').substringAfterLast('\\').removeSuffix(".svg")
        }
    }

    /**
     * 获取入向关系的 semanticTypeId 列表
     */
    private fun getInboundRelationshipSemanticTypeIds(): List<String> {
        // Without a schema id for the selection, no relationships are offered. The lookup runs
        // separately for each direction.
        val schemaId = getElementSchemaId() ?: return emptyList()
        val schemaIds = ArtStudioCustomizationCache.INSTANCE.getIncomingRelationships(schemaId)
        return schemaIdsToSemanticTypeIds(schemaIds)
    }

    /**
     * 获取出向关系的 semanticTypeId 列表
     */
    private fun getOutboundRelationshipSemanticTypeIds(): List<String> {
        val schemaId = getElementSchemaId() ?: return emptyList()
        val schemaIds = ArtStudioCustomizationCache.INSTANCE.getOutgoingRelationships(schemaId)
        return schemaIdsToSemanticTypeIds(schemaIds)
    }

    /**
     * 将 schemaId 列表转换为 semanticTypeId 列表
     */
    private fun schemaIdsToSemanticTypeIds(schemaIds: List<String>): List<String> {
        // Schema ids that SchemaIdConverter cannot map are dropped, so the result can be shorter
        // than the cache's list.
        return schemaIds.mapNotNull { SchemaIdConverter.SchemaIdToSemanticTypeId(it) }
    }

    /**
     * 获取当前元素对应的 schemaId
     */
    private fun getElementSchemaId(): String? {
        // The RootPackage placeholder stands for both a Namespace root and no selection. Only the
        // Namespace root gets the fixed root schema id.
        val parentTypeId = getParentTypeId()
        return when (parentTypeId) {
            "RootPackage" -> {
                if (selectedElementClass != null && isNamespaceRoot(selectedElementClass)) {
                    "Root-Namespaces-Namespace"
                } else {
                    // Reached only with no selection, which the init guard already excludes.
                    null
                }
            }
            else -> ArtStudioCustomizationCache.INSTANCE.getSchemaIdByMetaName(parentTypeId)
        }
    }

    /**
     * 获取父元素类型 ID
     */
    private fun getParentTypeId(): String {
        // Unlike V2ElementMenuGroup, a Namespace root is folded into the RootPackage placeholder
        // here. getElementSchemaId therefore re-checks the class to tell it apart from no
        // selection.
        return if (selectedElementClass != null && isNamespaceRoot(selectedElementClass)) {
            "RootPackage"
        } else {
            selectedElementClass?.name ?: "RootPackage"
        }
    }

    /**
     * 检查是否为 Namespace 根元素
     */
    private fun isNamespaceRoot(eClass: EClass): Boolean {
        // Uses exact instanceClass equality, so only the Namespace EClass itself matches, not its
        // subclasses.
        return eClass.instanceClass == Namespace::class.java
    }

    /**
     * 根据 semanticTypeId 查找 V2 Define
     */
    private fun findDefineBySemanticTypeId(semanticTypeId: String): Define<*>? {
        // Shared by both directions; a null result means no Define is registered for the id, and
        // the caller skips it.
        return DefineRegistry.findBySemanticTypeId(semanticTypeId)
    }

    /**
     * 方向型关系菜单
     */
    private class DirectionalRelationshipMenu(
        private val define: Define<*>,
        private val semanticTypeId: String,
        label: String,
        icon: String?,
        private val direction: Direction
    ) : Menu(
        "relationship-${define.eClass.name.lowercase()}-${direction.name.lowercase()}",
        label,
        icon,
        true
    ) {
        // 延迟加载 elementType
        private val elementType: ElementType<*>? by lazy {
            // Resolved on first use from the shared registry by the Define's EClass. An empty
            // Optional becomes null, which makes the item disabled.
            V2ElementMenuGroupHelper.typeRegistry.get(define.eClass).orElse(null)
        }

        /**
         * The menu id comes from the lowercased EClass name and direction; for example, an EClass
         * named Dependency with OUTWARD gives "relationship-dependency-outward". snappedPosition
         * is ignored because the emitted action carries no position.
         */
        override fun toMenuItem(
            snappedPosition: GPoint,
            selectedElementId: String
        ): MenuItem {

            // Carries the selected element id, the relationship's semanticTypeId and the
            // lowercased direction name, "inward" or "outward".
            val operation = SelectTargetRequestAction(
                selectedElementId,
                semanticTypeId,
                direction.name.lowercase()
            )
            // The item is enabled only when the lazy elementType lookup found a type for the
            // Define's EClass.
            return MenuItem(
                id,
                label,
                listOf(operation),
                elementType != null,
                icon,
                sortString
            )
        }
    }
}
