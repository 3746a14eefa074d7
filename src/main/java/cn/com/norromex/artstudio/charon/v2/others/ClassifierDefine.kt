/*
 * Singleton node define for SysML Classifier that supplies only its schema id and EClass and
 * inherits all other behaviour unchanged.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.SysmlPackage

object ClassifierDefine : AbstractV2NodeDefine<Classifier>() {

    override fun schemaId(): String = "Core-Classifiers-Classifier"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.classifier
}
