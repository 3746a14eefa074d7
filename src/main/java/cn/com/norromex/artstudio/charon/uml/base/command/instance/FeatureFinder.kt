package cn.com.norromex.artstudio.charon.uml.base.command.instance

import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature

/**
 * 关系匹配器
 */
interface FeatureFinder {

    /**
     * 根据所拥有的元素和目标元素找到合适的EStructuralFeature
     *
     * @param owner 拥有的元素
     * @param target 目标元素
     * @return EStructuralFeature
     */
    fun getFeature(owner: EObject, target: EObject): EStructuralFeature?
}
