/*
 * Decides whether a SysML element is drawn as a TBorderNode port on its owner's node and, if so,
 * with which notation type and PortDirection. resolve holds the core rule, returning a
 * BorderPortDisplaySpec or null, and hands directed features to resolveDirectionalFeature, which
 * picks a type by feature kind and direction. isBorderPortFeature adds library exclusions in front
 * of resolve, shouldDisplayFeature filters what is shown at all, and resolvePortSide turns a
 * direction into a side name.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor

import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.PortDirection
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2PortType
import cn.com.norromex.artstudio.charon.diagram.notation.types.inRefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.outRefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.inOutRefType
import cn.com.norromex.artstudio.charon.diagram.notation.types.partPortType
import cn.com.norromex.artstudio.charon.diagram.notation.types.inAttributeType
import cn.com.norromex.artstudio.charon.diagram.notation.types.outAttributeType
import cn.com.norromex.artstudio.charon.diagram.notation.types.inOutAttributeType
import cn.com.norromex.artstudio.charon.diagram.notation.types.inItemType
import cn.com.norromex.artstudio.charon.diagram.notation.types.outItemType
import cn.com.norromex.artstudio.charon.diagram.notation.types.inOutItemType

import org.eclipse.syson.sysml.ActorMembership
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.StakeholderMembership
import org.eclipse.syson.sysml.SubjectMembership
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.syson.sysml.Type

/**
 * 判断语义要素应投影为借贴点（TBorderNode 端口）还是普通独立容器节点。
 */
object DisplayBorderPortResolver {

    /**
     * 返回要素作为借贴点显示时的规格；不能作为借贴点时返回 null。
     */
    fun resolve(feature: Element): BorderPortDisplaySpec? {
        return when {
            // Ports are tested first, so every PortUsage, directed or not, gets sysML2PortType
            // with PortDirection.None and never reaches the direction-based mapping.
            feature is PortUsage -> BorderPortDisplaySpec(sysML2PortType, PortDirection.None, 0.5)
            feature is PartUsage && isActorOrStakeholder(feature) -> {
                // Actor and stakeholder parts default to IN when no direction is set, so they
                // still become ports; for example an actor part without a direction yields
                // partPortType with PortDirection.IN, placed on the left.
                val direction = if (feature.isSetDirection) feature.direction else FeatureDirectionKind.IN
                resolveDirectionalFeature(feature, direction)
            }

            // Any other Feature qualifies only with an explicitly set direction; undirected
            // features and non-Feature elements fall through to null.
            feature is Feature && feature.isSetDirection -> resolveDirectionalFeature(feature, feature.direction)

            else -> null
        }
    }

    /**
     * True exactly when resolve yields a spec, except that library ports and library references
     * owned by a SubjectMembership are rejected first, even if they would resolve.
     */
    fun isBorderPortFeature(feature: Element, semanticOwner: Type): Boolean {
        if (feature is PortUsage && isLibraryCollectionPort(feature)) {
            return false
        }
        if (feature is ReferenceUsage && feature.owningMembership is SubjectMembership && feature.isIsLibraryElement) {
            return false
        }
        return resolve(feature) != null
    }

    private fun isActorOrStakeholder(feature: PartUsage): Boolean {
        // Only these two membership kinds count; any other owning membership, including none,
        // gives false.
        return when (feature.owningMembership) {
            is ActorMembership, is StakeholderMembership -> true
            else -> false
        }
    }

    /**
     * Transitions, connections and library ports are hidden; every other element returns true
     * whether or not it is a border port, so resolve decides how it is drawn.
     */
    fun shouldDisplayFeature(feature: Element, semanticOwner: Type): Boolean {
        if (feature is TransitionUsage) {
            return false
        }
        if (feature is ConnectionUsage) {
            return false
        }
        if (feature is PortUsage && isLibraryCollectionPort(feature)) {
            return false
        }
        return true
    }

    /**
     * 库依赖产生的 collectionPort 不显示露头。
     */
    private fun isLibraryCollectionPort(feature: PortUsage): Boolean {
        // Any PortUsage flagged as a library element counts here; nothing else about the port is
        // checked.
        return feature.isIsLibraryElement
    }

    fun resolvePortSide(portDirection: PortDirection): String {
        return when (portDirection) {
            // Only OUT goes to the right; IN, INOUT and the None carried by plain ports all go to
            // the left.
            PortDirection.IN, PortDirection.INOUT, PortDirection.None -> "left"
            PortDirection.OUT -> "right"
        }
    }

    private fun resolveDirectionalFeature(feature: Feature, direction: FeatureDirectionKind?): BorderPortDisplaySpec? {
        // A null or any other direction ends the whole function with null, so specs built here
        // always carry IN, OUT or INOUT.
        val portDirection = when (direction) {
            FeatureDirectionKind.IN -> PortDirection.IN
            FeatureDirectionKind.OUT -> PortDirection.OUT
            FeatureDirectionKind.INOUT -> PortDirection.INOUT
            else -> return null
        }
        // The notation type comes from feature kind crossed with direction; for example an
        // ItemUsage with OUT gives outItemType and PortDirection.OUT. PartUsage is tested before
        // ItemUsage, which it specializes in SysML, so parts use the single partPortType for every
        // direction; other feature kinds give null.
        return when (feature) {
            is ReferenceUsage -> {
                when (direction) {
                    FeatureDirectionKind.IN -> BorderPortDisplaySpec(inRefType, portDirection)
                    FeatureDirectionKind.OUT -> BorderPortDisplaySpec(outRefType, portDirection)
                    FeatureDirectionKind.INOUT -> BorderPortDisplaySpec(inOutRefType, portDirection)
                    else -> null
                }
            }

            is PartUsage -> BorderPortDisplaySpec(partPortType, portDirection)
            is AttributeUsage -> {
                when (direction) {
                    FeatureDirectionKind.IN -> BorderPortDisplaySpec(inAttributeType, portDirection)
                    FeatureDirectionKind.OUT -> BorderPortDisplaySpec(outAttributeType, portDirection)
                    FeatureDirectionKind.INOUT -> BorderPortDisplaySpec(inOutAttributeType, portDirection)
                    else -> null
                }
            }

            is ItemUsage -> {
                when (direction) {
                    FeatureDirectionKind.IN -> BorderPortDisplaySpec(inItemType, portDirection)
                    FeatureDirectionKind.OUT -> BorderPortDisplaySpec(outItemType, portDirection)
                    FeatureDirectionKind.INOUT -> BorderPortDisplaySpec(inOutItemType, portDirection)
                    else -> null
                }
            }

            else -> null
        }
    }
}
