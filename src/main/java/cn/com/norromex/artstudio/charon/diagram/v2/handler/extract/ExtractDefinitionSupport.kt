/*
 * Turns a SysML usage into a new definition, typed back onto the usage. The factory method is
 * found by reflecting on the usage's implementation class name, and the new name is kept unique
 * across the owner's namespace tree. The definition is attached to the owner, takes over the
 * usage's non-redefining feature memberships, and becomes the usage's type. Every null return
 * comes before the first model change, so a failed extraction leaves the model as it was.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.extract

import cn.com.norromex.artstudio.charon.uml.base.MembershipHelper
import kotlin.collections.ArrayDeque
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.Type

/**
 * Extracts a definition from a usage and types the usage by the new definition.
 */
object ExtractDefinitionSupport {
    /**
     * The lazy prefix leaves all trailing digits to the greedy group, so "Part12" splits into
     * "Part" and 12.
     */
    private val TRAILING_NUMBER = Regex("^(.*?)(\\d+)$")

    /**
     * Creates the definition matching the usage's kind through the factory's
     * `create<Kind>Definition` method, adds it to [owner], moves the usage's
     * non-redefining features into it and types the usage by it.
     */
    fun extract(owner: Namespace, usage: Any): Element? {
        val usageFeature = usage as? Feature ?: return null
        val usageClassName = usageFeature.javaClass.simpleName
        // For example, PartUsageImpl gives the base name "Part", and the lookup then seeks a
        // no-argument createPartDefinition.
        if (!usageClassName.endsWith("UsageImpl")) return null
        val baseName = usageClassName.removeSuffix("UsageImpl")
        val method = SysmlFactory.eINSTANCE.javaClass.methods.firstOrNull {
            it.name == "create${baseName}Definition" && it.parameterCount == 0
        } ?: return null
        val created = method.invoke(SysmlFactory.eINSTANCE) ?: return null
        val definition = created as? Element ?: return null
        // Both casts must succeed, because the definition joins the owner as an Element and
        // receives features as a Type.
        val definitionType = created as? Type ?: return null

        // A null or blank name leaves the definition unnamed, and the clash check compares against
        // the created object's runtime class.
        usageFeature.declaredName?.takeIf { it.isNotBlank() }?.let { usageName ->
            definition.declaredName = resolveExtractedDefinitionName(owner, usageName, created.javaClass)
        }
        attachToOwner(owner, definition)
        // Moving comes before typing, so the FeatureTyping added next stays on the usage.
        moveOwnedFeaturesExceptRedefinition(usageFeature, definitionType)
        attachFeatureTyping(usageFeature, definitionType)
        return definition
    }

    /**
     * Uses the same filter as the move but changes nothing; when ownedMemberFeature is null, it
     * falls back to the first Feature among the related elements.
     */
    fun collectOwnedFeaturesExceptRedefinition(usage: Feature): List<Feature> {
        return usage.ownedRelationship
            .filterIsInstance<FeatureMembership>()
            .filterNot { it.isRedefiningFeature() }
            .mapNotNull { membership ->
                membership.ownedMemberFeature
                    ?: membership.ownedRelatedElement.filterIsInstance<Feature>().firstOrNull()
            }
    }

    fun resolveExtractedDefinitionName(owner: Namespace, usageName: String, definitionClass: Class<*>): String {
        val preferred = capitalizeFirst(usageName)
        // Example: "engine" becomes "Engine"; if that is taken, "Engine1", "Engine2" and so on are
        // tried, and a taken "Engine3" continues from "Engine4".
        if (!isDefinitionNameTaken(owner, preferred, definitionClass)) return preferred

        val (stem, startNum) = splitStemAndNumber(preferred)
        var num = (startNum ?: 0) + 1
        while (true) {
            val candidate = "$stem$num"
            if (!isDefinitionNameTaken(owner, candidate, definitionClass)) return candidate
            num++
        }
    }

    fun moveOwnedFeaturesExceptRedefinition(usage: Feature, definition: Type) {
        val toMove = usage.ownedRelationship
            .filterIsInstance<FeatureMembership>()
            .filterNot { membership -> membership.isRedefiningFeature() }
            .toList()
        toMove.forEach { membership ->
            definition.ownedRelationship.add(membership)
        }
    }

    fun capitalizeFirst(name: String): String {
        if (name.isEmpty()) return name
        val first = name[0]
        // titlecase() may return more than one character, so the head is joined to the rest as a
        // string.
        val head = if (first.isLowerCase()) first.titlecase() else first.toString()
        return head + name.substring(1)
    }

    private fun attachToOwner(owner: Namespace, definition: Element) {
        // The returned membership takes ownership of the definition before it is added to the
        // owner.
        val membership = MembershipHelper.determineMembershipType(owner, definition)
        membership.ownedRelatedElement.add(definition)
        owner.ownedRelationship.add(membership)
    }

    private fun attachFeatureTyping(usage: Feature, definition: Type) {
        val typing = SysmlFactory.eINSTANCE.createFeatureTyping()
        typing.typedFeature = usage
        typing.type = definition
        usage.ownedRelationship.add(typing)
    }

    private fun FeatureMembership.isRedefiningFeature(): Boolean {
        // A membership with no feature counts as non-redefining, so it is kept and moved.
        val feature = ownedMemberFeature ?: ownedRelatedElement.filterIsInstance<Feature>().firstOrNull() ?: return false
        return feature.ownedRedefinition.isNotEmpty()
    }

    private fun splitStemAndNumber(name: String): Pair<String, Int?> {
        val result = TRAILING_NUMBER.matchEntire(name) ?: return Pair(name, null)
        // toInt() throws when the digit run exceeds the Int range.
        return Pair(result.groupValues[1], result.groupValues[2].toInt())
    }

    /**
     * Searches [owner] and all nested namespaces for a member of [definitionClass]
     * declared with [name].
     */
    private fun isDefinitionNameTaken(owner: Namespace, name: String, definitionClass: Class<*>): Boolean {
        val queue = ArrayDeque<Namespace>()
        queue.add(owner)
        while (queue.isNotEmpty()) {
            // Search is breadth-first, and every nested Namespace is queued, so a clash at any
            // depth below the owner counts; only an exact declaredName match does.
            val ns = queue.removeFirst()
            ns.ownedMember.forEach { member ->
                if (definitionClass.isInstance(member) && member.declaredName == name) {
                    return true
                }
                if (member is Namespace) {
                    queue.add(member)
                }
            }
        }
        return false
    }

}
