/*
 * Fills the connectors root palette group, mixing nested groups with plain items. Connection,
 * derivation, allocation, flow and interface each get a group whose contents come from the
 * matching ConnectorsGroup action object. Bind, succession and succession flow are added as single
 * items with no nested entries.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteRootGroupDefine
import cn.com.norromex.artstudio.charon.diagram.notation.types.allocationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.bindType
import cn.com.norromex.artstudio.charon.diagram.notation.types.connectionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.derivationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.flowType
import cn.com.norromex.artstudio.charon.diagram.notation.types.successionFlowType
import cn.com.norromex.artstudio.charon.diagram.notation.types.successionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2InterfaceType

internal object ConnectorsGroupRootAction : (PaletteRootGroupDefine) -> Unit {
  override fun invoke(rootGroup: PaletteRootGroupDefine) {
    // Each group call passes a key type plus a block object that adds that group's items. For
    // example, ConnectorsGroupConnectionAction adds connectionType, nAryConnectionType and
    // connectionDefType under the connectionType key.
    rootGroup.group(connectionType, block = ConnectorsGroupConnectionAction)
    rootGroup.group(derivationType, block = ConnectorsGroupDerivationAction)
    // bindType is added as a plain item between the derivation and allocation groups, because it
    // has no companion types to nest.
    rootGroup.item(bindType)
    rootGroup.group(allocationType, block = ConnectorsGroupAllocationAction)
    rootGroup.group(flowType, block = ConnectorsGroupFlowAction)
    rootGroup.group(sysML2InterfaceType, block = ConnectorsGroupInterfaceAction)
    // The two succession entries come last, added as standalone items after all five groups.
    rootGroup.item(successionType)
    rootGroup.item(successionFlowType)
  }
}
