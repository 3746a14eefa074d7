/*
 * Defines the INOUT variant of the SysML AttributeUsage node by overriding AbstractV2NodeDefine's
 * ids, schema id, metaclass, default name and creation hook.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.SysmlPackage

object InOutAttributeUsageDefine : AbstractV2NodeDefine<AttributeUsage>() {
    /**
     * Computed on each read as SYSML2 + "_Systems-Attributes-AttributeUsage_inout";
     * OutAttributeUsageDefine shares this schemaId, so only the suffix keeps the two ids apart.
     */
    override val semanticTypeId: String get() = SYSML2 + "_" + schemaId() + "_inout"

    override val identify: String get() = "inout_attribute_usage"

    override fun schemaId(): String = "Systems-Attributes-AttributeUsage"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.attributeUsage

    override fun getDefaultName(element: AttributeUsage): String {
        return "attribute"
    }

    /**
     * Forces direction to INOUT on the element passed in; owner is ignored.
     */
    override fun createAfter(owner: EObject, element: AttributeUsage) {
        element.direction = FeatureDirectionKind.INOUT
    }
}
