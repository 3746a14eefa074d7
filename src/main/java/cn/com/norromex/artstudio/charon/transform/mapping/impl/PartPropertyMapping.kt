/*
 * Passes PropertyToUsageMapping the PartProperty stereotype's qualified name and the partUsage
 * EClass, and creates each fresh PartUsage through SysmlFactory.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

/**
 * PartProperty → PartUsage（stereotype 委托模式）。
 */
class PartPropertyMapping : PropertyToUsageMapping<PartUsage>(
    "additional_stereotypes::PartProperty",
    SysmlPackage.eINSTANCE.partUsage
) {
    override fun createUsage(): PartUsage = SysmlFactory.eINSTANCE.createPartUsage()
}
