/*
 * Decides whether a member shown under a semantic owner is inherited rather than owned, and marks
 * its label text to match. isInheritedMember compares element ids, checking the owner's owned
 * memberships, features and elements before its inherited features and memberships.
 * displayMemberOwnerArgs turns that result into string arguments keyed by the two constants.
 * applyInheritedPrefix passes the same result to applyInheritedPrefixToText, which adds or strips
 * a "^" marker while keeping any leading "/".
 */
package cn.com.norromex.artstudio.charon.diagram.notation.display

import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Type

object DisplayInheritedMemberHelper {
    const val DISPLAY_MEMBER_OWNER_ID = "displayMemberOwnerId"

    const val DISPLAY_MEMBER_INHERITED = "displayMemberInherited"

    fun isInheritedMember(
        semanticOwner: Element,
        member: Element,
    ): Boolean {
        if (semanticOwner !is Type) {
            return false
        }
        // A member without an id cannot be matched against anything, so it counts as not
        // inherited.
        val memberId = member.elementId ?: return false
        // The owned checks run before the inherited ones, so a member found in both is reported as
        // owned.
        if (semanticOwner.ownedFeatureMembership.any { it.ownedMemberFeature?.elementId == memberId }) {
            return false
        }
        if (semanticOwner.ownedFeature.any { it.elementId == memberId }) {
            return false
        }
        if (semanticOwner.ownedElement.any { it.elementId == memberId }) {
            return false
        }
        if (semanticOwner.inheritedFeature.any { it.elementId == memberId }) {
            return true
        }
        return semanticOwner.inheritedMembership.any { it.memberElement?.elementId == memberId }
    }

    fun displayMemberOwnerArgs(
        semanticOwner: Element,
        member: Element,
    ): Map<String, String> {
        // A missing or blank owner id yields an empty map, so no inherited flag is emitted even
        // for an inherited member.
        val ownerId = semanticOwner.elementId?.takeIf { it.isNotBlank() } ?: return emptyMap()
        return buildMap {
            put(DISPLAY_MEMBER_OWNER_ID, ownerId)
            if (isInheritedMember(semanticOwner, member)) {
                put(DISPLAY_MEMBER_INHERITED, "true")
            }
        }
    }

    fun applyInheritedPrefixToText(
        currentText: String,
        inherited: Boolean,
    ): String {
        if (!inherited) {
            return removeInheritedPrefix(currentText)
        }
        // Text that already carries the marker is returned unchanged, so applying it twice is
        // harmless: "^x" stays "^x".
        if (currentText.startsWith("/^") || currentText.startsWith("^")) {
            return currentText
        }
        // The caret goes after a leading slash, so "/x" becomes "/^x" rather than "^/x".
        if (currentText.startsWith("/")) {
            return "/^" + currentText.removePrefix("/")
        }
        return "^$currentText"
    }

    fun applyInheritedPrefix(
        currentText: String,
        semanticOwner: Element?,
        member: Element,
    ): String {
        // A null owner or a non-Feature member always leads to the prefix being stripped.
        val inherited =
            semanticOwner != null && member is Feature && isInheritedMember(semanticOwner, member)
        return applyInheritedPrefixToText(currentText, inherited)
    }

    private fun removeInheritedPrefix(currentText: String): String {
        return when {
            // Only the caret is removed and the slash is kept, so "/^x" becomes "/x".
            currentText.startsWith("/^") -> "/" + currentText.removePrefix("/^")
            currentText.startsWith("^") -> currentText.removePrefix("^")
            else -> currentText
        }
    }
}
