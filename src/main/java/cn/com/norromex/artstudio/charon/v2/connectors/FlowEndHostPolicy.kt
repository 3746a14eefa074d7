/*
 * Decides, per kind of SysML host, whether a flow end hangs directly off the host, gets a
 * separately created end feature, or gets nothing, and builds or reads the FlowEnd structures to
 * match. resolveEndFeature makes that choice: it reuses an existing feature, applies the host
 * rules, calls the supplied factory, then adds a "subj" subject to use case and requirement hosts
 * that lack one. The reading helpers walk a FlowUsage's EndFeatureMemberships in owned order and
 * take the first FlowEnd in each.
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.uml.base.define.setupReferenceSubsetting
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.ControlNode
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FlowEnd
import org.eclipse.syson.sysml.FlowUsage
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.SubjectMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.TerminateActionUsage
import org.eclipse.syson.sysml.UseCaseUsage
import org.eclipse.syson.sysml.ViewpointUsage
import org.eclipse.emf.ecore.EObject

/**
 * Placement rules for SysML flow ends.
 *
 * item/port/attribute keep the end on the host itself; actions/constraints get an END feature;
 * control nodes, terminate actions and library start/done get none; use cases/requirements also get a subj.
 */
internal object FlowEndHostPolicy {

    fun shouldCreateEndFeature(owner: Namespace?): Boolean {
        // Excluded hosts are filtered before the type test, so a control node or terminate action
        // that is also an ActionUsage still returns false.
        if (owner == null || isFlowEndWithoutPort(owner)) {
            return false
        }
        return owner is ActionUsage || owner is ConstraintUsage
    }

    fun shouldOfferEndMenu(owner: Namespace?): Boolean {
        if (owner == null || isFlowEndWithoutPort(owner)) {
            return false
        }
        // Item, port and attribute hosts can be offered the menu even though they never get an END
        // feature without a request.
        return shouldCreateEndFeature(owner) ||
            owner is ItemUsage ||
            owner is PortUsage ||
            owner is AttributeUsage
    }

    fun keepsDirectHost(owner: Namespace?): Boolean =
        owner is ItemUsage || owner is PortUsage || owner is AttributeUsage

    private fun isFlowEndWithoutPort(owner: Namespace): Boolean =
        owner is ControlNode || owner is TerminateActionUsage || isLibraryStartOrDone(owner)

    private fun isLibraryStartOrDone(owner: Namespace): Boolean {
        if (owner !is Element) return false
        // Uses declaredName first and falls back to name when it is null or blank; with neither
        // usable, the owner is not a library terminal.
        val name = owner.declaredName?.takeIf { it.isNotBlank() } ?: owner.name?.takeIf { it.isNotBlank() } ?: return false
        if (name !in LIBRARY_TERMINAL_NAMES) return false
        // A matching name is not enough: the resource URI must also look like a library location,
        // so a user element named "start" is still a normal host. With no resource, the URI is
        // empty and the check fails.
        val uri = owner.eResource()?.uri?.toString().orEmpty()
        return uri.contains("sysml.library", ignoreCase = true) ||
            uri.contains("SYSML_LIBRARIES", ignoreCase = true) ||
            uri.startsWith("pathmap://", ignoreCase = true)
    }

    fun shouldEnsureSubject(owner: Namespace?): Boolean {
        // ViewpointUsage is rejected before the RequirementUsage test because it would otherwise
        // pass that test.
        if (owner == null || owner is ViewpointUsage) return false
        return owner is UseCaseUsage || owner is RequirementUsage
    }

    fun resolveEndFeature(
        host: Namespace,
        existing: Feature?,
        createRequested: Boolean = false,
        create: () -> Feature,
    ): Feature? {
        // Trace: an ItemUsage with no request stops at the keepsDirectHost step, but with a
        // request it passes the menu check and is created. An ActionUsage is created either way. A
        // host outside every list is rejected at the last check.
        if (existing != null) return existing
        if (isFlowEndWithoutPort(host)) return null
        if (keepsDirectHost(host) && !createRequested) return null
        if (!createRequested && !shouldCreateEndFeature(host)) return null
        if (createRequested && !shouldOfferEndMenu(host)) return null
        // The subject is added only after creation; ensureSubject itself skips hosts other than
        // use cases and requirements.
        return create().also { ensureSubject(host) }
    }

