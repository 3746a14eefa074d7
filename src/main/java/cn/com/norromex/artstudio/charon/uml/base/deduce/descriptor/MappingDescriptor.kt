package cn.com.norromex.artstudio.charon.uml.base.deduce.descriptor

import org.eclipse.emf.ecore.EClass

/**
 * 映射描述,用于描述并完成某一类型的 [EClass] 到另一类型的 [EClass] 的映射。
 */
interface MappingDescriptor {

    /**
     * 源 [EClass]
     */
    val sourceEClass: EClass
}
