/*
 * Binds the SysML verification case definition EClass to a constant schema id from the Systems
 * VerificationCases group, as a node definition.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.VerificationCaseDefinition

object VerificationCaseDefinitionDefine : AbstractV2NodeDefine<VerificationCaseDefinition>() {

    override fun schemaId(): String = "Systems-VerificationCases-VerificationCaseDefinition"

    /**
     * The getter has no backing field, so each access reads the EClass from the package singleton.
     */
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.verificationCaseDefinition
}
