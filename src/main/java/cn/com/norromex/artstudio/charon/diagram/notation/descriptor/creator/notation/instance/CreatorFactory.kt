/*
 * Builds node and edge creators for diagram notation. Each factory method either packs its head
 * flags and args into a DefaultDescriptorProviderConfig or passes no config, then returns a
 * NodeCreator or EdgeCreator that wraps a lambda building the matching descriptor provider. Values
 * such as keywordValue, elementType and cornerRadius are captured when the creator is made. The
 * config reaches the provider only through the lambda's argument, whenever the creator calls
 * getDescriptorProvider. The freeform variants first merge caller args with fixed flag keys, while
 * the compartment child creators are plain constructor pass-throughs.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.compartment.CompartmentChildCreator
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.compartment.CompartmentTextChildCreator
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.compartment.LabelCompartmentChildCreator
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.compartment.OrderedComChildCreator
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.associaition.AssociationDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.EdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.AbstractNodeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.BorderNodeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.BoxBorderNodeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.ContainFillShapeNodeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.ContainerNodeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.FilledShapeNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.FreeformCompNodeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.FreeformNodeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.FreeformNodeWithCompartmentsDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.LabelDetachNodeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.PackageNodeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.ShapeDecorFreeformNodeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.ShapeDecorKind
import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.PortDirection
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType

/**
 * Holds no state: every method returns a new creator and keeps nothing between calls.
 */
object CreatorFactory {
    /**
     * Full container overload: the three head flags and args go into the config, while
     * keywordValue, elementType, cornerRadius and multiLineLabel are captured and handed to every
     * ContainerNodeDescriptorProvider the lambda builds.
     */
    fun createContainerNodeCreator(
        showHeadKeyword: Boolean = true,
        showHeadStereotype: Boolean = true,
        showHeadNamedLabel: Boolean = true,
        args: Map<String, Boolean>? = emptyMap(),
        keywordValue: String? = null,
        elementType: ElementType<*>? = null,
        cornerRadius: Double? = null,
        multiLineLabel: Boolean = false,
    ): NodeCreator {
        val config = DefaultDescriptorProviderConfig(
            showHeadKeyword, showHeadStereotype, showHeadNamedLabel, args
        )
        return NodeCreator(config) { descriptorClass ->
            ContainerNodeDescriptorProvider(descriptorClass, keywordValue, elementType, cornerRadius, multiLineLabel)
        }
    }

    /**
     * Shorter overload with the same config, but the provider is built with a null element type
     * and through the three-argument constructor, so no corner radius or multi-line setting is
     * passed.
     */
    fun createContainerNodeCreator(
        showHeadKeyword: Boolean = true,
        showHeadStereotype: Boolean = true,
        showHeadNamedLabel: Boolean = true,
        args: Map<String, Boolean>? = emptyMap(),
        keywordValue: String? = null,
    ): NodeCreator {
        val config = DefaultDescriptorProviderConfig(
            showHeadKeyword, showHeadStereotype, showHeadNamedLabel, args
        )
        return NodeCreator(config) { descriptorClass ->
            ContainerNodeDescriptorProvider(descriptorClass, keywordValue, null)
        }
    }

    fun createFreeformNodeCreator(
        showHeadKeyword: Boolean = true,
        showHeadStereotype: Boolean = false,
        showHeadNamedLabel: Boolean = true,
        showFreeformSeparator: Boolean = true,
        showParallelLabel: Boolean = false,
        args: Map<String, Boolean>? = emptyMap(),
        keywordValue: String? = null,
        elementType: ElementType<*>? = null,
        cornerRadius: Double? = null,
        createCompartment: Boolean = false,
    ): NodeCreator {
        // Caller args are copied first and the explicit flags are written after them, so
        // showFreeformSeparator and showParallelLabel win over same-named keys in args, and a null
        // args map counts as empty. For example, args {showFreeformSeparator=false} with the
        // default true ends as true.
        val allArgs = LinkedHashMap<String, Boolean>().apply {
            args?.let { putAll(it) }
            put("showFreeformSeparator", showFreeformSeparator)
            put("showParallelLabel", showParallelLabel)
        }
        val config = DefaultDescriptorProviderConfig(
            showHeadKeyword, showHeadStereotype, showHeadNamedLabel, allArgs
        )
        // The captured values and createCompartment go to the provider's constructor directly; the
        // head flags reach it only through the config argument.
        return NodeCreator(config) { descriptorClass ->
            FreeformNodeDescriptorProvider(descriptorClass, keywordValue, elementType, cornerRadius, createCompartment,)
        }
    }

