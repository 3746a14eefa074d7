/*
 * Defines the diagram palettes as top-level values: root groups of palette items are declared
 * first, each item tied to a notation type, and are then assembled into per-diagram profiles. The
 * profile builder creates a PaletteProfile by id and runs the receiver block on it, so groups are
 * registered while the profile is being built. Kotlin initializes top-level properties in textual
 * order, so every group must be declared above any profile that references it, or the profile
 * would see an uninitialized value. Both profiles share the same group instances and differ only
 * in which group receives the true flag. Icon URLs are built from the API server configuration.
 */
package cn.com.norromex.artstudio.charon.diagram.base.palette

import cn.com.norromex.artstudio.charon.common.config.APIServerConfig
import cn.com.norromex.artstudio.charon.common.serverConfig
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.ClassDiagramDefine
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.CompositeStructureDiagramDefine
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.PackageDiagramDefine
import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteRootGroupDefine
import cn.com.norromex.artstudio.charon.diagram.base.palette.define.rootGroup
import cn.com.norromex.artstudio.charon.diagram.notation.types.aggregationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.associationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.classType
import cn.com.norromex.artstudio.charon.diagram.notation.types.collaborationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.compositionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.connectorType
import cn.com.norromex.artstudio.charon.diagram.notation.types.dataTypeType
import cn.com.norromex.artstudio.charon.diagram.notation.types.dependencyType
import cn.com.norromex.artstudio.charon.diagram.notation.types.directedAggregationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.directedAssociationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.directedCompositionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.elementImportType
import cn.com.norromex.artstudio.charon.diagram.notation.types.enumerationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.generalizationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.interfaceRealizationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.interfaceType
import cn.com.norromex.artstudio.charon.diagram.notation.types.modelType
import cn.com.norromex.artstudio.charon.diagram.notation.types.packageImportType
import cn.com.norromex.artstudio.charon.diagram.notation.types.packageMergeType
import cn.com.norromex.artstudio.charon.diagram.notation.types.packageType
import cn.com.norromex.artstudio.charon.diagram.notation.types.portType
import cn.com.norromex.artstudio.charon.diagram.notation.types.primitiveTypeType
import cn.com.norromex.artstudio.charon.diagram.notation.types.profileApplicationType
import cn.com.norromex.artstudio.charon.diagram.notation.types.profileType
import cn.com.norromex.artstudio.charon.diagram.notation.types.propertyType
import cn.com.norromex.artstudio.charon.diagram.notation.types.signalType
import cn.com.norromex.artstudio.charon.diagram.notation.types.usageType
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.AggregationDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.AssociationDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.CompositionDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.DirectedAggregationDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.DirectedAssociationDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.DirectedCompositionDefine

/**
 * 创建一个调色板元组
 *
 * @param id
 * @param receiver
 *
 * @return PaletteProfile
 */
fun profile(id: String, receiver: (PaletteProfile.() -> Unit)): PaletteProfile {
    // also hands back the same instance after the receiver has changed it in place, so the caller
    // gets the configured profile.
    return PaletteProfile(id).also {
        receiver.invoke(it)
    }
}

/**
 * 获取图标路径
 *
 * @param pathVariable
 *
 * @return String
 */
fun iconUrlNotNull(pathVariable: String): String {
    val api: APIServerConfig = serverConfig.api
    return "http://" + api.getAccessApiServerHost() + ":" + api.bootPort + "/" + api.iconPath + "/" + pathVariable
}

/**
 * 获取图标路径，允许为null
 *
 * @param pathVariable
 *
 * @return String?
 */
fun iconUrl(pathVariable: String?): String? = pathVariable?.let { iconUrlNotNull(it) }

/**
 * 通用调色板组
 */
val CommonGroup: PaletteRootGroupDefine = "common-group".rootGroup("Common", CommonPaletteGroup().identify) {
    // Only the dependency item lives in the shared common group, so both profiles offer it through
    // this single definition.
    item(type = dependencyType)
}

//类图的调色板
/**
 * 类图的调色板组
 */
val ClassDiagramGroup: PaletteRootGroupDefine = ClassDiagramDefine().rootGroup {
    item(type = classType)
    item(type = signalType)
    // The group reuses dataTypeType as its own type and also lists it as its first item, next to
    // the primitive and enumeration variants.
    group(type = dataTypeType) {
        item(type = dataTypeType)
        item(type = primitiveTypeType)
        item(type = enumerationType)
    }
    item(type = portType)
    item(type = interfaceType)
    item(type = collaborationType)
    item(type = generalizationType)
    // The group and the undirected association item use the same trigger action, while the
    // directed variant takes its own trigger action from DirectedAssociationDefine.
    group(associationType, AssociationDefine.triggerAction) {
        item(type = associationType, triggerAction = AssociationDefine.triggerAction)
        item(type = directedAssociationType, triggerAction = DirectedAssociationDefine.triggerAction)
    }
    // This follows the association group's pattern: the group and the plain item share
    // CompositionDefine's trigger action, and the directed item uses DirectedCompositionDefine's.
    group(compositionType, CompositionDefine.triggerAction) {
        item(type = compositionType, triggerAction = CompositionDefine.triggerAction)
        item(type = directedCompositionType, triggerAction = DirectedCompositionDefine.triggerAction)
    }
    // This follows the same pattern with AggregationDefine for the group and the plain item, and
    // DirectedAggregationDefine for the directed item.
    group(aggregationType, AggregationDefine.triggerAction) {
        item(type = aggregationType, triggerAction = AggregationDefine.triggerAction)
        item(type = directedAggregationType, triggerAction = DirectedAggregationDefine.triggerAction)
    }
    item(type = interfaceRealizationType)
    item(type = usageType)
}

/**
 * 包图调色板组
 */
val PackageDiagramGroup: PaletteRootGroupDefine = PackageDiagramDefine().rootGroup {
    // packageType serves as both the group's type and its first item, with model and profile as
    // the alternatives.
    group(type = packageType) {
        item(type = packageType)
        item(type = modelType)
        item(type = profileType)
    }
    // The group takes packageMergeType as its type and also lists it as its first item, followed
    // by element import and profile application.
    group(type = packageMergeType) {
        item(type = packageMergeType)
        item(type = elementImportType)
        item(type = profileApplicationType)
    }
    item(type = packageImportType)
}

/**
 * 组合结构图的调色板组
 */
val CompositeStructureDiagramGroup: PaletteRootGroupDefine = CompositeStructureDiagramDefine().rootGroup {
    // The title argument shows the property type under the label "part" instead of the type's
    // default.
    item(type = propertyType, title = "part")
    // portType also appears in ClassDiagramGroup, so the two groups offer the same port item
    // independently.
    item(type = portType)
    item(type = connectorType)
}

/**
 * 信息流调色板组
 */
val InformationFlowsGroup: PaletteRootGroupDefine = "information-flows".rootGroup(title = "Information Flows", icon = null) { }

/**
 * 类图调色板
 */
val ClassDiagramProfile: PaletteProfile = profile("class-diagram-profile") {
    rootGroup(CommonGroup)
    // Of the three groups passed here, only the one matching this profile's diagram is given the
    // true argument.
    rootGroup(ClassDiagramGroup, true)
    rootGroup(PackageDiagramGroup)
}

/**
 * 包图调色板
 */
val PackageDiagramProfile: PaletteProfile = profile("package-diagram-profile") {
    rootGroup(CommonGroup)
    rootGroup(ClassDiagramGroup)
    // The groups are the same as in ClassDiagramProfile, but here the true argument moves to the
    // package group.
    rootGroup(PackageDiagramGroup, true)
}
