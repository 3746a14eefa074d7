/*
 * Defines the INOUT variant of the SysML ReferenceUsage node, overriding the ids, schema id,
 * metaclass, default name "ref" and creation hook of AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.SysmlPackage

object InOutReferenceUsageDefine : AbstractV2NodeDefine<ReferenceUsage>() {
    /**
     * Evaluates to SYSML2 + "_Systems-DefinitionAndUsage-ReferenceUsage_inout"; the in and out
     * reference variants share this schemaId and differ only by suffix.
     */
    override val semanticTypeId: String get() = SYSML2 + "_" + schemaId() + "_inout"
    override val identify: String get() = "inout_reference_usage"
    override fun schemaId(): String = "Systems-DefinitionAndUsage-ReferenceUsage"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.referenceUsage
    override fun getDefaultName(element: ReferenceUsage): String {
        return "ref"
    }

    /**
     * Sets the element's direction to INOUT and leaves owner untouched.
     */
    override fun createAfter(owner: EObject, element: ReferenceUsage) {
        element.direction = FeatureDirectionKind.INOUT
    }
}
