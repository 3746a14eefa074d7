/*
 * Marks a GLabel tree that mirrors a SysML namespace so the essential-only tree can be filtered.
 * mark first clears two id sets, then walks the model from the root namespace to collect essential
 * ids and relationship ids, then walks the label tree. Labels whose id is in neither set get a "t"
 * tag, relationship labels get "m", and transition usages can get rebuilt text. The sets are
 * instance state that mark resets, so collection must finish before traversal reads them. The
 * companion finds root or standard library namespace labels in any model tree and runs a fresh
 * marker on each.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2

import cn.com.norromex.artstudio.charon.diagram.base.display.TreeDisplayOptionsContext
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.NameLabelProvider
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ConnectionDefinition
import org.eclipse.syson.sysml.Definition
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.FlowDefinition
import org.eclipse.syson.sysml.Import
import org.eclipse.syson.sysml.InterfaceDefinition
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.MultiplicityRange
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.ReturnParameterMembership
import org.eclipse.syson.sysml.TransitionUsage

/**
 * 标记命名空间标签树：不属于精简树的标签附加过滤标记 {@code t}，
 * 关系标签附加标记 {@code m}。
 */
open class ElementLabelMarker {
    /**
     * Ids (index id, else elementId) kept in the essential tree; labels with these ids get no "t"
     * tag.
     */
    private val essentialIds = HashSet<String>()
    /**
     * Every id added here is also added to essentialIds, so relationship labels never carry a "t"
     * tag.
     */
    private val relationshipIds = HashSet<String>()

    /**
     * 对 {@code rootNamespaceLabel} 下的所有子标签进行标记。
     */
    fun mark(rootNamespace: Namespace, rootNamespaceLabel: GLabel, index: ModelIndex): GLabel {
        // Without this reset, ids from an earlier mark on this instance would count as essential
        // in this tree.
        clearCollections()

        collectEssentialElements(rootNamespace, index)

        // 对 rootNamespaceLabel 的子节点进行递归遍历
        rootNamespaceLabel.children?.forEach { child ->
            if (child is GLabel) {
                // The root label is never tagged or rewritten; only its descendants pass through
                // traverseAndMark.
                traverseAndMark(child, index)
            }
        }

        return rootNamespaceLabel
    }

    private fun clearCollections() {
        essentialIds.clear()
        relationshipIds.clear()
    }

    /**
     * 递归遍历并标记 GLabel 元素。
     *
     * @param label 当前遍历的标签元素
     * @param index 用于解析标签的 ModelIndex
     */
    private fun traverseAndMark(label: GLabel, index: ModelIndex) {
        // A label without an id gets no tag or text, but its children are still visited.
        val id = label.id

        if (id != null) {
            applyEssentialText(label, index, id)

            if (!essentialIds.contains(id) && !relationshipIds.contains(id)) {
                // Diagram labels stay untagged even when they are not essential.
                if (!label.type.startsWith("label:uml_Diagram")) {
                    // Example: a non-essential label whose args hold implied=true gets t = ["ne",
                    // "i"]; otherwise t = ["ne"]. Only a Boolean true counts as implied.
                    val textArray = mutableListOf("ne")
                    if (label.args?.get("implied") == true) {
                        textArray.add("i")
                    }
                    // With null args the safe call stores nothing, so such a label stays untagged.
                    label.args?.put("t", textArray)
                }
            }

            if (relationshipIds.contains(id)) {
                label.args?.put("m", 1)
            }
        }

        label.children?.forEach { child ->
            if (child is GLabel) {
                traverseAndMark(child, index)
            }
        }
    }

    private fun applyEssentialText(label: GLabel, index: ModelIndex, id: String) {
        // Skips ids the index cannot resolve and models that are not SysML Elements.
        val element = index.getModel(id).orElse(null) as? Element ?: return
        val text = buildEssentialText(element) ?: return
        label.text = text
    }

    private fun buildEssentialText(element: Element): String? {
        // Text is rewritten only in the essential-only display; otherwise the label keeps its
        // text.
        val showEssentialOnly = TreeDisplayOptionsContext.resolve().showEssentialOnly
        if (!showEssentialOnly) {
            return null
        }
        return when (element) {
            is TransitionUsage -> transitionUsageLabel(element)
            else -> null
        }
    }

    /**
     * Example: name "t1", source "A", target "B" gives "transition t1 first A then B"; a blank
     * name and no target give "transition first A". runCatching turns any failure while resolving
     * an end into a missing part.
     */
    private fun transitionUsageLabel(transitionUsage: TransitionUsage): String {
        val transitionName = NameLabelProvider(transitionUsage).name()
        val source = runCatching { transitionUsage.source?.let { NameLabelProvider(it).name() } }.getOrNull()
        val target = runCatching { transitionUsage.target?.let { NameLabelProvider(it).name() } }.getOrNull()
        val parts = listOfNotNull(
            "transition",
            transitionName.takeIf { it.isNotBlank() },
            "first".takeIf { !source.isNullOrBlank() },
            source.takeIf { !it.isNullOrBlank() },
            "then".takeIf { !target.isNullOrBlank() },
            target.takeIf { !it.isNullOrBlank() },
        )
        return parts.joinToString(" ")
    }

