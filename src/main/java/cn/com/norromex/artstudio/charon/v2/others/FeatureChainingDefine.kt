/*
 * Singleton edge define for SysML FeatureChaining, typed with Namespace for both remaining type
 * arguments, and supplying only its schema id and its EClass.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

object FeatureChainingDefine :
    AbstractV2EdgeDefine<FeatureChaining, Namespace, Namespace>() {

    override fun schemaId(): String = "Core-Features-FeatureChaining"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.featureChaining
}
