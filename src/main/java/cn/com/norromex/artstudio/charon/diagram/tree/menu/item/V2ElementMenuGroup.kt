/*
 * Builds the "Create Element" context-menu group for a selected EClass. It asks
 * ArtStudioCustomizationCache which member types the selection's schema allows, then turns each
 * allowed semanticTypeId into a V2SemanticMenu backed by a Define from DefineRegistry. All of this
 * happens once, in the init block, which fills the inherited menus list. The group is enabled only
 * when a class is selected. Each resulting menu later produces a CreateNodeOperation tagged with
 * its Define's semanticTypeId and marked as a semantic creation.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.menu.item

import cn.com.norromex.artstudio.charon.diagram.base.config.ArtStudioCustomizationCache
import cn.com.norromex.artstudio.charon.diagram.v2.ElementConfig
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.define.Define
import cn.com.norromex.artstudio.charon.v2.registry.DefineRegistry

import java.net.URL

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Namespace
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * V2 精简版元素菜单组
 * 从 V2 注册表获取可用元素，转换为 SemanticMenu 对象
 *
 */
class V2ElementMenuGroup(
    private val selectedElementClass: EClass? = null,
) : MenuGroup(
    "v2-elements-menu",
    "Create Element",
    null,
    isEnable = selectedElementClass != null,
    mutableListOf(),
) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(V2ElementMenuGroup::class.java)
    }

    /**
     * Runs after the MenuGroup constructor, so the inherited menus list already exists. Ids whose
     * menu cannot be built are dropped by mapNotNull rather than leaving gaps.
     */
    init {
        val v2SemanticTypeIds = getAvailableSemanticTypeIds()

        if (v2SemanticTypeIds.size > 0) {
            val menuItems = v2SemanticTypeIds.mapNotNull { createMenuForSemanticTypeId(it) }
            menus.addAll(menuItems)
        }
    }

    /**
     * 获取可创建的 semanticTypeId 集合
     *
     * 从 ArtStudioCustomizationCache 获取父元素允许的成员，无结果时返回空列表
     *
     */
    private fun getAvailableSemanticTypeIds(): List<String> {
        val parentTypeId = getParentTypeId()

        // 通过 getParentSchemaId() 获取正确的 schemaId
        val parentSchemaId = getParentSchemaId()
        // A null schema id, from no selection or a meta name the cache cannot map, yields an empty
        // list without querying allowed members.
        if (parentSchemaId != null) {
            val allowedIds = ArtStudioCustomizationCache.INSTANCE.getAllowedMembersSemanticTypeIds(parentSchemaId)
            // An empty allowed-members result and a missing schema id both end in the same empty
            // list, so the group simply has no items.
            if (allowedIds.isNotEmpty()) {
                return allowedIds
            }
        }

        return emptyList()
    }

    /**
     * 获取当前父元素对应的 schemaId
     */
    private fun getParentSchemaId(): String? {
        val parentTypeId = getParentTypeId()
        // With no selection this returns null, so the group gets no items. A Namespace root maps
        // to the root schema id; otherwise the EClass name is looked up as a meta name.
        return when {
            // getParentTypeId returns this placeholder for a null selection, so no selection never
            // reaches the cache lookup.
            parentTypeId == "RootPackage" -> null
            // instanceClass equality matches only the Namespace EClass itself, not classes
            // inheriting from it, since those have their own instance classes.
            selectedElementClass != null && isNamespaceRoot(selectedElementClass) -> "Root-Namespaces-Namespace"
            else -> ArtStudioCustomizationCache.INSTANCE.getSchemaIdByMetaName(parentTypeId)
        }
    }

    /**
     * 获取父元素类型 ID
     */
    private fun getParentTypeId(): String {
        return selectedElementClass?.name ?: "RootPackage"
    }

    /**
     * 获取默认的可附加语义类型 ID 列表
     */
    private fun getDefaultAttachableSemanticTypeIds(parentTypeId: String): List<String> =
        if (parentTypeId == "RootPackage") ElementConfig.LoadRootAttachSchemaIds()
        else ElementConfig.getAttachIds(parentTypeId).orEmpty()

    /**
     * 检查是否为 Namespace 根元素
     */
    private fun isNamespaceRoot(eClass: EClass): Boolean {
        return eClass.instanceClass == Namespace::class.java
    }

    /**
     * 根据 semanticTypeId 创建菜单项
     */
    private fun createMenuForSemanticTypeId(semanticTypeId: String): Menu? {
        // Any exception while resolving one id is logged and turned into null, so one bad registry
        // entry removes only its own item instead of aborting the whole init.
        return try {
            // 根据 semanticTypeId 查找 V2 Define
            val define = findDefineBySemanticTypeId(semanticTypeId)
            if (define == null) {
                logger.warn("未找到 semanticTypeId 对应的 Define: {}", semanticTypeId)
                return null
            }

            // 获取 metaName，缺失时使用 semanticTypeId
            val appId = ArtStudioCustomizationCache.INSTANCE.getEntry(define.identify)?.metaName ?: semanticTypeId
            val label = appId // 使用 appId 作为显示标签

            // 提取图标文件名
            val iconFileName = extractIconFileName(define.iconUrl)

            // 创建 V2SemanticMenu 对象
            V2SemanticMenu(define, "display.$label", iconFileName)

        } catch (e: Exception) {
            logger.error("创建菜单项时发生异常, semanticTypeId: {}", semanticTypeId, e)
            null
        }
    }

    /**
     * 从图标 URL 中提取图标文件名
     */
    private fun extractIconFileName(url: URL?): String? {
        // Keeps only the last path segment, splitting on both '/' and '\' so URL strings and
        // Windows-style paths both work, then drops a trailing .svg. For example,
        // "file:/icons/a/Node.svg" becomes "Node", and a null URL gives a null icon.
        return url?.let {
            val path = it.toString()
            path.substringAfterLast('/').substringAfterLast('\\').removeSuffix(".svg")
        }
    }

    /**
     * 根据 semanticTypeId 查找 V2 Define
     *
     */
    private fun findDefineBySemanticTypeId(semanticTypeId: String): Define<*>? {
        return DefineRegistry.findBySemanticTypeId(semanticTypeId)
    }


    /**
     * Passes the Define's EClass to SemanticMenu and keeps the Define so its semanticTypeId can be
     * read when the menu item is built.
     */
    private class V2SemanticMenu(
        private val define: Define<*>,
        label: String,
        icon: String?,
    ) : SemanticMenu(
        define.eClass,
        label,
        icon
    ) {
        override fun toMenuItem(snappedPosition: GPoint, selectedElementId: String): MenuItem {
            // elementTypeId is null when the inherited elementType is null; the item is then
            // emitted disabled by the flag below.
            val operation = CreateNodeOperation(
                this.elementType?.elementTypeId,
                snappedPosition,
                selectedElementId
            )
            val semanticTypeId = define.semanticTypeId
            // Reuses any args the operation already carries and creates a map only if none exist.
            // Assigning it back to operation.args ensures a newly created map is attached.
            val args = operation.args ?: mutableMapOf()
            // Together with the next entry, marks the operation with the Define's semanticTypeId
            // and as a semantic creation.
            args["semanticTypeId"] = semanticTypeId
            args["semanticOrNotation"] = "semantic"
            operation.args = args

            // Enabled only when an elementType was resolved; id, icon and sortString come from the
            // inherited menu state.
            return MenuItem(
                this.id,
                this.label,
                listOf(operation),
                elementType != null,
                this.icon,
                this.sortString
            )
        }

    }
}
