package cn.com.norromex.artstudio.charon.diagram.base.service

import cn.com.norromex.artstudio.charon.diagram.api.service.ProcessResult
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature

/**
 * 像层次此种操作仅修改目标树中顺序，并不修改其他关联点。可以将其在独立此操作的service
 *
 *    R：根元素的类型
 *    T：需调整顺序的元素的类型
 */
interface ChangeIndexService<R : EObject, T : EObject> {

    /**
     * 目标元素所在集合对应的 Feature
     */
    val targetFeature: EStructuralFeature

    /**
     * R（根元素）的类型
     */
    val root: Class<R>
    /**
     * T（需调整顺序的元素）的类型
     */
    val target: Class<T>

    /**
     * 判断是否是此服务支持
     */
    fun isSupport(root: EObject, target: EObject): Boolean

    /**
     * 创建命令
     */
    fun createCommand(
        root: EObject, target: EObject, order: String
    ): ProcessResult

}
