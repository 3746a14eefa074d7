/*
 * Builds the semantic model for a succession flow edge by placing a SuccessionFlowUsage in a
 * Namespace owner and giving it two flow ends. createCommand wraps the work in a
 * SemanticEdgeCreateCommand whose lambda first attaches and names the element. It then asks
 * FlowEndHostPolicy for each end feature, passing a factory that can create a new OUT feature on
 * the source or an IN feature on the target. Last, endMembership turns each result into either a
 * direct end or a FlowEnd that redefines the feature, adding the source end before the target end.
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.MembershipHelper
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import cn.com.norromex.artstudio.charon.uml.base.define.setupReferenceSubsetting

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SuccessionFlowUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

/**
 * V2 快速构建：SuccessionFlowUsage 连线定义。
 */
object SuccessionFlowUsageDefine : AbstractV2EdgeDefine<SuccessionFlowUsage, Namespace, Namespace>() {
    override fun schemaId(): String = "Systems-Flows-SuccessionFlowUsage"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.successionFlowUsage

    /**
     * Uses the defaults of createCommand: no preselected end features, REF as the kind to create,
     * and no creation requested for either end.
     */
    override fun doCreate(
        owner: EObject,
        element: SuccessionFlowUsage,
        source: Namespace,
        target: Namespace
    ): DeferredResultCommand<SuccessionFlowUsage> =
        createCommand(owner, element, source, target)

    /**
     * @param sourceEndFeature 对象树选中的 source end 对象；可为空。
     * @param targetEndFeature 对象树选中的 target end 对象；可为空。
     * @param sourceCreateKind source end 缺失时承载对象优先创建 REF / ATTRIBUTE / ITEM。
     * @param targetCreateKind target end 缺失时承载对象优先创建 REF / ATTRIBUTE / ITEM。
     */
    fun createCommand(
        owner: EObject,
        element: SuccessionFlowUsage,
        source: Namespace,
        target: Namespace,
        sourceEndFeature: Feature? = null,
        targetEndFeature: Feature? = null,
        sourceCreateKind: String = "REF",
        targetCreateKind: String = "REF",
        sourceCreateRequested: Boolean = false,
        targetCreateRequested: Boolean = false,
    ): DeferredResultCommand<SuccessionFlowUsage> {
        // Only Namespace owners get a command; any other owner reaches the throw below.
        if (owner is Namespace) {
            return SemanticEdgeCreateCommand(owner, element, source, target) { o, e, s, t ->
                val relationship = if (owner is Feature) {
                    SysmlFactory.eINSTANCE.createFeatureMembership()
                } else {
                    SysmlFactory.eINSTANCE.createOwningMembership()
                }
                relationship.ownedRelatedElement.add(e)
                o.ownedRelationship.add(relationship)
                generateDefaultName(o, e)

                // The lambda is only a factory handed to the policy, and a feature it creates gets
                // direction OUT on the source side and IN on the target side.
                val resolvedSourceFeature = FlowEndHostPolicy.resolveEndFeature(s, sourceEndFeature, sourceCreateRequested) {
                    createFeatureOnNamespace(s, sourceCreateKind, FeatureDirectionKind.OUT)
                }
                val resolvedTargetFeature = FlowEndHostPolicy.resolveEndFeature(t, targetEndFeature, targetCreateRequested) {
                    createFeatureOnNamespace(t, targetCreateKind, FeatureDirectionKind.IN)
                }
                // Both ends go in one list, source first and target second, so the ends keep that
                // order in ownedRelationship.
                e.ownedRelationship += listOf(
                    endMembership(resolvedSourceFeature, s, FeatureDirectionKind.OUT, o),
                    endMembership(resolvedTargetFeature, t, FeatureDirectionKind.IN, o)
                )
                // Runs after the element and both ends are attached, so the sync sees the fully
                // built flow.
                MembershipHelper.syncIsCompositeForOwner(o, e)
            }
        }
        throw IllegalContainerException()
    }

    /**
     * 根据主页对象生成端点成员。
     *
     * 若承载对象为空，直接以主页对象作为端点；
     * 否则生成重定义该承载对象的端点特征。
     */
    private fun endMembership(
        feature: Feature?,
        host: Namespace,
        direction: FeatureDirectionKind,
        ownerContext: Namespace?
    ): org.eclipse.syson.sysml.EndFeatureMembership {
        // With no resolved feature, the host namespace itself becomes the end.
        if (feature == null) {
            return FlowEndHostPolicy.createDirectEndMembership(host, ownerContext)
        }
        return createEndFeatureMembership(feature, resolveKindByFeature(feature), direction, ownerContext)
    }

