/*
 * Builds SysML flow usage edges between two namespaces, and classifies endpoint features by their
 * direction. createCommand puts the model changes in a SemanticEdgeCreateCommand: the flow is
 * attached to its owner through a membership and named. Then each end is resolved to an existing
 * or newly created directional feature and wrapped in an end feature membership. Each such
 * membership owns a FlowEnd that reference-subsets the feature's host and owns a ReferenceUsage
 * redefining that feature. When an end yields no feature, FlowEndHostPolicy builds a direct end
 * membership on the endpoint instead.
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.MembershipHelper
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import cn.com.norromex.artstudio.charon.uml.base.define.setupReferenceSubsetting

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.FlowUsage
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

/**
 * [FlowUsage] 连接关系定义（v2）。
 */
object FlowUsageDefine : AbstractV2EdgeDefine<FlowUsage, Namespace, Namespace>() {
    override fun schemaId(): String = "Systems-Flows-FlowUsage"
    override val eClass = SysmlPackage.eINSTANCE.flowUsage

    /**
     * Delegates with every optional argument at its default: no preset end features, REF create
     * kind, and no creation requested on either side.
     */
    override fun doCreate(
        owner: EObject, element: FlowUsage,
        source: Namespace, target: Namespace,
    ) = createCommand(owner, element, source, target)

    /**
     * A non-Namespace owner throws IllegalContainerException here, before any command is built. A
     * Namespace that is also a Feature gets a FeatureMembership below, and any other gets an
     * OwningMembership.
     */
    fun createCommand(
        owner: EObject, element: FlowUsage,
        source: Namespace, target: Namespace,
        sourceEndFeature: Feature? = null,
        targetEndFeature: Feature? = null,
        sourceCreateKind: String = "REF",
        targetCreateKind: String = "REF",
        sourceCreateRequested: Boolean = false,
        targetCreateRequested: Boolean = false,
    ): DeferredResultCommand<FlowUsage> = if (owner !is Namespace) throw IllegalContainerException() else
        SemanticEdgeCreateCommand(owner, element, source, target, { o: Namespace, e: FlowUsage, s: Namespace, t: Namespace ->
            val relationship = if (owner is Feature) SysmlFactory.eINSTANCE.createFeatureMembership()
            else SysmlFactory.eINSTANCE.createOwningMembership()
            relationship.ownedRelatedElement += e
            o.ownedRelationship += relationship
            generateDefaultName(o, e)

            // 解析两端的 end feature，需要时按 create kind 在端点上新建
            val sourceFeature = FlowEndHostPolicy.resolveEndFeature(s, sourceEndFeature, sourceCreateRequested) {
                // The creation lambda goes to FlowEndHostPolicy, which decides whether to call it;
                // a created source feature is always OUT, and a created target feature is always
                // IN.
                createFeatureOnNamespace(s, sourceCreateKind, FeatureDirectionKind.OUT)
            }
            val targetFeature = FlowEndHostPolicy.resolveEndFeature(t, targetEndFeature, targetCreateRequested) {
                createFeatureOnNamespace(t, targetCreateKind, FeatureDirectionKind.IN)
            }

            // The source end is added before the target end, so the flow's end memberships stay in
            // source-then-target order.
            e.ownedRelationship += listOf(
                endMembership(sourceFeature, s, FeatureDirectionKind.OUT, o),
                endMembership(targetFeature, t, FeatureDirectionKind.IN, o),
            )
            // Runs only after the flow has been added to the owner's relationships.
            MembershipHelper.syncIsCompositeForOwner(o, e)
        })

    private fun endMembership(
        feature: Feature?,
        host: Namespace,
        direction: FeatureDirectionKind,
        ownerContext: Namespace,
    ): EndFeatureMembership =
        feature?.let {
            // The end kind comes from the feature's type: ItemUsage gives ITEM, AttributeUsage
            // gives ATTRIBUTE, and anything else gives REF.
            createEndFeatureMembership(it, resolveKindByFeature(it), direction, ownerContext)
        } ?: FlowEndHostPolicy.createDirectEndMembership(host, ownerContext)

    /**
     * Entry point from the base define. It passes no direction, so the redefining end feature
     * keeps its direction unset.
     */
    override fun createEndFeatureMembership(feature: Feature, ownerContext: Namespace?): EndFeatureMembership =
        createEndFeatureMembership(
            feature = feature,
            endKind = "REF",
            direction = null,
            ownerContext = ownerContext,
        )

