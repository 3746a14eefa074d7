/*
 * Plugs the ValueProperty stereotype into the shared property-to-usage mapping, which receives the
 * stereotype's qualified name and the attribute usage metaclass.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

/**
 * ValueProperty Stereotype → AttributeUsage
 */
class ValuePropertyMapping : PropertyToUsageMapping<AttributeUsage>(
    "additional_stereotypes::ValueProperty",
    SysmlPackage.eINSTANCE.attributeUsage,
) {
    override fun createUsage() = SysmlFactory.eINSTANCE.createAttributeUsage()
}
