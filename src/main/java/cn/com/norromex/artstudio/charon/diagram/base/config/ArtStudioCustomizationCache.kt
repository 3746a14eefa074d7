/*
 * Keeps an in-memory, process-wide view of an ArtStudioCustomization and answers schema lookups
 * from indexes built over it. Callers use INSTANCE and must call reload first; until then every
 * index is empty, so lookups return null, empty collections or false. reload builds all indexes
 * into local collections and then publishes each through its own AtomicReference. Relationship
 * queries combine the raw customization list with the generalization indexes and with
 * DefineRegistry, so that membership relationships are left out.
 */
package cn.com.norromex.artstudio.charon.diagram.base.config

import cn.com.norromex.artstudio.charon.v2.registry.DefineRegistry
import cn.com.norromex.artstudio.charon.v2.registry.SchemaIdConverter
import org.eclipse.syson.sysml.SysmlPackage
import java.util.concurrent.atomic.AtomicReference

/**
 * The private constructor leaves INSTANCE as the only way to obtain the cache.
 */
class ArtStudioCustomizationCache private constructor() {

    /**
     * 用 schemaId 获取配置条目
     */
    fun getEntry(schemaId: String): CustomizationEntry? {
        // Only entries that passed isValid are in this index, so an invalid entry is not found
        // here even though it is still in configRef.
        return schemaIdIndex.get()[schemaId]
    }

    /**
     * 用 schemaId 获取允许的视图列表
     */
    fun getAllowedViews(schemaId: String): List<String> {
        // An unknown schemaId and an entry with no views both give an empty list, so callers
        // cannot tell the two apart.
        return getEntry(schemaId)?.allowedViews ?: emptyList()
    }

    /**
     * 用 schemaId 获取允许的成员列表
     */
    fun getAllowedMembers(schemaId: String): List<String> {
        return getEntry(schemaId)?.allowedMembers ?: emptyList()
    }

    /**
     * 用 schemaId 获取允许的关系列表
     */
    fun getAllowedRelationships(schemaId: String): List<String> {
        return getEntry(schemaId)?.allowedRelationships ?: emptyList()
    }

    /**
     * 用 schemaId 获取允许的侧边栏列表
     */
    fun getAllowedSidebartypes(schemaId: String): List<String> {
        return getEntry(schemaId)?.allowedSidebartypes ?: emptyList()
    }

    /**
     * 用 schemaId 获取允许的隔段(compartment)列表
     */
    fun getAllowedCompartmenttypes(schemaId: String): List<String> {
        return getEntry(schemaId)?.allowedCompartmenttypes ?: emptyList()
    }

    /**
     * 用 schemaId 获取支持的隔段(compartment)列表
     */
    fun getSupportCompartments(schemaId: String): List<String> {
        return getEntry(schemaId)?.supportCompartments ?: emptyList()
    }

    /**
     * 判断给定的 schemaId 是否为关系类型
     */
    fun isRelationship(schemaId: String): Boolean {
        return relationshipSchemaIdSet.get().contains(schemaId)
    }

    companion object {
        /**
         * 全局单例实例
         */
        val INSTANCE: ArtStudioCustomizationCache by lazy {
            ArtStudioCustomizationCache()
        }
    }

    /**
     * Holds the whole loaded config, invalid entries included; getOutgoingRelationships,
     * getIncomingRelationships, getCurrentConfig and isEmpty read this list rather than the
     * validated index.
     */
    private val configRef = AtomicReference<ArtStudioCustomization>(ArtStudioCustomization())
    private val schemaIdIndex = AtomicReference<Map<String, CustomizationEntry>>(emptyMap())
    private val defineNameToSchemaIdIndex = AtomicReference<Map<String, String>>(emptyMap())
    private val metaNameToSchemaIdIndex = AtomicReference<Map<String, String>>(emptyMap())
    private val relationshipSchemaIdSet = AtomicReference<Set<String>>(emptySet())
    private val abstractSchemaIdSet = AtomicReference<Set<String>>(emptySet())
    /**
     * Each source maps to a single parent; if the relations give a source two targets, the later
     * one in the list overwrites the earlier one here.
     */
    private val generalizationSourceToTargetIndex = AtomicReference<Map<String, String>>(emptyMap())
    private val generalizationTargetToSourcesIndex = AtomicReference<Map<String, Set<String>>>(emptyMap())
    private val generalizationPairSet = AtomicReference<Set<Pair<String, String>>>(emptySet())

    /**
     * 获取所有关系类型的 schemaId 集合
     */
    fun getAllRelationshipSchemaIds(): Set<String> = relationshipSchemaIdSet.get()