    private fun createEndFeatureMembership(
        feature: Feature,
        endKind: String,
        direction: FeatureDirectionKind?,
        ownerContext: Namespace? = null,
    ): EndFeatureMembership {
        val endFeatureMembership = SysmlFactory.eINSTANCE.createEndFeatureMembership()
        // Both the FlowEnd and the ReferenceUsage inside it are flagged as ends.
        val flowEnd = SysmlFactory.eINSTANCE.createFlowEnd().apply { isEnd = true }
        endFeatureMembership.ownedRelatedElement += flowEnd

        val membership = SysmlFactory.eINSTANCE.createFeatureMembership()
        // The new ReferenceUsage redefines the endpoint feature, and it owns that Redefinition
        // itself.
        val endFeature = SysmlFactory.eINSTANCE.createReferenceUsage().apply {
            isEnd = true
            direction?.let { this.direction = it }
            val redefinition = SysmlFactory.eINSTANCE.createRedefinition()
            redefinition.redefinedFeature = feature
            redefinition.redefiningFeature = this
            ownedRelationship += redefinition
        }
        membership.ownedRelatedElement += endFeature

        // 端点 feature 的宿主：优先取 owningType，否则取 owner（均须为 Feature）
        val host = (feature.owningType as? Feature) ?: (feature.owner as? Feature)
        val referenceSubsetting = SysmlFactory.eINSTANCE.createReferenceSubsetting()
        // With a null host, the ReferenceSubsetting is still added to the FlowEnd, but it is left
        // unconfigured.
        if (host != null) setupReferenceSubsetting(referenceSubsetting, host, ownerContext)
        flowEnd.ownedRelationship += referenceSubsetting
        flowEnd.ownedRelationship += membership
        return endFeatureMembership
    }

    private fun resolveKindByFeature(feature: Feature): String = when (feature) {
        is ItemUsage -> "ITEM"
        is AttributeUsage -> "ATTRIBUTE"
        else -> "REF"
    }

    /**
     * 在端点命名空间上新建带方向的 feature，同步 `isComposite` 后以相应 membership 加入。
     */
    private fun createFeatureOnNamespace(
        owner: Namespace,
        kind: String,
        direction: FeatureDirectionKind,
    ): Feature {
        // Any kind other than ATTRIBUTE or ITEM, including the default REF, creates a
        // ReferenceUsage named with the "ref" prefix.
        val feature = when (kind) {
            "ATTRIBUTE" -> SysmlFactory.eINSTANCE.createAttributeUsage().also {
                it.declaredName = ownedNextName(owner, "attribute", it)
            }
            "ITEM" -> SysmlFactory.eINSTANCE.createItemUsage().also {
                it.declaredName = ownedNextName(owner, "item", it)
            }
            else -> SysmlFactory.eINSTANCE.createReferenceUsage().also {
                it.declaredName = ownedNextName(owner, "ref", it)
            }
        }
        feature.direction = direction
        // 先同步 isComposite，再据此确定 membership 类型
        MembershipHelper.syncIsCompositeForOwner(owner, feature)
        // The membership type is chosen from the owner and the already-synced feature, then the
        // feature is attached under it.
        val membership = MembershipHelper.determineMembershipType(owner, feature)
        membership.ownedRelatedElement += feature
        owner.ownedRelationship += membership
        return feature
    }

    /**
     * Only members with the same EClass count, and the new feature is not yet owned, so it is not
     * counted. A name counts when it starts with the prefix (in any case) followed by a number.
     * Example: item1, "Item 7" and itemA give 1 and 7, so the result is item8. With no matching
     * names, the result is item1.
     */
    private fun ownedNextName(owner: Namespace, prefix: String, sameType: Feature): String {
        val next = owner.ownedMember
            .asSequence()
            .filter { it.eClass() == sameType.eClass() }
            .mapNotNull { it.declaredName }
            .filter { it.startsWith(prefix, ignoreCase = true) }
            .mapNotNull { it.substring(prefix.length).trim().toIntOrNull() }
            .maxOrNull()
            ?.plus(1) ?: 1
        return "$prefix$next"
    }

    // ========== Flow 端点结构校验 ==========

    fun asDirectionalEndFeature(element: EObject?): Feature? {
        // Returns null for a non-Feature, for a feature whose direction is not explicitly set, or
        // for a feature that is not a reference, attribute or item usage.
        val feature = element as? Feature ?: return null
        if (!feature.isSetDirection) return null
        return feature.takeIf { it is ReferenceUsage || it is AttributeUsage || it is ItemUsage }
    }

    /**
     * Only an IN end is rejected as a source; OUT and INOUT ends pass.
     */
    fun isForbiddenFlowSource(element: EObject?): Boolean =
        asDirectionalEndFeature(element)?.direction == FeatureDirectionKind.IN

    /**
     * Only an OUT end is rejected as a target; IN and INOUT ends pass.
     */
    fun isForbiddenFlowTarget(element: EObject?): Boolean =
        asDirectionalEndFeature(element)?.direction == FeatureDirectionKind.OUT

    fun asDirectOutputEnd(element: EObject?): Feature? =
        asDirectionalEndFeature(element)?.takeIf {
            // INOUT counts as an output, so the same feature can also match asDirectInputEnd.
            it.direction == FeatureDirectionKind.OUT || it.direction == FeatureDirectionKind.INOUT
        }

    fun asDirectInputEnd(element: EObject?): Feature? =
        asDirectionalEndFeature(element)?.takeIf {
            // Mirrors asDirectOutputEnd: IN or INOUT ends count as inputs.
            it.direction == FeatureDirectionKind.IN || it.direction == FeatureDirectionKind.INOUT
        }
}