    /**
     * Package nodes default to hiding keyword and stereotype and showing only the named label.
     * Here args go to the config unmerged, so a null map is passed on as null.
     */
    fun createPackageNodeCreator(
        showHeadKeyword: Boolean = false,
        showHeadStereotype: Boolean = false,
        showHeadNamedLabel: Boolean = true,
        args: Map<String, Boolean>? = emptyMap(),
        keywordValue: String? = null,
        elementType: ElementType<*>? = null,
        cornerRadius: Double? = null,
        createCompartment: Boolean = false,
    ): NodeCreator {
        val config = DefaultDescriptorProviderConfig(
            showHeadKeyword, showHeadStereotype, showHeadNamedLabel, args
        )
        return NodeCreator(config) { descriptorClass ->
            PackageNodeDescriptorProvider(descriptorClass, keywordValue, elementType, cornerRadius, createCompartment,)
        }
    }

    /**
     * Works like the freeform creator but takes a required shapeDecor, passed last to the
     * provider. Only showFreeformSeparator is merged into args; there is no parallel-label flag.
     */
    fun createShapeDecorFreeformNodeCreator(
        shapeDecor: ShapeDecorKind,
        showHeadKeyword: Boolean = true,
        showHeadStereotype: Boolean = false,
        showHeadNamedLabel: Boolean = true,
        showFreeformSeparator: Boolean = true,
        args: Map<String, Boolean>? = emptyMap(),
        keywordValue: String? = null,
        elementType: ElementType<*>? = null,
        cornerRadius: Double? = null,
        createCompartment: Boolean = false,
    ): NodeCreator {
        val allArgs = LinkedHashMap<String, Boolean>().apply {
            args?.let { putAll(it) }
            put("showFreeformSeparator", showFreeformSeparator)
        }
        val config = DefaultDescriptorProviderConfig(
            showHeadKeyword, showHeadStereotype, showHeadNamedLabel, allArgs
        )
        return NodeCreator(config) { descriptorClass ->
            ShapeDecorFreeformNodeDescriptorProvider(
                descriptorClass, keywordValue, elementType, cornerRadius, createCompartment, shapeDecor
            )
        }
    }

    /**
     * 按 [compartmentSpecs] 生成条带（compartment）的自由形态节点 Creator。
     *
     * @param compartmentSpecs 条带规格列表
     * @param firstCompartmentDefaultText 第一个条带的默认文本，可为 null
     */
    fun createFreeformNodeWithCompartments(
        compartmentSpecs: List<Pair<String, String>>,
        showHeadKeyword: Boolean = true,
        showHeadStereotype: Boolean = false,
        showHeadNamedLabel: Boolean = true,
        showFreeformSeparator: Boolean = true,
        args: Map<String, Boolean>? = emptyMap(),
        keywordValue: String? = null,
        elementType: ElementType<*>? = null,
        cornerRadius: Double? = null,
        firstCompartmentDefaultText: String? = null,
    ): NodeCreator {
        // Same merge as the other freeform creators: args are copied first, then
        // showFreeformSeparator overwrites any same-named key.
        val allArgs = LinkedHashMap<String, Boolean>().apply {
            args?.let { putAll(it) }
            put("showFreeformSeparator", showFreeformSeparator)
        }
        val config = DefaultDescriptorProviderConfig(
            showHeadKeyword, showHeadStereotype, showHeadNamedLabel, allArgs,
        )
        // compartmentSpecs is handed over as the same list, so the provider sees its entries in
        // the caller's order; firstCompartmentDefaultText is only forwarded.
        return NodeCreator(config) { descriptorClass ->
            FreeformNodeWithCompartmentsDescriptorProvider(
                descriptorClass,
                keywordValue,
                elementType,
                cornerRadius,
                compartmentSpecs,
                firstCompartmentDefaultText,
            )
        }
    }

    /**
     * Only the config reaches FreeformCompNodeDescriptorProvider, since no keyword, element type
     * or radius is accepted here. The stereotype flag defaults to true, unlike the other freeform
     * creators.
     */
    fun createFreeformCompNodeCreator(
        showHeadKeyword: Boolean = true,
        showHeadStereotype: Boolean = true,
        showHeadNamedLabel: Boolean = true,
        showFreeformSeparator: Boolean = true,
        args: Map<String, Boolean>? = emptyMap(),
    ): NodeCreator {
        val allArgs = LinkedHashMap<String, Boolean>().apply {
            args?.let { putAll(it) }
            put("showFreeformSeparator", showFreeformSeparator)
        }
        val config = DefaultDescriptorProviderConfig(
            showHeadKeyword, showHeadStereotype, showHeadNamedLabel, allArgs
        )
        return NodeCreator(config) { descriptorClass ->
            FreeformCompNodeDescriptorProvider(descriptorClass)
        }
    }

