/*
 * Collects the elements that act as performers for a swimlane owner. There are two groups:
 * elements reached through the owner's subject and actor memberships, and PartUsages the owner
 * holds directly. Only the owner's own relationships, features and elements are read; nested
 * owners are not searched. Each result list drops repeated elementIds and keeps the first
 * occurrence.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor.swimlane

import cn.com.norromex.artstudio.charon.diagram.notation.types.CompartmentTypeConstants

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActorMembership
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.StakeholderMembership
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Type

/**
 * 泳道表演者收集器：从拥有者元素中收集 Subject/Actor 成员以及直接 PartUsage 成员。
 */
object SwimlanePerformerCollector {

    /**
     * 收集拥有者直接拥有的 Subject 成员 + Actor 成员的原始 [Element]，
     * 合并后按 `elementId` 去重。
     *
     * @param owner 拥有者元素
     * @return Subject + Actor 成员原始元素，按 elementId 去重
     */
    fun collectSubjectAndActors(owner: Element): List<Element> {
        val sysmlPackage = SysmlPackage.eINSTANCE
        val subjects = collectMembershipMembers(owner, sysmlPackage.subjectMembership)
        val actors = collectMembershipMembers(owner, sysmlPackage.actorMembership)
        // Subjects come before actors, so an element found under both memberships keeps its place
        // among the subjects.
        return (subjects + actors).distinctBy { it.elementId }
    }

    /**
     * 收集拥有者的直接 PartUsage 成员（来自 `ownedFeature`（仅当为 [Type]）与 `ownedElement`）。
     *
     * 仅保留属于 `parts_comp` 对应 EClass 的实例，并排除经 Stakeholder/Actor 成员关系拥有的 PartUsage，
     * 避免与 [collectSubjectAndActors] 重复；最后按 `elementId` 去重（保留首次出现顺序）。
     */
    fun collectDirectPartUsages(owner: Element): List<PartUsage> {
        // The target EClass is looked up again on each call.
        val targetClass = CompartmentTypeConstants.getCompTextNodeDefine("parts_comp").eClass
        val candidates = buildList {
            if (owner is Type) {
                addAll(owner.ownedFeature.filterIsInstance<PartUsage>())
            }
            // A PartUsage that is both an owned feature and an owned element appears twice in
            // candidates; distinctBy reduces it to one entry.
            addAll(owner.ownedElement.filterIsInstance<PartUsage>())
        }
        return candidates
            .filter { targetClass.isInstance(it) }
            .filter { part ->
                val membership = part.owningMembership
                // A part whose owningMembership is null passes this check and is kept.
                membership !is StakeholderMembership && membership !is ActorMembership
            }
            .distinctBy { it.elementId }
    }

    /**
     * The eClass comparison is exact, so a relationship whose EClass is a subclass of
     * membershipEClass is not matched.
     */
    private fun collectMembershipMembers(owner: Element, membershipEClass: EClass): List<Element> = owner.ownedRelationship.asSequence()
        .filter { it.eClass() == membershipEClass }
        .flatMap { it.ownedRelatedElement.asSequence() }
        .filterIsInstance<Element>()
        .toList()
}
