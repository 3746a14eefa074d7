/*
 * Registers verification case usages as nodes with a schema id, an EClass and the default name
 * "verification", relying entirely on the base class for creation.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.VerificationCaseUsage

object VerificationCaseUsageDefine : AbstractV2NodeDefine<VerificationCaseUsage>() {
    override fun schemaId(): String {
        return "Systems-VerificationCases-VerificationCaseUsage"
    }

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.verificationCaseUsage

    override fun getDefaultName(element: VerificationCaseUsage): String {
        return "verification"
    }
}
