/*
 * Performs the model side of extraction. A perform-action, include-use-case or exhibit-state usage
 * gets a new plain state, use-case or action usage in the same namespace. The new usage takes the
 * original's declared name and its owned features except redefinitions. The original then
 * reference-subsets the new usage. That reference makes alreadyReferencesOtherUsage true, so
 * canExtract refuses a second extraction of the same usage.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.extract

import cn.com.norromex.artstudio.charon.uml.base.MembershipHelper

import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.ExhibitStateUsage
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.IncludeUseCaseUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.PerformActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.Usage

object ExtractUsageSupport {

    fun canExtract(semantic: Any?): Boolean {
        // Only these three kinds can be extracted; anything else, including null, is refused.
        if (semantic !is PerformActionUsage && semantic !is IncludeUseCaseUsage && semantic !is ExhibitStateUsage) {
            return false
        }
        val usage = semantic as? Feature ?: return false
        return !alreadyReferencesOtherUsage(usage)
    }

    /**
     * Every null return happens before the model is changed.
     */
    fun extract(usage: Any): Usage? {
        if (!canExtract(usage)) return null
        val usageFeature = usage as? Feature ?: return null
        val owner = usageFeature.owningNamespace ?: return null
        val extracted = createMatchingUsage(usageFeature) ?: return null
        // A blank or missing name is not copied, so the new usage stays unnamed.
        usageFeature.declaredName
            ?.takeIf { it.isNotBlank() }
            ?.let { extracted.declaredName = it }
        // The new usage is placed in the owner first, then receives the moved features, and only
        // then does the source point to it.
        attachToOwner(owner, extracted)
        ExtractDefinitionSupport.moveOwnedFeaturesExceptRedefinition(usageFeature, extracted)
        attachReferenceSubsetting(usageFeature, extracted)
        return extracted
    }

    fun alreadyReferencesOtherUsage(usage: Feature): Boolean {
        // A reference that points back to the usage itself does not count, so such a usage can
        // still be extracted.
        val referenced = usage.ownedReferenceSubsetting?.referencedFeature ?: return false
        return referenced !== usage
    }

    // The more specific usage kinds are checked before PerformActionUsage
    private fun createMatchingUsage(usage: Feature): Usage? =
        when (usage) {
            is ExhibitStateUsage -> SysmlFactory.eINSTANCE.createStateUsage()
            is IncludeUseCaseUsage -> SysmlFactory.eINSTANCE.createUseCaseUsage()
            is PerformActionUsage -> SysmlFactory.eINSTANCE.createActionUsage()
            else -> null
        }

    private fun attachToOwner(owner: Namespace, extracted: Element) {
        // MembershipHelper picks the membership type for this owner. The membership owns the new
        // element and the owner owns the membership.
        val membership = MembershipHelper.determineMembershipType(owner, extracted)
        membership.ownedRelatedElement.add(extracted)
        owner.ownedRelationship.add(membership)
    }

    private fun attachReferenceSubsetting(source: Feature, extracted: Feature) {
        // The source is the specific side and owns the relationship, so its reference subsetting
        // now names the extracted usage.
        val referenceSubsetting = SysmlFactory.eINSTANCE.createReferenceSubsetting()
        referenceSubsetting.referencedFeature = extracted
        referenceSubsetting.specific = source
        source.ownedRelationship.add(referenceSubsetting)
    }

}
