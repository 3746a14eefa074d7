/*
 * Holds the qualified stereotype names for SysML blocks, ports and properties. BlockMapping.filter
 * looks up BLOCK.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

object BlockStereotypes {
    const val BLOCK = "SysML::Blocks::Block"
    const val PART = "additional_stereotypes::PartProperty"
    const val VALUE = "additional_stereotypes::ValueProperty"
    const val REFERENCE = "additional_stereotypes::ReferenceProperty"
    const val FULL_PORT = "SysML::Ports&Flows::FullPort"
}
