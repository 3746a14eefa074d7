/*
 * Binds the ReferenceProperty stereotype's qualified name and the ReferenceUsage EClass to the
 * superclass, and createUsage supplies a fresh ReferenceUsage from the SysML factory.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Reference Property → SysML ReferenceUsage
 */
class ReferencePropertyMapping : PropertyToUsageMapping<ReferenceUsage>(
    "additional_stereotypes::ReferenceProperty",
    SysmlPackage.eINSTANCE.referenceUsage) {
    override fun createUsage(): ReferenceUsage = SysmlFactory.eINSTANCE.createReferenceUsage()
}
