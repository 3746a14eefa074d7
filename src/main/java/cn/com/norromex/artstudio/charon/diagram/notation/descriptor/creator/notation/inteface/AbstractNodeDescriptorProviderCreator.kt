/*
 * Builds the command that adds a node's notation under an owner, using a provider chosen by the
 * subclass from the constructor's config. Freeform-style providers need a TFreeformCompartment
 * parent. When the owner is not one, the node goes into the owner's existing freeform compartment,
 * or straight into a root graphic area, or into a newly created compartment whose creation runs
 * first in a compound command. Every path that creates a node ends in createNodeCommand, which
 * lets BorderPortPlacementHelper resolve the location for border nodes before delegating to
 * VisitDescriptorCommand. Beyond config nothing is kept between calls; each call asks the subclass
 * for its provider again.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.AbstractShapeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.BorderNodeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.ContainFillShapeNodeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.ContainerNodeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.FreeformNodeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.FreeformNodeWithCompartmentsDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentHelper
import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentSeparatorSupport
import cn.com.norromex.artstudio.charon.diagram.notation.types.rootClassType
import cn.com.norromex.artstudio.charon.diagram.notation.types.rootPackageType
import cn.com.norromex.artstudio.charon.diagram.notation.util.BorderPortPlacementHelper
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil

import java.util.function.Supplier

import kotlin.math.max

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject

/**
 * 抽取节点图形表示创建的通用代码
 *
 */
