package cn.com.norromex.artstudio.charon.diagram.notation.types

import cn.com.norromex.artstudio.charon.uml.base.define.Define
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject

/**
 * 绘图元素类型
 *
 */
data class ElementType<E : EObject>(
    /**
     * 名称
     */
    val label: String,
    /**
     * 元素类型标识
     */
    val elementTypeId: String,
    /**
     * UML define
     */
    val define: Define<E>
) {

    /**
     * EClass
     */
    val eClass: EClass
        get() = define.eClass

    /**
     * Icon 标识
     */
    val iconIdentify: String
        get() = define.identify
}