    /**
     * Throws ClassCastException when a non-Element reaches the cast.
     */
    private fun collectEssentialElements(e: EObject, index: ModelIndex) {
        val element = e as Element
        collectEssentialFeatureReferenceMemberships(element, index)
        collectEssentialMembershipMemberElement(element, index)
        // A hidden child is skipped along with its whole subtree.
        element.getOwnedElement().forEach { child ->
            if (shouldHideFromEssentialTree(element, child)) {
                return@forEach
            }
            // A child with no index id and no elementId is not recorded, but its subtree is still
            // collected.
            val childId = index.getModelId(child) ?: child.elementId
            if (childId != null) {
                // A transition usage is recorded but not descended into, so its owned elements are
                // not collected from here.
                if (child is TransitionUsage) {
                    essentialIds.add(childId)
                    return@forEach
                }
                essentialIds.add(childId)
                // A FeatureMembership counts as essential but does not get the relationship
                // marker.
                if (child is Relationship && child !is Definition && child !is FeatureMembership) {
                    relationshipIds.add(childId)
                }
            }
            collectEssentialElements(child, index)
        }
        // Imports always count as both essential and relationship.
        element.getOwnedRelationship()
            .filterIsInstance<Import>()
            .forEach { imp ->
                val id = index.getModelId(imp) ?: imp.elementId
                if (id != null) {
                    essentialIds.add(id)
                    relationshipIds.add(id)
                }
            }
        element.getOwnedRelationship()
            .filterIsInstance<Membership>()
            .forEach { membership ->
                val memberElement = membership.memberElement ?: return@forEach
                // Only memberships that own no related element are recorded here; owning
                // memberships are reached as owned elements.
                if (membership.ownedRelatedElement.isEmpty()) {
                    val id = index.getModelId(membership) ?: membership.elementId
                    if (id != null) {
                        essentialIds.add(id)
                        relationshipIds.add(id)
                    }
                }
            }
    }

    /**
     * Only ids are recorded for these memberships; nothing below them is collected here.
     */
    private fun collectEssentialFeatureReferenceMemberships(element: Element, index: ModelIndex) {
        if (element !is FeatureReferenceExpression) return
        element.getOwnedMembership()
            .filterNot { it is ParameterMembership }
            .forEach { membership ->
                val id = index.getModelId(membership) ?: membership.elementId
                if (id != null) {
                    essentialIds.add(id)
                }
            }
    }

    /**
     * When the element is itself a Membership, its member element is recorded and explored unless
     * a hide rule applies.
     */
    private fun collectEssentialMembershipMemberElement(element: Element, index: ModelIndex) {
        val membership = element as? Membership ?: return
        val member = membership.memberElement ?: return
        if (shouldHideFromEssentialTree(membership, member)) {
            return
        }
        val id = index.getModelId(member) ?: member.elementId
        if (id != null) {
            essentialIds.add(id)
        }
        collectEssentialElements(member, index)
    }

    /**
     * Hidden: generated end-feature details, flow definition ends, multiplicity ranges, and return
     * parameters of a feature reference expression.
     */
    private fun shouldHideFromEssentialTree(parent: Element, child: Element): Boolean {
        return isGeneratedEndFeatureDetail(child)
            || isFlowDefinitionEndFeature(parent, child)
            || child is MultiplicityRange
            || (parent is FeatureReferenceExpression && child.owningMembership is ReturnParameterMembership)
    }

    private fun isFlowDefinitionEndFeature(parent: Element, child: Element): Boolean {
        return parent is FlowDefinition && child is Feature && child.isIsEnd
    }

    private fun isGeneratedEndFeatureDetail(child: Element): Boolean {
        // Elements not owned through an EndFeatureMembership are never treated as generated
        // details.
        val membership = child.owningMembership as? EndFeatureMembership ?: return false
        return !isUserVisibleEndFeature(child, membership)
    }

    /**
     * An end feature is shown only when its membership's owner is an interface or connection
     * definition.
     */
    private fun isUserVisibleEndFeature(child: Element, membership: EndFeatureMembership): Boolean {
        return (child as? Feature)?.isIsEnd == true
            && (membership.owner is InterfaceDefinition || membership.owner is ConnectionDefinition)
    }

    companion object {
        /**
         * 对树中所有表示根命名空间或标准库包的标签重新应用标记。
         */
        fun reapplyRootNamespaceMarkers(root: GModelElement, index: ModelIndex) {
            // A new marker per matching label keeps the id sets of different namespaces apart.
            traverseGLabels(root) { label ->
                val model = index.getModel(label.id).orElse(null)
                if (model !is Namespace) {
                    return@traverseGLabels
                }
                // 只处理没有所有者的命名空间或标准库包
                if (model.owner != null && !StandardLibraryPackageCache.containsIdentity(model)) {
                    return@traverseGLabels
                }
                ElementLabelMarker().mark(model, label, index)
            }
        }

        private fun traverseGLabels(element: GModelElement, action: (GLabel) -> Unit) {
            if (element is GLabel) {
                action(element)
            }
            // Pre-order: a parent label is handled before its children.
            element.children.forEach { traverseGLabels(it, action) }
        }
    }
}