    /**
     * Flow-end helper: direct membership to a FlowEnd that reference-subsets [host] (no extra ReferenceUsage port).
     */
    fun createDirectEndMembership(host: Namespace, ownerContext: Namespace? = null): EndFeatureMembership {
        val membership = SysmlFactory.eINSTANCE.createEndFeatureMembership()
        val flowEnd = SysmlFactory.eINSTANCE.createFlowEnd()
        flowEnd.isEnd = true
        membership.ownedRelatedElement.add(flowEnd)
        // When the host is not a Feature, the FlowEnd is left without any ReferenceSubsetting.
        if (host is Feature) {
            val subsetting: ReferenceSubsetting = SysmlFactory.eINSTANCE.createReferenceSubsetting()
            setupReferenceSubsetting(subsetting, host, ownerContext)
            flowEnd.ownedRelationship.add(subsetting)
        }
        return membership
    }

    fun explicitRedefinedFeature(flowEnd: FlowEnd): Feature? {
        // Returns the first non-implied Redefinition target and scans memberships in order;
        // implied redefinitions are ignored.
        flowEnd.ownedRelationship.filterIsInstance<FeatureMembership>().forEach { fm ->
            val endFeature = fm.ownedMemberFeature ?: fm.memberElement as? Feature ?: return@forEach
            val redefined = endFeature.ownedRelationship
                .filterIsInstance<Redefinition>()
                .firstOrNull { !it.isIsImplied }
                ?.redefinedFeature
            if (redefined != null) return redefined
        }
        return null
    }

    /**
     * Collect redefined host features, with their owning memberships, on an explicit [FlowUsage] (direct END hosting).
     */
    fun collectHostEndFeatures(flow: EObject): List<Element> {
        val flowUsage = flow as? FlowUsage ?: return emptyList()
        // The ordered set drops duplicates when two ends redefine the same host and keeps each
        // membership just before its feature.
        val result = linkedSetOf<Element>()
        flowUsage.ownedRelationship.filterIsInstance<EndFeatureMembership>().forEach { membership ->
            val flowEnd = membership.ownedRelatedElement.filterIsInstance<FlowEnd>().firstOrNull()
            val host = flowEnd?.let { explicitRedefinedFeature(it) } ?: return@forEach
            host.owningMembership?.let { result.add(it) }
            result.add(host)
        }
        return result.toList()
    }

    fun flowEndAt(flow: EObject?, index: Int): FlowEnd? {
        val flowUsage = flow as? FlowUsage ?: return null
        // Memberships without a FlowEnd are skipped, so the index counts only ends that exist; an
        // out-of-range index gives null.
        return flowUsage.ownedRelationship.filterIsInstance<EndFeatureMembership>()
            .mapNotNull { it.ownedRelatedElement.filterIsInstance<FlowEnd>().firstOrNull() }
            .getOrNull(index)
    }

    private fun ensureSubject(owner: Namespace) {
        if (!shouldEnsureSubject(owner)) return
        // Any existing SubjectMembership blocks another, so repeated calls add only one subject.
        val hasSubject = owner.ownedRelationship.any { it is SubjectMembership }
        if (hasSubject) return
        val subj = SysmlFactory.eINSTANCE.createReferenceUsage().apply {
            declaredName = "subj"
            direction = FeatureDirectionKind.IN
        }
        val membership = SysmlFactory.eINSTANCE.createSubjectMembership()
        membership.ownedRelatedElement.add(subj)
        owner.ownedRelationship.add(membership)
    }

    /**
     * Matched exactly and case-sensitively by isLibraryStartOrDone.
     */
    private val LIBRARY_TERMINAL_NAMES = setOf("start", "done", "startShot", "endShot")
}