    fun createBorderNodeCreator(
        elementType: ElementType<*>? = null,
        portDirection: PortDirection = PortDirection.None,
        outPercent: Double = 0.5,
    ): NodeCreator {
        // No config is attached. The lambda ignores its argument and builds the provider from
        // elementType, portDirection and outPercent, which defaults to 0.5.
        return NodeCreator(null) { descriptorClass ->
            BorderNodeDescriptorProvider(elementType, portDirection, outPercent)
        }
    }

    fun createBoxBorderNodeCreator(): NodeCreator {
        // Creator without a config whose lambda ignores its argument and returns a new
        // BoxBorderNodeDescriptorProvider on each call.
        return NodeCreator(null) { descriptorClass ->
            BoxBorderNodeDescriptorProvider()
        }
    }

    fun createLabelDetachNodeCreator(): NodeCreator {
        // Same pattern for detached labels: the config is null and the argument is ignored.
        return NodeCreator(null) { descriptorClass ->
            LabelDetachNodeDescriptorProvider()
        }
    }

    /**
     * Compartment child creators are constructed directly rather than wrapped in NodeCreator, and
     * take no config.
     */
    fun createCompartmentChildCreator(childType: String): CompartmentChildCreator {
        return CompartmentChildCreator(childType)
    }

    fun createCompartmentTextChildCreator(compConstDefine: String): CompartmentTextChildCreator {
        return CompartmentTextChildCreator(compConstDefine)
    }

    /**
     * memberCompHeadName and childProvider are optional and are forwarded as null when absent.
     */
    fun createOrderedComChildCreator(
        childType: String,
        memberCompHeadName: String? = null,
        childProvider: AbstractNodeDescriptorProvider? = null,
    ): OrderedComChildCreator {
        return OrderedComChildCreator(childType, memberCompHeadName, childProvider)
    }

    fun createLabelCompartmentChildCreator(childType: String, featureName: String): LabelCompartmentChildCreator {
        return LabelCompartmentChildCreator(childType, featureName)
    }

    /**
     * Creator without a config whose provider wraps a FilledShapeNodeDescriptor. fillPercent
     * defaults to 0.7, and boundsOnly, withDetachLabel and recordDefaultSize default to true.
     */
    fun createSimpleNodeCreator(
        elementType: ElementType<*>? = null,
        withInnerRectangle: Boolean = false,
        fillPercent: Number = 0.7,
        decorType: String? = null,
        withHeadingLabel: Boolean = false,
        headingLabelGModelType: String? = null,
        boundsOnly: Boolean = true,
        withDetachLabel: Boolean = true,
        recordDefaultSize: Boolean = true,
    ): NodeCreator {
        return NodeCreator(null) { descriptorClass ->
            val provider = elementType?.let {
                ContainFillShapeNodeDescriptorProvider(
                    FilledShapeNodeDescriptor(
                        it,
                        withInnerRectangle,
                        fillPercent,
                        customDecorType = decorType,
                        withHeadingLabel = withHeadingLabel,
                        headingLabelGModelType = headingLabelGModelType,
                        boundsOnly = boundsOnly,
                        withDetachLabel = withDetachLabel,
                        recordDefaultSize = recordDefaultSize,
                    )
                )

            }
            provider!!
        }
    }

}

/**
 * Edge creators are top-level functions outside CreatorFactory; the lambda hands whatever config
 * it receives straight to EdgeDescriptorProvider.
 */
fun createEdgeCreator(
    showHeadKeyword: Boolean = true,
    showHeadStereotype: Boolean = true,
    showHeadNamedLabel: Boolean = true,
    args: Map<String, Boolean>? = emptyMap()
): EdgeCreator {
    val config = DefaultDescriptorProviderConfig(
        showHeadKeyword, showHeadStereotype, showHeadNamedLabel, args
    )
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
    args: Map<String, Boolean>? = emptyMap()
): EdgeCreator {
    val config = DefaultDescriptorProviderConfig(
        showHeadKeyword, showHeadStereotype, showHeadNamedLabel, args
    )
    // The navigability flags are added to the config after it is built, so they travel with the
    // args as extra boolean entries.
    config.put("sourceNavigable", sourceNavigable)
    config.put("targetNavigable", targetNavigable)
    return EdgeCreator(config) {
        // gModelType is captured once per creator, while the config comes from the lambda argument
        // at each call.
        AssociationDescriptorProvider(gModelType, it)
    }
}