    /**
     * 判断是否为抽象元素
     */
    fun isAbstract(schemaId: String): Boolean = abstractSchemaIdSet.get().contains(schemaId)

    /**
     * 获取所有抽象元素的 schemaId 集合
     */
    fun getAllAbstractSchemaIds(): Set<String> = abstractSchemaIdSet.get()

    /**
     * 获取父类型（通过 GeneralizationRelations）
     */
    fun getSuperType(schemaId: String): String? = generalizationSourceToTargetIndex.get()[schemaId]

    /**
     * 获取子类型列表（通过 GeneralizationRelations）
     */
    fun getSubTypes(schemaId: String): Set<String> = generalizationTargetToSourcesIndex.get()[schemaId] ?: emptySet()

    /**
     * 判断两个元素之间是否存在泛化关系
     */
    fun isGeneralization(sourceId: String, targetId: String): Boolean {
        return generalizationPairSet.get().contains(sourceId to targetId)
    }

    /**
     * 获取所有泛化关系对
     */
    fun getAllGeneralizations(): Set<Pair<String, String>> = generalizationPairSet.get()

    /**
     * 用 defineName 获取 schemaId
     */
    fun getSchemaIdByDefineName(defineName: String): String? {
        return defineNameToSchemaIdIndex.get()[defineName]
    }

    /**
     * 用 metaName 获取 schemaId
     */
    fun getSchemaIdByMetaName(metaName: String): String? {
        return metaNameToSchemaIdIndex.get()[metaName]
    }

    /**
     * 获取允许的成员列表（返回 semanticTypeId）
     */
    fun getAllowedMembersSemanticTypeIds(schemaId: String): List<String> {
        // mapNotNull drops every member whose conversion returns null, so the result can be
        // shorter than getAllowedMembers.
        return getAllowedMembers(schemaId).mapNotNull { memberSchemaId ->
            SchemaIdConverter.SchemaIdToSemanticTypeId(memberSchemaId)
        }
    }

    /**
     * 获取允许的视图列表（返回 typeId）
     */
    fun getAllowedViewsTypeIds(schemaId: String): List<String> {
        return getAllowedViews(schemaId)
    }

    /**
     * 获取允许的视图列表（返回 label）
     */
    fun getAllowedViewsLabels(schemaId: String): Map<String, String> {
        // associateWith keeps the allowed-view order, and a duplicate typeId collapses into one
        // key.
        return getAllowedViewsTypeIds(schemaId).associateWith { getViewLabel(it) }
    }

    /**
     * 根据 typeId 获取视图 label
     */
    private fun getViewLabel(typeId: String): String {
        // An unmapped typeId is returned as its own label, e.g. "v2-custom" gives "v2-custom".
        return when (typeId) {
            "v2-interconnection-view" -> "Interconnection View"
            "v2-action-flow-view" -> "Action Flow View"
            "v2-geometry-view" -> "Geometry View"
            "v2-grid-view" -> "Generic Table"
            "v2-state-transition-view" -> "State Transition View"
            "v2-sequence-view" -> "Sequence View"
            "v2-diagram" -> "General View"
            "v2-req-view" -> "Requirements Table"
            "v2_browser_view" -> "Browser View"
            else -> typeId
        }
    }

