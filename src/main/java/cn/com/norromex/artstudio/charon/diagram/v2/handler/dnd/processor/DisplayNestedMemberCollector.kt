/*
 * Chooses which SysML elements a nested compartment shows, based on a display option string.
 * "displayPartsNested" keeps only part usages, "displayActionsNested" keeps only action usages
 * without transition usages, and any other string shows all features. collectDirect returns the
 * first level, while resolveRecursiveChildren puts the owner's nested parts or actions (or a
 * type's owned features) in front of that same direct set. Every result is deduplicated by
 * elementId, which keeps the first occurrence, so the order of the sources decides the order
 * shown.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor

import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.Usage

/**
 * Collects the children shown in nested compartments, depending on the display option.
 */
object DisplayNestedMemberCollector {

    /** Direct members shown in the compartment for the given display option. */
    fun collectDirect(displayOption: String, semanticOwner: Element): List<Element> {
        // An unknown or misspelled option takes the else branch and shows every feature rather
        // than an empty list.
        return when (displayOption) {
            "displayPartsNested" -> collectDirectPartUsages(semanticOwner)
            "displayActionsNested" -> collectDirectActionUsages(semanticOwner)
            else -> collectDirectFeatures(semanticOwner)
        }
    }

    /** Children that can be expanded recursively for the given display option. */
    fun resolveRecursiveChildren(displayOption: String, semanticOwner: Element): List<Element> {
        return when (displayOption) {
            "displayPartsNested" -> resolveNestedPartChildren(semanticOwner)
            "displayActionsNested" -> resolveNestedActionChildren(semanticOwner)
            else -> resolveNestedFeatureChildren(semanticOwner)
        }
    }

    private fun collectDirectFeatures(semanticOwner: Element): List<Element> {
        // An element that is not a Type has no feature lists, so its owned elements are used
        // instead.
        if (semanticOwner !is Type) {
            return semanticOwner.ownedElement
                .filterIsInstance<org.eclipse.syson.sysml.Element>()
                .distinctBy { it.elementId }
        }
        // Owned features come before inherited ones, so an element found in both lists keeps its
        // owned position after distinctBy.
        val candidates = (
            semanticOwner.ownedFeature.filterIsInstance<Element>() +
                semanticOwner.inheritedFeature.filterIsInstance<Element>()
            )
        return candidates.distinctBy { it.elementId }
    }

    private fun collectDirectPartUsages(semanticOwner: Element): List<Element> {
        // ownedElement works for any owner; for a Type, owned and inherited features are added on
        // top, so a part reached by two routes appears only once.
        val candidates = semanticOwner.ownedElement
            .filterIsInstance<PartUsage>()
            .toMutableList()
        if (semanticOwner is Type) {
            candidates.addAll(semanticOwner.ownedFeature.filterIsInstance<PartUsage>())
            candidates.addAll(semanticOwner.inheritedFeature.filterIsInstance<PartUsage>())
        }
        return candidates.distinctBy { it.elementId }
    }

    private fun collectDirectActionUsages(semanticOwner: Element): List<Element> {
        val candidates = semanticOwner.ownedElement
            .filterIsInstance<ActionUsage>()
            .toMutableList()
        if (semanticOwner is Type) {
            candidates.addAll(semanticOwner.ownedFeature.filterIsInstance<ActionUsage>())
            candidates.addAll(semanticOwner.inheritedFeature.filterIsInstance<ActionUsage>())
        }
        // A transition usage also passes the ActionUsage filter, so it is removed here.
        return candidates
            .filterNot { it is TransitionUsage }
            .distinctBy { it.elementId }
    }

    private fun resolveNestedPartChildren(semanticOwner: Element): List<Element> {
        // Usage is checked before Type because a Usage is also a Type, so a Usage reads nestedPart
        // rather than ownedFeature.
        val fromNested = when (semanticOwner) {
            is Usage -> semanticOwner.nestedPart.filterIsInstance<Element>()
            is Type -> semanticOwner.ownedFeature.filterIsInstance<PartUsage>()
            else -> emptyList()
        }
        return (fromNested + collectDirectPartUsages(semanticOwner))
            .distinctBy { it.elementId }
    }

    private fun resolveNestedActionChildren(semanticOwner: Element): List<Element> {
        val fromNested = when (semanticOwner) {
            is Usage -> semanticOwner.nestedAction.filterIsInstance<Element>()
            is Type -> semanticOwner.ownedFeature.filterIsInstance<ActionUsage>()
            else -> emptyList()
        }
        // The filter is repeated because nestedAction can bring back transition usages that the
        // direct helper had removed.
        return (fromNested + collectDirectActionUsages(semanticOwner))
            .filterNot { it is TransitionUsage }
            .distinctBy { it.elementId }
    }

    private fun resolveNestedFeatureChildren(semanticOwner: Element): List<Element> {
        val fromNested = when (semanticOwner) {
            is Usage -> (
                semanticOwner.nestedPart.filterIsInstance<Element>() +
                    semanticOwner.nestedAction.filterIsInstance<Element>()
                )
            is Type -> (
                semanticOwner.ownedFeature
                    .filter { it is PartUsage || it is ActionUsage }
                    .filterIsInstance<Element>()
                )
            else -> emptyList()
        }
        // Parts come before actions in this list, and fromNested comes before both, so an element
        // found in both places keeps its fromNested position.
        val containers = collectDirectPartUsages(semanticOwner) +
            collectDirectActionUsages(semanticOwner)
        return (fromNested + containers).distinctBy { it.elementId }
    }
}
