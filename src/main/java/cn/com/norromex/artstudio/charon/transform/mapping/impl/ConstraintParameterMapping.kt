/*
 * Maps properties that carry the SysML ConstraintParameter stereotype to AttributeUsage elements
 * by configuring PropertyToUsageMapping with that stereotype's qualified name and target EClass.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

/**
 * ConstraintParameter → AttributeUsage
 */
class ConstraintParameterMapping : PropertyToUsageMapping<AttributeUsage>(
    stereotypeQName = "SysML::Blocks::ConstraintParameter",
    targetType = SysmlPackage.eINSTANCE.attributeUsage
) {
    /**
     * Each call builds a new, unnamed AttributeUsage.
     */
    override fun createUsage(): AttributeUsage =
        SysmlFactory.eINSTANCE.createAttributeUsage()
}