    /**
     * 加载或重新加载配置
     * 同时构建索引
     */
    fun reload(newConfig: ArtStudioCustomization) {
        // associateBy keeps the last valid entry for a duplicated schemaId, so a later entry
        // shadows an earlier one.
        val newSchemaIdIndex = newConfig.customizations
            .filter { entry -> entry.isValid }
            .associateBy { entry -> entry.schemaId }

        val newDefineNameToSchemaIdIndex = mutableMapOf<String, String>()
        val newMetaNameToSchemaIdIndex = mutableMapOf<String, String>()
        val newRelationshipSchemaIdSet = mutableSetOf<String>()
        val newAbstractSchemaIdSet = mutableSetOf<String>()

        // 遍历所有 CustomizationEntry
        newConfig.customizations.forEach { entry ->
            if (entry.isValid) {
                // 构建 defineName 索引
                val defineName = SchemaIdConverter.schemaIdToDefineName(entry.schemaId)
                if (defineName != null) {
                    // If two schemaIds convert to the same defineName, the one met later in the
                    // list wins.
                    newDefineNameToSchemaIdIndex[defineName] = entry.schemaId
                }

                // 构建 metaName 索引
                if (entry.metaName.isNotBlank()) {
                    newMetaNameToSchemaIdIndex[entry.metaName] = entry.schemaId
                }

                // 构建关系类型集合
                if (entry.isRelationship == true) {
                    newRelationshipSchemaIdSet.add(entry.schemaId)
                }
                // 构建抽象元素集合
                if (entry.isAbstract == true) {
                    newAbstractSchemaIdSet.add(entry.schemaId)
                }
            }
        }

        // Each reference is swapped separately, so a reader running during reload can see the new
        // config with the old generalization indexes until they are set below.
        configRef.set(newConfig)
        schemaIdIndex.set(newSchemaIdIndex)
        defineNameToSchemaIdIndex.set(newDefineNameToSchemaIdIndex)
        metaNameToSchemaIdIndex.set(newMetaNameToSchemaIdIndex)
        relationshipSchemaIdSet.set(newRelationshipSchemaIdSet)
        abstractSchemaIdSet.set(newAbstractSchemaIdSet)

        // The generalization indexes come only from relations; customizations play no part in
        // them.
        val newSourceToTarget = mutableMapOf<String, String>()
        val newTargetToSources = mutableMapOf<String, MutableSet<String>>()
        val newPairSet = mutableSetOf<Pair<String, String>>()
        newConfig.relations.forEach { rel ->
            if (rel.sourceId.isNotBlank() && rel.targetId.isNotBlank()) {
                newSourceToTarget[rel.sourceId] = rel.targetId
                newTargetToSources.getOrPut(rel.targetId) { mutableSetOf() }.add(rel.sourceId)
                // The pair set and the target-to-sources map keep every pair, even when the
                // source-to-target map kept only the last one.
                newPairSet.add(rel.sourceId to rel.targetId)
            }
        }
        generalizationSourceToTargetIndex.set(newSourceToTarget)
        generalizationTargetToSourcesIndex.set(newTargetToSources)
        generalizationPairSet.set(newPairSet)
    }

    /**
     * 判断元素是否在 applyToList 中
     * 逻辑：直接命中 或 沿泛化链向上查找命中
     */
    private fun isElementInApplyList(elementSchemaId: String, applyToList: List<String>): Boolean {
        // An empty list matches nothing, not even the element itself.
        if (applyToList.isEmpty()) return false
        if (applyToList.contains(elementSchemaId)) return true
        var current = elementSchemaId
        // Climbs the single-parent chain from getSuperType. For example, if A's parent is B, B's
        // parent is C and the list is [C], then A misses, B misses and C hits, so the result is
        // true.
        while (true) {
            val parent = getSuperType(current) ?: return false
            if (applyToList.contains(parent)) return true
            current = parent
        }
    }

    /**
     * 获取以该元素为源的非抽象、非 Membership 关系类型
     */
    fun getOutgoingRelationships(elementSchemaId: String): List<String> {
        // Uses the unfiltered list from configRef, so entries that failed isValid can still appear
        // in the result.
        return configRef.get().customizations
            .filter { it.isRelationship == true }
            .filter { !it.isAbstract }
            .filter { isElementInApplyList(elementSchemaId, it.applyToSource) }
            .filter { !isMembershipRelationship(it.schemaId) }
            .map { it.schemaId }
    }

    /**
     * 获取以该元素为目标的非抽象、非 Membership 关系类型
     */
    fun getIncomingRelationships(elementSchemaId: String): List<String> {
        // Same filters as getOutgoingRelationships, but matches the element against applyToTarget
        // and its ancestors.
        return configRef.get().customizations
            .filter { it.isRelationship == true }
            .filter { !it.isAbstract }
            .filter { isElementInApplyList(elementSchemaId, it.applyToTarget) }
            .filter { !isMembershipRelationship(it.schemaId) }
            .map { it.schemaId }
    }

    private fun isMembershipRelationship(schemaId: String): Boolean {
        // If no define is registered for the semantic type id, the relationship counts as
        // non-membership and is kept.
        val semanticTypeId = SchemaIdConverter.SchemaIdToSemanticTypeId(schemaId)
        val define = DefineRegistry.findBySemanticTypeId(semanticTypeId) ?: return false
        val membershipClass = SysmlPackage.eINSTANCE.membership
        // Both an exact Membership EClass and any subclass of it count, through eAllSuperTypes.
        return define.eClass == membershipClass || define.eClass.eAllSuperTypes.contains(membershipClass)
    }

    /**
     * 获取当前配置
     */
    fun getCurrentConfig(): ArtStudioCustomization = configRef.get()

    /**
     * 检查是否为空
     */
    fun isEmpty(): Boolean = configRef.get().customizations.isEmpty()
}
