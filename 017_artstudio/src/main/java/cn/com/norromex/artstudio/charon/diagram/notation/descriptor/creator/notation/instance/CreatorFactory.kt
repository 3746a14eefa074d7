package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.associaition.AssociationDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.EdgeDescriptorProvider

/**
 * All head labels are shown unless turned off.
 */
fun createEdgeCreator(
    showHeadKeyword: Boolean = true,
    showHeadStereotype: Boolean = true,
    showHeadNamedLabel: Boolean = true,
    args: Map<String, Boolean> = emptyMap()
): EdgeCreator {
    val config = DefaultDescriptorProviderConfig(
        showHeadKeyword, showHeadStereotype, showHeadNamedLabel, args
    )
    // The provider is built from whatever config the creator later passes in.
    return EdgeCreator(config) {
        EdgeDescriptorProvider(it)
    }
}
fun createAssociationCreator(
    gModelType: String,
    showHeadKeyword: Boolean = true,
    showHeadStereotype: Boolean = true,
    showHeadNamedLabel: Boolean = true,
    sourceNavigable: Boolean = true,
    targetNavigable: Boolean = true,
    args: Map<String, Boolean> = emptyMap()
): EdgeCreator {
    val config = DefaultDescriptorProviderConfig(
        showHeadKeyword, showHeadStereotype, showHeadNamedLabel, args
    )
    // Navigability is carried in the config under these keys rather than as constructor arguments.
    config["sourceNavigable"] = sourceNavigable
    config["targetNavigable"] = targetNavigable
    return EdgeCreator(config) {
        AssociationDescriptorProvider(gModelType, it)
    }
}
