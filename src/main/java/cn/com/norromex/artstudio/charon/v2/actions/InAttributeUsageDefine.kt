/*
 * Describes an input variant of AttributeUsage for AbstractV2NodeDefine. It reuses the attribute
 * usage schema id but has its own identify value and a semanticTypeId ending in "_in". createAfter
 * sets the direction of each element it receives to IN.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.SysmlPackage

object InAttributeUsageDefine : AbstractV2NodeDefine<AttributeUsage>() {
    override fun schemaId(): String {
        return "Systems-Attributes-AttributeUsage"
    }

    override val semanticTypeId: String get() {
        // Gives SYSML2 + "_Systems-Attributes-AttributeUsage_in"; the suffix sets this id apart
        // from one built from the schema id alone.
        return SYSML2 + "_" + schemaId() + "_in"
    }

    override val identify: String
        get() = "in_attribute_usage"

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.attributeUsage

    override fun getDefaultName(element: AttributeUsage): String {
        return "attribute"
    }

    override fun createAfter(owner: EObject, element: AttributeUsage) {
        element.direction = FeatureDirectionKind.IN
    }
}