    /**
     * This variant sets no direction, so the end feature keeps whatever direction a new
     * ReferenceUsage has by default.
     */
    override fun createEndFeatureMembership(feature: Feature, ownerContext: Namespace?): org.eclipse.syson.sysml.EndFeatureMembership =
        createEndFeatureMembership(feature, "REF", null, ownerContext)

    private fun createEndFeatureMembership(
        feature: Feature,
        endKind: String,
        direction: FeatureDirectionKind?,
        ownerContext: Namespace? = null
    ): org.eclipse.syson.sysml.EndFeatureMembership {
        // The result nests as EndFeatureMembership, then FlowEnd with isEnd set, then
        // FeatureMembership, then an end ReferenceUsage that redefines the given feature.
        val endFeatureMembership = SysmlFactory.eINSTANCE.createEndFeatureMembership()
        val flowEnd = SysmlFactory.eINSTANCE.createFlowEnd()
        flowEnd.isEnd = true
        endFeatureMembership.ownedRelatedElement += flowEnd

        val featureMembership = SysmlFactory.eINSTANCE.createFeatureMembership()
        val endFeature = SysmlFactory.eINSTANCE.createReferenceUsage().apply { isEnd = true }
        // The direction is copied only when the caller supplies one.
        if (direction != null) endFeature.direction = direction
        val redefinition = SysmlFactory.eINSTANCE.createRedefinition().apply {
            redefinedFeature = feature
            redefiningFeature = endFeature
        }
        endFeature.ownedRelationship += redefinition
        featureMembership.ownedRelatedElement += endFeature

        // The subsetting target is the feature's owning type, or else its owner, but only when
        // that object is a Feature.
        val host = (feature.owningType as? Feature) ?: (feature.owner as? Feature)
        val subsetting = SysmlFactory.eINSTANCE.createReferenceSubsetting()
        // When neither is a Feature, the ReferenceSubsetting is still added below, just without
        // being configured.
        if (host != null) setupReferenceSubsetting(subsetting, host, ownerContext)
        flowEnd.ownedRelationship += subsetting
        flowEnd.ownedRelationship += featureMembership
        return endFeatureMembership
    }

    /**
     * ItemUsage is tested before AttributeUsage, and any other feature maps to REF.
     */
    private fun resolveKindByFeature(feature: Feature): String =
        when (feature) {
            is ItemUsage -> "ITEM"
            is AttributeUsage -> "ATTRIBUTE"
            else -> "REF"
        }

    /**
     * Any kind other than ATTRIBUTE or ITEM, including an unknown string, yields a ReferenceUsage
     * named from the "ref" prefix.
     */
    internal fun createFeatureOnNamespace(owner: Namespace, kind: String, direction: FeatureDirectionKind): Feature {
        val feature: org.eclipse.syson.sysml.Usage = if (kind == "ATTRIBUTE") {
            SysmlFactory.eINSTANCE.createAttributeUsage().apply { declaredName = nextName(owner, "attribute", this) }
        } else if (kind == "ITEM") {
            SysmlFactory.eINSTANCE.createItemUsage().apply { declaredName = nextName(owner, "item", this) }
        } else {
            SysmlFactory.eINSTANCE.createReferenceUsage().apply { declaredName = nextName(owner, "ref", this) }
        }
        feature.direction = direction
        // The composite flag is synced before determineMembershipType chooses the membership that
        // will hold the feature.
        MembershipHelper.syncIsCompositeForOwner(owner, feature)
        val membership = MembershipHelper.determineMembershipType(owner, feature)
        membership.ownedRelatedElement.add(feature)
        owner.ownedRelationship.add(membership)
        return feature
    }

    /**
     * Only members of the same EClass count. For example, with ReferenceUsages named "ref1", "Ref
     * 3" and "refX", the prefix match ignores case. The suffixes give 1 and 3, "X" is dropped, and
     * the result is "ref4". With no matching member the maximum is 0, giving "ref1".
     */
    private fun nextName(owner: Namespace, prefix: String, sameType: Feature): String {
        val maxIndex = owner.ownedMember
            .filter { it.eClass() == sameType.eClass() }
            .mapNotNull { it.declaredName }
            .filter { it.startsWith(prefix, ignoreCase = true) }
            .mapNotNull { it.substring(prefix.length).trim().toIntOrNull() }
            .maxOrNull() ?: 0
        return "$prefix${maxIndex + 1}"
    }

}