abstract class AbstractNodeDescriptorProviderCreator(val config: DescriptorProviderConfig?) :
    NodeNotationCommandCreator {
    /**
     * 节点创建、描述配置
     */
    abstract fun getDescriptorProvider(config: DescriptorProviderConfig?): AbstractShapeDescriptorProvider<*>

    /**
     * Outcomes: non-freeform providers, owners that are already TFreeformCompartment, and owners
     * of GModel type node:as_group all create the node directly under notationOwner; every other
     * freeform case goes through createNodeInFreeformCompartment.
     */
    @Override
    override fun createNodeNotationCommand(
        notationOwner: Supplier<UContainable>,
        semanticElement: Supplier<out EObject?>?,
        dimension: GDimension?,
        relativeLocation: GPoint?,
        args: Map<String, kotlin.Any?>
    ): Command {
        val descriptorProvider: AbstractShapeDescriptorProvider<*> = getDescriptorProvider(config)
        val needsParentFreeformCompartment: Boolean =
            descriptorProvider is FreeformNodeDescriptorProvider
                    || descriptorProvider is FreeformNodeWithCompartmentsDescriptorProvider
                    || descriptorProvider is ContainerNodeDescriptorProvider
                    || descriptorProvider is ContainFillShapeNodeDescriptorProvider

        if (needsParentFreeformCompartment) {
            // The owner supplier is read only on this freeform branch; on the other paths it is
            // passed on without being read.
            val owner: UContainable = notationOwner.get()
            if (owner.getNotationType() != "TFreeformCompartment") {
                // This empty branch falls through to the final createNodeCommand, so the node is
                // placed directly in the group owner.
                if (owner.getGModelType() == "node:as_group") {
                    // 名称隔间等作为 group 成员不需要 freeform compartment。
                } else {
                    return createNodeInFreeformCompartment(
                        owner,
                        descriptorProvider,
                        semanticElement,
                        dimension,
                        relativeLocation,
                        args
                    )
                }
            } else {
                return createNodeCommand(
                    notationOwner,
                    descriptorProvider,
                    semanticElement,
                    dimension,
                    relativeLocation,
                    args
                )
            }
        }

        return createNodeCommand(
            notationOwner,
            descriptorProvider,
            semanticElement,
            dimension,
            relativeLocation,
            args
        )
    }

    /**
     * Resolution order matters: an existing freeform compartment wins, then a root graphic area,
     * then a newly created compartment. If no creation command can be built, an empty
     * CompoundCommand is returned, so no node is created.
     */
    private fun createNodeInFreeformCompartment(
        owner: UContainable,
        descriptorProvider: AbstractShapeDescriptorProvider<*>,
        semanticElement: Supplier<out EObject?>?,
        dimension: GDimension?,
        relativeLocation: GPoint?,
        args: Map<String, kotlin.Any?>
    ): Command {
        val containable: UContainable? = CompartmentHelper.findFreeformCompartment(owner)
        if (containable != null) {
            // Copied into a non-null val so the lambda below captures a UContainable rather than a
            // nullable one.
            val existed: UContainable = containable
            return createNodeCommand(
                { existed }, descriptorProvider, semanticElement, dimension, relativeLocation, args
            )
        }

        // Checked only after the compartment lookup fails, so an existing compartment under a root
        // area still takes precedence.
        if (isGraphicArea(owner)) {
            // Root graphic areas already are Freeform Compartments in the G-Model.
            return createNodeCommand(
                { owner }, descriptorProvider, semanticElement, dimension, relativeLocation, args
            )
        }

        val result: CompartmentHelper.CreateFreeformResult =
            CompartmentHelper.createFreeformCompartmentCommand(owner) ?: return CompoundCommand()

        val createResult: CompartmentHelper.CreateFreeformResult = result
        // Only this new-compartment path adjusts the location. For example, a proposed (1, 50) on
        // a package-like owner with a 30-high header becomes (3, 20); on any other owner it
        // becomes (3, 3).
        val normalizedLocation: GPoint? = normalizeLocationForFirstFreeformChild(owner, relativeLocation)
        val compound = CompoundCommand()
        // The compartment-creation command is appended first so it runs before the node command
        // that targets createResult.target.
        compound.append(createResult.command)
        compound.append(
            createNodeCommand(
                createResult.target, descriptorProvider, semanticElement, dimension, normalizedLocation, args
            )
        )
        return compound
    }

    private fun isGraphicArea(owner: UContainable): Boolean {
        // An explicit dgmIsNode flag of true overrides the type check; a missing or non-Boolean
        // value compares unequal to true and is ignored.
        if (owner.getArgs().get("dgmIsNode") == true) {
            return false
        }
        return owner.getGModelType() == rootClassType.elementTypeId
                || owner.getGModelType() == rootPackageType.elementTypeId
    }

    private fun createNodeCommand(
        target: Supplier<UContainable>,
        descriptorProvider: AbstractShapeDescriptorProvider<*>,
        semanticElement: Supplier<out EObject?>?,
        dimension: GDimension?,
        relativeLocation: GPoint?,
        args: Map<String, kotlin.Any?>
    ): Command {
        // The location is resolved while the command is being built and is then fixed in the
        // returned command.
        val resolvedLocation: GPoint? =
            resolveBorderPortLocation(target, descriptorProvider, relativeLocation, dimension, args)
        return VisitDescriptorCommand.createCommand(
            target,
            descriptorProvider,
            semanticElement,
            dimension,
            resolvedLocation,
            args
        )
    }

    private fun normalizeLocationForFirstFreeformChild(
        owner: UContainable,
        relativeLocation: GPoint?
    ): GPoint? {
        // A null location stays null, so the node's own default placement applies.
        if (relativeLocation == null) {
            return null
        }
        val proposed: GPoint = relativeLocation
        // X is clamped to at least 3.0 but otherwise kept.
        val x: Double = max(proposed.x, 3.0)
        if (CompartmentSeparatorSupport.isPackageLike(owner)) {
            // Y is shifted up by the header height and clamped to at least 3.0: with y 10 and the
            // fallback header 20, the result is 3.0.
            val y: Double = max(proposed.y - packageHeaderHeight(owner), 3.0)
            return GraphUtil.point(x, y)
        }
        // For owners that are not package-like, the proposed y is discarded and the node starts at
        // y 3.0.
        return GraphUtil.point(x, 3.0)
    }

    private fun packageHeaderHeight(owner: UContainable): Double {
        // Takes the first child of type comp:as_package_header; if that child is not a UNode, the
        // cast yields null and the fallback height is used.
        val node: UNode? =
            owner.getChildren().firstOrNull { it.getGModelType() == "comp:as_package_header" } as? UNode
        if (node == null) {
            return PACKAGE_HEADER_FALLBACK
        }
        val header: UNode = node
        // Heights of 1.0 or less count as unset, so a header measured at 0.5 gives 20.0.
        return if (header.getDimension() != null && header.getDimension().getHeight() > 1.0) {
            header.getDimension().getHeight()
        } else PACKAGE_HEADER_FALLBACK
    }

    private fun resolveBorderPortLocation(
        target: Supplier<UContainable>,
        descriptorProvider: AbstractShapeDescriptorProvider<*>,
        relativeLocation: GPoint?,
        dimension: GDimension?,
        args: Map<String, kotlin.Any?>
    ): GPoint? {
        // For non-border providers the location is returned unchanged, null included.
        if (descriptorProvider !is BorderNodeDescriptorProvider) {
            return relativeLocation
        }
        if (relativeLocation == null) {
            return null
        }
        val proposed: GPoint = relativeLocation
        // A portSide value that is not a String becomes null, which is then passed on as the side.
        var s: String? = args.get("portSide") as? String
        if (s == null) {
            s = args.get("portSide") as? String
        }
        val portSide: String? = s
        // Reads the target supplier immediately, passing the resolved owner with the proposed
        // point, the dimension and the optional side.
        return BorderPortPlacementHelper.resolvePosition(target.get(), proposed, dimension, portSide)
    }

    companion object {
        /**
         * Used when no header child exists or its height is 1.0 or less.
         */
        private const val PACKAGE_HEADER_FALLBACK: Double = 20.0
    }
}
