/*
 * Builds the root palette section for parts, ports, items, attributes and time slices. It opens
 * five nested groups, and the matching group object fills each one through its receiver. It then
 * registers three standalone items for refType, enumDefType and metadataDefType.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteRootGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.enumDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.itemType
import cn.com.norromex.artstudio.charon.diagram.notation.types.metadataDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.partType
import cn.com.norromex.artstudio.charon.diagram.notation.types.refType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2PortType
import cn.com.norromex.artstudio.charon.diagram.notation.types.attributeType
import cn.com.norromex.artstudio.charon.diagram.notation.types.timesliceType

/**
 * 项、端口、属性组
 */
object ItemsPortsAttributesRootGroup : (PaletteRootGroupDefine) -> Unit {
    override fun invoke(rootGroup: PaletteRootGroupDefine) {
        rootGroup.group(partType) { PartGroup(this) }
        rootGroup.group(sysML2PortType) { SysML2PortGroup(this) }
        rootGroup.group(itemType) { ItemGroup(this) }
        rootGroup.group(attributeType) { AttributeGroup(this) }
        // TimesliceGroup also adds metaclass groups, so this nested group holds more than the two
        // plain items that each sibling group receives.
        rootGroup.group(timesliceType) { TimesliceGroup(this) }
        rootGroup.item(refType)
        rootGroup.item(enumDefType)
        rootGroup.item(metadataDefType)
    }
}
