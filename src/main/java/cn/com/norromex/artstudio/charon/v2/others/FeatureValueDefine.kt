package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Singleton node define for SysML FeatureValue, supplying only its schema id and EClass;
 * everything else is inherited unchanged.
 */
object FeatureValueDefine : AbstractV2NodeDefine<FeatureValue>() {

    override fun schemaId(): String = "Kernel-FeatureValues-FeatureValue"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.featureValue
}
