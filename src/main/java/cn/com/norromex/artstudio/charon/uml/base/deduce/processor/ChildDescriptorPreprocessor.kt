/*
 * Builds a ChildMappingDescriptor for a target EClass from candidate child CommandParameters.
 * Candidates are grouped by the value's EClass. Groups holding several features drop any feature
 * named by a sibling's 'subsets' annotation and any feature typed with a supertype of a sibling's
 * type.
 */
package cn.com.norromex.artstudio.charon.uml.base.deduce.processor

import cn.com.norromex.artstudio.charon.uml.base.deduce.descriptor.ChildMappingDescriptor
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.emf.edit.command.CommandParameter

/**
 * 子对象元素信息描述预处理器
 *
 */
class ChildDescriptorPreprocessor {

    /**
     * @param target 目标 EClass
     * @param collections 候选子对象的 [CommandParameter] 列表
     */
    fun process(target: EClass, collections: List<CommandParameter>): ChildMappingDescriptor {
        //获取每个 eClass 可能的 feature 集合
        val featureMap = mutableMapOf<EClass, MutableSet<EStructuralFeature>>()
        // Parameters without a structural feature or an EObject value are skipped. LinkedHashSet
        // keeps first-seen order and drops duplicate features.
        collections
            .filter { it -> it.feature is EStructuralFeature && it.value is EObject }
            .forEach {
                val eStructuralFeature = it.feature as EStructuralFeature
                val ec = (it.value as EObject).eClass()
                featureMap.computeIfAbsent(ec) { LinkedHashSet() }.add(eStructuralFeature)
            }

        //一组可用的 feature 候选中，过滤掉明显的不合适的组合
        featureMap.filterValues { it.size > 1 }.forEach { (ec, features) ->
            //筛选 subsets 特征，移除被当前 group 中其他 feature 通过 subsets 引用的 eFeature。
            val featureSet = filterSubsets(ec, features)
            // filterValues copies the map but shares the value sets, so this removal also shrinks
            // features before the size check below.
            featureMap[ec]?.removeIf { featureSet.contains(it) }

            //筛选的 eFeature 如果有 eTarget 存在子类型，也移除后续不处理
            if (features.size > 1) {
                val derivedFeatureSet = filterDerivedFeature(ec, features)
                if (features.isNotEmpty()) {
                    featureMap[ec]?.removeIf { derivedFeatureSet.contains(it) }
                }
            }
        }
        // Each remaining (class, feature) pair becomes one relation. A group left empty adds
        // nothing.
        val set = featureMap.map { (key, value) ->
            value.map { EClassRelation(key, it) }
        }.flatten().toSet()
        return ChildMappingDescriptor(target, set)
    }

    /**
     * 筛选存在子类型的 feature 集合列表
     */
    private fun filterDerivedFeature(
        targetEClass: EClass,
        features: Set<EStructuralFeature>
    ): Set<EStructuralFeature> {
        // Gathers every ancestor of each EClass-typed feature. With types Element and Class, where
        // Class extends Element, only the Class feature survives.
        val superTypeSet = features.mapNotNull { feature ->
            val eClassTypes = feature.eType
            (eClassTypes as? EClass)?.eAllSuperTypes
        }.flatten().toSet()
        return features.filter { superTypeSet.contains(it.eType) }.toSet()
    }

    /**
     * 筛选存在 subsets 的 feature 集合列表
     */
    private fun filterSubsets(
        targetEClass: EClass,
        features: Set<EStructuralFeature>
    ): Set<EStructuralFeature> {
        // Only the first 'subsets' annotation of each feature counts. Features without one add
        // nothing.
        return features.mapNotNull { feature ->
            feature.eAnnotations.firstOrNull { it.source == "subsets" }
                ?.references
                ?.filterIsInstance<EStructuralFeature>()
                ?.toSet()
        }.flatten().toSet()
    }

}
