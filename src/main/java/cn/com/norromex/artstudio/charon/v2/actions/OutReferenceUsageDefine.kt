/*
 * Defines the OUT variant of the SysML ReferenceUsage node; apart from its identify, id suffix and
 * direction, it is identical to the IN and INOUT reference variants.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.SysmlPackage

object OutReferenceUsageDefine : AbstractV2NodeDefine<ReferenceUsage>() {
    override val identify: String get() = "out_reference_usage"

    /**
     * Produces SYSML2 + "_Systems-DefinitionAndUsage-ReferenceUsage_out", so it stays distinct
     * from the _in and _inout ids that share this schemaId.
     */
    override val semanticTypeId: String get() = SYSML2 + "_" + schemaId() + "_out"
    override fun schemaId(): String = "Systems-DefinitionAndUsage-ReferenceUsage"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.referenceUsage
    override fun getDefaultName(element: ReferenceUsage): String {
        return "ref"
    }

    /**
     * Marks the element's direction as OUT; owner is unused.
     */
    override fun createAfter(owner: EObject, element: ReferenceUsage) {
        element.direction = FeatureDirectionKind.OUT
    }
}
