/*
 * Defines the OUT variant of the SysML AttributeUsage node, overriding AbstractV2NodeDefine's ids,
 * schema id, metaclass, default name and creation hook.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.SysmlPackage

object OutAttributeUsageDefine : AbstractV2NodeDefine<AttributeUsage>() {
    /**
     * Built on every read as SYSML2 + "_Systems-Attributes-AttributeUsage_out"; it shares its
     * schemaId with InOutAttributeUsageDefine, so the suffix is what separates them.
     */
    override val semanticTypeId: String get() = SYSML2 + "_" + schemaId() + "_out"

    override val identify: String get() = "out_attribute_usage"

    override fun schemaId(): String = "Systems-Attributes-AttributeUsage"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.attributeUsage

    override fun getDefaultName(element: AttributeUsage): String {
        return "attribute"
    }

    /**
     * Sets direction to OUT on the given element; owner plays no part.
     */
    override fun createAfter(owner: EObject, element: AttributeUsage) {
        element.direction = FeatureDirectionKind.OUT
    }
}
