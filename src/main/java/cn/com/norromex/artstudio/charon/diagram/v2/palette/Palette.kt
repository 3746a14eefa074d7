/*
 * Defines the diagram palette as top-level values. Each root group comes from rootGroup with an
 * id, a label, an icon read from the identify of a newly created palette group object, and a
 * builder block. A block is either a named function object or an inline lambda that calls item for
 * a single entry and group to nest a subgroup keyed by an element type. The two typealiases name
 * the function shapes taken by group blocks and by the profile builder. Kotlin initializes these
 * values once, top to bottom, when the file's facade class is first used, so a value can only
 * safely read values declared above it.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.PaletteProfile
import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteGroupDefine
import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteRootGroupDefine
import cn.com.norromex.artstudio.charon.diagram.base.palette.define.rootGroup
import cn.com.norromex.artstudio.charon.diagram.base.palette.profile
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.diagram.notation.types.actionDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.actionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.bindType
import cn.com.norromex.artstudio.charon.diagram.notation.types.decideType
import cn.com.norromex.artstudio.charon.diagram.notation.types.doneType
import cn.com.norromex.artstudio.charon.diagram.notation.types.flowDefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.flowType
import cn.com.norromex.artstudio.charon.diagram.notation.types.forkType
import cn.com.norromex.artstudio.charon.diagram.notation.types.inAttributeType
import cn.com.norromex.artstudio.charon.diagram.notation.types.inItemType
import cn.com.norromex.artstudio.charon.diagram.notation.types.inOutAttributeType
import cn.com.norromex.artstudio.charon.diagram.notation.types.inOutItemType
import cn.com.norromex.artstudio.charon.diagram.notation.types.inOutRefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.inRefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.joinType
import cn.com.norromex.artstudio.charon.diagram.notation.types.mergeType
import cn.com.norromex.artstudio.charon.diagram.notation.types.outAttributeType
import cn.com.norromex.artstudio.charon.diagram.notation.types.outItemType
import cn.com.norromex.artstudio.charon.diagram.notation.types.outRefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.performActionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.startType
import cn.com.norromex.artstudio.charon.diagram.notation.types.successionFlowType
import cn.com.norromex.artstudio.charon.diagram.notation.types.successionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2UseCaseType
import cn.com.norromex.artstudio.charon.diagram.notation.types.terminateType
import cn.com.norromex.artstudio.charon.v2.actions.ActionsPaletteGroup
import cn.com.norromex.artstudio.charon.v2.cases.CasesPaletteGroup
import cn.com.norromex.artstudio.charon.v2.common.V2CommonPaletteGroup
import cn.com.norromex.artstudio.charon.v2.connectors.ConnectorsPaletteGroup
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.ItemsPortsAttributesPaletteGroup
import cn.com.norromex.artstudio.charon.v2.other_actions.OtherActionsPaletteGroup
import cn.com.norromex.artstudio.charon.v2.requirements.RequirementsPaletteGroup
import cn.com.norromex.artstudio.charon.v2.states.StatesPaletteGroup

/// 分组内容的构建函数：在给定分组上加入条目与子分组
typealias PaletteGroupDefineLambda = (PaletteGroupDefine) -> Unit

/// 调色板的构建函数：在给定调色板上加入根分组
typealias PaletteProfileLambda = (PaletteProfile) -> Unit

/// 通用
val commonGroup: PaletteRootGroupDefine = rootGroup(
    id = "common-group",
    label = "Common",
    icon = V2CommonPaletteGroup().identify,
    block = CommonGroupRootAction
)

/// items-ports-attributes 调色板
val itemsPortsAttributesGroup: PaletteRootGroupDefine = rootGroup(
    id = "items-ports-attributes-group",
    label = "Items/Ports/Attributes",
    icon = ItemsPortsAttributesPaletteGroup().identify,
    block = ItemsPortsAttributesRootGroup
)

/// connectors 调色板
val connectorsGroup: PaletteRootGroupDefine = rootGroup(
    id = "connectors-group",
    label = "Connectors",
    icon = ConnectorsPaletteGroup().identify,
    block = ConnectorsGroupRootAction
)

/// interConnectors 调色板
val interConnectorsGroup: PaletteRootGroupDefine = rootGroup(
    id = "connectors-group",
    label = "Connectors",
    icon = ConnectorsPaletteGroup().identify,
    block = InterConnectorsRootGroup
)

/// action connectors 调色板
val actionConnectorsGroup: PaletteRootGroupDefine = rootGroup(id = "connectors-group", label = "Connectors", icon = ConnectorsPaletteGroup().identify) {
    // The calls run in source order: both succession entries are added first, then the flow
    // subgroup, and bind comes last.
    item(successionType)
    item(successionFlowType)
    // Nests a subgroup keyed by flowType. The same flowType is also added as the subgroup's first
    // entry, followed by its definition type.
    group(flowType) {
        item(flowType)
        item(flowDefType)
    }
    item(bindType)
}

/// 特化/泛化调色板
val specializationsGroup: PaletteRootGroupDefine = rootGroup(
    id = "specializations-group",
    label = "Specializations",
    icon = ConnectorsPaletteGroup().identify,
    block = SpecializationsGroupRootLambda
)

/// 其他关系
val otherRelationsGroup: PaletteRootGroupDefine = rootGroup(
    id = "OtherRelations-group",
    label = "Other Relations",
    icon = ConnectorsPaletteGroup().identify,
    block = OtherRelationsRootGroup
)

/// Actions
val actionsGroup: PaletteRootGroupDefine = rootGroup(id = "actions-group", label = "Actions", icon = ActionsPaletteGroup().identify) {
    // Uses the same pattern as the flow subgroup: the key actionType is repeated as the subgroup's
    // first entry, and the definition type follows it.
    group(actionType) {
        item(actionType)
        item(actionDefType)
    }
    // Added as a single root-level entry between the action subgroup and the direction subgroups.
    item(performActionType)
    // The in, out and in-out subgroups share one shape. Each is keyed by its ref type and lists
    // the ref, item and attribute variants in that order, so a change to one direction usually
    // needs matching changes to the other two.
    group(inRefType) {
        item(inRefType)
        item(inItemType)
        item(inAttributeType)
    }
    group(outRefType) {
        item(outRefType)
        item(outItemType)
        item(outAttributeType)
    }
    group(inOutRefType) {
        item(inOutRefType)
        item(inOutItemType)
        item(inOutAttributeType)
    }
    // The decision, merge, fork and join nodes, then the start, done and terminate types, are
    // added flat at root level with no subgroup around them.
    item(decideType)
    item(mergeType)
    item(forkType)
    item(joinType)
    item(startType)
    item(doneType)
    item(terminateType)
}

/// 其他Actions
val otherActionsGroup: PaletteRootGroupDefine = rootGroup(
    id = "other-actions-group",
    label = "Other Actions",
    icon = OtherActionsPaletteGroup().identify,
    block = OtherActionsRootGroup
)

/// States
val statesGroup: PaletteRootGroupDefine = rootGroup(
    id = "states-group",
    label = "States",
    icon = StatesPaletteGroup().identify,
    block = StatesGroupRootLambda
)

/// Cases
val casesGroup: PaletteRootGroupDefine = rootGroup(id = "cases-group", label = "Cases", icon = CasesPaletteGroup().identify) {
    // This subgroup's contents are not written inline. The CasesGroupItems object is passed as the
    // block and adds the SysML2 use case type and then the use case definition type. The key
    // sysML2UseCaseType is therefore again the subgroup's first entry, matching the pattern of the
    // inline groups above.
    group(sysML2UseCaseType, block = CasesGroupItems)
}

/// 添加元类分组
fun PaletteGroupDefine.addMetaclassGroup(elementType: ElementType<*>) {
    // Any group builder can nest a group keyed by elementType; its contents come from
    // AddMetaclassGroupLambda whatever the type.
    group(elementType, block = AddMetaclassGroupLambda)
}

/// Requirements&Constraints
val requirementsAndConstraintsGroup: PaletteRootGroupDefine = rootGroup(
    id = "requirements_constraintsGroup-group",
    label = "Requirements/Constraints",
    icon = RequirementsPaletteGroup().identify,
    block = RequirementsAndConstraintsRootGroupLambda
)

/**
 * Built from an id with SysML2DiagramProfileLambda as its receiver. Because it is declared last,
 * it is initialized after every group value in this file.
 */
val sysML2DiagramProfile: PaletteProfile = profile(
    id = "v2-diagram-profile",
    receiver = SysML2DiagramProfileLambda
)
